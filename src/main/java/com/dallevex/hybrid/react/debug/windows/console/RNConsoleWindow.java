/*
 * Shows a scrolling in-app console of log lines from two sources: the JS console callback
 * registered on RTCLogHandler and the LogPrinter returned by getLogPrinter. Both feed
 * postConsoleData, which formats each entry and appends it to the pending buffer mSaveConsoleLog.
 * A runnable re-posted every 300 ms moves that buffer into RNConsoleAdapter and scrolls to the
 * newest line while the user is near the end. The adapter keeps every line plus a filtered subset,
 * and only the subset is displayed. Clear and close buttons reset the list or notify an
 * OnConsoleWindowListener.
 */
package com.dallevex.hybrid.react.debug.windows.console;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.jscexecutor.RTCLogHandler;
import com.dallevex.hybrid.react.R;

import java.util.ArrayList;
import java.util.List;

public class RNConsoleWindow extends RelativeLayout implements IConsoleWindow {


    private TextView mTvWindowConsoleBoardClear;
    private TextView mTvWindowConsoleBoardClose;
    private RecyclerView mRcvWindowConsoleBoardContent;
    private TextView mTvWindowConsoleFilterContent;
    private ImageView mIvWindowConsoleFilterConfirm;
    private RNConsoleAdapter mRNConsoleAdapter;
    /**
     * Set only by the scroll listener. It starts false, so new lines do not auto-scroll until a
     * scroll state change finds the list within three rows of the end.
     */
    private boolean isNeedToScrollBottom;
    /**
     * Last visible adapter position, recorded at each scroll state change.
     */
    private int mLastItemPosition;
    /**
     * Formatted lines waiting for the next refresh tick; postConsoleData fills it and the refresh
     * runnable empties it.
     */
    private List<String> mSaveConsoleLog = new ArrayList<>();
    /**
     * Self-rescheduling refresh task created in initConsole.
     */
    private Runnable mRefreshRunnable;
    private OnConsoleWindowListener mOnConsoleWindowListener;

    /**
     * Inflates the layout into this view before the init steps, because initView looks the child
     * views up by id and the two later steps use the references it stores.
     */
    public RNConsoleWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.window_rn_console_layout, this);
        initView();
        initListener();
        initConsole();
    }

    /**
     * Receives onClose when the close button is tapped; it may stay null, in which case close does
     * nothing.
     */
    public void setOnConsoleWindowListener(OnConsoleWindowListener mOnConsoleWindowListener) {
        this.mOnConsoleWindowListener = mOnConsoleWindowListener;
    }

    /**
     * Returns the one printer created with this view; its lines join the same buffer and refresh
     * cycle as JS console output.
     */
    @Override
    public LogPrinter getLogPrinter() {
        return mLogPrinter;
    }

    public interface OnConsoleWindowListener {

        void onClose();

    }

    public RNConsoleWindow(Context context) {
        this(context, null);
    }

    public RNConsoleWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both filter controls start hidden (GONE). The list uses a vertical LinearLayoutManager, so
     * the scroll listener in initConsole can read visible positions from it.
     */
    private void initView() {
        mTvWindowConsoleBoardClear = findViewById(R.id.tv_window_console_board_clear);
        mTvWindowConsoleBoardClose = findViewById(R.id.tv_window_console_board_close);
        mRcvWindowConsoleBoardContent = findViewById(R.id.rcv_window_console_board_content);
        mTvWindowConsoleFilterContent = findViewById(R.id.tv_window_console_filter_content);
        mIvWindowConsoleFilterConfirm = findViewById(R.id.iv_window_console_filter_confirm);
        mIvWindowConsoleFilterConfirm.setVisibility(View.GONE);
        mTvWindowConsoleFilterContent.setVisibility(View.GONE);
        mRNConsoleAdapter = new RNConsoleAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRcvWindowConsoleBoardContent.setLayoutManager(layoutManager);
        mRcvWindowConsoleBoardContent.setAdapter(mRNConsoleAdapter);
    }


    /**
     * One shared click listener tells the three buttons apart by identity. The filter icon
     * toggles: a tap while the text field is hidden shows it and raises the keyboard, and a tap
     * while it is shown hides it, applies its text as a case-insensitive filter and redraws the
     * list.
     */
    private void initListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mTvWindowConsoleBoardClear) {
                    // Clearing goes through setData with an empty list, which empties both the
                    // full and filtered lists on a later UI pass.
                    setData(new ArrayList<>());
                } else if (v == mTvWindowConsoleBoardClose) {
                    if (mOnConsoleWindowListener != null) {
                        mOnConsoleWindowListener.onClose();
                    }
                }else if (v == mIvWindowConsoleFilterConfirm){
                    if (mTvWindowConsoleFilterContent.isShown()){
                        mTvWindowConsoleFilterContent.setVisibility(View.GONE);
                        mRNConsoleAdapter.setFilterText(mTvWindowConsoleFilterContent.getText().toString());
                        mRNConsoleAdapter.notifyDataSetChanged();
                    } else {
                        mTvWindowConsoleFilterContent.setVisibility(View.VISIBLE);
                        showSoftKeyboard(mTvWindowConsoleFilterContent);
                    }
                }
            }
        };

        mTvWindowConsoleBoardClear.setOnClickListener(listener);
        mTvWindowConsoleBoardClose.setOnClickListener(listener);
        mIvWindowConsoleFilterConfirm.setOnClickListener(listener);
    }


    /**
     * Registers this view as the JS console listener on RTCLogHandler, tracks whether the user is
     * reading near the end, and starts the refresh loop.
     */
    private void initConsole() {
        RTCLogHandler.setOnJsConsoleListener(new RTCLogHandler.OnJsConsoleListener() {
            @Override
            public void onJsConsoleLog(int priority, String tag, String msg) {
                postConsoleData(priority, tag, msg);
            }
        });

        mRcvWindowConsoleBoardContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputed on every scroll state change, so the follow-tail decision reflects
                // where the user last started or stopped scrolling.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Treats the view as following the tail if the last visible item is no more
                    // than three rows before the newest line, e.g. 42 of 45 lines keeps
                    // auto-scroll on.
                    if (linearLayoutManager.findLastVisibleItemPosition() >= mRNConsoleAdapter.getItemCount() - 1 - 3) {
                        isNeedToScrollBottom = true;
                    } else {
                        isNeedToScrollBottom = false;
                    }
                    mLastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                }
            }
        });

        mRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Rescheduled first, so the 300 ms loop keeps running even when the buffer is
                // empty and the method returns early.
                postDelayed(this, 300);
                if (mSaveConsoleLog.isEmpty()) {
                    return;
                }
                // Works on a copy of the buffer and then empties it; lines go in through addData
                // so the active filter applies to them.
                List<String> data = new ArrayList<>(mSaveConsoleLog);
                for (String log : data) {
                    mRNConsoleAdapter.addData(log);
                }
                mSaveConsoleLog.clear();
                mRNConsoleAdapter.notifyDataSetChanged();
                // Jumps to the last filtered item only while following the tail, e.g. with 120
                // visible lines it scrolls to position 119. The count check avoids position -1
                // when the filter matches nothing.
                if (isNeedToScrollBottom && mRNConsoleAdapter.getItemCount() > 0) {
                    mRcvWindowConsoleBoardContent.scrollToPosition(mRNConsoleAdapter.getItemCount() - 1);
                }
            }
        };
        // Starts the loop; View.post runs it on the UI thread.
        post(mRefreshRunnable);
    }

    /**
     * Builds one line as label + tag + ':' + message, e.g. priority Log.WARN, tag T and message m
     * give WARN:T:m. A priority outside VERBOSE to ERROR gets an empty label, giving T:m. The line
     * is only buffered and appears on the next refresh tick.
     */
    private void postConsoleData(int priority, String tag, String msg) {
        String priorityTag = "";
        switch (priority) {
            case Log.VERBOSE:
                priorityTag = "VERBOSE:";
                break;
            case Log.DEBUG:
                priorityTag = "DEBUG:";
                break;
            case Log.INFO:
                priorityTag = "INFO:";
                break;
            case Log.WARN:
                priorityTag = "WARN:";
                break;
            case Log.ERROR:
                priorityTag = "ERROR:";
                break;
        }
        mSaveConsoleLog.add(priorityTag + tag + ":" + msg);
    }

    /**
     * Replaces all lines by posting the change to the UI thread, and the active filter is
     * reapplied to the new lines. A null list leaves the adapter content as it was but still
     * triggers a redraw.
     */
    public void setData(List<String> data) {
        post(new Runnable() {
            @Override
            public void run() {
                mRNConsoleAdapter.setData(data);
                mRNConsoleAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Holds the single text view of a console row.
     */
    static class RNConsoleHolder extends RecyclerView.ViewHolder {

        TextView tvAdapterRnConsoleContent;

        public RNConsoleHolder(@NonNull View itemView) {
            super(itemView);
            tvAdapterRnConsoleContent = itemView.findViewById(R.id.tv_adapter_rn_console_content);
        }
    }


    /**
     * Keeps every line in mData, and in mFilterData the lines that contain mFilterText, ignoring
     * case; only mFilterData is counted and bound. An empty filter matches every line, since any
     * string contains the empty string.
     */
    static class RNConsoleAdapter extends RecyclerView.Adapter<RNConsoleHolder> {

        private Context mContext;
        private List<String> mData = new ArrayList<>();
        private List<String> mFilterData = new ArrayList<>();
        private String mFilterText = "";

        public RNConsoleAdapter(Context context) {
            this.mContext = context;
        }

        @NonNull
        @Override
        public RNConsoleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RNConsoleHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_rn_console_content_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RNConsoleHolder holder, int position) {
            // Guards against a position past the end of the filtered list.
            if (mFilterData.size() <= position) {
                return;
            }
            holder.tvAdapterRnConsoleContent.setText(mFilterData.get(position));
        }

        /**
         * Rebuilds both lists from the given lines through addData; the caller must notify the
         * change.
         */
        public void setData(List<String> data) {
            if (data != null) {
                mData.clear();
                mFilterData.clear();
                for (String info : data) {
                    addData(info);
                }
            }
        }

        /**
         * Always stores the line, but it becomes visible only if it contains the current filter
         * text, e.g. filter err matches ERROR:T:x.
         */
        public void addData(String data) {
            mData.add(data);
            if (data.toLowerCase().contains(mFilterText.toLowerCase())){
                mFilterData.add(data);
            }
        }

        /**
         * Rebuilds the filtered list from all stored lines, so lines hidden by an earlier filter
         * can reappear; the caller must notify the change.
         */
        public void setFilterText(String mFilterText) {
            this.mFilterText = mFilterText;
            mFilterData.clear();
            for (String data : mData){
                if (data.toLowerCase().contains(mFilterText.toLowerCase())){
                    mFilterData.add(data);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mFilterData != null ? mFilterData.size() : 0;
        }

    }


    /**
     * Makes the view focusable and shows the soft keyboard only if the view actually took focus.
     */
    private void showSoftKeyboard(View view) {
        view.setFocusable(true);
        if (view.requestFocus()) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Field initializers run before the constructor body, so this printer exists before
     * initConsole starts the refresh loop.
     */
    private final LogPrinter mLogPrinter = new LogPrinter() {
        @Override
        public void println(int priority, String tag, String content) {
            postConsoleData(priority, tag, content);
        }
    };

}
