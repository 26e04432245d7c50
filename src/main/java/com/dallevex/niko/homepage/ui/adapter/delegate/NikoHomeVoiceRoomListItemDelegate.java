/*
 * Shows one home-list entry, picked by an exact type code, as a voice room list widget. The
 * entry's data must be an ArrayList of NikoLiveRoomTarsBean. onBindViewHolder passes it to the
 * holder, which wraps each bean in a NikoRoomVoiceBean and hands the new list to the widget. The
 * holder constructor sets the item width and adds three listeners once per holder. Child clicks go
 * to the outer adapter's item click listener. Each attached child sends a resource exposure event.
 * The start of a drag logs a slide event.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.view.custom_ui.NikoVoiceRoomListWidget;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoRoomVoiceBean;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomTarsBean;
import com.dallevex.niko.homepage.ui.adapter.NikoHomeRecyclerViewAdapter;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NikoHomeVoiceRoomListItemDelegate extends AdapterDelegate<List<DataWrapper>> {

    private static final String TAG = "NikoHomeVoiceRoomListItemDelegate";
    /**
     * The outer adapter is kept so that its item click listener can be read at click time rather
     * than copied at construction.
     */
    private NikoHomeRecyclerViewAdapter mAdapter;

    public NikoHomeVoiceRoomListItemDelegate(NikoHomeRecyclerViewAdapter homeRecyclerViewAdapter) {
        this.mAdapter = homeRecyclerViewAdapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // A position past the end of the list gives false instead of throwing.
        if (position >= items.size()) return false;
        // Only entries with exactly this type code match.
        return items.get(position).type == 536870918;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_voice_room_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper wrapper = items.get(position);
        // Data that is not an ArrayList, including null, is skipped without binding.
        if (!(wrapper.data instanceof ArrayList)) return;
        ArrayList langRoomList = null;
        try {
            langRoomList = (ArrayList) wrapper.data;
        } catch (Exception e) {
            KLog.error(TAG, e);
        }

        // Nothing is bound if the list is empty. The element type is not checked here, so every
        // element must be a NikoLiveRoomTarsBean for the loop in onBindView to cast it.
        if (FP.empty(langRoomList)) return;
        ((MyViewHolder) holder).onBindView(langRoomList);
    }

    public class MyViewHolder extends BaseBindViewHolder {
        @BindView(R.id.list_view)
        public NikoVoiceRoomListWidget mView;

        MyViewHolder(View itemView) {
            super(itemView);
            //调整item的宽度
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The cast above requires the inflated view to already carry
            // RecyclerView.LayoutParams. The width is the screen width minus 16dp. For example, a
            // 720 px screen at density 2 gives 720 - 32 = 688 px.
            layoutParams.width = CommonUtil.getScreenWidth(itemView.getContext()) - CommonUtil.dp2px(16);
            itemView.setLayoutParams(layoutParams);

            mView.setItemSpaces(CommonUtil.dp2px(8), 0, 0);
            mView.setOnChildViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up on every click, so clicks are dropped while the
                    // adapter or its listener is null.
                    if (null == mAdapter || null == mAdapter.getItemClickListener()) {
                        return;
                    }
                    mAdapter.getItemClickListener().onLiveRoomItemViewClick(v);
                }
            });
            mView.setOnChildViewAttachedListener(new NikoVoiceRoomListWidget.OnChildViewAttachedListener() {
                @Override
                public void onAttached(View childView, NikoLiveRoomTarsBean bean) {
                    NikoResourceEvent nikoResourceEvent = new NikoResourceEvent();
                    int viewPosition = bean.getViewPosition();
                    NikoResourceEvent.SinfoBean sinfoBean = bean.getExtra();
                    // If the bean has no extra sinfo, no exposure event is sent and only an error
                    // is logged.
                    if (null != sinfoBean) {
                        NikoResourceEvent.CinfoBean cinfo = new NikoResourceEvent.CinfoBean();
                        // The label ends in 1_ followed by the 1-based position, so viewPosition 0
                        // gives a suffix of 1_1.
                        cinfo.setCref("首页/多人语音房/1_" + (viewPosition + 1));
                        nikoResourceEvent.setSinfo(sinfoBean);
                        nikoResourceEvent.setCinfo(cinfo);
                        LogUtils.i(nikoResourceEvent);
                        NikoTrackerManager.getInstance().onResourceExposureEvent(nikoResourceEvent);
                    } else {
                        LogUtils.e(" is  null ");
                    }
                }
            });
            mView.setScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only the change into the dragging state counts. The fling or settle that
                    // follows does not log again, so one drag sends one event.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        NikoTrackerManager.getInstance().onEvent(
                                EventEnum.POPULAR_LIVEROOM_CLICK, "type", "chatroom_slide");
                    }
                }
            });
        }

        void onBindView(List<NikoLiveRoomTarsBean> langRoomList) {
            // A null or empty list is only logged, and the widget keeps its current content.
            if (null == langRoomList || langRoomList.size() == 0) {
                LogUtils.e(langRoomList);
                return;
            }
            // A fresh list of wrappers is built on each bind rather than reusing the previous one.
            ArrayList<NikoRoomVoiceBean> voiceRoomsList = new ArrayList<>();
            for (NikoLiveRoomTarsBean nikoLiveRoomTarsBean : langRoomList) {
                NikoRoomVoiceBean bean = new NikoRoomVoiceBean(nikoLiveRoomTarsBean);
                voiceRoomsList.add(bean);
            }
            mView.onBindView(voiceRoomsList);
        }
    }

}
