/*
 * Opens BuySellDialog for a tapped market row, filling its arguments from the current truck's
 * cash, cargo and inventory and from the docked market's stock and price.
 */
package com.ixmetra.profiteer_common.market;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixmetra.profiteer_common.utils.SoundManager;

class ItemClickListener implements AdapterView.OnItemClickListener
{
	final private MarketStock market;
	final MarketActivity activity;
	
	ItemClickListener(MarketActivity activity, MarketStock market)
	{
		this.activity = activity;
		this.market = market;
	}
	
	public void onItemClick(AdapterView parent, View v, int position, long id)
	{
		// The paused flag stops a second tap from opening another dialog until
		// MarketActivity.onResult clears it. Disabled rows are ignored.
		if (!activity.paused && v.isEnabled())
		{
			SoundManager.getInstance().playBeep();
			activity.paused = true;
			// List positions map to item types through itemIndexes. selectedItem is read back in
			// onResult to apply the trade.
			activity.selectedItem = activity.itemIndexes[position];
			Bundle innerData = new Bundle();
			innerData.putInt("CASH", activity.planet.getOwnerCash());
			innerData.putInt("CARGO_USED", activity.planet.getCargoCount());
			innerData.putInt("CARGO_MAX", activity.planet.getTotalCargo());
			innerData.putInt("ON_SHIP", activity.planet.inventory.getAmount(activity.selectedItem));
			innerData.putInt("IN_SHOP", this.market.getStock(activity.selectedItem));
			innerData.putInt("PRICE", this.market.getPrice(activity.selectedItem));
			innerData.putInt("ITEM_INDEX", activity.selectedItem);
			// Request code 0 is the one onResult handles as a trade.
			activity.openFragment(BuySellDialog.class, 0, innerData);
		}
	}
	
}
