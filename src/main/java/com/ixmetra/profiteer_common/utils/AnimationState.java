/*
 * States MenuAnimator records when it starts an animation, read back by handleAnimationState.
 */
package com.ixmetra.profiteer_common.utils;

enum AnimationState 
{FADEOUT, FADEIN, TWANGOUT, TWANGIN, TWANGOUTIN   
}
