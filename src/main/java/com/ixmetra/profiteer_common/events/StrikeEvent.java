package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * On a strike!<p>
 * Planet-wide strike that reduces supply and stockpiles.<p>
 * 
 */
class StrikeEvent extends PlanetEvent
{
    /** {@inheritDoc} */
    public StrikeEvent(JsonObject json)
    {
        super(json);
    }

    /** {@inheritDoc} */
    public StrikeEvent(DataInputStream dis) throws IOException
    {
        super(dis);
    }

    /**
     * Base constructor.<p>
     */
    public StrikeEvent()
    {}

    /** {@inheritDoc} */
	@Override
	public boolean isAffectedByAmount(Planet planet, int amount)
    {
        // Any amount qualifies; only the planet matters.
        return isEventPlanet(planet);
    }

	/** {@inheritDoc} */
	@Override
	public boolean canRecruit(Planet planet)
    {
        // Recruiting counts as affected only on the striking planet.
        return isEventPlanet(planet);
    }

    /**
     * The event is ready once it is hidden.<p>
     * 
     * {@inheritDoc}
     */
	@Override
	public boolean isReady()
	{
		// Ready as soon as it is hidden, which means once it has happened.
		return isHidden();
	}

	/**
	 * The event is hidden once it has happened.<p>
	 * 
	 * @return True if the event is hidden.
	 */
	@Override
	boolean isHidden()
	{
    	return hasHappened;
	}

    /**
     * Gets news of the event arrival.<p>
     * 
     * @return arrival string
     */
	String getArrivalNews()
	{
		return GlobalData.getFormattedString(ResourceIds.event_strikeArrivalNews, planet.getName());
	}

	/** {@inheritDoc} */
	@Override
	public int getPriority()
	{
		return RawIds.event_strike;
	}

	/** {@inheritDoc} */
	@Override
	public void fillReport(EventReport eventReport)
	{
		// A null report is skipped without error.
		if (eventReport != null)
		{
	        eventReport.setPortraitResource(getPortrait());
		    eventReport.showDialogText(getArrivalNews());
		}
	}

	/** {@inheritDoc} */
    @Override
    String getPendingText()
    {
		return GlobalData.getFormattedString(ResourceIds.event_strikeWarning, planet.getName());
    }

	/** {@inheritDoc} */
    @Override
    String getResultText()
    {
		return GlobalData.getFormattedString(ResourceIds.event_strikeNews, planet.getName());
    }

    /** {@inheritDoc} */
	@Override
    public void onNewTurn()
	{
		for (int i = 0; i < GlobalData.getItemTypeCount(); ++i)
		{
			// reduce supply
			int priceMod = (int) (-20 - 40 * Math.random());
			planet.market.setPending(i, priceMod);

			// cut the stockpile to a tenth
			int stockPile = planet.market.getStock(i);
			// Integer division rounds down, so a stockpile of 9 or less drops to 0; for example,
			// 57 becomes 5.
			planet.market.setStock(i, stockPile / 10);
		}
	}

	/**
	 * Newscaster portrait.<p>
	 * 
	 * @return portrait res id
	 */
	int getPortrait()
	{
		return DrawableIds.portrait_newscaster;
	}

	/** {@inheritDoc} */
	@Override
	public int getEventId()
	{
		return 6;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isBlocking()
	{
	    // Blocking so the player sees the strike before going on.
	    return true;
	}

	/** {@inheritDoc} */
	@Override
	public String getName2()
	{
		return "The whole of planet "+planet.getName()+" is on strike. This was probably a bad time to come here...";
	}
}
