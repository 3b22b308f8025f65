// A small replacement for the colour picker library's dialog builder (compiled name h1.b_2).
package h1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import g1.c_2;
import g1.e_2;

public class b_2 {
    private final Context context;
    private String title;
    private int initialColor = Color.WHITE;
    private int density = 12;
    private e_2 onSelected;
    private String positiveText;
    private a_2 positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 a(Context context) {
        return new b_2(context);
    }

    public b_2 a(String title) {
        this.title = title;
        return this;
    }

    public b_2 b(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    // Only FLOWER exists; it draws the same wheel.
    public b_2 a(c_2.c_3 wheelType) {
        return this;
    }

    public b_2 a(int density) {
        this.density = density;
        return this;
    }

    public b_2 a(e_2 listener) {
        this.onSelected = listener;
        return this;
    }

    public b_2 a(String text, a_2 listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public b_2 a(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog a() {
        c_2 view = new c_2(context);
        view.setDensity(density);
        view.setSelectedColor(initialColor);
        view.setListener(onSelected);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(view);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText,
                    (dialog, which) -> positiveListener.a(dialog, view.getSelectedColor(), view.getAllColors()));
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }
}
