/*
 * Comparator over truck indices: each index is looked up through GlobalData.getTruck, and trucks
 * are ordered by travel progress, lowest first.
 */
package com.ixmetra.profiteer_common.dock;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Truck;

import java.util.Comparator;

class WorthComparator implements Comparator<Integer> {

	final DockedActivity	activity;

	WorthComparator( DockedActivity activity ) {
		this.activity = activity;
	}

	public int compare( Integer lhs, Integer rhs ) {
		// Each index must name an existing truck, since both results are dereferenced at once.
		Truck truck1 = GlobalData.getTruck( lhs );
		Truck truck2 = GlobalData.getTruck( rhs );

		float c1Progress = truck1.getTravelProgress();
		float c2Progress = truck2.getTravelProgress();

		// Explicit comparisons avoid float subtraction. For example, 0.7 against 0.3 returns 1,
		// placing lhs later, and equal progress returns 0.
		if ( c1Progress > c2Progress ) {
			return 1;
		} else if ( c2Progress > c1Progress ) {
			return -1;
		} else {
			return 0;
		}
	}
}
