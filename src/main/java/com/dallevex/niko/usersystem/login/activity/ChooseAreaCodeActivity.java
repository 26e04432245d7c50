/*
 * Screen listing phone area codes for another screen to pick from. initViewsAndEvents sets up the
 * toolbar and an empty AreaCodeAdapter. loadData shows the loading view over the list and asks the
 * presenter for the codes, and loadSuccess hides that view and fills the adapter. Tapping a row
 * returns that row's code and countryCode to the caller with RESULT_OK and closes the screen. The
 * back arrow closes it without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.dallevex.niko.usersystem.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.adapter.AreaCodeAdapter;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;
import com.dallevex.niko.usersystem.bean.AreaCode;
import com.dallevex.niko.usersystem.login.presenter.AbsSelectAreaPresenter;
import com.dallevex.niko.usersystem.login.presenter.impl.SelectAreaPresenterImpl;
import com.dallevex.niko.usersystem.login.view.IChooseAreaView;

import huya.com.libcommon.view.ui.BaseActivity;

/**
 * Lists the phone area codes; picking one finishes with "area_code" and "country_code".
 */
public class ChooseAreaCodeActivity extends BaseActivity<IChooseAreaView, AbsSelectAreaPresenter>
        implements IChooseAreaView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The two toolbar views are looked up from mToolbar in initViewsAndEvents rather than bound,
     * so they are null before that method runs.
     */
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    private AreaCodeAdapter mAdapter;

    @Override
    public AbsSelectAreaPresenter createPresenter() {
        return new SelectAreaPresenterImpl();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_choose_area_code;
    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_toolbar;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        // The back arrow just finishes; only a row tap sets a result.
        mTvToolBarTitle.setText(R.string.choose_area_code);
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AreaCodeAdapter();
        mAdapter.setItemClickListener(new BaseRcvAdapter.OnItemClickListener<AreaCode.Data>() {
            @Override
            public void onItemClick(View view, AreaCode.Data data, int position) {
                // Both callers read "area_code" and use it only when it is non-empty; only the
                // login form also reads "country_code".
                Intent result = new Intent();
                result.putExtra("area_code", data.code);
                result.putExtra("country_code", data.countryCode);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // The loading view covers mRecyclerView, as getLoadingTargetView returns it; loadSuccess
        // is where it is hidden.
        showLoading(null);
        presenter.loadAreaCode();
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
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

    @Override
    public void loadSuccess(AreaCode areaCode) {
        hideLoading();
        // A null reply or null list still hides the loading view, but the list stays empty.
        if (areaCode != null && areaCode.data != null) {
            mAdapter.setData(areaCode.data);
        }
    }
}
