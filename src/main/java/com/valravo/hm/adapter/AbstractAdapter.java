/*
 * Base list adapter that works directly on the caller's list. getCount treats a null list as
 * empty. getView inflates a row only when no recycled view is passed, stores the subclass's holder
 * in the view tag, and rebinds that holder to the row's item on every call. Subclasses map each
 * view type to a layout and a holder.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter base over the caller's own list (kept, not copied): each row type inflates its layout
 * once, gets a holder, and the holder is bound again on every getView.
 */
public abstract class AbstractAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> datas;

    public AbstractAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    /**
     * Changes the list without notifyDataSetChanged, so the caller must notify afterwards. It
     * needs a non-null list.
     */
    public void addData(T data) {
        datas.add(data);
    }

    public void addData(List<T> data) {
        datas.addAll(data);
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list. getItem and getView still need a non-null list once
        // the count is above zero.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when items shift and cannot serve as a stable id.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewHolder<T> holder;
        // A null convertView means a new row. Recycled rows come back with the holder that was
        // stored in their tag here.
        if (convertView == null) {
            int type = getItemViewType(position);
            convertView = LayoutInflater.from(context).inflate(getViewLayout(type), parent, false);
            holder = getViewHolder(type, convertView);
            convertView.setTag(holder);
        } else {
            // The cast relies on every row view having been created by this method with its holder
            // as tag.
            holder = (IViewHolder<T>) convertView.getTag();
        }
        // Runs for both new and recycled rows, so a holder's bindData must reset every view it
        // changed for a previous item.
        holder.bindData(datas.get(position), position);
        return convertView;
    }

    abstract IViewHolder<T> getViewHolder(int viewType, View convertView);

    abstract int getViewLayout(int viewType);
}
