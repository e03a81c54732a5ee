package com.ixmetra.profiteer_common.news;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Company;

/**
 * This is a View that shows the worth history of every player as a line graph. The graph can be
 * focused on one of the players and in the process, scale itself to fit that data.
 */
public class NewsView extends View {
  float oldScale;
  float scale;
  float targetScale;
  int oldY;
  int focusY;
  int targetY;
  private String focusLabel;
  String targetLabel;
  private int minValue;
  private int maxValue;
  int targetMin;
  int targetMax;
  TextView minWorthView;
  TextView maxWorthView;
  TextView playerNameView;
  int animStep;
  int focusIndex;
  private int viewWidth;
  private int viewHeight;
  private Paint linePaint;
  private Path linePath;
  /**
   * 76 floats hold 38 points, which make 19 line segments of four coordinates each, joining the 20
   * samples. The inner samples are stored twice so the segments chain together.
   */
  private float[] linePoints = new float[76];
  ChannelLine[] channels;
  NewsViewHandler handler = new NewsViewHandler(this);
  private int globalMin;
  private int globalMax;

  public NewsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (isInEditMode()) return;

    linePaint = new Paint();
    linePath = new Path();
    linePaint.setColor(0xFFFFFFFF);
    linePaint.setStrokeWidth(1);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setPathEffect(new DashPathEffect(new float[] { 5, 8 }, 0));
    channels = new ChannelLine[GlobalData.getPlayerCount()];
    // These start at the extremes so the first line's min and max always replace them.
    globalMin = Integer.MAX_VALUE;
    globalMax = Integer.MIN_VALUE;
    for (int n = 0; n < GlobalData.getPlayerCount(); n++) {
      ChannelLine line = channels[n] = new ChannelLine(this);
      line.paint = new Paint();
      line.paint.setColor(
          new int[] { 0xFFFFFFFF, 0xFF00FFFF, 0xFF00FF00, 0xFFFF00FF, 0xFFFF0000, 0xFFFFFF00,
              0xFF0000FF, 0xFF888888, 0xFFCCCCCC }[n]);
      if (GlobalData.getInstance().players.get(n).outOfGame) line.paint.setAlpha(128);
      line.paint.setStrokeWidth(1);
      line.minValue = Integer.MAX_VALUE;
      line.maxValue = Integer.MIN_VALUE;
      // A player out of the game keeps MAX_VALUE and MIN_VALUE here, because these are only widened when
      // equal. It therefore never affects the global range.
      for (int i = 0; i < 20; i++) {
        if (!GlobalData.getInstance().players.get(n).outOfGame) {
          line.minValue = Math.min(line.minValue, GlobalData.getInstance().players.get(n).profitHistory[i]);
          line.maxValue = Math.max(line.maxValue, GlobalData.getInstance().players.get(n).profitHistory[i]);
        }
      }
      // Always make the min and max different so we don't divide by zero
      if (line.minValue == line.maxValue) {
        line.minValue -= 50;
        line.maxValue += 50;
      }
      globalMin = Math.min(globalMin, line.minValue);
      globalMax = Math.max(globalMax, line.maxValue);
    }
  }

  /**
   * Draws the baseline and the line of every player, the focused one last and thicker.
   */
  @Override
  public void onDraw(Canvas canvas) {
    if (getVisibility() != VISIBLE) return;
    drawBaseline(canvas);
    // Unfocused lines are drawn first and the focused one last, so the focused line sits on top.
    // Stroke width moves by 0.5 per frame, giving a range of 1 to 5 as a gradual change.
    for (int channel = GlobalData.getPlayerCount() - 1; channel >= 0; channel--) {
      if (channel != focusIndex) {
        Paint paint = channels[channel].paint;
        float w = paint.getStrokeWidth();
        if (w > 1) paint.setStrokeWidth(w - .5f);
        drawChannel(canvas, channel);
      }
    }
    if (focusIndex >= 0) {
      Paint paint = channels[focusIndex].paint;
      float w = paint.getStrokeWidth();
      if (w < 5) paint.setStrokeWidth(w + .5f);
      drawChannel(canvas, focusIndex);
    }
  }

  void setFocus(int focus) {
    focusIndex = focus;
    if (focusIndex < 0) {
      minValue = globalMin;
      maxValue = globalMax;
      focusLabel = getContext().getString(ResourceIds.everyone);
    } else {
      minValue = channels[focusIndex].minValue;
      maxValue = channels[focusIndex].maxValue;
      focusLabel = GlobalData.getInstance().players.get(focusIndex).getName();
    }
    // The baseline y is where a value of zero falls. For example, with height 200 and a range of
    // -100..300, y = 200 + (-20000/400) = 150.
    focusY = viewHeight + ((minValue * viewHeight) / (maxValue - minValue));
    // Pixels per unit of worth, so that the range fills the view's height.
    scale = (float) viewHeight / (maxValue - minValue);
  }

  void focusChannel(int focus) {
    if (focusIndex != focus) {
      // Set up an animated transition to the new focus.
      oldScale = scale;
      oldY = focusY;
      setFocus(focus);
      targetY = focusY;
      targetScale = scale;
      targetLabel = focusLabel;
      targetMin = minValue;
      targetMax = maxValue;
      animStep = 0;
      // The handler moves scale and focusY from their old values to the target values over ten
      // steps.
      handler.sendEmptyMessage(0);
    }
  }

  /**
   * @return The index of the current focused channel in the view.
   */
  public int getFocus() {
    return focusIndex;
  }

  void setInfo(String label, int min, int max) {
    playerNameView.setText(label);
    minWorthView.setText(Integer.toString(min));
    maxWorthView.setText(Integer.toString(max));
    focusLabel = label;
    minValue = min;
    maxValue = max;
  }

  private void drawBaseline(Canvas canvas) {
    linePath.reset();
    linePath.moveTo(0, focusY);
    linePath.lineTo(viewWidth, focusY);
    canvas.drawPath(linePath, linePaint);
  }

  private void drawChannel(Canvas canvas, int channel) {
    Company info = GlobalData.getInstance().players.get(channel);
    int n = 0;
    for (int i = 0; i < 20; i++) {
      float y = focusY - (info.profitHistory[i] * scale);
      linePoints[n * 2 + 1] = y;
      n++;
      if (i > 0 && i < 19) {
        linePoints[n * 2 + 1] = y;
        n++;
      }
    }
    // Draw only the turns already played this game.
    int first = Math.max(0, 20 - GlobalData.getInstance().turn - 1);
    canvas.drawLines(linePoints, first * 4, (20 - first - 1) * 4, channels[channel].paint);
  }

  /**
   * Expand the view to fill its allocated parent.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (isInEditMode()) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      viewHeight = MeasureSpec.getSize(heightMeasureSpec);
      viewWidth = MeasureSpec.getSize(widthMeasureSpec);
      setMeasuredDimension(viewWidth, viewHeight);
      int n = 0;
      for (int i = 0; i < 20; i++) {
        // The x positions depend only on the width, so they are computed here. The y positions are
        // filled in each time a line is drawn.
        float x = viewWidth * i / (20 - 1);
        linePoints[n * 2] = x;
        n++;
        if (i > 0 && i < 19) {
          linePoints[n * 2] = x;
          n++;
        }
      }
      // Each new measurement resets the graph to the unfocused, all-players view scaled to the new
      // height.
      setFocus(-1);
      setInfo(focusLabel, minValue, maxValue);
    }
  }
}
