/*
 * Runs a fuel negotiation once the player accepts the offer that FuelNegotiationEvent.fillReport
 * put on screen.
 */
package com.ixmetra.profiteer_common.events;

class FuelNegotiationOutcome implements EventCondition {
    final FuelNegotiationEvent negotiation;
    FuelNegotiationOutcome(FuelNegotiationEvent negotiationEvent) {
        negotiation = negotiationEvent;
    }

    @Override
    public boolean isMet(EventReport listener) {
        //the player accepted, so negotiate now
        listener.hideCancel();
        // Passing the report lets resolveNegotiation show the outcome text, and clearing the
        // listener afterwards stops a second resolution.
        negotiation.resolveNegotiation(listener);
        listener.setListener(null);

        return true;
    }

    @Override
    public boolean isMetBy(EventReport listener) {
        return false;
    }
}
