/*
 * RecyclerView adapter that shows DataItem entries as rows with a name and a Glide-loaded image.
 * It reports taps to an OnItemClickListener with the row's current adapter position. The items
 * list is kept as given, not copied.
 */
package com.evmevex.dualfamilyphotoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {


    OnItemClickListener listener;
    Context context;
    ArrayList<DataItem> items;

    public ItemAdapter(Context context, ArrayList<DataItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adpter_data, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(v);
        // The click handler is attached once, when the holder is created, not on every bind. The
        // position is read at tap time, so it stays correct after rows move. If the holder is no
        // longer bound, RecyclerView.NO_POSITION (-1) goes to the listener unchanged.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, viewHolder.getAdapterPosition());
            }


        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {

        holder.title.setText(items.get(position).getName());

        // Glide ties the load to the context's lifecycle. Loading into a recycled icon replaces
        // that view's earlier request, so an old image does not land in a reused row.
        Glide.with(context).load(items.get(position).getImageUrl()).into(holder.icon);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView icon;

        /**
         * The appsicon and txtappname ids must exist in item_adpter_data, or findViewById returns
         * null and binding fails.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);


            icon = itemView.findViewById(R.id.appsicon);

            title = itemView.findViewById(R.id.txtappname);
        }
    }
}
