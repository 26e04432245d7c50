/*
 * Shows a bottom-anchored dialog where the streamer picks one live-stream tag from a flow-wrapped
 * list, and hands the choice back through a view model it shares with its parent fragment. The
 * view model's list LiveData drives the screen: a non-null list fills the adapter, a null value
 * starts a fetch with a loading view, and the error LiveData swaps in a network-error panel whose
 * retry button fetches again. The adapter reports clicked and default selections through two
 * subjects. Both update the description text and the pending selection. Pressing OK writes that
 * selection into the view model and dismisses.
 */
package com.dallevex.niko.broadcast.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.Show.StartLiveTagListRsp;
import com.duowan.Show.StartLiveTagRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.activity.adapter.NikoStartLiveTagAdapter;
import com.dallevex.niko.broadcast.activity.viewmodels.NikoStartLiveTagViewModel;
import com.dallevex.niko.broadcast.presenter.NikoStartLiveTagPresenter;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.activity.label.FlowLayoutManager;
import com.dallevex.niko.usersystem.activity.label.UserLabelItemDecoration;

import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.widget.MaxHeightRecyclerView;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NikoStartLiveTagDialog extends NikoBaseDialogFragment{
    public static final String KEY_TAG_SELECTED_IDS = "key_tag_selected_ids";
    /**
     * Bundle key for the int id of the tag to preselect; onCreate reads it and initView passes it
     * to the adapter.
     */
    public static final String KEY_TAG_SELECTED_ID = "key_tag_selected_id";
    public static final String KEY_TAG_LIST ="key_tag_list";
    private static final String TAG = "NikoStartLiveTagDialog";

    @BindView(R.id.rev_tag_flow)
    MaxHeightRecyclerView mRevTagFlow;
    @BindView(R.id.tv_tag_desc)
    TextView mTvTagDesc;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.fl_content_panel)
    FrameLayout mContentPanel;
    @BindView(R.id.cl_container)
    ConstraintLayout mClContainer;


    private FlowLayoutManager mFlowLayoutManager;
    private NikoStartLiveTagAdapter mStartLiveTagAdapter;
    /**
     * Replaced by the list of each non-null response from the view model, then handed to the
     * adapter.
     */
    private List<StartLiveTagRsp> mLiveTagList = new ArrayList<>();
    /**
     * Latest tag emitted by the adapter, by click or as default; null until the adapter emits one,
     * and that value is what OK publishes.
     */
    private StartLiveTagRsp mSelectedStartLiveTagRsp;
    /**
     * Preselected tag id from the arguments; getInt yields 0 when the key is absent.
     */
    private int mSelectedId;
    private NikoStartLiveTagViewModel mNikoStartLiveTagViewModel;
    /**
     * False until this dialog triggers a fetch, then stays true; passed to the adapter with each
     * list, so a list already cached in the view model arrives with false.
     */
    private boolean isLoadDataRemote;

    public static  NikoStartLiveTagDialog newInstance(Bundle bundle){
        NikoStartLiveTagDialog nikoStartLiveTagDialog = new NikoStartLiveTagDialog();
        nikoStartLiveTagDialog.setArguments(bundle);
        return nikoStartLiveTagDialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate and not in onStart.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom_TransparentBg);
        if(getArguments() != null){
            mSelectedId = getArguments().getInt(KEY_TAG_SELECTED_ID);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window can be null, and then the bottom placement below is skipped.
        if (getDialog().getWindow() == null) return;
        // Pins the window to the bottom edge, full width and as tall as its content; this runs in
        // onStart, once the dialog exists.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(p);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.niko_dialog_start_live_tag,container,false);
        // Fills the @BindView fields through NikoStartLiveTagDialog_ViewBinding; initView depends
        // on them, so binding has to happen first.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {
        // Loading and error views are placed in mContentPanel; the retry click repeats the same
        // fetch path as a null list.
        return new NikoStateViewHelper.Builder(getContext()).setContentObject(mContentPanel)
                .setIsShowRetryButton(true)
                .setNetWorkErrorView(R.layout.niko_live_tag_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.niko_live_tag_loading_layout, R.id.loading_text)
                .setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading("");
                        isLoadDataRemote = true;
                        mNikoStartLiveTagViewModel.getLiveTagList();
                    }
                })
                .build();
    }

    private void initView() {

        // The anonymous subclass only calls super, so layout is plain FlowLayoutManager wrapping.
        mFlowLayoutManager = new FlowLayoutManager(){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        mRevTagFlow.addItemDecoration(new UserLabelItemDecoration());
        mRevTagFlow.setLayoutManager(mFlowLayoutManager);
        mStartLiveTagAdapter = new NikoStartLiveTagAdapter(getActivity(),mSelectedId);
        mRevTagFlow.setAdapter(mStartLiveTagAdapter);
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pending selection goes to the shared view model for observers outside the
                // dialog; dismissAllowingStateLoss avoids the state-loss exception if the host
                // state is already saved.
                mNikoStartLiveTagViewModel.getSelectedLiveTag().setValue(mSelectedStartLiveTagRsp);
                dismissAllowingStateLoss();
            }
        });

        // The view model must exist before the subscriptions below, because the default-selection
        // handler writes into it.
        initViewModel();

        observeTagUpdate();
    }

    private void observeTagUpdate() {
        // Handed to addDisposable from the base dialog so the subscription is tracked rather than
        // leaked; errors are only logged.
        addDisposable(mStartLiveTagAdapter.getClickSelectedTagSubject().subscribe(new Consumer<StartLiveTagRsp>() {
            @Override
            public void accept(StartLiveTagRsp startLiveTagRsp) throws Exception {
                updateTagData(startLiveTagRsp);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG,throwable);
            }
        }));

        // A default selection also updates the view model's default-tag LiveData, unlike a click,
        // which only changes the pending selection.
        addDisposable(mStartLiveTagAdapter.getDefaultSelectedTagSubject().subscribe(new Consumer<StartLiveTagRsp>() {
            @Override
            public void accept(StartLiveTagRsp startLiveTagRsp) throws Exception {
                updateTagData(startLiveTagRsp);
                mNikoStartLiveTagViewModel.getDefaultLiveTag().setValue(startLiveTagRsp);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG,throwable);
            }
        }));

    }
    private void initViewModel() {
        if(getParentFragment()==null){
            return;
        }
        // Scoped to the parent fragment, so the dialog and its parent share one instance, and a
        // loaded list outlives the dialog.
        mNikoStartLiveTagViewModel = ViewModelProviders.of(getParentFragment()).get(NikoStartLiveTagViewModel.class);
        // Bound to the dialog's lifecycle, so an already-set value is delivered on start and a
        // cached list shows without a new request.
        mNikoStartLiveTagViewModel.getLiveTagListSuccess().observe(this, new Observer<StartLiveTagListRsp>() {
            @Override
            public void onChanged(StartLiveTagListRsp tagListRsp) {
                // A null value means no list is held yet, so the else branch starts a fetch
                // instead of rendering.
                if(tagListRsp != null){
                    hideLoading();
                    updateUI(false);
                    mLiveTagList = tagListRsp.mTagList;
                    mStartLiveTagAdapter.setData(mLiveTagList,isLoadDataRemote);
                }else{
                    showLoading("");
                    isLoadDataRemote = true;
                    mNikoStartLiveTagViewModel.getLiveTagList();
                }
            }
        });
        // Any fetch failure ends loading and shows the error panel; the retry listener above
        // recovers from it.
        mNikoStartLiveTagViewModel.getLiveTagListError().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                hideLoading();
                updateUI(true);
                showNetError();
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return mContentPanel;
    }

    @Override
    protected NikoStartLiveTagPresenter createPresenter() {
        return new NikoStartLiveTagPresenter();
    }

    /**
     * The two panels are mutually exclusive: true shows mContentPanel (error/loading host) and
     * hides the list container; false does the reverse.
     */
    private void updateUI(boolean isError){
        mContentPanel.setVisibility(isError ? View.VISIBLE : View.GONE);
        mClContainer.setVisibility(isError ? View.GONE : View.VISIBLE);
    }
    /**
     * The description comes from the tag's sDescLang via the language manager; if tLiveRoomTag is
     * null or the lookup gives empty text, the niko_select_live_tag string is shown.
     */
    private void updateTagData(StartLiveTagRsp startLiveTagRsp){
        mSelectedStartLiveTagRsp = startLiveTagRsp;
        CharSequence sLable = "";
        if(mSelectedStartLiveTagRsp.tLiveRoomTag != null){
            sLable = UserRegionLanguageMgr.getLangValueByLcId(startLiveTagRsp.tLiveRoomTag.sDescLang);
        }
        mTvTagDesc.setText(TextUtils.isEmpty(sLable) ? getResources().getText(R.string.niko_select_live_tag) : sLable);
    }
}
