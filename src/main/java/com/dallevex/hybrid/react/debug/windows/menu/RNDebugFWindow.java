/*
 * Provides a debug menu: a horizontal list of six toggle buttons, each built from a string
 * resource label and a drawable icon, inside a container that starts hidden and is shown or hidden
 * by changeRcvState. Tapping a button flips its selected flag and tint and passes its label to the
 * OnDebugBtnStateChange listener. The button data objects are shared between this view and the
 * adapter, so unSelectItem and unSelectAllItem change the flags and then redraw. Selection state
 * lives in RNDebugBtnData and is mirrored on each row's view.
 */
package com.dallevex.hybrid.react.debug.windows.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.hybrid.react.R;
import com.dallevex.hybrid.react.ReactLog;

import java.util.ArrayList;
import java.util.List;

public class RNDebugFWindow extends RelativeLayout implements IMenuWindow {

    /**
     * Container of the button list; it stays hidden until changeRcvState is called.
     */
    private LinearLayout mLlDebugMenu;
    private RecyclerView mRcvExtensionDebug;
    private RNDebugWdsBtnAdapter mAdapter;
    /**
     * Button models. The adapter keeps this same list rather than a copy, so flag changes made on
     * either side are seen by both.
     */
    private List<RNDebugBtnData> mList = new ArrayList<>();

    /**
     * Inflates the layout into this view before initView looks up its children.
     */
    public RNDebugFWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.window_rn_debug_layout, this);
        initView();
    }

    public RNDebugFWindow(Context context) {
        this(context, null);
    }

    public RNDebugFWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the buttons in display order before attaching the adapter. The labels are resolved
     * text, so callbacks and unSelectItem work with those same resolved strings.
     */
    private void initView() {
        mLlDebugMenu = findViewById(R.id.ll_debug_menu);
        mRcvExtensionDebug = findViewById(R.id.rcv_extension_debug);
        mAdapter = new RNDebugWdsBtnAdapter(getContext());
        mList.add(new RNDebugBtnData(getContext().getString(R.string.extension_debug_reload), R.drawable.extension_debug_reload_image));
        mList.add(new RNDebugBtnData(getContext().getString(R.string.extension_debug_hot_reload), R.drawable.extension_debug_hot_reload_image));
        mList.add(new RNDebugBtnData(getContext().getString(R.string.extension_debug_remote), R.drawable.extension_debug_remote_image));
        mList.add(new RNDebugBtnData(getContext().getString(R.string.extension_debug_checker), R.drawable.extension_debug_checker_image));
        mList.add(new RNDebugBtnData(getContext().getString(R.string.extension_debug_perf_monitor), R.drawable.extension_debug_perf_monitor));
        mList.add(new RNDebugBtnData(getContext().getString(R.string.extension_debug_console), R.drawable.extension_debug_console_image));
        mAdapter.setData(mList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRcvExtensionDebug.setLayoutManager(manager);
        mRcvExtensionDebug.setAdapter(mAdapter);
        mLlDebugMenu.setVisibility(GONE);
    }

    /**
     * The listener is stored on the adapter; it receives only the tapped button's label, not its
     * new state.
     */
    public void setRNDebugListener(OnDebugBtnStateChange listener) {
        mAdapter.setOnDebugBtnStateChange(listener);
    }

    /**
     * Clears every button whose label equals the name and redraws; an unknown name changes nothing
     * but still redraws.
     */
    public void unSelectItem(String name){
        mAdapter.unSelectItem(name);
    }

    public void unSelectAllItem(){
        mAdapter.unSelectAllItem();
    }

    /**
     * isShown is false when this view or an ancestor is not visible, so in that case the call
     * makes the menu VISIBLE.
     */
    public void changeRcvState() {
        if (mLlDebugMenu.isShown()) {
            mLlDebugMenu.setVisibility(GONE);
        } else {
            mLlDebugMenu.setVisibility(VISIBLE);
        }
    }

    /**
     * Model of one menu button: a label, an icon resource id and a selected flag that starts
     * false.
     */
    static class RNDebugBtnData {

        private int iconResource;
        private String name;
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public RNDebugBtnData(String name, int iconResource) {
            this.name = name;
            this.iconResource = iconResource;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIconResource() {
            return iconResource;
        }

        public void setIconResource(int iconResource) {
            this.iconResource = iconResource;
        }
    }

    /**
     * Binds RNDebugBtnData rows. mData is null until setData is called, and getItemCount reports 0
     * until then.
     */
    public static class RNDebugWdsBtnAdapter extends RecyclerView.Adapter<RNDebugWdsBtnHolder> {

        private Context mContext;
        private List<RNDebugBtnData> mData;
        private OnDebugBtnStateChange mOnDebugBtnStateChangeListener;

        public void setOnDebugBtnStateChange(OnDebugBtnStateChange mOnDebugBtnStateChangeListener) {
            this.mOnDebugBtnStateChangeListener = mOnDebugBtnStateChangeListener;
        }

        public RNDebugWdsBtnAdapter(Context context) {
            this.mContext = context;
        }

        @NonNull
        @Override
        public RNDebugWdsBtnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RNDebugWdsBtnHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_rn_debug_btn_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RNDebugWdsBtnHolder rnDebugWdsBtnHolder, int i) {
            // Skips positions outside the list, and the next check skips null entries.
            if (mData.size() <= i) {
                return;
            }
            RNDebugBtnData rnDebugBtnData = mData.get(i);
            if (rnDebugBtnData == null) {
                return;
            }

            rnDebugWdsBtnHolder.tvAdapterExtensionDebugBtnName.setText(rnDebugBtnData.getName());
            // An icon id of 0 is skipped, which leaves the row's current image untouched.
            if (rnDebugBtnData.getIconResource() != 0) {
                rnDebugWdsBtnHolder.ivAdapterExtensionDebugBtnIcon.setImageResource(rnDebugBtnData.getIconResource());
            }

            // Each bind sets both the row view's selected flag and its tint, because recycled rows
            // keep the state of their previous item.
            if (rnDebugBtnData.isSelected()) {
                rnDebugWdsBtnHolder.itemView.setSelected(true);
                rnDebugWdsBtnHolder.ivAdapterExtensionDebugBtnIcon.setColorFilter(mContext.getResources().getColor(R.color.extension_debug_selected_color));
                rnDebugWdsBtnHolder.tvAdapterExtensionDebugBtnName.setTextColor(mContext.getResources().getColor(R.color.extension_debug_selected_color));
            } else {
                rnDebugWdsBtnHolder.itemView.setSelected(false);
                rnDebugWdsBtnHolder.ivAdapterExtensionDebugBtnIcon.setColorFilter(mContext.getResources().getColor(R.color.extension_debug_unselected_color));
                rnDebugWdsBtnHolder.tvAdapterExtensionDebugBtnName.setTextColor(mContext.getResources().getColor(R.color.extension_debug_unselected_color));
            }

            rnDebugWdsBtnHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles on the row view's selected state, which binding keeps equal to the
                    // model flag. The model, the view flag and the tint change together without a
                    // full redraw.
                    if (!rnDebugWdsBtnHolder.itemView.isSelected()) {
                        rnDebugBtnData.setSelected(true);
                        rnDebugWdsBtnHolder.itemView.setSelected(true);
                        rnDebugWdsBtnHolder.ivAdapterExtensionDebugBtnIcon.setColorFilter(mContext.getResources().getColor(R.color.extension_debug_selected_color));
                        rnDebugWdsBtnHolder.tvAdapterExtensionDebugBtnName.setTextColor(mContext.getResources().getColor(R.color.extension_debug_selected_color));
                    } else {
                        rnDebugBtnData.setSelected(false);
                        rnDebugWdsBtnHolder.itemView.setSelected(false);
                        rnDebugWdsBtnHolder.ivAdapterExtensionDebugBtnIcon.setColorFilter(mContext.getResources().getColor(R.color.extension_debug_unselected_color));
                        rnDebugWdsBtnHolder.tvAdapterExtensionDebugBtnName.setTextColor(mContext.getResources().getColor(R.color.extension_debug_unselected_color));
                    }

                    // Reports every tap, whether it selects or deselects, and logs it only when a
                    // listener is set.
                    if (mOnDebugBtnStateChangeListener != null) {
                        mOnDebugBtnStateChangeListener.onStateChange(rnDebugBtnData.getName());
                        ReactLog.info(RNDebugWdsBtnAdapter.class.getName(),"onStateChange:"+rnDebugBtnData.getName());
                    }
                }
            });
        }

        /**
         * Stores the caller's list itself; call notifyDataSetChanged afterwards if rows are
         * already shown.
         */
        public void setData(List<RNDebugBtnData> data) {
            this.mData = data;
        }

        /**
         * Clears all selection flags and redraws every row; it does nothing before setData.
         */
        public void unSelectAllItem(){
            if (mData != null) {
                for (RNDebugBtnData data : mData) {
                    data.setSelected(false);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Compares labels with equals, so every row with a matching label is cleared.
         */
        public void unSelectItem(String name) {
            if (mData != null) {
                for (RNDebugBtnData data : mData) {
                    if (data.getName().equals(name)) {
                        data.setSelected(false);
                    }
                }
                notifyDataSetChanged();
            }

        }

        @Override
        public int getItemCount() {
            return mData != null ? mData.size() : 0;
        }
    }

    /**
     * Caches the icon and label views of one button row.
     */
    static class RNDebugWdsBtnHolder extends RecyclerView.ViewHolder {

        private ImageView ivAdapterExtensionDebugBtnIcon;
        private TextView tvAdapterExtensionDebugBtnName;

        public RNDebugWdsBtnHolder(@NonNull View itemView) {
            super(itemView);
            tvAdapterExtensionDebugBtnName = itemView.findViewById(R.id.tv_adapter_extension_debug_btn_name);
            ivAdapterExtensionDebugBtnIcon = itemView.findViewById(R.id.iv_adapter_extension_debug_btn_icon);
        }
    }

    /**
     * Callback for button taps; name is the label text of the tapped button.
     */
    public interface OnDebugBtnStateChange {
        void onStateChange(String name);
    }
}
