package com.ixmetra.profiteer_common.garage;

import android.graphics.BitmapFactory;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.text.EventList;
import com.ixmetra.profiteer_common.text.UpgradeType;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;
import com.ixmetra.profiteer_common.tutorial.TutorialSection;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * This is the main screen for the garage. Its primary purpose is to show
 * the truck, and send the user to the mechanic, upgrade store, or ship shop to modify
 * the truck.
 */
public abstract class GarageActivity extends ProfiteerFragment implements View.OnClickListener, View.OnLongClickListener {
	
	/**
	 * May stay null; onClick and updateUpgradeIcons check for null before touching it, and clicks
	 * are matched to it by reference.
	 */
	protected ImageView miscButton;
	protected View purchaseShipButton;

	//View objects representing each item in the player's inventory.
	private TextView truckName;
	private TextView cargoCapacity;
	private TextView speed;
	private TextView fuelCapacity;
	private TextView defences;
	
	//Truck to display data for.
	private Truck truckState;
	
	/**
	 * Parallel arrays in the order engine, cargo, defence, fuel. Index i must line up with
	 * UpgradeType.values[i], truckState.upgrades.levels[i] and the "UPGRADE" value sent in
	 * onClick.
	 */
	private int[] upgradeButtons;
	private int[] upgradeLevels;
	private View iconStrip;
	private View fuelButton;
		
	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup group, Bundle extras) {
		//Track the screen
		GlobalData.trackScreen("Garage Activity");
		
		//Inflate the layout
		View root = super.inflateLayout(inflator, group, LayoutIds.garage_activity);
		
		//Initialize references for all UI elements, and event listeners to respond to user input from them.
		upgradeButtons = new int[] {ViewIds.engineUpgrade, ViewIds.cargoUpgrade, ViewIds.defenceUpgrade, ViewIds.fuelUpgrade };
		upgradeLevels = new int[] {ViewIds.engineLevel, ViewIds.cargoLevel, ViewIds.defenceLevel, ViewIds.fuelLevel };
		for(int i : upgradeButtons)
			root.findViewById(i).setOnClickListener(this);
		//Long-clicking the fuel button refuels the truck to full
		root.findViewById(ViewIds.fuelButton).setOnClickListener(this);
		// A consumed long click stops the normal click, so a long press refuels instead of opening
		// the fuel dialog.
		root.findViewById(ViewIds.fuelButton).setOnLongClickListener(this);
		
		//By default, attach the tutorial hints to the icon strip and fuel slider bar
		iconStrip = root.findViewById(ViewIds.iconStrip);
		fuelButton = root.findViewById(ViewIds.fuelButton);
		// Hints are attached here, while onShow hides them before the tutorial decides which to
		// show.
		TutorialManager.getInstance().centerHint.setView(iconStrip);
		TutorialManager.getInstance().garageHint.setView(fuelButton);
		
		//Get the truck this display activity is representing.
		truckState = GlobalData.getCurrentTruck();
		
		//Set initial text to display in the truck information box
		truckName = (TextView) root.findViewById(ViewIds.Truck);
		cargoCapacity = (TextView) root.findViewById(ViewIds.CargoCapacity);
		speed = (TextView) root.findViewById(ViewIds.Speed);
		fuelCapacity = (TextView) root.findViewById(ViewIds.FuelCapacity);
		defences = (TextView) root.findViewById(ViewIds.Defences);
		
		return root;
	}
	
	/**
	 * Saves prior to leaving.
	 */
	@Override
	public void onHide() {
		// The parent's hide handling runs before the game data is saved.
		super.onHide();
		//Save the game data.
		SaveSlotManager.getInstance().saveGameData(listener);
	}
	
	/**
	 * On Back key, cancel the menu entirely and return to the home screen.
	 */
	@Override
	public boolean handleKey(int keyCode, KeyEvent event) {
		boolean ret;
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			SoundManager.getInstance().playBeep();
			replaceFragment(GlobalData.getHomeClass());
			ret = true;
			break;
		default:
			ret = super.handleKey(keyCode, event);
			break;
		}
		return ret;
	}
	
	/**
	 * Monitors touches on the garage UI buttons.
	 */
	@Override
	public void onClick(View v) {
		// Touches are ignored while paused, so no beep and no navigation.
		if(paused) return;
		SoundManager.getInstance().playBeep();
		int id = v.getId();
		if(id == ViewIds.fuelButton) {
			//Open the fuel slider dialog.
			openFragment(GarageFuelDialog.class);
		}
		else if(id == ViewIds.engineUpgrade) {
			//Open the upgrade menu with the engine selected.
			Bundle b = new Bundle();
			// 0 to 3 follow the order of upgradeButtons, so the upgrade menu opens with the
			// matching item selected.
			b.putInt("UPGRADE", 0);
			replaceFragment(GlobalData.getSettingsClass(), b);
		}
		else if(id == ViewIds.cargoUpgrade) {
			//Open the upgrade menu with the cargo bay selected.
			Bundle b = new Bundle();
			b.putInt("UPGRADE", 1);
			replaceFragment(GlobalData.getSettingsClass(), b);
		}
		else if(id == ViewIds.defenceUpgrade) {
			//Open the upgrade menu with the defences selected.
			Bundle b = new Bundle();
			b.putInt("UPGRADE", 2);
			replaceFragment(GlobalData.getSettingsClass(), b);
		}
		else if(id == ViewIds.fuelUpgrade) {
			//Open the upgrade menu with the fuel cell selected.
			Bundle b = new Bundle();
			b.putInt("UPGRADE", 3);
			replaceFragment(GlobalData.getSettingsClass(), b);
		}
		else if(miscButton != null && v == miscButton) {
			//Open the miscellaneous upgrades dialog
			replaceFragment(GarageMiscellaneousActivity.class);
		}
		else if(purchaseShipButton != null && v == purchaseShipButton) {
			//Open the ship purchase screen
			replaceFragment(GaragePurchaseShipActivity.class);
		}
	}
	
	/**
	 * A long-click will not actually open the fuel dialog, instead it will refuel to
	 * full automatically.
	 */
	@Override
	public boolean onLongClick(View v) {
		// Returns true even while paused, so a long press never falls through to onClick.
		if(paused) return true;
		if(v.getId() == ViewIds.fuelButton) {
			// process returns true when the tutorial takes over this press; then no refuel
			// happens.
			boolean doNothing = TutorialManager.getInstance().process(this, TutorialSection.GARAGELONGPRESS);
			if(!doNothing) {
				SoundManager.getInstance().playBeep();
				truckState.refuelFull();
				updateFuelSlider();
			}
		}
		return true;
	}
	
	@Override
	public void onShow() {
		super.onShow();
		updateFuelSlider();
		
		// Runs on every show, so icons reflect upgrades bought on other screens.
		updateUpgradeIcons();

		//Re-init the truck position window
		layoutTruckWindow();
	
		String cargoString, speedString, fuelString, defencesString;
		
		//If an upgrade has been purchased on the truck, append it's bonus to the base value of that stat, in
		//brackets.
		cargoString = String.valueOf(truckState.getBaseCargo());
		speedString = String.valueOf(truckState.getBaseSpeed());
		fuelString = String.valueOf(truckState.getBaseFuel());
		defencesString = String.valueOf(truckState.getBaseMaintenance());
		
		//Shortcut variables
		int u1 = truckState.getUpgradeCargo();		
		int u2 = truckState.getSpeedUpgrade();
		int u3 = truckState.getFuelUpgrade();
		int u4 = truckState.getMaintenanceUpgrade();
		// A bonus is appended only when non-zero, e.g. base 40 with upgrade 10 shows "40 (+10)".
		if(u1 != 0) cargoString += " (+" + u1 + ")"; 
		if(u2 != 0) speedString += " (+" + u2 + ")";
		if(u3 != 0) fuelString += " (+" + u3 + ")";
		if(u4 != 0) defencesString += " (+" + u4 + ")";
				
		//Update the values in each truck stats slot
		truckName.setText(truckState.getName());
		cargoCapacity.setText(cargoString);
		speed.setText(speedString);
		fuelCapacity.setText(fuelString);
		defences.setText(defencesString);

		// Every hint is hidden first, so only those the tutorial step shows again stay visible.
		TutorialManager.getInstance().centerHint.refresh();
		TutorialManager.getInstance().topCenterHint.refresh();
		TutorialManager.getInstance().garageHint.refresh();
		TutorialManager.getInstance().process(this, TutorialSection.GARAGE);
	}
	
	/**
	 * Update the fuel slider, dependent on how much fuel is remaining in the truck's fuel cell.
	 */
	private void updateFuelSlider() {
		//Grab the fuel slider drawable.
		ImageView fuel = (ImageView) getView().findViewById(ViewIds.fuelSlider);
		ClipDrawable clip = (ClipDrawable) fuel.getDrawable();
		
		//Set the level to a value between 0-10000, where 0 is and empty fuel cell, and 10000 is full.
		int amount = truckState.fuel * 10000 / truckState.getTotalFuel();
		clip.setLevel(amount);
		
		//Show the amount it would cost to fill the fuel slider completely.
		int playerCash = truckState.getOwnerCash();
		// The cost is capped by the player's cash, e.g. refuel cost 500 with 200 cash shows 200.
		// The text is hidden when this is 0.
		int fillAmount = Math.min(truckState.getRefuelAmount(), playerCash);
		TextView sliderText = (TextView)getView().findViewById(ViewIds.costToFill);
		sliderText.setVisibility(fillAmount == 0 ? View.INVISIBLE : View.VISIBLE);
		sliderText.setText(getString(ResourceIds.cost_to_fill_) + String.valueOf(fillAmount) + getString(ResourceIds._ching));
	}
	
	/**
	 * Check the state of each upgrade level, and show it in it's corresponding icon in the
	 * sidebar. If an item has never been bought, there shall be no levels displayed.
	 */
	private void updateUpgradeIcons() {
		//Loop through each upgrade.
		for(int i = 0; i < 4; i++) {
			UpgradeType value = UpgradeType.values[i];
			ImageView v = (ImageView) getView().findViewById(upgradeButtons[i]);
			TextView text = (TextView) getView().findViewById(upgradeLevels[i]);
			
			//Check the level of the current upgrade.
			int level = truckState.upgrades.tracks[i].level;
			
			//If never upgraded, then don't show any upgrade icon
			if(level == -1) {
				v.setImageDrawable(null);
				text.setVisibility(View.INVISIBLE);
			}
			//Otherwise, set the image appropriate to the level of the upgrade
			else {
				text.setVisibility(View.VISIBLE);
				v.setImageResource(value.getLevelValue(level));
				
				// Levels 0 to 2 show no number. Every three levels after that add one, e.g. level
				// 4 shows 2 and level 6 shows 3.
				text.setText(level >= 3 ? Integer.toString((level / 3) + 1) : "");
			}
		}
		
		//If there are any miscellaneous items bought, show those in the icon slot as well.
		TextView miscAmount = (TextView) getView().findViewById(ViewIds.miscCount);
		int count = truckState.miscellaneous.countUsedSlots();
		if(count == 0) {
			if(miscButton != null)
				miscButton.setImageDrawable(null);
			miscAmount.setVisibility(View.INVISIBLE);
		}
		else {
			miscAmount.setVisibility(View.VISIBLE);
			if(miscButton != null) {
				// A count of 1, 2 or 3 picks img[0], img[1] or img[2].
				final int img[] = { DrawableIds.garage_upgrades_misc_pricefixer1, DrawableIds.garage_upgrades_misc_pricefixer2, DrawableIds.garage_upgrades_misc_pricefixer3, };
				miscButton.setImageResource(img[count - 1]);
			}
			miscAmount.setText(Integer.toString(count));
		}
	}
	
	/**
	 * Correctly set the position of the truck's picture in the windows, no matter what image resolution
	 * is used. The image for the truck is a specific size, and the window's are set out with the same
	 * proportions, so changing screen resolution will keep position.
	 */
	private void layoutTruckWindow() {
		//Grab the layout where the truck's picture should be drawn
		LinearLayout root = (LinearLayout)getView().findViewById(ViewIds.truckPositionWindow);

		//Grab image size
		BitmapFactory.Options o = new BitmapFactory.Options();
	    // Only the dimensions are read into outWidth and outHeight; no bitmap is allocated.
	    o.inJustDecodeBounds = true;
    	BitmapFactory.decodeResource(this.getResources(), EventList.getEventImage(truckState.type), o);
	    
	    // The truck's centre point, in the same units as the 854-wide weight sum below.
	    final int xOffset = 490;
	    final int yOffset = 240;
	    
	    //Set x and y position, as based on where the middle of the truck should be, rather than top left.
	    int x = xOffset - o.outWidth / 2;
	    int y = yOffset - o.outHeight / 2;
		
		//Set a spacer above the truck, to hold it at where it should be
		LinearLayout.LayoutParams topWindow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, y);
		LinearLayout topLayout = new LinearLayout(getActivity());
		topLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout.LayoutParams bottomWindow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, o.outHeight);
		LinearLayout bottomParentLayout = new LinearLayout(getActivity());
		bottomParentLayout.setOrientation(LinearLayout.HORIZONTAL);
		//Full width of the window, in layout weight units
		bottomParentLayout.setWeightSum(854.0F);
		
		//Resize to the correct image size
	    LinearLayout.LayoutParams bottomSpacer = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,x);
	    LinearLayout bottomLayout = new LinearLayout(getActivity());
		LinearLayout.LayoutParams bottomRight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,o.outWidth);
	    ImageView truckImage = new ImageView(getActivity());
		// FIT_XY stretches the image to exactly the weighted cell, keeping the proportions set
		// above.
		truckImage.setScaleType(ImageView.ScaleType.FIT_XY);
		truckImage.setImageResource(EventList.getEventImage(truckState.type));
		
		bottomParentLayout.addView(bottomLayout, bottomSpacer);
		bottomParentLayout.addView(truckImage, bottomRight);
		
		// onShow runs on every show, so the old views are cleared before adding to avoid stacking.
		root.removeAllViews();
		root.addView(topLayout, topWindow);
		
		//Place the truck image according to it's size, and origin
		root.addView(bottomParentLayout, bottomWindow);
	}
}
