/*
 * Wraps an int as a tag that converts to the server's NBT int object and back. toNBT calls the
 * server class's int constructor with the stored value. fromNBT checks the class and reads the
 * number through the NMS adapter. Reflective failures are printed and give null.
 */
package com.bgsoftware.superiorskyblock.utils.jnbt;

import com.bgsoftware.superiorskyblock.utils.ReflectionUtil;

public final class IntTag extends Tag<Integer> {

    private static final String CLASS_NAME = "net.minecraft.server.VERSION.NBTTagInt";

    public IntTag(int value) {
        super(value);
    }

    @Override
    public String toString() {
        return "TAG_Int: " + value;
    }

    @Override
    public Object toNBT() {
        try {
            return ReflectionUtil.getClass(CLASS_NAME).getConstructor(int.class).newInstance(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static IntTag fromNBT(Object tag) {
        // The class must match exactly; for a mismatch the IllegalArgumentException escapes,
        // because it is thrown before the try.
        if (!tag.getClass().equals(ReflectionUtil.getClass(CLASS_NAME)))
            throw new IllegalArgumentException("Expected a NBTTagInt, got " + tag.getClass());
        try {
            return new IntTag(plugin.getNMSAdapter().getNBTIntValue(tag));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
