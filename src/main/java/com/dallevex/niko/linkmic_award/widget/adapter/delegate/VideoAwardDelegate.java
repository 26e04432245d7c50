/*
 * Binds the award row, the wrapper with type 1, from a QueryOverAllInfoRsp. It fills the info text
 * from the gain and times fields and passes the response to the task view. It sets the button's
 * look and enabled state from TaskDataUtil.awardStatus and starts a countdown when time is left.
 * Tapping the button shows a toast when the status is GAINED; otherwise it forwards the response
 * to the listener's gainAward.
 */
package com.dallevex.niko.linkmic_award.widget.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.QueryOverAllInfoRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.linkmic_award.widget.adapter.VideoAwardAdapter;
import com.dallevex.niko.linkmic_award.widget.interfaces.IBusiness;
import com.dallevex.niko.linkmic_award.widget.interfaces.IListener;
import com.dallevex.niko.linkmic_award.widget.view.CountDownTextView;
import com.dallevex.niko.linkmic_award.widget.view.VideoAwardTaskView;
import com.dallevex.niko.linkmic_award.widget.view.data.AwardStatus;
import com.dallevex.niko.linkmic_award.widget.view.data.TaskDataUtil;

import java.util.List;

public class VideoAwardDelegate extends AdapterDelegate<List<DataWrapper>> implements IBusiness {
    private Context mContext;
    private LayoutInflater mInflater;
    private IListener mListener;
    private VideoAwardAdapter mAdapter;

    public VideoAwardDelegate(Context context, VideoAwardAdapter adapter) {
        mAdapter = adapter;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The adapter stores its listener before it creates its delegates, so this call picks up
        // the listener passed to the adapter.
        mListener = adapter.getListener();
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // A position past the end of the list matches nothing. Otherwise the row matches when its
        // wrapper type is 1, the key this delegate is registered under.
        if (items != null && position >= items.size()) {
            return false;
        } else {
            return items.get(position).type == 1;
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new VH(mInflater.inflate(R.layout.video_link_mic_award, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper item = items.get(position);
        // A wrapper holding any other kind of data returns early, and the holder keeps whatever it
        // showed before.
        if (item.data == null || !(item.data instanceof QueryOverAllInfoRsp)) {
            return;
        }

        QueryOverAllInfoRsp data = (QueryOverAllInfoRsp) item.data;
        VH vh = (VH) holder;
        // The format string gets iNewAudienceGain and then iNewAudienceTimes, both turned into
        // strings.
        vh.tvInfo.setText(String.format(mContext.getResources().getString(R.string.link_mic_award_task_info), String.valueOf(data.iNewAudienceGain), String.valueOf(data.iNewAudienceTimes)));
        vh.vTaskView.set(data);
        AwardStatus status = TaskDataUtil.awardStatus(data);
        // The text and enabled state are reset on every bind because holders are reused. Without
        // this, a row that showed the full, disabled state could carry it over.
        vh.tvOp.setText(R.string.link_mic_award_get);
        vh.tvOp.setEnabled(true);

        // There are three outcomes. HAS_NO_GAINED gets the highlighted background, ALL_GAINED gets
        // a grey, disabled button with the full text, and any other status gets a grey but enabled
        // button.
        if (status == AwardStatus.HAS_NO_GAINED) {
            vh.tvOp.setBackgroundResource(R.drawable.bg_ffa904_to_ffd274_circle);
        } else {
            vh.tvOp.setBackgroundResource(R.drawable.bg_cccccc_circle);
            if (status == AwardStatus.ALL_GAINED) {
                vh.tvOp.setEnabled(false);
                vh.tvOp.setText(R.string.link_mic_award_full);
            }
        }

        // The countdown starts only when lTimeLeft is above zero; a zero or negative value leaves
        // the countdown view as it was.
        if (data.lTimeLeft > 0) {
            vh.vCountDown.startCountDown(data.lTimeLeft);
            vh.vCountDown.setOnTickListener((v, ms, days, hours, minutes, seconds) -> {
                // Each tick rewrites the text from hours, minutes and seconds only, passing -1 as
                // the first two arguments.
                vh.vCountDown.setText(CountDownTextView.generateDefault(-1, -1, hours, minutes, seconds));
            });
        }

        // The click uses the status from this bind. GAINED only shows a toast, and any other
        // status that can be tapped calls gainAward.
        vh.tvOp.setOnClickListener(v -> {
            if (status == AwardStatus.GAINED) {
                ToastUtil.showShort(ResourceUtils.getString(R.string.link_mic_award_can_not_get));
            } else {
                if (mListener != null) {
                    mListener.gainAward(data);
                }
            }
        });
    }

    /**
     * This row holds nothing that needs releasing when it is recycled.
     */
    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {

    }

    public static class VH extends RecyclerView.ViewHolder {
        TextView tvInfo;
        VideoAwardTaskView vTaskView;
        CountDownTextView vCountDown;
        TextView tvOp;

        public VH(View itemView) {
            super(itemView);
            tvInfo = itemView.findViewById(R.id.tvInfo);
            vTaskView = itemView.findViewById(R.id.vTaskView);
            vCountDown = itemView.findViewById(R.id.vCountDown);
            tvOp = itemView.findViewById(R.id.tvOp);
        }
    }
}
