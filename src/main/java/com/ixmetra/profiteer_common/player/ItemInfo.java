package com.ixmetra.profiteer_common.player;

/**
 * Immutable description of an item: display label, visibility, sort priority, text and trait
 * group.
 */
public class ItemInfo {
    public final String label;
    public final boolean visible;
    public final int priority;
    public final String description;
    public final CharacterTraits group;

    public ItemInfo(String label, boolean visible, int priority, String description, CharacterTraits group) {
        this.label = label;
        this.visible = visible;
        this.priority = priority;
        this.description = description;
        this.group = group;
    }
}
