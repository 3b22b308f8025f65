/*
 * Callback that ItemAdapter uses to report a tapped row's view and its adapter position.
 */
package com.evmevex.dualfamilyphotoframe;

import android.view.View;

public interface OnItemClickListener {



    void onItemClick(View view, int position);
}
