/*
 * Wraps a long as a tag that converts to the server's NBT long object and back. toNBT calls the
 * server class's long constructor with the stored value. fromNBT checks the class and reads the
 * number through the NMS adapter. Reflective failures are printed and give null.
 */
package com.bgsoftware.superiorskyblock.utils.jnbt;

import com.bgsoftware.superiorskyblock.utils.ReflectionUtil;

public final class LongTag extends Tag<Long> {

    private static final String CLASS_NAME = "net.minecraft.server.VERSION.NBTTagLong";

    public LongTag(long value) {
        super(value);
    }

    @Override
    public String toString() {
        return "TAG_Long: " + value;
    }

    @Override
    public Object toNBT() {
        try {
            return ReflectionUtil.getClass(CLASS_NAME).getConstructor(long.class).newInstance(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static LongTag fromNBT(Object tag) {
        // Any object that is not exactly the server's long class throws IllegalArgumentException;
        // this happens before the try, so the caller gets the exception.
        if (!tag.getClass().equals(ReflectionUtil.getClass(CLASS_NAME)))
            throw new IllegalArgumentException("Expected a NBTTagLong, got " + tag.getClass());
        try {
            return new LongTag(plugin.getNMSAdapter().getNBTLongValue(tag));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
