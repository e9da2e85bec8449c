/*
 * Shows a wheel-based date or date-time picker in a dialog and reports the chosen value to a
 * listener. instanceFragment stores a type and an initial time as arguments. onCreateView reads
 * them, builds a WheelMain over the layout and calls initTime, which seeds the wheels from the
 * given time or from now. Each wheel change arrives in onSelectedDateListener, which keeps the
 * latest parts and rewrites the preview text. The set button then checks that text by type in
 * justRentalType before calling the listener and dismissing.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.widget.WheelMain;

import com.zalleria.library.dialog.BaseFragmentDialog;
import com.zalleria.library.view.wheel.JudgeDate;
import com.zalleria.library.view.wheel.ScreenInfo;
import com.zalleria.library.view.wheel.WheelView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择对话框
 */
public class DateSelcetedDialogFragment extends BaseFragmentDialog implements WheelMain.SelectedDateListener {

    @InjectView(R.id.view_top)
    View viewTop;
    @InjectView(R.id.view_left)
    View viewLeft;
    @InjectView(R.id.tv_seclected_date)
    TextView tvSeclectedDate;
    @InjectView(R.id.year)
    WheelView year;
    @InjectView(R.id.month)
    WheelView month;
    @InjectView(R.id.day)
    WheelView day;
    @InjectView(R.id.hour)
    WheelView hour;
    @InjectView(R.id.mins)
    WheelView mins;
    @InjectView(R.id.set)
    Button set;
    @InjectView(R.id.cancel)
    Button cancel;
    @InjectView(R.id.view_right)
    View viewRight;
    @InjectView(R.id.view_bottom)
    View viewBottom;

    private WheelMain wheelMain;
    /**
     * Holds today's date text when no initial time was given.
     */
    private String time;
    /**
     * Selects date-only mode (5 and 6) or date-time mode (all other values), and decides which
     * check the set button runs.
     */
    private int type;
    private String selectedTime;
    @InjectView(R.id.ll_whell_two)
    LinearLayout llWhellTwo;
    /**
     * May stay null; every callback site checks it before calling.
     */
    private OnDateSelecttedListener onDateSelecttedListener;

    /**
     * The last value reported for each part; a part reported as -1 keeps its earlier value here.
     */
    private int lYear;
    private int lMonth;
    private int lDay;
    private int lHour;
    private int lMin;
    /**
     * The yyyy-MM-dd format parses initial times for date-only types, and the one with hours and
     * minutes parses them for all other types.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat dateFormatYMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private void setTwoWhellVisible(int visibility) {
        llWhellTwo.setVisibility(visibility);
    }

    public void setOnDateSelecttedListener(OnDateSelecttedListener onDateSelecttedListener) {
        this.onDateSelecttedListener = onDateSelecttedListener;
    }

    /**
     * Arguments are restored when the fragment is recreated, so type and time travel in the bundle
     * rather than through setters.
     */
    public static DateSelcetedDialogFragment instanceFragment(int type, String selectedTime) {
        DateSelcetedDialogFragment dateSelcetedDialogFragment = new DateSelcetedDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("time", selectedTime);
        dateSelcetedDialogFragment.setArguments(bundle);
        return dateSelcetedDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_selected_date, null);
        ButterKnife.inject(this, view);
        Bundle mBundle = getArguments();
        // Relies on arguments having been set, as instanceFragment does.
        type = mBundle.getInt("type");
        selectedTime = mBundle.getString("time");
        switch (type) {
            case 6:
                wheelMain = new WheelMain(view, true);
                break;
            case 5:
                wheelMain = new WheelMain(view, true);
                break;
            default:
                wheelMain = new WheelMain(view, true);
                break;
        }
        initTime();
        return view;
    }

    /**
     * 初始化时间
     */
    private void initTime() {
        ScreenInfo screenInfo = new ScreenInfo(getActivity());
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar;

        if (isNotEmpty(selectedTime)) {
            calendar = initCalendar(selectedTime);
        } else {
            Date curDate = new Date(System.currentTimeMillis());
            // Today's date is formatted without a time; for date-time types initCalendar checks it
            // against the longer pattern, and if that check or the parse fails the calendar stays
            // at the current moment.
            time = dateFormat.format(curDate);
            calendar = initCalendar(time);
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is 0.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        calendar.get(Calendar.SECOND);
        wheelMain.setSelectedLisnter(this);
        // Date-only types hide the second wheel group and seed three wheels; all other types show
        // it and also seed hour and minute.
        switch (type) {
            case 6:
                setTwoWhellVisible(View.GONE);
                wheelMain.initDateTimePicker(year, month, day);
                break;
            case 5:
                setTwoWhellVisible(View.GONE);
                wheelMain.initDateTimePicker(year, month, day);
                break;
            default:
                setTwoWhellVisible(View.VISIBLE);
                wheelMain.initDateTimePicker(year, month, day, hour, minute);
                break;
        }
    }

    @NonNull
    private Calendar initCalendar(String moment) {
        Calendar calendar = Calendar.getInstance();
        // Both the pattern tested and the parser used follow the type, and a mismatch or
        // ParseException leaves the calendar at the current time instead of failing.
        if (JudgeDate.isDate(moment, type == 5||type == 6 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm")) {
            try {
                if (type == 5||type == 6) {
                    calendar.setTime(dateFormat.parse(moment));
                } else {
                    calendar.setTime(dateFormatYMDHM.parse(moment));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return calendar;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onSelectedDateListener(int year, int month, int day, int hour, int min) {

        // A -1 argument leaves the stored part unchanged, so a partial update still yields a full
        // date.
        if (year != -1) {
            lYear = year;
        }
        if (month != -1) {
            lMonth = month;
        }
        if (day != -1) {
            lDay = day;
        }
        if (hour != -1) {
            lHour = hour;
        }
        if (min != -1) {
            lMin = min;
        }
        StringBuilder time = new StringBuilder();
        // For example, month 3 and day 7 render as "03-07" after the year, and for date-time types
        // hour 9 and minute 5 add " 09:05".
        time.append(lYear).append("-").append(formatTime(lMonth)).append("-").append(formatTime(lDay));
        // Date-only types end with the day.
        if (!(type == 5||type == 6)) {
            time.append(" ").append(formatTime(lHour)).append(":").append(formatTime(lMin));
        }
        tvSeclectedDate.setText(time.toString());

    }

    public String formatTime(int m) {
        // Pads single-digit values: 7 becomes "07", while 12 stays "12".
        return m < 10 ? "0" + String.valueOf(m) : String.valueOf(m);
    }

    /**
     * Tapping any of the four areas around the panel, or cancel, dismisses without reporting; only
     * set goes on to checking.
     */
    @OnClick({R.id.view_top, R.id.view_left, R.id.set, R.id.cancel, R.id.view_right, R.id.view_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_top:
                dismiss();
                break;
            case R.id.view_left:
                dismiss();
                break;
            case R.id.set:
                justRentalType();

                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.view_right:
                dismiss();
                break;
            case R.id.view_bottom:
                dismiss();
                break;
            default:
                break;
        }
    }

    //时间的类型
    private void justRentalType() {
        String dateSelected = tvSeclectedDate.getText().toString();
        // Type 1 uses the weekly-rental check, and a state outside 1 to 3 shows nothing and leaves
        // the dialog open; a type outside 1 to 6 also does nothing.
        if (type == 1) {
            int state = JudgeDate.justWeekRentalDateMiddle(dateSelected);
            switch (state) {
                case 1:// 正确的用车时间
                    if (onDateSelecttedListener != null) {
                        // The listener receives the preview text exactly as shown, together with
                        // the type.
                        onDateSelecttedListener.onDateCallBack(dateSelected, type);
                    }
                    // Dismissal happens even when no listener is set.
                    dismiss();
                    break;
                case 2://起订时间错误
                    Toast.makeText(getActivity(), "需提前24小时预约", Toast.LENGTH_SHORT).show();
                    break;
                case 3://预约超过可预约天数
                    Toast.makeText(getActivity(), "最多可以提前7天预约", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else if (type == 2) {
            //类型2不做处理

        } else if (type == 3) {
            // Types 3 and 4 share the check in justUseDate.
            justUseDate(dateSelected);
        } else if (type == 4) {
            justUseDate(dateSelected);
        }else if (type == 5) {
            // Types 5 and 6 skip any check and report the date straight away.
            if (onDateSelecttedListener != null) {
                onDateSelecttedListener.onDateCallBack(dateSelected, type);
            }
            dismiss();
        }else if (type == 6) {
            if (onDateSelecttedListener != null) {
                onDateSelecttedListener.onDateCallBack(dateSelected, type);
            }
            dismiss();
        }
    }


    /**
     * 校验用车时间
     */
    private void justUseDate(String dateSelected) {
        // Only state 1 reports and dismisses; states 2 to 5 show a toast with the booking-window
        // rule and keep the dialog open, and any other state does nothing.
        int state = JudgeDate.justAirDateMiddle(dateSelected);
        switch (state) {
            case 1:// 正确的用车时间
                if (onDateSelecttedListener != null) {
                    onDateSelecttedListener.onDateCallBack(dateSelected, type);
                }
                dismiss();
                break;
            case 2://起订时间错误
                Toast.makeText(getActivity(), "需提前2小时预约", Toast.LENGTH_SHORT).show();
                break;
            case 3://预约超过可预约天数
                Toast.makeText(getActivity(), "最多可以提前7天预约", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(getActivity(), "00:00-09:00 区间内用车，需在前一天16:00之前完成下单预订", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(getActivity(), "18:00-24:00区间内用车，需在当天16:00之前完成下单预订", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 时间
     */
    public interface OnDateSelecttedListener {
        /**
         * Receives the selected text, in yyyy-MM-dd or yyyy-MM-dd HH:mm form depending on type,
         * along with the type the dialog was opened with.
         */
        void onDateCallBack(String selecttedTime, int type);
    }


}
