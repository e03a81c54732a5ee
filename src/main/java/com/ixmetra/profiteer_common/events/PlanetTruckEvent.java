/*
 * A planet-wide trigger that has no text of its own. When onNewTurn is called, with a probability
 * of 0.8, it adds a FuelNegotiationEvent for every truck in turn order whose target planet is this
 * event's planet.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;

import java.io.DataInputStream;
import java.io.IOException;

public class PlanetTruckEvent extends PlanetEvent
{
	public PlanetTruckEvent(Planet planet)
	{
		// The implicit PlanetEvent() has already drawn a random planet; this assignment replaces
		// it with the given one.
		this.planet = planet;
	}

	public PlanetTruckEvent(JsonObject json)
	{
		super(json);
	}

	public PlanetTruckEvent(DataInputStream in) throws IOException
	{
		super(in);
	}

	@Override
	String getPendingText()
	{
		return null;
	}

	@Override
	String getResultText()
	{
		return null;
	}

	@Override
	public void onNewTurn()
	{
		if (Math.random() < 0.800000011920929)
		{
			// One seed is drawn per turn and shared by all the negotiation events created in this
			// pass.
			float seed = (float) Math.random();
			for (int i : GlobalData.getInstance().truckTurnOrder)
			{
				if (GlobalData.getTruck(i).getTargetPlanet() == planet)
				{
					GlobalData.getInstance().eventBus.addEvent(
							new FuelNegotiationEvent(i, seed));
				}
			}
		}
	}

	@Override
	public int getEventId()
	{
		return 31;
	}
}
