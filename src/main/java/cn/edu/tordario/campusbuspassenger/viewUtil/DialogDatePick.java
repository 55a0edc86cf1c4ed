/*
 * Bottom-sheet dialog with five wheels (year, month, day, hour, minute) that produces a
 * "year-month-day hour:minute" string. Wheel contents are fixed at construction from the calendar
 * at that moment: only the current year, months from the current month to 12, days 1 to 31, and
 * zero-padded hours and minutes. On confirm, each wheel position is turned back into its string
 * and the day is clamped to the picked month's length. The joined string then goes to OnClickSure
 * if one is set. show() positions and styles the window each time it opens.
 */
package cn.edu.tordario.campusbuspassenger.viewUtil;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.edu.tordario.campusbuspassenger.R;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class DialogDatePick implements View.OnClickListener {
    private AlertDialog dialog;
    /**
     * Read only while building the lists in the constructor. The lists are never rebuilt, so a
     * dialog kept past a month boundary keeps its old month range.
     */
    private Calendar calendar;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * Wheel positions index these lists directly, so each must be the same list handed to its
     * wheel through setWheelData.
     */
    private ArrayList<String> years;
    private ArrayList<String> months;
    private ArrayList<String> days;
    private ArrayList<String> hours;
    private ArrayList<String> minutes;

    private OnClickSure onClickSure;

    public DialogDatePick(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_date_picker, null);
        builder.setView(view);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);

        // One style object is shared by all five wheels.
        WheelView.WheelViewStyle wheelViewStyle = new WheelView.WheelViewStyle();
        wheelViewStyle.selectedTextColor = ContextCompat.getColor(activity, R.color.orange);
        wheelViewStyle.selectedTextSize = 16;
        wheelViewStyle.textColor = ContextCompat.getColor(activity, R.color.text_hint);

        calendar = Calendar.getInstance();

        years = createYears();
        // Starts at the current month, so earlier months of the year cannot be picked.
        months = createMouths();
        days = createDay();
        hours = createHours();
        minutes = createMinutes();

        yearWheel = view.findViewById(R.id.wheel_view);
        yearWheel.setWheelAdapter(new ArrayWheelAdapter(activity));
        yearWheel.setSkin(WheelView.Skin.None);
        yearWheel.setWheelData(years);
        yearWheel.setStyle(wheelViewStyle);
        yearWheel.setExtraText("年", ContextCompat.getColor(activity, R.color.text_hint), 36, 50);

        monthWheel = view.findViewById(R.id.wheel_view_2);
        monthWheel.setWheelAdapter(new ArrayWheelAdapter(activity));
        monthWheel.setSkin(WheelView.Skin.None);
        monthWheel.setWheelData(months);
        monthWheel.setStyle(wheelViewStyle);
        monthWheel.setExtraText("月", ContextCompat.getColor(activity, R.color.text_hint), 36, 50);

        dayWheel = view.findViewById(R.id.wheel_view_3);
        dayWheel.setWheelAdapter(new ArrayWheelAdapter(activity));
        dayWheel.setSkin(WheelView.Skin.None);
        dayWheel.setWheelData(days);
        dayWheel.setStyle(wheelViewStyle);
        dayWheel.setExtraText("日", ContextCompat.getColor(activity, R.color.text_hint), 36, 50);

        hourWheel = view.findViewById(R.id.wheel_view_4);
        hourWheel.setWheelAdapter(new ArrayWheelAdapter(activity));
        hourWheel.setSkin(WheelView.Skin.None);
        hourWheel.setWheelData(hours);
        hourWheel.setStyle(wheelViewStyle);
        hourWheel.setExtraText("点", ContextCompat.getColor(activity, R.color.text_hint), 36, 50);

        minuteWheel = view.findViewById(R.id.wheel_view_5);
        minuteWheel.setWheelAdapter(new ArrayWheelAdapter(activity));
        minuteWheel.setSkin(WheelView.Skin.None);
        minuteWheel.setWheelData(minutes);
        minuteWheel.setStyle(wheelViewStyle);
        minuteWheel.setExtraText("分", ContextCompat.getColor(activity, R.color.text_hint), 36, 50);

        dialog = builder.create();
    }

    public void setOnClickSure(OnClickSure onClickSure) {
        this.onClickSure = onClickSure;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (null != window) {
            // Bottom gravity with a full-width, wrap-content layout turns the dialog into a sheet
            // along the bottom edge. These window settings take effect only after show().
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.call_dialog_style);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dialog.cancel();
                break;

            case R.id.tv_sure:
                // The dialog closes first; the wheels keep their positions, so reading them
                // afterwards still works.
                dialog.cancel();
                int yearIndex = yearWheel.getCurrentPosition();
                // This index is not the month number, because months starts at the current month.
                // For example, with Calendar.MONTH 9 the list is "10","11","12", and index 1 gives
                // "11". That is why the month string is parsed below rather than using the index.
                int mouthIndex = monthWheel.getCurrentPosition();
                int dayIndex = dayWheel.getCurrentPosition();
                int hourIndex = hourWheel.getCurrentPosition();
                int minuteIndex = minuteWheel.getCurrentPosition();
                String year = years.get(yearIndex);
                String mouth = months.get(mouthIndex);
                // Day 31 (or 29, 30) beyond the picked month's length gives that month's last day.
                Calendar picked = Calendar.getInstance();
                // Calendar months are 0-based, hence the -1. Day 1 gives a valid date in the
                // picked month, so getActualMaximum reports that month's length.
                picked.set(Integer.parseInt(year), Integer.parseInt(mouth) - 1, 1);
                // Worked case: picking "11" with dayIndex 30 (day "31"); the maximum is 30,
                // min(30, 29) is 29, and days.get(29) gives "30".
                String day = days.get(Math.min(dayIndex, picked.getActualMaximum(Calendar.DAY_OF_MONTH) - 1));
                String hour = hours.get(hourIndex);
                String minute = minutes.get(minuteIndex);
                // Month and day are not padded while hour and minute are. For example, month "3",
                // day "5", hour "09" and minute "07" give "-3-5 09:07".
                String date = year + "-" + mouth + "-" + day + " " + hour + ":" + minute;
                // With no listener set, confirming only closes the dialog.
                if (null != onClickSure) {
                    onClickSure.Sure(date);
                }
                break;
            default:
                break;
        }
    }

    private ArrayList<String> createYears() {
        ArrayList<String> years = new ArrayList<>();
        // A single entry, so the year wheel has only one value to choose.
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        years.add(year);
        return years;
    }

    private ArrayList<String> createMouths() {
        ArrayList<String> months = new ArrayList<>(12);
        // Calendar.MONTH is 0-based and i + 1 makes the labels 1-based. For example, MONTH 11
        // yields only "12".
        for (int i = calendar.get(Calendar.MONTH); i < 12; i++) {
            months.add(String.valueOf(i + 1));
        }
        return months;
    }

    private ArrayList<String> createDay() {
        ArrayList<String> days = new ArrayList<>(31);
        // Always 1 to 31, whatever month is picked; confirming keeps the day within the month.
        for (int i = 0; i < 31; i++) {
            days.add(String.valueOf(i + 1));
        }
        return days;
    }

    private ArrayList<String> createHours() {
        ArrayList<String> hours = new ArrayList<>(24);
        for (int i = 0; i < 24; i++) {
            // Values run 00 to 23. i < 10 pads 0–9, so i = 9 gives "09" and i = 10 gives "10".
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(String.valueOf(i));
            }
        }
        return hours;
    }

    private ArrayList<String> createMinutes() {
        ArrayList<String> minutes = new ArrayList<>(60);
        for (int i = 0; i < 60; i++) {
            // Values run 00 to 59, padded the same way as hours.
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(String.valueOf(i));
            }
        }
        return minutes;
    }

    public interface OnClickSure {
        /**
         * Receives the formatted string built in onClick.
         */
        void Sure(String date);
    }
}
