/*
 * Saves an ItemSlots as a flat array holding listIndex then uses for each slot, and rebuilds a
 * fresh instance from it. Because listIndex points into the shuffled list that
 * GlobalDataJsonAdapter saves separately, both must be restored from the same save.
 */
package com.ixmetra.profiteer_common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ItemSlotsJsonAdapter implements JsonSerializer<ItemSlots>, JsonDeserializer<ItemSlots> {
    public ItemSlotsJsonAdapter() {
    }

    @Override
    public JsonElement serialize(ItemSlots src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject root = new JsonObject();

        JsonArray items = new JsonArray();
        root.add("miscellaneousUpgrades", items);
        for (ItemSlot slot : src.getSlots()) {
            items.add(new JsonPrimitive(slot.listIndex));
            items.add(new JsonPrimitive(slot.uses));
        }

        return root;
    }

    @Override
    public ItemSlots deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject root = json.getAsJsonObject();

        // A new ItemSlots starts with every slot empty, so slots with no saved pair stay empty.
        ItemSlots slots = new ItemSlots();

        int index = 0;
        JsonArray items = root.get("miscellaneousUpgrades").getAsJsonArray();
        // Reads two entries per slot. The array must have an even length of at most six, one pair
        // for each of the three slots.
        for (int ii = 0; ii < items.size(); ) {
            slots.slots[index].listIndex = items.get(ii++).getAsInt();
            slots.slots[index].uses = items.get(ii++).getAsInt();
            ++index;
        }

        return slots;
    }
}
