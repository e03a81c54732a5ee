package com.ixmetra.profiteer_common.navigate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.View;

/**
 * Draws the warp starfield on a SurfaceView. Particles fly toward the viewer at rising speed until
 * all have passed, then the thread sends QUIT.
 */
class TravelThread extends Thread
{
    /** Particles, each with its position and depth **/
    private Particle[] particles = new Particle[128];

    /** Message handler used by thread to interact with TextView */
    private Handler   handler;

    /** Pointer to the view that created this thread */
    final TravelView  view;

    /** Paint to draw the lines on screen */
    private Paint     paint;

    /** The state of the animation. One of PAUSE, READY, RUNNING or QUIT */
    private int       mode;

    /** Whether the run loop should keep running */
    private boolean   running = false;

    /** Time of the last animation step, in milliseconds. */
    private long      lastFrameTime;

    /** Handle to the surface manager object we interact with */
    private SurfaceHolder holder;

    /** Current height of the surface/canvas. */
    private int       height  = 1;

    /** Current width of the surface/canvas. */
    private int       width   = 1;

    /** The change in depth of the particles per second. */
    private float     speed;

    /**
     * Set once speed reaches 768. After that, particles passing the viewer are no longer
     * respawned, so the field empties.
     */
    private boolean   warpDone;

    /**
     * Constructs the TravelThread.
     * 
     * @param view
     *            the view that created this thread
     * @param surfaceHolder
     *            Handle to the surface manager object we interact with
     * @param context
     *            application context
     * @param handler
     *            Handler that receives text, visibility and quit messages.
     */
    public TravelThread(TravelView view, SurfaceHolder surfaceHolder, Context context, Handler handler)
    {
        super();
        this.view = view;
        // get handles to some important objects
        holder = surfaceHolder;
        this.handler = handler;

        // Use anti-aliasing on the paint for smoother lines
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setARGB(255, 0, 255, 0);
    }

    /**
     * Resets the warp animation and sets the READY mode.
     */
    public void reset()
    {
        // The mode and the animation fields are guarded by the holder's lock, which is shared with
        // the run loop.
        synchronized (holder)
        {
            // Putting the last frame 100 ms ahead makes updateParticles skip frames until then,
            // which delays the start.
            lastFrameTime = System.currentTimeMillis() + 100;
            speed = 0;
            warpDone = false;
            setMode(READY);
        }
    }

    /**
     * Pauses the animation.
     */
    public void pause()
    {
        synchronized (holder)
        {
            if (mode == RUNNING)
                setMode(PAUSE);
        }
    }

    /**
     * Restores the thread; the animation is left paused.
     */
    public synchronized void onRestore(Bundle savedState)
    {
        synchronized (holder)
        {
            setMode(PAUSE);
        }
    }

    /**
     * Main run loop of the thread.
     */
    @Override
    public void run()
    {
        while (running)
        {
            Canvas c = null;
            try
            {
                // The canvas is locked before the mode is checked, so a canvas is posted on every
                // pass even when nothing is drawn. The loop spins without sleeping.
                c = holder.lockCanvas(null);
                synchronized (holder)
                {
                    // Only RUNNING advances and draws particles. In other modes the canvas is
                    // posted unchanged.
                    if (mode == RUNNING)
                    {
                        updateParticles();
                        drawParticles(c);
                    }
                }
            }
            finally
            {
                if (c != null)
                {
                        try
                        {
                   holder.unlockCanvasAndPost(c);
                        }
                        catch(Exception e)
                        {
                                //ignore undocumented exception
                        }
                }
            }
        }
    }

    /**
     * Used to signal the thread whether it should be running or not. Passing
     * true allows the thread to run; passing false will shut it down if it's
     * already running. Calling start() after this was most recently called with
     * false will result in an immediate shutdown.
     * 
     * @param b
     *            true to run, false to shut down
     */
    public void setRunning(boolean b)
    {
        running = b;
    }

    /** Pause mode */
    public static final int   PAUSE   = 2;

    /** Ready mode */
    public static final int   READY   = 3;

    /** Run mode */
    public static final int   RUNNING = 4;

    /** Warp complete mode */
    public static final int   QUIT    = 5;

    /**
     * Sets the current mode without additional text.
     * 
     * @param mode
     */
    public void setMode(int mode)
    {
        synchronized (holder)
        {
            setModeWithText(mode, null);
        }
    }

    /**
     * Sets the current mode. Sends the handler a Message with text and
     * visibility data for the TextView, or the quit signal in QUIT mode.
     * 
     * @param mode
     *            one of PAUSE, READY, RUNNING or QUIT
     * @param message
     *            string to add to screen
     */
    public void setModeWithText(int mode, CharSequence message)
    {
        synchronized (holder)
        {
            // Every mode change sends the handler a message. RUNNING hides the text, QUIT ends the
            // run loop, and any other mode shows a text.
            this.mode = mode;
            if (this.mode == RUNNING)
            {
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("text", "");
                b.putInt("viz", View.INVISIBLE);
                msg.setData(b);
                handler.sendMessage(msg);
            }
            else if (this.mode == QUIT)
            {
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putBoolean("QUIT", true);
                msg.setData(b);
                handler.sendMessage(msg);
                // The run loop exits after its current pass.
                setRunning(false);
            }
            else
            {
                String res = "";
                if (this.mode == READY)
                {
                    // These are plain key strings, not localized text.
                    res = "mode_ready";
                }
                else if (this.mode == PAUSE)
                {
                    res = "mode_pause";
                }
                if (null == message)
                {
                    message = res;
                }
                else
                {
                    message = message + "\n" + res;
                }
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("text", message.toString());
                b.putInt("viz", View.VISIBLE);
                msg.setData(b);
                handler.sendMessage(msg);
            }
        }
    }

    /* Callback invoked when the surface dimensions change. */
    public void setSize(int width, int height)
    {
        // synchronized to make sure these all change atomically
        synchronized (holder)
        {
            this.width = width;
            this.height = height;
            // A size change rebuilds all particles and starts running at once, whatever the mode
            // was.
            initParticles();
            setMode(RUNNING);
        }
    }


    /**
     * Draws the lines to the canvas when the mode is RUNNING.
     */
    private void drawParticles(Canvas canvas)
    {
        // This paint is created on each frame; the field paint is not used here.
        Paint paint2 = new Paint();
        paint2.setColor(Color.WHITE);
        paint2.setStyle(Paint.Style.STROKE);

        canvas.drawColor(Color.BLACK);
        // Draw each particle and its past history as lines.
        for (int i = 0; i < 128; i++)
        {
            // Don't render particles in background or out of view
            if (particles[i].depth < 1)
            {
                continue;
            }
            // A particle that did not move in screen space is drawn as a point, because a
            // zero-length line may not show.
            if(particles[i].endpoints[0].x == particles[i].endpoints[1].x &&
                    particles[i].endpoints[0].y == particles[i].endpoints[1].y)
                canvas.drawPoint(particles[i].endpoints[0].x, particles[i].endpoints[0].y, paint2);
            else
                canvas.drawLine(particles[i].endpoints[0].x, particles[i].endpoints[0].y, particles[i].endpoints[1].x, particles[i].endpoints[1].y, paint2);
        }
    }

    /**
     * Initialize particle positions.
     */

    private void initParticles()
    {
        // Initialize particles
        for (int i = 0; i < 128; i++)
        {
            particles[i] = new Particle(this);
            // Positions range over ±32768 and are divided by (depth+1), so at depth 255 the offset
            // is at most about 128 px, and near depth 1 up to about 16384 px.
            particles[i].x = (float) (Math.random() * 65536 - 32768);
            particles[i].y = (float) (Math.random() * 65536 - 32768);
            particles[i].depth = (float) (Math.random() * 256);
            // The +1 keeps the divisor from being zero while depth is between -1 and 1.
            particles[i].endpoints[0].x = (int) (width / 2 + particles[i].x / (particles[i].depth + 1));
            particles[i].endpoints[0].y = (int) (height / 2 + particles[i].y / (particles[i].depth + 1));
            particles[i].endpoints[1].x = particles[i].endpoints[0].x;
            particles[i].endpoints[1].y = particles[i].endpoints[0].y;
        }
        updateParticles();
    }

    /**
     * Figures the positions of the particles for next movement step;
     * switches to QUIT when all particles are past the user.
     */
    private void updateParticles()
    {
        long now = System.currentTimeMillis();

        // Do nothing if lastFrameTime is in the future.
        // This allows the game-start to delay the start of the physics
        // by 100ms or whatever.
        if (lastFrameTime > now)
            return;

        // Store the time of the last update.
        // This time is used to calculate the elapsed time since the last frame.
        double elapsed = (now - lastFrameTime) / 1000.0;
        // A frame that waits a long time gives a large elapsed value, and the particles jump by
        // that much.
        lastFrameTime = now;

        boolean moving = false;
        for (int i = 0; i < 128; i++)
        {
            particles[i].depth -= speed * elapsed;

			// Once warpDone is set, particles past the viewer stay inactive; moving then stays
			// false only when every particle has passed.
			if(particles[i].depth < 1 && warpDone)
			{
				continue;
			}
			
            moving = true;
            if (particles[i].depth < 1)
            {
                particles[i].x = (float) (Math.random() * 65536 - 32768);
                particles[i].y = (float) (Math.random() * 65536 - 32768);
                // The particle is respawned at the far end. Both endpoints are reset to the new
                // position so that no streak is drawn across the screen.
                particles[i].depth += 256;
                particles[i].endpoints[1].x = (int) (width / 2 + particles[i].x / (particles[i].depth + 1));
                particles[i].endpoints[1].y = (int) (height / 2 + particles[i].y / (particles[i].depth + 1));
                particles[i].depth -= speed * elapsed;
            }
            particles[i].endpoints[0].x = particles[i].endpoints[1].x;
            particles[i].endpoints[0].y = particles[i].endpoints[1].y;
            particles[i].endpoints[1].x = (int) (width / 2 + particles[i].x / (particles[i].depth + 1));
            particles[i].endpoints[1].y = (int) (height / 2 + particles[i].y / (particles[i].depth + 1));
        }
        if (speed < 256 * 3)
        {
            // Speed rises by 256 depth per second until it reaches 768, which takes about 3 s;
            // after that it stays fixed.
            speed += 256 * elapsed;
            if (speed >= 256 * 3)
                warpDone = true; //animation is stylized; caution if going to return doing lines
        }
        if(!moving)
            setMode(QUIT);
    }
}
