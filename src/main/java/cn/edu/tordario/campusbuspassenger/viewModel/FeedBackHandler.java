/*
 * Turns taps on feedback topics into a move to FeedBackContentActivity with a "title" extra. The
 * numbered handlers take the title from the tapped view's own text, and feedOther uses a fixed
 * title. Every path starts the activity from the held Activity and then slides it in from the
 * right.
 */
package cn.edu.tordario.campusbuspassenger.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.activity.FeedBackContentActivity;

public class FeedBackHandler {


    private Activity activity;

    public FeedBackHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * 反馈内容
     */
    public void feed1(View view) {
        toFeedContent((TextView) view);
    }

    public void feed2(View view) {
        toFeedContent((TextView) view);
    }

    public void feed3(View view) {
        toFeedContent((TextView) view);
    }

    public void feed4(View view) {
        toFeedContent((TextView) view);
    }

    public void feed5(View view) {
        toFeedContent((TextView) view);
    }

    public void feed6(View view) {
        toFeedContent((TextView) view);
    }

    public void feed7(View view) {
        toFeedContent((TextView) view);
    }

    public void feed8(View view) {
        toFeedContent((TextView) view);
    }

    public void feed9(View view) {
        toFeedContent((TextView) view);
    }

    /**
     * The view must be a TextView, because each caller casts it and any other view type throws
     * ClassCastException. overridePendingTransition follows startActivity so that the slide
     * applies to this transition.
     */
    private void toFeedContent(TextView view) {

        String title = view.getText().toString();
        Intent intent = new Intent(activity, FeedBackContentActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);
    }

    public void feedOther(View view) {
        // Used for topics not among the numbered entries, so the title comes from a constant
        // rather than from a view.
        String title = "问题反馈";
        Intent intent = new Intent(activity, FeedBackContentActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);
    }
}
