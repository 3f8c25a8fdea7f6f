/*
 * Wraps an int array as a tag that converts to the server's NBT int array object and back. toNBT
 * hands the stored array to the server class's int[] constructor. fromNBT checks the class and
 * takes the array from the NMS adapter. Reflective failures are printed and give null.
 */
package com.bgsoftware.superiorskyblock.utils.jnbt;

import com.bgsoftware.superiorskyblock.utils.ReflectionUtil;

import java.util.Arrays;

public final class IntArrayTag extends Tag<int[]> {

    private static final String CLASS_NAME = "net.minecraft.server.VERSION.NBTTagIntArray";

    public IntArrayTag(int[] value) {
        super(value);
    }

    @Override
    public String toString() {
        // Arrays.toString prints the contents rather than the array identity, so {1, 2} shows as
        // "TAG_Int_Array: [1, 2]".
        return "TAG_Int_Array: " + Arrays.toString(value);
    }

    @Override
    public Object toNBT() {
        try {
            return ReflectionUtil.getClass(CLASS_NAME).getConstructor(int[].class).newInstance(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static IntArrayTag fromNBT(Object tag) {
        // Only an object of exactly the server's int array class passes; anything else throws
        // IllegalArgumentException to the caller before the try is entered.
        if (!tag.getClass().equals(ReflectionUtil.getClass(CLASS_NAME)))
            throw new IllegalArgumentException("Expected a NBTTagIntArray, got " + tag.getClass());
        try {
            return new IntArrayTag(plugin.getNMSAdapter().getNBTIntArrayValue(tag));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
