/*
 * Handles the result of an Amazon leaderboard score submission made for a level. On success it
 * records that level as a peak in GlobalData. If the global all-time rank also improved, it shows
 * a short toast.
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

class AmazonAllTimeBestCallback implements AGResponseCallback {

	final DockedActivity	activity;
	private final int		level;

	AmazonAllTimeBestCallback( DockedActivity activity, int level ) {
		this.activity = activity;
		this.level = level;
	}

	public void onComplete( RequestResponse requestResponse ) {
		// The cast assumes this callback is only registered for score submissions; any other
		// response type throws ClassCastException.
		onScoreSubmitted( (SubmitScoreResponse) requestResponse );
	}

	public void onScoreSubmitted( SubmitScoreResponse response ) {
		if ( !response.isError() ) {
			Map<LeaderboardFilter, Boolean> improvedRanks = response.getRankImproved();

			// The peak is updated on every successful submission, whether or not any rank
			// improved.
			GlobalData.updatePeak( level );
			if ( improvedRanks.get( LeaderboardFilter.GLOBAL_ALL_TIME ) ) {
				// Any exception from making or showing the toast is discarded, so the peak update
				// above still stands.
				try {
					Toast.makeText( activity.getActivity(), ResourceIds.your_trucker_s_worth_is_your_new_all_time_best_, Toast.LENGTH_SHORT ).show();
				} catch ( Exception e ) {
				}
			}
		}
	}
}
