/*
 * Binds one moment to a feed row: avatar, name, sex and age badge, level, city, the
 * keyword-plus-text content, counters and a label that shows either the time or the posting state.
 * bindData must run first because it creates the wrapper that onClick, bindDataByPayload and
 * setTimeState read. Taps on the row and its action, praise, comment and share views go to the
 * listener, and the last touch y recorded by onTouch decides whether a row tap counts as a header
 * or a content tap. A moment with a negative id subscribes to the post manager's state stream, and
 * that subscription lasts until the row detaches from the window.
 */
package com.dallevex.niko.dynamic.delegate;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.FixedLinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.duowan.Show.MomentInfoMore;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.BitmapPoolUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.dynamic.manager.NikoPostDynamicManager;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.widget.CustomClickSpan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

public class DynamicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener, View.OnAttachStateChangeListener {

    public final static int DYNAMIC_MOMENT_SENDING_ID = -1;
    /**
     * Payload codes are matched against the first element of the payload list in
     * bindDataByPayload; FIX_IMAGE matches a case that does nothing.
     */
    public static final int PAYLOAD_FOLLOW = 1;
    public static final int PAYLOAD_FOOTER = 2;
    public static final int PAYLOAD_IMAGE = 3;
    public static final int PAYLOAD_FIX_IMAGE = 4;
    /**
     * Replaced on every full bind; payload binds and the post-state subscription write into
     * whichever instance is current.
     */
    protected MomentInfoMoreWrapper dataWrapper;
    protected BaseDynamicDelegate.OnItemClickListener mClickListener;
    private ImageView mAvatarView;
    private View mOnLiveView;
    private ImageView mActionView;
    private TextView mNameView;
    private TextView mSexView;
    private TextView mLevelView;
    private ImageView mRealView;
    private TextView mContentView;
    private TextView mPraiseView;
    private TextView mCommentView;
    private TextView mForwardView;
    private TextView mItemCity;
    private TextView mTimeView;
    private View vDynamicOpt;
    private View vLine;
    /**
     * Created lazily by addDisposable and dropped by dispose, so the first add after a detach
     * starts a new container.
     */
    private CompositeDisposable mDisposable;
    /**
     * Last y seen by onTouch; onClick compares it with the avatar's bottom edge to choose between
     * a header tap and a content tap.
     */
    float downY;
    float downX;
    boolean isPressed;
    /**
     * Computed once from the default locale at construction; bindData uses it to prefix the
     * keyword with a left-to-right mark.
     */
    protected boolean isRTL;
    private View mOptionView;

    public DynamicViewHolder(@NonNull View itemView, BaseDynamicDelegate.OnItemClickListener clickListener) {
        super(itemView);

        mClickListener = clickListener;
        mAvatarView = itemView.findViewById(R.id.item_avatar);
        mOnLiveView = itemView.findViewById(R.id.item_onlive);
        mActionView = itemView.findViewById(R.id.item_action);
        mNameView = itemView.findViewById(R.id.item_anchor_name);
        mSexView = itemView.findViewById(R.id.item_sex);
        mLevelView = itemView.findViewById(R.id.item_level);
        mRealView = itemView.findViewById(R.id.item_real);
        mContentView = itemView.findViewById(R.id.item_content);
        mPraiseView = itemView.findViewById(R.id.item_praise);
        mCommentView = itemView.findViewById(R.id.item_comment);
        mForwardView = itemView.findViewById(R.id.item_forward);
        mItemCity = itemView.findViewById(R.id.item_city_name);
        mTimeView = itemView.findViewById(R.id.item_time);
        vDynamicOpt = itemView.findViewById(R.id.vDynamicOpt);
        vLine = itemView.findViewById(R.id.vLine);

        mActionView.setOnClickListener(this);
        mPraiseView.setOnClickListener(this);
        mCommentView.setOnClickListener(this);
        mForwardView.setOnClickListener(this);
        itemView.setOnClickListener(this);
        itemView.setClickable(true);
        // onTouch always returns false, so the normal click still fires after the y position has
        // been recorded.
        itemView.setOnTouchListener(this);
        // Detaching the row disposes any post-state subscription that bindData made.
        itemView.addOnAttachStateChangeListener(this);
        isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The composite is created only on the first add, so rows that never subscribe allocate none.
     */
    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    /**
     * The composite is nulled after disposal because a disposed CompositeDisposable immediately
     * disposes anything added later; the next addDisposable then starts a working one.
     */
    protected void dispose() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN has no break and falls into ACTION_MOVE, so both record the current y and
        // downY holds the last position before the click; every path returns false.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
            case MotionEvent.ACTION_MOVE:
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_UP:
                return false;
        }
        return false;
    }

    @Override
    public void onClick(View v) {

        // Without a listener every tap is ignored, including row taps.
        if (mClickListener == null) {
            return;
        }

        if (v == mActionView) {
            // When the moment's user id equals the logged-in id the opt type is 2; otherwise it is
            // 1 if the action view is selected and 0 if not.
            if (dataWrapper.data.momentInfo.userInfo.lUserId == UserMgr.getInstance().getUserUdbId()) {
                mClickListener.onActionClick(2, dataWrapper.data);
            } else {
                mClickListener.onActionClick(mActionView.isSelected() ? 1 : 0, dataWrapper.data);
            }
        } else if (v == mPraiseView) {
            mClickListener.onPraiseClick(dataWrapper.data);
        } else if (v == mCommentView) {
            mClickListener.onCommentClick(dataWrapper.data);
        } else if (v == mForwardView) {
            mClickListener.onSharedClick(dataWrapper.data);
        } else if (v == itemView) {
            // Example: with the avatar's bottom at 120 px, a downY of 150 is a content tap and a
            // downY of 80 is a header tap; a y exactly equal to the bottom counts as a header tap.
            if (downY > mAvatarView.getBottom()) {
                // Only positive moment ids open content, so a negative-id entry, which bindData
                // treats as still posting, ignores taps below the header.
                if (dataWrapper.data != null && dataWrapper.data.momentInfo != null && dataWrapper.data.momentInfo.lMomId > 0) {
                    mClickListener.onContentClick(dataWrapper.data);
                }
            } else {
                mClickListener.onUserHeaderClick(dataWrapper.data);
                // Outside the official environment a header tap also hands the moment to
                // CommonUtil.copyDataToClipbroad.
                if (!NikoEnv.isOfficial()) {
                    CommonUtil.copyDataToClipbroad(v.getContext(), dataWrapper.data);
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // The subscription is not restored when the row is reattached; only the next bindData
        // subscribes again.
        dispose();
    }

    /**
     * Needs an earlier bindData, because dataWrapper is created there; only the stored data and
     * tag change before the payload switch.
     */
    public void bindDataByPayload(MomentInfoMore data, List<Object> payloads) {
        dataWrapper.data = data;
        itemView.setTag(data);

        // Only the first payload is read, and a first payload that is not an Integer changes
        // nothing else.
        if (payloads.get(0) instanceof Integer) {
            int pay = (int) payloads.get(0);
            switch (pay) {
                case PAYLOAD_FOLLOW:
                    // Recomputes only the action view, using the same visibility and icon rules as
                    // bindData.
                    if (data.momentInfo.lUid == UserMgr.getInstance().getUserUdbId()) {
                        mActionView.setVisibility(View.INVISIBLE);
                        if (data.dynamicType == 1 && data.momentInfo.userInfo.lUserId == UserMgr.getInstance().getUserUdbId()) {
                            mActionView.setImageResource(R.drawable.niko_homepage_icon_operate);
                            mActionView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (data.dynamicType == 0) {
                            if (data.isAttent == 1) {
                                mActionView.setVisibility(View.INVISIBLE);
                            } else {
                                mActionView.setVisibility(View.VISIBLE);
                            }
                        } else if (data.dynamicType == 1) {
                            if (data.momentInfo.userInfo.lUserId == UserMgr.getInstance().getUserUdbId()) {
                                mActionView.setImageResource(R.drawable.niko_homepage_icon_operate);
                                mActionView.setVisibility(View.VISIBLE);
                            } else {
                                mActionView.setVisibility(View.GONE);
                            }
                        } else {
                            mActionView.setVisibility(View.INVISIBLE);
                            if (data.isAttent == 1) {
                                mActionView.setVisibility(View.INVISIBLE);
                            } else {
                                mActionView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    break;
                case PAYLOAD_FOOTER:
                    // Refreshes the share, comment and praise counts, and marks praise as selected
                    // only when iOpt is 1.
                    mForwardView.setText(NumberConvertUtil.formatCommentCount(data.momentInfo.iShareCount));
                    mCommentView.setText(NumberConvertUtil.formatCommentCount(data.momentInfo.iCommentCount));
                    mPraiseView.setText(NumberConvertUtil.formatCommentCount(data.momentInfo.iFavorCount));
                    mPraiseView.setSelected(data.momentInfo.iOpt == 1);
                    // footer refresh also reloads the avatar
                case PAYLOAD_IMAGE:
                    ImageLoadManager.getInstance()
                            .with(mAvatarView.getContext())
                            .url(data.momentInfo.userInfo.sAvatarUrl, RequestConfig.UrlSize.SMALL)
                            .placeHolder(R.drawable.place_holder_avatar_circle)
                            .error(R.drawable.place_holder_avatar_circle)
                            .memoCacheStrategy(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .asCircle()
                            .into(mAvatarView);
                    break;
                case PAYLOAD_FIX_IMAGE:
                    break;
            }
        }
    }

    public void bindData(MomentInfoMore data) {

        // A new wrapper on each full bind resets the state to POSTING, so a negative-id entry
        // shows as posting until a matching state arrives.
        dataWrapper = new MomentInfoMoreWrapper();
        dataWrapper.data = data;
        itemView.setTag(data);

        ImageLoadManager.getInstance()
                .with(mAvatarView.getContext())
                .url(data.momentInfo.userInfo.sAvatarUrl, RequestConfig.UrlSize.SMALL)
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .memoCacheStrategy(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .asCircle()
                .into(mAvatarView);
        // The live marker shows only for live status 1; INVISIBLE keeps its space so the layout
        // does not shift.
        mOnLiveView.setVisibility(isLiving(data.momentInfo.userInfo.iLiveStatus) ? View.VISIBLE : View.INVISIBLE);
        mNameView.setText(data.momentInfo.userInfo.sNickName);

        // For the moment's owner (lUid equals the logged-in id) the action view stays hidden
        // unless dynamicType is 1 and the user info id also matches, in which case it shows the
        // operate icon; for other users, type 1 shows the operate icon for the logged-in user or
        // removes the view with GONE, and every other type shows the view only when isAttent is
        // not 1.
        if (data.momentInfo.lUid == UserMgr.getInstance().getUserUdbId()) {
            mActionView.setVisibility(View.INVISIBLE);
            if (data.dynamicType == 1 && data.momentInfo.userInfo.lUserId == UserMgr.getInstance().getUserUdbId()) {
                mActionView.setImageResource(R.drawable.niko_homepage_icon_operate);
                mActionView.setVisibility(View.VISIBLE);
            }
        } else {
            if (data.dynamicType == 0) {
                if (data.isAttent == 1) {
                    mActionView.setVisibility(View.INVISIBLE);
                } else {
                    mActionView.setVisibility(View.VISIBLE);
                }
            } else if (data.dynamicType == 1) {
                if (data.momentInfo.userInfo.lUserId == UserMgr.getInstance().getUserUdbId()) {
                    mActionView.setImageResource(R.drawable.niko_homepage_icon_operate);
                    mActionView.setVisibility(View.VISIBLE);
                } else {
                    mActionView.setVisibility(View.GONE);
                }
            } else {
                mActionView.setVisibility(View.INVISIBLE);
                if (data.isAttent == 1) {
                    mActionView.setVisibility(View.INVISIBLE);
                } else {
                    mActionView.setVisibility(View.VISIBLE);
                }
            }
        }
        setCity(data);
        setSexAndAge(data);
        setLevel(data.momentInfo.userInfo.iLevel);
        mRealView.setVisibility(data.momentInfo.userInfo.iImmortal == 1 ? View.VISIBLE : View.INVISIBLE);

        // keyword
        String keywordText = "";
        // A keyword label is taken from tMomentKeyword only when the moment also lists at least
        // one keyword; otherwise no topic span is built.
        if (data.momentInfo.getVKeyWords() != null
                && data.momentInfo.getVKeyWords().size() > 0
                && data.tMomentKeyword != null) {
            keywordText = data.tMomentKeyword.sName;
        }

        String content = data.momentInfo.sContent;

        String keyword = null;
        if (!TextUtils.isEmpty(keywordText)) {
            // The left-to-right mark keeps the '#' in front of the keyword in right-to-left
            // locales.
            if (isRTL) {
                keyword = "\u200E" + "# " + keywordText;
            } else {
                keyword = "# " + keywordText;
            }
        }

        // Example: keyword '# cats' (6 chars) and content 'hi' give '# cats hi'; the topic span
        // covers 0 to 6 and the content span covers 6 to 9, so the separating space also counts as
        // a content tap.
        SpannableString s = new SpannableString((CommonUtil.isEmpty(keyword) ? "" : keyword + " ")
                + (CommonUtil.isEmpty(content) ? "" : content));
        int end = 0;
        if (!TextUtils.isEmpty(keyword)) {
            s.setSpan(new CustomClickSpan(0xFF00AEFF, false) {
                @Override
                public void onClick(View widget) {
                    if (mClickListener != null) {
                        mClickListener.onTopicClick(data);
                    }
                }
            }, end, end + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            end += keyword.length();
        }

        if (!TextUtils.isEmpty(content)) {
            s.setSpan(new CustomClickSpan(0xFF4A4A4A, false) {
                @Override
                public void onClick(View widget) {
                    if (mClickListener != null) {
                        mClickListener.onContentClick(data);
                    }
                }
            }, end, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            end = s.length();
        }

        // end stays 0 only when both the keyword and the content are empty, and then the content
        // view is removed from the layout.
        if (end > 0) {
            // The movement method lets the click spans receive taps; without it the spans would
            // only color the text.
            mContentView.setMovementMethod(new FixedLinkMovementMethod());
            mContentView.setText(s);
            mContentView.setVisibility(View.VISIBLE);
        } else {
            mContentView.setVisibility(View.GONE);
        }

        mForwardView.setText(NumberConvertUtil.formatCommentCount(data.momentInfo.iShareCount));
        mCommentView.setText(NumberConvertUtil.formatCommentCount(data.momentInfo.iCommentCount));
        mPraiseView.setText(NumberConvertUtil.formatCommentCount(data.momentInfo.iFavorCount));
        mPraiseView.setSelected(data.momentInfo.iOpt == 1);

        // A negative moment id is treated as an entry that is still being posted: the option bar,
        // divider and city are hidden, and the time label follows the post manager's state.
        if (data.momentInfo.lMomId < 0) {
            vLine.setVisibility(View.GONE);
            vDynamicOpt.setVisibility(View.GONE);
            mItemCity.setVisibility(View.GONE);
            // The subscription joins the composite so that detaching disposes it; each emission
            // updates this row only when the manager's current dynamic index equals this moment's
            // id.
            addDisposable(NikoPostDynamicManager.getInstance().getStateProperty()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(state -> {
                        KLog.info(state + "");
                        if (data.momentInfo.lMomId == NikoPostDynamicManager.getInstance().getDynamicIndex()) {
                            dataWrapper.state = state;
                            setTimeState(state);
                        }
                    }, throwable -> KLog.error(throwable.getMessage())));
            // Shows the wrapper's current state right away, POSTING after a fresh bind, because
            // emissions are delivered later through the main-thread scheduler.
            setTimeState(dataWrapper.state);
        } else {
            // Non-negative ids skip the subscription, and SUCCESS reaches setTimeState's default
            // branch, which shows the creation time.
            setTimeState(NikoPostDynamicManager.State.SUCCESS);
            vDynamicOpt.setVisibility(View.VISIBLE);
            mItemCity.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
    }

    private boolean isLiving(int iLiveStatus) {
        return iLiveStatus == 1;
    }

    /**
     * Shows the same-city string when isSameCity is 1; otherwise it shows the position's city, or
     * nothing when there is no position.
     */
    private void setCity(MomentInfoMore data) {
        String momentCity = "";
        if (data.momentInfo.tPosition != null) {
            momentCity = data.momentInfo.tPosition.sCity;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(data.isSameCity == 1 ? ResourceUtils.getString(R.string.niko_same_city) : momentCity);
        // Two trailing spaces are appended only when some text will show, so an empty city stays
        // fully empty.
        if (!"".equals(momentCity) || data.isSameCity == 1) {
            ssb.append("  ");
        }
        mItemCity.setText(ssb);
    }

    private void setSexAndAge(MomentInfoMore data) {
        mSexView.setVisibility(View.VISIBLE);
        // Age 0 shows no number, leaving only the sex icon on the badge.
        if (data.momentInfo.userInfo.iAge == 0) {
            mSexView.setText("");
        } else {
            mSexView.setText(String.valueOf(data.momentInfo.userInfo.iAge));
        }
        Drawable sexDrawable;
        // Sex values 99 and 2 get their own icon and background; every other value, 0 included,
        // falls back to the male style.
        if (data.momentInfo.userInfo.iSex == 99) {
            sexDrawable = ContextCompat.getDrawable(mSexView.getContext(), R.drawable.ic_near_person_sex_secrecy);
            mSexView.setBackgroundResource(R.drawable.niko_bg_near_person_sex_secrecy);
        } else if (data.momentInfo.userInfo.iSex == 2) {
            sexDrawable = ContextCompat.getDrawable(mSexView.getContext(), R.drawable.ic_near_person_female);
            mSexView.setBackgroundResource(R.drawable.niko_bg_near_person_female);
        } else {
            sexDrawable = ContextCompat.getDrawable(mSexView.getContext(), R.drawable.ic_near_person_male);
            mSexView.setBackgroundResource(R.drawable.niko_bg_near_person_male);
        }
        // Bounds must be set, because setCompoundDrawablesRelative draws a drawable at its bounds,
        // and without them the icon would not appear.
        sexDrawable.setBounds(0, 0, sexDrawable.getIntrinsicWidth(), sexDrawable.getIntrinsicHeight());
        mSexView.setCompoundDrawablesRelative(sexDrawable, null, null, null);
    }

    /**
     * Returns early when the wrapper holds no data; POSTING and FAILED show fixed strings, with
     * the failure text colored red.
     */
    protected void setTimeState(NikoPostDynamicManager.State state) {
        if (dataWrapper.data == null) {
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        switch (state) {
            case POSTING:
                ssb.append(ResourceUtils.getString(R.string.niko_posting));
                break;
            case FAILED:
                int start = ssb.length();
                ssb.append(ResourceUtils.getString(R.string.post_dynamic_text_failed));
                ForegroundColorSpan fgSpan = new ForegroundColorSpan(0xFFFF5364);
                ssb.setSpan(fgSpan, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            default:
                // iCTime is multiplied by 1000L so the product is computed as a long, e.g. 1,000
                // becomes 1,000,000.
                String momentTs = TimeUtils.getTimeText(dataWrapper.data.momentInfo.iCTime * 1000L);
                ssb.append(momentTs);
                break;
        }
        mTimeView.setText(ssb);
    }

    /**
     * Example: url 'a.jpg' at 100 by 200 gives 'a.jpg@100x200', so the same url at another size
     * gets its own pool entry.
     */
    private String key(String url, int width, int height) {
        return url + "@" + width + "x" + height;
    }

    /**
     * Sets the rank badge on the level view through NikoUserLevelModel, passing a 16 dp size.
     */
    protected void setLevel(int level) {
        NikoUserLevelModel.getInstance().setRankIcon(mLevelView, CommonUtil.dp2px(16), 10, level);
    }

    /**
     * putBitmap and getBitmap both use pool 0 and the url-and-size key, so a lookup matches only
     * when the url, width and height are identical.
     */
    protected void putBitmap(String url, int width, int height, Bitmap bitmap) {
        BitmapPoolUtil.getPool(0).enqueueBitmap(key(url, width, height), bitmap);
    }

    protected Bitmap getBitmap(String url, int width, int height) {
        return BitmapPoolUtil.getPool(0).getBitmap(key(url, width, height));
    }

    /**
     * Pairs the bound moment with its last known post state; the state starts at POSTING and
     * changes only when a matching emission arrives.
     */
    public class MomentInfoMoreWrapper {
        public MomentInfoMore data;
        public NikoPostDynamicManager.State state = NikoPostDynamicManager.State.POSTING;
    }
}
