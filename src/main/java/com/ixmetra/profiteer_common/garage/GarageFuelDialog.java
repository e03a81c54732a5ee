package com.ixmetra.profiteer_common.garage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.utils.GUIDialog;

/**
 * This dialog allows the user to enter how large a quantity of fuel they want to buy,
 * and updates the quantities of fuel and cash in the truck accordingly.
 * 
 * It doesn't actually change the amount of fuel or cash right away--it's only when the user
 * clicks confirm that the effect is applied.
 */
public class GarageFuelDialog extends GUIDialog {
							
	//A truck object representing the base state of the truck before the fuel changes were made
	private Truck truckState;
	
	//The working amounts of cash and fuel. They are only applied to the truck when the
	//purchase is confirmed.
	private int cashAmount;
	private int fuelAmount;
	
	/**
	 * Fuel, tank and cash limits are worked out once in onCreate and then used by inflateContent.
	 */
	private int maxAffordableFuel, maxFillableFuel, maxPurchasableFuel;
	
	/*
	 * Assign initial values of dialog, and render a slider based on the amount of fuel the
	 * truck can hold, and can afford.
	 */
	@Override
	public void onCreate(Bundle b) {
		truckState = GlobalData.getCurrentTruck();
		// Working copies start from the truck's current fuel and cash.
		fuelAmount = truckState.fuel;
		cashAmount = truckState.getOwnerCash();
		int availableTankSpace = truckState.getTotalFuel() - fuelAmount;
		int purchasableFuel = truckState.getRefuelAmount();
		
		Planet dock = truckState.getDockedPlanet();
		Company owner = truckState.getOwner();
		
		// A temporary discount of 0 falls back to the permanent one when asking for the docked planet's price.
		int upgrade = owner.tempFuelDiscount == 0 ? owner.permFuelDiscount : owner.tempFuelDiscount;
		// Whole units of fuel the cash can buy. With a fractional price, e.g. 100 / 3.0, this
		// gives 33.
		maxAffordableFuel = (int) Math.floor(cashAmount / dock.getPriceAfterDiscount(upgrade));
		
		//When down, the slider has two scales running concurrently; the bottom scale is fuel used, and the top is tank capacity.
		
		//The tank may have a negative value of free space, in which case it is set to zero here.
		//The slider may also not display more fuel than will fill the tank, even if the player
		//has more cash available to buy with.
		maxFillableFuel = Math.max(0, Math.min(availableTankSpace, maxAffordableFuel));
		
		//The slider never allows spending more than the cost of filling up the tank
		//of the truck, nor more than the player's cash.
		maxPurchasableFuel = Math.min(purchasableFuel, cashAmount);
		
		//Now setup the view
		initWithSlider(b, maxFillableFuel > 0);
	}
	
	@Override
	protected void inflateContent(View v, LayoutInflater inflater) {
		setPortraitResource(DrawableIds.portrait_mechanicbot);

		//In the case that the player can't afford any fuel, cancel the slider entirely. Also, if
		//they can afford fuel, but the tank is already full, and can't fill any further, display some
		//text about it and quit out. Otherwise, ask them if they want to fuel up, or not.
		if(maxFillableFuel == 0) {
			// With nothing fillable there are two cases: no cash for even one unit, or a tank that
			// is already full.
			String mm = null;
			if(maxAffordableFuel == 0)
				mm = getString(ResourceIds.you_can_t_afford_any_fuel);
			else
				mm = getString(ResourceIds.your_truck_s_tank_is_already_full_to_the_brim);
			showDialogText(mm);
		}
		else {
			String b1t = getString(ResourceIds.buy) + "\n" + getString(ResourceIds.max);
			showSlider(maxPurchasableFuel, null, b1t);
			
			showDialogText(getString(ResourceIds.how_many_glugs_of_fuel_are_you_going_to_purchase_));
			
			setSliderTopTexts("0" + getString(ResourceIds._ching), String.valueOf(maxPurchasableFuel) + getString(ResourceIds._ching));
			setSliderBottomTexts(String.valueOf(fuelAmount) + getString(ResourceIds._glugs), String.valueOf(truckState.getTotalFuel()) + getString(ResourceIds._glugs));
		}
	}
	
	void updateTotals() {
		String status = getString(ResourceIds.cash_) + String.valueOf(cashAmount) + getString(ResourceIds.ching);
		String tankCapacity = getString(ResourceIds.fuel_) + String.valueOf(fuelAmount) + getString(ResourceIds._glugs);
		setInfoTexts(status, tankCapacity);
	}

	/**
	 * As progress slider bar, adjust the quantity of fuel updated in the truck's current fuel cell,
	 * and the cash the player would have afterwards.
	 */
	@Override
	protected void onSliderProgress(int progress) {
		 //The progress slider shows the amount of cash spent on fuel; the resulting cash and fuel
		 //are only working values until the purchase is confirmed.
		cashAmount = truckState.getOwnerCash() - progress;
		 Planet dockedPlanet = truckState.getDockedPlanet();
		 Company owner = truckState.getOwner();
		 float currentFuel = truckState.fuel;
		 
		 int upgrade = owner.tempFuelDiscount == 0 ? owner.permFuelDiscount : owner.tempFuelDiscount;
		 // Spent cash is turned into fuel added to the current amount and capped at the tank size,
		 // e.g. 30 spent at 3.0 each on 50 fuel gives 60.
		 fuelAmount = Math.min((int)Math.floor(progress / dockedPlanet.getPriceAfterDiscount(upgrade) + currentFuel), truckState.getTotalFuel());
		 
		 updateTotals();
	}

	/*
	 * Move the slider to its maximum value.
	 */
	@Override
	protected void onBackPressed() {
		// Back moves the slider to its maximum; it does not close the dialog.
		setSliderProgress(getSliderMax());
	}
	
	/**
	 * Apply the purchased fuel and the remaining cash to the truck, and close the dialog.
	 */
	@Override
	protected void onCancelled() {
		// Closing the dialog commits the working cash and fuel to the truck, whatever the slider
		// was left at.
		truckState.setOwnerCash(cashAmount);
		truckState.fuel = fuelAmount;
		super.onCancelled();
	}
}
