/*
 * Draws a list of tasks. Each row shows its award count, an opened state (full-opacity icon and
 * color_F19F00 text, or a faded icon and color_969696 text), a finished mark, and a marker on the
 * current task. curTaskIndex is shared by binding and clicks. Tapping a task first notifies the
 * listener, then makes that row current and redraws every row. Callers can also set the current
 * task through setData with an index, or through select.
 */
package com.dallevex.niko.linkmic_award.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.linkmic_award.widget.interfaces.ITaskOpListener;
import com.dallevex.niko.linkmic_award.widget.view.data.Task;

import java.util.ArrayList;

public class VideoTaskAdapter extends RecyclerView.Adapter<VideoTaskAdapter.VH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Task> tasks = new ArrayList<>();
    /**
     * The position that shows the current-task marker. It starts at 0, so the first task is marked
     * until it changes. An index outside the list marks no row.
     */
    private int curTaskIndex;

    ITaskOpListener listener;

    public VideoTaskAdapter(Context context, ITaskOpListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.video_link_mic_task_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Task task = tasks.get(position);
        // Shows "x" followed by the task's iAward, for example "x5" for an iAward of 5.
        holder.tvNum.setText("x" + task.config.iAward);
        if (task.isOpened) {
            holder.ivTask.setAlpha(1f);
            holder.tvNum.setTextColor(mContext.getResources().getColor(R.color.color_F19F00));
        } else {
            holder.ivTask.setAlpha(0.4f);
            holder.tvNum.setTextColor(mContext.getResources().getColor(R.color.color_969696));
        }

        if (task.isFinished) {
            holder.ivFinished.setVisibility(View.VISIBLE);
        } else {
            holder.ivFinished.setVisibility(View.INVISIBLE);
        }

        if (position == curTaskIndex) {
            holder.ivInd.setVisibility(View.VISIBLE);
        } else {
            holder.ivInd.setVisibility(View.INVISIBLE);
        }

        // The divider is hidden only on the last row, so dividers appear only between tasks.
        if (position == tasks.size() - 1) {
            holder.ivDevider.setVisibility(View.GONE);
        } else {
            holder.ivDevider.setVisibility(View.VISIBLE);
        }

        // The click captures the task and position from this bind. Because the handler redraws
        // every row, the marker moves to the tapped row.
        holder.vTask.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickTask(task);
            }
            curTaskIndex = position;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    /**
     * The current index is kept, so it may point past the end of the new list; in that case no row
     * shows the marker.
     */
    public void setData(ArrayList<Task> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    public void setData(ArrayList<Task> tasks, int curTaskIndex) {
        this.tasks = tasks;
        this.curTaskIndex = curTaskIndex;
        notifyDataSetChanged();
    }

    public void select(int curTaskIndex) {
        this.curTaskIndex = curTaskIndex;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once, when the holder is created.
     */
    public static class VH extends RecyclerView.ViewHolder {
        ImageView ivTask;
        ImageView ivFinished;
        TextView tvNum;
        View ivInd;
        View ivDevider;
        View vTask;

        public VH(View itemView) {
            super(itemView);
            ivTask = itemView.findViewById(R.id.ivTask);
            ivFinished = itemView.findViewById(R.id.ivFinished);
            tvNum = itemView.findViewById(R.id.tvNum);
            ivInd = itemView.findViewById(R.id.ivInd);
            ivDevider = itemView.findViewById(R.id.ivDevider);
            vTask = itemView.findViewById(R.id.vTask);
        }
    }
}
