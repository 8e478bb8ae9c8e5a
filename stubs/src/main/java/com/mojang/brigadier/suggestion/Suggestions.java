/* Stand-in for brigadier's suggestion list. */
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = List.copyOf(list);
    }

    /** The suggested texts, in the order they were offered. */
    public List<String> getList() {
        return this.list;
    }
}
