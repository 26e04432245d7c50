/*
 * Builds the intents and fragment transactions that open the chat page, the stranger conversation
 * list and the interaction lists. Session fields travel as Bundle extras under the private key
 * constants, so any page reading them must use the same key strings. An intent started from a
 * Context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, which Android requires when
 * starting an activity from outside an activity task.
 */
package com.dallevex.niko.im.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.duowan.ark.framework.service.ServiceCenter;
import com.dallevex.niko.im.activity.IMMessageListActivity;
import com.dallevex.niko.im.activity.LoginedFragmentActivity;
import com.dallevex.niko.im.fragment.ImStrangerConversationFragment3;
import com.dallevex.niko.im.liveim.LiveImMessageListFragment;
import com.dallevex.niko.im.liveim.NikoLiveImDialogFragment;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.im_base.api.IImModel;

import java.util.List;

/**
 * 进入私信各页面：聊天页（整页或直播间里的半屏弹窗）、陌生人会话列表、互动消息列表
 */
public class RouterHelper {

    /**
     * wrapSessionBundle and wrapUserBundle both write under these keys, so the chat page can be
     * opened either from a stored session or from bare user fields.
     */
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_SESSION_TITLE = "session_title";
    private static final String KEY_SESSION_ICON = "session_icon";
    private static final String KEY_SESSION_TYPE = "session_type";
    private static final String KEY_SESSION_NEW_MSG_COUNT = "session_new_msg_count";
    private static final String KEY_SESSION_LATEST_MSG_ID = "session_latest_msg_id";
    private static final String KEY_SESSION_USER_RELATION = "session_user_relation";
    private static final String KEY_SESSION_USER_LEVEL = "session_user_level";
    private static final String KEY_SESSION_NOTIFY_SWITCH = "session_notify_switch";
    private static final String KEY_SESSION_USER_DRAFT = "session_user_draft";
    private static final String KEY_SESSION_SENT = "session_sent";
    private static final String KEY_SHOWN_IN_DIALOG = "isShownInDialog";

    /**
     * Only static methods; the class is never instantiated.
     */
    private RouterHelper() {
    }

    /**
     * 把会话放进聊天页读取的参数里
     */
    public static Bundle wrapSessionBundle(IImModel.MsgSession session) {
        Bundle bundle = new Bundle();
        // The session must not be null. Every session field is copied, including the draft text
        // and the sent state.
        bundle.putLong(KEY_SESSION_ID, session.getMsgSessionId());
        bundle.putString(KEY_SESSION_TITLE, session.getMsgTitle());
        bundle.putString(KEY_SESSION_ICON, session.getMsgIcon());
        bundle.putInt(KEY_SESSION_TYPE, session.getSessionType());
        bundle.putInt(KEY_SESSION_NEW_MSG_COUNT, session.getNewMsgCount());
        bundle.putLong(KEY_SESSION_LATEST_MSG_ID, session.getLatestMsgId());
        bundle.putInt(KEY_SESSION_USER_RELATION, session.getUserRelation());
        bundle.putInt(KEY_SESSION_USER_LEVEL, session.getLevel());
        bundle.putInt(KEY_SESSION_NOTIFY_SWITCH, session.getNotifySwitch());
        bundle.putString(KEY_SESSION_USER_DRAFT, session.getMsgDraft());
        bundle.putInt(KEY_SESSION_SENT, session.getMsgSent());
        return bundle;
    }

    private static Bundle wrapUserBundle(long uid, String nick, String avatar, int relation, int level) {
        Bundle bundle = new Bundle();
        // The user's uid becomes the session id. The new-message count, latest message id, notify
        // switch, draft and sent keys are left out, so a reader gets whatever default it asks for.
        bundle.putLong(KEY_SESSION_ID, uid);
        bundle.putString(KEY_SESSION_TITLE, nick);
        bundle.putString(KEY_SESSION_ICON, avatar);
        bundle.putInt(KEY_SESSION_TYPE, IImModel.MsgSession.TYPE_NORMAL);
        bundle.putInt(KEY_SESSION_USER_RELATION, relation);
        bundle.putInt(KEY_SESSION_USER_LEVEL, level);
        return bundle;
    }

    private static void startMessageList(Context context, Bundle bundle) {
        Intent intent = new Intent(context, IMMessageListActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            // Without this flag, starting an activity from an application or service context
            // fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startIMMessageList(Context context, IImModel.MsgSession session) {
        startMessageList(context, wrapSessionBundle(session));
    }

    /**
     * 只知道对方 uid 时进入聊天页，其余信息由聊天页自己取
     */
    public static void startIMMessageList(Context context, long sessionId, int relation) {
        // Only the id and the relation are set; there is no session type, title or icon key.
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SESSION_ID, sessionId);
        bundle.putInt(KEY_SESSION_USER_RELATION, relation);
        startMessageList(context, bundle);
    }

    public static void startIMMessageList(AppCompatActivity activity, long uid, String nick, String avatar, int level) {
        // A relation of -1 means unknown: the chat fragment hides its follow button and queries
        // the relation when the relation is below zero. This overload always opens the full page.
        startIMMessageList(activity, uid, nick, avatar, -1, false, level);
    }

    /**
     * isHalfScreen 为 true 时在当前页上以半屏私信弹窗打开聊天，否则整页打开
     */
    public static void startIMMessageList(AppCompatActivity activity, long uid, String nick, String avatar, int relation,
                                          boolean isHalfScreen, int level) {
        if (!isHalfScreen) {
            startIMMessageListOfPage(activity, uid, nick, avatar, relation, level);
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        Bundle bundle = wrapUserBundle(uid, nick, avatar, relation, level);
        // An open dialog is found by its tag and reused. The chat is added to the dialog's child
        // fragment manager instead of stacking a second dialog.
        androidx.fragment.app.Fragment dialog = fm.findFragmentByTag(NikoLiveImDialogFragment.TAG);
        if (dialog == null) {
            // showNow commits at once, so a second call made right after this one finds the dialog
            // by tag and does not create another.
            NikoLiveImDialogFragment.getNikoImDialogInstance(LiveImMessageListFragment.TAG, bundle)
                    .showNow(fm, NikoLiveImDialogFragment.TAG);
        } else {
            NikoLiveImDialogFragment.addMessageFragment(dialog.getChildFragmentManager(), bundle, LiveImMessageListFragment.TAG);
        }
    }

    public static void startIMMessageListOfPage(AppCompatActivity activity, long uid, String nick, String avatar, int relation, int level) {
        startMessageList(activity, wrapUserBundle(uid, nick, avatar, relation, level));
    }

    /**
     * 在直播间的半屏私信弹窗里打开聊天
     */
    public static void addIMMessageListOfLive(FragmentManager fm, long uid, String nick, String avatar, int relation, int level) {
        // The caller passes the fragment manager that holds the message fragments, just as the
        // half-screen path passes the dialog's child manager.
        NikoLiveImDialogFragment.addMessageFragment(fm, wrapUserBundle(uid, nick, avatar, relation, level), LiveImMessageListFragment.TAG);
    }

    /**
     * 陌生人会话列表
     */
    public static void strangerConversation(Context context, boolean isShownInDialog) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOWN_IN_DIALOG, isShownInDialog);
        // createIntent stores the fragment's class name next to the isShownInDialog flag, which
        // travels as an ordinary extra.
        Intent intent = LoginedFragmentActivity.createIntent(context, IMSingleFragmentActivity.class,
                ImStrangerConversationFragment3.class, args);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开互动消息列表（谁看过我、关注我、赞我、评论我）
     */
    public static void startCommunityList(Context context, Class<? extends Activity> activityClass, IImModel.MsgSession session) {
        Intent intent = new Intent(context, activityClass);
        // The whole session goes in as extras, so the list page receives the same fields the chat
        // page does.
        intent.putExtras(wrapSessionBundle(session));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 只知道类型时，先从本地互动会话里找出该类型的会话；找不到时以空会话打开
     */
    public static void startCommunityList(final Context context, final Class<? extends Activity> activityClass, final int sessionType) {
        // The response code is not checked. On a failed query with no data, the page still opens,
        // with a new session that has only its type set.
        ServiceCenter.getService(IImComponent.class).getCommunitySession(0, new IImModel.MsgCallBack<List<IImModel.MsgSession>>() {
            @Override
            protected void callBack(int responseCode, List<IImModel.MsgSession> responseData) {
                IImModel.MsgSession found = null;
                if (responseData != null) {
                    // The first non-null session of the wanted type is used. For example, when
                    // looking for the like-me type in [seen-me, like-me], the second entry is
                    // chosen.
                    for (IImModel.MsgSession session : responseData) {
                        if (session != null && session.getSessionType() == sessionType) {
                            found = session;
                            break;
                        }
                    }
                }
                if (found == null) {
                    found = new IImModel.MsgSession();
                    found.setSessionType(sessionType);
                }
                // The start happens inside the callback, so it happens only when the session query
                // answers, with the context captured at call time.
                startCommunityList(context, activityClass, found);
            }
        });
    }
}
