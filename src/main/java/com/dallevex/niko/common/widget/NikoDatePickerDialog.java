/*
 * Presents a bottom dialog with three wheel lists for year, month and day, and returns the chosen
 * date in milliseconds to a listener; no date later than today is offered. The arguments hold an
 * initial timestamp and a fallback year, month and day. initData builds the full lists and today's
 * limits. initView then wires each wheel so that a year change trims the months and days and a
 * month change trims the days. The mCurrent* fields hold the selection, with the month 1-based,
 * and clickFinish converts it.
 */
package com.dallevex.niko.common.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.WheelRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择弹窗，年、月、日三列滚轮选择，不能选择今天之后的日期.
 */
public class NikoDatePickerDialog extends FixedDialogFragment {

    private static final String EXTRA_KEY_DATE = "date";
    private static final String EXTRA_KEY_DEFAULT_YEAR = "default_year";
    private static final String EXTRA_KEY_DEFAULT_MONTH = "default_month";
    private static final String EXTRA_KEY_DEFAULT_DAY = "default_day";

    /**
     * Earliest year listed; the years run from today's year down to this one.
     */
    private static final int MIN_YEAR = 1970;
    private static final int TYPE_YEAR = 0x1;
    private static final int TYPE_MONTH = 0x2;
    private static final int TYPE_DAY = 0x3;

    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.recycler_year)
    WheelRecyclerView mRecyclerYear;
    @BindView(R.id.recycler_month)
    WheelRecyclerView mRecyclerMonth;
    @BindView(R.id.recycler_day)
    WheelRecyclerView mRecyclerDay;

    private OnDatePickerListener mDatePickerListener;

    private DatePickerAdapter mYearAdapter;
    private DatePickerAdapter mMonthAdapter;
    private DatePickerAdapter mDayAdapter;

    /**
     * Master lists: years in descending order, the twelve localized month names, and days 1 to 31.
     * The month and day wheels show sublists of the last two.
     */
    private final ArrayList<Integer> mYearList = new ArrayList<>();
    private final ArrayList<String> mMonthList = new ArrayList<>();
    private final ArrayList<Integer> mDayList = new ArrayList<>();
    private final int[] monthStrResIdArr = {R.string.january, R.string.february, R.string.march, R.string.april,
            R.string.may, R.string.june, R.string.july, R.string.august, R.string.september, R.string.october, R.string.november, R.string.december};

    /**
     * Today's year, 1-based month and day of month, set in initData; they cap what the wheels
     * offer.
     */
    private int mMaxYear, mMaxMonth, mMaxDay;
    /**
     * Selected year, 1-based month and day of month, kept in step by the wheel listeners.
     */
    private int mCurrentYear, mCurrentMonth, mCurrentDayOfMonth;
    private int mDefaultYear, mDefaultMonth, mDefaultDay;
    /**
     * Initial timestamp from the arguments; zero or less falls back to the default fields.
     */
    private long mCurrentDateMS;

    public NikoDatePickerDialog() {
    }

    /**
     * @param date         初始化日期
     * @param defaultYear  默认显示年份
     * @param defaultMonth 默认显示月份
     * @param defaultDay   默认显示天
     */
    public static NikoDatePickerDialog newInstance(long date, @IntRange(from = MIN_YEAR) int defaultYear,
                                                   @IntRange(from = 1, to = 12) int defaultMonth, @IntRange(from = 1, to = 31) int defaultDay) {

        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_KEY_DATE, date);
        bundle.putInt(EXTRA_KEY_DEFAULT_YEAR, defaultYear);
        bundle.putInt(EXTRA_KEY_DEFAULT_MONTH, defaultMonth);
        bundle.putInt(EXTRA_KEY_DEFAULT_DAY, defaultDay);

        NikoDatePickerDialog fragment = new NikoDatePickerDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom);

        // getArguments() is non-null when the dialog is created through newInstance.
        mCurrentDateMS = getArguments().getLong(EXTRA_KEY_DATE);
        mDefaultYear = getArguments().getInt(EXTRA_KEY_DEFAULT_YEAR);
        mDefaultMonth = getArguments().getInt(EXTRA_KEY_DEFAULT_MONTH);
        mDefaultDay = getArguments().getInt(EXTRA_KEY_DEFAULT_DAY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Width is set to fill the screen and the content to sit at the bottom, using the dialog
        // window that already exists at this point.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        return inflater.inflate(R.layout.niko_dialog_date_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initData and initView, which use the bound wheels.
        // ButterKnife.bind locates NikoDatePickerDialog_ViewBinding by class name.
        ButterKnife.bind(this, view);
        // initData runs first because initView reads the lists and current values that it fills.
        initData();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.tv_finish)
    public void clickFinish() {
        if (mDatePickerListener != null)
            mDatePickerListener.OnDatePicker(getMS(mCurrentYear, mCurrentMonth - 1, mCurrentDayOfMonth));
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        dismiss();
    }

    public void setOnDatePickerListener(OnDatePickerListener datePickerListener) {
        mDatePickerListener = datePickerListener;
    }

    private void initData() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        mMaxYear = c.get(Calendar.YEAR);
        // The +1 converts Calendar's 0-based month to the 1-based form used throughout this class.
        mMaxMonth = c.get(Calendar.MONTH) + 1;
        mMaxDay = c.get(Calendar.DAY_OF_MONTH);

        // Descending order: if the current year is Y, the list holds Y - 1970 + 1 entries, with Y
        // at index 0.
        for (int i = mMaxYear; i >= MIN_YEAR; i--)
            mYearList.add(i);
        for (int strResId : monthStrResIdArr)
            mMonthList.add(getString(strResId));
        for (int i = 1; i <= 31; i++)
            mDayList.add(i);

        // A positive timestamp takes priority; otherwise the default year, month and day are used
        // as given.
        if (mCurrentDateMS > 0) {
            c.setTimeInMillis(mCurrentDateMS);
            mCurrentYear = c.get(Calendar.YEAR);
            mCurrentMonth = c.get(Calendar.MONTH) + 1;
            mCurrentDayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        } else {
            mCurrentYear = mDefaultYear;
            mCurrentMonth = mDefaultMonth;
            mCurrentDayOfMonth = mDefaultDay;
        }
    }

    private void initView() {
        // =============================== Year ===============================
        mYearAdapter = new DatePickerAdapter("");
        mYearAdapter.setData(mYearList);
        mRecyclerYear.setAdapter(mYearAdapter);
        // Runs when the year wheel settles on an index; the month and day lists are rebuilt for
        // the new year.
        mRecyclerYear.setOnScrollSelectedListener(index -> {
            mCurrentYear = mYearList.get(index);
            ArrayList<String> monthList = getMonthListByYear(mCurrentYear);
            // Keeps the same month name if the new year offers it; otherwise getIndexByValue
            // returns 0 and the month becomes January. For example, with November selected,
            // switching to the current year when today is in March gives month 1, because November
            // is absent from the three-entry list.
            mCurrentMonth = getIndexByValue(monthList, mMonthList.get(mCurrentMonth - 1)) + 1;
            mMonthAdapter.setData(monthList);
            // mCurrentDayOfMonth is clamped to the last day shown after a year change.
            ArrayList<Integer> dayList = getDayListByYear(mCurrentYear, mCurrentMonth);
            // For example, 29 February in a leap year moved to a non-leap year gives min(29, 28) =
            // 28.
            mCurrentDayOfMonth = Math.min(mCurrentDayOfMonth, dayList.size());
            mDayAdapter.setData(dayList);
        });
        // Scrolls to the selected year, or to index 0 (today's year) when that year is not in the
        // list.
        mRecyclerYear.moveToPosition(getIndexByValue(mYearList, mCurrentYear));

        // =============================== Month ===============================
        ArrayList<String> monthList = getMonthListByYear(mCurrentYear);
        mMonthAdapter = new DatePickerAdapter("");
        mMonthAdapter.setData(getMonthListByYear(mCurrentYear));
        mRecyclerMonth.setAdapter(mMonthAdapter);
        mRecyclerMonth.setOnScrollSelectedListener(index -> {
            // The index maps directly to the 1-based month because every month list starts at
            // January.
            mCurrentMonth = index + 1;
            ArrayList<Integer> dayList = getDayListByYear(mCurrentYear, mCurrentMonth);
            // Keeps the day if the new month has it; otherwise index 0 gives day 1. For example,
            // day 31 with a move to April becomes day 1.
            mCurrentDayOfMonth = dayList.get(getIndexByValue(dayList, mCurrentDayOfMonth));
            mDayAdapter.setData(dayList);
        });
        mRecyclerMonth.moveToPosition(getIndexByValue(monthList, mMonthList.get(mCurrentMonth - 1)));

        // =============================== Day ===============================
        ArrayList<Integer> dayList = getDayListByYear(mCurrentYear, mCurrentMonth);
        mDayAdapter = new DatePickerAdapter("");
        mDayAdapter.setData(dayList);
        mRecyclerDay.setAdapter(mDayAdapter);
        // Every day list starts at 1, so an index into the shown list is also an index into
        // mDayList and yields the day number.
        mRecyclerDay.setOnScrollSelectedListener(index -> mCurrentDayOfMonth = mDayList.get(index));
        mRecyclerDay.moveToPosition(getIndexByValue(dayList, mCurrentDayOfMonth));

        // Clicks that reach the root view close the dialog; onStart sizes the window to the full
        // screen, so this root covers the whole screen.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Linear search using equals. It returns 0 when the value is absent or the list is empty, so
     * callers land on the first row instead of failing.
     */
    private static <T> int getIndexByValue(List<T> list, T value) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(value)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private ArrayList<String> getMonthListByYear(int year) {
        // In today's year, only months up to today's month are offered; for example, a max month
        // of 3 gives a copy of the first three names. Other years return the shared master list
        // itself, which setData copies with clone.
        if (year == mMaxYear) return new ArrayList(mMonthList.subList(0, mMaxMonth));
        return mMonthList;
    }

    private ArrayList<Integer> getDayListByYear(int year, int month) {
        // For today's month the list stops at today's day; other months end at their calendar
        // length.
        if (year == mMaxYear && month == mMaxMonth) return new ArrayList(mDayList.subList(0, mMaxDay));
        int maxDay = 31;
        // 闰年判断
        boolean isLeap = (year % 4 == 0 && year % 100 != 0 || year % 400 == 0);
        if (month == 2) maxDay = isLeap ? 29 : 28;
        else if (month == 4 || month == 6 || month == 9 || month == 11)
            maxDay = 30;
        return new ArrayList(mDayList.subList(0, maxDay));
    }

    private long getMS(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // Calendar.set keeps the hour, minute, second and millisecond of the present time, so the
        // result is the chosen day at the current time of day.
        c.set(year, month, dayOfMonth);
        return c.getTimeInMillis();
    }

    /**
     * Each row shows the item's toString plus the unit suffix; all three wheels here use an empty
     * unit.
     */
    private class DatePickerAdapter<T> extends RecyclerView.Adapter<DatePickerViewHolder> {

        private ArrayList<T> mDataList;
        private DayDiffCallback mDiffCallback;
        private String mUnit;

        public DatePickerAdapter(String unit) {
            mUnit = unit;
            mDiffCallback = new DayDiffCallback();
        }

        public void setData(ArrayList<T> dataList) {
            // The first fill, or a fill into an empty list, uses a full refresh; later updates
            // compute a diff against the previous list.
            if ((mDataList == null) || (mDataList.size() == 0)) {
                // A copy is kept so that later changes to the caller's list, such as the shared
                // mMonthList, cannot alter the adapter's data without a notification.
                mDataList = (ArrayList<T>) dataList.clone();
                notifyDataSetChanged();
                return;
            }
            mDiffCallback.setData(mDataList, dataList);
            // The argument true turns on move detection. The diff must be computed before
            // mDataList is replaced, because the callback holds the old list.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(mDiffCallback, true);
            mDataList = (ArrayList<T>) dataList.clone();
            // Updates are dispatched after the swap, so the rebinds they trigger already read the
            // new data.
            diffResult.dispatchUpdatesTo(this);
        }

        @Override
        public DatePickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DatePickerViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.niko_item_date_picker, parent, false));
        }

        @Override
        public void onBindViewHolder(DatePickerViewHolder holder, int position) {
            holder.mTextView.setText(mDataList.get(position) + mUnit);
        }

        @Override
        public int getItemCount() {
            return (mDataList == null) ? 0 : mDataList.size();
        }

        private class DayDiffCallback<T> extends DiffUtil.Callback {
            private List<T> mOldList, mNewList;

            public void setData(List<T> oldDataList, List<T> newDataList) {
                mOldList = oldDataList;
                mNewList = newDataList;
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
                // Items are matched by value, so when a day list grows from 28 to 31 entries the
                // first 28 rows are kept and three are inserted.
                return mOldList.get(oldItemPosition).equals(mNewList.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return mOldList.get(oldItemPosition).equals(mNewList.get(newItemPosition));
            }
        }
    }

    private class DatePickerViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView;

        public DatePickerViewHolder(View itemView) {
            super(itemView);
            // The root of the item layout is itself the TextView.
            mTextView = (TextView) itemView;
        }
    }

    public interface OnDatePickerListener {
        /**
         * date is in epoch milliseconds, as produced by getMS.
         */
        void OnDatePicker(long date);
    }
}
