/*
 * Shows a web page in a bottom dialog with a title and a back button. newInstance stores url and
 * title as arguments; onViewCreated reads them and initView sets the title, hosts a child
 * WebBrowserFragment and wires the back button. onStart then sizes the window, and both dismiss
 * hooks return false, so room changes and stream stops leave it open.
 */
package com.dallevex.niko.livingroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.webview.WebBrowserFragment;

import huya.com.libcommon.presenter.AbsBasePresenter;

public class WebNewDialog extends SimpleBaseDialogFragment implements View.OnClickListener{

    public static final String URL = "url";
    public static final String TITLE = "title";
    /**
     * Filled by WebNewDialog_ViewBinding; initView dereferences both fields, so binding must
     * happen before onViewCreated runs.
     */
    @BindView(R.id.vBack)
    View vBack;
    @BindView(R.id.vTitle)
    TextView tvTitle;
    View mRootView;


    private String url;
    private String title;

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, with
     * state restored from arguments.
     */
    public WebNewDialog(){
    }

    public static WebNewDialog newInstance(String url,String title){
        WebNewDialog dialog = new WebNewDialog();
        Bundle bundle = new Bundle();
        bundle.putString(URL,url);
        bundle.putString(TITLE,title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom_TransparentBg);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.base_web_dialog,container,false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments() != null){
            url = getArguments().getString(URL);
            title = getArguments().getString(TITLE);
        }
        initView();
    }

    private void initView(){
        // Missing or empty arguments become empty strings, so the title and browser receive
        // non-null values.
        url = TextUtils.isEmpty(url)? "" :url;
        title = TextUtils.isEmpty(title)? "" :title;

        tvTitle.setText(title);

        WebBrowserFragment webBrowserFragment = WebBrowserFragment.newInstance(url);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        String tag = WebBrowserFragment.class.getSimpleName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // A browser fragment already registered under the tag, such as one restored with the child
        // manager, is removed in the same transaction so only one ends up in the container.
        if(fragment != null){
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.add(R.id.vContainer,webBrowserFragment,tag);
        // Commits even after state has been saved, at the cost of the transaction being lost if
        // state is restored.
        fragmentTransaction.commitAllowingStateLoss();
        initListener();
    }

    private void initListener(){
        vBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.vBack){
            dismissAllowingStateLoss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Without a window there is nothing to size, so the defaults stay.
        if (getDialog().getWindow() == null) return;
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.5f;
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = getResources().getDimensionPixelSize(R.dimen.dp444);
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean dismissOnLiveStop() {
        return false;
    }

    @Override
    protected boolean dismissOnRoomChanged() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
