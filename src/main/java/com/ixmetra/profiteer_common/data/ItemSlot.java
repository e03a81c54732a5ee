/*
 * One item slot: a position in ItemSlots' shuffled list, or -1 when empty, plus its remaining
 * uses.
 */
package com.ixmetra.profiteer_common.data;

public class ItemSlot {
    int listIndex;
    int uses;

    public int getItemId() {
        return listIndex != -1 ? ItemSlots.shuffledItems.get(listIndex) : -1;
    }

    public int getListIndex() {
        return listIndex;
    }
}
