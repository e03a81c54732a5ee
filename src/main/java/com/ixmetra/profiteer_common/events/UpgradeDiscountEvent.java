/*
 * Reports a discount on upgrades for one truck. The constructor stores the percentage and advances
 * the turn, and the event is always ready, blocking and of zero weight. When the report is filled,
 * a Charmalot on the truck is spent and recorded in charmalot, which getMessage uses to add an
 * extra sentence. Both fields are kept in JSON and stream saves.
 */
package com.ixmetra.profiteer_common.events;

import com.ixmetra.profiteer_common.R;
import com.ixmetra.profiteer_common.data.GlobalData;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Event that puts truck upgrades on sale at a discount.
 */
class UpgradeDiscountEvent extends TruckEvent {

	int discount;
	/**
	 * Stays false until fillReport runs, because the truck-id constructor never sets it.
	 */
	boolean charmalot;
	
	public UpgradeDiscountEvent(int truckId,int discount) {
		super(truckId);
		this.discount = discount;
		this.advanceTurn();
	}

	public UpgradeDiscountEvent(com.google.gson.JsonObject jsonData) {
		super(jsonData);
		this.discount = jsonData.get("discount").getAsInt();
		charmalot = jsonData.get("charmalot").getAsBoolean();
	}


	public UpgradeDiscountEvent(DataInputStream bin) throws IOException {
		super(bin);
		this.discount = bin.readInt();
		this.charmalot = bin.readBoolean();
	}

	@Override
	public void writeJson(com.google.gson.JsonObject ioData) {
		super.writeJson(ioData);
		ioData.addProperty("discount", discount);
		ioData.addProperty("charmalot",charmalot);
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public int getEventId() {
		return 30;
	}

	@Override
	public boolean isBlocking() {
		return true;
	}

	@Override
	public String getName2() {
		return "It's time to bling up those space trucks - upgrades are on sale at "+discount+"% off the normal price.";
	}


	@Override
	public void fillReport(EventReport report) {		
		// uses up the Charmalot (item 6) if the truck carries one
		this.charmalot = truck.miscellaneous.useItem(6, truck.getOwner().isHuman());
		// The flag is updated before the superclass fills the report, so any text built from
		// getMessage already reflects whether a Charmalot was spent.
		super.fillReport(report);
	}

	@Override
	int getPortraitId() {
		return R.drawable.portrait_robotrader;
	}

	@Override
	int getWeight() {
		return 0;
	}

	@Override
	String getMessage() {
		String str = GlobalData.getInstance().getAppResources().getString(R.string.event_upgradeDiscounts, discount);
        if(charmalot) str+=getString(R.string._no_doubt_this_was_largely_due_to_your_charmalot_);
        return str;
	}

	@Override
	String getResultText() {
		return null;
	}

	@Override
	String getPendingText() {
		return null;
	}

	@Override
	public int getPriority() {
		return R.raw.event_upgradediscount;
	}

}
