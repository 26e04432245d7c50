/*
 * Shows a bottom-anchored dialog, 88.125% of the display height, that lists countries in a
 * three-column grid and reports the tapped country's code and localized name to a registered
 * listener. Loading goes through the presenter: once the view is created, onRefresh starts the
 * spinner and calls loadAreaList, and showAllCountry stops the spinner and fills the adapter.
 * showError turns pull-to-refresh off until the retry path in onRefreshClick turns it back on. A
 * tap on any country item, or on the cancel text, closes the dialog.
 */
package com.dallevex.niko.common.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.Show.CountryAreaListRsp;
import com.duowan.Show.CountryCodeRsp;
import com.duowan.Show.Lang;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.explore.adapter.NikoAllCountryAdapter;
import com.dallevex.niko.explore.presenter.NikoAllCountryPresenter;
import com.dallevex.niko.explore.view.NikoAllCountryView;
import com.dallevex.niko.homepage.widget.GridSpacingItemDecoration;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.widget.OnRefreshListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import java.util.List;

public class NikoCountrySelectDialog extends NikoBaseDialogFragment<NikoAllCountryView, NikoAllCountryPresenter> implements NikoAllCountryView, OnRefreshListener {
    @BindView(R.id.all_country_list)
    SnapPlayRecyclerView mAllCountryRv;
    @BindView(R.id.content)
    View mContentView;
    private NikoAllCountryAdapter mAdapter;
    /**
     * Optional; when it is null, tapping a country still closes the dialog but reports nothing.
     */
    private OnCountryClickListener mListener;

    /**
     * The arguments bundle is empty because the dialog takes no parameters.
     */
    public static NikoCountrySelectDialog newInstance() {
        Bundle bundle = new Bundle();
        NikoCountrySelectDialog fragment = new NikoCountrySelectDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showAllCountry(List<CountryAreaListRsp> list) {
        // Clears the spinner started in onRefresh before the grid data is replaced.
        mAllCountryRv.setRefreshing(false);
        mAdapter.setCountryData(list);
    }

    @Override
    protected View getLoadingTargetView() {
        // Supplies the view that the base class uses as the target for its loading and error
        // display, rather than the whole dialog.
        return mContentView;
    }

    @Override
    protected NikoAllCountryPresenter createPresenter() {
        return new NikoAllCountryPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_dialog_country_select, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Height is 88.125% of the display: for a 1600 px display that is (int) 1410.0 = 1410 px.
        // onStart applies the same factor to the window, so the two values should change together.
        int heightL = (int) (DensityUtil.getDisplayHeight() * 0.88125f);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightL));

        // Three columns; GridSpacingItemDecoration below is given the same count, so both numbers
        // must match.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        mAllCountryRv.setLayoutManager(layoutManager);
        mAllCountryRv.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(4)));
        mAdapter = new NikoAllCountryAdapter(getContext());
        mAdapter.setItemClickListener(new NikoAllCountryAdapter.OnItemClickListener() {
            @Override
            public void onCountryItemClick(View view, CountryCodeRsp countryCodeRsp) {
                String code = countryCodeRsp.getSCode();
                String countryName = null;
                // A country with no language list (null) keeps no name, as the fallback below does.
                if (countryCodeRsp.getVValueLang() != null) {
                    for (Lang lang : countryCodeRsp.getVValueLang()) {
                        // The int language id is turned into a string with String.valueOf so that
                        // it can be compared with the app language id.
                        if (String.valueOf(lang.getILangId()).equals(UserRegionLanguageMgr.getAppLanguageId())) {
                            countryName = lang.getSValue();
                            break;
                        }
                    }
                }

                // When no entry matches the app language, the first entry's value is used. For
                // example, a list with ids 1 and 2 and app language 3 yields entry 1's value. An
                // empty list leaves the name null.
                if (TextUtils.isEmpty(countryName) && countryCodeRsp.getVValueLang() != null &&
                        !countryCodeRsp.getVValueLang().isEmpty()) {
                    countryName = countryCodeRsp.getVValueLang().get(0).getSValue();
                }
                if (mListener != null) {
                    mListener.OnCountryClick(code, countryName);
                }
                // The dialog closes after the callback, whether or not a listener is set.
                dismiss();
            }
        });
        mAllCountryRv.setRecycleViewAdapter(mAdapter);
        mAllCountryRv.setOnRefreshListener(this);

        // Starts the first load as soon as the view exists, using the same path as a
        // pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mAllCountryRv.setRefreshing(true);
        mPresenter.loadAreaList();
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        // Retry after an error clears the error view and re-enables the pull-to-refresh that
        // showError turned off. It then reloads without showing the pull spinner.
        hideException();
        mAllCountryRv.setRefreshEnabled(true);
        mPresenter.loadAreaList();
    }

    @Override
    public void showError(String error) {
        // Pull-to-refresh stays disabled while the error is shown; in this class only
        // onRefreshClick turns it back on.
        mAllCountryRv.setRefreshEnabled(false);
        super.showError(error);
    }

    @Override
    public void onStart() {
        super.onStart();
        int heightL = (int) (DensityUtil.getDisplayHeight() * 0.88125f);
        // The window is sized in onStart because the dialog window exists by then. Gravity BOTTOM
        // anchors the sheet to the lower edge of the screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, heightL);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @OnClick(R.id.tv_cancel)
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnCountryClickListener {
        /**
         * name is null when the country has no language entries.
         */
        void OnCountryClick(String code, String name);
    }

    public void setOnCountryClickListener(OnCountryClickListener l) {
        mListener = l;
    }
}
