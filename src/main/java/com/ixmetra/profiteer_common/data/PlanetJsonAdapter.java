/*
 * Writes a Planet as the index of its definition in GlobalData.locations, its position, four ints
 * per item and its two discounts. Loading builds a new Planet, whose constructor randomizes the
 * market, then overwrites that market with the saved values. Loading reads GlobalData's
 * versionCode, so that must be set before any planet is deserialized.
 */
package com.ixmetra.profiteer_common.data;

import android.graphics.Point;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.ixmetra.profiteer_common.market.MarketStock;
import com.ixmetra.profiteer_common.model.PlanetDefinition;

import java.lang.reflect.Type;

public class PlanetJsonAdapter implements JsonSerializer<Planet>, JsonDeserializer<Planet> {
    public PlanetJsonAdapter() {
    }

    @Override
    public JsonElement serialize(Planet src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject root = new JsonObject();
        // Stored as a position in locations, so the same locations list must be in place when
        // loading.
        root.addProperty("planetDataIndex", GlobalData.getInstance().locations.indexOf(src.data));
        root.addProperty("position_x", src.position.x);
        root.addProperty("position_y", src.position.y);

        root.addProperty("numItems", GlobalData.getItemTypeCount());

        JsonArray items = new JsonArray();
        root.add("marketGoods", items);
        final MarketStock market = src.market;
        for (int ii = 0; ii < GlobalData.getItemTypeCount(); ++ii) {
            items.add(new JsonPrimitive(market.getStock(ii)));
            items.add(new JsonPrimitive(market.getQuantity(ii)));
            items.add(new JsonPrimitive(market.getPending(ii)));
            items.add(new JsonPrimitive(market.getPriceModifier(ii)));
        }
        root.addProperty("salesDiscount", src.salesDiscount);
        root.addProperty("upgradeDiscount", src.upgradeDiscount);

        return root;
    }

    @Override
    public Planet deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject root = json.getAsJsonObject();
        final PlanetDefinition record = GlobalData.getInstance().locations.get(root.get("planetDataIndex").getAsInt());
        // The constructor reads GlobalData's turn and itemFound while rolling a random market,
        // which the saved values then overwrite.
        Planet planet = new Planet(record);

        // Saves before 49 stored no position, so the definition's default position is used.
        if (GlobalData.getInstance().versionCode < 49)
            planet.position = record.defaultPosition;
        else
            planet.position = new Point(root.get("position_x").getAsInt(), root.get("position_y").getAsInt());

        // Saves before 49 had no numItems field and always held 36 items.
        int numItems = GlobalData.getInstance().versionCode < 49 ? 36 : root.get("numItems").getAsInt();
        // Zeroes stock for every current item first, so items beyond the saved count start with
        // none. Their quantities keep the constructor's random values.
        for (int ii = 0; ii < GlobalData.getItemTypeCount(); ++ii)
            planet.market.setStock(ii, 0);

        JsonArray items = root.get("marketGoods").getAsJsonArray();
        // Four entries per item, read in the same order serialize writes them: stock, quantity,
        // pending, price modifier.
        for (int ii = 0, jj = 0; ii < numItems; ++ii) {
            planet.market.setStock(ii, items.get(jj++).getAsInt());
            planet.market.setQuantity(ii, items.get(jj++).getAsInt());
            planet.market.setPending(ii, items.get(jj++).getAsInt());
            planet.market.setPriceModifier(ii, items.get(jj++).getAsInt());
        }
        planet.salesDiscount = root.get("salesDiscount").getAsInt();
        planet.upgradeDiscount = root.get("upgradeDiscount").getAsInt();

        return planet;
    }
}
