/*
 * Shows short toasts with the context given to newInstance, the only way to build an instance.
 */
package com.calveria.shalommediaandroid.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastHandler {
    private Context context;

    private ToastHandler(Context context) {
        this.context = context;
    }

    public static ToastHandler newInstance(Context context) {
        return new ToastHandler(context);
    }

    /**
     * Delegates to mustShowToast, so both methods show the toast the same way.
     */
    public void showToast(String message) {
        mustShowToast(message);
    }

    public void mustShowToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
