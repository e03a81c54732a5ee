/*
 * Converts the GlobalData singleton to and from a Gson JSON tree. serialize writes the scalar game
 * settings, the item-found flags and ItemSlots' shared shuffled list, then hands planets,
 * companies and events to the context's registered adapters. deserialize does not build a new
 * object: it fills the singleton in place and branches on the saved version code to read older
 * layouts. Saves before 65 have one difficulty field, before 25 no peak value, before 49 no found
 * flags, and before 50 their events are in a separate binary file. Planets, players, truck order
 * and events are appended to whatever those collections already hold.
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

import com.ixmetra.profiteer_common.events.GameEvent;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.Arrays;

public class GlobalDataJsonAdapter implements JsonSerializer<GlobalData>, JsonDeserializer<GlobalData> {
    public GlobalDataJsonAdapter() {
    }

    @Override
    public JsonElement serialize(GlobalData src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject root = new JsonObject();
        // The version fields come from the running singleton's getters, not from src. deserialize
        // reads them back into versionCode and versionName, and every later version check compares
        // against those.
        root.addProperty("version", GlobalData.getInstance().getVersionCode());
        root.addProperty("versionString", GlobalData.getInstance().getVersionName());

        root.addProperty("aiDifficulty", src.aiDifficulty);
        root.addProperty("marketDifficulty", src.difficulty);
        root.addProperty("gameType", src.rulesType);
        root.addProperty("gameGoal", src.targetAmount);
        root.addProperty("gameState", src.gameState);
        root.addProperty("gameTurn", src.turn);
        root.addProperty("truckIndex", src.truckIndex);
        root.addProperty("eventIndex", src.eventIndex);
        root.addProperty("truckID", src.nextId);

        root.addProperty("maxWorthSoFar", src.peakValue);

        // Stored so that loading reads exactly as many found flags as were saved, even if the item
        // count changes later.
        root.addProperty("numItems", GlobalData.getItemTypeCount());
        JsonArray items = new JsonArray();

        root.add("itemFound", items);
        for (boolean val : src.itemFound) {
            items.add(new JsonPrimitive(val));
        }

        items = new JsonArray();
        root.add("miscellaneousItems", items);
        // The shuffled list is saved once here for the whole game, because each ItemSlot stores a
        // position in this list rather than an item id.
        for (int itemId : ItemSlots.getItemList()) {
            items.add(new JsonPrimitive(itemId));
        }

        items = new JsonArray();
        root.add("planets", items);
        for (Planet planet : src.pieces) {
            // context.serialize dispatches to the adapter registered for each class, such as
            // PlanetJsonAdapter for Planet.
            items.add(context.serialize(planet, Planet.class));
        }
        items = new JsonArray();
        root.add("players", items);
        for (Company company : src.players) {
            items.add(context.serialize(company, Company.class));
        }

        items = new JsonArray();
        root.add("truckTurnIndexes", items);
        for (int elem : src.truckTurnOrder) {
            items.add(new JsonPrimitive(elem));
        }

        items = new JsonArray();
        root.add("events", items);
        for (GameEvent event : src.eventBus.allEvents) {
            items.add(context.serialize(event, GameEvent.class));
        }

        return root;
    }

    @Override
    public GlobalData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject root = json.getAsJsonObject();

        GlobalData global = GlobalData.getInstance();

        // Must be set first. The checks below and PlanetJsonAdapter.deserialize, which the context
        // calls for each planet, all read GlobalData.getInstance().versionCode.
        global.versionCode = root.get("version").getAsInt();
        global.versionName = root.get("versionString").getAsString();
        // Saves before 65 stored one "difficulty" value. It is used for both AI and market
        // difficulty, with rulesType 0 and a goal of 1000000 as defaults.
        if (GlobalData.getInstance().versionCode < 65) {
            global.aiDifficulty = root.get("difficulty").getAsInt();
            global.difficulty = global.aiDifficulty;
            global.rulesType = 0;
            global.targetAmount = 1000000;
        } else {
            global.aiDifficulty = root.get("aiDifficulty").getAsInt();
            global.difficulty = root.get("marketDifficulty").getAsInt();
            global.rulesType = root.get("gameType").getAsInt();
            global.targetAmount = root.get("gameGoal").getAsInt();
        }
        global.gameState = root.get("gameState").getAsInt();
        global.turn = root.get("gameTurn").getAsInt();
        global.truckIndex = root.get("truckIndex").getAsInt();
        global.eventIndex = root.get("eventIndex").getAsInt();
        global.nextId = root.get("truckID").getAsInt();

        // Saves before 25 have no maxWorthSoFar, so peakValue keeps whatever it held before
        // loading.
        if (global.versionCode >= 25)
            global.peakValue = root.get("maxWorthSoFar").getAsInt();

        // Cleared first so that any index past the saved count stays false.
        Arrays.fill(global.itemFound, false);
        if (global.versionCode >= 49) {
            int numItems = root.get("numItems").getAsInt();
            JsonArray items = root.get("itemFound").getAsJsonArray();

            // The saved count must not exceed itemFound's length, or this throws
            // ArrayIndexOutOfBoundsException.
            for (int ii = 0; ii < numItems; ++ii) {
                global.itemFound[ii] = items.get(ii).getAsBoolean();
            }
        } else {
            // older saves did not store found items, so roll them again for every turn played
            for (int ii = 0; ii < global.turn; ++ii) {
                for (int jj = 0; jj < GlobalData.getItemTypeCount(); ++jj) {
                    // Each played turn gives each item a findChance-percent roll. For example,
                    // with findChance 10 over 5 turns, an item ends up found with probability 1 -
                    // 0.9^5, about 41%.
                    if (Math.random() * 100 < GlobalData.getItemType(jj).getFindChance())
                        global.itemFound[jj] = true;
                }
            }
        }

        JsonArray items = root.get("miscellaneousItems").getAsJsonArray();

        // Sized to getItemListSize so that setItemList, which throws on any other length, accepts
        // it. The saved array must hold at least that many entries.
        int[] tempItems = new int[ItemSlots.getItemListSize()];
        for (int ii = 0; ii < tempItems.length; ++ii) {
            tempItems[ii] = items.get(ii).getAsInt();
        }
        ItemSlots.setItemList(tempItems);

        items = root.get("planets").getAsJsonArray();
        for (JsonElement ele : items) {
            // Planets are built after turn and itemFound are set, because the Planet constructor
            // reads both through restockItems.
            global.pieces.add(context.deserialize(ele, Planet.class));
        }
        items = root.get("players").getAsJsonArray();
        for (JsonElement ele : items) {
            global.players.add(context.deserialize(ele, Company.class));
        }

        items = root.get("truckTurnIndexes").getAsJsonArray();
        for (int ii = 0; ii < items.size(); ++ii) {
            global.truckTurnOrder.add(items.get(ii).getAsInt());
        }

        // Events from saves before 50 live in "eventsdata.bin" in the current slot directory. Any
        // failure while opening or reading it is swallowed, and loading continues.
        if (GlobalData.getInstance().versionCode < 50) {
            File inFile = new File(SaveSlotManager.getInstance().getSlotDir(), "eventsdata.bin");

            try {
                FileInputStream fis = new FileInputStream(inFile);
                DataInputStream data_in = new DataInputStream(fis);
                GameEvent.readEvents(data_in);
                data_in.close();
            } catch (Exception ignored) {
            }
        } else {
            items = root.get("events").getAsJsonArray();
            for (JsonElement ele : items) {
                GameEvent newEvent = context.deserialize(ele, GameEvent.class);

                // Events that fail isValid are dropped instead of being added to the bus.
                if (newEvent.isValid())
                    global.eventBus.addEvent(newEvent);
            }
        }

        return global;
    }
}
