/*
 * Shows a bottom popup in which the anchor tunes four beauty factors (skin, white, eye, face) with
 * seek bars and picks a filter from a horizontal list. The popup is built once, on the first show,
 * and its sliders and selected filter start from the values stored in
 * NikoAnchorBeautySettingConfig. While the popup is open, slider moves made by the user go
 * straight to the Listener. The four slider values are written back to the config only when the
 * popup is dismissed. A filter choice is saved and reported as soon as it is made.
 * mSelectedFilterIndex is shared by selectFilter and the Adapter, which uses it to highlight one
 * row.
 */
package com.dallevex.niko.broadcast.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallevex.niko.R;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class NikoAnchorBeautySettingsDialog {

    private PopupWindow mPopupWindow;
    private SeekBar mSeekSkin, mSeekWhite, mSeekEye, mSeekFace;
    private TextView mTxtSkin, mTxtWhite, mTxtEye, mTxtFace;

    private final List<NikoAnchorBeautySettingConfig.Filter> mFilters = new ArrayList<>();
    /**
     * Position of the highlighted filter in mFilters, or -1 when none matches. It is set from the
     * saved filter name in initView.
     */
    private int mSelectedFilterIndex = -1;
    private Adapter mFiltersAdapter;
    private RecyclerView mFilterRecyclerView;

    private Listener mListener;

    /**
     * Replaced on every show; selectFilter uses it to reach the config.
     */
    private Context mContext;

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * Dismissing fires the dismiss listener installed in show, which saves the slider values.
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * May be null; every callback site checks for that before calling it.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void show(Activity activity) {
        mContext = activity;
        // The popup and its views are created only on the first call. Later calls reuse them, and
        // the dismiss listener keeps the activity from that first call.
        if (mPopupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            mPopupWindow = new PopupWindow(activity);
            View contentView = inflater.inflate(R.layout.niko_anchor_living_beauty_settings, null);
            initView(contentView);
            mPopupWindow.setContentView(contentView);
            // The width is the decor view's width at the moment of the first show and is not
            // updated afterwards.
            mPopupWindow.setWidth(activity.getWindow().getDecorView().getWidth());
            mPopupWindow.setHeight(activity.getResources().getDimensionPixelSize(R.dimen.dp360));
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setFocusable(true);
            // A tap outside the popup can close it, and that close also runs the save below.
            mPopupWindow.setOutsideTouchable(true);

            // Slider values are persisted here rather than on every drag. Closing the popup stores
            // whatever the four bars show at that moment.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //保存美颜数据
                    NikoAnchorBeautySettingConfig.getInstance(activity).setWhiteFactor(mSeekWhite.getProgress());
                    NikoAnchorBeautySettingConfig.getInstance(activity).setSkinFactor(mSeekSkin.getProgress());
                    NikoAnchorBeautySettingConfig.getInstance(activity).setEyeFactor(mSeekEye.getProgress());
                    NikoAnchorBeautySettingConfig.getInstance(activity).setFaceFactor(mSeekFace.getProgress());
                }
            });
        }
        // The popup is anchored to the bottom edge of the activity's decor view.
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void initView(View contentView) {
        Context context = contentView.getContext();

        mFilterRecyclerView = contentView.findViewById(R.id.filter_list);

        mFilterRecyclerView.setLayoutManager(new LinearLayoutManager(contentView.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });

        mTxtSkin = contentView.findViewById(R.id.txt_skin);
        mTxtWhite = contentView.findViewById(R.id.txt_white);
        mTxtEye = contentView.findViewById(R.id.txt_eye);
        mTxtFace = contentView.findViewById(R.id.txt_face);

        mSeekSkin = contentView.findViewById(R.id.seek_skin);
        mSeekWhite = contentView.findViewById(R.id.seek_white);
        mSeekEye = contentView.findViewById(R.id.seek_eye);
        mSeekFace = contentView.findViewById(R.id.seek_face);

        // Only user drags reach the listener. Programmatic setProgress calls, such as the initial
        // load or a reset, only refresh the label, which shows the raw progress as a percent: 35
        // becomes "35%".
        mSeekSkin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mListener != null) {
                    mListener.onUpdateSkinFactor(progress);
                }
                mTxtSkin.setText(String.format(Locale.getDefault(), "%d%%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same pattern as the skin bar: the listener gets user moves, and the label gets every
        // change.
        mSeekWhite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mListener != null) {
                    mListener.onUpdateWhiteFactor(progress);
                }
                mTxtWhite.setText(String.format(Locale.getDefault(), "%d%%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSeekEye.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mListener != null) {
                    mListener.onUpdateEyeFactor(progress);
                }
                mTxtEye.setText(String.format(Locale.getDefault(), "%d%%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSeekFace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mListener != null) {
                    mListener.onUpdateFaceFactor(progress);
                }
                mTxtFace.setText(String.format(Locale.getDefault(), "%d%%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Reset writes the defaults to the config and moves the bars. The bars then have fromUser
        // false, so the listener is called explicitly with the same four values.
        contentView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NikoAnchorBeautySettingConfig.getInstance(context).setSkinFactor(20);
                NikoAnchorBeautySettingConfig.getInstance(context).setWhiteFactor(5);
                NikoAnchorBeautySettingConfig.getInstance(context).setEyeFactor(10);
                NikoAnchorBeautySettingConfig.getInstance(context).setFaceFactor(15);

                mSeekSkin.setProgress(20);
                mSeekWhite.setProgress(5);
                mSeekEye.setProgress(10);
                mSeekFace.setProgress(15);

                if (mListener != null) {
                    mListener.onUpdateEyeFactor(10);
                    mListener.onUpdateWhiteFactor(5);
                    mListener.onUpdateFaceFactor(15);
                    mListener.onUpdateSkinFactor(20);
                }

                // This selects the filter named "nature". selectFilter returns at once if that
                // index is already selected.
                int newIndex = indexOfFilter("nature");
                selectFilter(newIndex);
            }
        });

        // The change listeners are attached before these calls, so the labels are filled from the
        // stored values without notifying the Listener.
        mSeekSkin.setProgress(NikoAnchorBeautySettingConfig.getInstance(context).getSkinFactor());
        mSeekWhite.setProgress(NikoAnchorBeautySettingConfig.getInstance(context).getWhiteFactor());
        mSeekEye.setProgress(NikoAnchorBeautySettingConfig.getInstance(context).getEyeFactor());
        mSeekFace.setProgress(NikoAnchorBeautySettingConfig.getInstance(context).getFaceFactor());

        // A null array from the config leaves the list empty.
        NikoAnchorBeautySettingConfig.Filter[] filters = NikoAnchorBeautySettingConfig.getInstance(context).getFilters();
        if (filters != null) {
            Collections.addAll(mFilters, filters);
        }

        // The saved name is mapped to a position; it is -1 if that name is not in the list.
        mSelectedFilterIndex = indexOfFilter(NikoAnchorBeautySettingConfig.getInstance(context).getFilterName());
        // The adapter is created only after mFilters and mSelectedFilterIndex are set, so the
        // first bind already sees the stored selection.
        mFilterRecyclerView.setAdapter(mFiltersAdapter = new Adapter());
    }

    /**
     * Linear search by exact name that returns the first match. It returns -1 for an unknown name
     * or an empty list.
     */
    private int indexOfFilter(String name) {
        for (int i = 0; i < mFilters.size(); i++) {
            if (mFilters.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private void selectFilter(int index) {
        // Tapping the row that is already selected does nothing: no redraw, no tracking event, no
        // save and no callback.
        if (index == mSelectedFilterIndex) {
            return;
        }
        // Both the old and the new row are rebound, so the adapter moves the highlight. Going from
        // 2 to 5 redraws row 2 unselected, then row 5 selected.
        if (mSelectedFilterIndex != -1) {
            mFiltersAdapter.notifyItemChanged(mSelectedFilterIndex);
        }
        mSelectedFilterIndex = index;
        if (mSelectedFilterIndex != -1) {
            mFiltersAdapter.notifyItemChanged(mSelectedFilterIndex);
        }
        // The tracking event reports the new position as a string.
        NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_FILTER_ITEM_CLICK,"position", String.valueOf(mSelectedFilterIndex));
        // The choice is stored by name, not by position, so initView can find it again with
        // indexOfFilter.
        NikoAnchorBeautySettingConfig.getInstance(mContext).setFilterName(mFilters.get(index).name);
        if (mListener != null) {
            // The strength passed with a filter is always the fixed 0.5f, whichever filter is
            // chosen.
            mListener.onFilterSelected(mFilters.get(index), 0.5f, index);
        }
    }

    /**
     * Receives live beauty changes from the popup: a filter choice with its index, and each
     * slider's progress.
     */
    public interface Listener {
        void onFilterSelected(NikoAnchorBeautySettingConfig.Filter filter, float progress, int index);

        void onUpdateSkinFactor(int progress);

        void onUpdateWhiteFactor(int progress);

        void onUpdateEyeFactor(int progress);

        void onUpdateFaceFactor(int progress);
    }

    class VH extends BaseBindViewHolder {

        @BindView(R.id.txt_filter)
        TextView filterName;
        @BindView(R.id.img_filter)
        ImageView filterImg;

        VH(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position can be NO_POSITION while the list is being updated, so the
                    // click is ignored then.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        selectFilter(pos);
                    }
                }
            });
        }
    }

    class Adapter extends RecyclerView.Adapter<VH> {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_beauty_filter_list, parent, false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            final NikoAnchorBeautySettingConfig.Filter filter = mFilters.get(position);
            holder.filterName.setText(filter.name);
            // Only a non-zero resource id is loaded into the image.
            if (filter.resId != 0) {
                holder.filterImg.setImageResource(filter.resId);
            }
            // Rows are recycled, so both branches set the selected state and the tint. Otherwise a
            // reused view could keep another row's highlight.
            if (position == mSelectedFilterIndex) {
                holder.itemView.setSelected(true);
                holder.filterImg.setColorFilter(holder.filterImg.getResources().getColor(R.color.color_9aff5364));
            } else {
                holder.itemView.setSelected(false);
                holder.filterImg.setColorFilter(null);
            }
        }

        @Override
        public int getItemCount() {
            // The count follows mFilters, which initView fills once.
            return mFilters.size();
        }
    }
}
