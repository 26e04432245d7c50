/*
 * Full-screen pager for the pictures of a chat. onCreate gives the fragment arguments to the
 * presenter. findView attaches an initially empty adapter, and onViewCreated asks the presenter to
 * refresh. updateData then fills the pager and jumps to the chosen picture. The download button
 * requests WRITE_EXTERNAL_STORAGE. Only the granted callback downloads; denial, never-ask and
 * rationale all show the same album-permission dialog. Tapping on or outside a photo finishes the
 * host activity.
 */
package com.dallevex.niko.im.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.duowan.Show.IMMsgCommType;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.R;
import com.dallevex.niko.im.adapter.ImageDetailAdapter;
import com.dallevex.niko.im.base.ImBaseFragment2;
import com.dallevex.niko.im.biz.ui.ImagePickerHelper;
import com.dallevex.niko.im.presenter.ImageDetailPresenter;
import com.dallevex.niko.im.view.IImImageDetailView;
import com.dallevex.niko.im_base.api.IImModel;

import huya.com.anotation.FragmentPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;
import huya.com.libcommon.permission.PermissionCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击图片
 */
@FragmentPermission
public class ImPhotoViewFragment extends ImBaseFragment2<IImImageDetailView, ImageDetailPresenter>
        implements IImImageDetailView, View.OnClickListener {

    public static final String TAG = "ImPhotoViewFragment";

    private ViewPager mViewPager;
    private ImageDetailAdapter mAdapter;

    /**
     * The arguments are handed to the presenter here, before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取聊天记录中的所有图片信息 设置到Viewpager中
        presenter.setUpData(getArguments());
    }

    @Override
    protected void findView(View parent) {
        mViewPager = (ViewPager) findViewById(R.id.vp_chat_image_detail);
        // The adapter starts with no items, so downloadImage has to tolerate a missing item at the
        // current page.
        mAdapter = new ImageDetailAdapter(getActivity(),new ArrayList<>());
        mAdapter.setPhotoViewClickListener(new ImageDetailAdapter.PhotoViewClickListener() {
            @Override
            public void OnPhotoTapListener(View view, float x, float y) {
                // Both tap callbacks close the viewer through onBackPressed.
                onBackPressed();
            }

            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                onBackPressed();
            }
        });
        mViewPager.setAdapter(mAdapter);

        View downloadView = parent.findViewById(R.id.iv_im_image_download);
        downloadView.setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_im_photo_view_fragment;
    }

    protected void onBackPressed() {
        // getActivity is null once the fragment is detached, so the finish is skipped then.
        if(getActivity() == null ) return;
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh starts only after findView has created mViewPager and mAdapter, which
        // updateData writes into.
        presenter.startRefresh();
    }

    @Override
    public ImageDetailPresenter createPresenter() {
        return new ImageDetailPresenter();
    }

    @Override
    public void updateData(List<IImModel.MsgItem> items, int index) {
        // The data is refreshed before the page is selected, so the index refers to the new list.
        // ViewPager clamps the index to the page range. Passing false jumps without animation; for
        // example, index 3 of 5 pictures opens straight on the fourth.
        mAdapter.refreshData(items);
        //index为当前点击图片所在的索引位置
        mViewPager.setCurrentItem(index, false);
    }

    /**
     * This is the only path that actually downloads.
     */
    @OnGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void permissionAllow() {
        downloadImage();
    }

    @OnDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void permissionNotAllow() {
        ImagePickerHelper.showPermissionDialog(getActivity(),
                R.string.niko_want_to_visit_your_photo_album);
    }

    @OnNeverAsk(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void permissionNeverAsk() {
        ImagePickerHelper.showPermissionDialog(getActivity(),
                R.string.niko_want_to_visit_your_photo_album);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void permissionShowRationale() {
        ImagePickerHelper.showPermissionDialog(getActivity(),
                R.string.niko_want_to_visit_your_photo_album);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_im_image_download) {
            // The result comes back asynchronously through the annotated permission callbacks, not
            // from this call.
            PermissionCompat.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    private void downloadImage() {
        // The pager page index doubles as the adapter position.
        int cuttentPos = mViewPager.getCurrentItem();
        IImModel.MsgItem item = mAdapter.getDataByPosition(cuttentPos);
        if (null == item) {
            KLog.debug(TAG, "want to download image msgItem is null");
            return;
        }

        // The item's payload is decoded as IMMsgCommType. A failed decode or an empty sUrl ends
        // the download with a debug log.
        IMMsgCommType type = WupHelper.parseJce(item.getDatas(), new IMMsgCommType());
        if (type == null || FP.empty(type.sUrl)) {
            KLog.debug(TAG, "want to download image url is empty");
            return;
        }
        presenter.downloadImage(type.sUrl);
    }

}
