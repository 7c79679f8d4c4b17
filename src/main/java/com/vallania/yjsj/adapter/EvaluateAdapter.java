/*
 * Lists evaluation tags in a RecyclerView and lets the user toggle them. Selection lives in a
 * position-keyed map handed in by the caller. The adapter stores that same map object, so toggles
 * made here are visible to the caller without a callback. Each bind styles a tag from its map
 * entry, and a tap flips the entry and redraws every row.
 */
package com.vallania.yjsj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallania.yjsj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter {

    /**
     * ARGB text colours for selected and unselected tags.
     */
    private static int SELECTED=0xFFF89900;
    private static int NOT_SELECTED=0xFF494949;
    private List<String> evaluates=new ArrayList<>();
    HashMap<Integer, Boolean> evaluateSelected=new HashMap<>();
    private Context mcontext;

    public EvaluateAdapter(Context context,List<String> eva,HashMap<Integer, Boolean> isSelected) {
        mcontext = context;
        this.evaluates=eva;
        this.evaluateSelected=isSelected;
    }

    /**
     * Leaves the selection map empty, so rows show text only, with no styling or tap handling.
     */
    public EvaluateAdapter(Context mContext) {
        this.mcontext=mContext;
    }

    /**
     * Replaces the tags but not the selection map, so a non-empty map must still hold an entry for
     * each new position.
     */
    public void addList(List<String> list){
        this.evaluates=list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.evaluate_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        // An empty map turns selection off for all rows. A non-empty map needs a key for every
        // bound position.
        if (evaluateSelected.size()>0){
            if (evaluateSelected.get(position)){
                viewHolder.evaluate_item_layout.setBackgroundResource(R.drawable.shape_orange);
                viewHolder.evaluate_txt.setTextColor(SELECTED);
            }else{
                viewHolder.evaluate_item_layout.setBackgroundResource(R.drawable.shape_black);
                viewHolder.evaluate_txt.setTextColor(NOT_SELECTED);
            }
            // The listener flips the stored flag and redraws all rows, which reapplies the
            // background and text colour from the map.
            viewHolder.evaluate_item_layout.setOnClickListener((view)->{
                if (evaluateSelected.get(position)){
                    evaluateSelected.put(position,false);
                }else{
                    evaluateSelected.put(position,true);
                }
                notifyDataSetChanged();
            });
        }
        viewHolder.evaluate_txt.setText(evaluates.get(position));
    }

    @Override
    public int getItemCount() {
        return evaluates.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout evaluate_item_layout;
        TextView evaluate_txt;

        public ViewHolder(View itemView) {

            super(itemView);

            evaluate_item_layout=itemView.findViewById(R.id.evaluate_item_layout);
            evaluate_txt=itemView.findViewById(R.id.evaluate_txt);
        }

    }
}
