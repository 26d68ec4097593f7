package com.fenvorix.zgz.listener;

import android.view.View;

/**
 * Click callbacks of a list item.
 */
public interface ItemListener<T> {
    void onItemClick(View v, int position, T data);

    void onItemLongClick(View v, int position, T data);
}
