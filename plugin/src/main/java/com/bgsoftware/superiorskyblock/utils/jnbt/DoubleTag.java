/*
 * Wraps a double as a tag that converts to the server's NBT double object and back. toNBT looks up
 * the server class and calls its double constructor with the stored value. fromNBT checks the
 * class, then reads the number through the NMS adapter. Both print any reflective failure and
 * return null.
 */
package com.bgsoftware.superiorskyblock.utils.jnbt;

import com.bgsoftware.superiorskyblock.utils.ReflectionUtil;

public final class DoubleTag extends Tag<Double> {

    private static final String CLASS_NAME = "net.minecraft.server.VERSION.NBTTagDouble";

    public DoubleTag(double value) {
        super(value);
    }

    @Override
    public String toString() {
        return "TAG_Double: " + value;
    }

    @Override
    public Object toNBT() {
        try {
            return ReflectionUtil.getClass(CLASS_NAME).getConstructor(double.class).newInstance(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static DoubleTag fromNBT(Object tag) {
        // The check compares exact classes, so a subclass is rejected as well; the
        // IllegalArgumentException is thrown before the try, so it reaches the caller instead of
        // becoming a null.
        if (!tag.getClass().equals(ReflectionUtil.getClass(CLASS_NAME)))
            throw new IllegalArgumentException("Expected a NBTTagDouble, got " + tag.getClass());
        try {
            return new DoubleTag(plugin.getNMSAdapter().getNBTDoubleValue(tag));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
