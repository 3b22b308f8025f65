package com.evmevex.dualfamilyphotoframe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontally scrolling strip (frames, stickers, fonts) that lays its adapter's views side by side
 * and reports a tap on one with its position. The platform's Gallery already does this.
 */
public class HorizontalListView extends Gallery {

    /**
     * Layouts inflate this view from XML, so it needs this two-argument constructor. The
     * attributes go straight to Gallery.
     */
    public HorizontalListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
