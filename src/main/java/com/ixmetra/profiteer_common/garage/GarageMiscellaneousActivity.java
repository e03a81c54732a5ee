package com.ixmetra.profiteer_common.garage;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.StringResources;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.ItemSlots;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.text.PlanetList;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;
import com.ixmetra.profiteer_common.tutorial.TutorialSection;
import com.ixmetra.profiteer_common.utils.AutoScrollView;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SoundManager;

public class GarageMiscellaneousActivity extends ProfiteerFragment {
	//The current game data; needed to adjust game cash when upgrading, and to add/remove upgrades.
	Truck truckState;
	
	//Individual displays for different aspects of data (cash, descriptions and images of
	//selected items, etc)
	TextView cashText;
	TextView titleText;
	TextView descriptionText;
	TextView costText;

	ImageButton buyButton;
	ImageButton sellButton;
	
	//Manages the truck's miscellaneous upgrade slots, their current states, and their prices.
	ItemSlots upgradeList;
	
	//The description text view may be larger than it's view is, so autoscroll in the case that a press was held on an item
	//long enough to make it scroll.
	AutoScrollView scrollView;
	
	//Graphics used to mark the selected upgrade in the list of available upgrades, and which item in the
	//player's owned slots is currently selected.
	ImageView selectionMarker;
	ImageView itemMarker;
	
	//Button presses are registered by these gui objects.
	RelativeLayout[] upgradeSlotRow;
	RelativeLayout[] cargoSlotGrid;
	
	//The slot index that the selection marker is floating over
	int markerSlot;
	
	//The index of the upgrade slot currently selected.
	int selectedIndex;
	
	//Animates the roll when an upgrade is bought.
	CountdownHandler rollAnimator = new CountdownHandler(this);
	
	@Override
	public void onCreate(Bundle extras) {
		super.onCreate(extras);
	}
	
	/**
	 * Initialize the GUI for the upgrade layout.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle extras) {
		//Track the screen
		GlobalData.trackScreen("Garage Miscellaneous Activity");
		
		View root = super.inflateLayout(inflater, group, LayoutIds.garage_upgrade_activity);
		
		//Grab the truck state out of the globals.
		truckState = GlobalData.getCurrentTruck();
		
		//Initialize info text boxes; cash, and an item's description, and it's cost.
		cashText = (TextView) root.findViewById(ViewIds.cash);
		titleText = (TextView)root.findViewById(ViewIds.title);
		descriptionText = (TextView)root.findViewById(ViewIds.description);
		costText = (TextView)root.findViewById(ViewIds.cost);
		
		//Buy and sell buttons
		buyButton = (ImageButton)root.findViewById(ViewIds.buy);
		sellButton = (ImageButton)root.findViewById(ViewIds.sell);
		
		//Scroll view used to auto-scroll description text
		scrollView = (AutoScrollView)root.findViewById(ViewIds.scrollView1);
		
		//Get reference to truck's miscellaneous upgrades
		upgradeList = truckState.miscellaneous;

		//Stop any roll animation
		rollAnimator.running = false;
		
		//The upgrades image will never be hit in this layout, and this upgrade view can just be hidden.
		root.findViewById(ViewIds.upgradeLocked).setVisibility(View.INVISIBLE);
		// Only the misc slot grid is used here, so the single-upgrade views are hidden. GONE also
		// frees the picture's space.
		root.findViewById(ViewIds.upgrade).setVisibility(View.INVISIBLE);
		root.findViewById(ViewIds.itemPic).setVisibility(View.GONE);
		
		//Create clickable slot grid.
		buildSlotGrid(root);
		
		// Must come after buildSlotGrid, which creates the markers and slot layouts that
		// selectSlot uses.
		refreshSelection(0);
		
		return root;
	}
	
	/**
	 * Saves prior to leaving.
	 */
	@Override
	public void onHide() {
		super.onHide();
		//Save the game data.
		SaveSlotManager.getInstance().saveGameData(listener);
	}
	
	/**
	 * Check the tutorial data, and launch what buttons/items should be highlighted, and the instructions that
	 * go with them.
	 */
	@Override
	public void onShow() {
		super.onShow();
		TutorialManager.getInstance().process(this, TutorialSection.UPGRADE);
	}
	
	/**
	 * On back key, leave the miscellaneous upgrades screen.
	 */
	@Override
	public boolean handleKey(int keyCode, KeyEvent event) {
		boolean ret;
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			SoundManager.getInstance().playBeep();
			replaceFragment(GlobalData.getGameClass());
			ret = true;
			break;
		default:
			ret = super.handleKey(keyCode, event);
			break;
		}
		return ret;
	}
	
	/**
	 * Populate a single slot in the player owned list with it's image, or draw the empty icon
	 * is that slot was not currently taken up.
	 */
	void populateOwnedSlot(int slot) {
		ImageView image = new ImageView(getActivity());
		// A fresh image is added on each call, stacked over any earlier one in the slot.
		image.setImageResource(upgradeList.isSlotUsed(slot) ? upgradeList.getItemImage(slot) : DrawableIds.garage_upgrades_misc_empty);
		image.setPadding(4, 4, 4, 4);
		upgradeSlotRow[slot].addView(image);
	}
	
	/**
	 * Populate a single slot in the list of available upgrades with it's image.
	 */
	private void populateUnownedSlot(int slot) {
		ImageView image = new ImageView(getActivity());
		// Available slot n shows the image of the nth entry in the item list.
		image.setImageResource(PlanetList.getItem(ItemSlots.getItemList().get(slot)).getImage());
		image.setPadding(4, 4, 4, 4);
		cargoSlotGrid[slot].addView(image);
	}
	
	/**
	 * Sell the item selected by the player, and empty its slot.
	 */
	final void sellSelected() {
		final Planet dock = truckState.getDockedPlanet();
		// The sell price is read before the slot is cleared, since clearing removes the item it is
		// based on.
		int sellPrice = upgradeList.getSellPrice(selectedIndex, dock.upgradeDiscount);
		
		truckState.addCash(sellPrice);
		upgradeList.clearSlot(selectedIndex);
		populateOwnedSlot(selectedIndex);

		refreshSelection(selectedIndex);
	}

	/**
	 * Pick a random upgrade that isn't owned yet for the selected slot, start the roll
	 * animation, and charge the purchase price.
	 */
	final void rollUpgrade() {
		int roll = 0;
		int index = -1;
		while(index == -1) {
			// The roll is size × 2 or 3, plus a random offset below size. The index is that
			// offset, and the extra full cycles give the animation length, e.g. size 9, roll 2·9 +
			// 4 = 22, index 4.
			roll = ItemSlots.getItemListSize() * ((int)(Math.random() * 2.0) + 2) + (int)(Math.random() * ItemSlots.getItemListSize());
			index = roll % ItemSlots.getItemListSize();
			// Items already owned are rejected, and the roll is drawn again.
			if(upgradeList.hasItem(ItemSlots.getItemList().get(index)))
				index = -1;
		}
			
		upgradeList.assignSlot(selectedIndex, index);
		
		// The animation is given the whole roll, not just the index.
		rollAnimator.start(roll);
		
		final Planet dock = truckState.getDockedPlanet();
		truckState.subtractCash(upgradeList.getDiscountedPrice(dock.upgradeDiscount));
		
		// Buy stays hidden after a purchase, whatever the remaining cash.
		buyButton.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Move marker pointing to the index of the item selected.
	 */
	final void moveMarkerTo(int slot) {
		//Remove selector marker, if any
		RelativeLayout slotLayout = (RelativeLayout)selectionMarker.getParent();
		if(slotLayout != null)
			slotLayout.removeView(selectionMarker);
		
		//If the slot isn't -1, then reattach a marker
		if(slot != -1)
			cargoSlotGrid[slot].addView(selectionMarker);
		// -1 means the marker is hidden.
		markerSlot = slot;
	}
	
	/**
	 * Float the marker over the item selected for the next possible operation.
	 */
	private void selectSlot(int newIndex) {
		// The item marker is also detached before reattaching, for the same single-parent rule.
		RelativeLayout slotLayout = (RelativeLayout)itemMarker.getParent();
		if(slotLayout != null) {
			slotLayout.removeView(itemMarker);
		}
		upgradeSlotRow[newIndex].addView(itemMarker);
		
		if(upgradeList.isSlotUsed(newIndex)) {
			String title = upgradeList.getItemName(newIndex);
			// The use count is shown only above 1, e.g. "Name x 3".
			if(upgradeList.getSlotUses(newIndex) > 1) {
				title += " x " + upgradeList.getSlotUses(newIndex);
			}
			titleText.setText(title);
			descriptionText.setText(upgradeList.getItemDescription(newIndex));
		}
		else {
			Resources res = getResources();
			// Entry 4 of these arrays is the text for an empty slot.
			String title = res.getStringArray(StringResources.upgrade_type)[4];
			String desc = res.getStringArray(StringResources.upgrade_description)[4];
			
			titleText.setText(title);
			descriptionText.setText(desc);
		}
		
		selectedIndex = newIndex;
		scrollView.startAutoScroll();
		
	}
	
	/**
	 * Refresh the info text boxes and selection marker's position, dependent on the current state of player
	 * cash and upgrade slot selected.
	 */
	final void refreshSelection(int index) {
		selectSlot(index);

		cashText.setText(String.valueOf(truckState.getOwnerCash()));
		
		//In the actual upgrade list, the marker should move to the new slot if there is an item owned there, and that
		//it should be hidden if there isn't; it will be empty in that case.
		if(upgradeList.isSlotUsed(index)) {
			// The owned item's row value is used as the index into cargoSlotGrid, so the marker
			// highlights the same item in the list.
			moveMarkerTo(upgradeList.getSlots()[index].getListIndex());
			
			buyButton.setVisibility(View.INVISIBLE);
			sellButton.setVisibility(View.VISIBLE);
			costText.setVisibility(View.VISIBLE);
			costText.setText(getString(ResourceIds.sell_for_) + upgradeList.getSellPrice(selectedIndex, truckState.getDockedPlanet().upgradeDiscount));
		}
		else {
			moveMarkerTo(-1);
			
			sellButton.setVisibility(View.INVISIBLE);
			// Buy is shown only when cash covers the discounted price.
			buyButton.setVisibility(truckState.getOwnerCash() >= upgradeList.getDiscountedPrice(truckState.getDockedPlanet().upgradeDiscount) ? View.VISIBLE : View.INVISIBLE);
			costText.setVisibility(View.VISIBLE);
			costText.setText(getString(ResourceIds.purchase_cost_) + upgradeList.getDiscountedPrice(truckState.getDockedPlanet().upgradeDiscount));
		}
	}
	
	/*
	 * Create the clickable row of owned upgrade slots, and the grid of available upgrades.
	 */
	private void buildSlotGrid(View view) {
		//Builds a window of indentical layouts
		LinearLayout slotWindow = (LinearLayout) view.findViewById(ViewIds.upgradeWindow);

		//Owned upgrade slots
		upgradeSlotRow = new RelativeLayout[3];
		//Available upgrades
		cargoSlotGrid = new RelativeLayout[9];
		
		//Place 15 RelativeLayouts in a window with 3 columns...
		int columns = 3;
		
		//...and 5 rows. The top row is the player's owned slots, the bottom three rows are the list of all upgrades.
		for(int row = 0; row < 5; row++) {
			LinearLayout horizontal = new LinearLayout(getActivity());
			for(int column = 0; column < columns; column++) {
				int index = row * columns + column;

				//Create a slot layout, to house a single item
				RelativeLayout layout = new RelativeLayout(getActivity());
				
				//Align item to the right or left side of the previous item, and align it to the top or bottom
				//of the previous row if necessary.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				if(row == 0) {
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				}
				else {
					params.addRule(RelativeLayout.BELOW, index - columns);
				}
				if(column == 0) {
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				}
				else {
					params.addRule(RelativeLayout.RIGHT_OF, index - 1);
				}
				layout.setLayoutParams(params);

				//Top row is the owned item's grid
				if(row == 0) {
					// In row 0, slot equals both column and index.
					int slot = row * columns + column;
					upgradeSlotRow[slot] = layout;
					layout.setOnClickListener(new MiscItemClickListener(this, slot));
					populateOwnedSlot(index);
				}
				//The bottom rows are the entire list of available upgrades.
				else if(row > 1) {
					int slot = (row - 2) * columns + column;
					cargoSlotGrid[slot] = layout;
					populateUnownedSlot(slot);
				}
				//Add empty slots
				else {
					ImageView image = new ImageView(getActivity());
					image.setImageResource(DrawableIds.garage_upgrades_misc_unknown);
					image.setPadding(4, 4, 4, 4);
					layout.addView(image);
					
					// Invisible rather than GONE, so the spacer row still takes up room.
					image.setVisibility(View.INVISIBLE);
				}
				horizontal.addView(layout);
			}
			slotWindow.addView(horizontal);
		}
		
		//Build user item selection guides and ui components
		selectionMarker = new ImageView(getActivity());
		selectionMarker.setImageResource(DrawableIds.garage_upgradescreen_selector);
		
		itemMarker = new ImageView(getActivity());
		itemMarker.setImageResource(DrawableIds.garage_upgradescreen_selector);
		
		//Defines the buy and sell button callback methods.
		buyButton.setOnClickListener(new MiscBuyClickListener(this));
		sellButton.setOnClickListener(new MiscReloadClickListener(this));
	}
}
