/*
 * A truck report that stores the closed planet's name and the reroute target's name as plain
 * strings. It formats them into the space-port message with the newscaster portrait. Because names
 * are stored instead of planet references, loading needs no lookup in pieces. The report is
 * non-blocking, has weight 1, and has no pending or result text.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

import java.io.DataInputStream;
import java.io.IOException;

class SpacePortBrokenReport extends TruckEvent
{
    /**
     * The name is copied at creation, so a later rename of the planet would not change this
     * report.
     */
    String planetName;
    String targetName;

	@Override
	public void writeJson(JsonObject json)
	{
		super.writeJson(json);
        json.addProperty("planetName", planetName);
        json.addProperty("targetName", targetName);
	}

	public SpacePortBrokenReport(JsonObject json)
	{
		super(json);
        // Both entries are required; a missing one makes getAsString throw, and no fallback is
        // provided here.
        planetName = json.get("planetName").getAsString();
        targetName = json.get("targetName").getAsString();
	}

	/** {@inheritDoc} */
	SpacePortBrokenReport(DataInputStream dis) throws IOException
	{
		super(dis);
		// The stream is read as planet name, then target name, both as modified UTF-8, and must be
		// written in that order.
		planetName = dis.readUTF();
		targetName = dis.readUTF();
	}

	public SpacePortBrokenReport(int truckIndex, String planetName, String targetName)
	{
		// Unlike WarpEvent or SabotageEvent2, this constructor does not call advanceTurn.
		super(truckIndex);

        this.planetName = planetName;
        this.targetName = targetName;
	}

	/** {@inheritDoc} */
	@Override
	int getPortraitId()
	{
		return DrawableIds.portrait_newscaster;
	}

	/** {@inheritDoc} */
	@Override
    String getMessage()
	{
    	// The format gets the closed planet first and the target second, matching the placeholders
    	// in that order.
    	return GlobalData.getFormattedString(ResourceIds.event_spacePortBroken,
    	                                     planetName,
    	                                     targetName);
    }

	/** {@inheritDoc} */
	@Override
	String getResultText()
	{
		return null;
	}

	/** {@inheritDoc} */
	@Override
	String getPendingText()
	{
		return null;
	}

	/** {@inheritDoc} */
	@Override
	int getWeight()
	{
	    return 1;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isBlocking()
	{
		return false;
	}

	/** {@inheritDoc} */
	@Override
	public int getEventId()
	{
	    return 12;
	}

	/** {@inheritDoc} */
	@Override
	public int getPriority()
	{
		return RawIds.event_spaceportbroken;
	}

	/** {@inheritDoc} */
	@Override
	public String getName2()
	{
		return "Something";
	}
}
