/*
 * Holds the end marker tag, whose value is always null. toNBT builds the server's end tag through
 * its no-argument constructor and returns null if reflection fails.
 */
package com.bgsoftware.superiorskyblock.utils.jnbt;

import com.bgsoftware.superiorskyblock.utils.ReflectionUtil;

public final class EndTag extends Tag<Object> {

    public EndTag() {
        super(null);
    }

    @Override
    public String toString() {
        // This fixed text is what a list shows for this element, e.g. the trailing "TAG_End" in a
        // list's string form.
        return "TAG_End";
    }

    @Override
    public Object toNBT() {
        try {
            return ReflectionUtil.getClass("net.minecraft.server.VERSION.NBTTagEnd").getConstructor().newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
