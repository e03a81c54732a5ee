/*
 * Tells one truck's owner that a named company has gone bankrupt, building the message from the
 * stored name. The name and a portrait value come in through the constructor and are saved and
 * loaded under the keys name and portraitID.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.player.Truck;

class BankruptcyEvent extends TruckEvent {

    String bankruptName;
    int portraitId;

    public BankruptcyEvent(JsonObject data) {
        super(data);
        bankruptName = data.get("name").getAsString();
        portraitId = data.get("portraitID").getAsInt();
    }

    @Override
    public void writeJson(JsonObject data) {
        super.writeJson(data);
        data.addProperty("name", bankruptName);
        data.addProperty("portraitID", portraitId);
    }

    public BankruptcyEvent(Truck truck, String name, int id) {
        super(truck.getTruckID());
        bankruptName = name;
        portraitId = id;
        // advanceTurn runs only when the event is built during play, not when it is restored from
        // JSON.
        advanceTurn();
    }

    @Override
    int getPortraitId() {
        // The loan-shark portrait is returned whatever value portraitId holds.
        return DrawableIds.portrait_loanshark;
    }

    @Override
    String getMessage() {
        return "Unfortunately " + bankruptName + " has gone bankrupt and is no longer a part of this competition!";
    }

    @Override
    String getResultText() {
        return null;
    }

    @Override
    String getPendingText() {
        return null;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int getEventId() {
        return 42;
    }
}
