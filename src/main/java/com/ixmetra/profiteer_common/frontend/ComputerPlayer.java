package com.ixmetra.profiteer_common.frontend;

/**
 * A class to contain an anonymous computer player.
 *
 */
public class ComputerPlayer extends NamedPlayer {

	/** Display name. */
	public String label;

	/**
	 * Constructor.
	 * 
	 * @param label Display name
	 */
	public ComputerPlayer(String label) {
		// The male flag is set at random, with even odds, and the name is left null. Only the
		// label is shown.
		super(null, Math.random() < 0.5);
		this.label = label;
	}
	
	/* (non-Javadoc)
	 * @see com.ixmetra.profiteer_common.frontend.Player#getDisplayName()
	 */
	@Override
	public String getDisplayName() {
		return label;
	}

	/* (non-Javadoc)
	 * @see com.ixmetra.profiteer_common.frontend.NamedPlayer#isComputer()
	 */
	@Override
	public boolean isComputer() {
		// This overrides only the method; the inherited computer field stays false.
		return true;
	}
}
