/*
 * Warns that rust mites are at a planet. On each new turn, each truck targeting the planet has a
 * 70% chance of being struck. For a struck truck, the spawner lists every upgrade track with a
 * level above 0 by its index. It then adds one entry of 4 for each used miscellaneous slot, and
 * picks one entry uniformly. The pick either clears an item or lowers a track by 1 to 3 levels,
 * and a RustMitesEvent recording the result is queued.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;

import java.util.ArrayList;
import java.util.List;

class RustMitesSpawner extends PlanetEvent {

    public RustMitesSpawner() {
    	super();
    }
    
    public RustMitesSpawner(JsonObject data) {
        super(data);
    }

    @Override
    public boolean isAffectedBy(Planet p) {
        return isEventPlanet(p);
    }

    @Override
    String getPendingText() {
        // Needs planet to be set, because its name fills the warning text.
        return GlobalData.getFormattedString(ResourceIds.event_rustMitesWarning, planet.getName());
    }

    @Override
    String getResultText() {
        return null;
    }
    
    @Override
    public void onNewTurn()
    {
    	for (int i : GlobalData.getInstance().truckTurnOrder)
    	{
    		Truck t = GlobalData.getTruck(i);
    		
    		// Make sure truck is still ON the planet:
    		if (t.getTargetPlanet() != this.planet)
    		{
    			continue;
    		}
    		
    		// 70% chance rust mites strike
    		if (!(Math.random() < 0.7f))
    		{
    			continue;
    		}
    		
    		RustMitesEvent a = new RustMitesEvent(i);
    		// Construct list of non-empty upgrades / slots
    		List<Integer> available = new ArrayList<Integer>(5);
    		for (int u=0;u<4;u++)
    		{
    			if (t.upgrades.tracks[u].level > 0)
    			{
    				available.add(u);
    			}
    		}
    		
    		// Construct list of miscellaneous slots
    		for (int m=0;m<t.miscellaneous.getMaxSlots();m++)
    		{
    			if (t.miscellaneous.isSlotUsed(m))
    			{
    				// Each used slot adds its own entry, so more items make item loss more likely.
    				available.add(4);
    			}
    		}
    		
    		if (available.size() > 0)
    		{
        		int targetUpgrade = available.get((int) (Math.random() * available.size()));   		
        		
        		if (targetUpgrade >= 4)
        		{
        			int targetSlot = -1;
        			boolean empty = false;
        			// Retries random slots until it hits a used one; empty here holds whether the
        			// slot is used. The loop ends because a 4 is only listed when at least one
        			// slot is used.
        			while (!empty){
        				targetSlot = (int) (Math.random() * t.miscellaneous.getMaxSlots());
        				empty = t.miscellaneous.isSlotUsed(targetSlot);
        			}
        			
        			// remove miscellaneous item
        			a.outcome = 1;
        			// The item id is read before the slot is cleared, because clearing empties it.
        			a.upgrade = t.miscellaneous.getSlotItemId(targetSlot);
        			t.miscellaneous.clearSlot(targetSlot);
        		}
        		else
        		{
        			int amount = 1 + (int)(Math.random()*3);
        			// Clamped at 0. Example: level 2 with amount 3 becomes 0.
        			int newlevel = Math.max(0, t.upgrades.tracks[targetUpgrade].level - amount);
        			t.upgrades.tracks[targetUpgrade].setLevel(newlevel);
        			a.outcome = 0; 
        			a.upgrade = targetUpgrade;
        			a.delta = amount;
        		}
    		}
    		else
    		{
    			// Nothing left to eat
    			a.outcome = 2;
    		}
    		
    		// Queued in every outcome, including when nothing was eaten.
    		GlobalData.getInstance().eventBus.addEvent(a);
    	}
    }

    @Override
    public int getEventId() {
        return 46;
    }
}
