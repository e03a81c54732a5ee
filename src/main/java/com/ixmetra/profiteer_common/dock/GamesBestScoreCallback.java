/*
 * Maps a Google Play Games end-of-game submission result onto a "bestScoreType" entry in the
 * caller's bundle, then opens EndOfGame with it. This is the counterpart of the Amazon best-score
 * callback.
 */
package com.ixmetra.profiteer_common.dock;

import android.os.Bundle;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.a.b_2;
import com.google.android.gms.games.a.c;

class GamesBestScoreCallback implements ResultCallback<b_2> {

	final DockedActivity	activity;

	private final Bundle	bundle;

	GamesBestScoreCallback( DockedActivity activity, Bundle bundle ) {
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public void onResult( b_2 result ) {
		int i = result.b().f();
		// scoreData is fetched before the status is checked, but it is only read when the status
		// is 0.
		c scoreData = result.c();
		if ( i == 0 ) {
			// 2 = all time, 1 = weekly, 0 = daily, -1 = no new best
			int bestTypeScore = -1;
			// The flags are tested at 2, then 1, then 0, and the first set one wins. For example,
			// a(2).d false and a(1).d true gives 1.
			if ( scoreData.a( 2 ).d ) {
				bestTypeScore = 2;
			} else if ( scoreData.a( 1 ).d ) {
				bestTypeScore = 1;
			} else if ( scoreData.a( 0 ).d ) {
				bestTypeScore = 0;
			}
			bundle.putInt( "bestScoreType", bestTypeScore );
		}
		// The fragment opens whatever the status; when it is non-zero the bundle carries no
		// bestScoreType key.
		activity.openFragment( EndOfGame.class, 5, bundle );
	}

}
