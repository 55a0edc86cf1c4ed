/*
 * Supplies the first of three guide pages and the slide builder that the other two pages call, so
 * all three look the same and differ only in their string resource.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;

/**
 * 引导页1
 */
public class GuideFragment1 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout is inflated here; the inflater and container go unused, and the view is built
        // in code from the host activity.
        return slide(getActivity(), R.string.guide_slide_1);
    }

    /**
     * The plain slide all three guide pages use: one centred text on white.
     */
    static View slide(Context context, int text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // The size is given in scaled pixels, so the text follows the user's font-size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setTextColor(ContextCompat.getColor(context, R.color.orange));
        textView.setBackgroundColor(Color.WHITE);
        return textView;
    }
}
