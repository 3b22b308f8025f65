package com.evmevex.dualfamilyphotoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView adapter binding DataItem name and image into rows.
 */
public class ItemAdapter extends RecyclerView.g_2<ItemAdapter.ItemViewHolder> {


    OnItemClickListener listener;
    Context context;
    ArrayList<com.evmevex.dualfamilyphotoframe.DataItem> items;

    public ItemAdapter(Context context, ArrayList<com.evmevex.dualfamilyphotoframe.DataItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

    }

    @NonNull
    @Override
    public ItemViewHolder b(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adpter_data, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(v);
        // The click listener is attached once per created holder. It reads the holder's current
        // position at click time rather than capturing a fixed index.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, viewHolder.k());
            }


        });

        return viewHolder;
    }

    @Override
    public void b(@NonNull ItemViewHolder holder, final int position) {

        // Runs on every bind, so recycled holders get new text and image.
        holder.title.setText(items.get(position).getName());

        d0.h_2.b(context).a(items.get(position).getImageUrl()).a(holder.icon);

    }

    @Override
    public int a() {
        return items.size();
    }

    /**
     * Holds the title and icon views of one row, found once when the row is created.
     */
    public static class ItemViewHolder extends RecyclerView.c0_2 {
        private final TextView title;
        private final ImageView icon;

        public ItemViewHolder(View itemView) {
            super(itemView);


            icon = itemView.findViewById(R.id.appsicon);

            title = itemView.findViewById(R.id.txtappname);
        }
    }
}
