/*
 * Process-wide static values plus two helpers that resize or move a RectF in place.
 */
package com.evmevex.dualfamilyphotoframe;

import android.graphics.RectF;

public class ShareData {
    /**
     * Static and null until some caller assigns it. Every caller in the process sees the same
     * value.
     */
    public static String defaultText;
    public static String path;


    /**
     * Scales the rectangle about its own centre. Example: width 100 with scale 1.5 gives widthSub
     * 150 and widthPlus 25, so left moves by -25 and right by +25. A scale of 1 changes nothing, a
     * scale below 1 shrinks the rectangle, and 0 collapses it to its centre.
     */
    public static void scaleRect(RectF rectF, float scale) {
        float widthSub = rectF.width() * scale;
        float heightSub = rectF.height() * scale;
        float widthPlus = (widthSub - rectF.width()) / 2.0f;
        float heightPlus = (heightSub - rectF.height()) / 2.0f;
        rectF.left -= widthPlus;
        rectF.top -= heightPlus;
        rectF.right += widthPlus;
        rectF.bottom += heightPlus;
    }

    /**
     * Rotates the rectangle's centre by theta degrees around (cx, cy) and moves the rectangle
     * there; its size and shape stay the same. Example: centre (10, 0) around (0, 0) by 90 gives
     * cos 0 and sin 1, so the new centre is (0, 10). In screen coordinates, where y points down,
     * positive theta turns clockwise.
     */
    public static void rotateRect(RectF rectF, float cx, float cy, float theta) {
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        float sin = (float) Math.sin(Math.toRadians(theta));
        float cos = (float) Math.cos(Math.toRadians(theta));
        float x = centerX - cx;
        float y = centerY - cy;
        rectF.offset((cx + (x * cos) - (y * sin)) - centerX, (cy + (y * cos) + (x * sin)) - centerY);
    }
}
