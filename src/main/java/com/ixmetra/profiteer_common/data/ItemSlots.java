/*
 * Manages three item slots per owner on top of one static shuffled list of item ids that all
 * instances share. shuffleItems (new game) or setItemList (loading) fills that list. Slots store
 * positions in it, not item ids, so ids and PlanetList item data are reached by mapping through
 * it. assignSlot sets a slot's uses to the item's full count, useItem decrements them, and the
 * slot empties at zero. The name, description, image and sell-price lookups go through
 * getItemData, which returns null for an empty slot, so callers check isSlotUsed first.
 */
package com.ixmetra.profiteer_common.data;

import android.widget.Toast;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.text.PlanetList;
import com.ixmetra.profiteer_common.text.PlanetRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemSlots {
    /**
     * Static and shared by every ItemSlots and by ItemSlot.getItemId. GlobalDataJsonAdapter saves
     * and restores it as "miscellaneousItems".
     */
    static final List<Integer> shuffledItems = new ArrayList<Integer>();

    /**
     * Rebuilds the list as the ids 0 to itemCount-1, shuffles them, then trims the list to
     * itemListSize.
     */
    public static void shuffleItems() {
        if (!shuffledItems.isEmpty())
            shuffledItems.clear();

        for (int ii = 0; ii < PlanetList.getItemCount(); ++ii)
            shuffledItems.add(ii);

        // Keeps a random subset of distinct item indexes, at most itemListSize. For example, 20
        // items leave 9 indexes.
        Collections.shuffle(shuffledItems);

        // Removes from the front until exactly itemListSize ids remain.
        while (shuffledItems.size() > itemListSize)
            shuffledItems.remove(0);
    }

    /**
     * Used when loading a save. Any array whose length differs from itemListSize is rejected with
     * UnknownError.
     */
    public static void setItemList(final int[] list) {
        if (list.length != itemListSize)
            throw new UnknownError("Incorrect item list size");

        if (!shuffledItems.isEmpty())
            shuffledItems.clear();

        for (int item : list)
            shuffledItems.add(item);
    }

    public static List<Integer> getItemList() {
        return shuffledItems;
    }

    public static int getItemListSize() {
        return itemListSize;
    }

    /**
     * At most 9, or fewer when there are fewer items.
     */
    private static final int itemListSize = Math.min(9, PlanetList.getItemCount());

    /**
     * Fixed at three entries, which matches getMaxSlots and the loops that use it.
     */
    final ItemSlot[] slots = new ItemSlot[3];

    public ItemSlots() {
        for (int ii = 0; ii < slots.length; ++ii) {
            slots[ii] = new ItemSlot();
            // -1 marks an empty slot throughout this class and in ItemSlot.getItemId.
            slots[ii].listIndex = -1;
        }
    }

    public ItemSlot[] getSlots() {
        return slots;
    }

    public int getMaxSlots() {
        return 3;
    }

    private PlanetRecord getItemData(final int slotIndex) {
        final int index = slots[slotIndex].listIndex;
        // Returns null for an empty slot, and the name, description and image getters call through
        // it without checking.
        return index == -1 ? null : PlanetList.getItem(shuffledItems.get(index));
    }

    public String getItemName(final int slotIndex) {
        return getItemData(slotIndex).getName();
    }

    public String getItemDescription(final int slotIndex) {
        return getItemData(slotIndex).getDescription();
    }

    public int getItemImage(final int slotIndex) {
        return getItemData(slotIndex).getImage();
    }

    private int getBasePrice() {
        return PlanetList.getStartingCredits();
    }

    /**
     * Integer arithmetic on one base price shared by all items. For example, a base of 1000 with
     * discount 15 gives 1000 * 85 / 100 = 850.
     */
    public int getDiscountedPrice(final int discount) {
        return getBasePrice() * (100 - discount) / 100;
    }

    public int getSlotItemId(final int index) {
        return slots[index].getItemId();
    }

    /**
     * Returns the lowest empty slot index, or -1 when all three slots are full.
     */
    public int findFreeSlot() {
        final int count = getMaxSlots();
        for (int ii = 0; ii < count; ++ii) {
            if (!isSlotUsed(ii))
                return ii;
        }

        return -1;
    }

    public boolean isSlotUsed(final int slot) {
        return slots[slot].listIndex != -1;
    }

    public int countUsedSlots() {
        int count = 0;
        for (int ii = 0; ii < getMaxSlots(); ++ii) {
            if (slots[ii].listIndex != -1)
                ++count;
        }

        return count;
    }

    public int getSlotUses(final int slotIndex) {
        return slots[slotIndex].uses;
    }

    public int addItem(final int listIndex) {
        // Returns -1 when no slot is free, because assignSlot rejects -1. listIndex is a position
        // in shuffledItems.
        return assignSlot(findFreeSlot(), listIndex);
    }

    public int getSellPrice(final int itemIndex, final int discount) {
        if (!isSlotUsed(itemIndex))
            return 0;
        // Evaluated left to right in ints: price times remaining uses, divided by the item's
        // full uses, then times 3/4. For example, 1000 * 2 / 4 = 500, then 375. Full uses must be
        // nonzero.
        return getDiscountedPrice(discount) * getSlotUses(itemIndex) / getItemData(itemIndex).getUses() * 3 / 4;
    }

    public boolean hasItem(final int itemIndex) {
        for (int ii = 0; ii < getMaxSlots(); ++ii) {
            final int listIndex = slots[ii].listIndex;

            // itemIndex is matched against the item id stored at that list position, not against
            // the position itself.
            if (listIndex != -1 && shuffledItems.get(listIndex) == itemIndex) {
                return true;
            }
        }

        return false;
    }

    /**
     * The toast is shown only when silently_too is true.
     */
    public boolean useItem(final int itemIndex, final boolean silently_too) {
        for (int ii = 0; ii < getMaxSlots(); ++ii) {
            final int listIndex = slots[ii].listIndex;

            if (listIndex == -1)
                continue;

            if (shuffledItems.get(listIndex) == itemIndex) {
                // Only the first slot holding the item is decremented, and the method returns
                // right after.
                --slots[ii].uses;

                if (silently_too) {
                    Toast.makeText(GlobalData.getInstance().getApplicationContext(), getItemData(ii).getName() + GlobalData.getResString(ResourceIds._used), Toast.LENGTH_SHORT).show();
                }

                // At zero uses the slot becomes empty again. uses is left at 0.
                if (slots[ii].uses == 0)
                    slots[ii].listIndex = -1;

                return true;
            }
        }

        return false;
    }

    public void clearSlot(final int slotIndex) {
        slots[slotIndex].listIndex = -1;
        slots[slotIndex].uses = 0;
    }

    public int assignSlot(final int slotIndex, final int listIndex) {
        // Rejects both the -1 returned by a full findFreeSlot and a slot that is already occupied.
        if (slotIndex == -1 || slots[slotIndex].getListIndex() != -1)
            return -1;

        slots[slotIndex].listIndex = listIndex;
        // Must follow the listIndex assignment, since getItemData reads it. Starting uses equal
        // the item's full uses.
        slots[slotIndex].uses = getItemData(slotIndex).getUses();
        return slotIndex;
    }
}
