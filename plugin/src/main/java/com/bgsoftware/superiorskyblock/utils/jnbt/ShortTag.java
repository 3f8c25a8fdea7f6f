/*
 * Wraps a short as a tag that converts to the server's NBT short object and back. toNBT calls the
 * server class's short constructor with the stored value. fromNBT checks the class, then reads the
 * number through the NMS adapter. Both print any reflective failure and return null.
 */
package com.bgsoftware.superiorskyblock.utils.jnbt;

import com.bgsoftware.superiorskyblock.utils.ReflectionUtil;

public final class ShortTag extends Tag<Short> {

    private static final String CLASS_NAME = "net.minecraft.server.VERSION.NBTTagShort";

    public ShortTag(short value) {
        super(value);
    }

    @Override
    public String toString() {
        return "TAG_Short: " + value;
    }

    @Override
    public Object toNBT() {
        try {
            return ReflectionUtil.getClass(CLASS_NAME).getConstructor(short.class).newInstance(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static ShortTag fromNBT(Object tag) {
        // Exact class equality is required, and the IllegalArgumentException for a mismatch is
        // raised outside the try, so it is not turned into a null.
        if (!tag.getClass().equals(ReflectionUtil.getClass(CLASS_NAME)))
            throw new IllegalArgumentException("Expected a NBTTagShort, got " + tag.getClass());
        try {
            return new ShortTag(plugin.getNMSAdapter().getNBTShortValue(tag));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
