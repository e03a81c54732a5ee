/*
 * Tells one truck that a named competitor has pulled out of the game; QuitterEvent creates one of
 * these for vehicle 0 of each company still in the game. The constructor takes the truck's ID and
 * advances the turn, and the competitor's name is kept for getMessage and for JSON.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.player.Truck;

class WithdrawnCompetitorEvent extends TruckEvent {
    String competitorName;
    int portraitId;

    public WithdrawnCompetitorEvent(JsonObject node) {
        super(node);
        competitorName = node.get("name").getAsString();
        portraitId = node.get("portraitID").getAsInt();
    }

    @Override
    public void writeJson(JsonObject node) {
        super.writeJson(node);
        node.addProperty("name", competitorName);
        node.addProperty("portraitID", portraitId);
    }

    public WithdrawnCompetitorEvent(Truck truck, String competitorName, int portraitId) {
        super(truck.getTruckID());

        this.competitorName = competitorName;
        // portraitId is only stored and saved, because getPortraitId returns the fixed loanshark
        // drawable instead.
        this.portraitId = portraitId;

        advanceTurn();
    }

    @Override
    int getPortraitId() {
        return DrawableIds.portrait_loanshark;
    }

    @Override
    String getMessage() {
        return "Not everyone has what it takes to become a Profiteer and it seems that includes " + competitorName +
                " who has pulled out of the competition for no apparent reason!";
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
        return 44;
    }
}
