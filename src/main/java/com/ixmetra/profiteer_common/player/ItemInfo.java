package com.ixmetra.profiteer_common.player;

/**
 * Immutable description of an item: display label, sex (male), sort priority, text and trait
 * group.
 */
public class ItemInfo {
    public final String label;
    public final boolean male;
    public final int priority;
    public final String description;
    public final CharacterTraits group;

    public ItemInfo(String label, boolean male, int priority, String description, CharacterTraits group) {
        this.label = label;
        this.male = male;
        this.priority = priority;
        this.description = description;
        this.group = group;
    }
}
