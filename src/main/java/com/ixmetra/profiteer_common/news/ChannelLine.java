/*
 * Holds a player's line paint and profit range for NewsView.
 */
package com.ixmetra.profiteer_common.news;

import android.graphics.Paint;

class ChannelLine {

  Paint paint;
  int minValue;
  int maxValue;

  ChannelLine(NewsView owner) {
    this.owner = owner;
  }

  final NewsView owner;
}
