/*
 * Offers a truck's owner a spin of a Wheel of Fortune and applies the outcome. fillReport either
 * shows a dialog whose retry handler calls spin or, with no report, spins with the owner type's
 * riskTaking as the probability. spin rolls a win, nothing or loss band, applies the outcome to
 * the truck and records it in prize and amount, which getName2 and getResultText turn into text. A
 * non-zero prize removes the event from the bus.
 */
package com.ixmetra.profiteer_common.events;

import com.ixmetra.profiteer_common.R;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.ItemSlots;
import com.ixmetra.profiteer_common.data.UpgradeTrack;
import com.ixmetra.profiteer_common.utils.SoundManager;

import java.io.DataInputStream;
import java.io.IOException;

class WheelOfFortuneEvent extends TruckEvent {

	/**
	 * Holds the outcome, from 1 to 7; 0 means no spin has produced a result yet.
	 */
	int prize;
	/**
	 * Its meaning depends on prize: glugs of fuel, Ching, an upgrade track index, or the value
	 * addItem returned for a won item.
	 */
	int amount;
	boolean luckyCharm;
	
	public WheelOfFortuneEvent(int truckId) {
		super(truckId);
		this.advanceTurn();
		this.prize = 0;
		this.amount = 0;
		// item 7 is the lucky charm
		this.luckyCharm = truck.miscellaneous.hasItem(7);
	}

	public WheelOfFortuneEvent(com.google.gson.JsonObject jsonData) {
		super(jsonData);
		this.prize = jsonData.get("prize").getAsInt();
		this.amount = jsonData.get("amount").getAsInt();
		this.luckyCharm = jsonData.get("luckyCharm").getAsBoolean();
	}

	public WheelOfFortuneEvent(DataInputStream bin) throws IOException {
		super(bin);
		this.prize = bin.readInt();
		this.amount = bin.readInt();
		this.luckyCharm = bin.readBoolean();
	}

	@Override
	public void writeJson(com.google.gson.JsonObject ioData) {
		super.writeJson(ioData);
		ioData.addProperty("prize", prize);
		ioData.addProperty("amount", amount);
		ioData.addProperty("luckyCharm", luckyCharm);
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public int getEventId() {
		return 34;
	}

	@Override
	public boolean isBlocking() {
		return true;
	}

	@Override
	public String getName2() {
		switch(this.prize){
		case 1: return truck.getOwner().getName()+" has won a full tank of fuel by playing the Wheel of Fortune!";
		case 2: return truck.getOwner().getName()+" has won "+this.amount+" Ching by playing the Wheel of Fortune!";
		case 3: return "Unbelievable! "+truck.getOwner().getName()+" has won a free "+getString(new int[]{R.string.engine,R.string.cargo,R.string.defence,R.string.fuel}[this.amount])+" upgrade for his "+truck.getName();
		case 4: return "It looks like "+truck.getOwner().getName()+" shouldn't have gambled on the Wheel of Fortune. "+(truck.getOwner().isMale()?"He":"She")+"'s lost all of the fuel from "+(truck.getOwner().isMale()?"his":"her")+" "+truck.getName();
		case 5: return truck.getOwner().getName()+" just lost "+this.amount+" Ching on the Wheel of Fortune.";
		case 6: return "Oh, this can't be good. "+truck.getOwner().getName()+" just got the booby prize on the Wheel of Fortune. "+(truck.getOwner().isMale()?"He":"She")+"'s going to be propelled through a synthetic wormhole!";
		case 7: return "Oh my luck stars, a "+truck.miscellaneous.getItemName(this.amount)+". I've only gone and won a "+truck.miscellaneous.getItemName(this.amount)+"!";
		}
		return truck.getOwner().getName()+" is scratching "+(truck.getOwner().isMale()?"his":"her")+" head and wondering whether or not to spin the Wheel of Fortune!";
	}

	@Override
	int getPortraitId() {
		return R.drawable.portrait_blackmarketguy;
	}

	@Override
	int getWeight() {
		return 0;
	}

	@Override
	String getMessage() {
		return null;
	}

	void spin(EventReport report){
		UpgradeTrack[] upgradeTracks = truck.upgrades.tracks;
		// allMaxed is true when no track can rise one more level, so the random track search below
		// only runs when some track qualifies.
		boolean allMaxed = true;
		for(UpgradeTrack track: upgradeTracks){
			if(track.canUpgrade(track.level+1)) allMaxed=false;
		}

		float j = (float) Math.random();
		// The charm shifts j from [0,1) to [-0.3,0.7). Wins grow from 40% to 70%, nothing stays at
		// 30%, and losses above 0.7 can no longer occur.
		if(luckyCharm) j-=0.3f;
		//an AI spinning the wheel never gets the "nothing happens" result
		if(!truck.getOwner().isHuman()){
			// Re-rolling the 0.4–0.7 band means an AI without the charm wins 4 spins in 7 and
			// loses 3 in 7, while with the charm it always wins.
			while(j>=0.4f && j<=0.7f){
				j = (float) Math.random();
				if(luckyCharm) j-=0.3f;
			}
		}

		if(j<0.4f){//would get some prize
			float k = (float) Math.random();
			int l;
			// k picks the prize: above 0.9 an item, above 0.75 an upgrade, above 0.4 cash, and
			// otherwise fuel. If the item checks fail at k > 0.9, the roll falls through to the
			// upgrade test, and maxed tracks fall through to cash.
			if(k>0.9f && truck.miscellaneous.findFreeSlot()!=-1 && ItemSlots.getItemListSize()>0){
				//Jackpot! Get a random free item
				l = -1;
				// Draws list indices until one names an item the truck lacks. The index goes to
				// addItem, and its return value is kept in amount for getItemName.
				while(l==-1){
					l = (int) (Math.random()*ItemSlots.getItemListSize());
					if(truck.miscellaneous.hasItem(ItemSlots.getItemList().get(l))) l=-1;
				}
				this.amount = truck.miscellaneous.addItem(l);
				if(report!=null) report.startTextAnimation(GlobalData.getFormattedString(R.string.event_wheelSuccess4, truck.miscellaneous.getItemName(this.amount),truck.getName()));
				prize = 7;
			} else if(k>0.75f && !allMaxed){
				//Upgrade!
				l = -1;
				while(l==-1){
					l = (int) (Math.random()*upgradeTracks.length);
					if(!upgradeTracks[l].canUpgrade(upgradeTracks[l].level+1)) l=-1;
				}
				amount = l;
				upgradeTracks[l].setLevel(upgradeTracks[l].level+1);
				if(report!=null) report.startTextAnimation(GlobalData.getFormattedString(R.string.event_wheelSuccess3, getString(new int[]{R.string.engine,R.string.cargo,R.string.defence,R.string.fuel}[amount])));
				prize = 3;
			} else if(k>0.4f){
				//Credits!
				amount = ((int)(Math.random()*41))*100+1000;
				truck.addCash(amount);
				if(report!=null) report.startTextAnimation(GlobalData.getFormattedString(R.string.event_wheelSuccess2, amount));
				prize = 2;
			} else {
				//Fuel
				amount = truck.getTotalFuel()-truck.fuel;
				truck.fuel = truck.getTotalFuel();
				if(report!=null) report.startTextAnimation(GlobalData.getFormattedString(R.string.event_wheelSuccess1, amount));
				prize = 1;
			}			
		} else if(j>0.7f){
			float k = (float) Math.random();
			// With an empty tank, the fuel loss is skipped and this k leads to the cash loss
			// instead.
			if(k<0.4f && truck.fuel!=0){
				//Lose all fuel
				amount = truck.fuel;
				truck.fuel = 0;
				if(report!=null) report.startTextAnimation(GlobalData.getFormattedString(R.string.event_wheelFailure1, amount));					
				prize = 4;
			} else if(k<0.75f){
				//Lose cash
				amount = ((int)(Math.random()*41))*100+1000;
				// The loss uses the same 1000–5000 range as the cash win but is charged through
				// borrow rather than taken from cash.
				truck.getOwner().borrow(amount);
				if(report!=null) report.startTextAnimation(GlobalData.getFormattedString(R.string.event_wheelFailure2, amount));
				prize = 5;
			} else {
				//Booby prize! Directive Wormhole
				GlobalData.getInstance().eventBus.addEvent(new WormholeEvent(getTruckId()));
				if(report!=null) report.startTextAnimation(GlobalData.getResString(R.string.event_wheelFailure3));		
				prize = 6;
			}
		} else if(report!=null){//try again!
			report.startTextAnimation(GlobalData.getResString(R.string.event_wheelNothing));	
			report.showCancel();
			report.setListener(new WheelOfFortuneOutcomeHandler(this));
		}

		if(luckyCharm) truck.miscellaneous.useItem(7,truck.getOwner().isHuman());
		// Only a settled outcome ends the event; a nothing result keeps it alive for another spin.
		if(prize != 0)GlobalData.getInstance().eventBus.remove(this);		
	}

	@Override
	public void fillReport(EventReport report) {
		if(report != null){
			SoundManager.getInstance().playMusic(R.raw.event_wheeloffortune);
			report.setPortraitResource(getPortraitId());
			report.showDialogText(GlobalData.getResString(R.string.event_wheelOfFortune));
			report.showCancel();
			report.setListener(new WheelOfFortuneRetryHandler(this));
		} else if(Math.random() < truck.getOwner().getType().riskTaking) spin(null);
	}

	@Override
	String getResultText() {

		String s = null;
		// Each case formats amount with the meaning set by its prize, and prize 0 leaves s null.
		switch(prize){
		case 1: //full tank of fuel
			s = String.format(getString(R.string._1_s_played_the_wheel_of_fortune_at_vlern_and_won_2_d_glugs_of_free_fuel_),truck.getOwner().getName(),amount);
			break;
		case 2: //gained ching
			s = String.format(getString(R.string._1_s_played_the_wheel_of_fortune_at_vlern_and_won_2_d_ching_),truck.getOwner().getName(),amount);
			break;
		case 3: //upgraded
			s = String.format(getString(R.string._1_s_played_the_wheel_of_fortune_at_vlern_and_won_a_free_2_s_upgrade_),truck.getOwner().getName(),getString(new int[]{R.string.engine,R.string.cargo,R.string.defence,R.string.fuel}[amount]));
			break;
		case 4: //lost fuel
			s = String.format(getString(R.string._1_s_played_the_wheel_of_fortune_at_vlern_and_lost_all_2_d_glugs_of_fuel_from_his_ship_),truck.getOwner().getName(),amount);
			break;
		case 5: //lost ching
			s = String.format(getString(R.string._1_s_played_the_wheel_of_fortune_at_vlern_and_lost_2_d_ching_),truck.getOwner().getName(),amount);
			break;
		case 6: //created synthetic wormhole
			s = String.format(getString(R.string._1_s_played_the_wheel_of_fortune_at_vlern_and_got_the_booby_prize_of_a_sythetic_wormhole_being_created_to_make_his_next_destination_unknown_),truck.getOwner().getName());
			break;
		case 7: //won bonus item
			s = String.format(getString(R.string._1_s_played_the_wheel_of_fortune_at_vlern_and_won_a_main_prize_he_got_himself_a_free_2_s_for_his_truck_),truck.getOwner().getName(),truck.miscellaneous.getItemName(this.amount));
			break;
		}

		return s;
	}

	@Override
	String getPendingText() {

		return null;
	}

}
