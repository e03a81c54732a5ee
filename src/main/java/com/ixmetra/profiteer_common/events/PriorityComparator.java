/*
 * Orders events by descending getWeight for EventManager.sortEvents.
 */
package com.ixmetra.profiteer_common.events;

import java.util.Comparator;

class PriorityComparator implements Comparator
{
	final EventManager manager;

	PriorityComparator(EventManager manager) { this.manager = manager; }

	@Override
	public int compare(Object o1, Object o2)
	{
		return comparePriority((GameEvent) o1, (GameEvent) o2);
	}

	public int comparePriority(GameEvent e1, GameEvent e2)
	{
		// Weights 3 and 1 give 1 - 3 = -2, so the weight-3 event sorts first.
		return e2.getWeight() - e1.getWeight();
	}
}
