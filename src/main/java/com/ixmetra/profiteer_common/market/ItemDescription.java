/*
 * Shows one item type's picture, name and description, looked up in GlobalData by the "ITEM"
 * argument, with an okay button that closes the dialog. Opening it marks the item-description tip
 * as seen, and showing it runs the ITEMINFO tutorial section.
 */
package com.ixmetra.profiteer_common.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;
import com.ixmetra.profiteer_common.tutorial.TutorialSection;
import com.ixmetra.profiteer_common.utils.DialogBase;
import com.ixmetra.profiteer_common.utils.Tips;

public class ItemDescription extends DialogBase implements View.OnClickListener
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		GlobalData.trackScreen("Item Description");
		View v = super.inflateLayout(inflater, container, LayoutIds.market_item_information_dialog);
		// ITEM is an item type index, used for all three lookups: image, name and description.
		int itemId = arguments.getInt("ITEM");
		((ImageView)v.findViewById(ViewIds.itemPic)).setImageResource(GlobalData.getItemType(itemId).getImageId());
		((TextView)v.findViewById(ViewIds.itemName)).setText(GlobalData.getItemType(itemId).getName());
		((TextView)v.findViewById(ViewIds.itemDescription)).setText(GlobalData.getItemType(itemId).getDescription());
		ImageButton okay = (ImageButton)v.findViewById(ViewIds.okay);
		okay.setOnClickListener(this);
		// Opening a description counts as seeing the item-description tip that MarketActivity
		// schedules in its onShow.
		Tips.markTipSeen(Tips.TIP_ITEM_DESCRIPTIONS);
		return v;
	}
	
	@Override
	public void onShow()
	{
		super.onShow();
		TutorialManager.getInstance().process(this, TutorialSection.ITEMINFO);
	}
	
	public void onClick(View v) 
	{
		// Setting paused before closing makes further taps do nothing, so closeFragment runs only
		// once.
		if (!paused)
		{
			paused = true;
			closeFragment();
		}
	}
}
