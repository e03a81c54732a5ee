/*
 * Shows the newscaster's end-of-game announcement. It sorts a copy of all players, names index 0
 * as the winner with its assets, and lists the other human companies by place. When the arguments
 * carry a leaderboard type, it adds a personal-best note. All wording comes from string resources,
 * and the theme music starts on creation.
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

import java.util.ArrayList;
import java.util.Collections;

public class EndOfGame extends GUIDialog
{
	int bestScoreType;
	ArrayList<Company> ranking;
	
	public EndOfGame()
	{
		// -1 means no new personal best, and it is also the default when the argument is absent.
		bestScoreType = -1;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		arguments = getArguments();
		
		bestScoreType = arguments.getInt("bestScoreType", -1);
		
		MusicPlayer.getInstance().play(RawIds.music_profiteer);
		
		ranking = new ArrayList<>();
		ranking.addAll(GlobalData.getInstance().players);
		// A copy is sorted, so the global player list keeps its own order.
		Collections.sort(ranking, new EndOfGameRankComparator(this));
			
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
		
		// turn - 1 is reported as the number of weeks traded; a negative total uses the debt
		// wording and shows the absolute value.
		String text = getString(ResourceIds.after_) + (data.turn - 1) + getString(ResourceIds._weeks_of_manic_trading_) + first.getName() + getString(ResourceIds._can_be_revealed_as_the_winning_profiteer_having_amassed_) + (firstPlace >= 0 ? getString(ResourceIds.an_incredible_wealth_worth_) : getString(ResourceIds._a_marginal_debt_of_)) + Math.abs(firstPlace) + getString(ResourceIds._ching_);
		String specialMention = getString(ResourceIds._special_mention_should_go_to_);
		String peasants = null;
		int sadSacks = 0;
		
		// Walks from last place up to second, prepending, so the text reads second place first;
		// computer companies are left out.
		for(int i = GlobalData.getPlayerCount() - 1; i >= 1; i--)
		{
			Company cmp = ranking.get(i);
			if(!cmp.isHuman())
				continue;

			int worth = cmp.getAssets();
			String companyInfo = cmp.getName() + getString(ResourceIds._the_) + RankTable.getRankName(worth) + getString(ResourceIds._in_);
			
			// Position i selects the ordinal word, so the table covers indices 0 to 8.
			companyInfo += getString(new int[] { ResourceIds.first, ResourceIds.second, ResourceIds.third, ResourceIds.fourth, ResourceIds.fifth, ResourceIds.sixth, ResourceIds.seventh, ResourceIds.eighth, ResourceIds.ninth } [i]);

			companyInfo += getString(ResourceIds._place_with_a_personal_) + (worth >= 0 ? getString(ResourceIds.wealth) : getString(ResourceIds.debt)) + getString(ResourceIds._of_) + Math.abs(worth) + getString(ResourceIds._ching);
		
			// Prepending gives natural list punctuation: humans at indices 3, 2 and 1 build "D.",
			// then "C and D.", then "B, C and D.".
			if(sadSacks == 0)
				peasants = companyInfo + ".";
			else if(sadSacks == 1)
				peasants = companyInfo + getString(ResourceIds._and_) + peasants;
			else
				peasants = companyInfo + ", " + peasants;
	
			sadSacks++;
		}
		
		if(sadSacks > 0)
			text += specialMention + peasants;
		if(bestScoreType != -1)
			text += getString(ResourceIds._that_s_a_new_) + getString(new int[] { ResourceIds.daily, ResourceIds.weekly, ResourceIds.all_time } [bestScoreType]) + getString(ResourceIds._personal_best_score_on_the_leaderboard_);

		showDialogText(text);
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
