/*
 * Same flow as the 100,000 milestone callback, but for 500,000. A successful submission records
 * the given level as a peak, and an improved global all-time rank shows a toast.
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

class AmazonRank500kCallback implements AGResponseCallback {

	final DockedActivity	activity;
	private final int		level;

	AmazonRank500kCallback( DockedActivity activity, int level ) {
		this.activity = activity;
		this.level = level;
	}

	public void onComplete( RequestResponse requestResponse ) {
		// The cast assumes registration only on score submissions; another response type throws
		// ClassCastException.
		onScoreSubmitted( (SubmitScoreResponse) requestResponse );
	}

	public void onScoreSubmitted( SubmitScoreResponse response ) {
		if ( !response.isError() ) {
			Map<LeaderboardFilter, Boolean> improvedRanks = response.getRankImproved();

			// The peak is recorded for every successful submission, before the rank check and
			// independent of it.
			GlobalData.updatePeak( level );
			if ( improvedRanks.get( LeaderboardFilter.GLOBAL_ALL_TIME ) ) {
				// Exceptions while making or showing the toast are caught and dropped, so the
				// callback returns normally.
				try {
					Toast.makeText( activity.getActivity(), ResourceIds.this_is_the_fastest_your_trucker_s_worth_has_ever_reached_500_000_ching_, Toast.LENGTH_SHORT )
							.show();
				} catch ( Exception e ) {
				}
			}
		}
	}
}
