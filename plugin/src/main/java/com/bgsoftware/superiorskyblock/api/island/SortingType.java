package com.bgsoftware.superiorskyblock.api.island;

import java.util.HashMap;
import java.util.Map;

public final class SortingType {

    private static final Map<String, SortingType> sortingTypes = new HashMap<>();

    private final String name;

    private SortingType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // One sorting type a name, made the first time the name is asked for.
    public static SortingType getByName(String name) {
        return sortingTypes.computeIfAbsent(name, SortingType::new);
    }

}
