/*
 * Listener for the sabotage offer dialog. isMet accepts: it marks the event accepted, charges
 * sabotageCost to the truck owner and shows the accepted text. isMetBy declines and shows the
 * declined text. Both hide cancel, detach the listener and return true.
 */
package com.ixmetra.profiteer_common.events;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

class SabotageResponse implements EventCondition 
{
	final SabotageEvent sabotage;

	SabotageResponse(SabotageEvent sabotage) {
		this.sabotage = sabotage;
	}

	@Override
	public boolean isMet(EventReport er) {
		sabotage.accepted = true;
		sabotage.truck.getOwner().spend(SabotageEvent.sabotageCost);

		er.hideCancel();
		er.startTextAnimation(GlobalData.getResString(ResourceIds.event_sabotageAccepted));
		er.setListener(null);
		
		return true;
	}

	@Override
	public boolean isMetBy(EventReport er) {
		er.hideCancel();      		
		er.startTextAnimation(GlobalData.getResString(ResourceIds.event_sabotageDeclined));
    	er.setListener(null);
    	
		return true;
	}
}
