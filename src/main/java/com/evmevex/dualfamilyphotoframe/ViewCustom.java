package com.evmevex.dualfamilyphotoframe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * One photo cell of the two-photo frame. The photo fills the cell and is cropped to it; a touch
 * makes this the selected cell, a drag moves the photo inside the cell, and turn and nudge rotate
 * it about the cell's centre.
 */
public class ViewCustom extends View {

    /**
     * Degrees that one nudge step turns the photo.
     */
    static final float NUDGE_DEGREES = 5f;

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    Bitmap bitmap;
    private int index;
    private float offsetX, offsetY, angle;
    private float lastX, lastY;

    public ViewCustom(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * index is this cell's place in TwoFrame's list, the value selectedIndex takes when the cell is
     * touched.
     */
    public void init(Activity activity, int index) {
        this.index = index;
    }

    /**
     * A new photo starts centred and unturned.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        offsetX = 0;
        offsetY = 0;
        angle = 0;
        invalidate();
    }

    /**
     * Turns the photo by direction times 90 degrees; negative turns left.
     */
    public void turn(int direction) {
        // The angle is never wrapped, so it can pass 360. postRotate accepts any value.
        angle += direction * 90f;
        invalidate();
    }

    /**
     * Turns the photo by direction small steps of NUDGE_DEGREES.
     */
    public void nudge(int direction) {
        angle += direction * NUDGE_DEGREES;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Centre-crop: the larger scale of the two sides, so the photo covers the whole cell.
        float scale = Math.max((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f + offsetX,
                (getHeight() - bitmap.getHeight() * scale) / 2f + offsetY);
        // The rotation comes after the offset, so the offset turns with the photo. At 90 degrees,
        // a drag to the right moves the photo down.
        matrix.postRotate(angle, getWidth() / 2f, getHeight() / 2f);
        canvas.save();
        // The clip keeps the scaled and turned photo from drawing outside this cell.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Selection happens on down, so a tap without any movement still selects the cell.
                TwoFrame.selectedIndex = index;
                break;
            case MotionEvent.ACTION_MOVE:
                offsetX += event.getX() - lastX;
                offsetY += event.getY() - lastY;
                invalidate();
                break;
        }
        // The point is recorded on every event, so the first MOVE measures from the DOWN point.
        lastX = event.getX();
        lastY = event.getY();
        // Claiming every gesture means views beneath a cell never get its touches.
        return true;
    }
}
