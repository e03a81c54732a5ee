/*
 * Immutable record pairing a GameDataLoader and a name with an enabled flag, set once.
 */
package com.ixmetra.profiteer_common.data;

final class Option {
	final GameDataLoader type;
	final String name;
	final boolean enabled;

	Option(GameDataLoader type, String name, boolean enabled) {
		this.type = type;
		this.name = name;
		this.enabled = enabled;
	}
}
