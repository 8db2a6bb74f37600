/*
 * Drives one section of a vlayout DelegateAdapter. The caller configures it through the chained
 * setters (data, layout id, layout helper, holder class and listener), and vlayout then asks for
 * the helper, creates holders and binds rows. Each row inflates the one layout, wraps it in a
 * holder built by reflection, and hands the position and item to the holder's setData. setLayout
 * and setHolder must be called before the first row is created.
 */
package com.fenvorix.czk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fenvorix.czk.listener.ItemListener;

import java.util.List;

/**
 * One vlayout section: a list of items shown with one layout, holder class and layout helper. The
 * holder class is instantiated by reflection through its (View) constructor.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class VBaseAdapter<T> extends DelegateAdapter.Adapter<VBaseHolder> {

    private final Context mContext;
    private List<T> mData;
    private int mLayoutId;
    private LayoutHelper mLayoutHelper;
    private Class<? extends VBaseHolder> mHolderClass;
    private ItemListener mListener;

    public VBaseAdapter(Context context) {
        mContext = context;
    }

    public VBaseAdapter<T> setData(List<T> data) {
        mData = data;
        return this;
    }

    public List<T> getData() {
        return mData;
    }

    public VBaseAdapter<T> setLayout(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public VBaseAdapter<T> setLayoutHelper(LayoutHelper helper) {
        mLayoutHelper = helper;
        return this;
    }

    public VBaseAdapter<T> setHolder(Class<? extends VBaseHolder> holderClass) {
        mHolderClass = holderClass;
        return this;
    }

    /** Takes ItemListener<? extends T> so a listener of the item type fits an adapter built with <>. */
    public VBaseAdapter<T> setListener(ItemListener<? extends T> listener) {
        mListener = listener;
        return this;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public VBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        try {
            // The holder class needs a public constructor that takes a single View. A missing or
            // throwing constructor ends in a RuntimeException naming the class.
            return mHolderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            throw new RuntimeException("Cannot create " + mHolderClass, e);
        }
    }

    @Override
    public void onBindViewHolder(VBaseHolder holder, final int position) {
        final T item = mData.get(position);
        // Handed to the holder before setData, so the holder's own controls can call back through
        // the same listener. It is null when none was set.
        holder.mListener = mListener;
        holder.setData(position, item);
        if (mListener != null) {
            // position and item are captured at bind time, so a click reports the row as it was
            // last bound.
            holder.itemView.setOnClickListener(v -> mListener.onItemClick(v, position, item));
            holder.itemView.setOnLongClickListener(v -> {
                mListener.onItemLongClick(v, position, item);
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty section rather than failing.
        return mData == null ? 0 : mData.size();
    }
}
