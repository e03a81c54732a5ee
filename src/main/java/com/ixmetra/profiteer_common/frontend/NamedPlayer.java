package com.ixmetra.profiteer_common.frontend;

/**
 * A player given a name.
 */
public class NamedPlayer extends Player {

	/** Player name. */
	public String name;

	/** Male flag. */
	public boolean male;
	
	/**
	 * Constructor.
	 * 
	 * @param name Player's name
	 * @param male Male or female flag
	 */
	public NamedPlayer(String name, boolean male) {
		// The name may be null, as ComputerPlayer passes; getName then returns null.
		this.name = name;
		this.male = male;
		// The public computer field is set here, while isComputer is overridden separately, so
		// subclasses must keep the two consistent.
		computer = false;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isMale() {
		return male;
	}

	@Override
	public boolean isComputer() {
		return false;
	}
}
