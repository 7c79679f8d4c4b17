/*
 * RecyclerView holder that wraps the given item view and adds no fields or bindings.
 */
package com.vallania.yjsj.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class NoNetViewHolder extends RecyclerView.ViewHolder {
    public NoNetViewHolder(View itemView) {
        super(itemView);
    }
}
