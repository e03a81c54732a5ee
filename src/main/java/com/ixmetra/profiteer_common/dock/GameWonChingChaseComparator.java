/*
 * Comparator that ranks companies on the game-won screen by assets, richest first.
 */
package com.ixmetra.profiteer_common.dock;

import com.ixmetra.profiteer_common.player.Company;

import java.util.Comparator;

/**
 * Sorts by assets descending, then human companies first on ties.
 */
class GameWonChingChaseComparator implements Comparator<Company> {

	final GameWonChingChase	chase;

	GameWonChingChaseComparator( GameWonChingChase chase ) {
		this.chase = chase;
	}

	public int compare( Company lhs, Company rhs ) {
		float c1Cash = lhs.getAssets();
		float c2Cash = rhs.getAssets();
		// Returning the sign rather than a cast difference keeps small gaps from truncating to 0.
		// For example, assets 10.5 against 10.2 give 0.3, which returns -1.
		float coinDiff = c1Cash - c2Cash;
		if ( coinDiff != 0 ) {
			return coinDiff > 0 ? -1 : 1;
		} else if ( lhs.isHuman() && !rhs.isHuman() ) {
			return -1;
		} else if ( rhs.isHuman() && !lhs.isHuman() ) {
			return 1;
		} else {
			// Full ties return 0, leaving relative order to the sort itself.
			return 0;
		}
	}
}
