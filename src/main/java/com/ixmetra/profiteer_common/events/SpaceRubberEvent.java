/*
 * At the end of each turn, reroutes every truck bound for this planet to the nearest other planet.
 * It queues a SpaceRubberReport per truck and builds a count and name list for the news line. The
 * no-argument constructor picks the target, and the JSON constructor restores the target, count
 * and names. When no truck was diverted, the result text is null, so no news is given.
 * isPlanetEvent holds only until the event has happened.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.MiscIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;

import java.util.List;

/**
 * Diverts trucks heading to the planet to the closest other planet.<p>
 * 
 */
class SpaceRubberEvent extends PlanetEvent
{
    /** Diverted truck count. */
    public int numDiverted;

    /** Names of the diverted trucks. */
	public String names;

	/** Diversion target planet. */
	public Planet target;

	/** {@inheritDoc} */
	@Override
	public void writeJson(JsonObject json)
	{
		super.writeJson(json);
        // The target is stored as its index in pieces, and the JSON constructor reads it back with
        // get, so the list order must match between save and load.
        json.addProperty("targetIndex", GlobalData.getInstance().pieces.indexOf(target));
        json.addProperty("numDiverted", numDiverted);
        json.addProperty("names", names);
	}

	/** {@inheritDoc} */
	public SpaceRubberEvent(JsonObject json)
	{
		super(json);
        target = GlobalData.getInstance().pieces.get(json.get("targetIndex").getAsInt());
        numDiverted = json.get("numDiverted").getAsInt();
        names = json.get("names").getAsString();
	}

    /**
     * Initializes base params.<p>
     */
    public SpaceRubberEvent()
    {
    	// find the closest piece to reroute
    	int minDistance = Integer.MAX_VALUE;
	    List<Planet> pieces = GlobalData.getInstance().pieces;

	    for (Planet other : pieces)
	    {
	    	int distance = GlobalData.getInstance().computeDistance(other, planet);
	    	// Only positive distances qualify, and strict < keeps the first piece on ties. With no
	    	// positive distance, target stays null.
	    	if (distance > 0 && distance < minDistance)
	    	{
	    		minDistance = distance;
			    target = other;
	    	}
	    }

	    // Starts empty so the first diverted truck's name replaces it outright.
	    names = "";
    }

	/** {@inheritDoc} */
	@Override
    String getPendingText()
    {
    	return null;
    }

	/** {@inheritDoc} */
	@Override
    public boolean isPlanetEvent()
    {
    	return !hasHappened;
    }

	/** {@inheritDoc} */
	@Override
	public void onTurnEnd()
	{
        // find incoming trucks
		for (int truckIndex : GlobalData.getInstance().truckTurnOrder)
		{
			Truck truck = GlobalData.getTruck(truckIndex);

			if (truck.getTargetPlanet() == planet)
			{
			    // The previous travel distance is saved before setTarget and added after it, so
			    // the new route's distance is increased by it. For example, 4 plus a new 6 gives
			    // 10.
			    float redirectedDistance = truck.travelDistance;
			    truck.setTarget(target);
			    truck.travelDistance += redirectedDistance;
			    GlobalData.getInstance().eventBus.addEvent(new SpaceRubberReport(truckIndex, planet.getName(), target.getName()));

				// Names are prepended. X, Y, Z gives "X", then "Y and X", then "Z, Y and X".
				if (numDiverted == 0)
                {
                	names = truck.getDisplayName();
                }
				else if (numDiverted == 1)
                {
	                names = truck.getDisplayName() + " " + GlobalData.getResString(ResourceIds.and) + " " + names;
                }
				else
				{
					names = truck.getDisplayName() + ", " + names;
				}

                ++numDiverted;
			}
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public void onNewTurn()
	{
		// no special processing
	}

    /** {@inheritDoc} */
    @Override
    String getResultText()
    {
    	// With nobody diverted this returns null, so no news line is shown.
    	if (numDiverted == 0)
    	{
    		return null;
    	}
    	else
    	{
    		// The plural form of the was resource is chosen by numDiverted, so the verb agrees
    		// with one or several trucks.
    		return GlobalData.getFormattedString(ResourceIds.event_spaceRubberNews,
    		                                     planet.getName(),
    		                                     names,
    		                                     GlobalData.getInstance().getAppResources().getQuantityString(MiscIds.was, numDiverted),
    		                                     target.getName());
    	}
    }

	/** {@inheritDoc} */
	@Override
	public int getEventId()
	{
		return 57;
	}
}
