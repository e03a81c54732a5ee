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
 * Big sale at a planet;<p>
 * Item prices on the planet drop.<p>
 * 
 */
class SaleEvent extends PlanetEvent
{
    /** {@inheritDoc} */
    public SaleEvent(JsonObject json)
    {
        super(json);
    }

    /** {@inheritDoc} */
    public SaleEvent(DataInputStream dis) throws IOException
    {
        super(dis);
    }

    /**
     * Base constructor.
     */
	public SaleEvent()
	{}

    /** {@inheritDoc} */
	@Override
	public boolean canApplyToAmount(Planet planet, int amount)
    {
        // Any amount qualifies; only the planet decides whether the sale applies.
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
		// Ready and hidden are the same state, so the event is done as soon as it has happened.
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
		return GlobalData.getFormattedString(ResourceIds.event_saleArrivalNews, planet.getName());
	}
    
	/** {@inheritDoc} */
	@Override
	public int getPriority()
	{
		return RawIds.event_sale;
	}

	/** {@inheritDoc} */
	@Override
	public void fillReport(EventReport eventReport)
	{
		// A null report is ignored, so callers without a dialog can still run the event.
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
		return GlobalData.getFormattedString(ResourceIds.event_saleWarning, planet.getName());
    }

    /** {@inheritDoc} */
    @Override
    String getResultText()
    {
		return GlobalData.getFormattedString(ResourceIds.event_saleNews, planet.getName());
    }

    /** {@inheritDoc} */
	@Override
    public void onNewTurn()
	{
		for (int i = 0; i < GlobalData.getItemTypeCount(); ++i)
		{
			// Each item type gets its own random cut between -40 and -79; for example,
			// Math.random() 0.5 gives (int)(-60.0) = -60.
			int priceMod = (int) (-40 - 40 * Math.random());
			planet.market.setPriceModifier(i, priceMod);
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
		return 9;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isBlocking()
	{
	    // Blocking, so the player sees the sale before the turn goes on.
	    return true;
	}

	/** {@inheritDoc} */
	@Override
	public String getName2()
	{
		// Reads the planet, so the planet must be set before this is called.
		return "There's a massive sale on the planet "+planet.getName()+". They might as well be giving everything away!";
	}
}
