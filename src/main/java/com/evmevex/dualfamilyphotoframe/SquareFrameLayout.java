/*
 * FrameLayout that lays itself out as a square. Each side is the smaller of the width and height
 * it measures.
 */
package com.evmevex.dualfamilyphotoframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout  extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, hence the lint
     * suppression.
     */
    @SuppressLint("NewApi")
    public SquareFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }



    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The width spec is passed for both dimensions, so heightMeasureSpec is ignored and
        // children are measured against the width constraint. The result is then trimmed to the
        // smaller side. Example: a measured 300 x 250 becomes 250 x 250, and the children are not
        // measured again.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        if (measuredWidth <= measuredHeight) {
            setMeasuredDimension(measuredWidth, measuredWidth);
        } else {
            setMeasuredDimension(measuredHeight, measuredHeight);
        }
    }
}
