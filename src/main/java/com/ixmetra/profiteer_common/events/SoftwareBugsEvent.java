/*
 * A report for one truck about software bugs, whose outcome and eaten-cargo list are set by
 * SoftwareBugsTrigger before it is queued. Outcome 0 gives a damage message and a news line naming
 * the owner, truck, planet and eaten cargo. Any other outcome gives the go-hungry message and no
 * news. The planet, outcome and eaten list round-trip through JSON, with the planet stored as its
 * index in the shared pieces list.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;

class SoftwareBugsEvent extends TruckEvent
{
    Planet planet;
    /**
     * A readable list of eaten cargo names, empty until the trigger fills it.
     */
    String eaten;
    /** 0 - cargo eaten, 1 - bugs go hungry. */
    int outcome;

    @Override
	public void writeJson(JsonObject json)
	{
		super.writeJson(json);
        // Because the planet is saved as its index, it must be in pieces when saved. Otherwise
        // indexOf gives -1, and get(-1) in the JSON constructor throws on load.
        json.addProperty("planetIndex", GlobalData.getInstance().pieces.indexOf(planet));
        json.addProperty("outcome", outcome);
        json.addProperty("eaten", eaten);
	}

	public SoftwareBugsEvent(JsonObject json)
	{
		super(json);
        planet = GlobalData.getInstance().pieces.get(json.get("planetIndex").getAsInt());
        outcome = json.get("outcome").getAsInt();
        // A missing or null "eaten" entry makes getAsString throw. The catch turns that into an
        // empty string so the rest of the event still loads.
        try
        {
        	eaten = json.get("eaten").getAsString();
        }
        catch (Exception e)
        {
        	eaten = "";
        }
	}

	public SoftwareBugsEvent(int truckIndex, Planet planet)
	{
		super(truckIndex);
        this.planet = planet;
        eaten = "";
		// Only this constructor calls advanceTurn; the JSON constructor does not, so loading does
		// not advance it here.
		advanceTurn();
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
        switch (outcome)
        {
        	// Default covers every outcome except 0, including 1, so any unexpected value also
        	// shows the go-hungry text.
        	default:
        	{
       			return GlobalData.getResString(ResourceIds.event_softwareBugsGoHungry);
        	}
        	
        	case 0:
        	{
        		return GlobalData.getFormattedString(ResourceIds.event_softwareBugsDamage, eaten);
        	}
        }
	}

	/** {@inheritDoc} */
	@Override
	public int getPriority()
	{
		// The priority resource follows the outcome, so damage and go-hungry reports can rank
		// differently.
		return outcome == 0 ? RawIds.event_softwarebugs : RawIds.event_softwarebugsgohungry;
	}

	/** {@inheritDoc} */
	@Override
    String getResultText()
	{
	    // The result stays null for any outcome other than 0, so go-hungry reports add no news
	    // line.
	    String result = null;

        switch (outcome)
        {
			case 0:
			{
				result = GlobalData.getFormattedString(ResourceIds.event_softwareBugsDamageNews,
				                                       truck.getOwner().getName(), truck.getName(), planet.getName(), eaten);
				break;
			}
        }

		return result;
	}

	/** {@inheritDoc} */
	@Override
    String getPendingText()
	{
		return null;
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
		return 49;
	}

	/** {@inheritDoc} */
	@Override
	public String getName2()
	{
		return "Something";
	}
}
