/*
 * Shows location search results for a keyword and returns the chosen place to the host activity.
 * The host supplies the current text through setEditTextListener, and loadData passes it to the
 * presenter, which answers through setupList or onLoadFailed. setupList ignores answers for a
 * keyword that no longer matches the text box. When a previously chosen place was given to
 * newInstance, setupList pins it to the top. A tap sets RESULT_OK with the tapped SearchNearbyInfo
 * and finishes the activity.
 */
package com.dallevex.niko.dynamic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.Show.SearchNearbyInfo;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.dynamic.adapter.DynamicLocationAdapter;
import com.dallevex.niko.dynamic.presenter.NikoDynamicLocationPresenter;
import com.dallevex.niko.dynamic.view.IDynamicLocationView;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;

import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.view.ui.BaseFragment;

import java.util.ArrayList;

/**
 * 动态地址搜索
 */
public class NikoDynamicLocationFragment extends BaseFragment<IDynamicLocationView, NikoDynamicLocationPresenter> implements IDynamicLocationView {

    @BindView(R.id.rcv_view_list)
    RecyclerView mRcvView;
    @BindView(R.id.fl_tips_container)
    FrameLayout mCotainerView;

    private EditTextListener mEditTextListener;
    private DynamicLocationAdapter mAdapter;

    /**
     * Bundle key for the previously chosen place; newInstance writes it and initViewsAndEvents
     * reads it.
     */
    private static final String KEYWORD = "keyword";

    /**
     * Previously chosen place, or null when none was passed; when set it is pinned first in every
     * list, and the adapter is told to show its marker.
     */
    private SearchNearbyInfo mSearchNearbyInfo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_dynamic_location;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading, empty and error views are placed in the tips container, not over the list.
        return mCotainerView;
    }

    public static NikoDynamicLocationFragment newInstance( SearchNearbyInfo searchNearbyInfo ) {
        NikoDynamicLocationFragment pFragment = new NikoDynamicLocationFragment();
        // With a null place no arguments are set, so getArguments() is null later and
        // mSearchNearbyInfo stays null.
        if( searchNearbyInfo != null ){
            Bundle bundle = new Bundle();
            bundle.putSerializable( KEYWORD, searchNearbyInfo );
            pFragment.setArguments(bundle);
        }
        return pFragment;
    }

    /**
     * Must be set before any search: loadData does nothing without it, and setupList reads it with
     * no null check.
     */
    public void setEditTextListener(EditTextListener pEditTextListener) {
        mEditTextListener = pEditTextListener;
    }

    @Override
    protected boolean isShowRetryButton() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        if( getArguments() != null ){
            mSearchNearbyInfo = (SearchNearbyInfo)getArguments().getSerializable( KEYWORD );
        }

        initRcvView();
    }

    @Override
    public NikoDynamicLocationPresenter createPresenter() {
        return new NikoDynamicLocationPresenter();
    }


    private void initRcvView() {
        mAdapter = new DynamicLocationAdapter();
        mRcvView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });
        mRcvView.setAdapter(mAdapter);
        // 监听列表的点击事件
        mAdapter.setItemClickListener(new BaseRcvAdapter.OnItemClickListener<SearchNearbyInfo>() {
            @Override
            public void onItemClick(View pView, SearchNearbyInfo pSearchNearby, int pPos) {
                Intent pIntent = new Intent();
                pIntent.putExtra( "dynamic_location_selection_data", pSearchNearby );
                // The result goes to the hosting activity under the
                // "dynamic_location_selection_data" key.
                getActivity().setResult(Activity.RESULT_OK, pIntent );
                getActivity().finish();
            }
        });
    }


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Retry runs the search again with whatever text is in the box now.
     */
    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        super.onRefreshClick(state);
        loadData();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * The presenter answers by calling setupList with the same keyword, or onLoadFailed.
     */
    public void loadData() {
        if( mEditTextListener != null ){
            String pKeyword = mEditTextListener.getEditText();
            presenter.getLocationSearchByKeyword( pKeyword );
        }
    }

    @Override
    public void setupList(ArrayList<SearchNearbyInfo> pData, String pKeyword) {
        // Stale answers are dropped: if results for "caf" arrive after the user has typed "cafe",
        // the list is left unchanged.
        if( TextUtils.equals( mEditTextListener.getEditText() , pKeyword ) ){
            hideEmpty();
            hideException();
            hideLoading();
            hideNetWorkError();
            if( mSearchNearbyInfo != null ){
                // 去重
                int pIndex = 0;
                // Only the first entry with the same place id (case-insensitive) is removed, and
                // the break right after the removal stops the loop from going on over the changed
                // list. Example: ids [A, B, C] with selected B become [A, C], then [B, A, C].
                for( SearchNearbyInfo searchNearbyInfo : pData ){
                    if( searchNearbyInfo.sPlaceId.equalsIgnoreCase(mSearchNearbyInfo.sPlaceId ) ){
                        pData.remove( pIndex );
                        break;
                    }
                    pIndex++;
                }

                // The chosen place goes first even when the search did not return it.
                pData.add( 0, mSearchNearbyInfo );
            }
            mAdapter.setIsNeedShowRedOk( mSearchNearbyInfo != null );
            mAdapter.setData( pData );
        }
    }

    /**
     * Implemented by the host to give the current search text.
     */
    public interface EditTextListener{
        String getEditText();
    }

    @Override
    public void onLoadFailed() {
        // On failure the list is emptied so older results don't stay on screen.
        mAdapter.clear();
    }

}
