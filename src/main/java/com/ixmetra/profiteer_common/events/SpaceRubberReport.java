/*
 * A truck report that keeps the original planet's name and the reroute target's name as strings.
 * It formats them into the space-rubber message with the newscaster portrait. Both names
 * round-trip through JSON, and the report is non-blocking with weight 1.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

class SpaceRubberReport extends TruckEvent
{
    String planetName;
    String targetName;

	/** {@inheritDoc} */
	@Override
	public void writeJson(JsonObject json)
	{
		super.writeJson(json);
        json.addProperty("planetName", planetName);
        json.addProperty("targetName", targetName);
	}

	/** {@inheritDoc} */
	public SpaceRubberReport(JsonObject json)
	{
		super(json);
        // Both entries are read with getAsString and no fallback, so a save missing either one
        // fails to load.
        planetName = json.get("planetName").getAsString();
        targetName = json.get("targetName").getAsString();
	}

	/** {@inheritDoc} */
	public SpaceRubberReport(int truckIndex, String planetName, String targetName)
	{
		// No advanceTurn call is made here, unlike the truck events that do call it.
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
    	// The planet name fills the first placeholder and the target name the second.
    	return GlobalData.getFormattedString(ResourceIds.event_spaceRubber,
	                                         planetName,
	                                         targetName);
    }

	/** {@inheritDoc} */
	@Override
	public int getPriority()
	{
		return RawIds.event_spacerubber;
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
	public int getEventId()
	{
		return 58;
	}

	/** {@inheritDoc} */
	@Override
	int getWeight()
	{
	    // A weight of 1 matches SpacePortBrokenReport and is lower than WarpEvent's 2.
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
	public String getName2()
	{
		return "Something";
	}
}
