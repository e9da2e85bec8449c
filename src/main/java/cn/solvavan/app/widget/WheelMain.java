/*
 * initDateTimePicker finds five wheels in the given view, fills them with numeric adapters and
 * sets their start items. It then attaches one shared change listener. On a year or month change,
 * the listener rebuilds the day wheel to that month's length before reporting. Every report
 * converts wheel indices into a year, a 1-based month and day, an hour and a minute.
 */
package cn.solvavan.app.widget;

import android.view.View;

import cn.solvavan.app.R;

import com.zalleria.library.view.wheel.NumericWheelAdapter;
import com.zalleria.library.view.wheel.OnWheelChangedListener;
import com.zalleria.library.view.wheel.WheelView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Drives the date and time wheels of a layout (R.id.year, month, day, hour, mins): this year and
 * the next, the days of the chosen month, 24 hours and 60 minutes. The listener gets the chosen
 * date and time (month from 1) when the wheels are set up and after every change.
 */
public class WheelMain {

    private final View view;
    private final boolean hasSelectTime;
    /**
     * Must be set before initDateTimePicker, because the wheels' text size is computed from it
     * there. Left at 0, the text size is 0.
     */
    public int screenheight;
    private WheelView wv_year, wv_month, wv_day, wv_hours, wv_mins;
    /**
     * The year shown at index 0 of the year wheel. A year is always startYear plus that wheel's
     * index.
     */
    private int startYear;
    private SelectedDateListener selectedDateListener;

    public WheelMain(View view, boolean hasSelectTime) {
        this.view = view;
        this.hasSelectTime = hasSelectTime;
    }

    public void setSelectedLisnter(SelectedDateListener selectedDateListener) {
        this.selectedDateListener = selectedDateListener;
    }

    /**
     * month is from 0, as Calendar has it.
     */
    public void initDateTimePicker(int year, int month, int day) {
        // Hour and minute start at 0.
        initDateTimePicker(year, month, day, 0, 0);
    }

    public void initDateTimePicker(int year, int month, int day, int h, int m) {
        startYear = year;
        // The year wheel is not cyclic and offers only two values, year and year + 1.
        wv_year = initWheel(R.id.year, new NumericWheelAdapter(year, year + 1), false, "年", 0);
        wv_month = initWheel(R.id.month, new NumericWheelAdapter(1, 12, "%02d"), true, "月", month);
        // daysOfMonth reads the year and month wheels, so they must be set up before this line.
        // The index is day - 1 because index 0 shows day 1.
        wv_day = initWheel(R.id.day, new NumericWheelAdapter(1, daysOfMonth()), true, "日", day - 1);
        wv_hours = initWheel(R.id.hour, new NumericWheelAdapter(0, 23, "%02d"), true, "时", h);
        wv_mins = initWheel(R.id.mins, new NumericWheelAdapter(0, 59, "%02d"), true, "分", m);
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (wheel == wv_year || wheel == wv_month) {
                    int days = daysOfMonth();
                    // Clamping the old index keeps the day valid. For example, day 31 (index 30)
                    // becomes day 30 when the month changes to one with 30 days.
                    if (wv_day.getAdapter().getItemsCount() != days) {
                        int current = wv_day.getCurrentItem();
                        wv_day.setAdapter(new NumericWheelAdapter(1, days));
                        wv_day.setCurrentItem(Math.min(current, days - 1));
                    }
                }
                report();
            }
        };
        WheelView[] wheels = {wv_year, wv_month, wv_day, wv_hours, wv_mins};
        for (WheelView wheel : wheels) {
            // Integer division happens first. For example, a screenheight of 1920 gives 19 * 3 =
            // 57 with time selection, or 19 * 4 = 76 without.
            wheel.TEXT_SIZE = screenheight / 100 * (hasSelectTime ? 3 : 4);
            wheel.addChangingListener(listener);
        }
        // The listener gets the starting values once here, even before any wheel is turned.
        report();
    }

    private WheelView initWheel(int id, NumericWheelAdapter adapter, boolean cyclic, String label, int item) {
        WheelView wheel = (WheelView) view.findViewById(id);
        wheel.setAdapter(adapter);
        wheel.setCyclic(cyclic);
        wheel.setLabel(label);
        wheel.setCurrentItem(item);
        return wheel;
    }

    private int daysOfMonth() {
        // The month wheel's 0-based index matches Calendar's month numbering. For example, index 1
        // in a leap year gives 29.
        return new GregorianCalendar(startYear + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void report() {
        if (selectedDateListener != null) {
            // The month and day wheels hold 0-based indices, so both get +1. Hours and minutes
            // start at 0, so their indices are the values.
            selectedDateListener.onSelectedDateListener(startYear + wv_year.getCurrentItem(), wv_month.getCurrentItem() + 1,
                    wv_day.getCurrentItem() + 1, wv_hours.getCurrentItem(), wv_mins.getCurrentItem());
        }
    }

    public interface SelectedDateListener {
        void onSelectedDateListener(int year, int month, int day, int hour, int min);
    }
}
