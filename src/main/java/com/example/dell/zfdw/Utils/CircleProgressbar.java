/*
 * A TextView that draws a filled inner circle, an outer ring and a clockwise progress arc behind
 * its text. reStart sets progress to 0 and schedules progressChangeTask. That task adds 1 per
 * tick, redraws, tells the listener, and reposts itself every timeMillis/100 ms until progress
 * reaches 100, so a full sweep takes about timeMillis. The setters do not redraw, so call them
 * before reStart or before the next draw.
 */
package com.example.dell.zfdw.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class CircleProgressbar extends TextView {

    public enum ProgressType {
        COUNT
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }

    /**
     * One Paint is shared by all three shapes, so onDraw resets style and color before each one.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Colors are ARGB ints. Left at 0 they are fully transparent, so an unset part draws nothing
     * visible.
     */
    private int outLineColor, inCircleColor, progressColor, progressLineWidth;
    /**
     * This is the whole sweep in ms, and one tick is timeMillis / 100 by integer division. For
     * example, 5000 gives 50 ms ticks, while anything under 100 gives 0, so the ticks follow with
     * no delay.
     */
    private long timeMillis;
    private int progress;
    private int listenerWhat;
    private OnCountdownProgressListener countdownProgressListener;

    private final Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            // Progress rises before the check below, so the last tick reports 100 and the listener
            // sees 1 through 100.
            progress++;
            invalidate();
            if (countdownProgressListener != null) {
                countdownProgressListener.onProgress(listenerWhat, progress);
            }
            // The task stops reposting once progress hits 100, leaving the arc a full circle.
            if (progress < 100) {
                postDelayed(this, timeMillis / 100);
            }
        }
    };

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
    }

    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = inCircleColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
    }

    public void setProgressType(ProgressType progressType) {
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * The what value is handed back unchanged on each tick, so one listener can tell several bars
     * apart.
     */
    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        listenerWhat = what;
        countdownProgressListener = listener;
    }

    public void reStart() {
        // Dropping any pending tick first keeps a second reStart from running two chains at double
        // speed.
        removeCallbacks(progressChangeTask);
        progress = 0;
        invalidate();
        // The first step comes one tick later, so 0 is drawn for one interval.
        postDelayed(progressChangeTask, timeMillis / 100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circles fit a square of the smaller side anchored at the top left. A 200×120 view
        // gives a 120 px circle at its left edge.
        float size = Math.min(getWidth(), getHeight());
        float half = progressLineWidth / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleColor);
        // The fill radius ends at the ring's inner edge. With size 100 and width 8, the ring runs
        // from 42 to 50 and the fill reaches 42.
        canvas.drawCircle(size / 2, size / 2, size / 2 - progressLineWidth, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressLineWidth);
        paint.setColor(outLineColor);
        // A stroke is centered on its path, so the radius is inset by half the width to keep the
        // ring inside the view.
        canvas.drawCircle(size / 2, size / 2, size / 2 - half, paint);
        paint.setColor(progressColor);
        // The arc starts at -90, the top, and sweeps clockwise. Progress 25 gives 360*25/100f = 90
        // degrees, and the int product stays at most 36000.
        canvas.drawArc(new RectF(half, half, size - half, size - half), -90, 360 * progress / 100f, false, paint);
        // The text is drawn last so it sits above the circles.
        super.onDraw(canvas);
    }
}
