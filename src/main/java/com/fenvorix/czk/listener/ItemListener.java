package com.fenvorix.czk.listener;

import android.view.View;

/**
 * Click callbacks of a list item.
 */
public interface ItemListener<T> {
    void onItemClick(View view, int position, T data);

    void onItemLongClick(View view, int position, T data);
}
