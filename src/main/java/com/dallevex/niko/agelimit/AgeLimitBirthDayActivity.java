/*
 * Shows a full-screen birthday picker made of three wheel lists (year, month and day) and decides
 * from the picked date whether the user passes the age gate. initViewsAndEvents runs initData to
 * fill the full value lists, then initView to attach each wheel to a DatePickerAdapter, then
 * initListener for the confirm button. Scrolling a wheel updates the mCurrent* fields and shortens
 * the lower wheels, so no date after today and no day past a month's end can be picked. On
 * confirm, the age from AgeLimitManager.getAge either records a pass and closes the screen, or
 * records a fail and shows AgeLimitWarningDialog, with tracker events sent for the show and the
 * click.
 */
package com.dallevex.niko.agelimit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.widget.WheelRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgeLimitBirthDayActivity extends BaseActivity {

    private final static String TAG = "AgeLimitBirthDayActivity";
    private Button mBtnSure;
    /**
     * Picked birth date in epoch milliseconds; initData splits it into year, month and day only
     * when it is positive, and otherwise uses the mDefault* values.
     */
    private long mCurrentDateMS = 0;
    /**
     * Currently selected date with a 1-based month; the wheel select callbacks keep these in step
     * with the wheels, and the confirm button reads them.
     */
    private int mCurrentYear = 2000;
    private int mCurrentMonth = 1;
    private int mCurrentDayOfMonth = 1;
    private int mDefaultYear = 2000;
    private int mDefaultMonth = 1;
    private int mDefaultDay = 1;
    private final static int MIN_YEAR = 1970;//最小年份为1970
    /**
     * Today's year, 1-based month and day, read once in initData; they cap the year list and trim
     * the month and day lists for the current year and month.
     */
    private int mMaxYear;
    private int mMaxMonth;// 最大年份的时候，需要动态显示月份
    private int mMaxDay;// 最大年月份的时候，需要动态显示日

    /**
     * Full value lists: years in descending order, the twelve localized month names, and days 1 to
     * 31. Every shorter wheel list is a prefix of one of these, so a position in any day list maps
     * straight back into mDayList.
     */
    private final ArrayList<Integer> mYearList = new ArrayList<>();
    private final ArrayList<String> mMonthList = new ArrayList<>();
    private final ArrayList<Integer> mDayList = new ArrayList<>();
    private final int[] monthStrResIdArr = {R.string.january, R.string.february, R.string.march,
            R.string.april, R.string.may, R.string.june, R.string.july, R.string.august,
            R.string.september, R.string.october, R.string.november, R.string.december};

    private DatePickerAdapter mYearAdapter;
    private DatePickerAdapter mMonthAdapter;
    private DatePickerAdapter mDayAdapter;

    /**
     * Last scroll state reported by each wheel; the confirm button acts only while all three are
     * idle.
     */
    private int mYearRvState = RecyclerView.SCROLL_STATE_IDLE;
    private int mMonthRvState = RecyclerView.SCROLL_STATE_IDLE;
    private int mDayRvState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Guards the page-1 show event so it is sent only on the first focus gain.
     */
    private boolean mIsFirstShow = false;


    public static void launch(Context context) {
        KLog.info(TAG, "launch " + context);
        Intent intent = new Intent(context, AgeLimitBirthDayActivity.class);
        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {

    }

    /**
     * Builds the value lists and the first selection; it must run before initView, which positions
     * the wheels from these values.
     */
    private void initData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        mMaxYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to keep months 1-based like the rest of this
        // class.
        mMaxMonth = calendar.get(Calendar.MONTH) + 1;
        mMaxDay = calendar.get(Calendar.DAY_OF_MONTH);

        // 加入年 月 日
        for (int i = mMaxYear; i >= MIN_YEAR; i--) {
            mYearList.add(i);
        }
        for (int monthResId : monthStrResIdArr) {
            mMonthList.add(getString(monthResId));
        }
        for (int i = 1; i <= 31; i++) {
            mDayList.add(i);
        }
        // 获取当前值中的年月日
        if (mCurrentDateMS > 0) {
            calendar.setTimeInMillis(mCurrentDateMS);
            mCurrentYear = calendar.get(Calendar.YEAR);
            mCurrentMonth = calendar.get(Calendar.MONTH) + 1;
            mCurrentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            mCurrentYear = mDefaultYear;
            mCurrentMonth = mDefaultMonth;
            mCurrentDayOfMonth = mDefaultDay;
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !mIsFirstShow) {
            mIsFirstShow = true;
            NikoTrackerManager.getInstance().onEvent(EventEnum.AGE_CHECK_WINDOW_SHOW_EVENT, "page_number", "1");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_age_limit_birthday;
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    /**
     * Left empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViewsAndEvents() {
        // Order matters: initView reads the lists and values filled by initData, and initListener
        // needs the mBtnSure that initView looks up.
        initData();
        initView();
        initListener();
    }

    private void initListener() {
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current values change only in the wheels' select callbacks, so a wheel that
                // is still scrolling may not have reported its final position yet; in that case
                // the tap is only logged.
                if (mYearRvState == RecyclerView.SCROLL_STATE_IDLE && mMonthRvState == RecyclerView.SCROLL_STATE_IDLE
                        && mDayRvState == RecyclerView.SCROLL_STATE_IDLE) {
                    // getAge takes a 0-based month like Calendar.MONTH, hence the minus 1.
                    int age = AgeLimitManager.getAge(mCurrentYear, mCurrentMonth - 1, mCurrentDayOfMonth);
                    onClickEvent(age);
                    // Under the limit, the fail state is stored, the warning dialog is shown, the
                    // page-2 show event is sent and the picker stays open. At or over the limit,
                    // the pass state is stored, which also stops the manager's checks, and the
                    // screen closes.
                    if (!AgeLimitManager.isExceedAgeLimit(age)) {
                        AgeLimitWarningDialog dialog = AgeLimitWarningDialog.newInstance();
                        AgeLimitManager.getInstance().setAgeLimitCheckFail();
                        dialog.show(getSupportFragmentManager(), "AgeLimitWarningDialog");
                        NikoTrackerManager.getInstance().onEvent(EventEnum.AGE_CHECK_WINDOW_SHOW_EVENT, "page_number", "2");
                    } else {
                        AgeLimitManager.getInstance().setAgeLimitCheckPass();
                        finish();
                    }
                } else {
                    KLog.info(TAG, "mYearRvState = " + mYearRvState + " mMonthRvState = " + mMonthRvState + " mDayRvState = " + mDayRvState);
                }
            }
        });
    }

    private void onClickEvent(int age) {
        Map<String, String> map = new HashMap<>();
        map.put("page_number", "1");
        map.put("action", "finish");
        // Builds a yyyyMMdd string with month and day padded to two digits; month 3 and day 7, for
        // example, become "03" and "07".
        String yearMonth = "" + mCurrentYear;
        if (mCurrentMonth >= 10) {
            yearMonth += mCurrentMonth;
        } else {
            yearMonth = yearMonth + "0" + mCurrentMonth;
        }
        String yearMonthDay = "";
        if (mCurrentDayOfMonth >= 10) {
            yearMonthDay = yearMonth + mCurrentDayOfMonth;
        } else {
            yearMonthDay = yearMonth + "0" + mCurrentDayOfMonth;
        }

        map.put("user_birthmonth", yearMonthDay);
        map.put("user_age", "" + age);
        NikoTrackerManager.getInstance().onEvent(EventEnum.AGE_CHECK_WINDOW_CLICK_EVENT, map);
    }

    private void initView() {
        mBtnSure = findViewById(R.id.btn_sure);

        WheelRecyclerView recyclerYear = findViewById(R.id.recycler_year);
        WheelRecyclerView recyclerMonth = findViewById(R.id.recycler_month);
        WheelRecyclerView recyclerDay = findViewById(R.id.recycler_day);

        // Each adapter gets an empty unit, so an item shows only its value text.
        mYearAdapter = new DatePickerAdapter("");
        mYearAdapter.setData(mYearList);
        recyclerYear.setAdapter(mYearAdapter);
        recyclerYear.setOnScrollSelectedListener(new WheelRecyclerView.OnScrollSelectListener() {
            @Override
            public void OnScrollSelected(int position) {
                // On a year change, the selected month is looked up by name in the possibly
                // shorter month list. If it is missing, as with a later month in the current year,
                // the lookup falls back to index 0 and the month becomes the first one.
                mCurrentYear = mYearList.get(position);
                ArrayList<String> monthListByYear = getMonthListByYear(mCurrentYear);
                mCurrentMonth = getIndexByValue(monthListByYear, mMonthList.get(mCurrentMonth - 1)) + 1;
                mMonthAdapter.setData(monthListByYear);
                // Rebuilt after the month is settled because the day count depends on both year
                // and month, for example February in a leap year or the current month. The day
                // is clamped to the last day shown.
                ArrayList<Integer> dayList = getDayListByYear(mCurrentYear, mCurrentMonth);
                mCurrentDayOfMonth = Math.min(mCurrentDayOfMonth, dayList.size());
                mDayAdapter.setData(dayList);
            }
        });
        recyclerYear.setScrollStateListener(new WheelRecyclerView.OnScrollStateListener() {
            @Override
            public void OnScrollStateChange(int scrollState) {
                mYearRvState = scrollState;
            }
        });
        // The year list is descending, so the index found is mMaxYear minus the year.
        recyclerYear.moveToPosition(getIndexByValue(mYearList, mCurrentYear));

        // Computed separately so it can be used below to find the starting month position.
        ArrayList<String> monthListByYear = getMonthListByYear(mCurrentYear);
        mMonthAdapter = new DatePickerAdapter("");
        mMonthAdapter.setData(getMonthListByYear(mCurrentYear));
        recyclerMonth.setAdapter(mMonthAdapter);
        recyclerMonth.setOnScrollSelectedListener(new WheelRecyclerView.OnScrollSelectListener() {
            @Override
            public void OnScrollSelected(int position) {
                // Month positions map directly to month numbers because each month list is a
                // prefix that starts at the first month.
                mCurrentMonth = position + 1;
                ArrayList<Integer> dayList = getDayListByYear(mCurrentYear, mCurrentMonth);
                // Keeps the day if the new month has it. Otherwise the lookup returns index 0 and
                // the day resets to 1; day 31, for example, becomes 1 on a switch to a 30-day
                // month.
                mCurrentDayOfMonth = dayList.get(getIndexByValue(dayList, mCurrentDayOfMonth));
                mDayAdapter.setData(dayList);
            }
        });
        recyclerMonth.setScrollStateListener(new WheelRecyclerView.OnScrollStateListener() {
            @Override
            public void OnScrollStateChange(int scrollState) {
                mMonthRvState = scrollState;
            }
        });
        recyclerMonth.moveToPosition(getIndexByValue(monthListByYear, mMonthList.get(mCurrentMonth - 1)));

        ArrayList<Integer> dayListByYear = getDayListByYear(mCurrentYear, mCurrentMonth);
        mDayAdapter = new DatePickerAdapter("");
        mDayAdapter.setData(dayListByYear);
        recyclerDay.setAdapter(mDayAdapter);
        recyclerDay.setOnScrollSelectedListener(new WheelRecyclerView.OnScrollSelectListener() {
            @Override
            public void OnScrollSelected(int position) {
                // Day lists are prefixes of mDayList, so the same position gives the same day.
                mCurrentDayOfMonth = mDayList.get(position);
            }
        });
        recyclerDay.setScrollStateListener(new WheelRecyclerView.OnScrollStateListener() {
            @Override
            public void OnScrollStateChange(int scrollState) {
                mDayRvState = scrollState;
            }
        });
        recyclerDay.moveToPosition(getIndexByValue(dayListByYear, mCurrentDayOfMonth));
        // The recycler_lines view is made visible only on API level 22 (LOLLIPOP_MR1).
        if (Build.VERSION_CODES.LOLLIPOP_MR1 == Build.VERSION.SDK_INT) {
            findViewById(R.id.recycler_lines).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear search with equals; returns the first matching index, or 0 when nothing matches or
     * the list is empty, so callers fall back to the first entry.
     */
    private static  <T> int getIndexByValue(List<T> list, T value) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(value)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * For the current year only the months up to this month are offered, as a new list; any other
     * year gets the shared full list, which the adapter clones in setData.
     */
    private ArrayList<String> getMonthListByYear(int year) {
        if (year == mMaxYear) {
            return new ArrayList<>(mMonthList.subList(0, mMaxMonth));
        } else {
            return mMonthList;
        }
    }

    /**
     * For the current year and month the days stop at today; otherwise the month length is used,
     * with Gregorian leap years: 2000 gives February 29 days, while 1900 gives 28 because it is
     * divisible by 100 but not by 400.
     */
    private ArrayList<Integer> getDayListByYear(int year, int month) {
        if (year == mMaxYear && month == mMaxMonth) {
            return new ArrayList<>(mDayList.subList(0, mMaxDay));
        } else {
            int day = 31;
            boolean leap = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
            switch (month) {
                case 2:
                    day = leap ? 29 : 28;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    day = 30;
                    break;
            }
            return new ArrayList<>(mDayList.subList(0, day));
        }
    }

    private class DatePickerViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;

        public DatePickerViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView;
        }
    }

    /**
     * Adapter for one wheel; each item is rendered as String.valueOf of its value followed by
     * mUnit.
     */
    private class DatePickerAdapter<T> extends RecyclerView.Adapter<DatePickerViewHolder> {

        private ArrayList<T> mDataList;
        private String mUnit;
        private DayDiffCallback mDiffCallback;

        public DatePickerAdapter(String unit) {
            mUnit = unit;
            mDiffCallback = new DayDiffCallback();
        }

        /**
         * The first load refreshes everything. Later loads diff the held list against the new one
         * with DiffUtil, with move detection on, and dispatch only the changes. The incoming list
         * is shallow-copied, so later edits to it or to the shared month list do not change what
         * the adapter shows.
         */
        public void setData(ArrayList<T> dataList) {
            if (mDataList != null && mDataList.size() != 0) {
                mDiffCallback.setData(mDataList, dataList);
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(mDiffCallback, true);
                mDataList = (ArrayList<T>) dataList.clone();
                diffResult.dispatchUpdatesTo(this);
            } else {
                mDataList = (ArrayList<T>) dataList.clone();
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public DatePickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DatePickerViewHolder(LayoutInflater.from(AgeLimitBirthDayActivity.this).inflate(R.layout.niko_item_date_picker, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DatePickerViewHolder holder, int i) {
            String text = String.valueOf(mDataList.get(i)) + mUnit;
            holder.mTextView.setText(text);
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        /**
         * Item identity and item content are both plain equals on the values.
         */
        private class DayDiffCallback<T> extends DiffUtil.Callback {
            private List<T> mOldList;
            private List<T> mNewList;

            public DayDiffCallback() {
            }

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
}
