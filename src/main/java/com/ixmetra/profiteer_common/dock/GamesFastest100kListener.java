/*
 * Handles a Google Play Games submission result for the 100,000 milestone at a level. Only when
 * result.b().f() is 0 does it record the level as a peak, and it shows a toast when
 * result.c().a(2).d is set.
 */
package com.ixmetra.profiteer_common.dock;

import android.widget.Toast;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.a.b_2;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

class GamesFastest100kListener implements ResultCallback<b_2> {

	final DockedActivity	activity;
	private final int		level;

	GamesFastest100kListener( DockedActivity activity, int level ) {
		this.activity = activity;
		this.level = level;
	}

	@Override
	public void onResult( b_2 result ) {
		int i = result.b().f();
		if ( i == 0 ) {
			// The peak update happens for each passing status, even when no toast follows.
			GlobalData.updatePeak( level );
			if ( result.c().a( 2 ).d ) {
				// Exceptions from making or showing the toast are discarded, leaving the peak
				// update in place.
				try {
					Toast.makeText( activity.getActivity(), ResourceIds.this_is_the_fastest_your_trucker_s_worth_has_ever_reached_100_000_ching_, Toast.LENGTH_SHORT ).show();
				} catch ( Exception e ) {
				}
			}
		}
	}
}
