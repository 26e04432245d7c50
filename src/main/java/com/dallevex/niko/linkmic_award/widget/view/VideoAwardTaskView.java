/*
 * Shows the link-mic award tasks as a horizontal list and, for one selected task, two progress
 * bars: people count and duration in minutes. set(rsp) converts the response into Tasks through
 * TaskDataUtil, fills the list and shows the task at the current level. Clicking a list item calls
 * setTaskProcess again with that item's task. Each bar has min and max labels, a bubble with the
 * current number, and a thumb view whose margin is moved after layout to sit at the progress
 * point. The response is kept in a field because setTaskList reads the current level from it.
 */
package com.dallevex.niko.linkmic_award.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.duowan.Show.QueryOverAllInfoRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.linkmic_award.widget.adapter.VideoTaskAdapter;
import com.dallevex.niko.linkmic_award.widget.view.data.Task;
import com.dallevex.niko.linkmic_award.widget.view.data.TaskDataUtil;

import huya.com.libcommon.view.ui.BaseLayout;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.util.ArrayList;

public class VideoAwardTaskView extends BaseLayout {


    /**
     * These views are assigned by VideoAwardTaskView_ViewBinding; they are null before binding and
     * after unbind.
     */
    @BindView(R.id.rvTasks)
    SnapPlayRecyclerView rvTasks;
    @BindView(R.id.pbPerson)
    ProgressBar pbPerson;
    @BindView(R.id.ivUser)
    ImageView ivUser;
    @BindView(R.id.tvUserNum)
    TextView tvUserNum;
    @BindView(R.id.tvMaxUser)
    TextView tvMaxUser;
    @BindView(R.id.tvMinUser)
    TextView tvMinUser;
    @BindView(R.id.vUserThumb)
    View vUserThumb;
    @BindView(R.id.pbDuration)
    ProgressBar pbDuration;
    @BindView(R.id.ivDuration)
    ImageView ivDuration;
    @BindView(R.id.tvDurationNum)
    TextView tvDurationNum;
    @BindView(R.id.tvMinDuration)
    TextView tvMinDuration;
    @BindView(R.id.tvMaxDuration)
    TextView tvMaxDuration;
    @BindView(R.id.vDurationThumb)
    View vDurationThumb;

    private VideoTaskAdapter mVideoTaskAdapter;

    /**
     * Last non-null response passed to set; setTaskList reads the current level from it, so a
     * response must have been stored first.
     */
    private QueryOverAllInfoRsp rsp;


    public VideoAwardTaskView(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoAwardTaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoAwardTaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.video_award_task_view;
    }


    /**
     * A null rsp leaves the view unchanged; the field is stored before setTaskList, which depends
     * on it.
     */
    public void set(QueryOverAllInfoRsp rsp) {
        if (rsp == null) {
            return;
        }
        this.rsp = rsp;
        ArrayList<Task> tasks = TaskDataUtil.from(rsp);
        // curLevel is used as a list index, so it must lie in 0..size-1 or get throws.
        Task curTask = tasks.get(TaskDataUtil.curLevel(rsp));
        setTaskList(tasks);
        setTaskProcess(curTask);
    }

    /**
     * 设置任务列表，设置后可点击任务回调设置当前进度
     */
    public void setTaskList(ArrayList<Task> tasks) {
        // Creates a new layout manager and adapter on each call, replacing any previous ones.
        if (tasks == null) return;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvTasks.setLayoutManager(layoutManager);
        rvTasks.setItemAnimator(null);

        // A click redraws the bars for the clicked task without changing rsp.
        mVideoTaskAdapter = new VideoTaskAdapter(getContext(), task -> setTaskProcess(task));
        mVideoTaskAdapter.setData(tasks, TaskDataUtil.curLevel(rsp));
        rvTasks.setAdapter(mVideoTaskAdapter);
    }

    /**
     * 设置当前进度的任务
     */
    public void setTaskProcess(Task task) {
        // A task without config is skipped because the max labels read config.iPeople and
        // config.iDuration.
        if (task == null || task.config == null) {
            return;
        }
        // Bar range and progress come from Task getters, while the labels use the raw fields
        // beginPersonCount, config.iPeople and personCount.
        pbPerson.setMax(task.getPersonCountMax());
        pbPerson.setProgress(task.getCurrentPersonCount());
        tvMinUser.setText(String.format(getResources().getString(R.string.link_mic_award_n_person), "" + task.beginPersonCount));
        tvMaxUser.setText(String.format(getResources().getString(R.string.link_mic_award_n_person), String.valueOf(task.config.iPeople)));
        tvUserNum.setText("" + task.personCount);
        // The thumb shows only once the count reaches the start value. At or above config.iPeople
        // the bubble hides; e.g. begin 5, max 20, count 20 shows the thumb but hides the number.
        if (task.personCount >= task.beginPersonCount) {
            vUserThumb.setVisibility(View.VISIBLE);
            setThrumb(pbPerson, vUserThumb);
            if (task.personCount >= task.config.iPeople) {
                tvUserNum.setVisibility(View.INVISIBLE);
            } else {
                tvUserNum.setVisibility(View.VISIBLE);
            }
        } else {
            vUserThumb.setVisibility(View.INVISIBLE);
        }

        pbDuration.setMax(task.getDurationMax());
        pbDuration.setProgress(task.getCurrentDuration());
        tvMinDuration.setText(String.format(getResources().getString(R.string.link_mic_award_n_min), "" + task.beginDuration));
        // iDuration is treated as seconds and shown in whole minutes, truncated: 1800 shows 30, 90
        // shows 1.
        tvMaxDuration.setText(String.format(getResources().getString(R.string.link_mic_award_n_min), String.valueOf(task.config.iDuration / 60)));
        tvDurationNum.setText("" + task.duration);
        // Same rules as the person bar, compared against the truncated minute max; e.g. iDuration
        // 90 gives 1, so a duration of 1 already hides the bubble.
        if (task.duration >= task.beginDuration) {
            vDurationThumb.setVisibility(View.VISIBLE);
            setThrumb(pbDuration, vDurationThumb);
            if (task.duration >= task.config.iDuration / 60) {
                tvDurationNum.setVisibility(View.INVISIBLE);
            } else {
                tvDurationNum.setVisibility(View.VISIBLE);
            }
        } else {
            vDurationThumb.setVisibility(View.INVISIBLE);
        }
        // The bubble background is chosen by layout direction and applied on every call.
        if (LanguageUtil.isRTL()) {
            tvUserNum.setBackgroundResource(R.drawable.icon_qipao2);
            tvDurationNum.setBackgroundResource(R.drawable.icon_qipao2);
        } else {
            tvUserNum.setBackgroundResource(R.drawable.icon_qipao);
            tvDurationNum.setBackgroundResource(R.drawable.icon_qipao);
        }
    }


    /**
     * Posted so that getWidth is read later on the UI thread, once layout has had a chance to
     * measure the bar.
     */
    private void setThrumb(ProgressBar progressBar, View view) {
        progressBar.post(() -> {
            final int moveOffset = mContext.getResources().getDimensionPixelSize(R.dimen.dp8);
            final int progressWidth = progressBar.getWidth();
            // Margin is the progress share of the width plus dp4, with dp8 as the minimum; e.g.
            // width 400 px and progress 30 of 120 with dp4 = 8 px gives 100 + 8 = 108. Multiplying
            // before dividing keeps the fraction in integer math.
            int margin = (progressBar.getProgress() * progressWidth / progressBar.getMax()) + mContext.getResources().getDimensionPixelSize(R.dimen.dp4);
            margin = margin > moveOffset ? margin : moveOffset;
            KLog.info("width=" + progressWidth + " margin=" + margin + "  " +
                    "progress" + progressBar.getProgress() + "  " +
                    "max=" + progressBar.getMax() + "  " + progressBar.getProgress() / progressBar.getMax());

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Only margin-type params can carry the offset; with other params the thumb stays
            // where it is.
            if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                // In right-to-left layouts the offset is measured from the right edge instead.
                if(LanguageUtil.isRTL()){
                    marginParams.rightMargin = margin;
                }else{
                    marginParams.leftMargin = margin;
                }
                // Setting the params again requests a layout so the changed margin takes effect.
                view.setLayoutParams(marginParams);
            }
        });
    }

}
