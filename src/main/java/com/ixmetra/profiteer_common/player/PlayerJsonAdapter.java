/*
 * Converts Company players to and from Gson JSON objects. serialize writes a className tag with
 * type-specific fields, then the shared money state, the profit history, the trucks (through the
 * Gson context) and per-index snapshot properties. fromJsonTree reverses this, choosing the format
 * from GlobalData's versionCode, so saves with a qualified class name, missing fields or unindexed
 * snapshots still load. AI players are stored by their personality's position in GlobalData's
 * shopItems, so loading depends on that list keeping the same order.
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

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Serializes/deserializes player objects to/from JSON.
 */
public class PlayerJsonAdapter implements JsonSerializer<Company>, JsonDeserializer {

    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // The interface is raw, so this returns Object; all the work is done in fromJsonTree,
        // which returns a Company.
        return fromJsonTree(jsonElement, type, jsonDeserializationContext);
    }

    @Override
    public JsonElement serialize(Company company, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject jsonObject = new JsonObject();

        // Exact class comparisons are needed because OnlinePlayer extends HumanPlayer, so an
        // instanceof test would tag online players as human; any class not matched here is cast to
        // AiPlayer.
        if (company.getClass() == HumanPlayer.class) {
            jsonObject.addProperty("className", "human");
            jsonObject.addProperty("name", company.getName());
            jsonObject.addProperty("male", company.isMale());
        } else if(company.getClass() == OnlinePlayer.class) {
            jsonObject.addProperty("className", "online");
            // hasId is written so that loading can tell a null id apart without probing for the id
            // key.
            jsonObject.addProperty("hasId", company.getTitle() != null);
            if(company.getTitle() != null)
                jsonObject.addProperty("id", company.getTitle());
            jsonObject.addProperty("male", company.isMale());
            jsonObject.addProperty("maleSet", company.isActive());
        } else {
            jsonObject.addProperty("className", "ai");
            // Only the personality's list index is saved, not its contents.
            jsonObject.addProperty("aiPersonalityIndex", GlobalData.getInstance().shopItems.indexOf(((AiPlayer) company).personality));
        }

        // Key names differ from the field names (bank holds cash, cash holds cashInHand,
        // loanInterest holds rate), and fromJsonTree reads the same keys back.
        jsonObject.addProperty("gamePosition", company.gamePosition);
        jsonObject.addProperty("bank", company.cash);
        jsonObject.addProperty("loan", company.debt);
        jsonObject.addProperty("loanMax", company.loanMax);
        jsonObject.addProperty("bankInterest", company.bankInterest);
        jsonObject.addProperty("loanInterest", company.rate);

        jsonObject.addProperty("cash", company.cashInHand);

        jsonObject.addProperty("tempFuelDiscount", company.tempFuelDiscount);
        jsonObject.addProperty("permFuelDiscount", company.permFuelDiscount);

        jsonObject.addProperty("outOfGame", company.outOfGame);
        jsonObject.addProperty("justOusted", company.justOusted);

        JsonArray profitHistoryArray = new JsonArray();
        jsonObject.add("profitHistory", profitHistoryArray);
        for(int i : company.profitHistory)
            profitHistoryArray.add(new JsonPrimitive(i));

        JsonArray vehicleArray = new JsonArray();
        jsonObject.add("ships", vehicleArray);
        for (Truck truck : company.vehicles)
            vehicleArray.add(jsonSerializationContext.serialize(truck, Truck.class));

        // Each snapshot's properties carry its index, and each equipment id its own index too,
        // so no snapshot overwrites another.
        jsonObject.addProperty("turnStartShipCount", company.snapshots.size());
        // For example, two snapshots, the second with equipment ids 4 and 7, produce shipType0
        // through defence0 and shipType1 through defence1, plus miscellaneousUpdateCount1 = 2,
        // itemIndex1_0 = 4 and itemIndex1_1 = 7.
        for(int s = 0; s < company.snapshots.size(); s++) {
            ItemState snap = company.snapshots.get(s);
            jsonObject.addProperty("shipType" + s, snap.productId);
            jsonObject.addProperty("cargo" + s, snap.cargoLevel);
            jsonObject.addProperty("fuel" + s, snap.fuelLevel);
            jsonObject.addProperty("engine" + s, snap.engineLevel);
            jsonObject.addProperty("defence" + s, snap.defenceLevel);

            jsonObject.addProperty("miscellaneousUpdateCount" + s, snap.equipmentIds.size());
            for (int j = 0; j < snap.equipmentIds.size(); j++)
                jsonObject.addProperty("itemIndex" + s + "_" + j, snap.equipmentIds.get(j));
        }

        return jsonObject;
    }

    public Company fromJsonTree(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {

        Company company = null;
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        String className = jsonObject.get("className").getAsString();
        // A versionCode below 60 means className holds a fully qualified class name; only
        // HumanPlayer is recognized, and anything else loads as an AI player.
        if(GlobalData.getInstance().versionCode < 60) {
            try {
                if (Class.forName(className) == HumanPlayer.class) {
                    String name = jsonObject.get("name").getAsString();
                    boolean male = jsonObject.get("male").getAsBoolean();
                    company = new HumanPlayer(name, male);
                } else {
                    ItemInfo item = GlobalData.getInstance().shopItems.get(jsonObject.get("aiPersonalityIndex").getAsInt());
                    company = new AiPlayer(item);
                }
            } catch(ClassNotFoundException ignore) {
                ignore.printStackTrace();
            }
        } else  if(className.equals("human")){
            String name = jsonObject.get("name").getAsString();
            boolean male = jsonObject.get("male").getAsBoolean();
            company = new HumanPlayer(name, male);
        } else if(className.equals("online")) {
            // id is read only when hasId is true, so an online player saved without an id comes
            // back with a null title.
            String id = jsonObject.get("hasId").getAsBoolean() ? jsonObject.get("id").getAsString() : null;
            boolean male = jsonObject.get("male").getAsBoolean();
            company = new OnlinePlayer(male, id);
            // maleSet is written straight to the field, because calling setSelected would also
            // overwrite male.
            boolean maleSet = jsonObject.get("maleSet").getAsBoolean();
            ((OnlinePlayer)company).maleSet = maleSet;
        } else {
            ItemInfo item = GlobalData.getInstance().shopItems.get(jsonObject.get("aiPersonalityIndex").getAsInt());
            company = new AiPlayer(item);
        }

        // Saves from before version 65 lack gamePosition and justOusted, so they get the fixed
        // values 9999 and false instead.
        if(GlobalData.getInstance().versionCode < 65)
            company.gamePosition = 9999;
        else
            company.gamePosition = jsonObject.get("gamePosition").getAsInt();

        company.cash = jsonObject.get("bank").getAsInt();
        company.debt  = jsonObject.get("loan").getAsInt();
        company.loanMax = jsonObject.get("loanMax").getAsInt();
        company.bankInterest = jsonObject.get("bankInterest").getAsInt();
        company.rate = jsonObject.get("loanInterest").getAsInt();

        // Below 45 there is no cash key, so cashInHand keeps the value the new Company already
        // holds and is topped up from the trucks below.
        if(GlobalData.getInstance().versionCode >= 45)
            company.cashInHand = jsonObject.get("cash").getAsInt();

        company.tempFuelDiscount = jsonObject.get("tempFuelDiscount").getAsInt();
        company.permFuelDiscount = jsonObject.get("permFuelDiscount").getAsInt();

        company.outOfGame = jsonObject.get("outOfGame").getAsBoolean();
        if(GlobalData.getInstance().versionCode < 65)
            company.justOusted = false;
        else
            company.justOusted = jsonObject.get("justOusted").getAsBoolean();

        JsonArray profitHistoryArray = jsonObject.get("profitHistory").getAsJsonArray();
        // Values fill the existing profitHistory array from index 0; slots past the JSON array's
        // length keep their prior values.
        for(int i = 0; i < profitHistoryArray.size(); i++)
            company.profitHistory[i] = profitHistoryArray.get(i).getAsInt();

        JsonArray vehicleArray = jsonObject.get("ships").getAsJsonArray();
        for (JsonElement vehicleElement : vehicleArray) {
            Truck truck = jsonDeserializationContext.deserialize(vehicleElement, Truck.class);
            // Each deserialized truck is linked back to the rebuilt company before it joins the
            // vehicle list.
            truck.setOwner(company);
            company.vehicles.add(truck);
            // For saves before version 45, cash is the sum of every truck's cash, added onto the
            // default cash in hand.
            if(GlobalData.getInstance().versionCode < 45)
                company.cashInHand += truck.getCash();
        }

        company.snapshots = new ArrayList<>();
        // Saves written before the properties carried an index hold one flat set, which every
        // rebuilt snapshot then copies.
        for(int i = 0; i < jsonObject.get("turnStartShipCount").getAsInt(); i++) {
            // s is the index suffix when indexed keys exist, or empty for a legacy save, so
            // "shipType" + s picks whichever key form is present.
            String s = jsonObject.has("shipType" + i) ? String.valueOf(i) : "";
            ItemState snap = new ItemState();
            snap.productId = jsonObject.get("shipType" + s).getAsInt();
            snap.cargoLevel = jsonObject.get("cargo" + s).getAsInt();
            snap.fuelLevel = jsonObject.get("fuel" + s).getAsInt();
            snap.engineLevel = jsonObject.get("engine" + s).getAsInt();
            snap.defenceLevel = jsonObject.get("defence" + s).getAsInt();

            snap.equipmentIds = new ArrayList<>();
            for (int j = 0; j < jsonObject.get("miscellaneousUpdateCount" + s).getAsInt(); j++)
                snap.equipmentIds.add(jsonObject.get(s.isEmpty() ? "itemIndex" : "itemIndex" + s + "_" + j).getAsInt());
            company.snapshots.add(snap);
        }
        return company;
    }
}
