/*
 * Holds one run of tutorial progress values with their starting defaults.
 */
package com.ixmetra.profiteer_common.tutorial;

import com.ixmetra.profiteer_common.data.Planet;

/**
 * Tutorial progress variables, set to their initial values on creation.
 */
class TutorialState
{
	final TutorialManager outer;
	int index;
	Planet item;
	int count;
	boolean shown;
	boolean dismissed;
	boolean highlighted;
	boolean enabled;
	int offsetX, offsetY;
	boolean animated;
	boolean pulsing;
	boolean finished;

	TutorialState(TutorialManager outer)
	{
		this.outer = outer;
		index = -1;
		item = null;
		count = 0;
		shown = false;
		dismissed = false;
		highlighted = false;
		enabled = false;
		offsetX = 0;
		offsetY = 0;
		animated = false;
		pulsing = false;
		finished = false;
		// This flag is static, so creating any new state also clears completion for the whole
		// manager.
		TutorialManager.completed = false;
	}
}
