// A small replacement for the colour picker library's colour wheel view (compiled name g1.c_2).
package g1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/*
 * Draws `density` fully saturated swatches round a wheel and the selected colour in the centre.
 * Geometry (w, h = view size):
 *   centre (cx, cy) = (w/2, h/2), wheel radius r = min(w,h)*0.38, swatch radius = min(w,h)*0.09,
 *   swatch i centre = (cx + r*sin(t), cy - r*cos(t)) with t = 2*pi*i/density
 *   (swatch 0 at 12 o'clock, going clockwise), swatch i colour = HSV(i*360/density, 1, 1).
 * An ACTION_DOWN or ACTION_UP inside a swatch selects it and calls the e_2 listener;
 * touches elsewhere are ignored. The view measures 300dp square (less if the parent insists).
 */
public class c_2 extends View {
    public enum c_3 { FLOWER }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 12;
    private int selectedColor = Color.WHITE;
    private int selectedIndex = -1;
    private e_2 listener;

    public c_2(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setSelectedColor(int colour) {
        selectedColor = colour;
        invalidate();
    }

    public void setListener(e_2 listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getAllColors() {
        Integer[] colours = new Integer[density];
        for (int i = 0; i < density; i++) {
            colours[i] = swatchColor(i);
        }
        return colours;
    }

    private int swatchColor(int i) {
        return Color.HSVToColor(new float[] {i * 360f / density, 1f, 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (300 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float m = Math.min(getWidth(), getHeight());
        float r = m * 0.38f;
        float sr = m * 0.09f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < density; i++) {
            double t = 2 * Math.PI * i / density;
            paint.setColor(swatchColor(i));
            canvas.drawCircle(cx + r * (float) Math.sin(t), cy - r * (float) Math.cos(t), sr, paint);
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(cx, cy, sr * 1.5f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(m * 0.01f);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, sr * 1.5f, paint);
        if (selectedIndex >= 0) {
            double t = 2 * Math.PI * selectedIndex / density;
            canvas.drawCircle(cx + r * (float) Math.sin(t), cy - r * (float) Math.cos(t), sr * 1.25f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            return false;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float m = Math.min(getWidth(), getHeight());
        float r = m * 0.38f;
        float sr = m * 0.09f;
        for (int i = 0; i < density; i++) {
            double t = 2 * Math.PI * i / density;
            float dx = event.getX() - (cx + r * (float) Math.sin(t));
            float dy = event.getY() - (cy - r * (float) Math.cos(t));
            if (dx * dx + dy * dy <= sr * sr) {
                selectedIndex = i;
                selectedColor = swatchColor(i);
                invalidate();
                if (listener != null) {
                    listener.a(selectedColor);
                }
                return true;
            }
        }
        return false;
    }
}
