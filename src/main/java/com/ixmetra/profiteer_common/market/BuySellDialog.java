/*
 * Runs the buy/sell dialog for one market item, where the slider position is the number of tons
 * the ship will hold after the trade. onCreate reads cash, cargo, stock, price and item type from
 * the arguments and works out how many tons can be bought. inflateContent then shows either a
 * message or the slider, which starts at the current tonnage. Each slider move turns the position
 * into a signed delta and refreshes the cash and cargo labels. On closing, the delta goes into the
 * result bundle under "BOUGHT" unless the tutorial takes the close.
 */
package com.ixmetra.profiteer_common.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.StringResources;
import com.ixmetra.profiteer_common.text.PlanetInfo;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;
import com.ixmetra.profiteer_common.tutorial.TutorialSection;
import com.ixmetra.profiteer_common.utils.GUIDialog;

public class BuySellDialog  extends GUIDialog
{
	private int cash;
	private int cargoUsed;
	private int cargoMax;
	private int onShip;
	private int inShop;
	private int price;
	private int itemIndex;

	/**
	 * Tons that can be bought: the least of market stock, affordable tons and free cargo. For
	 * example, 20 in stock, 100 cash at price 30 and 10 free tons give min(20, 3, 10) = 3.
	 */
	private int maxTrade;
	/**
	 * Signed trade amount: tons bought when positive, tons sold when negative, and 0 until the
	 * slider moves.
	 */
	private int delta;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		arguments = getArguments();
		cash = arguments.getInt("CASH");
		cargoUsed = arguments.getInt("CARGO_USED");
		cargoMax = arguments.getInt("CARGO_MAX");
		onShip = arguments.getInt("ON_SHIP");
		inShop = arguments.getInt("IN_SHOP");
		price = arguments.getInt("PRICE");
		itemIndex = arguments.getInt("ITEM_INDEX");
		
		delta = 0;
		maxTrade = inShop;
		maxTrade = Math.min(maxTrade, cash / price);
		maxTrade = Math.min(maxTrade, (cargoMax - cargoUsed));
		
		// The dialog is enabled only when there is free cargo or something to sell, and the slider
		// range is not empty. These are the same two cases that inflateContent answers with a
		// message instead of a slider.
		boolean enabled = ((cargoMax - cargoUsed) != 0) || (onShip != 0);
		super.initWithSlider(savedInstanceState, enabled && ((onShip + maxTrade) != 0));
	}

	
	@Override
	protected void inflateContent(View v, LayoutInflater inflater)
	{
		setPortraitResource(DrawableIds.portrait_commercebot);

		if (((cargoMax - cargoUsed) == 0) && (onShip == 0))
		{
			// Cargo bay full and nothing of this item on board to sell.
			this.showDialogText(this.getString(ResourceIds.your_cargo_bay_is_already_full_));
		}	
		else if ((onShip + maxTrade) == 0)
		{
			// When buying or selling would mean buying or selling none. 
			this.showDialogText(this.getString(ResourceIds.you_can_t_afford_to_buy_any_of_the_) +
					PlanetInfo.getCategoryName(itemIndex) + this.getString(ResourceIds._item_) +
					PlanetInfo.getNameAt(itemIndex) + this.getString(ResourceIds._at_) +
					price + this.getString(ResourceIds._ching_per_ton_));
		}
		else
		{
			// All cases where the slider is visible
			String[] array = this.getResources().getStringArray(StringResources.market_banter);
			int index = (int)(Math.random() * array.length);
			String text = array[index];
			switch (index)
			{
			case 0:
				text = String.format(text, PlanetInfo.getCategoryName(itemIndex), PlanetInfo.getNameAt(itemIndex), price,
						PlanetInfo.isSingularAt(itemIndex) ? this.getString(ResourceIds.it) : this.getString(ResourceIds.them));
				break;
			case 1:
				text = String.format(text, PlanetInfo.getCategoryName(itemIndex), PlanetInfo.getNameAt(itemIndex), price,
						PlanetInfo.isSingularAt(itemIndex) ? this.getString(ResourceIds.is) : this.getString(ResourceIds.are), 
						PlanetInfo.isSingularAt(itemIndex) ? this.getString(ResourceIds.it_s) : this.getString(ResourceIds.they_re));
				break;
			default:
				text = String.format(text, PlanetInfo.getCategoryName(itemIndex), PlanetInfo.getNameAt(itemIndex), price);
				break;
			}
			showDialogText(text);
			// The slider runs from 0 (sell all onShip tons) to onShip + maxTrade (buy the most);
			// onShip 3 and maxTrade 5 give a range of 0..8.
			this.showSlider(onShip + maxTrade, this.getString(ResourceIds.sell) + "\n" + this.getString(ResourceIds.all),
					this.getString(ResourceIds.buy) + "\n" + this.getString(ResourceIds.max));
			// Starting at onShip makes delta start at 0, so no trade is made unless the slider
			// moves.
			this.setSliderProgress(onShip);
		}
	}
	
	@Override
	public void onShow()
	{
		super.onShow();
		TutorialManager.getInstance().process(this, TutorialSection.BUYSELLITEM);
	}
	
	@Override
	protected void onOkay() 
	{
		super.onOkay();
	}

	
	@Override
	protected void onCancelled()
	{
		Bundle bundle = new Bundle();
		// Tells the tutorial whether the maximum was bought or sold. If processSection returns
		// true, the result is not stored and super.onCancelled is not called.
		bundle.putBoolean("boughtMax", delta == maxTrade);
		bundle.putBoolean("soldMax", delta == -onShip);
		if (!TutorialManager.getInstance().processSection(this, TutorialSection.BOUGHTSOLDITEM, bundle))
		{
			// MarketActivity.onResult applies this signed amount to cash, market stock and
			// inventory.
			resultBundle.putInt("BOUGHT", delta);
			super.onCancelled();
		}
	}
	
	@Override
	protected void onSliderProgress(int percent)
	{
		// With onShip 3, a slider at 8 gives delta 5 (bought), and a slider at 0 gives delta -3
		// (all sold).
		delta = percent - onShip;
		updateLabels();
	}
	
	@Override
	protected void onDialogClosing()
	{
		// Position 0 is the sell-all end of the slider.
		this.setSliderProgress(0);
	}
	
	@Override
	protected void onBackPressed()
	{
		// Moves to the buy-the-most end of the slider.
		this.setSliderProgress(onShip + maxTrade);
	}
	
	private void updateLabels()
	{
		// Selling makes delta negative, so cash rises by delta * price, cargo and ship tons fall,
		// and market tons rise.
		this.setInfoTexts(this.getString(ResourceIds.cash_) + (cash - delta * price),
				this.getString(ResourceIds.cargo_) + (cargoUsed + delta) + "/" + cargoMax);
		this.setSliderBottomTexts((inShop - delta) + this.getString(ResourceIds._tons) + "\n" + this.getString(ResourceIds.in_market),
				(onShip + delta) + this.getString(ResourceIds._tons) + "\n" + this.getString(ResourceIds.on_ship));
	}
}
