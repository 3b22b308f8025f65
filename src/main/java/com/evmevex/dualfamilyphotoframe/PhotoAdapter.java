/*
 * List adapter that shows one centre-cropped image per path string, loaded through Glide. Rows are
 * reused, and each row's ImageView is cached in a holder stored as the row's tag.
 */
package com.evmevex.dualfamilyphotoframe;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter {



    Activity activity;
    /**
     * The constructor replaces this initial list with the caller's own list, so later changes the
     * caller makes are seen on the next refresh.
     */
    ArrayList<String> paths = new ArrayList<>();

    public PhotoAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    public int getCount() {
        return this.paths.size();
    }

    /**
     * Returns the boxed position, not the path. Callers that want the path must index paths
     * themselves.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        final PhotoViewHolder holder;


        // On first inflation the holder is created and saved in the row's tag. Recycled rows take
        // it back from the tag and skip findViewById.
        if (rowView == null) {
            rowView = LayoutInflater.from(activity).inflate(R.layout.photo_item_list, parent, false);
            holder = new PhotoViewHolder();
            holder.icon = rowView.findViewById(R.id.imgIcon);
            rowView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) rowView.getTag();
        }

        // Loading into holder.icon replaces any request still pending for that recycled view, so a
        // late image from an older position does not overwrite this one.
        RequestBuilder<Drawable> glide= Glide.with(activity).load(paths.get(position));
        glide.centerCrop();
        glide.into(holder.icon);
        System.gc();
        return rowView;
    }


    static class PhotoViewHolder {
        ImageView icon;

    }
}
