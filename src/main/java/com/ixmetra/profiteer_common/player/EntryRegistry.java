/*
 * Fills entries once, when the class first loads, through the game services' character name
 * loader.
 */
package com.ixmetra.profiteer_common.player;

import com.ixmetra.profiteer_common.data.GlobalData;

import java.util.ArrayList;
import java.util.List;

public class EntryRegistry {
	public static final List<RegistryEntry> entries;
	
	static {
		entries = new ArrayList<RegistryEntry>();
		GlobalData.getGameServices().loadCharacterNames(entries);
	}
}
