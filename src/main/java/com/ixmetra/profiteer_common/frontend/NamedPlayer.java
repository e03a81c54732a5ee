package com.ixmetra.profiteer_common.frontend;

/**
 * A player given a name.
 */
public class NamedPlayer extends Player {

	/** Player name. */
	public String name;

	/** Human flag. */
	public boolean human;
	
	/**
	 * Constructor.
	 * 
	 * @param name Player's name
	 * @param human Human or computer flag
	 */
	public NamedPlayer(String name, boolean human) {
		// The name may be null, as ComputerPlayer passes; getName then returns null.
		this.name = name;
		this.human = human;
		// The public computer field is set here, while isComputer is overridden separately, so
		// subclasses must keep the two consistent.
		computer = false;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isHuman() {
		return human;
	}

	@Override
	public boolean isComputer() {
		return false;
	}
}
