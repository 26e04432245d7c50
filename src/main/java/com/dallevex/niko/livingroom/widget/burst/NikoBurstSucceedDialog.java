/*
 * Shows a dialog that cannot be cancelled. It tells viewers which bonus prize they won in a round
 * and lists that round's winners in a list that scrolls by itself. newInstance puts the bonus id,
 * round and the user's own prize in the arguments, and onCreate reads them back. initView then
 * fills in the prize text and picture, and queryLiveRoomBonusWinners asks the server for the
 * winners. When the reply succeeds, the list fills and smooth-scrolls to its last row every
 * second. The first of those scrolls records its duration in ScrollLinearLayoutManager.time, which
 * starts a second loop in startScroll that jumps back to the top and scrolls down again.
 */
package com.dallevex.niko.livingroom.widget.burst;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.Show.LiveRoomBonusPrize;
import com.duowan.Show.QueryLiveRoomBonusWinnersReq;
import com.duowan.Show.QueryLiveRoomBonusWinnersRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.livingroom.bean.NikoLivingRoomBurstBroadcastBean;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.serviceapi.api.NikoLivingRoomBurstService;
import com.dallevex.niko.livingroom.widget.burst.adapter.NikoBurstSucceedAdapter;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class NikoBurstSucceedDialog extends NikoBaseDialogFragment {

    /**
     * Argument keys under which newInstance stores the bonus id, round and the user's prize, read
     * back in onCreate.
     */
    private static final String KEY_BONUS_ID = "bonus_id";   //奖励Id
    private static final String KEY_BONUS_ROUND = "bonus_round";//第几轮
    private static final String KEY_BONUS_PRIZE = "bonus_prize";//自己的奖品信息

    /**
     * Puts the arguments in a Bundle and shows the dialog at once on the given manager, tagged
     * with the class's simple name; nothing is returned, so callers keep no reference to it.
     */
    public static void newInstance(FragmentManager manager, long liveRoomBonusId, int round, LiveRoomBonusPrize liveRoomBonusPrize) {
        NikoBurstSucceedDialog fragment = new NikoBurstSucceedDialog();
        Bundle args = new Bundle();
        args.putLong(KEY_BONUS_ID, liveRoomBonusId);
        args.putInt(KEY_BONUS_ROUND, round);
        args.putParcelable(KEY_BONUS_PRIZE, liveRoomBonusPrize);
        fragment.setArguments(args);
        fragment.show(manager, NikoBurstSucceedDialog.class.getSimpleName());
    }

    /**
     * These views are filled from the layout ids by the binding class and set back to null by its
     * unbind.
     */
    @BindView(R.id.niko_dialog_succeed_gift)
    ImageView mIvPrizeGift;
    @BindView(R.id.niko_burst_succeed_tips)
    TextView mTvTipsSucceed;
    @BindView(R.id.tv_period_time)
    TextView mTvPeriodTime;
    @BindView(R.id.niko_burst_list_succeed)
    RecyclerView mRVListSucceed;
    @BindView(R.id.iv_gift_icon)
    ImageView mIvGiftIcon;

    private NikoBurstSucceedAdapter mNikoBurstSucceedAdapter;

    private long mLiveRoomBonusId;
    private int mRound;
    private LiveRoomBonusPrize mLiveRoomBonusPrize;
    private NikoLivingRoomBurstService mApiService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the dialog theme; the window's size and dim are applied later, in onStart.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Transparent_FullScreen);
        mApiService = RetrofitManager.getInstance().get(NikoLivingRoomBurstService.class);
        Bundle bundle = getArguments();
        // Without arguments the id and round stay 0 and the prize stays null, so initView shows no
        // prize details.
        if (bundle != null) {
            mLiveRoomBonusId = bundle.getLong(KEY_BONUS_ID, 0);
            mRound = bundle.getInt(KEY_BONUS_ROUND, 0);
            mLiveRoomBonusPrize = bundle.getParcelable(KEY_BONUS_PRIZE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null window leaves the dialog at its default size and dim.
        Window window = getDialog().getWindow();
        if (window == null)
            return;
        // Fixed width from the dp268 dimension, height wrapping the content, and the screen behind
        // dimmed to half.
        int width = getResources().getDimensionPixelOffset(R.dimen.dp268);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.5f;
        window.setAttributes(windowParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_living_room_burst_dialog_succeed, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because it creates the adapter and layout manager that the
        // network reply and both scroll loops use.
        initView();
        queryLiveRoomBonusWinners();
    }

    private void initView() {

        // Back presses and outside taps do not dismiss the dialog; only the close button calls
        // dismiss.
        setCancelable(false);

        // The small gift icon starts hidden and is shown only when a type-3 prize has a non-empty
        // picture URL.
        mIvGiftIcon.setVisibility(View.GONE);
        if (mLiveRoomBonusPrize != null) {
            String gifttips = NikoLivingRoomBurstBroadcastBean.buildBonusStr(mLiveRoomBonusPrize.iType, mLiveRoomBonusPrize.sLanguage);
            // Joins the bonus name and count with an asterisk, e.g. name "Coin" with iNum 5 gives
            // "Coin*5".
            mTvTipsSucceed.setText(String.format(Locale.getDefault(),  "%s*%s", gifttips, String.valueOf(mLiveRoomBonusPrize.iNum)));
            // A positive iExpire is formatted into the expiry string resource; zero or negative
            // hides the period line.
            if (mLiveRoomBonusPrize.iExpire > 0) {
                mTvPeriodTime.setText(String.format(Locale.getDefault(), ResourceUtils.getString(R.string.living_room_burst_expire_time), String.valueOf(mLiveRoomBonusPrize.iExpire)));
            } else {
                mTvPeriodTime.setVisibility(View.GONE);
            }
            KLog.info("NikoBurstSuccessDialog，name:"+gifttips + "  type:" + mLiveRoomBonusPrize.iType + "  url:"
                    + mLiveRoomBonusPrize.sPicUrl + " iExpire:" + mLiveRoomBonusPrize.iExpire);
            // Type 4 loads its picture into the large top image, with the top drawable as
            // placeholder; type 3 loads into the small icon with no placeholder; other types show
            // no picture.
            if (mLiveRoomBonusPrize.iType == 4) {
                setImageViewUrl(mLiveRoomBonusPrize.sPicUrl, R.drawable.niko_living_room_burst_dialog_top_succeed, R.drawable.niko_living_room_burst_dialog_top_succeed, mIvPrizeGift);
            } else if( mLiveRoomBonusPrize.iType==3 ){
                setImageViewUrl(mLiveRoomBonusPrize.sPicUrl, 0, 0, mIvGiftIcon);
            }
        }

        mNikoBurstSucceedAdapter = new NikoBurstSucceedAdapter();
        mRVListSucceed.setAdapter(mNikoBurstSucceedAdapter);
        // This layout manager times each smooth scroll and starts the looping scroll; the override
        // only defers to the parent.
        mLinearLayoutManager = new ScrollLinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        mRVListSucceed.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Does nothing for a null or empty URL, leaving the view's visibility as it was; a resource id
     * of 0 means that placeholder is skipped.
     */
    private void setImageViewUrl(String url, int placeholder, int errorholder, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            // The request is built with the small icon's context, which serves both image views
            // since they sit in the same dialog.
            RequestConfig.RequestConfigureBuilder configureBuilder = ImageLoadManager.getInstance().with(mIvGiftIcon.getContext());
            if (placeholder != 0) {
                configureBuilder.placeHolder(placeholder);
            }

            if (errorholder != 0) {
                configureBuilder.placeHolder(errorholder);
            }

            configureBuilder.scale(2).url(url).into(imageView);
        }
    }

    private ScrollLinearLayoutManager mLinearLayoutManager;

    /**
     * Layout manager whose smooth scrolls run at a fixed speed and record their duration in time,
     * which startScroll uses to space out its loop.
     */
    public class ScrollLinearLayoutManager extends LinearLayoutManager {

        /**
         * In milliseconds: an extra delay before the first loop pass, and an extra gap added to
         * each period.
         */
        static final int MILLISECONDS_DELAY_TIME = 2000;
        static final int MILLISECONDS_DELAY_TIME2 = 1000;

        /**
         * Duration in milliseconds of the latest measured smooth scroll; -1 means none has been
         * measured yet.
         */
        int time = -1;

        ScrollLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected int calculateTimeForDeceleration(int dx) {
                    // the first measured scroll duration starts the looping scroll
                    int temp = time;
                    // temp keeps the old value so that, after time is overwritten, the -1 check
                    // still knows whether this is the first measurement.
                    time = super.calculateTimeForDeceleration(dx);
                    if (temp == -1) {
                        startScroll();
                    }
                    return time;
                }

                @Nullable
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Takes the direction from the layout manager itself, so the scroller follows
                    // its orientation.
                    return ScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // 1000 ms per inch divided by the screen density gives ms per pixel: at 480
                    // dpi a pixel takes about 2.08 ms, so one inch of travel takes one second on
                    // any screen.
                    float MILLISECONDS_PER_INCH = 1000f;
                    return MILLISECONDS_PER_INCH / (float) displayMetrics.densityDpi;
                }
            };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }

    /**
     * Set once the loop starts; while it is non-null, startScroll returns without starting a
     * second loop.
     */
    private Disposable mScrollDisposable;

    private void startScroll() {
        if (mScrollDisposable != null) {
            return;
        }
        // The first delay and the period follow the measured duration: with time = 500, the first
        // pass comes after 2500 ms and then every 3500 ms. Each pass jumps to the top and, one
        // second later, smooth-scrolls to the last row, leaving about 2000 ms of pause.
        addDisposable(mScrollDisposable = Observable
                .interval(mLinearLayoutManager.time + ScrollLinearLayoutManager.MILLISECONDS_DELAY_TIME,
                        mLinearLayoutManager.time + ScrollLinearLayoutManager.MILLISECONDS_DELAY_TIME + ScrollLinearLayoutManager.MILLISECONDS_DELAY_TIME2,
                        TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mRVListSucceed.scrollToPosition(0);
                    // Each pass adds a new one-shot timer to the disposables.
                    addDisposable(Observable
                            .timer(1000, TimeUnit.MILLISECONDS, Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong1 -> {
                                mRVListSucceed.smoothScrollToPosition(mNikoBurstSucceedAdapter.getItemCount() - 1);
                            }, throwable -> KLog.error(throwable.getMessage())));
                }, throwable -> KLog.error(throwable.getMessage())));
    }

    /**
     * Builds a highlighted prize line: iExpire 24, name "Coin" and iNum 3 give the tip
     * "24hCoinx3", which is placed in the string resource and coloured #FF5364 where it appears;
     * an iExpire of 0 or less drops the hour prefix.
     */
    private void buildBonusTips(TextView textView, LiveRoomBonusPrize liveRoomBonusPrize) {

        if (liveRoomBonusPrize == null) return;
        StringBuilder sb = new StringBuilder();

        String bonusName = NikoLivingRoomBurstBroadcastBean.buildBonusStr(liveRoomBonusPrize.iType, liveRoomBonusPrize.sLanguage);
        if (liveRoomBonusPrize.iExpire > 0) {
            sb.append(liveRoomBonusPrize.iExpire);
            sb.append("h");
        }

        String mTips = sb.append(bonusName).append("x").append(liveRoomBonusPrize.iNum).toString();
        String strTotal = getString(R.string.niko_living_room_burst_dialog_gift_succeed_tips, mTips);

        // If the resource text does not contain the tip, the text is shown with no colour.
        int indexStart = strTotal.indexOf(mTips);

        SpannableString ss = new SpannableString(strTotal);
        if (indexStart != -1) {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5364")), indexStart, indexStart + mTips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ss);
    }

    /**
     * The request names the user, the bonus, the round and the current anchor; threading comes
     * from RxThreadComposeUtil.applySchedulers.
     */
    private void queryLiveRoomBonusWinners() {
        QueryLiveRoomBonusWinnersReq req = new QueryLiveRoomBonusWinnersReq();
        req.tId = UdbUtil.createRequestUserId();
        req.lLiveRoomBonusId = mLiveRoomBonusId;
        req.iRound = mRound;
        req.lAnchorId = LivingRoomManager.getInstance().getAnchorId();
        addDisposable(mApiService.queryLiveRoomBonusWinners(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<QueryLiveRoomBonusWinnersRsp>() {
                    @Override
                    public void accept(QueryLiveRoomBonusWinnersRsp queryLiveRoomBonusWinnersRsp) throws Exception {
                        // Only status 1 fills the list; any other status logs the server message
                        // and leaves the list unfilled.
                        if (queryLiveRoomBonusWinnersRsp.iStatus == 1) {
                            mNikoBurstSucceedAdapter.setData(queryLiveRoomBonusWinnersRsp.vLiveRoomBonusWinnerList);
                            // The list smooth-scrolls to its last row every second; the first of
                            // these scrolls measures its duration and so starts startScroll's
                            // loop, and both loops then run together.
                            addDisposable(Observable
                                    .interval(1L, TimeUnit.SECONDS, Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong ->
                                            mRVListSucceed.smoothScrollToPosition(mNikoBurstSucceedAdapter.getItemCount() - 1),
                                            throwable -> KLog.error(throwable.getMessage())));
                        } else {
                            KLog.error(queryLiveRoomBonusWinnersRsp.getSMsg());
                        }
                        // The whole reply is logged whatever its status.
                        KLog.info(queryLiveRoomBonusWinnersRsp.toString());

                    }
                }, throwable -> KLog.error(throwable.getMessage())));
    }
    /**
     * Bound to the close view; the id check limits dismiss to that view.
     */
    @OnClick(R.id.niko_dialog_failed_close)
    public void onClick(View view) {
        if (view.getId() == R.id.niko_dialog_failed_close) {
            this.dismiss();
        }
    }

    /**
     * No presenter is used; the network call goes straight through mApiService.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
