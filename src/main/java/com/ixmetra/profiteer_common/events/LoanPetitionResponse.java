/*
 * Confirm listener for a loan petition dialog. It hides the cancel option, applies the petition
 * with the report so the outcome animates, then detaches itself.
 */
package com.ixmetra.profiteer_common.events;

class LoanPetitionResponse implements EventCondition {

	final LoanPetitionEvent loan;
	
	LoanPetitionResponse(LoanPetitionEvent loan) {
		this.loan = loan;
	}
	
    @Override
    public boolean isMet(EventReport er) {
    	er.hideCancel();
    	loan.applyLoanPetition(er);
    	er.setListener(null);
    	return true;
    }

    @Override
    public boolean isMetBy(EventReport er) {
        return false;
    }
}
