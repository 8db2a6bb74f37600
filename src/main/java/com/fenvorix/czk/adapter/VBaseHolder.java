/*
 * Base row holder for VBaseAdapter. The constructor binds ButterKnife fields on the row view
 * before calling init, so subclasses can already use their views in init. setData records the
 * row's position and item on each bind.
 */
package com.fenvorix.czk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvorix.czk.listener.ItemListener;

import butterknife.ButterKnife;

/**
 * Holder of a VBaseAdapter item: binds ButterKnife on the item view, then calls init().
 */
public class VBaseHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected T mData;
    protected int position;
    protected ItemListener<T> mListener;

    public VBaseHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        init();
    }

    public void init() {
    }

    public void setData(int position, T data) {
        this.position = position;
        mData = data;
    }
}
