/*
 * Runs a slider dialog for one bank operation, chosen by the SliderType argument. onCreate fixes
 * the slider's upper limit. inflateContent picks the portrait and prompt and snapshots cash, bank
 * and debt. onSliderProgress recomputes those three from the live player values plus or minus the
 * slider amount. Nothing changes on the player until onCancelled writes all three back.
 */
package com.ixmetra.profiteer_common.bank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.utils.GUIDialog;

public class BankDialog extends GUIDialog
{
	private Truck player;
	// 0 = withdraw, 1 = deposit, 2 = borrow, 3 = repay
	private int sliderType;
	/**
	 * Upper bound of the slider, set once in onCreate; zero or less hides the slider and shows a
	 * refusal message instead.
	 */
	private int sliderMax;
	
	/**
	 * Previewed values after the chosen amount; they start as the current player values, so
	 * closing without moving the slider writes back unchanged figures.
	 */
	private int cash;
	private int owed;
	private int bank;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		arguments = getArguments();
		sliderType = arguments.getInt("SliderType");
		player = GlobalData.getCurrentTruck();
		
		switch(sliderType)
		{
		case 0:
			sliderMax = player.getOwner().getCash();
			break;
			
		case 1:
			sliderMax = player.getOwnerCash();
			break;
			
		case 2:
			// Borrowing is capped by remaining credit: with a loan limit of 5000 and a debt of
			// 3200, the slider goes up to 1800.
			sliderMax = player.getOwner().getLoanMax() - player.getOwner().getDebt();
			break;
			
		case 3:
			// Repayment is limited by both the debt and the cash on hand: a debt of 700 with 400
			// cash gives a maximum of 400.
			sliderMax = Math.min(player.getOwner().getDebt(), player.getOwnerCash());
			break;
		}
		
		super.initWithSlider(savedInstanceState, (sliderMax > 0));
	}
	
	@Override
	protected void inflateContent(View stubView, LayoutInflater inflater)
	{
		switch(sliderType)
		{
		case 0:
		case 1:
			setPortraitResource(DrawableIds.portrait_bankbot);
			break;
			
		case 2:
		case 3:
			setPortraitResource(DrawableIds.portrait_loanshark);
			break;
		}
		
		switch(sliderType)
		{
		case 0:
			showDialogText((sliderMax > 0) ? getString(ResourceIds.withdraw_how_much_) : getString(ResourceIds.there_is_no_money_to_withdraw));
			break;
			
		case 1:
			showDialogText((sliderMax > 0) ? getString(ResourceIds.deposit_how_much_) : getString(ResourceIds.you_have_no_money_to_deposit));
			break;
			
		case 2:
			showDialogText((sliderMax > 0) ? getString(ResourceIds.borrow_how_much_) : getString(ResourceIds.you_can_t_borrow_any_more));
			break;
			
		case 3:
			showDialogText((sliderMax > 0) ? getString(ResourceIds.repay_how_much_) : getString(ResourceIds.you_have_no_money_to_repay));
			break;
		}
		
		cash = player.getOwnerCash();
		bank = player.getOwner().getCash();
		owed = player.getOwner().getDebt();
		
		if(sliderMax > 0)
		{
			showSlider(sliderMax, null, getString(ResourceIds.all));
			
			updateLabels();
		}
	}
	
	@Override
	protected void onSliderProgress(int progress)
	{
		switch(sliderType)
		{
		case 0:
			// Each move recomputes from the player's live figures rather than adjusting the
			// previous preview, so dragging back and forth never accumulates.
			bank = player.getOwner().getCash() - progress;
			cash = player.getOwnerCash() + progress;	
			break;
			
		case 1:
			bank = player.getOwner().getCash() + progress;
			cash = player.getOwnerCash() - progress;	
			break;
			
		case 2:
			owed = player.getOwner().getDebt() + progress;
			cash = player.getOwnerCash() + progress;	
			break;
			
		case 3:
			owed = player.getOwner().getDebt() - progress;
			cash = player.getOwnerCash() - progress;	
			break;
		}
		
		updateLabels();
	}
	
	@Override
	protected void onBackPressed()
	{
		// Back moves the slider to its maximum instead of closing the dialog here.
		setSliderProgress(getSliderMax());
	}
	
	@Override
	protected void onCancelled()
	{
		// Commits the previewed cash, debt and bank balance; a value the chosen type does not
		// change is written back as its unchanged snapshot.
		player.setOwnerCash(cash);
		player.getOwner().setDebt(owed);
		player.getOwner().setCash(bank);
		
		super.onCancelled();
	}
	
	void updateLabels()
	{
		// update labels
		switch(sliderType)
		{
		case 0:
			setSliderTopTexts(getString(ResourceIds.bank), getString(ResourceIds.cash));
			setSliderBottomTexts(String.valueOf(bank) + getString(ResourceIds._ching), String.valueOf(cash) + getString(ResourceIds._ching));
			break;
					
		case 1:
			setSliderTopTexts(getString(ResourceIds.cash), getString(ResourceIds.bank));
			setSliderBottomTexts(String.valueOf(cash) + getString(ResourceIds._ching), String.valueOf(bank) + getString(ResourceIds._ching));
			break;
					
		case 2:
			setSliderTopTexts(getString(ResourceIds.available), getString(ResourceIds.cash));
			// Shows the credit still available after the chosen amount: a limit of 5000 minus a
			// previewed debt of 3700 gives 1300.
			setSliderBottomTexts(String.valueOf(player.getOwner().getLoanMax() - owed) + getString(ResourceIds._ching), String.valueOf(cash) + getString(ResourceIds._ching));
			break;
					
		case 3:
			setSliderTopTexts(getString(ResourceIds.cash), getString(ResourceIds.loan));
			setSliderBottomTexts(String.valueOf(cash) + getString(ResourceIds._ching), String.valueOf(owed) + getString(ResourceIds._ching));
			break;
		}
	}
}
