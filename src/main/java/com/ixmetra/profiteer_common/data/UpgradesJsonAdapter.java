/*
 * Saves the level and maxLevel of each track as flat pairs in tracks order, and rebuilds a new
 * Upgrades by filling the pairs back in that order.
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

public class UpgradesJsonAdapter implements JsonSerializer<Upgrades>, JsonDeserializer<Upgrades> {
    public UpgradesJsonAdapter() {
    }

    @Override
    public JsonElement serialize(Upgrades src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject root = new JsonObject();

        JsonArray items = new JsonArray();
        root.add("upgrades", items);
        for (UpgradeTrack upgrade : src.tracks) {
            items.add(new JsonPrimitive(upgrade.level));
            items.add(new JsonPrimitive(upgrade.maxLevel));
        }

        return root;
    }

    @Override
    public Upgrades deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject root = json.getAsJsonObject();

        Upgrades up = new Upgrades();

        int index = 0;

        JsonArray items = root.get("upgrades").getAsJsonArray();
        // Reads two entries per track. The array must have an even length of at most eight.
        for (int ii = 0; ii < items.size(); ) {
            // Fields are set directly rather than through setLevel, so the saved maxLevel is kept
            // exactly as stored.
            up.tracks[index].level = items.get(ii++).getAsInt();
            up.tracks[index].maxLevel = items.get(ii++).getAsInt();

            ++index;
        }

        return up;
    }
}
