/*
 * Holds one planet's fixed values in final package-private fields, so only code in the data
 * package can read them and none can change them after construction. The single constructor copies
 * its seventeen arguments one to one, with nothing checked, converted or defaulted.
 */
package com.ixmetra.profiteer_common.data;

/**
 * Immutable row of the planet table in GameDataLoader.loadPlanets: names, market bonuses, map
 * position, fuel price (distance) and the resource names still to be looked up.
 */
final class PlanetSpec {
	final GameDataLoader type;
	final String name;
	final String description;
	final int agricultureBonus;
	final int industryBonus;
	final int illegalBonus;
	final int leisureBonus;
	final int technologyBonus;
	final int miningBonus;
	final int mapX;
	final int mapY;
	final float distance;
	final String navIcon;
	final String dockIcon;
	final String dockBackground;
	final String code;
	final String musicName;

	/**
	 * Arguments come in the same order as the fields. The six bonus ints and the two map ints sit
	 * side by side, so a caller that swaps two of them still compiles and stores the wrong value
	 * without any error.
	 */
	PlanetSpec(GameDataLoader type, String name, String description, int agricultureBonus, int industryBonus, int illegalBonus, int leisureBonus, int technologyBonus, int miningBonus, int mapX, int mapY, float distance, String navIcon, String dockIcon, String dockBackground, String code, String musicName) {
		this.type = type;
		this.name = name;
		this.description = description;
		this.agricultureBonus = agricultureBonus;
		this.industryBonus = industryBonus;
		this.illegalBonus = illegalBonus;
		this.leisureBonus = leisureBonus;
		this.technologyBonus = technologyBonus;
		this.miningBonus = miningBonus;
		this.mapX = mapX;
		this.mapY = mapY;
		this.distance = distance;
		this.navIcon = navIcon;
		this.dockIcon = dockIcon;
		this.dockBackground = dockBackground;
		this.code = code;
		this.musicName = musicName;
	}
}
