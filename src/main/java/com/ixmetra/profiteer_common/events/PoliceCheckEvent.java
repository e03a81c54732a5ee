/*
 * Runs a police crackdown at one planet. Each new turn, every truck heading there is checked with
 * probability checkFrequency, and trucks carrying category-2 goods get a PoliceCaughtEvent queued
 * on the event bus. Unless the truck evades, its illegal cargo (or all cargo) is cleared through
 * resetPrice, and a fine is taken from cash with any shortfall borrowed. Caught trucks without
 * item 1 are gathered into names and numCaught, which getResultText turns into a news line.
 */
package com.ixmetra.profiteer_common.events;

import com.ixmetra.profiteer_common.R;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.text.PlanetInfo;

import java.io.DataInputStream;
import java.io.IOException;

class PoliceCheckEvent extends PlanetEvent {

	private boolean warning;
	private float checkFrequency;	
	private int numCaught;
	private String names;
	

	@Override
	public void writeJson(com.google.gson.JsonObject ioData){
		super.writeJson(ioData);
		ioData.addProperty("warning",warning);
		ioData.addProperty("checkFrequency",checkFrequency);
		ioData.addProperty("numCaught", numCaught);
		ioData.addProperty("names", names);
	}
	
	public PoliceCheckEvent(com.google.gson.JsonObject jsonData){
		super(jsonData);
		this.warning = jsonData.get("warning").getAsBoolean();
		this.checkFrequency = jsonData.get("checkFrequency").getAsFloat();
		this.numCaught = jsonData.get("numCaught").getAsInt();
		this.names = jsonData.get("names").getAsString();
	}
	
	PoliceCheckEvent(DataInputStream bin) throws IOException {
		super(bin);
		this.warning = bin.readBoolean();
		this.checkFrequency = bin.readFloat();
		this.numCaught = bin.readInt();
		this.names = bin.readUTF();
	}

	public PoliceCheckEvent(Planet planet, float frequency) {
		super();
		this.planet = planet;
		// Frequencies above 0.5 announce the check through getPendingText, and they give a news
		// line even when no one is caught.
		this.warning = frequency>0.5f;
		this.checkFrequency = frequency;
		this.names = "";
		this.numCaught = 0;
	}

	@Override
	public boolean canApplyTo(Planet planet){
		// Only the event planet is affected, and only while more than one in five arrivals are
		// checked.
		return isEventPlanet(planet) && checkFrequency>0.2f;
	}


	@Override
	public boolean canTrade(Planet planet) {
		return isEventPlanet(planet) && checkFrequency>0.2f;
	}


	@Override
	String getPendingText() {
		return warning? GlobalData.getFormattedString(R.string.event_policeCheckWarning,planet.getName()) : null;
	}

	@Override
	String getResultText() {
		return numCaught>0? GlobalData.getFormattedString(R.string.event_policeCheckNews,planet.getName(),names)
				: warning? GlobalData.getFormattedString(R.string.event_policeCheckNews2,planet.getName()) : null;
	}

	@Override
	public void onNewTurn() {
		for(int id:GlobalData.getInstance().truckTurnOrder){
			Truck truck = GlobalData.getTruck(id);
			if(truck.getTargetPlanet()==planet && Math.random() < checkFrequency){

				// a value of 2 marks illegal goods
				boolean caughtRed = false;
				for(int ip=0;ip < GlobalData.getItemTypeCount();ip++){
					if(truck.inventory.getAmount(ip)>0 && PlanetInfo.getCategoryAt(ip)==2){
						caughtRed = true;
					}
				}

				if(caughtRed){

					// The caught event decides for itself whether all goods are seized and whether
					// item 1 let the truck evade; both are read below.
					PoliceCaughtEvent pc = new PoliceCaughtEvent(id);
					
					GlobalData.getInstance().eventBus.addEvent(pc);

					if(!pc.evaded){

						for(int ip=0;ip < GlobalData.getItemTypeCount();ip++){
							if(PlanetInfo.getCategoryAt(ip)==2 || pc.seizeAllGoods) pc.truck.inventory.resetPrice(ip);
						}

						// The fine is a tenth of cash plus assets plus debt, rounded down to a
						// whole thousand and never below 1000. For example, 20000 cash and 35000
						// assets with no debt give 55000/10 = 5500, which rounds down to 5000.
						pc.fine = Math.max(1000, ((pc.truck.getOwner().getCash()+pc.truck.getOwner().getAssets()+pc.truck.getOwner().getDebt())/10/1000)*1000);
						
						// The part of the fine paid from cash is capped at the truck owner's cash.
						// The rest is added to the debt as extraDebt.
						int seizedCash = Math.min(pc.truck.getOwnerCash(), pc.fine);

						// For example, a 5000 fine against 3000 cash takes all 3000 and borrows
						// the other 2000.
						int extraDebt = pc.fine-seizedCash;
						
						pc.truck.subtractCash(seizedCash);
						
						pc.truck.getOwner().borrow(extraDebt);
					}
					
					

					// item 1 keeps the truck out of the news
					if(!truck.miscellaneous.hasItem(1)){
						if(numCaught == 0){
							// Names are prepended, so trucks A, B and C give "C, B and A". Trucks
							// that evaded are still listed.
							names = truck.getDisplayName();
						} else if(numCaught == 1){
							names = truck.getDisplayName()+" "+GlobalData.getResString(R.string.and)+" "+names;
						} else {
							names = truck.getDisplayName()+", "+names;
						}
						numCaught++;					
					}
				}
			}
		}
	}




	@Override
	public int getEventId() {
		return 17;
	}


}
