package com.dallevex.niko.usersystem.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.activity.NikoSimpleScreenActivity;
import com.dallevex.niko.usersystem.adapter.AreaCodeAdapter;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;
import com.dallevex.niko.usersystem.bean.AreaCode;
import com.dallevex.niko.usersystem.login.presenter.AbsSelectAreaPresenter;
import com.dallevex.niko.usersystem.login.presenter.impl.SelectAreaPresenterImpl;
import com.dallevex.niko.usersystem.login.view.IChooseAreaView;

/**
 * Lists the phone area codes; picking one finishes with "area_code" and "country_code".
 */
public class ChooseAreaCodeActivity extends NikoSimpleScreenActivity<IChooseAreaView, AbsSelectAreaPresenter>
        implements IChooseAreaView {

    private AreaCodeAdapter mAdapter;

    @Override
    protected AbsSelectAreaPresenter createPresenter() {
        return new SelectAreaPresenterImpl();
    }

    @Override
    protected void initViews() {
        setScreenTitle(R.string.choose_area_code);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AreaCodeAdapter();
        mAdapter.setItemClickListener(new BaseRcvAdapter.OnItemClickListener<AreaCode.Data>() {
            @Override
            public void onItemClick(View view, AreaCode.Data data, int position) {
                Intent result = new Intent();
                result.putExtra("area_code", data.code);
                result.putExtra("country_code", data.countryCode);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);
        mContent.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }

    @Override
    protected void loadData() {
        showLoading(null);
        presenter.loadAreaCode();
    }

    @Override
    public void loadSuccess(AreaCode areaCode) {
        hideLoading();
        if (areaCode != null && areaCode.data != null) {
            mAdapter.setData(areaCode.data);
        }
    }
}
