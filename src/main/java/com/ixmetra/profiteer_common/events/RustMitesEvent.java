/*
 * Describes what rust mites did to one truck. RustMitesSpawner fills outcome, upgrade and delta
 * after construction and then queues the event. outcome selects one of three cases: 0, an upgrade
 * track lost levels; 1, a miscellaneous item was eaten; 2, nothing was left to eat. getMessage
 * covers all three cases for the player, while getResultText makes news only for 0 and 1. All
 * three fields are kept in JSON.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.text.PlanetList;
import com.ixmetra.profiteer_common.text.PlanetRecord;

class RustMitesEvent extends TruckEvent {

	/**
	 * 0 upgrade damaged, 1 item eaten, 2 nothing eaten.
	 */
	int outcome;
	/**
	 * The rolled loss, from 1 to 3. It can exceed the levels actually removed when the track
	 * dropped to 0.
	 */
	int delta;
	/**
	 * For outcome 0 this is an upgrade slot index (0 to 3). For outcome 1 it is the item value
	 * passed to PlanetList.getItem.
	 */
	int upgrade;
	
    @Override
    public void writeJson(JsonObject curData) {
    	super.writeJson(curData);

        curData.addProperty("outcome",outcome);
        curData.addProperty("upgrade",upgrade);
        curData.addProperty("delta", delta);
    }
	
	public RustMitesEvent(JsonObject data)
    {
        super(data);
        
        outcome = data.get("outcome").getAsInt();
        upgrade = data.get("upgrade").getAsInt();
        delta = data.get("delta").getAsInt();
    }
    
	public RustMitesEvent(int truckId)
    {
        super(truckId);  
        advanceTurn();
    }

	@Override
	int getPortraitId() {
		return DrawableIds.portrait_newscaster;
	}
	
	@Override
	String getMessage() {
		String message;
		switch (outcome)
		{
		case 0:		
	        // The order must match the upgrade track indices 0 to 3 that the spawner picks from.
	        String[] upgradeNames = {"engine", "cargo", "defence", "fuel"};
			message = GlobalData.getFormattedString(ResourceIds.event_rustMitesDamageUpgrade, upgradeNames[upgrade], delta);
			break;
		case 1:
			PlanetRecord p = PlanetList.getItem(upgrade);
			message = GlobalData.getFormattedString(ResourceIds.event_rustMitesEatMiscellaneous,p.getName());
			break;
		// Any outcome other than 0 or 1 falls here and uses the hungry text.
		default: //case 2
			message = GlobalData.getResString(ResourceIds.event_rustMitesGoHungry);
			break;
		}
		
		return message;
	}
	
    @Override
    public int getPriority() {
    	// Outcome 2 uses its own raw resource. The other outcomes share one.
    	if (outcome==2) return RawIds.event_rustmitesgohungry;
        return RawIds.event_rustmites;
    }

	@Override
	String getResultText() {
        String result = null;
        
        switch (outcome) {
        	case 0:
    	       String[] upgradeNames = {"engine", "cargo", "defence", "fuel"};
        	   result = GlobalData.getFormattedString(ResourceIds.event_rustMitesDamageUpgradeNews, 
        			   truck.getDisplayName(), upgradeNames[upgrade],delta);
        	   break;
        	case 1:
        		PlanetRecord p = PlanetList.getItem(upgrade);
        		result = GlobalData.getFormattedString(ResourceIds.event_rustMitesEatMiscellaneousNews, 
            			   truck.getDisplayName(),p.getName());
        		break;
        }

        // Null for outcome 2, so a harmless visit makes no news.
        return result;
	}

	@Override
	String getPendingText() {
		return null;
	}

	@Override
	public int getEventId() {
		return 47;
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
