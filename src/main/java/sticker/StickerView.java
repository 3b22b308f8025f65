package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.evmevex.dualfamilyphotoframe.R;
import com.evmevex.dualfamilyphotoframe.ShareData;

/**
 * A bitmap that can be moved, scaled and turned inside the view. In edit mode it draws a border
 * and three controls on the bitmap's corners: remove (top-left), duplicate (top-right) and the
 * scale/turn handle (bottom-right). Touches that miss the bitmap and the controls are not handled,
 * so the views beneath get them.
 */
public class StickerView extends View {

    /**
     * Receives the actions the user starts from the sticker's controls.
     */
    public interface OperationListener {
        void onRemove();

        void onSelect(StickerView stickerView);

        void onDuplicate(StickerView stickerView);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_HANDLE = 2;

    private Bitmap bitmap;
    private final Bitmap removeBitmap;
    private final Bitmap duplicateBitmap;
    private final Bitmap handleBitmap;
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OperationListener operationListener;
    private boolean inEdit;
    private int mode = MODE_NONE;
    private float lastX, lastY;
    // The bitmap's centre in view coordinates, its scale and its rotation in degrees.
    private float centerX, centerY;
    private float scale = 1f;
    private float degrees;

    public StickerView(Context context) {
        super(context);
        removeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_remove);
        duplicateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_duplicate);
        handleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_handle);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(Color.WHITE);
    }

    /**
     * Sets the bitmap; once the view has a size it is placed again at its initial position.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // setBitmap must run before the view's first sizing, because place reads the bitmap.
        // Before layout the width is 0 and onSizeChanged does the placing.
        if (getWidth() > 0) {
            place();
        }
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first sizing places the bitmap, so later layouts keep the user's changes.
        if (oldw == 0) {
            place();
        }
    }

    /**
     * Centres the bitmap in the view at its natural size, or shrunk to fit when it is larger. For
     * example, 200x200 in a 320x320 view is drawn at (60,60)-(260,260).
     */
    private void place() {
        // The min with 1 keeps small bitmaps at natural size. For example, 640x320 in a 320x320
        // view gets 0.5.
        scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(),
                (float) getHeight() / bitmap.getHeight()));
        degrees = 0f;
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        updateMatrix();
        invalidate();
    }

    /**
     * Rebuilds the matrix from the centre, scale and rotation: the bitmap's centre is moved to the
     * origin, scaled, turned, then moved to (centerX, centerY).
     */
    private void updateMatrix() {
        // Scaling and turning work about the origin, so the centre is moved there first. Otherwise
        // the bitmap would swing around its top-left corner.
        matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(degrees);
        matrix.postTranslate(centerX, centerY);
    }

    /**
     * Returns the control's rect at its own pixel size, centred on the bitmap corner (cornerX,
     * cornerY), where 0 is the left or top edge and 1 the right or bottom edge, after the current
     * scale and rotation.
     */
    private RectF controlRect(Bitmap control, int cornerX, int cornerY) {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        bounds.offset(centerX - bounds.centerX(), centerY - bounds.centerY());
        ShareData.scaleRect(bounds, scale);
        float x = cornerX == 0 ? bounds.left : bounds.right;
        float y = cornerY == 0 ? bounds.top : bounds.bottom;
        float halfW = control.getWidth() / 2f;
        float halfH = control.getHeight() / 2f;
        RectF rect = new RectF(x - halfW, y - halfH, x + halfW, y + halfH);
        ShareData.rotateRect(rect, centerX, centerY, degrees);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            // Each corner appears twice so the four edges can be drawn as separate lines.
            float[] lines = {0, 0, w, 0, w, 0, w, h, w, h, 0, h, 0, h, 0, 0};
            // Mapping the corners through the bitmap's own matrix makes the border follow its
            // scale and turn.
            matrix.mapPoints(lines);
            canvas.drawLines(lines, borderPaint);
            canvas.drawBitmap(removeBitmap, null, controlRect(removeBitmap, 0, 0), null);
            canvas.drawBitmap(duplicateBitmap, null, controlRect(duplicateBitmap, 1, 0), null);
            canvas.drawBitmap(handleBitmap, null, controlRect(handleBitmap, 1, 1), null);
        }
    }

    /**
     * Tells whether the view point lies inside the transformed bitmap.
     */
    private boolean isOnBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back into bitmap space makes the hit test hold at any rotation, which
        // an axis-aligned rect could not.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()).contains(point[0], point[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The controls are tested before the bitmap because they overlap its corners.
                // Remove and duplicate act on down and start no drag.
                if (inEdit && controlRect(removeBitmap, 0, 0).contains(x, y)) {
                    // A listener must be set before the sticker is touched, since every callback
                    // is made through it.
                    operationListener.onRemove();
                    return true;
                }
                if (inEdit && controlRect(duplicateBitmap, 1, 0).contains(x, y)) {
                    operationListener.onDuplicate(this);
                    return true;
                }
                if (inEdit && controlRect(handleBitmap, 1, 1).contains(x, y)) {
                    mode = MODE_HANDLE;
                } else if (isOnBitmap(x, y)) {
                    // The first touch on a sticker that is not in edit mode reports it through
                    // onSelect and still starts a move.
                    if (!inEdit) {
                        operationListener.onSelect(this);
                    }
                    mode = MODE_MOVE;
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_MOVE) {
                    centerX += x - lastX;
                    centerY += y - lastY;
                } else if (mode == MODE_HANDLE) {
                    // The handle scales by the ratio of the finger's distances from the centre and
                    // turns by the change in angle about it. For example, moving from 100 px to
                    // 150 px away multiplies the scale by 1.5.
                    float lastDistance = (float) Math.hypot(lastX - centerX, lastY - centerY);
                    float distance = (float) Math.hypot(x - centerX, y - centerY);
                    scale *= distance / lastDistance;
                    degrees += (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)
                            - Math.atan2(lastY - centerY, lastX - centerX));
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                updateMatrix();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up reports handled only when this sticker owned the gesture.
                boolean active = mode != MODE_NONE;
                mode = MODE_NONE;
                return active;
            default:
                return mode != MODE_NONE;
        }
    }
}
