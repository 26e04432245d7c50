/*
 * launch and createIntent pack the peer, ids, call mode and channel into intent extras. On first
 * creation, onCreate reads them back, sets the shared NikoMediaCallMgr's inviter flag and the
 * peer, and puts an audio or video fragment into a container built in code. The same manager is
 * destroyed when the activity really finishes.
 */
package com.dallevex.niko.multimedia_chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.duowan.Show.PvpUser;
import com.dallevex.niko.multimedia_chat.fragment.NikoAudioCallFragment;
import com.dallevex.niko.multimedia_chat.fragment.NikoVideoCallFragment;
import com.dallevex.niko.multimedia_chat.manager.NikoMediaCallMgr;
import com.dallevex.niko.multimedia_chat.manager.base.impl.NikoCallInviterMgr;

import huya.com.libcommon.udb.UserMgr;

/**
 * 语音或视频通话页。user 为对方；udbId、userId 是被叫的 id：与自己的相同时自己是被叫，否则自己是主叫并向其发出邀请。
 * channelId 是收到的邀请的频道，主叫时为 0
 */
public class NikoMediaCallActivity extends AppCompatActivity {

    /**
     * Keys shared by createIntent and onCreate; they must match on both sides.
     */
    private static final String KEY_CALL_USER = "call_user";
    private static final String KEY_UDB_ID = "udb_user_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_IS_AUDIO = "is_audio";
    private static final String KEY_CHANNEL_ID = "channel_id";

    public static void launch(Context context, PvpUser user, long udbId, long userId, boolean isAudio, long channelId) {
        context.startActivity(createIntent(context, NikoMediaCallActivity.class, user, udbId, userId, isAudio, channelId));
    }

    /**
     * Package-private and taking the activity class, so the invite screen can start itself with
     * the same extras.
     */
    static Intent createIntent(Context context, Class<? extends Activity> activityClass, PvpUser user, long udbId, long userId,
                               boolean isAudio, long channelId) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(KEY_CALL_USER, user);
        intent.putExtra(KEY_UDB_ID, udbId);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_IS_AUDIO, isAudio);
        intent.putExtra(KEY_CHANNEL_ID, channelId);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The layout is built in code, so the container gets a generated id for the fragment
        // transaction to target.
        container.setId(View.generateViewId());
        setContentView(container);
        // When restoring, the fragment manager brings back the fragment itself; running this again
        // would reset the manager's inviter flag and peer and add a second fragment.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            PvpUser user = (PvpUser) intent.getSerializableExtra(KEY_CALL_USER);
            long udbId = intent.getLongExtra(KEY_UDB_ID, 0);
            long userId = intent.getLongExtra(KEY_USER_ID, 0);
            long channelId = intent.getLongExtra(KEY_CHANNEL_ID, 0);
            // The invite screen passes the user's own udb id, so the ids are equal and the flag is
            // false; an outgoing call passes the peer's id, so it is true.
            NikoMediaCallMgr.getInstance().setIsInviter(udbId != UserMgr.getInstance().getUserUdbId());
            NikoCallInviterMgr.setPeer(user);
            // If the mode extra is missing, the call defaults to audio.
            Fragment fragment = intent.getBooleanExtra(KEY_IS_AUDIO, true)
                    ? NikoAudioCallFragment.newInstance(user, udbId, userId, channelId)
                    : NikoVideoCallFragment.newInstance(user, udbId, userId, channelId);
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), fragment)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the activity is destroyed only to be recreated, so the call
        // manager is torn down only on a real exit.
        if (isFinishing()) {
            NikoMediaCallMgr.getInstance().destroy();
        }
    }
}
