/*
 * Converts a Truck to and from a Gson JsonObject holding its scalar fields, its planet positions
 * in GlobalData.pieces, one flat fifty-value history array and nested inventory, slot and upgrade
 * objects. deserialize delegates to deserializeTruck. That method builds the truck with the no-arg
 * constructor, registers it in GlobalData by id, and reads the history array back in the same
 * queue order that serialize wrote it. The owning company is not written, so a loaded truck needs
 * setOwner before any method that reads owner runs.
 */
package com.ixmetra.profiteer_common.player;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.ItemSlots;
import com.ixmetra.profiteer_common.data.Upgrades;

import java.lang.reflect.Type;
import java.util.LinkedList;

public class TruckJsonAdapter implements JsonSerializer<Truck>, JsonDeserializer
{
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        return deserializeTruck(json, typeOfT, context);
    }

    public JsonElement serialize(Truck truck, Type type, JsonSerializationContext context)
    {
        JsonObject result = new JsonObject();

        result.addProperty("type", truck.type);
        result.addProperty("fuel", truck.fuel);
        result.addProperty("baseResaleValue", truck.baseResaleValue);
        // Planets are stored as indexes into GlobalData.pieces, so loading resolves them against
        // the same list; a planet absent from it is written as -1.
        result.addProperty("dockedPlanetIndex", GlobalData.getInstance().pieces.indexOf(truck.dockedPlanet));
        result.addProperty("targetPlanetIndex", GlobalData.getInstance().pieces.indexOf(truck.targetPlanet));
        result.addProperty("travelDistance", truck.travelDistance);
        result.addProperty("truckState", truck.truckState);
        result.addProperty("truckID", truck.truckID);

        // All five histories go into one array under the key potentialProfit, ten values each, in
        // the order profitSpread, routeHistory, cashflowHistory, profitMargin, tradeHistory.
        JsonArray profitArray = new JsonArray();
        result.add("potentialProfit", profitArray);

        for (Integer i : truck.profitSpread)
            profitArray.add(new JsonPrimitive(i));
        for (Integer i : truck.routeHistory)
            profitArray.add(new JsonPrimitive(i));
        for (Integer i : truck.cashflowHistory)
            profitArray.add(new JsonPrimitive(i));
        for (Integer i : truck.profitMargin)
            profitArray.add(new JsonPrimitive(i));
        for (Integer i : truck.tradeHistory)
            profitArray.add(new JsonPrimitive(i));

        // Nested objects are passed to the context, so their own adapters or Gson's defaults
        // decide their format.
        result.add("inventory", context.serialize(truck.inventory, Inventory.class));
        result.add("miscellaneous", context.serialize(truck.miscellaneous, ItemSlots.class));
        result.add("upgrades", context.serialize(truck.upgrades, Upgrades.class));

        return result;
    }

    public Truck deserializeTruck(JsonElement json, Type type, JsonDeserializationContext context)
    {
        JsonObject jObject = json.getAsJsonObject();

        Truck truck = new Truck();
        GlobalData gData = GlobalData.getInstance();

        truck.type = jObject.get("type").getAsInt();
        truck.fuel = jObject.get("fuel").getAsInt();
        truck.baseResaleValue = jObject.get("baseResaleValue").getAsInt();
        truck.dockedPlanet = gData.pieces.get(jObject.get("dockedPlanetIndex").getAsInt());
        truck.targetPlanet = gData.pieces.get(jObject.get("targetPlanetIndex").getAsInt());
        truck.travelDistance = jObject.get("travelDistance").getAsInt();

        // The check uses the version code GlobalData already holds, not a field of this JSON;
        // below 45 the save carries a cash entry for the truck's own field.
        int jsonVersion = gData.versionCode;
        if (jsonVersion < 45)
            truck.cash = jObject.get("cash").getAsInt();

        truck.truckState = jObject.get("truckState").getAsInt();
        truck.truckID = jObject.get("truckID").getAsInt();
        // The truck is put in the registry before the rest is read, so a load that throws after
        // this point has already registered this id.
        GlobalData.putTruck(truck.truckID, truck);

        JsonArray profitArray = jObject.get("potentialProfit").getAsJsonArray();

        // Exactly 50 values are required, ten for each of the five queues; any other size throws
        // UnknownError.
        if (profitArray.size() != 50)
            throw new UnknownError("Upgrade profit array incorrect size");

        truck.profitSpread = new LinkedList<>();
        truck.profitMargin = new LinkedList<>();
        truck.cashflowHistory = new LinkedList<>();
        truck.routeHistory = new LinkedList<>();
        truck.tradeHistory = new LinkedList<>();

        // The read order has to match the write order in serialize, because the array carries no
        // queue names.
        int counter = 0;
        for (int i = 0; i < 10; i++)
            truck.profitSpread.add(profitArray.get(counter++).getAsInt());
        for (int i = 0; i < 10; i++)
            truck.routeHistory.add(profitArray.get(counter++).getAsInt());
        for (int i = 0; i < 10; i++)
            truck.cashflowHistory.add(profitArray.get(counter++).getAsInt());
        for (int i = 0; i < 10; i++)
            truck.profitMargin.add(profitArray.get(counter++).getAsInt());
        for (int i = 0; i < 10; i++)
            truck.tradeHistory.add(profitArray.get(counter++).getAsInt());

        truck.inventory = (Inventory)context.deserialize(jObject.get("inventory"), Inventory.class);
        truck.miscellaneous = (ItemSlots)context.deserialize(jObject.get("miscellaneous"), ItemSlots.class);
        truck.upgrades = (Upgrades)context.deserialize(jObject.get("upgrades"), Upgrades.class);

        return truck;
    }
}
