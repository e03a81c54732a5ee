/*
 * Pairs a trade route with its estimated profit; the natural ordering puts larger profits first,
 * because compareByProfit subtracts this profit from the other one.
 */
package com.ixmetra.profiteer_common.data;

class RankedRoute implements Comparable
{
	final RoutePlanner owner;
	int profit;
	TradeRoute route;

	@Override
	public int compareTo(Object another)
	{
		return compareByProfit((RankedRoute) another);
	}
	
	RankedRoute(RoutePlanner owner, int profit, TradeRoute route)
	{
		this.owner = owner;
		this.profit = profit;
		this.route = route;
	}
	
	public int compareByProfit(RankedRoute a)
	{
		return a.profit - profit;
	}
}
