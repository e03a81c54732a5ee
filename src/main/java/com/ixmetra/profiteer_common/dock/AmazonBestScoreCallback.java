/*
 * Reads which ranks an end-of-game score submission improved and stores the result as
 * "bestScoreType" in the caller's bundle. It then opens the EndOfGame fragment with that bundle.
 * Both the error and success paths open the fragment.
 */
package com.ixmetra.profiteer_common.dock;

import android.os.Bundle;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.RequestResponse;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;
import com.amazon.ags.constants.LeaderboardFilter;

import java.util.Map;

class AmazonBestScoreCallback implements AGResponseCallback {

	final DockedActivity	activity;

	private final Bundle	bundle;

	AmazonBestScoreCallback( DockedActivity activity, Bundle bundle ) {
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public void onComplete( RequestResponse requestResponse ) {
		onScoreSubmitted( (SubmitScoreResponse) requestResponse );
	}

	public void onScoreSubmitted( SubmitScoreResponse response ) {
		if ( response.isError() ) {
			// On error the bundle goes on unchanged, so EndOfGame finds no bestScoreType key at
			// all, which is distinct from -1.
			activity.openFragment( EndOfGame.class, 5, bundle );
		} else {
			// 2 = all time, 1 = weekly, 0 = daily, -1 = no new best
			int bestTypeScore = -1;
			Map<LeaderboardFilter, Boolean> improvedRanks = response.getRankImproved();

			// The periods are checked from widest to narrowest and the first hit wins: all-time
			// false and weekly true gives 1, even if daily also improved.
			if ( improvedRanks.get( LeaderboardFilter.GLOBAL_ALL_TIME ) ) {
				bestTypeScore = 2;
			} else if ( improvedRanks.get( LeaderboardFilter.GLOBAL_WEEK ) ) {
				bestTypeScore = 1;
			} else if ( improvedRanks.get( LeaderboardFilter.GLOBAL_DAY ) ) {
				bestTypeScore = 0;
			}

			// The caller's bundle is written in place rather than copied.
			bundle.putInt( "bestScoreType", bestTypeScore );
			activity.openFragment( EndOfGame.class, 5, bundle );
		}
	}
}
