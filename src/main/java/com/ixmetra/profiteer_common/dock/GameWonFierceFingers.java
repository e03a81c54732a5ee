/*
 * Shows the win announcement for the Fierce Fingers challenge. onCreate keeps only companies with
 * a gamePosition of 9999 or less, notes whether any of them is human and sorts them.
 * inflateContent picks one of three texts: no human left, a single survivor, or index 0 beating
 * index 1. Cancelling is treated as okay.
 */
package com.ixmetra.profiteer_common.dock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.utils.GUIDialog;
import com.ixmetra.profiteer_common.utils.MusicPlayer;
import com.ixmetra.profiteer_common.utils.SoundManager;

import java.util.ArrayList;
import java.util.Collections;

public class GameWonFierceFingers extends GUIDialog
{
	ArrayList<Company> ranking;
	boolean anyHuman;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		MusicPlayer.getInstance().play(RawIds.music_profiteer);
		SoundManager.getInstance().playMusic(RawIds.event_gamewon);
	
		ranking = new ArrayList<>();
		anyHuman = false;
		
		for(Company cmp : GlobalData.getInstance().players)
		{
			// Companies above 9999 are left out of both the ranking and the human check.
			if(cmp.gamePosition > 9999)
				continue;
			
			ranking.add(cmp);
			
			if(cmp.isHuman())
				anyHuman = true;
		}
		
		// The comparator's order decides which company is announced as the winner at index 0.
		Collections.sort(ranking, new GameWonFierceFingersComparator(this));

		super.initWithSlider(savedInstanceState, false);
	}

	@Override
	protected void inflateContent(View view, LayoutInflater inflater)
	{
		configureSpeech(1, .7f);
		setPortraitResource(DrawableIds.portrait_newscaster);

		GlobalData data = GlobalData.getInstance();
		
		String text;
		
		// With no human company the text depends only on how many ranked companies remain,
		// including none.
		if(!anyHuman)
		{
			text = ranking.size() == 1 ?
					"So it seems that all of the human contestants have been knocked out of the competition leaving " + ranking.get(0).getName() + " to be crowned as the champion of the Fierce Fingers challenge!"
					: ranking.size() > 1 ?
							"So it seems that all of the human contestants have been knocked out of the competition leaving " + ranking.size() + " Space Truckers fighting it out to be crowned as the champion of the Fierce Fingers challenge!"
							: "So it seems that all of the human contestants have been knocked out of the competition leaving " + " nobody at all to be crowned as the champion of the Fierce Fingers challenge!";	
					
			text += " Better luck next time...";
		}
		else if(ranking.size() == 1)
		{
			Company first = ranking.get(0);
			// Remaining weeks are targetAmount + 1 - turn; with targetAmount 20 and turn 18 that
			// is 3, and the singular "week" is used only when the value is 1 or less.
			text = "After a hard fought battle it seems that " + first.getName() + " is the only Space Trucker to have made it this far! Freddy Fingers had expected the contest to have lasted another " + (data.targetAmount + 1 - data.turn) + " " + (data.targetAmount + 1 - data.turn > 1 ? "weeks" : "week") + " but is clearly impressed with the performance of " + first.getName() + ". He shakes " + (first.isMale() ? "his" : "her") + " hand, does an unexpectedly athletic dance of celebration and announces " + (first.isMale() ? "him" : "her") + " to be the winner of the Fierce Fingers challenge!";
		}
		else
		{
			Company first = ranking.get(0);
			Company runnerUp = ranking.get(1);
			
			// Reached when a human is present and two or more companies are ranked; only the first
			// two are named, and the sign of each one's assets picks fortune or debt wording,
			// shown as an absolute value.
			text = "Freddy Fingers looks at " + first.getName() + " and " + runnerUp.getName() + ", the two remaining Space Truckers in the Fierce Fingers challenge. Emotions clearly getting the better of him, he congratulates them both before pushing " + runnerUp.getName() + " off the podium and presenting " + first.getName() + " with a big sloppy kiss on the cheek. " + 		
					runnerUp.getName() + " had amassed a " + (runnerUp.getAssets() >= 0 ? "total" : "debt") + " of " + Math.abs(runnerUp.getAssets()) + " Ching but there can be no doubt that " + first.getName () + ", with a " + (first.getAssets() >= 0 ? "fortune" : "debt") + " of " + Math.abs(first.getAssets()) + " Ching is the winner of this Fierce Fingers challenge!";
		}		
			
		showDialogText(text);
	}
	
	@Override
	protected void onCancelled()
	{
		// A cancel always continues as okay, so this dialog has no separate cancel path.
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
