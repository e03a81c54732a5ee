/*
 * Draws text turned a quarter turn. Measuring, framing and drawing each swap width and height, so
 * the view fills a tall slot while the TextView lays its text out as if it were wide.
 */
package com.ixmetra.profiteer_common.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalTextView extends TextView
{
   int height;
   int textHeight;

   public VerticalTextView(Context context, AttributeSet attrs)
   {
      super(context, attrs);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
   {
      // measure as if rotated, then swap the resulting dimensions
      super.onMeasure(heightMeasureSpec, widthMeasureSpec);
      setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom)
   {
      super.onLayout(changed, left, top, right, bottom);
      height = getHeight();
      // Centres the text vertically using the value from setTextHeight; if that was never called
      // it is 0 and the top padding is half the height.
      setPadding(0, (height - textHeight) / 2, 4, 0);
   }

   @Override
   protected boolean setFrame(int l, int t, int r, int b)
   {
      // Swaps width and height in the frame: a frame of 0,0,200,50 becomes 0,0,50,200.
      return super.setFrame(l, t, b - t + l, r - l + t);
   }

   void setTextHeight(int _th)
   {
      textHeight = _th;
   }

   @Override
   public void draw(Canvas canvas)
   {
      // Shifts by the height and then rotates 90 degrees clockwise so the turned drawing lands
      // back inside the view.
      canvas.translate(getHeight(), 0);
      canvas.rotate(90);
      // REPLACE drops the incoming clip so the whole swapped-size area can be drawn.
      canvas.clipRect(0, 0, getWidth(), getHeight(), Region.Op.REPLACE);
      super.draw(canvas);
   }
}
