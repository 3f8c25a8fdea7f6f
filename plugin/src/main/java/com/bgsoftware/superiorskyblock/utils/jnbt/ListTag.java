/*
 * Holds an ordered list of tags that converts to the server's NBT list and back. toNBT creates an
 * empty server list and adds each element's own toNBT result in list order. fromNBT takes the raw
 * elements from the NMS adapter and turns each into a tag with Tag.fromNBT, so nested lists
 * recurse. A failure anywhere yields null for the whole list.
 */
package com.bgsoftware.superiorskyblock.utils.jnbt;

import com.bgsoftware.superiorskyblock.utils.ReflectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListTag extends Tag<List<Tag>> {

    private static final String CLASS_NAME = "net.minecraft.server.VERSION.NBTTagList";

    public ListTag(List<Tag> value) {
        // Copies the caller's list into an unmodifiable one, so later changes to the caller's list
        // do not reach this tag; a null list throws NullPointerException from the ArrayList copy.
        super(Collections.unmodifiableList(new ArrayList<>(value)));
    }

    @Override
    public String toString() {
        // List.toString calls each element's toString in order; for example, an int 5 and a string
        // "a" give "TAG_List: [TAG_Int: 5, TAG_String: a]".
        return "TAG_List: " + value;
    }

    @Override
    public Object toNBT() {
        try {
            Class nbtTagListClass = ReflectionUtil.getClass(CLASS_NAME);
            Object tagList = nbtTagListClass.getConstructor().newInstance();
            // The add method is looked up with the NBTBase parameter type, so each element's toNBT
            // result is passed as that base type.
            for (Tag tag : value)
                nbtTagListClass.getMethod("add", ReflectionUtil.getClass("net.minecraft.server.VERSION.NBTBase")).invoke(tagList, tag.toNBT());
            return tagList;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static ListTag fromNBT(Object tag) {
        if (!tag.getClass().equals(ReflectionUtil.getClass(CLASS_NAME)))
            throw new IllegalArgumentException("Expected a NBTTagList, got " + tag.getClass());
        try {
            List<Tag> value = new ArrayList<>();
            // One element that fails to convert drops into the catch below, so the method returns
            // null rather than a partial list.
            for (Object element : plugin.getNMSAdapter().getNBTListValue(tag))
                value.add(Tag.fromNBT(element));
            return new ListTag(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
