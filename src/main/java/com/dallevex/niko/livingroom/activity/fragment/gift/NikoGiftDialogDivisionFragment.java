/*
 * Shows one page of a gift dialog as a grid and handles taps on its cells. The arguments give the
 * type and the page index. The type picks both the grid adapter and the presenter, so gift,
 * baggage and tool pages share this class. After setup, the presenter is asked for the page's
 * items, which come back through onData into the adapter. Taps either reach the presenter through
 * the grid's own listener or arrive through onItemClick, which computes the cell's on-screen
 * corner and hands it to the effect listener built with mEffectLayout.
 */
package com.dallevex.niko.livingroom.activity.fragment.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.livingroom.presenter.AbsNikoGifDialogPresenter;
import com.dallevex.niko.livingroom.presenter.impl.NikoGifDialogBaggagePresenterImpl;
import com.dallevex.niko.livingroom.presenter.impl.NikoGifDialogGiftPresenterImpl;
import com.dallevex.niko.livingroom.presenter.impl.NikoGifDialogToolPresenterImpl;
import com.dallevex.niko.livingroom.view.INikoGiftDialogView;
import com.dallevex.niko.livingroom.widget.giftdialog.AbsNikoGridViewItemAdapter;
import com.dallevex.niko.livingroom.widget.giftdialog.GiftGridView;
import com.dallevex.niko.livingroom.widget.giftdialog.GiftGridViewItemEffectListener;
import com.dallevex.niko.livingroom.widget.giftdialog.adapter.NikoGridViewBaggageItemAdapter;
import com.dallevex.niko.livingroom.widget.giftdialog.adapter.NikoGridViewItemAdapter;
import com.dallevex.niko.livingroom.widget.giftdialog.adapter.NikoGridViewToolItemAdapter;

import huya.com.libcommon.view.ui.BaseFragment;

import java.util.List;

public class NikoGiftDialogDivisionFragment extends BaseFragment<INikoGiftDialogView, AbsNikoGifDialogPresenter>
        implements INikoGiftDialogView {
    @BindView(R.id.gift_grid_view)
    GiftGridView mGiftGridView;
    @BindView(R.id.ll_background)
    LinearLayout mLlBackground;
    @BindView(R.id.effectLayout)
    FrameLayout mEffectLayout;

    private static final String KEY_POS = "key_pos";
    private static final String KEY_TYPE = "key_type";

    /**
     * Page index within the dialog's pager, read from KEY_POS and passed to the presenter's
     * fetchData.
     */
    private int mTransformedPos = 0;
    /**
     * Defaults to 3, which matches none of NikoGiftDialogFragment's type constants, so without
     * arguments the gift adapter and presenter are chosen.
     */
    private int mType = 3;

    /**
     * Screen width in pixels, set in initViewsAndEvents; it stays 0 if there was no context then,
     * which makes every computed left offset 0.
     */
    private int widthScreen;

    public static NikoGiftDialogDivisionFragment newInstance(int type, int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POS, pos);
        bundle.putInt(KEY_TYPE, type);
        NikoGiftDialogDivisionFragment fragment = new NikoGiftDialogDivisionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.gift_dialog_grid_view_layout;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkConnected(int netWorkState) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * Clears the effect listener's selection first, then notifies the grid with position -1, which
     * is no cell of the grid.
     */
    @Override
    public void resetSelected() {
        mGiftGridViewItemEffectListener.deleteSelected();
        mGiftGridView.notifyClickItemAt(-1);
    }

    @Override
    protected void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTransformedPos = bundle.getInt(KEY_POS);
            mType = bundle.getInt(KEY_TYPE);
        }
    }

    private GiftGridViewItemEffectListener mGiftGridViewItemEffectListener;
    private AbsNikoGridViewItemAdapter mNikoGridViewItemAdapter;

    /**
     * Returns false with no side effects until initViewsAndEvents has built the effect listener
     * and the root view exists; the grid's selection UI changes only when the effect listener
     * reports success.
     */
    @Override
    public Boolean onItemClick(int pos, boolean canSend, String objectId, int totalPrice) {
        if (mGiftGridViewItemEffectListener == null || mRootView == null) {
            return false;
        }
        // Top-left corner of the clicked cell in a grid of 4 columns and 2 rows
        boolean isFoot = pos >= 4;
        int col = pos % 4;
        // In right-to-left layouts the columns are mirrored, so column 0 maps to the rightmost
        // quarter of the screen.
        if (LanguageUtil.isRTL()) {
            col = 3 - col;
        }
        // Example: pos 6 on a 1080-pixel screen gives col 2, l = 2 * 1080 / 4 = 540 and t half the
        // root's measured height; under RTL col becomes 1 and l becomes 270.
        int l = col * widthScreen / 4;
        int t = isFoot ? 1 * mRootView.getMeasuredHeight() / 2 : 0;
        boolean isSucceed = mGiftGridViewItemEffectListener.onItemClick(l, t, pos, canSend, objectId, totalPrice);
        if (isSucceed) {
            mGiftGridView.updateSelectedUI();
            mGiftGridView.notifyClickItemAt(pos);
        }
        return isSucceed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGiftGridViewItemEffectListener != null) {
            mGiftGridViewItemEffectListener.destroy();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        if (getContext() != null) {
            widthScreen = CommonUtil.getScreenWidth(getContext());
        }
        // The adapter must exist before setData and before any onData call, since onData writes
        // straight into it.
        mNikoGridViewItemAdapter = generateAdapter();
        mGiftGridView.setData(mNikoGridViewItemAdapter);
        // The last argument is true for every type except 0 (TYPE_GIFT).
        mGiftGridViewItemEffectListener = new GiftGridViewItemEffectListener(getContext(), mType, mEffectLayout, mType != 0);
        mGiftGridViewItemEffectListener.setDataProcessor(new GiftGridViewItemEffectListener.DataProcessor() {
            @Override
            public int nextNum(int pos, String objectId) {
                // Delegates the next count to the presenter; falls back to 1 when no presenter is
                // attached.
                if (presenter != null) {
                    return presenter.nextNum(pos, objectId);
                }
                return 1;
            }
        });
        mGiftGridView.setItemEffectListener(new GiftGridView.IItemEffectListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Taps on the grid itself update the selection UI unconditionally, unlike
                // onItemClick above, and only then let the presenter react.
                mGiftGridView.updateSelectedUI();
                mGiftGridView.notifyClickItemAt(pos);
                if (presenter != null) {
                    presenter.onItemClick(pos);
                }
            }
        });
        // Posting defers the fetch to the grid's message queue, so it runs after this setup method
        // has returned.
        mGiftGridView.post(() -> {
            presenter.fetchData(mTransformedPos);
        });

    }

    @Override
    public void onData(List list) {
        // Replaces the adapter's items with the presenter's result; relies on initViewsAndEvents
        // having created the adapter.
        mNikoGridViewItemAdapter.updateData(list);
    }

    /**
     * Must stay in step with createPresenter: both branch on the same type values, and anything
     * that is not baggage or tool gets the plain gift variant.
     */
    private AbsNikoGridViewItemAdapter generateAdapter() {
        if (mType == NikoGiftDialogFragment.TYPE_BAGGAGE) {
            return new NikoGridViewBaggageItemAdapter();
        } else if (mType == NikoGiftDialogFragment.TYPE_TOOL) {
            return new NikoGridViewToolItemAdapter();
        }
        return new NikoGridViewItemAdapter();
    }

    /**
     * Reads mType, so it yields the type-specific presenter only if initArguments has already
     * stored the argument.
     */
    @Override
    public AbsNikoGifDialogPresenter createPresenter() {
        if (mType == NikoGiftDialogFragment.TYPE_BAGGAGE) {
            return new NikoGifDialogBaggagePresenterImpl();
        } else if (mType == NikoGiftDialogFragment.TYPE_TOOL) {
            return new NikoGifDialogToolPresenterImpl();
        }
        return new NikoGifDialogGiftPresenterImpl();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }
}
