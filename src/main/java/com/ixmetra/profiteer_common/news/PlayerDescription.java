/*
 * Shows a dialog for the player whose index arrives in the PLAYER argument, with that company's
 * portrait and label text, and marks the player-descriptions tip as seen.
 */
package com.ixmetra.profiteer_common.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.utils.GUIDialog;
import com.ixmetra.profiteer_common.utils.Tips;

public class PlayerDescription extends GUIDialog {
  int playerId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    arguments = getArguments();
    // The index is the long-clicked icon's view id, which equals the player's position in the
    // players list.
    playerId = arguments.getInt("PLAYER");
    initWithSlider(savedInstanceState, false);
  }

  @Override
  protected void inflateContent(View content, LayoutInflater inflater) {
    Company player = GlobalData.getInstance().players.get(playerId);
    if (player.hasIcon()) setPortraitDrawable(player.getIcon());
    else setPortraitResource(player.getSize());
    showDialogText(player.getLabel());
    Tips.markTipSeen(Tips.TIP_PLAYER_DESCRIPTIONS);
  }

}
