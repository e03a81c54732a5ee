/*
 * Planet-bound spawner that, on each new turn, queues a LoanPetitionEvent for every truck
 * targeting its planet.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;

import java.io.DataInputStream;
import java.io.IOException;

public class LoanPetitionSpawner extends PlanetEvent {

    public LoanPetitionSpawner(Planet planet) {
        // Sets the planet field directly instead of passing it to a superclass constructor.
        this.planet = planet;
    }
    
    public LoanPetitionSpawner(JsonObject data) {
        super(data);
    }

    public LoanPetitionSpawner(DataInputStream in) throws IOException {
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

    @Override
    public void onNewTurn() {
    	// A single 80% roll per turn decides for all trucks at once: either every truck at the
    	// planet gets a petition, or none does.
    	if (Math.random() < 0.8f)
    	{
    		for (int i : GlobalData.getInstance().truckTurnOrder)
    		{
    			Truck t = GlobalData.getTruck(i);
    			if (t.getTargetPlanet() != this.planet)
    			{
    				continue;
    			}
    			
    			LoanPetitionEvent lpe = new LoanPetitionEvent(i);
    			GlobalData.getInstance().eventBus.addEvent(lpe);
    		}
    	}
    }

    @Override
    public int getEventId() {
        return 23;
    }
}
