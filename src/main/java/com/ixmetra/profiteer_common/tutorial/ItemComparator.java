/*
 * Orders planets by their distance from a fixed reference planet, nearest first.
 */
package com.ixmetra.profiteer_common.tutorial;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;

import java.util.Comparator;

class ItemComparator implements Comparator
{
	final TutorialManager outer;
	private final Planet reference;

	ItemComparator(TutorialManager outer, Planet planet)
	{
		this.outer = outer;
		reference = planet;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareItems((Planet) o1, (Planet) o2);
	}

	/**
	 * Subtracts the two integer distances; with distances 3 and 5 the result is -2, so x sorts
	 * before y.
	 */
	public int compareItems(Planet x, Planet y)
	{
		return GlobalData.getInstance().computeDistance(x, reference) -
			   GlobalData.getInstance().computeDistance(y, reference);
	}
}
