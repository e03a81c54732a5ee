/*
 * Immutable triple of a GameDataLoader, a name and a count, fixed at construction.
 */
package com.ixmetra.profiteer_common.data;

final class CountedItem {
	final GameDataLoader type;
	final String name;
	final int count;

	CountedItem(GameDataLoader type, String name, int count) {
		this.type = type;
		this.name = name;
		this.count = count;
	}
}
