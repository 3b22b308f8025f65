package com.evmevex.dualfamilyphotoframe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the texts added to it, each in its own typeface and color at a size of one eighth of the
 * view width, and lets the user drag them. A touch that hits no text is not handled, so the views
 * beneath get it.
 */
public class TextOverlayView extends View {

    /**
     * One text and where its center is in view coordinates.
     */
    private static class TextItem {
        String text;
        Paint paint;
        float x, y;
    }

    private final ArrayList<TextItem> items = new ArrayList<>();
    private TextItem dragged;
    private float lastX, lastY;

    public TextOverlayView(Context context) {
        super(context);
    }

    /**
     * Adds a text centered in the view, on top of the texts already added.
     */
    public void addText(String text, Typeface typeface, int color) {
        TextItem item = new TextItem();
        item.text = text;
        item.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        item.paint.setTypeface(typeface);
        item.paint.setColor(color);
        item.paint.setTextAlign(Paint.Align.CENTER);
        // Before the first layout the width and height are 0, so a text added then starts at the
        // top-left corner.
        item.x = getWidth() / 2f;
        item.y = getHeight() / 2f;
        items.add(item);
        invalidate();
    }

    /**
     * Sets the item's text size from the current width and returns the text's bounds: the
     * measured width by the ascent-to-descent height, centered on the item's point.
     */
    private RectF boundsOf(TextItem item) {
        // The size follows the current width, so texts scale with the view. For example, a 640 px
        // wide view draws at 80 px.
        item.paint.setTextSize(getWidth() / 8f);
        float halfWidth = item.paint.measureText(item.text) / 2f;
        Paint.FontMetrics metrics = item.paint.getFontMetrics();
        float halfHeight = (metrics.descent - metrics.ascent) / 2f;
        return new RectF(item.x - halfWidth, item.y - halfHeight, item.x + halfWidth, item.y + halfHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (TextItem item : items) {
            RectF bounds = boundsOf(item);
            // The baseline sits the ascent below the top, so the bounds' center is the item's point.
            canvas.drawText(item.text, item.x, bounds.top - item.paint.getFontMetrics().ascent, item.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The last added text is drawn on top, so it is hit first.
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (boundsOf(items.get(i)).contains(x, y)) {
                        dragged = items.get(i);
                        lastX = x;
                        lastY = y;
                        return true;
                    }
                }
                // Returning false on a miss lets the touch reach the views below. This view then
                // gets no more events from that gesture.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragged == null) {
                    return false;
                }
                // It moves by the change since the last event, so the text keeps its offset from
                // the finger instead of jumping its centre to it.
                dragged.x += x - lastX;
                dragged.y += y - lastY;
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean active = dragged != null;
                dragged = null;
                return active;
            default:
                // Other actions, such as a second pointer going down, are claimed only while a
                // drag is running.
                return dragged != null;
        }
    }
}
