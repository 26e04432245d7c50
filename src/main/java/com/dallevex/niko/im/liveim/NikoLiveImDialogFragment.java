/*
 * Hosts the live-room IM pages inside a bottom dialog. It picks the first page from an action
 * string that the factory stores in the arguments under TAG. onCreateView inflates the layout,
 * makes the blank area dismiss the dialog, sets up the window and back-key handling, then adds
 * that page to the child fragment manager. Back presses and close events go through onBackPress,
 * which pops the child back stack or closes the dialog. From onViewCreated until onDestroyView the
 * dialog listens on the event bus. Immersive events switch the status bar mode, and leaving
 * immersion restores the UI flags that initWindow recorded.
 */
package com.dallevex.niko.im.liveim;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.ui.utils.UIUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.im.fragment.NikoImContactsListFragment;
import com.dallevex.niko.im.liveim.dialog.NikoImBaseDialogFragment;
import com.dallevex.niko.im_base.events.CloseImDialogEvent;
import com.dallevex.niko.im_base.events.ImmersiveEvent;

import huya.com.libcommon.utils.StatusBarUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间底部弹框
 */

public class NikoLiveImDialogFragment extends NikoImBaseDialogFragment {

    /**
     * Used both as the log tag and as the argument key that holds the action string.
     */
    public static final String TAG = "NikoLiveImDialogFragment";

    /**
     * Black filler view, sized to the status bar, added to the decor view on API 19–20 while
     * immersive mode is on; it is created once and reused.
     */
    private View statusBarView;

    /**
     * System UI flags of the decor view recorded by initWindow; on API 21+ they are put back when
     * immersion is switched off.
     */
    private int mUiVisibility;

    /**
     * A null args creates a fresh Bundle; otherwise the caller's bundle gets the action added and
     * becomes the arguments, so the child page later receives the same bundle.
     */
    public static NikoLiveImDialogFragment getNikoImDialogInstance(String action, Bundle args) {
        NikoLiveImDialogFragment fragment = new NikoLiveImDialogFragment();

        if (args == null) {
            args = new Bundle();
        }

        args.putString(TAG, action);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the unregister in onDestroyView, so bus events are handled only while the
        // view exists.
        EventBusManager.register(this);

    }

    @Override
    public void onDestroyView() {
        EventBusManager.unregister(this);
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.niko_im_halt_screen_dialog, container, false);

        initView(view);

        initWindow();

        createImPageByAction();

        return view;
    }

    /**
     * 根据action展示IM界面
     */
    private void createImPageByAction() {
        // A missing or empty action closes the dialog before any page is added.
        if (getArguments() == null || TextUtils.isEmpty(getArguments().getString(TAG))) {
            dismiss();
            KLog.debug(TAG, "arguments is null or empty");
            return;
        }

        String action = getArguments().getString(TAG);

        // Each known action adds one page tagged with the action string; the message list goes
        // through addMessageFragment so an existing page can be reused, and an unknown action adds
        // nothing.
        switch (action) {
            case "LiveImConversationFragment":
                addFragment(getChildFragmentManager(), LiveImConversationFragment3.newInstance(getContext(), getArguments()), action);
                break;
            case "LiveImMessageListFragment":
                addMessageFragment(getChildFragmentManager(), getArguments(), action);
                break;
            case "LiveImStrangerConversationFragment":
                addFragment(getChildFragmentManager(), LiveImStrangerConversationFragment3.newInstance(getContext(), getArguments()), action);
                break;
            default:
                ArkUtils.crashIfDebug(TAG, "action is not definition");
                break;
        }
    }

    /**
     * The same string serves as fragment tag and back stack entry name; onBackPress depends on
     * this to find the top page from the top entry's name.
     */
    public static void addFragment(FragmentManager fm, Fragment fragment, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_container, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same pairing as addFragment, but the page goes into the top container instead of the main
     * one.
     */
    public static void addTopFragment(FragmentManager fm, Fragment fragment, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.im_top_container, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    public static void addMessageFragment(FragmentManager fm, Bundle bundle, String tag) {
        //判断是否已有LiveImMessageListFragment，如果是同一个联系人的话直接导航过去即可，不同的联系人的话，则需要
        //移除并且从头进入一次
        Fragment f = fm.findFragmentByTag(tag);
        if (f instanceof LiveImMessageListFragment) {
            LiveImMessageListFragment fragment = (LiveImMessageListFragment) f;

            // Example: an existing page with session 42 and a bundle with 42 pops only the entries
            // above it, so it becomes visible again; a bundle with 7 pops that page and everything
            // above it, then a new page is added. A missing key reads as 0.
            long sessionId = bundle.getLong("session_id");
            if (fragment.getMsgSessionId() == sessionId) {
                //该 fragment已经在返回栈中
                fm.popBackStack(tag, 0);
                KLog.debug(TAG, "add Message fragment is exist");
                return;
            } else {
                //将该fragment及其以上的fragment移出
                fm.popBackStack(tag, fm.POP_BACK_STACK_INCLUSIVE);
            }
        }
        addFragment(fm, LiveImMessageListFragment.newInstance(bundle), tag);
    }

    /**
     * init UI
     *
     * @param view
     */
    private void initView(View view) {
        // Tapping the blank area closes the whole dialog, child pages included.
        view.findViewById(R.id.line_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NikoLiveImDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        try {
            // Clears every child back stack entry before the dialog closes; failures are only
            // logged, so super.dismiss still runs.
            getChildFragmentManager().popBackStack((String) null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            KLog.error(TAG, e);
        }
        super.dismiss();
    }


    private void initWindow() {
        // Without a dialog window, neither the back-key listener nor mUiVisibility is set.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        //避免输入法键盘挡住dialog
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                KLog.info(TAG, "KEYCODE_BACK  keyEvent RepeatCount =%s keyEvent.action =%s", event.getRepeatCount(), event.getAction());

                // Both the down and the up event of Back are consumed so the dialog's default back
                // handling never runs, but onBackPress runs only on the up event, once per press.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP ) {
                        onBackPress();
                    }
                    return true;
                }
                return false;
            }
        });

        // Recorded before any immersive change, so it holds the flags that the restore branch of
        // onImmersiveEvent puts back.
        mUiVisibility = getDialog().getWindow().getDecorView().getSystemUiVisibility();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseImDialogEvent event) {
        // A close request tagged with the contacts list tag only steps back one page; any other
        // tag closes the whole dialog.
        if (NikoImContactsListFragment.TAG.equals(event.getFragmentTag())) {
            onBackPress();
        } else {
            dismiss();
        }
    }

    /**
     * 处理返回键事件
     *
     * @return true
     */
    public boolean onBackPress() {
        FragmentManager fragmentManager = getChildFragmentManager();

        int backStackEntryCount = fragmentManager.getBackStackEntryCount();

        // An empty child back stack means no page is showing, so the dialog closes.
        if (backStackEntryCount == 0) {
            dismiss();
            return true;
        }

        fragmentManager.getBackStackEntryAt(backStackEntryCount - 1);

        Fragment f = fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName());

        // The message list page can consume Back itself; when it returns true, nothing is popped.
        if (f instanceof LiveImMessageListFragment) {
            if (((LiveImMessageListFragment) f).onBackPress()) {
                return true;
            }
        }

        // Leaving the image picker or photo page first turns immersive mode off, so the status bar
        // is back before the page is removed.
        if (f instanceof LiveImImagePickerFragment) {
            onImmersiveEvent(new ImmersiveEvent(false));
        }

        if (f instanceof LiveImPhotoFragment) {
            onImmersiveEvent(new ImmersiveEvent(false));
        }

        //返回栈中多于一个页面时出栈，否则关闭弹框
        if (backStackEntryCount > 1) {
            fragmentManager.popBackStackImmediate();
        } else {
            dismiss();
        }

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImmersiveEvent(ImmersiveEvent immersiveEvent) {
        if (immersiveEvent.isImmersive) {
            // API 21+ lays the content out behind the status bar with sticky immersion; on 19–20
            // the status bar is made translucent and the black filler is added. Below 19 nothing
            // changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //21及以上,布局延伸到状态栏
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //19,20
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                if (statusBarView == null) {
                    statusBarView = new View(getContext());
                }
                // The parent check keeps repeated immersive events from adding the filler view
                // twice.
                if (statusBarView != null && statusBarView.getParent() == null) {
                    ViewGroup mContentView = (ViewGroup) getDialog().getWindow().getDecorView();
                    statusBarView.setBackgroundColor(Color.BLACK);

                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(getContext()));
                    mContentView.addView(statusBarView, lp);
                }
            }
        } else {
            // Reverses the immersive branch for the same API level: it restores the saved flags,
            // or on 19–20 clears translucency and detaches the filler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21及以上,恢复原来的设置
                getDialog().getWindow().getDecorView().setSystemUiVisibility(mUiVisibility);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //19,20
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                UIUtils.removeFormParent(statusBarView);
            }
        }
    }
}
