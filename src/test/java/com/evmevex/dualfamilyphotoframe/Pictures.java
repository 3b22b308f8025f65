package com.evmevex.dualfamilyphotoframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Test pictures: left half red, right half blue; and pixel reads of a view as TwoFrame captures it.
 */
class Pictures {

    /**
     * Left half red, right half blue, split at width / 2 in floats: a 41-wide picture splits at x
     * = 20.5, so no column is left unpainted.
     */
    static Bitmap halves(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, width / 2f, height, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(width / 2f, 0, width, height, paint);
        return bitmap;
    }

    /**
     * Quality 95 still shifts colours slightly, which is why tests read these pictures through
     * isRed and isBlue, not exact values. Missing parent folders are made first.
     */
    static File jpeg(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            halves(width, height).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * FileProvider keeps its roots in a static cache, while each Robolectric test gets new storage
     * folders: a test that asks it for a uri forgets the last test's roots first.
     */
    static void forgetProviderRoots() throws ReflectiveOperationException {
        // getDeclaredField throws NoSuchFieldException if the field is not there, failing the test
        // before any uri is asked for.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static int pixel(View view, int x, int y) {
        return TwoFrame.captureView(view).getPixel(x, y);
    }

    /**
     * Loose bounds, so JPEG shifts and scaling still count as red.
     */
    static boolean isRed(int color) {
        return Color.red(color) > 200 && Color.green(color) < 60 && Color.blue(color) < 60;
    }

    static boolean isBlue(int color) {
        return Color.blue(color) > 200 && Color.red(color) < 60 && Color.green(color) < 60;
    }
}
