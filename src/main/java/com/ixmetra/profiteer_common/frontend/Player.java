package com.ixmetra.profiteer_common.frontend;

/**
 * Class to represent a player in the game.
 *
 */
public abstract class Player {

	/** Computer player flag. */
	public boolean computer;

	/**
	 * @return Display name.
	 */
	public String getDisplayName() {
		// Defaults to the player name; ComputerPlayer overrides this to show its label instead.
		return getName();
	}
	
	/**
	 * @return Player name.
	 */
	public abstract String getName();
	
	/**
	 * @return Male flag.
	 */
	public abstract boolean isMale();

	/**
	 * @return Computer player flag.
	 */
	public abstract boolean isComputer();
}
