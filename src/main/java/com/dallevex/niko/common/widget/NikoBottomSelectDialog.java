/*
 * Bottom sheet dialog that lists mItemCount rows inflated from mItemLayoutId. Each row's content
 * is filled in by the caller's OnBindItemViewListener. The title, its visibility, the count, the
 * layout and the listener are read only when the view is created or when rows bind, so the setters
 * must be called before the dialog is shown. The window is pinned to the bottom at full width, and
 * the cancel button, bound through ButterKnife, dismisses it.
 */
package com.dallevex.niko.common.widget;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FixedDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallevex.niko.R;

public class NikoBottomSelectDialog extends FixedDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.v_recycler)
    RecyclerView mRecyclerView;
    /**
     * 0 means no title resource was given, and the layout's own title text is kept.
     */
    private int mTitleStrResId = 0;
    private int mItemCount;
    private int mItemLayoutId;
    private OnBindItemViewListener mBindItemViewListener;
    private boolean isDismissTitle;


    public static NikoBottomSelectDialog newInstance() {

        Bundle args = new Bundle();

        NikoBottomSelectDialog fragment = new NikoBottomSelectDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Applies the no-title style together with the bottom dialog theme before the dialog is built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom);
    }

    /**
     * getDialog() is expected to exist here because this fragment is shown as a dialog. The window
     * gravity and width are set before the content is inflated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return inflater.inflate(R.layout.niko_dialog_bottom_select, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds mTvTitle, mRecyclerView and the cancel click to this view.
        ButterKnife.bind(this, view);
        if (mTitleStrResId != 0) {
            mTvTitle.setText(mTitleStrResId);
        }

        // Hiding the title wins over setTitle, because visibility is changed after the text is
        // set.
        if (isDismissTitle){
            mTvTitle.setVisibility(View.GONE);
        }
        mRecyclerView.setAdapter(new BottomSelectAdapter());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });

        // Adds a gap, sized by the dp1 dimension, above every row except the first, which acts as
        // a divider between rows.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.dp1);
                }
            }
        });
    }

    /**
     * Sets the window size again once it is showing: full width, and a height that wraps the list.
     */
    @Override
    public void onStart() {
        super.onStart();

        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The click on the cancel view is wired to this method.
     */
    @OnClick(R.id.tv_cancel)
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setTitle(@StringRes int resId) {
        mTitleStrResId = resId;
    }


    public void setDismissTitle(boolean dismissTitle) {
        isDismissTitle = dismissTitle;
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.mItemLayoutId = itemLayoutId;
    }

    public void setOnBindItemViewListener(OnBindItemViewListener listener) {
        mBindItemViewListener = listener;
    }

    /**
     * Has no data of its own. Row count and layout come from the dialog's fields, and binding is
     * left to the listener.
     */
    private class BottomSelectAdapter extends RecyclerView.Adapter<BottomSelectViewHolder> {

        @Override
        public BottomSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // mItemLayoutId must be a valid layout whenever mItemCount is greater than 0.
            return new BottomSelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BottomSelectViewHolder holder, int position) {
            // Without a listener, rows show only what the inflated layout contains.
            if (mBindItemViewListener != null) {
                mBindItemViewListener.OnBindItemView(holder.itemView, position);
            }
        }

        @Override
        public int getItemCount() {
            return mItemCount;
        }
    }

    private class BottomSelectViewHolder extends RecyclerView.ViewHolder {

        public BottomSelectViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnBindItemViewListener {
        public void OnBindItemView(View itemView, int position);
    }

}
