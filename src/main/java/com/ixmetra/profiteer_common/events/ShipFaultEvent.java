package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The ship fault event.
 */
public class ShipFaultEvent extends PlanetEvent {

    public ShipFaultEvent(Planet planet) {
        this.planet = planet;
    }

    public ShipFaultEvent(JsonObject data) {
        super(data);
    }

    public ShipFaultEvent(DataInputStream in) throws IOException {
        super(in);
    }


    @Override
    String getPendingText() {
        return null;
    }

    @Override
    String getResultText() {
        return null;
    }

    /**
     * For each vehicle headed to the planet, randomise to see whether it will experience vehicle issues.
     * If so, schedule a wheel of fortune event for it.
     */
    @Override
    public void onNewTurn() {
        // Each truck bound for this planet rolls on its own, so several can be hit in one turn.
        for(int t : GlobalData.getInstance().truckTurnOrder) {
            Truck truck = GlobalData.getTruck(t);
            if(truck.getTargetPlanet() == planet) {
                // An 80% chance per truck.
                if(Math.random() < 0.8f) {
                    GlobalData.getInstance().eventBus.addEvent(new WheelOfFortuneEvent(t));
                }
            }
        }
    }

    @Override
    public int getEventId() {
        return 33;
    }
}
