/*
 * Connects the magician offer to the report dialog. Accepting runs the magic, and declining shows
 * the decline text. In both cases the cancel button is hidden and the listener removes itself.
 * Both return true, so the dialog beeps and stays open for one more press.
 */
package com.ixmetra.profiteer_common.events;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

class MagicianEventListener implements EventCondition {
    final MagicianEvent event;

    MagicianEventListener(MagicianEvent event) {
        this.event = event;
    }

    @Override
    public boolean isMet(EventReport dialog) {
        dialog.hideCancel();
        event.performMagic(dialog);
        dialog.setListener(null);
        return true;
    }

    @Override
    public boolean isMetBy(EventReport dialog) {
        dialog.hideCancel();
        dialog.startTextAnimation(GlobalData.getResString(ResourceIds.event_magicianDeclined));
        dialog.setListener(null);
        return true;
    }
}
