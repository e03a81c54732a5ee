/*
 * A non-blocking truck report for a warp that puts the truck ahead of other truckers heading to
 * its target planet. Filling the report first uses item 4 from the truck's miscellaneous
 * inventory, passing whether the owner is human, and then runs the standard report. The message
 * and the result text both name the truck's current target planet. The report is always ready and
 * has weight 2.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.ResourceIds;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Warp device triggered during a journey.<p>
 * 
 */
public class WarpEvent extends TruckEvent
{
    /** {@inheritDoc} */
    public WarpEvent(JsonObject json)
    {
        super(json);
    }
    
    /**
     * Creates the event and advances its turn.<p>
     * 
     * @param truckIndex truck index
     */
	public WarpEvent(int truckIndex)
    {
		super(truckIndex);

		// Only the truck-index constructor advances the turn; the JSON and stream constructors
		// hand straight to the superclass.
		advanceTurn();
    }
	
    /** {@inheritDoc} */
    public WarpEvent(DataInputStream dis) throws IOException
    {
        super(dis);
    }
    
	/** {@inheritDoc} */
	@Override
	int getPortraitId()
	{
		return DrawableIds.portrait_mechanicbot;
	}

	/** {@inheritDoc} */
	@Override
    String getMessage()
	{
    	// The message is built by joining two resource strings around the target planet's name.
    	// This needs a target planet at the moment it is shown.
    	return getString(
    			ResourceIds.your_undertaker_device_triggered_during_the_journey_warping_space_and_time_and_catapulting_you_ahead_of_the_other_truckers_that_were_approaching_)
            + truck.getTargetPlanet().getName()
            + getString(ResourceIds._ahead_of_you_);
    }

    /** {@inheritDoc} */
    @Override
    public void fillReport(EventReport eventReport)
    {
    	// The item is used before super.fillReport, on every call, so each fill consumes the use
    	// again.
    	truck.miscellaneous.useItem(4, truck.getOwner().isHuman());
    	
    	super.fillReport(eventReport);
    } 

    /** {@inheritDoc} */
    @Override
	int getWeight()
    {
        // A weight of 2 is higher than the 1 used by the space-port and space-rubber reports.
        return 2;
    }

	/** {@inheritDoc} */
    @Override
    String getResultText()
    {
    	// The format gets the truck's display name first and the target planet's name second.
    	return String.format(getString(ResourceIds._1_s_created_a_warp_in_space_and_time_to_reach_2_s_first_), 
    			truck.getDisplayName(), 
    	        truck.getTargetPlanet().getName());
    }
	
	/** {@inheritDoc} */
	@Override
	public boolean isReady()
	{
		// Always ready, unlike SaleEvent and StrikeEvent, which wait until they are hidden.
		return true;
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
		return 37;
	}

	/** {@inheritDoc} */
	@Override
	public String getName2()
	{
		return "Something";
	}
}
