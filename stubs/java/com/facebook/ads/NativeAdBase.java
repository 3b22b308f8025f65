// A stand-in for the Facebook Audience Network NativeAdBase, that never fills.
package com.facebook.ads;

import android.view.View;

public abstract class NativeAdBase implements Ad {
    public void destroy() {
    }

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
            view.setTag(tag);
        }
    }
}
