/*
 * A report for one truck about tribbles, filled in by TribblesTrigger with an outcome and an
 * eaten-cargo list. Outcome 0 gives a damage message and a news line with the truck's display
 * name, the planet and the eaten cargo. Any other outcome gives the go-hungry message and no news.
 * The planet, outcome and eaten list round-trip through JSON, with the planet stored by its index
 * in pieces.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;

class TribblesEvent extends TruckEvent
{
    Planet planet;
    /**
     * The eaten-cargo names as one readable list, empty until the trigger sets it.
     */
    String eaten;
    /** 0 - cargo eaten, 1 - tribbles go hungry. */
    int outcome;

    @Override
	public void writeJson(JsonObject json)
	{
		super.writeJson(json);
        // The planet must be in pieces when saved. Otherwise indexOf gives -1, and get(-1) in the
        // JSON constructor throws on load.
        json.addProperty("planetIndex", GlobalData.getInstance().pieces.indexOf(planet));
        json.addProperty("outcome", outcome);
        json.addProperty("eaten", eaten);
	}

	public TribblesEvent(JsonObject json)
	{
		super(json);
        planet = GlobalData.getInstance().pieces.get(json.get("planetIndex").getAsInt());
        outcome = json.get("outcome").getAsInt();
        // A missing or null "eaten" entry throws on getAsString. The catch falls back to an empty
        // string so the event still loads.
        try
        {
        	eaten = json.get("eaten").getAsString();
        }
        catch (Exception e)
        {
        	eaten = "";
        }
	}

	public TribblesEvent(int truckIndex, Planet planet)
	{
		super(truckIndex);
        this.planet = planet;
        eaten = "";
		// Only this constructor calls advanceTurn; the JSON constructor leaves turn state to the
		// superclass.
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
        	// Default handles every outcome except 0, so 1 and any other value show the go-hungry
        	// text.
        	default:
        	{
       			return GlobalData.getResString(ResourceIds.event_tribblesGoHungry);
        	}
        	
        	case 0:
        	{
        		return GlobalData.getFormattedString(ResourceIds.event_tribblesDamage, eaten);
        	}
        }
	}

	/** {@inheritDoc} */
	@Override
	public int getPriority()
	{
		return outcome == 0 ? RawIds.event_tribbles : RawIds.event_tribblesgohungry;
	}

	/** {@inheritDoc} */
	@Override
    String getResultText()
	{
	    // The result stays null unless the outcome is 0, so hungry tribbles produce no news.
	    String result = null;

        switch (outcome)
        {
			case 0:
			{
				// Unlike SoftwareBugsEvent, this uses the truck's display name instead of separate
				// owner and truck names.
				result = GlobalData.getFormattedString(ResourceIds.event_tribblesDamageNews,
				                                       truck.getDisplayName(), planet.getName(), eaten);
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
		return 51;
	}

	/** {@inheritDoc} */
	@Override
	public String getName2()
	{
		return "Something";
	}
}
