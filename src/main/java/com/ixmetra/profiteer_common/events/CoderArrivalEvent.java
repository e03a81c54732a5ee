/*
 * Non-blocking truck event whose message is one line picked at random from a string array. Only
 * the chosen index is kept, in coderAction, and it is written to and read from JSON. Both the
 * message and the portrait are looked up again from resources when they are shown.
 */
package com.ixmetra.profiteer_common.events;

import android.content.res.Resources;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.StringResources;
import com.ixmetra.profiteer_common.data.GlobalData;

class CoderArrivalEvent extends TruckEvent {

    /**
     * Index into the news string array, chosen in [0, length) at creation. Storing the index
     * instead of the text lets getMessage re-read it from the current resources.
     */
    private int coderAction;

    @Override
    public void writeJson(JsonObject curData) {
        super.writeJson(curData);
        curData.addProperty("coderAction", coderAction);
    }

	public CoderArrivalEvent(JsonObject data)
    {
        super(data);
        coderAction = data.get("coderAction").getAsInt();
    }
	
	public CoderArrivalEvent() {
	    Resources resources = GlobalData.getInstance().getAppResources();
		coderAction = (int) (Math.random() * resources.getStringArray(StringResources.event_ixmeTraCoderArrivalNews).length);
	}

	@Override
	int getPortraitId() {
		return DrawableIds.portrait_ixmetra;
	}
	
	@Override
	String getMessage()
	{
		// Uses the stored index against the same array, so the saved index must still be inside
		// that array when it is loaded.
		return GlobalData.getInstance().getAppResources().getStringArray(StringResources.event_ixmeTraCoderArrivalNews)[coderAction];
	}

    @Override
    public int getPriority() {
        return RawIds.event_roksoftcoder;
    }

	@Override
	String getResultText() {
		// With both result and pending text null, this event adds nothing to the news.
		return null;
	}

	@Override
	String getPendingText() {
		return null;
	}

	@Override
	public int getEventId() {
		return 45;
	}

	@Override
	public boolean isBlocking() {
		return false;
	}

	@Override
	public String getName2() {
		return "Something";
	}
}
