/*
 * Shows a full-screen, non-dimming guide dialog that pages through image-and-text tips. The type
 * passed to newInstance selects either three anchor pages or one audience page. onCreate reads the
 * type from the arguments. onViewCreated binds the views with ButterKnife, builds the page list,
 * and wires the pager, the page indicator and the tips visibility. onStart sizes the window and
 * routes the back key to the close action. The start and close actions dismiss the dialog and then
 * notify the OnStartClickListener set by the caller.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class NikoLivingRookieGuideDialog extends FixedDialogFragment {

    private static final String ARGS_KEY_TYPE = "type";

    /**
     * TYPE_ANCHOR selects the three-page guide; any other value falls through to the single
     * audience page.
     */
    public static final int TYPE_ANCHOR = 1;
    public static final int TYPE_AUDIENCE = 2;

    @BindView(R.id.v_pager)
    ViewPager mVPager;
    @BindView(R.id.v_indicator)
    IndicatorView mVIndicator;

    @BindView(R.id.tv_tips)
    TextView mTvTips;

    private LivingRookieGuidePagerAdapter mAdapter;
    /**
     * Set once in onCreate, then read by the adapter's getCount and by the page listener.
     */
    private @Type
    int mType;
    private OnStartClickListener mListener;

    public static NikoLivingRookieGuideDialog newInstance(@Type int type) {
        Bundle args = new Bundle();
        args.putInt(ARGS_KEY_TYPE, type);
        NikoLivingRookieGuideDialog dialog = new NikoLivingRookieGuideDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Transparent_FullScreen);

        // getArguments() must be non-null here, which newInstance ensures; a dialog built without
        // arguments would throw a NullPointerException.
        mType = getArguments().getInt(ARGS_KEY_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_dialog_living_rookie_guide, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // Each pair holds a drawable id as first and a string id as second, which instantiateItem
        // applies to one page.
        List<Pair<Integer, Integer>> dataList = new ArrayList<>();
        // The anchor guide has three pages and shows the indicator. The audience guide reuses the
        // first anchor image with a single tip and hides the indicator with INVISIBLE, which keeps
        // its space in the layout.
        if (mType == TYPE_ANCHOR) {
            mVIndicator.setVisibility(View.VISIBLE);

            dataList.add(new Pair<>(R.drawable.ic_anchor_living_rookie_guide_1, R.string.link_mic_presenter_guide_tip1));
            dataList.add(new Pair<>(R.drawable.ic_anchor_living_rookie_guide_2, R.string.link_mic_presenter_guide_tip2));
            dataList.add(new Pair<>(R.drawable.ic_anchor_living_rookie_guide_3, R.string.link_mic_presenter_guide_tip3));
        } else {
            mVIndicator.setVisibility(View.INVISIBLE);

            dataList.add(new Pair<>(R.drawable.ic_anchor_living_rookie_guide_1, R.string.link_mic_user_guide));
        }
        // The list size must match getCount, which derives the page count from mType rather than
        // from this list.
        mAdapter = new LivingRookieGuidePagerAdapter(getContext());
        mAdapter.setData(dataList);
        mVPager.setAdapter(mAdapter);

        mVIndicator.setupWithViewPager(mVPager);

        mVPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tips text shows only on anchor pages after the first, such as positions 1
                // and 2. It is gone on position 0 and throughout the audience guide.
                mTvTips.setVisibility(mType == TYPE_ANCHOR && position > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Setting dimAmount to 0 while FLAG_DIM_BEHIND is on keeps the flag but makes the dim
        // fully transparent.
        layoutParams.dimAmount = 0;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
        // MATCH_PARENT in both directions makes the window fill the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed on both down and up, but clickClose runs only on
                // ACTION_UP, so one press closes the dialog once rather than twice.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        clickClose();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.tv_start)
    public void clickStart() {
        // Dismissal comes before the callback, so the listener runs while the dialog is already
        // closing. dismissAllowingStateLoss avoids the failure a plain dismiss hits after state
        // has been saved.
        dismissAllowingStateLoss();
        if (mListener != null) {
            mListener.onStartClick();
        }
    }

    @OnClick(R.id.iv_close)
    public void clickClose() {
        dismissAllowingStateLoss();
        if (mListener != null) {
            mListener.onDismissClick();
        }
    }

    public void setOnStartClickListener(OnStartClickListener listener) {
        mListener = listener;
    }

    /**
     * Lint-checked set of allowed values for newInstance and mType.
     */
    @IntDef({TYPE_ANCHOR, TYPE_AUDIENCE})
    public @interface Type {
    }

    private class LivingRookieGuidePagerAdapter extends PagerAdapter {

        private List<Pair<Integer, Integer>> mDataList;
        private LayoutInflater mInflater;

        public LivingRookieGuidePagerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public void setData(List<Pair<Integer, Integer>> list) {
            mDataList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Hard-coded to the list sizes built in onViewCreated: 3 anchor pairs or 1 audience
            // pair. Changing a list without updating this count would make mDataList.get(position)
            // throw or would leave pages unshown.
            return mType == TYPE_ANCHOR ? 3 : 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Pair<Integer, Integer> data = mDataList.get(position);
            View view = mInflater.inflate(R.layout.niko_item_living_rookie_guide, container, false);
            ImageView ivGuide = view.findViewById(R.id.iv_guide);
            TextView tvGuide = view.findViewById(R.id.tv_guide);
            ivGuide.setImageResource(data.first);
            tvGuide.setText(data.second);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the view added in instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }
    }

    public interface OnStartClickListener {

        void onStartClick();

        void onDismissClick();

    }
}
