/*
 * Records an item index for one truck and reports it only as news text naming the truck, its
 * docked planet and the item's name from PlanetInfo. It uses the owner's icon as the image and the
 * owner's size value as the portrait id. The item index is stored in JSON and read from the binary
 * stream as an int after the base fields.
 */
package com.ixmetra.profiteer_common.events;

import android.graphics.drawable.Drawable;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.text.PlanetInfo;
import com.ixmetra.profiteer_common.data.GlobalData;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The early bird event.
 */
public class EarlyBirdEvent extends TruckEvent {

    int item;

    @Override
    public void writeJson(JsonObject data) {
        super.writeJson(data);
        data.addProperty("item", item);
    }

    public EarlyBirdEvent(JsonObject data) {
        super(data);
        item = data.get("item").getAsInt();
    }

    EarlyBirdEvent(DataInputStream data) throws IOException {
        super(data);
        // The int must follow the base TruckEvent fields in the stream, so this read order has to
        // match the writer.
        item = data.readInt();
    }


    public EarlyBirdEvent(int truckId, int item) {
        super(truckId);
        this.item = item;
        // advanceTurn runs only on this in-game path, not when the event is loaded.
        advanceTurn();
    }

    @Override
    public int getKind() {
        return 0;
    }


    @Override
    int getPortraitId() {
        return truck.getOwner().getSize();
    }

    @Override
    Drawable getImage() {
        return truck.getOwner().getIcon();
    }

    @Override
    boolean isHidden() {
        return false;
    }

    @Override
    String getMessage() {
        // There is no message, so only the result text carries the news.
        return null;
    }

    @Override
    String getResultText() {
        return GlobalData.getFormattedString(ResourceIds.event_earlyBirdNews,
                                             truck.getDisplayName(), truck.getDockedPlanet().getName(),
                                             PlanetInfo.getNameAt(item));
    }

    @Override
    String getPendingText() {
        return null;
    }

    @Override
    public int getEventId() {
        return 2;
    }
}
