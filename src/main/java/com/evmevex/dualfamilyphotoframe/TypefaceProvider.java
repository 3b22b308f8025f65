/*
 * Static loaders that each build a Typeface from one fixed file under the assets/font folder, with
 * file number N matching method number N. Each call goes to createFromAsset again, since nothing
 * here keeps the result.
 */
package com.evmevex.dualfamilyphotoframe;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceProvider {




    /**
     * The context is used only for its AssetManager. The path is relative to the assets root, so
     * the file name and extension must match the packaged file exactly.
     */
    public static Typeface loadFont1(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_1.ttf");
    }

    public static Typeface loadFont2(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_2.ttf");
    }

    public static Typeface loadFont3(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_3.ttf");
    }

    /**
     * From here on the loaders switch between .otf and .ttf files. Renaming or converting an asset
     * means changing the extension in its path too.
     */
    public static Typeface loadFont4(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_4.otf");
    }

    public static Typeface loadFont5(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_5.otf");
    }

    public static Typeface loadFont6(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_6.ttf");
    }

    public static Typeface loadFont7(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_7.ttf");
    }

    public static Typeface loadFont8(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_8.otf");
    }

    public static Typeface loadFont9(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_9.otf");
    }

    public static Typeface loadFont10(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_10.otf");
    }

    public static Typeface loadFont11(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_11.otf");
    }

    public static Typeface loadFont12(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_12.otf");
    }

    public static Typeface loadFont13(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_13.ttf");
    }

    public static Typeface loadFont14(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_14.otf");
    }

    public static Typeface loadFont15(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_15.otf");
    }

    public static Typeface loadFont16(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_16.ttf");
    }

    public static Typeface loadFont17(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_17.otf");
    }

    public static Typeface loadFont18(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_18.ttf");
    }

    public static Typeface loadFont19(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_19.ttf");
    }

    public static Typeface loadFont20(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_20.otf");
    }

    public static Typeface loadFont21(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_21.otf");
    }

    public static Typeface loadFont22(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_22.otf");
    }

    /**
     * This is the highest index. A new font needs its own loader added in the same pattern.
     */
    public static Typeface loadFont23(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "font/regular_font_23.ttf");
    }



}
