/*
 * Sends every click to the owning dialog's shareViaGoogle, without checking the dialog's paused
 * flag.
 */
package com.ixmetra.profiteer_common.utils;

import android.view.View;

class FifthClickListener implements View.OnClickListener {
    FifthClickListener(GUIDialog owner){
        this.dialog = owner;
    }
    final GUIDialog dialog;
    @Override
    public void onClick(View view){
        dialog.shareViaGoogle();
    }
}
