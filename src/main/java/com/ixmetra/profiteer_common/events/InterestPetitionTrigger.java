/*
 * Seeds interest petitions at a planet. On each new turn, with an 80% chance, every truck in turn
 * order whose target planet is this one gets a new InterestPetitionEvent added to the event bus.
 * It shows no pending or result text itself.
 */
package com.ixmetra.profiteer_common.events;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;

import java.io.DataInputStream;
import java.io.IOException;

public class InterestPetitionTrigger extends PlanetEvent {

    public InterestPetitionTrigger(Planet pl) {
        // This constructor assigns the planet itself rather than passing it to a superclass
        // constructor.
        planet = pl;
    }

    public InterestPetitionTrigger(com.google.gson.JsonObject json) {
        super(json);
    }

    public InterestPetitionTrigger(DataInputStream disIn) throws IOException {
        super(disIn);
    }

    @Override
    String getPendingText() {
        return null;
    }

    @Override
    String getResultText() {
        return null;
    }

    @Override
    public void onNewTurn() {
        if (Math.random() < .8f) {
            for (int truckIndex : GlobalData.getInstance().truckTurnOrder) {
                if (GlobalData.getTruck(truckIndex).getTargetPlanet() == planet)
                    GlobalData.getInstance().eventBus.addEvent(new InterestPetitionEvent(truckIndex));
            }
        }
    }

    @Override
    public int getEventId() {
        return 25;
    }

}
