/*
 * Binds each DataItem to a reused service_adapter row. Glide loads the item's image URL into the
 * logo and its name fills the text. A tap on the row's linMain layout reports the index to the
 * listener.
 */
package com.evmevex.dualfamilyphotoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * List adapter for DataItem rows (the app list). Clicks are reported by position to the ServiceSelectListener.
 */
public class ServiceAdapter extends BaseAdapter {


    Context context;
    ArrayList<DataItem> services;
    ServiceSelectListener listener;

    public ServiceAdapter(Context context, ArrayList<DataItem> services, ServiceSelectListener listener) {
        this.context = context;
        this.services = services;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int i) {
        return services.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {


        // Only the inflated view is reused. The three child views are looked up again on every
        // bind because no holder caches them.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.service_adapter, viewGroup, false);
        }

        ImageView imgLogo = (ImageView) view.findViewById(R.id.imgLogo);
        TextView txtName = (TextView) view.findViewById(R.id.txtName);
        LinearLayout linMain = view.findViewById(R.id.linMain);

        Glide.with(context).load(services.get(i).getImageUrl()).into(imgLogo);
        txtName.setText(services.get(i).getName());
        // A new click handler replaces the old one on every bind, so a recycled row reports the
        // index it shows now. Only taps inside linMain are reported, and a null listener would
        // throw when tapped.
        linMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onServiceSelected(i);
            }
        });

        return view;
    }

    /**
     * Implemented by the host to receive the index of the tapped row.
     */
    public interface ServiceSelectListener {

        void onServiceSelected(int position);
    }
}
