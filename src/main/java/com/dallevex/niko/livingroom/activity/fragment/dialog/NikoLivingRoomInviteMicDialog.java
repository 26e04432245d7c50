/*
 * Invite-to-mic dialog shown in an audio room. It displays the inviting anchor's name, counts down
 * on the accept button once per second and accepts automatically when the count runs out. Every
 * outcome goes through sendEvent, which reports to the OnEventListener, stops the countdown and
 * dismisses. sendEvent is triggered by a user click, the countdown, a player STOP from the
 * stream-state subscription, or a pause with no prior action. mHasAction keeps onPause from
 * reporting a second outcome after one was already sent.
 */
package com.dallevex.niko.livingroom.activity.fragment.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.broadcast.LivingRoomPlayerStateMgr;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.livingroom.manager.audio_room.AudioRoomEventHelper;
import com.dallevex.niko.multimedia_chat.util.NikoMediaCallPermissionHelper;
import com.yy.androidlib.util.sdk.DimensionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NikoLivingRoomInviteMicDialog extends FixedDialogFragment {

    /**
     * Outcome codes for sendEvent: allow and reject reach the listener, while cancel only closes
     * the dialog.
     */
    static final int EVENT_ALLOW = 1;
    static final int EVENT_REJECT = 2;
    static final int EVENT_CANCEL = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Event {}

    @BindView(R.id.tv_invite_info)
    TextView mTvInviteInfo;
    @BindView(R.id.tv_reject)
    TextView mTvReject;
    @BindView(R.id.tv_allow)
    TextView mTvAllow;

    NikoMediaCallPermissionHelper mPermissionHelper;

    Disposable streamStateDisposable;

    //1s刷新倒计时间
    static final int REFRESH_TIMEOUT_GAP = 1000;
    //接受按钮缩小限制字数
    static final int TEXT_ADJUST_LIMIT = 9;
    //接受按钮再缩小限制字数
    static final int TEXT_ADJUST_BIG_LIMIT = 15;
    //10s自动隐藏弹窗
    static final int AUTO_DISSMISS_TIMEOUT = 10;

    /**
     * Set by sendEvent, so onPause reports a reject only when no outcome was sent yet.
     */
    boolean mHasAction = false;

    /**
     * Seconds shown on the accept button; the runnable decrements it once per tick.
     */
    int mDissmissCountDown = AUTO_DISSMISS_TIMEOUT;
    String mAnchorName;

    OnEventListener mOnEventListener;

    public interface OnEventListener {

        void onAllow();

        void onReject();
    }

    /**
     * Main-looper handler, so the countdown runnable can update the views directly.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    Runnable mRefreshTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // The first tick is posted one second after initView. Ticks at 1 s to 10 s take the
            // count from 10 to 0, and the tick at about 11 s finds 0 and accepts.
            if (mDissmissCountDown > 0) {
                mDissmissCountDown--;
                mTvAllow.setText(mTvInviteInfo.getContext().getString(R.string.niko_cross_room_accept, mDissmissCountDown + ""));
                mHandler.postDelayed(mRefreshTimeRunnable, REFRESH_TIMEOUT_GAP);
            } else {
                //10s后自动隐藏
                AudioRoomEventHelper.onInviteMsgboxDisapperEvent(3);
                // Timeout acceptance still goes through the permission check, like a click on
                // allow.
                sendEvent(EVENT_ALLOW, true);
            }
        }
    };

    public static void showInviteMicDialog(FragmentManager fm, @NonNull String anchorName,
                                           @NonNull OnEventListener listener){
        NikoLivingRoomInviteMicDialog dialog = new NikoLivingRoomInviteMicDialog();
        // Fields are set before show so they are in place when initView runs.
        dialog.mAnchorName = anchorName;
        dialog.mOnEventListener = listener;
        dialog.show(fm, "NikoLivingRoomInviteMicDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Transparent_FullScreen);
        // Created here because sendEvent needs it for every allow outcome.
        mPermissionHelper = new NikoMediaCallPermissionHelper(getActivity(), getFragmentManager());
        listenStreamState();
    }

    private void listenStreamState(){
        streamStateDisposable = MediaSDKWrapper.getInstance().getLivingRoomPlayerState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LivingRoomPlayerStateMgr.State>() {
            @Override
            public void accept(LivingRoomPlayerStateMgr.State state) throws Exception {
                switch (state) {
                    case STOP:
                        // A stopped player closes the dialog without calling the listener, since
                        // sendEvent handles no EVENT_CANCEL case.
                        sendEvent(NikoLivingRoomInviteMicDialog.EVENT_CANCEL, false);
                        break;
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Stream-state errors are only printed; the dialog stays open and keeps counting.
                e.printStackTrace();
            }
        });
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.living_room_dialog_invite_mic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if(window == null){
            return;
        }
        // Fixed size: the width comes from a dimension resource, and the height is 230 dp
        // converted to pixels.
        window.setLayout(getResources().getDimensionPixelOffset(R.dimen.dp295), DimensionUtil.dipToPx(getContext(), 230));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.5f;
        window.setAttributes(attributes);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground without a choice counts as a reject, reported with the same code
        // 1 as the reject button.
        if(!mHasAction){
            AudioRoomEventHelper.onInviteMsgboxDisapperEvent(1);
            sendEvent(EVENT_REJECT, false);
        }

        // The stream-state subscription ends on the first pause, so STOP events are not seen after
        // the dialog resumes.
        if(!streamStateDisposable.isDisposed()){
            streamStateDisposable.dispose();
        }
    }

    private void initView(){
        // Back press and outside touches cannot close it, so closing relies on the buttons, the
        // countdown, a player STOP or a pause.
        setCancelable(false);

        mTvInviteInfo.setText(getInviteSpan(mAnchorName));

        mTvAllow.setText(mTvInviteInfo.getContext()
                .getString(R.string.niko_cross_room_accept, mDissmissCountDown + ""));
        // Starts the countdown; each run posts the next one until the count hits 0.
        mHandler.postDelayed(mRefreshTimeRunnable, REFRESH_TIMEOUT_GAP);

        mTvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioRoomEventHelper.onInviteMsgboxDisapperEvent(1);
                sendEvent(EVENT_REJECT, false);
            }
        });
        mTvAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioRoomEventHelper.onInviteMsgboxDisapperEvent(2);
                sendEvent(EVENT_ALLOW, true);
            }
        });
        // Sizing is decided once from the initial labels; later countdown text changes do not
        // re-run it.
        adjustTextSize(mTvAllow);
        adjustTextSize(mTvReject);
    }

    private void adjustTextSize(TextView textView){
        if(TextUtils.isEmpty(textView.getText())){
            return;
        }
        // For example, a 40 px label of 12 characters drops to 30 px and one of 16 characters to
        // about 26.7 px; labels of 9 characters or fewer keep their size.
        int length = textView.getText().length();
        float textSize = textView.getTextSize();
        if(length > TEXT_ADJUST_BIG_LIMIT){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 2/3);
        }else if(length > TEXT_ADJUST_LIMIT){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 3/4);
        }
    }

    /**
     * Allow with a check requests audio permission and calls onAllow only if granted, otherwise it
     * shows a toast. Allow without a check calls onAllow only when the microphone permission is
     * already held. Reject calls onReject. Whatever the event, and even with no listener, the
     * countdown is removed and the dialog is dismissed right away, before any asynchronous
     * permission result arrives.
     */
    private void sendEvent(@Event int event, boolean needCheckPermission){
        if(mOnEventListener != null){
            switch (event){
                case EVENT_ALLOW:
                    if(needCheckPermission) {
                        mPermissionHelper.checkAudioPermission(isGranted -> {
                            if (isGranted) {
                                mOnEventListener.onAllow();
                            } else {
                                ToastUtil.show(R.string.niko_audio_call_no_permission, Toast.LENGTH_SHORT);
                            }
                        });
                    }else{
                        if(mPermissionHelper.hasMicrophonePermission()){
                            mOnEventListener.onAllow();
                        }
                    }
                    break;
                case EVENT_REJECT:
                    mOnEventListener.onReject();
                    break;
            }
        }

        // Set before dismiss so a later onPause does not report an extra reject.
        mHasAction = true;
        mHandler.removeCallbacks(mRefreshTimeRunnable);
        dismiss();
    }

    private Spannable getInviteSpan(String anchorName){
        Resources resources = mTvInviteInfo.getResources();
        String text = resources.getString(R.string.niko_livingroom_invite_mic_from_anchor, anchorName);
        SpannableString spannableString = new SpannableString(text);
        // Only the first occurrence of the anchor name within the formatted message is colored.
        int index = text.indexOf(anchorName);
        spannableString.setSpan(new ForegroundColorSpan(resources.getColor(R.color.color_ff5364)), index, index + anchorName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


}
