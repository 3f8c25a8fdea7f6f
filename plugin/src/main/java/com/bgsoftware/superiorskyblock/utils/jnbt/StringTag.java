/*
 * Wraps a string as a tag that converts to the server's NBT string object and back. toNBT passes
 * the stored string to the server class's String constructor. fromNBT checks the class, then reads
 * the text through the NMS adapter. Both print any reflective failure and return null.
 */
package com.bgsoftware.superiorskyblock.utils.jnbt;

import com.bgsoftware.superiorskyblock.utils.ReflectionUtil;

public final class StringTag extends Tag<String> {

    private static final String CLASS_NAME = "net.minecraft.server.VERSION.NBTTagString";

    public StringTag(String value) {
        super(value);
    }

    @Override
    public String toString() {
        return "TAG_String: " + value;
    }

    @Override
    public Object toNBT() {
        try {
            return ReflectionUtil.getClass(CLASS_NAME).getConstructor(String.class).newInstance(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static StringTag fromNBT(Object tag) {
        // Only an object of exactly the server's string class passes; the IllegalArgumentException
        // for anything else is thrown before the try and reaches the caller.
        if (!tag.getClass().equals(ReflectionUtil.getClass(CLASS_NAME)))
            throw new IllegalArgumentException("Expected a NBTTagString, got " + tag.getClass());
        try {
            return new StringTag(plugin.getNMSAdapter().getNBTStringValue(tag));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
