/*
 * Shows a bottom-docked dialog with wheel pickers for year, month, day, hour and minute, bounded
 * to the span from 30 minutes to 14 days after now, and hands the chosen moment to the host as
 * epoch milliseconds. onViewCreated fills fixed lists of months, days, hours and minutes, then
 * binds the wheels and calls updateTime, which recomputes both bounds, seeds or re-places the
 * selection and repeats once a minute. Each wheel's listener stores its value and rebuilds the
 * wheels below it in the order day, hour, minute, because each range depends on the fields above
 * it. DatePickerAdapter keeps its own copy of each list and diffs it against the shown one.
 */
package com.dallevex.niko.usersystem.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.base.IBaseFragmentView;
import huya.com.libcommon.widget.WheelRecyclerView;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppointmentTimeSelectDialog extends NikoBaseDialogFragment<IBaseFragmentView, AbsBasePresenter<IBaseFragmentView>> {

    private View mRootView;

    /**
     * Confirm button; it only commits when the checked wheels have stopped scrolling, so a fling
     * cannot commit a value that is still changing.
     */
    private TextView mTvConfirm;

    /**
     * 最早可预约半个小时后
     */
    private long MIN_TIME = 30 * 60 * 1000;

    /**
     * 可预约两周后的时间
     */
    private long MAX_TIME = 14 * 24 * 60 * 60 * 1000;
    /**
     * Earliest selectable moment split into calendar fields by updateTime; months here and in the
     * max and current fields are 1-based.
     */
    private int mMinYear;
    private int mMinMonth;
    private int mMinDay;
    private int mMinHour;
    private int mMinMin;
    /**
     * Latest selectable moment split into calendar fields, refreshed together with the minimum on
     * every updateTime call.
     */
    private int mMaxYear;
    private int mMaxMonth;
    private int mMaxDay;
    private int mMaxHour;
    private int mMaxMin;
    /**
     * The current selection; -1 marks "not yet seeded", and updateTime copies the minimum bound in
     * only while the year is still -1.
     */
    private int mCurrentYear = -1;
    private int mCurrentMonth = -1;
    private int mCurrentDayOfMonth = -1;
    private int mCurrentHour = -1;
    private int mCurrentMin = -1;

    /**
     * Holds the minimum year, plus the maximum year only when the range crosses a year boundary,
     * so its size decides whether the year wheel is shown.
     */
    private final ArrayList<Integer> mYearList = new ArrayList<>();
    /**
     * Localized month names; a name's index plus one is its month number, which is how selections
     * are mapped back to numbers.
     */
    private final ArrayList<String> mMonthList = new ArrayList<>();
    private final ArrayList<Integer> mDayList = new ArrayList<>();
    private final ArrayList<Integer> mHourList = new ArrayList<>();
    private final ArrayList<Integer> mMinList = new ArrayList<>();
    /**
     * Must stay in calendar order, January first, because month numbers are derived from positions
     * in mMonthList.
     */
    private final int[] monthStrResIdArr = new int[]{R.string.january, R.string.february, R.string.march,
            R.string.april, R.string.may, R.string.june, R.string.july, R.string.august, R.string.september,
            R.string.october, R.string.november, R.string.december};

    private WheelRecyclerView mRecyclerMonth;
    private WheelRecyclerView mRecyclerDay;
    private WheelRecyclerView mRecyclerHour;
    private WheelRecyclerView mRecyclerMin;
    private WheelRecyclerView mRecyclerYear;

    private DatePickerAdapter mMonthAdapter;
    private DatePickerAdapter mDayAdapter;
    private DatePickerAdapter mHourAdapter;
    private DatePickerAdapter mMinAdapter;
    private LinearLayout mLlTimeSelector;
    private Guideline mGuideline;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom_TransparentBg);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.appointment_select_time_dialog, container, false);
        return mRootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes only from a host context that implements the interface; otherwise it
        // stays null and confirm just dismisses.
        if (context instanceof onSelectListener) {
            mOnSelectListener = (onSelectListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        // Docks the dialog to the bottom at full width with a 50% dim behind it.
        if (getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.5f;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    private onSelectListener mOnSelectListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the value lists must exist before initView calls updateTime, and initView
        // must assign mTvConfirm before initListener uses it.
        initData();

        initView();

        initListener();
    }

    private void initListener() {
        mTvConfirm.setOnClickListener(v -> {
            if (mRecyclerMonth.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && mRecyclerMonth.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && mRecyclerDay.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                if (mOnSelectListener != null) {
                    // Starts from the current time and overwrites year through minute; the month
                    // is stored 1-based but Calendar.MONTH is 0-based, hence the minus one.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, mCurrentYear);
                    calendar.set(Calendar.MONTH, mCurrentMonth - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, mCurrentDayOfMonth);
                    calendar.set(Calendar.HOUR_OF_DAY, mCurrentHour);
                    calendar.set(Calendar.MINUTE, mCurrentMin);
                    mOnSelectListener.onSelect(calendar.getTimeInMillis());
                }
                dismiss();
            } else {
                KLog.info("mYearRvState = " + mRecyclerMonth.getScrollState()
                        + " mMonthRvState = " + mRecyclerMonth.getScrollState()
                        + " mDayRvState = " + mRecyclerDay.getScrollState());
            }
        });
    }

    private void initYear(boolean isShowYear) {
        // With one year in range the year wheel is detached and the guideline moves to 75%; with
        // two it is re-added at the front if it was detached and the guideline moves to 80%.
        if (!isShowYear) {
            mGuideline.setGuidelinePercent(0.75f);
            mLlTimeSelector.removeView(mRecyclerYear);
            return;
        }

        if (mRecyclerYear.getParent() == null) {
            mLlTimeSelector.addView(mRecyclerYear, 0);
        }
        mGuideline.setGuidelinePercent(0.8f);
        // A new adapter is built on each call, so the year wheel always shows the year list as
        // last rebuilt by updateTime.
        DatePickerAdapter<Integer> yearAdapter = new DatePickerAdapter<>("");
        yearAdapter.setData(mYearList);
        mRecyclerYear.setAdapter(yearAdapter);
        mRecyclerYear.setOnScrollSelectedListener(index -> {
            mCurrentYear = mYearList.get(index);
            ArrayList<String> monthListByYear = getMonthListByYear(mCurrentYear);
            // The previous month name is looked up in the new year's slice. If it is absent,
            // getIndexByValue returns 0, so the first month of that year is chosen. The chosen name
            // is mapped back to the full list to get a 1-based month.
            mCurrentMonth = mMonthList.indexOf(monthListByYear.get(
                    getIndexByValue(monthListByYear, mMonthList.get(mCurrentMonth - 1)))) + 1;
            // After the year changes, the month list is replaced and day, hour and minute are
            // re-snapped in that order, each using the values fixed above it.
            mMonthAdapter.setData(monthListByYear);
            updateDayAdapter();
            updateHourAdapter();
            updateMinAdapter();
        });
        mRecyclerYear.moveToPosition(getIndexByValue(mYearList, mCurrentYear));
    }

    private void initView() {
        // Cancel only dismisses, so the listener is not called.
        mTvConfirm = findViewById(R.id.tv_confirm);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        mRecyclerYear = findViewById(R.id.recycler_year);
        mLlTimeSelector = findViewById(R.id.ll_time_selector);
        mGuideline = findViewById(R.id.guid_line);
        mRecyclerMonth = findViewById(R.id.recycler_month);
        mRecyclerDay = findViewById(R.id.recycler_day);
        mRecyclerHour = findViewById(R.id.recycler_hour);
        mRecyclerMin = findViewById(R.id.recycler_min);

        // 初始化月份
        mMonthAdapter = new DatePickerAdapter<String>("");
        mRecyclerMonth.setAdapter(mMonthAdapter);
        mRecyclerMonth.setOnScrollSelectedListener(index -> {
            // Wheel positions refer to the filtered list in the adapter, so the name is read there
            // and turned back into a month number through the full list.
            String selectedValue = (String) mMonthAdapter.getDataList().get(index);
            mCurrentMonth = mMonthList.indexOf(selectedValue) + 1;
            updateDayAdapter();
            updateHourAdapter();
            updateMinAdapter();
        });

        //  初始化日
        mDayAdapter = new DatePickerAdapter<Integer>("");
        mRecyclerDay.setAdapter(mDayAdapter);
        mRecyclerDay.setOnScrollSelectedListener(index -> {
            mCurrentDayOfMonth = (Integer) mDayAdapter.getDataList().get(index);
            updateHourAdapter();
            updateMinAdapter();
        });

        // 初始化小时
        mHourAdapter = new DatePickerAdapter<Integer>("");
        mRecyclerHour.setAdapter(mHourAdapter);
        mRecyclerHour.setOnScrollSelectedListener(index -> {
            mCurrentHour = (Integer) mHourAdapter.getDataList().get(index);
            updateMinAdapter();
        });

        // 初始化分钟
        mMinAdapter = new DatePickerAdapter<Integer>("");
        // Pads minutes to two digits, e.g. 5 shows as "05"; the other wheels print raw values.
        mMinAdapter.setFormat("%02d");
        mRecyclerMin.setAdapter(mMinAdapter);
        mRecyclerMin.setOnScrollSelectedListener(index -> mCurrentMin = (Integer) mMinAdapter.getDataList().get(index));

        // 每到整分钟刷新一次可选范围
        int second = updateTime();
        KLog.info("second is " + second);
        // Ticks run on the io scheduler but are observed on the main thread, since updateTime
        // touches views; the disposable is handed to addDisposable.
        addDisposable(Observable.interval(60 - second, 60, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> updateTime()
                        , throwable -> KLog.error(throwable.getMessage())));
    }

    private void updateDayAdapter() {
        ArrayList<Integer> filteredDay = getDayListByYear(mCurrentYear, mCurrentMonth);
        // Snaps the stored day into the new list; if it is absent the first entry is taken, e.g.
        // day 31 becomes day 1 on a 30-day month.
        mCurrentDayOfMonth = filteredDay.get(getIndexByValue(filteredDay, mCurrentDayOfMonth));
        mDayAdapter.setData(filteredDay);
    }

    private void updateHourAdapter() {
        ArrayList<Integer> filterHour = getHourByDay(mCurrentYear, mCurrentMonth, mCurrentDayOfMonth);
        // Same snapping for the hour: an hour before the minimum on the earliest day becomes that
        // day's first allowed hour.
        mCurrentHour = filterHour.get(getIndexByValue(filterHour, mCurrentHour));
        mHourAdapter.setData(filterHour);
    }

    private void updateMinAdapter() {
        ArrayList<Integer> filterMin = getMinByHour(mCurrentYear, mCurrentMonth, mCurrentDayOfMonth, mCurrentHour);
        // Same snapping for the minute against the list chosen for the current hour.
        mCurrentMin = filterMin.get(getIndexByValue(filterMin, mCurrentMin));
        mMinAdapter.setData(filterMin);
    }

    /**
     * 初始化月-日-时-分
     */
    private void initData() {

        // 初始化月
        for (int resId : monthStrResIdArr) {
            // Runs each time the view is created, which is after onCreate, so getString has a
            // context.
            mMonthList.add(getString(resId));
        }

        // 初始化日
        for (int i = 1; i <= 31; i++) {
            mDayList.add(i);
        }

        // 初始化小时
        for (int i = 0; i <= 23; i++) {
            mHourList.add(i);
        }

        // 初始化分钟
        for (int i = 0; i <= 59; i++) {
            mMinList.add(i);
        }
    }

    /**
     * Recomputes both bounds from the clock, rebuilds the year wheel, then fills and positions
     * month, day, hour and minute in order, and returns the seconds field of the minimum moment
     * for timer alignment.
     */
    private int updateTime() {
        KLog.info("updateTime()");

        long currentTimeMillis = System.currentTimeMillis();
        long minTime = currentTimeMillis + MIN_TIME;
        long maxTime = currentTimeMillis + MAX_TIME;
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTimeInMillis(maxTime);
        mMaxYear = maxCalendar.get(Calendar.YEAR);
        mMaxMonth = maxCalendar.get(Calendar.MONTH) + 1;
        mMaxDay = maxCalendar.get(Calendar.DAY_OF_MONTH);
        mMaxHour = maxCalendar.get(Calendar.HOUR_OF_DAY);
        mMaxMin = maxCalendar.get(Calendar.MINUTE);

        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(minTime);
        mMinYear = minCalendar.get(Calendar.YEAR);
        mMinMonth = minCalendar.get(Calendar.MONTH) + 1;
        mMinDay = minCalendar.get(Calendar.DAY_OF_MONTH);
        mMinHour = minCalendar.get(Calendar.HOUR_OF_DAY);
        mMinMin = minCalendar.get(Calendar.MINUTE);

        int currentSecond = minCalendar.get(Calendar.SECOND);

        mYearList.clear();
        mYearList.add(mMinYear);
        if (mMinYear != mMaxYear) {
            mYearList.add(mMaxYear);
        }
        // Only on the first call is the selection seeded from the minimum bound; later calls keep
        // the user's choice and just re-position the wheels.
        if (mCurrentYear == -1) {
            mCurrentYear = mMinYear;
            mCurrentMonth = mMinMonth;
            mCurrentDayOfMonth = mMinDay;
            mCurrentHour = mMinHour;
            mCurrentMin = mMinMin;
        }
        // Must run after all adapters exist, since the year listener it installs updates the
        // month, day, hour and minute adapters.
        initYear(mYearList.size() > 1);

        // 更新月份
        ArrayList<String> monthListByYear = getMonthListByYear(mCurrentYear);
        mMonthAdapter.setData(getMonthListByYear(mCurrentYear));
        // The stored month is looked up by name in the year's slice; if it is no longer there the
        // wheel moves to position 0.
        mRecyclerMonth.moveToPosition(getIndexByValue(monthListByYear, mMonthList.get(mCurrentMonth - 1)));

        // 更新日
        ArrayList<Integer> dayListByMonth = getDayListByYear(mCurrentYear, mCurrentMonth);
        mDayAdapter.setData(dayListByMonth);
        mRecyclerDay.moveToPosition(getIndexByValue(dayListByMonth, mCurrentDayOfMonth));

        // 更新小时
        ArrayList<Integer> hourListByDay = getHourByDay(mCurrentYear, mCurrentMonth, mCurrentDayOfMonth);
        mHourAdapter.setData(hourListByDay);
        mRecyclerHour.moveToPosition(getIndexByValue(hourListByDay, mCurrentHour));

        // 更新分钟
        ArrayList<Integer> minListByHour = getMinByHour(mCurrentYear, mCurrentMonth, mCurrentDayOfMonth, mCurrentHour);
        mMinAdapter.setData(minListByHour);
        mRecyclerMin.moveToPosition(getIndexByValue(minListByHour, mCurrentMin));
        return currentSecond;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 通过输入对应的对象得到它在集合中的index, 找不到时返回0
     */
    private static <T> int getIndexByValue(List<T> list, T t) {
        // Defaults to 0, so both "found at the first position" and "not found" return 0; callers
        // rely on this to fall back to the first entry.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(t)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the month names allowed in a year; e.g. with the minimum in December and the maximum
     * in January, the first year gets subList(11, 12), December, and the next year gets subList(0,
     * 1), January.
     */
    private ArrayList<String> getMonthListByYear(int year) {
        if (year == mMinYear) {
            int maxMonth = mMaxMonth;
            // A maximum month below the minimum month means the range runs into the next year, so
            // the earliest year stays open to December.
            if (maxMonth < mMinMonth) {
                maxMonth = mMonthList.size();
            }
            // Within one year, minimum May and maximum June gives subList(4, 6), May and June.
            return new ArrayList<>(mMonthList.subList(mMinMonth - 1, maxMonth));
        }

        if (year == mMaxYear) {
            // The later year of a two-year range starts at January and ends at the maximum month.
            return new ArrayList<>(mMonthList.subList(0, mMaxMonth));
        }
        return new ArrayList<>(mMonthList.subList(mMinMonth - 1, mMaxMonth));
    }

    /**
     * 根据选中的年月得到对应的天
     */
    private ArrayList<Integer> getDayListByYear(int year, int month) {
        // The first branch wins for the minimum month even when the maximum is in the same month;
        // e.g. minimum on the 2nd and maximum on the 16th gives days 2 through 16.
        if (year == mMinYear && month == mMinMonth) {
            int maxDay = mMaxDay;
            // A max day below the min day means the range runs into a later month, so the earliest
            // month is open to its last real day.
            if (maxDay < mMinDay) {
                Calendar monthCalendar = Calendar.getInstance();
                monthCalendar.set(year, month - 1, 1);
                maxDay = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            // E.g. minimum January 25 and maximum February 8: 8 < 25, so maxDay becomes 31 and
            // subList(24, 31) gives days 25 through 31.
            ArrayList<Integer> result = new ArrayList<>(mDayList.subList(mMinDay - 1, maxDay));
            return result;
        }
        if (year == mMaxYear && month == mMaxMonth) {
            // For the maximum month, days run from 1 to the maximum day; e.g. February with a
            // maximum of 8 gives 1 through 8.
            ArrayList<Integer> result = new ArrayList<>(mDayList.subList(0, mMaxDay));
            return result;
        }
        int dayCount = 31;
        // Gregorian leap rule: divisible by 4 but not 100, or divisible by 400, e.g. 2000 is a
        // leap year and 1900 is not.
        boolean isLeapYears = ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
        switch (month) {
            case 2:
                // 闰年
                dayCount = isLeapYears ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                dayCount = 30;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
            default:
                break;
        }
        ArrayList<Integer> result = new ArrayList<>(mDayList.subList(0, dayCount));
        return result;
    }

    private ArrayList<Integer> getHourByDay(int year, int month, int day) {
        if (year == mMinYear && month == mMinMonth && day == mMinDay) {
            // On the earliest day, hours start at the minimum hour, e.g. 15 gives 15 through 23.
            return new ArrayList<>(mHourList.subList(mMinHour, mHourList.size()));
        } else if (year == mMaxYear && month == mMaxMonth && day == mMaxDay) {
            // On the latest day, hours run from 0 to the maximum hour inclusive, hence the plus
            // one.
            return new ArrayList<>(mHourList.subList(0, mMaxHour + 1));
        }
        // Returns the shared full list itself; this is fine because setData stores a copy rather
        // than this reference.
        return mHourList;
    }

    private ArrayList<Integer> getMinByHour(int year, int month, int day, int hour) {
        if (year == mMinYear && month == mMinMonth && day == mMinDay && hour == mMinHour) {
            // In the earliest hour, minutes start at the minimum minute, e.g. 42 gives 42 through
            // 59.
            return new ArrayList<>(mMinList.subList(mMinMin, mMinList.size()));
        } else if (year == mMaxYear && month == mMaxMonth && day == mMaxDay && hour == mMaxHour) {
            // In the latest hour, minutes run from 0 to the maximum minute inclusive; any other
            // hour gets the full shared list.
            return new ArrayList<>(mMinList.subList(0, mMaxMin + 1));
        }
        return mMinList;
    }

    @Override
    protected AbsBasePresenter<IBaseFragmentView> createPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private static class DatePickerViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView;

        public DatePickerViewHolder(View itemView) {
            super(itemView);
            // The item layout's root view must itself be a TextView, since it is cast directly.
            mTextView = (TextView) itemView;
        }
    }

    /**
     * Wheel adapter that shows each value as text with an optional format and unit suffix, and
     * animates list replacements through DiffUtil.
     */
    private static class DatePickerAdapter<T> extends RecyclerView.Adapter<DatePickerViewHolder> {

        /**
         * 固定不变的单位
         */
        private String mUnit;

        /**
         * 列表
         */
        private ArrayList<T> mDataList;

        private DayDiffCallback mDiffCallback;

        private String mFormat;

        public DatePickerAdapter(String unit) {
            mUnit = unit;
            mDiffCallback = new DayDiffCallback();
        }

        public void setFormat(String format) {
            mFormat = format;
        }

        public void setData(ArrayList<T> dataList) {
            if (mDataList == null || mDataList.size() == 0) {
                // The first fill, or a fill after an empty list, refreshes everything; later fills
                // diff old against new so the wheel sees only inserted, removed and moved rows.
                mDataList = (ArrayList<T>) dataList.clone();
                notifyDataSetChanged();
            } else {
                // The callback must be given the old list before mDataList is replaced;
                // calculateDiff runs right away with move detection on, and only then is the copy
                // swapped in and the result dispatched.
                mDiffCallback.setData(mDataList, dataList);
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(mDiffCallback, true);
                mDataList = (ArrayList<T>) dataList.clone();
                diffResult.dispatchUpdatesTo(this);
            }
        }

        public ArrayList<T> getDataList() {
            return mDataList;
        }

        @NonNull
        @Override
        public DatePickerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new DatePickerViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.niko_item_date_picker_appointment, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DatePickerViewHolder viewHolder, int i) {
            String valueStr;
            if (!TextUtils.isEmpty(mFormat)) {
                // The unit is appended to the format string, so it must not contain format
                // specifiers.
                valueStr = String.format(mFormat + mUnit, mDataList.get(i));
            } else {
                valueStr = mDataList.get(i) + mUnit;
            }
            viewHolder.mTextView.setText(valueStr);
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        /**
         * Compares rows by value equality for both identity and content, so an equal value is
         * never reported as changed, only kept, moved, added or removed.
         */
        private static class DayDiffCallback<T> extends DiffUtil.Callback {

            private List<T> mOldList;
            private List<T> mNewList;

            public void setData(List<T> oldList, List<T> newList) {
                mOldList = oldList;
                mNewList = newList;
            }

            @Override
            public int getOldListSize() {
                return mOldList == null ? 0 : mOldList.size();
            }

            @Override
            public int getNewListSize() {
                return mNewList == null ? 0 : mNewList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return mOldList.get(oldItemPosition).equals(mNewList.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return mOldList.get(oldItemPosition).equals(mNewList.get(newItemPosition));
            }
        }
    }

    /**
     * Host callback; the timestamp is in epoch milliseconds.
     */
    public interface onSelectListener {
        /**
         * 选中时间回调
         */
        void onSelect(long timestamp);
    }
}
