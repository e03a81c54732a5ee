/*
 * A non-human Company whose name, size, type, label and sex are all read from one ItemInfo
 * personality fixed at construction; getSize returns its priority and getLabel its description.
 */
package com.ixmetra.profiteer_common.player;

public class AiPlayer extends Company {
    public final ItemInfo personality;

    public AiPlayer(ItemInfo personality) {
        this.personality = personality;
    }

    @Override
    public boolean isHuman() {
        return false;
    }

    @Override
    public String getName() {
        return personality.label;
    }

    @Override
    public int getSize() {
        return personality.priority;
    }

    @Override
    public CharacterTraits getType() {
        return personality.group;
    }

    @Override
    public String getLabel() {
        return personality.description;
    }

    @Override
    public boolean isMale() {
        return personality.male;
    }
}
