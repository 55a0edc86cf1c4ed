// Stand-in for WheelView: a small vertical picker. Lists its data in a scroll view, draws the
// selected item in the given style with the extra text beside it; tapping an item selects it.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * Selection changes only on a tap or setSelection, not by scrolling, unlike the library's wheel,
 * which selects the item scrolled to its middle.
 */
public class WheelView extends ScrollView {
    public enum Skin { None }

    public static class WheelViewStyle {
        public int selectedTextColor = Color.BLACK;
        public int textColor = Color.GRAY;
        public int selectedTextSize = 16;
    }

    private static final int TEXT_SIZE_SP = 14;
    private static final int ROW_DP = 40;
    private static final int VISIBLE_ROWS = 5;

    private final LinearLayout rows;
    private final float density;
    private ArrayWheelAdapter adapter;
    private WheelViewStyle style = new WheelViewStyle();
    private String extraText;
    private int extraColor;
    private int extraSize;
    private int extraMargin;
    private int current;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSkin(Skin skin) {
    }

    public void setWheelData(List<?> data) {
        rows.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int index = i;
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER);
            row.setMinimumHeight((int) (ROW_DP * density));
            row.addView(adapter.createItemView(data.get(i)));
            row.addView(new TextView(getContext()));
            row.setOnClickListener(v -> setSelection(index));
            rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        current = 0;
        refresh();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        refresh();
    }

    /** textSize and margin in pixels. */
    public void setExtraText(String text, int color, int textSize, int margin) {
        extraText = text;
        extraColor = color;
        extraSize = textSize;
        extraMargin = margin;
        refresh();
    }

    public int getCurrentPosition() {
        return current;
    }

    public void setSelection(int position) {
        current = position;
        refresh();
        final View row = rows.getChildAt(position);
        post(() -> smoothScrollTo(0, row.getTop() - (getHeight() - row.getHeight()) / 2));
    }

    private void refresh() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) rows.getChildAt(i);
            boolean selected = i == current;
            TextView item = (TextView) row.getChildAt(0);
            item.setTextColor(selected ? style.selectedTextColor : style.textColor);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? style.selectedTextSize : TEXT_SIZE_SP);
            TextView extra = (TextView) row.getChildAt(1);
            extra.setVisibility(selected && extraText != null ? View.VISIBLE : View.GONE);
            extra.setText(extraText);
            extra.setTextColor(extraColor);
            extra.setTextSize(TypedValue.COMPLEX_UNIT_PX, extraSize);
            ((LinearLayout.LayoutParams) extra.getLayoutParams()).leftMargin = extraMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = (int) (ROW_DP * VISIBLE_ROWS * density);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? max : Math.min(max, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
