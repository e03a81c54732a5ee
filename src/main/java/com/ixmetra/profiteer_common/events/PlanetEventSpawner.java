/*
 * Each new turn, walks every truck in turn order and, for each truck whose target is this event's
 * planet, may queue a TransportGuestsEvent for that truck on the shared event bus. A truck gets
 * the event about four times in five, or always when its miscellaneous inventory holds item 8. The
 * spawner itself gives no pending or result text.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Spawns guest transport events for trucks heading to a planet.<p>
 * 
 */
public class PlanetEventSpawner extends PlanetEvent
{
	public PlanetEventSpawner(Planet planet)
	{
		// Only this constructor sets the planet field directly; the JSON and stream constructors
		// pass it all to the superclass.
		this.planet = planet;
	}
	
	/** {@inheritDoc} */
    public PlanetEventSpawner(JsonObject json)
    {
        super(json);
    }
    
    /** {@inheritDoc} */
    public PlanetEventSpawner(DataInputStream dis) throws IOException
    {
        super(dis);
    }
    
	/** {@inheritDoc} */
	@Override
    String getPendingText()
    {
	    return null;
    }

	/** {@inheritDoc} */
	@Override
    String getResultText()
    {
	    return null;
    }

	/** {@inheritDoc} */
	@Override
    public void onNewTurn()
	{
        // find incoming trucks and spawn guests events
		for (int truckIndex : GlobalData.getInstance().truckTurnOrder)
		{
			Truck truck = GlobalData.getTruck(truckIndex);

			// The == test compares references, so only the same Planet instance counts as a match.
			if (truck.getTargetPlanet() == planet)
			{
				// Math.random is uniform in [0, 1), so a draw below 0.8 passes about 80% of the
				// time. The item check runs only when the draw fails.
				if (Math.random() < 0.8f || truck.miscellaneous.hasItem(8))
				{
					GlobalData app = GlobalData.getInstance();
					app.eventBus.addEvent(new TransportGuestsEvent(truckIndex));
				}
			}
		}
    }
	
	/** {@inheritDoc} */
	@Override
	public int getEventId()
	{
		return 35;
	}
}
