/*
 * Orders Company objects by getAssets() in descending order, so the richest comes first, and equal
 * assets compare as 0. As a raw Comparator, it throws ClassCastException for any non-Company
 * argument.
 */
package com.ixmetra.profiteer_common.data;

import java.util.Comparator;

class ValueComparator implements Comparator {

	public int compare(Object station1, Object station2) {
		return compareValues(((com.ixmetra.profiteer_common.player.Company)station1), ((com.ixmetra.profiteer_common.player.Company)station2));
	}

	public int compareValues(com.ixmetra.profiteer_common.player.Company station1, com.ixmetra.profiteer_common.player.Company station2) {
		float delta = station1.getAssets() - station2.getAssets();
		if (delta == 0.0f)
			return 0;
		return delta > 0.0f ? -1 : 1;
	}
}
