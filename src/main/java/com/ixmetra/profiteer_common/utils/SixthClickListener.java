/*
 * Sends every click to the owning dialog's shareViaFacebook, without checking the dialog's paused
 * flag.
 */
package com.ixmetra.profiteer_common.utils;

import android.view.View;

class SixthClickListener implements View.OnClickListener {
    SixthClickListener(GUIDialog owner){
        this.dialog = owner;
    }
    final GUIDialog dialog;
    @Override
    public void onClick(View view){
        dialog.shareViaFacebook();
    }
}
