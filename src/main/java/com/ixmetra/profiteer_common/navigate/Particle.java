/*
 * Holds one warp-animation particle: a position and depth, plus the previous and current projected
 * screen points that are drawn as one streak.
 */
package com.ixmetra.profiteer_common.navigate;

import android.graphics.Point;

class Particle
{
   final TravelThread owner;
   public float       x;
   public float       y;
   public float       depth;

   Point[]            endpoints;

   public Particle(TravelThread owner)
   {
      this.owner = owner;
      endpoints = new Point[2];
      endpoints[0] = new Point();
      endpoints[1] = new Point();
   }
}
