/*
 * Wraps a float as a tag that converts to the server's NBT float object and back. toNBT calls the
 * server class's float constructor with the stored value. fromNBT checks the class, then reads the
 * number through the NMS adapter. Both print any reflective failure and return null.
 */
package com.bgsoftware.superiorskyblock.utils.jnbt;

import com.bgsoftware.superiorskyblock.utils.ReflectionUtil;

public final class FloatTag extends Tag<Float> {

    private static final String CLASS_NAME = "net.minecraft.server.VERSION.NBTTagFloat";

    public FloatTag(float value) {
        super(value);
    }

    @Override
    public String toString() {
        return "TAG_Float: " + value;
    }

    @Override
    public Object toNBT() {
        try {
            return ReflectionUtil.getClass(CLASS_NAME).getConstructor(float.class).newInstance(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static FloatTag fromNBT(Object tag) {
        // Exact class equality is required, and the IllegalArgumentException for any other object
        // is thrown outside the try, so the caller sees it rather than a null.
        if (!tag.getClass().equals(ReflectionUtil.getClass(CLASS_NAME)))
            throw new IllegalArgumentException("Expected a NBTTagFloat, got " + tag.getClass());
        try {
            return new FloatTag(plugin.getNMSAdapter().getNBTFloatValue(tag));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
