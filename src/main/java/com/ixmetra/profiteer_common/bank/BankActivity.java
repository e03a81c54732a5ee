/*
 * Shows the truck owner's money on a bank screen and lets the player move it. A tap on one of four
 * buttons opens a BankDialog with a slider type, while a long press runs a truck action at once
 * and redraws the figures. The truck is fetched in onCreate and the text views are bound in
 * onCreateView. onShow then fills them, so refreshBalances relies on both having run first.
 * Leaving the screen saves the game, and the back key returns to the home screen.
 */
package com.ixmetra.profiteer_common.bank;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;
import com.ixmetra.profiteer_common.tutorial.TutorialSection;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SoundManager;

public class BankActivity extends ProfiteerFragment implements View.OnClickListener, View.OnLongClickListener
{
	/**
	 * Captured once in onCreate from the global current truck; every balance shown and every
	 * long-press action goes through it.
	 */
	private Truck player;
	private TextView cashText;
	private TextView balanceText;
	private TextView oweText;
	private TextView savingsCurrentText;
	private TextView savingsInterestText;
	private TextView loanCurrentText;
	private TextView loanLimitText;
	private TextView loanInterestText;
	private View bankMask;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		player = GlobalData.getCurrentTruck();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		GlobalData.trackScreen("Bank Activity");
		View rootView = super.inflateLayout(inflater, container, LayoutIds.bank_activity);
		
		cashText = (TextView)rootView.findViewById(ViewIds.cashText);
		balanceText = (TextView)rootView.findViewById(ViewIds.balanceText);
		oweText = (TextView)rootView.findViewById(ViewIds.oweText);
		
		loanCurrentText = (TextView)rootView.findViewById(ViewIds.loan_current);
		loanLimitText = (TextView)rootView.findViewById(ViewIds.loan_limit);
		loanInterestText = (TextView)rootView.findViewById(ViewIds.loan_interest);
		savingsCurrentText = (TextView)rootView.findViewById(ViewIds.savings_current);
		savingsInterestText = (TextView)rootView.findViewById(ViewIds.savings_interest);
		
		bankMask = rootView.findViewById(ViewIds.bankMask);
		
		// setup help
		TutorialManager.getInstance().bankHint.setView(bankMask);
		
        // set up button listeners
        rootView.findViewById(ViewIds.depositButton).setOnClickListener(this);
        rootView.findViewById(ViewIds.withdrawButton).setOnClickListener(this);
        rootView.findViewById(ViewIds.borrowButton).setOnClickListener(this);
        rootView.findViewById(ViewIds.repayButton).setOnClickListener(this);
        
        // Long presses on the same four buttons trigger immediate truck actions in onLongClick
        // instead of opening a dialog.
        rootView.findViewById(ViewIds.depositButton).setOnLongClickListener(this);
        rootView.findViewById(ViewIds.withdrawButton).setOnLongClickListener(this);
        rootView.findViewById(ViewIds.borrowButton).setOnLongClickListener(this);
        rootView.findViewById(ViewIds.repayButton).setOnLongClickListener(this);
		
		return rootView;
	}
	
	@Override
	public void onHide()
	{
		super.onHide();
		
		// Saves the game when the screen is left, as the other screens do.
		SaveSlotManager.getInstance().saveGameData(listener);
	}
	
	@Override
	public void onShow()
	{
		super.onShow();
        
        TutorialManager.getInstance().bankHint.refresh();
		// Balances are redrawn each time the screen is shown rather than once at creation, so
		// figures changed while it was hidden appear current before the tutorial processes the
		// BANK section.
		refreshBalances();
        
		TutorialManager.getInstance().process(this, TutorialSection.BANK);
	}
	
	@Override
	public boolean handleKey(int keyCode, KeyEvent event)
	{
		boolean handled = false;
			
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			SoundManager.getInstance().playClick();
			
			// Back always navigates to the home screen class and reports the key as handled; other
			// keys fall through to the base fragment.
			replaceFragment(GlobalData.getHomeClass());
			
			handled = true;
		}
		else
			handled = super.handleKey(keyCode, event);
		
		return handled;
	}
	
	private void refreshBalances()
	{
		// The first figure is the cash carried by the truck owner; the rest come from the owner
		// object, with the bank balance and the debt each shown twice, once in the summary and
		// once in the savings or loan panel.
		cashText.setText(String.valueOf(player.getOwnerCash()));
		
		balanceText.setText(String.valueOf(player.getOwner().getCash()));
		oweText.setText(String.valueOf(player.getOwner().getDebt()));
		savingsCurrentText.setText(String.valueOf(player.getOwner().getCash()));
		// Multiplier and rate are printed as they are, followed by a percent sign, so a rate of 5
		// shows as 5%.
		savingsInterestText.setText(String.valueOf(String.valueOf(player.getOwner().getMultiplier())) + "%");
		loanCurrentText.setText(String.valueOf(player.getOwner().getDebt()));
		loanLimitText.setText(String.valueOf(player.getOwner().getLoanMax()));
		loanInterestText.setText(String.valueOf(String.valueOf(player.getOwner().getRate())) + "%");
	}
	
	@Override
	public void onClick(View v)  
	{
		// Taps are ignored while the fragment is paused, before any sound plays or dialog opens.
		if(paused)
			return;
		
        SoundManager.getInstance().playClick();
        
        // build arguments for the dialog
        Bundle args = new Bundle();
        
        final int id = v.getId();
        
		// Each button maps to the SliderType code that BankDialog switches on: deposit 1, withdraw
		// 0, borrow 2, repay 3.
		if(id == ViewIds.depositButton)
		{
			args.putInt("SliderType", 1);
		}
		else if(id == ViewIds.withdrawButton)
		{
			args.putInt("SliderType", 0);
		}
		else if(id == ViewIds.borrowButton)
		{
			args.putInt("SliderType", 2);
		}
		else if(id == ViewIds.repayButton)
		{
			args.putInt("SliderType", 3);
		}
		
		openFragment(BankDialog.class, args);
	}
	
	@Override
	public boolean onLongClick(View v)
	{
		// Returning true, even while paused, consumes the long press, so Android does not also
		// deliver a click for it.
		if(paused)
			return true;
		
        SoundManager.getInstance().playClick();
        
        final int id = v.getId();
        
		// Each button's truck action runs directly with no dialog, and all balances are then
		// redrawn from the truck and owner.
		if(id == ViewIds.depositButton)
		{
			player.unloadAll();
		}
		else if(id == ViewIds.withdrawButton)
		{
			player.collectProfit();
		}
		else if(id == ViewIds.borrowButton)
		{
			player.payUpkeep();
		}
		else if(id == ViewIds.repayButton)
		{
			player.unloadSurplus();
		}
        
		refreshBalances();
        
		return true;
	}
}
