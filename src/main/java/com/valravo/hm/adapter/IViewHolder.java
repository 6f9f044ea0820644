package com.valravo.hm.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Row holder: binds the subclass's views on the row and keeps the item and position of the latest
 * bind.
 */
public class IViewHolder<T> {
    private T t;
    protected int position;

    /**
     * Binds the fields annotated in subclasses, so a subclass passes the inflated row to this
     * constructor.
     */
    public IViewHolder(View convertView) {
        ButterKnife.bind(this, convertView);
    }

    public void bindData(T t, int position) {
        this.t = t;
        this.position = position;
    }

    public T getT() {
        return t;
    }
}
