// Stand-in for WheelView's ArrayWheelAdapter: makes the text view of one item of the wheel's list.
package com.wx.wheelview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ArrayWheelAdapter {
    private final Context context;

    public ArrayWheelAdapter(Context context) {
        this.context = context;
    }

    public TextView createItemView(Object item) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(String.valueOf(item));
        return view;
    }
}
