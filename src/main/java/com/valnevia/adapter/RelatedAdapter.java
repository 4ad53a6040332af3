/*
 * Shows a list of ItemMostView entries as row_related rows with each video's name and duration,
 * and marks at most one row as selected. The list is held by reference, so changes its owner makes
 * appear at the next bind; setSelectedPosition records the index and rebinds every row.
 */
package com.valnevia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnevia.item.ItemMostView;
import com.valnevia.kpopvideoplayer.R;

import java.util.ArrayList;

/**
 * The related videos row: each video's title and duration, the selected one highlighted.
 */
public class RelatedAdapter extends RecyclerView.Adapter<RelatedAdapter.ItemRowHolder> {

    private Context mContext;
    private ArrayList<ItemMostView> dataList;
    /**
     * -1 matches no adapter position, so no row is selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public RelatedAdapter(Context context, ArrayList<ItemMostView> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemRowHolder(LayoutInflater.from(mContext).inflate(R.layout.row_related, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        ItemMostView item = dataList.get(position);
        holder.text.setText(item.getVideoName());
        holder.textTime.setText(item.getDuration());
        // Every row is set explicitly, false included, so a recycled view never keeps the
        // highlight of the position it showed before.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ItemRowHolder extends RecyclerView.ViewHolder {
        TextView text, textTime;

        ItemRowHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
            textTime = view.findViewById(R.id.text_time);
        }
    }
}
