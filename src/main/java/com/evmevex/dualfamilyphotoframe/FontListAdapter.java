/*
 * Feeds a list widget with one row per Typeface. Each row shows the same sample text, drawn in
 * that row's font. The list passed in is kept as given, so changes to it show up the next time the
 * widget asks for rows.
 */
package com.evmevex.dualfamilyphotoframe;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FontListAdapter extends BaseAdapter {




    ArrayList<Typeface> fonts;
    private LayoutInflater inflater;
    private final String text;
    /**
     * Holds only the title view of the row bound last, because each getView call reassigns it.
     */
    TextView titleView;

    public FontListAdapter(Context context, ArrayList<Typeface> fonts, String text) {
        this.fonts = fonts;
        this.text = text;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as is. A new one is inflated with no parent, so the root's
        // layout parameters in item_font are not resolved against the list.
        if(view==null)
        {
            view = inflater.inflate(R.layout.item_font, null);

        }
        // No holder caches this view, so the title is looked up again on every bind.
        titleView = view.findViewById(R.id.menu_item_title);
        titleView.setText(text);
        titleView.setTypeface(fonts.get(position));
        System.gc();
        return view;
    }
}
