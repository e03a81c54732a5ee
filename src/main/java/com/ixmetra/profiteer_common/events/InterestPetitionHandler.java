/*
 * Confirming an interest petition dialog hides cancel, resolves the petition and detaches this
 * handler. isMetBy returns false without touching the report.
 */
package com.ixmetra.profiteer_common.events;

class InterestPetitionHandler implements EventCondition {

    final InterestPetitionEvent petition;

    InterestPetitionHandler(InterestPetitionEvent petition) {
        this.petition = petition;
    }

    @Override
    public boolean isMet(EventReport report) {
        report.hideCancel();
        petition.resolvePetition(report);
        report.setListener((EventCondition) null);
        return true;
    }

    @Override
    public boolean isMetBy(EventReport report) {
        return false;
    }
}
