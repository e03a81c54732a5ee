/*
 * Sends every click to the owning dialog's shareViaTwitter, without checking the dialog's paused
 * flag.
 */
package com.ixmetra.profiteer_common.utils;

import android.view.View;

class SeventhClickListener implements View.OnClickListener {
    SeventhClickListener(GUIDialog owner){
        this.dialog = owner;
    }
    final GUIDialog dialog;
    @Override
    public void onClick(View view){
        dialog.shareViaTwitter();
    }
}
