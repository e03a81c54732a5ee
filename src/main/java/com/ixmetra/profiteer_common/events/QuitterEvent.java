package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.Truck;

/**
 * A player quits; the first truck of every other remaining player is told of the withdrawal
 */
public class QuitterEvent extends PlanetEvent {
    String playerName;
    int portraitId;

    @Override
    public void writeJson(JsonObject node) {
        super.writeJson(node);

        node.addProperty("name", playerName);
        node.addProperty("portraitID", portraitId);
    }

    public QuitterEvent(JsonObject node) {
        super(node);
        playerName = node.get("name").getAsString();
        portraitId = node.get("portraitID").getAsInt();
    }

    /**
     * The company's size is kept as the portrait id so the notice can show it.
     */
    public QuitterEvent(Company player) {
        playerName = player.getName();
        portraitId = player.getSize();
    }
    /**
     * Only companies that are still in the game and own at least one vehicle are told; the notice goes to
     * vehicle 0.
     */
    @Override
    public void onNewTurn() {
        for (Company comp : GlobalData.getInstance().players) {
            if (!comp.outOfGame && comp.getVehicleCount()>0) {
                Truck truck = comp.getVehicle(0);
                WithdrawnCompetitorEvent event = new WithdrawnCompetitorEvent(truck, playerName, portraitId);
                GlobalData.getInstance().eventBus.addEvent(event);
            }
        }
    }

    @Override
    String getPendingText() {
        return null;
    }

    @Override
    String getResultText() {
        return "It seems that "+playerName+
                " couldn't cope with the day to day battles involved with becoming a Profiteer, " +
                "crashed his Space Truck into Freddy's garage and ran, giggling and sobbing at the same time, into the distance...";
    }

    /**
     * A QuitterEvent has no planet, so callers have to handle this returning null.
     */
    @Override
    public Planet getPlanet() {
        return null; //beware of nullpointers
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public int getEventId() {
        return 43;
    }
}
