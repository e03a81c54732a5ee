/*
 * At the end of each turn, reroutes every truck bound for this planet to the nearest other planet.
 * It queues a SpacePortBrokenReport per truck and collects a count and a name list for the news
 * line. The no-argument constructor picks the reroute target, while the JSON and stream
 * constructors restore the target, count and names. The result text reports only the closure when
 * no truck was diverted. Otherwise it gives the planet, the names, a count-based plural and the
 * target. isPlanetEvent stays true only until the event has happened.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.MiscIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Diverts trucks heading to the planet to the closest other planet.<p>
 * 
 */
class SpacePortBrokenEvent extends PlanetEvent
{
    /** Diverted truck count. */
    public int numDiverted;
    /** Names of the diverted trucks. */
	public String names;

	/** Diversion target planet. */
	public Planet target;

	@Override
	public void writeJson(JsonObject json)
	{
		super.writeJson(json);
        // The target is saved as its index in pieces and looked up again by index on load, so the
        // list must hold the same planets in the same order.
        json.addProperty("targetIndex", GlobalData.getInstance().pieces.indexOf(target));
        json.addProperty("numDiverted", numDiverted);
        json.addProperty("names", names);
	}

	public SpacePortBrokenEvent(JsonObject json)
	{
		super(json);
        target = GlobalData.getInstance().pieces.get(json.get("targetIndex").getAsInt());
        numDiverted = json.get("numDiverted").getAsInt();
        names = json.get("names").getAsString();
	}

	/**
     * {@inheritDoc}
     *
     * @throws IOException the io exception
     */
    SpacePortBrokenEvent(DataInputStream dis) throws IOException
    {
        super(dis);
        // The stream is read as target index, diverted count, then names as modified UTF-8. Data
        // fed here must be in exactly that order.
        target = GlobalData.getInstance().pieces.get(dis.readInt());
        numDiverted = dis.readInt();
        names = dis.readUTF();
    }

    /**
     * Initializes base params.<p>
     */
    public SpacePortBrokenEvent()
    {
    	// find the closest piece to reroute
    	int minDistance = Integer.MAX_VALUE;
	    List<Planet> pieces = GlobalData.getInstance().pieces;

	    for (Planet other : pieces)
	    {
	    	int distance = GlobalData.getInstance().computeDistance(other, planet);
	    	// Only positive distances count, so a zero-distance piece is never picked. With strict
	    	// <, the first piece at the smallest distance wins ties. If no piece has a positive
	    	// distance, target stays null.
	    	if (distance > 0 && distance < minDistance)
	    	{
	    		minDistance = distance;
			    target = other;
	    	}
	    }

	    // The name list starts empty so the first diverted truck can replace it in onTurnEnd.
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
			    // The travel distance held before setTarget is added to whatever setTarget leaves.
			    // For example, 3 before and 5 after gives 8.
			    float redirectedDistance = truck.travelDistance;
			    truck.setTarget(target);
			    truck.travelDistance += redirectedDistance;
			    // One report is queued per diverted truck, as it is found, in truck turn order.
			    GlobalData.getInstance().eventBus.addEvent(new SpacePortBrokenReport(truckIndex, planet.getName(), target.getName()));

				// The newest truck goes in front. Trucks X, Y, Z give "X", then "Y and X", then
				// "Z, Y and X".
				if (numDiverted == 0)
                {
                	names = truck.getDisplayName();
                }
				else if (numDiverted == 1)
                {
	                names = truck.getDisplayName()+" "+GlobalData.getResString(ResourceIds.and)+" "+names;
                }
				else
				{
					names = truck.getDisplayName()+", "+names;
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
    	// A count of zero means no truck was bound here at turn end, so only the planet name is
    	// reported.
    	if (numDiverted == 0)
    	{
    		return GlobalData.getFormattedString(ResourceIds.event_spacePortBrokenNews2,
    	    		                                 planet.getName());
    	}
    	else
    	{
    		// getQuantityString picks the plural form of the was resource for numDiverted, so one
    		// truck and several trucks read differently.
    		return GlobalData.getFormattedString(ResourceIds.event_spacePortBrokenNews,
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
		return 13;
	}
}
