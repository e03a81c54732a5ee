/*
 * A black-market offer to sabotage rival trucks. The no-argument constructor picks 2 to 4 distinct
 * trucks owned by other players, builds their display names into one string, and rolls success in
 * advance. applyEffects puts the offer to a human through a dialog and SabotageResponse, or lets
 * an AI owner accept on two random rolls. On the following onNewTurn, an accepted, successful
 * sabotage queues a SabotageEvent2 for each target and takes goods and cash from it. A failed one
 * costs the buyer a fine. The outcome fields are kept in JSON and read back from a stream.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.utils.AchievementManager;
import com.ixmetra.profiteer_common.utils.SoundManager;

import java.io.DataInputStream;
import java.io.IOException;

class SabotageEvent extends TruckEvent {

    /**
     * Set by SabotageResponse for a human, or by the AI roll in applyEffects.
     */
    boolean accepted;
    boolean success;
    int[] sabotagedIds;
    int numSabotages;
    int fine;

    /**
     * Static, so it is rolled once when the class initialises. It lies between 3000 and 10000 in
     * steps of 1000 and is the same for every sabotage in the process. It is not saved.
     */
    static final int sabotageCost = (3 + (int) (Math.random() * 8.0)) * 1000;
    /**
     * Targets' names joined for display, stored in JSON under "mNames".
     */
    String targetNames;
    
    @Override
    public void writeJson(JsonObject curData) {
    	super.writeJson(curData);
    	
        curData.addProperty("success", success);
        curData.addProperty("accepted", accepted);

        curData.addProperty("numSabotages", numSabotages);
        // One key per id: sabotageID0, sabotageID1, ...
        for (int i = 0; i < numSabotages; i++)
        {
        	// The reader below rebuilds the array from numSabotages and these same indexed keys.
        	curData.addProperty("sabotageID" + i, sabotagedIds[i]);
        }
        curData.addProperty("mNames", targetNames);
        curData.addProperty("fine", fine);
    }
	
	public SabotageEvent(JsonObject data)
    {
        super(data);
    	
        success = data.get("success").getAsBoolean();
        accepted = data.get("accepted").getAsBoolean();

        numSabotages = data.get("numSabotages").getAsInt();
        sabotagedIds = new int[numSabotages];
        for (int i = 0; i < numSabotages; i++)
        {
        	sabotagedIds[i] = data.get("sabotageID" + i).getAsInt();
        }
        targetNames = data.get("mNames").getAsString();
        
        fine = data.get("fine").getAsInt();
    }
	
	SabotageEvent(DataInputStream in) throws IOException {
		super(in);

        success = in.readBoolean();
        accepted = in.readBoolean();

        numSabotages = in.readInt();
        sabotagedIds = new int[numSabotages];
        for (int i = 0; i < numSabotages; i++)
        {
        	sabotagedIds[i] = in.readInt();
        }
        targetNames = in.readUTF();
        
        fine = in.readInt();
	}
    
	public SabotageEvent() {
		
		// (int)(r*3 + 2) gives 2, 3 or 4.
		numSabotages = (int) ((Math.random() * 3.0) + 2.0); //2-4

		int aliveTrucks = 0;
		for (int t : GlobalData.getInstance().truckTurnOrder)
		{
			if (GlobalData.getTruck(t).getOwner() != truck.getOwner())
			{
				aliveTrucks++;
			}
		}
		
		// Caps the count at the number of eligible trucks, so the selection loop below can finish.
		numSabotages = Math.min(aliveTrucks, numSabotages);
		sabotagedIds = new int[numSabotages];
        // Picks at random and rejects trucks of the same owner and ids already chosen, until
        // enough are collected.
        int count = 0;
        
        // Pick distinct rival trucks at random
        while (count < numSabotages)
        {
        	int selection = (int) (Math.random() * GlobalData.getInstance().truckTurnOrder.size());
        	int truckId = GlobalData.getInstance().truckTurnOrder.get(selection);
        	Truck t = GlobalData.getTruck(truckId);
        	boolean valid = GlobalData.getTruck(truckId).getOwner() != truck.getOwner();
        	
        	if (valid)
        	{
        		for (int i = 0; i < count; i++)
        		{
        			if (sabotagedIds[i] == truckId)
        			{
        				valid = false;
        			}
        		}
        	}
        	if (valid)
        	{
        		sabotagedIds[count] = truckId;
    			if (count == 0)
    			{
        			targetNames = t.getDisplayName();
    			}
    			else if (count == 1)
    			{
    				// Names are prepended. Picking A, B then C gives "A", then "B and A", then "C,
    				// B and A".
    				targetNames = t.getDisplayName() + " " + GlobalData.getResString(ResourceIds.and) + " " + targetNames;
    			}
    			else
    			{
    				targetNames = t.getDisplayName() + ", " + targetNames;
    			}
        		count++;
        	}
        }
        
        // 80% chance of success
        success = Math.random() < 0.8;
    }

	@Override
	int getPortraitId() {
		return DrawableIds.portrait_blackmarketcourier;
	}

	@Override
	String getMessage()
	{
		if (!accepted)
		{
			return null;
		}
		
		if (success)
		{
			return GlobalData.getFormattedString(ResourceIds.event_sabotageSuccess,targetNames);
		}
		else
		{
			return GlobalData.getFormattedString(ResourceIds.event_sabotageFailure,fine);
		}
	}
	
    @Override
    public int getPriority() {
        if (success) return RawIds.event_sabotage2;
        else return RawIds.event_sabotage3;
    }

	@Override
	String getResultText() {
		if (!accepted)
		{
			return null;
		}
		
		if (success)
		{
			return GlobalData.getFormattedString(ResourceIds.event_sabotageSuccessNews,targetNames);
		}
		else
		{
			return GlobalData.getFormattedString(ResourceIds.event_sabotageFailureNews, truck.getOwner().getName());
		}
		
	}

	@Override
	String getPendingText() {
		return null;
	}

	@Override
	public int getEventId() {
		return 20;
	}
	
	@Override
	boolean isHidden()
	{
		// Once an accepted sabotage has happened, the event is hidden.
		return (hasHappened && accepted);
	}
	
	@Override
	boolean canBeUsed()
	{
		return !hasHappened;
	}

	@Override
	public void applyEffects(EventReport er) {
		// Affordability counts cash, credit limit and other assets together.
		int available = truck.getOwner().getCash() + truck.getOwner().getLoanMax();
		int assets = available + truck.getOwner().getAssets();
		// Reset first, so accepted is true only if this call or the dialog accepts.
		accepted = false;

		if (er != null)
        {
	        SoundManager.getInstance().playMusic(RawIds.event_sabotage1);
	        er.setPortraitResource(getPortraitId());
	        
	        if (assets >= sabotageCost)
	        {
	        	er.showDialogText(GlobalData.getFormattedString(ResourceIds.event_sabotage,sabotageCost));
	            
	            er.showCancel();
	            er.setListener(new SabotageResponse(this));
	        }
	        else
	        {
	            // There is no listener on this path, so an unaffordable offer cannot be accepted.
	            er.showDialogText(GlobalData.getFormattedString(ResourceIds.event_sabotageTooExpensive,sabotageCost));
	        }
        }
		else if (Math.random() < truck.getOwner().getType().smugglingChance &&
				Math.random() < truck.getOwner().getType().riskTaking
				&& assets >= sabotageCost)
		{
			accepted = true;
			// The AI pays at once. Otherwise the cost is charged by SabotageResponse when the
			// human accepts.
			truck.getOwner().spend(sabotageCost);
		}
	}

	@Override
    public boolean isHappened()
    {
        return hasHappened;
    }
    
    @Override
    public void onNewTurn()
    {
    	if (accepted && success)
    	{
    		for (int tID : sabotagedIds)
    		{
    			// Skips targets for which getTruck returns null.
    			if (GlobalData.getTruck(tID) != null)
    			{
    				GlobalData.getInstance().eventBus.addEvent(new SabotageEvent2(tID));
    			}
    		}
    	}
		
    	if (accepted)
    	{
    		if (success)
    		{
    			//affect sabotaged trucks
    			for (int tID : sabotagedIds)
    			{
    				Truck t = GlobalData.getTruck(tID);
    				
    				if (t != null)
    				{
    					for (int i = 0; i < GlobalData.getItemTypeCount(); i++)
	    				{
	    					// Each good loses a random share, from none up to just under all of
	    					// it.
	    					t.inventory.remove(i, (int) (t.inventory.getAmount(i) * Math.random()));
	    				}
    					
    					int cashTaken = (int) (Math.random() * t.getOwnerCash());
    					t.subtractCash(cashTaken);
    					
    					if (truck.getOwner().isHuman())
    					{
    						// notify achievement manager
    						AchievementManager.getInstance().onSabotage(GlobalData.getInstance().players.indexOf(t.getOwner()));
    					}
    				}
    			}
    		}
    		else
    		{
    			//Lose cargo
				for (int i = 0; i < GlobalData.getItemTypeCount(); i++)
				{
					// The failure path resets the price of every good in this truck's inventory.
					truck.inventory.resetPrice(i);
				}
				
				// Example: cash 4000, limit 10000, assets 23000 gives 3700. That floors to 3000.
				// The 1000 minimum survives the flooring.
				fine = Math.max(1000,  ((truck.getOwner().getCash() + truck.getOwner().getLoanMax() + truck.getOwner().getAssets())/10));
				fine = (fine / 1000) * 1000;
    			
    			//lose ONE-TENTH of net worth
				int playerCashTaken = Math.min(truck.getOwnerCash(), fine);
				// Whatever cash does not cover is charged through spend. Example: fine 3000 with
				// 2000 cash charges 1000 that way.
				int playerCreditCharge = fine - playerCashTaken;
				
				truck.subtractCash(playerCashTaken);
				truck.getOwner().spend(playerCreditCharge);
    		}
    	}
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
