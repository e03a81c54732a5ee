/*
 * Converts an Inventory to and from Gson JSON that holds numItems and one flat amounts array with
 * an amount, price pair per item type. Reading builds a fresh Inventory from that array.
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

public class InventoryAdapter implements JsonSerializer<Inventory>, JsonDeserializer {

	@Override
	public JsonElement serialize(Inventory inventory, Type type, JsonSerializationContext context) {
		JsonObject jInventory = new JsonObject();
		jInventory.addProperty("numItems", GlobalData.getItemTypeCount());
		JsonArray jAmounts = new JsonArray();
		jInventory.add("amounts", jAmounts);
		// Pairs are interleaved: item 0 amount, item 0 price, item 1 amount, and so on.
		for (int i = 0; i < GlobalData.getItemTypeCount(); ++i) {
			jAmounts.add(new JsonPrimitive(inventory.getAmount(i)));
			jAmounts.add(new JsonPrimitive(inventory.getPrice(i)));
		}
		return jInventory;
	}

	@Override
	public Inventory deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
		JsonObject jInventory = json.getAsJsonObject();
		Inventory inventory = new Inventory();
		// When GlobalData's versionCode is below 49, exactly 36 pairs are read and the stored
		// numItems is ignored.
		int numberItems = (GlobalData.getInstance().versionCode < 49) ? 36 : jInventory.get("numItems").getAsInt();
		// Zeroing first leaves item types beyond the stored count empty.
		for (int i = 0; i < GlobalData.getItemTypeCount(); ++i) {
			inventory.setAmount(i, 0);
		}
		JsonArray jAmounts = jInventory.get("amounts").getAsJsonArray();
		// j advances twice per item, stepping through one pair each time.
		for (int i = 0, j = 0; i < numberItems; ++i) {
			inventory.setAmount(i, jAmounts.get(j++).getAsInt());
			inventory.setPrice(i, jAmounts.get(j++).getAsInt());
		}
		return inventory;
	}

}
