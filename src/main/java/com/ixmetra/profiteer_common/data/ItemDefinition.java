/*
 * Immutable record of one item definition tied to a GameDataLoader. It holds a name, enabled flag,
 * title, description, cost, rank and level, all fixed at construction.
 */
package com.ixmetra.profiteer_common.data;

final class ItemDefinition {
	final GameDataLoader type;
	final String name;
	final boolean enabled;
	final String title;
	final String description;
	final int cost;
	final int rank;
	final int level;

	ItemDefinition(GameDataLoader type, String name, boolean enabled, String title, String description, int cost, int rank, int level) {
		this.type = type;
		this.name = name;
		this.enabled = enabled;
		this.title = title;
		this.description = description;
		this.cost = cost;
		this.rank = rank;
		this.level = level;
	}
}
