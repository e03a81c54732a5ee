/*
 * Shows the win announcement when a company becomes a Chingillionaire. It plays the win jingle,
 * sorts a copy of the players, names index 0 as the winner and lists the other human companies by
 * place. Non-online slots also get a cancel button and text about continuing play, while online
 * slots treat a cancel as okay.
 */
package com.ixmetra.profiteer_common.dock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.RankTable;
import com.ixmetra.profiteer_common.utils.GUIDialog;
import com.ixmetra.profiteer_common.utils.MusicPlayer;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SlotType;
import com.ixmetra.profiteer_common.utils.SoundManager;

import java.util.ArrayList;
import java.util.Collections;

public class GameWonChingChase extends GUIDialog
{
	ArrayList<Company> ranking;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		MusicPlayer.getInstance().play(RawIds.music_profiteer);
		SoundManager.getInstance().playMusic(RawIds.event_gamewon);
	
		ranking = new ArrayList<>();
		ranking.addAll(GlobalData.getInstance().players);
		Collections.sort(ranking, new GameWonChingChaseComparator(this));

		super.initWithSlider(savedInstanceState, false);
	}

	@Override
	protected void inflateContent(View view, LayoutInflater inflater)
	{
		configureSpeech(1, .7f);
		setPortraitResource(DrawableIds.portrait_newscaster);

		GlobalData data = GlobalData.getInstance();
		
		Company first = ranking.get(0);
		int firstPlace = first.getAssets();
		
		// The knocked-out preface appears only when the leader's assets do not exceed the target
		// amount.
		String congrats = first.getAssets() <= GlobalData.getInstance().targetAmount ? "Sadly it seems that all of the human competitors have been knocked out of the competition! It's sad news but the world goes on. " : "";
		// turn - 1 is reported as the number of weeks, and the pronoun follows isMale.
		String text = congrats + "It's been an amazing rollercoaster ride for all the Space Truckers but, after " + (data.turn - 1) + " weeks of action packed trading, " + first.getName() + " is the first Trucker to become a Chingillionaire with an amazing worth of " + Math.abs(firstPlace) + " Ching! " + first.getName() + " has proved " + (first.isMale() ? "him" : "her") + "self to be a true and masterful Profiteer!"; 
		String peasants = null;
		int sadSacks = 0;
		
		// Walks from last place to second and prepends, skipping computer companies, so humans at
		// indices 3, 2 and 1 read "B, C and D.".
		for(int i = GlobalData.getPlayerCount() - 1; i >= 1; i--)
		{
			Company cmp = ranking.get(i);
			if(!cmp.isHuman())
				continue;

			int worth = cmp.getAssets();
			String companyInfo = cmp.getName() + getString(ResourceIds._the_) + RankTable.getRankName(worth) + getString(ResourceIds._in_);
			
			// The ordinal table covers the places at indices 0 to 8.
			companyInfo += getString(new int[] { ResourceIds.first, ResourceIds.second, ResourceIds.third, ResourceIds.fourth, ResourceIds.fifth, ResourceIds.sixth, ResourceIds.seventh, ResourceIds.eighth, ResourceIds.ninth } [i]);

			companyInfo += getString(ResourceIds._place_with_a_personal_) + (worth >= 0 ? getString(ResourceIds.wealth) : getString(ResourceIds.debt)) + getString(ResourceIds._of_) + Math.abs(worth) + getString(ResourceIds._ching);
		
			if(sadSacks == 0)
				peasants = companyInfo + ".";
			else if(sadSacks == 1)
				peasants = companyInfo + getString(ResourceIds._and_) + peasants;
			else
				peasants = companyInfo + ", " + peasants;
	
			sadSacks++;
		}
		
		if(sadSacks > 0)
			text += " Commiserations go to " + peasants;

		// Only non-online slots offer the choice to keep playing, so only they get the cancel
		// button and this extra text.
		if(SaveSlotManager.getInstance().getSlotType() != SlotType.Online)
		{
			text += "\n\nEven though the game has been won, you are still able to trade, jostle for position and compete against the leaderboards!";
			text += " Press okay to continue playing or cancel to go back to the main menu. The game has been saved and can be continued at any time.";
			
			showCancel();
		}
		
		showDialogText(text);
	}
	
	@Override
	protected void onCancelled()
	{
		// Uses the same slot check as inflateContent, so where no cancel button was offered a
		// cancel acts as okay.
		if(SaveSlotManager.getInstance().getSlotType() != SlotType.Online)
			super.onCancelled();
		else
			//Online games treat cancelling as okay.
			super.onOkay();
	}
	
	@Override
	public boolean isFacebookSupported()
	{
		return false;
	}
	
	@Override
	public String getName2()
	{
		return "Something";
	}
}
