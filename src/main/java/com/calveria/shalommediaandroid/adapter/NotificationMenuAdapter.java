/*
 * Shows saved reminders in the platform's two-line list row: the program's title key on top and
 * its start time below, cut to minutes.
 */
package com.calveria.shalommediaandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calveria.shalommediaandroid.models.Notification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * One row per reminder: its name and its time. A null list shows no rows.
 */
public class NotificationMenuAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Notification> notifications;
    /**
     * Formats in the device's default time zone and drops seconds, so a start at 20:30:45 shows as
     * 20:30.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    public NotificationMenuAdapter(Context context, ArrayList<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never asks getView or getItem for a row.
        return notifications == null ? 0 : notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_2 supplies the two text views, text1 and text2, that receive the
            // name and the time.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Notification notification = notifications.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(notification.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(timeFormat.format(notification.getTime()));
        return convertView;
    }
}
