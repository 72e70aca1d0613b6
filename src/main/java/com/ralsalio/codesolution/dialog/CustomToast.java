package com.ralsalio.codesolution.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralsalio.codesolution.R;

/**
 * Toast with the custom_toast_layout view, shown by AboutFragment once the profile is saved.
 */
public class CustomToast {

    public static void alertToast(Context context, LayoutInflater inflater, View view) {
        // The caller's root only supplies layout params; the toast view is not attached to it.
        View layout = inflater.inflate(R.layout.custom_toast_layout, (ViewGroup) view.getRootView(), false);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
