/*
 * Handles the response to a leaderboard score submission for one board id. On success it updates
 * the stored peak for that board. When the global all-time rank improved, it also shows a short
 * toast on the owning activity.
 */
package com.ixmetra.profiteer_common.dock;

import android.widget.Toast;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.RequestResponse;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;
import com.amazon.ags.constants.LeaderboardFilter;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

import java.util.Map;

class ScoreSubmitCallback implements AGResponseCallback
{
	final DockedActivity activity;
	
	private final int boardId;
	
	ScoreSubmitCallback(DockedActivity activity, int boardId)
	{
		this.activity = activity;
		this.boardId = boardId;
	}
	
	@Override
	public void onComplete(RequestResponse requestResponse)
	{
		handleSubmitScore((SubmitScoreResponse)requestResponse);
	}
	
	public void handleSubmitScore(SubmitScoreResponse response)
	{
		if(!response.isError())
		{ 
			Map<LeaderboardFilter, Boolean> rankImproved = response.getRankImproved();
	
			// Runs for every successful submission, whether or not the rank changed.
			GlobalData.updatePeak(boardId);
			
			if(rankImproved.get(LeaderboardFilter.GLOBAL_ALL_TIME))
			{
				try
				{
					Toast.makeText(activity.getActivity(), ResourceIds.this_is_the_fastest_your_trucker_s_worth_has_ever_reached_1_000_000_ching_, Toast.LENGTH_SHORT).show();
				}
				catch(Exception ex)
				{
					//Failures to show the toast are ignored.
				}
			}
		}
	}
}
