/*
 * A non-blocking truck report that shows the sabotage message from the app resources, with the
 * truck owner's icon as its image. It has no pending or result text, so it appears only as the
 * truck's own message.
 */
package com.ixmetra.profiteer_common.events;

import android.graphics.drawable.Drawable;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Sabotage report for a truck.<p>
 * 
 */
class SabotageEvent2 extends TruckEvent
{
    /** {@inheritDoc} */
    public SabotageEvent2(JsonObject json)
    {
        super(json);
    }
    
    /**
     * Creates the event and advances its turn.<p>
     * 
     * @param truckIndex truck index
     */
    public SabotageEvent2(int truckIndex)
    {
        super(truckIndex);
        // Only this constructor calls advanceTurn. The JSON and stream constructors just hand over
        // to the superclass, so loading a saved event does not advance it here.
        advanceTurn();
    }
    
    /** {@inheritDoc} */
    public SabotageEvent2(DataInputStream dis) throws IOException
    {
        super(dis);
    }

    /** {@inheritDoc} */
    @Override
    int getPortraitId()
    {
        return truck.getOwner().getSize();
    }

    /** {@inheritDoc} */
    @Override
    Drawable getImage()
    {
        // The image is read from the truck's current owner on each call rather than being a fixed
        // drawable.
        return truck.getOwner().getIcon();
    }

    /** {@inheritDoc} */
    @Override
    String getMessage()
    {
    	GlobalData globalData = GlobalData.getInstance();
		// The string is looked up through the singleton's app resources on every call, so none of
		// the text is saved with the event.
		return globalData.getAppResources().getString(ResourceIds.event_sabotageSabotaged);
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
    public boolean isBlocking()
    {
        return false;
    }

	/** {@inheritDoc} */
	@Override
	public int getEventId()
	{
		return 21;
	}

	/** {@inheritDoc} */
	@Override
	public String getName2()
	{
		return "Something";
	}
}
