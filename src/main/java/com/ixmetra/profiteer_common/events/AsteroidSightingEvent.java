/*
 * Reports an asteroid field at one planet and, on each new turn, settles its effect on every truck
 * whose target planet is that planet. Each such truck gets a new AsteroidEvent queued on the event
 * bus first and filled in afterwards, so the queued object still receives the outcome. If the
 * truck can use item 0, the field pays out instead of doing harm. Otherwise each good is cut by a
 * share scaled by truck maintenance.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;

import java.io.DataInputStream;
import java.io.IOException;

class AsteroidSightingEvent extends PlanetEvent {

    public AsteroidSightingEvent(JsonObject data) {
        super(data);
    }

    public AsteroidSightingEvent() {
        super();
    }
    
    public AsteroidSightingEvent(DataInputStream in) throws IOException {
        super(in);
    }

    @Override
    public boolean isAffectedBy(Planet p) {
        return isEventPlanet(p);
    }

    @Override
    String getPendingText() {
        // Needs planet to be set, because its name fills the warning text.
        return GlobalData.getFormattedString(ResourceIds.event_asteroidSighting, planet.getName());
    }

    @Override
    String getResultText() {
        // No news item comes from the sighting itself; results are reported through the
        // AsteroidEvents it queues.
        return null;
    } 
    
    @Override
    public void onNewTurn()
    {
    	for (int i : GlobalData.getInstance().truckTurnOrder)
    	{
    		Truck t = GlobalData.getTruck(i);
    		
    		if (t.getTargetPlanet() == this.planet)
    		{
    			AsteroidEvent a = new AsteroidEvent(i, this.planet);
    			GlobalData.getInstance().eventBus.addEvent(a);
    			
    			a.miningLaser = false;
    			
    			// A mining laser turns the asteroid field into profit instead of losses
    			if (a.truck.miscellaneous.useItem(0, a.truck.getOwner().isHuman()))
    			{
    				a.miningLaser = true;
    				// The random factor lies in [10, 81), so the profit is truncated to a value
    				// from 1000 to 8099.
    				a.miningProfit = (int)((10.0 + (Math.random() * 71.0)) * 100.0);
    				a.truck.getOwner().earn(a.miningProfit);
    				continue;
    			}
    			
	            float efficiency = 100;
	            // Maintenance of 100 or more gives efficiency 0, so nothing is lost. For example,
	            // maintenance 30 gives efficiency 70.
	            efficiency -= Math.min(100, a.truck.getTotalMaintenance());
	            a.goodsLost = 0;
	            
	            // Lose between half and all of each good, scaled by efficiency
	            for (int k = 0; k < GlobalData.getItemTypeCount(); k++)
	            {
	            	// Example: 20 units, factor 0.75, efficiency 70 gives 0.75*20*70/100 = 10.5,
	            	// which truncates to 10 units removed.
	            	int gl = (int)((0.5 + Math.random() / 2.0) * a.truck.inventory.getAmount(k) * efficiency / 100.0);
	            	
	            	a.goodsLost += gl;
	            	a.truck.inventory.remove(k, gl);
			    }
    		}
    	}
    }
    
    @Override
    public int getEventId() {
        return 1;
    }

}
