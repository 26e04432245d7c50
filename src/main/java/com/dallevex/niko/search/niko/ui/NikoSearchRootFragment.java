/*
 * Runs a search screen made of a text input and a container that shows one child page at a time:
 * main, content, anchor list or room list. Every page change goes through showFragment, which
 * creates the tagged child on first use via genFragment and addFragment, then switchFragment shows
 * it and hides every other child. searchAction passes the typed keyword to NikoSearchManager. The
 * manager's keyword stream and its preset word push text back into the input and open the content
 * page. EventBus events from child pages switch between result lists, or open a live room or a
 * user homepage.
 */
package com.dallevex.niko.search.niko.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.search.niko.event.NikoSearchAnchorClickEvent;
import com.dallevex.niko.search.niko.event.NikoSearchEvent;
import com.dallevex.niko.search.niko.event.NikoSearchRoomClickEvent;
import com.dallevex.niko.search.niko.manager.NikoSearchManager;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoSearchRootFragment extends BaseFragment {

    private static final String TAG = "NikoSearchRootFragment";

    /**
     * The bound view fields are set by NikoSearchRootFragment_ViewBinding and reset to null by its
     * unbind.
     */
    @BindView(R.id.et_input)
    EditText mEditInput;
    @BindView(R.id.iv_clear_text)
    ImageView mBtnClearText;
    @BindView(R.id.frame_layout_content)
    FrameLayout mFrameLayoutContent;
    /**
     * True only while the keyword subscription is being set up, so a keyword the stream delivers
     * during subscribe() is ignored; it is set to false right after.
     */
    Boolean mFirst = true;
    /**
     * Updated by the input's focus listener; a tap on the content area hides the keyboard only
     * while this is true.
     */
    boolean mHasFocus;

    /**
     * Creates the fragment with an empty argument bundle; this class reads no arguments from it.
     */
    public static NikoSearchRootFragment newInstance() {
        NikoSearchRootFragment fragment = new NikoSearchRootFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return mFrameLayoutContent;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_search_root_layout;
    }

    /**
     * On reconnect, submits the current input as a search again with the keyboard shown; with
     * blank input only the keyboard is raised.
     */
    @Override
    protected void onNetworkConnected(int netWorkType) {
        searchAction(true);
    }

    @Override
    protected void initViewsAndEvents() {
        // The main page is shown first so the container has a visible page before any keyword
        // arrives.
        showFragment("NikoSearchMainFragment");

        // Until DESTROY, each keyword from the manager is copied into the input and the cursor is
        // moved to its end. The copy happens only when the text differs, so an equal keyword does
        // not fire the text watcher or move the cursor. Then the keyboard is hidden and the
        // content page is shown.
        addDisposable(NikoSearchManager.getInstance().getKeyWord()
                .compose(rxFragmentLifeManager.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<String>() {
                    @Override
                        public void accept(String text) {
                            // Emissions that arrive while the fragment is detached are dropped,
                            // since the child fragment manager and views are not usable then.
                            if (!isAdded()) {
                                return;
                            }
                            if (mFirst) {
                                return;
                            }
                            if (!mEditInput.getText().toString().equals(text)) {
                                mEditInput.setText(text);
                                if (text != null) {
                                    mEditInput.setSelection(text.length());
                                }
                            }
                            showSoftKeyBoard(mEditInput, false);
                            showFragment(NikoSearchContentFragment.TAG);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            KLog.error(TAG, throwable);
                        }
                    }));
        mFirst = false;

        // The clear button ends up visible only when the text has a non-whitespace character. It
        // is hidden before every change, shown when the trimmed text is non-empty, and hidden when
        // the text is empty. For example, typing one space leaves it hidden, while typing "a"
        // shows it.
        mEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mBtnClearText.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(mEditInput.getText().toString().trim())) {
                    mBtnClearText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    mBtnClearText.setVisibility(View.INVISIBLE);
                }
            }
        });

        mEditInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-blank text starts a search; every path returns
                // false, so the event is never consumed here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mEditInput.getText().toString().trim())) {
                        return false;
                    } else {
                        searchAction(false);
                    }
                }
                return false;
            }
        });

        mEditInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mHasFocus = hasFocus;
            }
        });

        // The preset word is read once at setup and is not compared with the current text, unlike
        // keywords from the stream.
        String service = NikoSearchManager.getInstance().getPreWord();
        if (!TextUtils.isEmpty(service)) {
            // 预设关键词：填入输入框，隐藏键盘，直接显示搜索内容页
            mEditInput.setText(service);
            mEditInput.setSelection(service.length());
            showSoftKeyBoard(mEditInput, false);
            showFragment(NikoSearchContentFragment.TAG);
        }

    }

    /**
     * Only the anchor list and room list tags switch pages; any other data string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoSearchEvent event) {
        if (null != event) {
            String type = event.getData();
            if (type.equals(NikoSearchAnchorFragment.TAG) || type.equals("NikoSearchRoomFragment")) {
                showFragment(type);
            }
        }
    }

    /**
     * An anchor with iStatus above zero is treated as live and opens its room, using lId as the
     * room id and lUid as the uid; otherwise the user's homepage opens. iStatus 2 maps to
     * isPortrait 1 and any other value to 0. Each branch logs a different tracker result. Events
     * that arrive without a context are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoSearchAnchorClickEvent event){
        if(event != null && getContext() != null){
            if(event.getAnchorData().iStatus>0){
                int isPortrait = event.getAnchorData().getIStatus() == 2 ? 1 : 0;//是否为横竖屏
                jumpLivingRoom(getContext(), event.getAnchorData().lId, event.getAnchorData().lUid, "search_streamer",isPortrait);
                NikoTrackerManager.getInstance().onEvent(EventEnum.SEARCH_RESULT_STREAMER,"result","enter_liveroom");

            }else{
                NikoPersonalHomepageActivity.launch(getContext(), event.getAnchorData().lUid, "search_result");
                NikoTrackerManager.getInstance().onEvent(EventEnum.SEARCH_RESULT_STREAMER,"result","userdetails");
            }
        }
    }

    /**
     * A room result always opens the live room, using lRoomId and lAnchorUid, with the same
     * iStatus-to-isPortrait mapping as anchors.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoSearchRoomClickEvent event){
        if(event != null && getContext() != null){
            int isPortrait = event.getRoomData().getIStatus() == 2 ? 1 : 0;//是否为横竖屏
            jumpLivingRoom(getContext(), event.getRoomData().lRoomId, event.getRoomData().lAnchorUid, "search_streamer",isPortrait);
        }
    }

    /**
     * Adds the tagged child only if the child manager does not hold it yet, then makes it the only
     * visible child.
     */
    private void showFragment(String fragment) {
        Fragment mFragment = getChildFragmentManager().findFragmentByTag(fragment);
        if (mFragment == null) {
            addFragment(fragment);
        }
        switchFragment(fragment);
    }

    /**
     * Clear empties the input, returns to the main page and raises the keyboard. A tap on the
     * content area only dismisses the keyboard. Cancel hides the keyboard and goes back one level
     * through backAction.
     */
    @OnClick({R.id.iv_clear_text, R.id.frame_layout_content, R.id.search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_clear_text:
                mEditInput.setText("");
                showFragment("NikoSearchMainFragment");
                showSoftKeyBoard(mEditInput, true);
                break;
            case R.id.frame_layout_content:
                if (mHasFocus) {
                    showSoftKeyBoard(mEditInput, false);
                }
                break;
            case R.id.search_cancel:
                showSoftKeyBoard(mEditInput, false);
                backAction();
                break;
            default:
                break;
        }

    }

    /**
     * calledFromNetWork also sets the keyboard: true shows it, false hides it. Blank text stops
     * here. Otherwise action 0 and the trimmed keyword go to the manager, and this method switches
     * no page itself.
     */
    private void searchAction(boolean calledFromNetWork) {
        showSoftKeyBoard(mEditInput, calledFromNetWork);
        String keyWord = mEditInput.getText().toString().trim();
        if (keyWord.equals("")) {
            return;
        }
        NikoSearchManager.getInstance().setAction(0);
        NikoSearchManager.getInstance().setKeyWord(keyWord);

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * From a visible main or content page, cancel closes the activity. From any other state, such
     * as an anchor or room list, it returns to the content page.
     */
    private void backAction() {
        Fragment mainFragment = getFragmentByTag("NikoSearchMainFragment");
        if (mainFragment != null && mainFragment.isVisible()) {
            getActivity().finish();
        } else {
            Fragment contentFragment = getFragmentByTag(NikoSearchContentFragment.TAG);
            if (contentFragment != null && contentFragment.isVisible()) {
                getActivity().finish();
            } else {
                showFragment(NikoSearchContentFragment.TAG);
            }
        }


    }

    private Fragment getFragmentByTag(String tag) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        return fragment;
    }

    /**
     * Builds the child for the tag and registers it under that same tag.
     */
    private void addFragment(String tag) {
        Fragment fragment = genFragment(tag);
        addFragment(fragment, tag);
    }

    /**
     * The tag is checked again before adding, so repeated calls never create a second child with
     * the same tag. The add goes on the back stack and is committed allowing state loss. Any
     * exception is logged rather than thrown.
     */
    private void addFragment(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment mainFragment = fragmentManager.findFragmentByTag(tag);
            if (mainFragment == null) {
                fragmentManager.beginTransaction()
                        .add(R.id.frame_layout_content, fragment, tag)
                        .addToBackStack(tag)
                        .commitAllowingStateLoss();

            }
        } catch (Exception e) {
            LogManager.e(TAG, "add fragment failure -> %s", tag);
        }
    }

    /**
     * Walks every child of the child manager in one transaction, committed synchronously. Children
     * whose tag equals the given tag are shown and all others are hidden.
     */
    private void switchFragment(String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            if (fragments.get(i).getTag().equals(tag)) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Maps a tag to a new page instance. An unrecognized tag yields a main page, which addFragment
     * still registers under the unrecognized tag.
     */
    private Fragment genFragment(String tag) {
        if (tag.equals("NikoSearchMainFragment")) {
            return NikoSearchMainFragment.newInstance();
        } else if (tag.equals(NikoSearchContentFragment.TAG)) {
            return NikoSearchContentFragment.newInstance();
        } else if (tag.equals(NikoSearchAnchorFragment.TAG)) {
            return NikoSearchAnchorFragment.newInstance();
        } else if (tag.equals("NikoSearchRoomFragment")) {
            return NikoSearchRoomFragment.newInstance();
        } else {
            return NikoSearchMainFragment.newInstance();
        }

    }

    /**
     * Uses the application context to get the input method service. Hiding needs the input's
     * window token. Showing first requests focus, because the input method shows only for the
     * focused view.
     */
    private void showSoftKeyBoard(EditText editInput, boolean show) {
        if (editInput == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) (NiMoApplication.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        if (!show) {
            imm.hideSoftInputFromWindow(editInput.getWindowToken(), 0); //隐藏键盘
        } else {
            editInput.requestFocus();
            imm.showSoftInput(editInput, 0); //显示键盘
        }
    }

    /**
     * Opens the live room through OpenLivingRoomUtil with the host activity, the room id, the uid
     * and the source label.
     */
    private void jumpLivingRoom(Context context, long roomId, long uid, String from, int isPortrait) {
        OpenLivingRoomUtil.gotoLivingRoom(getActivity(), roomId, uid, null, null, from, false, null, 0);
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }
}
