/*
 * Feeds a list of SideMenuListData to a ListView, with one layout_menulist_item row per entry, and
 * writes each entry's title into the row's tvTitle view.
 */
package com.calveria.shalommediaandroid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Side menu rows shown with layout_menulist_item.
 */
public class SideMenuBaseAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is kept by reference, so changes to it appear only after the adapter is told to
     * redraw.
     */
    private List<SideMenuListData> rowItems;

    public SideMenuBaseAdapter(Context context, List<SideMenuListData> rowItems) {
        this.context = context;
        this.rowItems = rowItems;
    }

    @Override
    public int getCount() {
        return rowItems.size();
    }

    @Override
    public Object getItem(int position) {
        return rowItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when earlier items are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its title is overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_menulist_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(rowItems.get(position).getTitle());
        return convertView;
    }
}
