/*
 * Accepts the guest transport offer when the player confirms it: the report shows an accepted
 * message, the event is marked accepted, and the listener is removed so the confirmation fires
 * only once.
 */
package com.ixmetra.profiteer_common.events;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;

class TransportAcceptance implements EventCondition {
    final TransportGuestsEvent event;
    private final Planet destination;

    TransportAcceptance(TransportGuestsEvent event, Planet destination) {
        this.event = event;
        this.destination = destination;
    }

    @Override
    public boolean isMet(EventReport listener) {
        listener.hideCancel();
        // With the comfort illusioniser the message leaves out the destination, which matches the
        // offer text that also omits it.
        listener.startTextAnimation(
            !event.comfortIllusioniserUsed?
            GlobalData.getFormattedString(ResourceIds.event_transportGuestsAccepted, destination.getName())
            :GlobalData.getResString(ResourceIds.event_transportGuestsAcceptedComfortIllusioniser)
        );
        event.accepted = true;
        listener.setListener(null);

        return true;
    }

    @Override
    public boolean isMetBy(EventReport listener) {
        return false;
    }
}
