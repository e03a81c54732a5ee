/*
 * Orders companies by gamePosition ascending, except that the value 9999 sorts ahead of every
 * lower position. Ties among 9999 entries are broken by assets, highest first.
 */
package com.ixmetra.profiteer_common.dock;

import com.ixmetra.profiteer_common.player.Company;

import java.util.Comparator;

class GameWonFierceFingersComparator implements Comparator<Company> {

	final GameWonFierceFingers	fingers;

	GameWonFierceFingersComparator( GameWonFierceFingers fingers ) {
		this.fingers = fingers;
	}

	public int compare( Company lhs, Company rhs ) {
		int retval;

		// A 9999 entry is placed before any position below 9999, whatever the assets.
		if ( lhs.gamePosition == 9999 && rhs.gamePosition < 9999 ) {
			retval = -1;
		} else if ( lhs.gamePosition < 9999 && rhs.gamePosition == 9999 ) {
			retval = 1;
		} else {
			// With both at 9999, assets 50 against 80 give 30, which returns 1, so the richer
			// company leads. Positions 3 and 5 give -2, which returns -1. A position such as 10000
			// fails both guards and sorts by plain difference, after 9999.
			float coinDiff = lhs.gamePosition == 9999 && rhs.gamePosition == 9999 ? rhs.getAssets() - lhs.getAssets() : lhs.gamePosition - rhs.gamePosition;

			if ( coinDiff != 0 ) {
				retval = coinDiff > 0 ? 1 : -1;
			} else {
				retval = 0;
			}
		}

		return retval;
	}
}
