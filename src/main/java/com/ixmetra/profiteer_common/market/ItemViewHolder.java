/*
 * Caches a market row's image and two count views between getView calls.
 */
package com.ixmetra.profiteer_common.market;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder
{
   public ImageView pic;
   public TextView possess;
   public TextView available;
}
