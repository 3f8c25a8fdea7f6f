/*
 * Gives version-specific server access behind one interface. forVersion picks the adapter for a
 * version string. setWorldBorder turns a border colour into a case number and hands it to a shared
 * static routine, and the NBT getters read raw values out of the server's tag objects by
 * reflection. The three version adapters override setWorldBorder just to pass their own colour
 * table.
 */
package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.api.enums.BorderColor;
import org.bukkit.Location;
import org.bukkit.WorldBorder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface NMSAdapter {

    // The adapter named for the server's version (e.g. "v1_13_R2"), or null when there is none.
    static NMSAdapter forVersion(String version) {
        // Switching on a String compares with equals, and a null version throws
        // NullPointerException before any case is tried.
        switch (version) {
            case "v1_9_R1":
                return new NMSAdapter_v1_9_R1();
            case "v1_13_R2":
                return new NMSAdapter_v1_13_R2();
            case "v1_14_R1":
                return new NMSAdapter_v1_14_R1();
            default:
                return null;
        }
    }

    // Centres the world's border on the given location: a green border grows, a red one shrinks, others stand still.
    default void setWorldBorder(Location center, int size, BorderColor color) {
        setWorldBorder(center, size, BorderColorSwitchMap.borderColorSwitchMap[color.ordinal()]);
    }

    // colorCase is the case number the adapter's BorderColor table gives the colour (1 green, 2 red).
    static void setWorldBorder(Location center, int size, int colorCase) {
        WorldBorder worldBorder = center.getWorld().getWorldBorder();
        worldBorder.setCenter(center);
        if (colorCase == 1) {
            // For example, size 100 with green sets 99.9 at once, then moves to 100 over
            // Integer.MAX_VALUE seconds, so the border keeps growing without visibly reaching its
            // size.
            worldBorder.setSize(size - 0.1);
            worldBorder.setSize(size, Integer.MAX_VALUE);
        } else if (colorCase == 2) {
            // Red mirrors green, starting from 100.1 and moving down to 100.
            worldBorder.setSize(size + 0.1);
            worldBorder.setSize(size, Integer.MAX_VALUE);
        } else {
            worldBorder.setSize(size);
        }
    }

    default byte getNBTByteValue(Object nbtTag) {
        return (byte) getNBTValue(nbtTag, byte.class);
    }

    default byte[] getNBTByteArrayValue(Object nbtTag) {
        return (byte[]) getNBTValue(nbtTag, byte[].class);
    }

    default Set<String> getNBTCompoundValue(Object nbtTag) {
        // A compound's value is its map; only the keys are returned.
        return ((Map<String, ?>) getNBTValue(nbtTag, Map.class)).keySet();
    }

    default double getNBTDoubleValue(Object nbtTag) {
        return (double) getNBTValue(nbtTag, double.class);
    }

    default float getNBTFloatValue(Object nbtTag) {
        return (float) getNBTValue(nbtTag, float.class);
    }

    default int[] getNBTIntArrayValue(Object nbtTag) {
        return (int[]) getNBTValue(nbtTag, int[].class);
    }

    default int getNBTIntValue(Object nbtTag) {
        return (int) getNBTValue(nbtTag, int.class);
    }

    default List<Object> getNBTListValue(Object nbtTag) {
        // Copied, so changes to the returned list leave the tag's own list untouched.
        return new ArrayList<>((List<?>) getNBTValue(nbtTag, List.class));
    }

    default long getNBTLongValue(Object nbtTag) {
        return (long) getNBTValue(nbtTag, long.class);
    }

    default short getNBTShortValue(Object nbtTag) {
        return (short) getNBTValue(nbtTag, short.class);
    }

    default String getNBTStringValue(Object nbtTag) {
        return (String) getNBTValue(nbtTag, String.class);
    }

    // The server's NBT objects are not rebuilt: their value is the first own field of the value's type.
    private static Object getNBTValue(Object nbtTag, Class<?> type) {
        // getDeclaredFields skips inherited fields and gives no fixed order, so the match is only
        // certain when the tag class declares a single field of the type.
        for (Field field : nbtTag.getClass().getDeclaredFields()) {
            // Primitive classes match only themselves, so int.class finds an int field but not an
            // Integer one; Map.class and List.class match any field whose type implements them.
            if (!Modifier.isStatic(field.getModifiers()) && type.isAssignableFrom(field.getType())) {
                try {
                    field.setAccessible(true);
                    return field.get(nbtTag);
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        throw new IllegalArgumentException(nbtTag.getClass() + " holds no " + type.getSimpleName());
    }

}
