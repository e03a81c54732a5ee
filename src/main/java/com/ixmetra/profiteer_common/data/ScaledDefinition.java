/*
 * Immutable definition of a named float setting tied to a GameDataLoader. It holds an enabled
 * flag, title, description, and its minimum, maximum and default values, all stored as given at
 * construction.
 */
package com.ixmetra.profiteer_common.data;

final class ScaledDefinition {
	final GameDataLoader type;
	final String name;
	final boolean enabled;
	final String title;
	final String description;
	final float minValue;
	final float maxValue;
	final float defaultValue;

	ScaledDefinition(GameDataLoader type, String name, boolean enabled, String title, String description, float minValue, float maxValue, float defaultValue) {
		this.type = type;
		this.name = name;
		this.enabled = enabled;
		this.title = title;
		this.description = description;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.defaultValue = defaultValue;
	}
}
