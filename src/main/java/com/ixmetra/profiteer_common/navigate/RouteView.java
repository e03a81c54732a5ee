/*
 * Draws the navigation map overlay around the player's docked planet. Outside an oval sized by
 * remaining range it paints a red tint, or just a red outline if clipping fails. It draws curved
 * dashed arrows for trucks earlier in the turn order and for the player's planned route, then a
 * circle marking the player. The path and arrowEnd fields are reused by both onDraw and drawRoute.
 */
package com.ixmetra.profiteer_common.navigate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.TypedValue;
import android.view.View;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;

class RouteView extends View
{
    final NavigationActivity           activity;
    Paint                              paint;
    private static final float         DASH_LEN  = 8.0F;
    private static final float         DASH_SPACE = 3.0F;
    DashPathEffect activeDash, idleDash;
    int                                dashPhase;
    DashPathEffect[]                   dashPhases;
    float                              scale;
    Path                               path;
    RectF                              bounds;
    Paint                              ringPaint;
    Point                              ringSize;
    Point                              arrowEnd;

    public RouteView(NavigationActivity activity, Context context)
    {
        super(context);

        this.activity = activity;
        // Pixels per density-independent pixel, times the activity's density scale; every stroke
        // width, radius and offset below is a multiple of it.
        scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics()) * activity.getDensityScale();
        paint = new Paint();
        paint.setStrokeWidth(2f * 2.0f * scale);
        // Starts at phase 0 but onDraw replaces it each frame with an entry of dashPhases, while
        // idleDash never changes, so only reachable routes appear to march.
        activeDash = new DashPathEffect(new float[] {DASH_LEN, DASH_SPACE}, 0f);
        idleDash = new DashPathEffect(new float[] {DASH_LEN, DASH_SPACE}, 0f);
        dashPhase = 0;
        path = new Path();
        bounds = new RectF();
        // The radius comes from fuel times efficiency, or a fixed 500 early in the tutorial, and
        // is tripled after scaling; e.g. fuel 10 and efficiency 20 give scaleToScreen(200, 200),
        // then three times that.
        if(GlobalData.getInstance().tutorial && TutorialManager.getInstance().isEarlyGame())
            ringSize = activity.scaleToScreen(500, 500);
        else
            ringSize = activity.scaleToScreen((int) (activity.playerState.fuel * activity.playerState.getFuelEfficiency()), (int) (activity.playerState.fuel * activity.playerState.getFuelEfficiency()));
        ringSize.x *= 3;
        ringSize.y *= 3;
        arrowEnd = new Point();
        dashPhases = new DashPathEffect[12];
        // The pattern repeats every 8 + 3 = 11 pixels, so phases 0 to 10 cover one full cycle;
        // these are the indices onDraw steps through.
        for (int i=0; i<11; i++)
        {
            dashPhases[i] = new DashPathEffect(new float[] {DASH_LEN, DASH_SPACE}, i);
        }
        ringPaint = new Paint();
        ringPaint.setColor(0x9FAF0000);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3.0f * 4.0f * scale);
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        Point screenpos = activity.getScreenPosition(activity.playerState.getDockedPlanet());
        // Bounding box of the range oval, centred on the player's screen position with ringSize as
        // half-width and half-height.
        bounds.set(screenpos.x-ringSize.x, screenpos.y-ringSize.y, screenpos.x+ringSize.x, screenpos.y+ringSize.y);
        path.reset();
        path.addOval(bounds, Path.Direction.CW);
        boolean clipped = false;
        canvas.save(Canvas.CLIP_SAVE_FLAG);
        try
        {
            // DIFFERENCE keeps only the area outside the oval, so the tint covers everything out
            // of range; if this throws, clipped stays false and only the outline is drawn.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawColor(0x2FFF0000);
                        clipped = true;
        }
        catch (Exception e)
        {
        }
        // Must balance the save whether or not clipping succeeded.
        canvas.restore();
                if(!clipped)
                    canvas.drawOval(bounds, ringPaint);
        
        //draw routes of trucks moving before the player
        paint.setColor(0xFFFFFFFF);
        // Stops at the player's own truck, so only trucks moving before the player are drawn.
        for(int id : GlobalData.getInstance().truckTurnOrder)
        {
            Truck t = GlobalData.getTruck(id);
            if(t == activity.playerState)
                break;
            // Trucks whose owner is out of the game are skipped.
            if (!t.getOwner().outOfGame)
                drawRoute(canvas, t.getDockedPlanet(), t.getTargetPlanet(), false, true);
        }
        
        //draw planned route
        if(activity.playerState.getDockedPlanet() != activity.playerState.getTargetPlanet())
        {
            // An unreachable target is drawn red, with the fixed dash instead of the animated one.
            boolean reachable = activity.playerState.canReach(activity.playerState.getTargetPlanet());
            paint.setColor(reachable ? 0xFFFFFFFF : 0xFFFF0000);
            drawRoute(canvas, activity.playerState.getDockedPlanet(), activity.playerState.getTargetPlanet(), true, reachable);
        }
        
        //advance dash phase 
        dashPhase--;
        // Counts down 10 to 0, then wraps from -1 back to 10; the new phase takes effect on the
        // next frame.
        if(dashPhase < 0) dashPhase = 10;
        activeDash = dashPhases[dashPhase];
        
        
        //draw current position
        paint.setStrokeWidth(2f * 2.0f * scale);
        paint.setColor(0xFFFFFFFF);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(screenpos.x, screenpos.y, 12.5f * 2f * scale, paint);
    }

    /**
     * Strokes a quadratic curve between the two planets, then a two-line arrowhead; main routes
     * get a thicker line and a longer head.
     */
    void drawRoute(Canvas canvas, Planet startPlanet, Planet endPlanet, boolean main, boolean reachable)
    {
        //draw route
        paint.setStrokeWidth(main ? 2.0f * 2.0f * scale : 0.5f * 2.0f * scale);
        Point start = activity.getScreenPosition(startPlanet);
        Point end = activity.getScreenPosition(endPlanet);
        float angle = (float) Math.atan2(end.y - start.y, end.x - start.x);

        paint.setPathEffect(reachable ? activeDash : idleDash);
        path.reset();
        Point pathStart = new Point();
        // Starts 25 scaled pixels from the planet, the marker circle's radius, turned 0.3 rad off
        // the direct line; the end is pulled back 30 scaled pixels at +0.3 rad.
        pathStart.x = start.x + (int) (12.5f * 2f * scale * Math.cos(angle - 0.3f));
        pathStart.y = start.y + (int) (12.5f * 2f * scale * Math.sin(angle - 0.3f));
        arrowEnd.x = (int) (end.x - 15.0f * 2f * scale * Math.cos(angle + 0.3f));
        arrowEnd.y = (int) (end.y - 15.0f * 2f * scale * Math.sin(angle + 0.3f));
        // The control point sits off the chord's midpoint, perpendicular to it, by a quarter of
        // its length; a 200-pixel chord gives 50, and for a rightward route the curve bows upward
        // on screen.
        int controlDist = (int) Math.hypot(arrowEnd.x - pathStart.x, arrowEnd.y - pathStart.y) / 4;
        path.moveTo(pathStart.x, pathStart.y);
        path.quadTo((pathStart.x + arrowEnd.x) / 2 + (int) (controlDist * Math.sin(angle)), (pathStart.y + arrowEnd.y) / 2 - (int) (controlDist * Math.cos(angle)), 
                arrowEnd.x, arrowEnd.y);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        
        //draw arrowhead
        angle += 0.35f;
        // Only the x component is used, as the barb length.
        Point arrowLen = activity.scaleToScreen(main ? 40 : 20, 0);
        canvas.drawLine(arrowEnd.x, arrowEnd.y, (int) ((float)arrowEnd.x - arrowLen.x * Math.cos(angle - 0.5f)), (int) ((float)arrowEnd.y - arrowLen.x * Math.sin(angle - 0.5f)), paint);
        canvas.drawLine(arrowEnd.x, arrowEnd.y, (int) ((float)arrowEnd.x - arrowLen.x * Math.cos(angle + 0.5f)), (int) ((float)arrowEnd.y - arrowLen.x * Math.sin(angle + 0.5f)), paint);        
    }
}
