/*
 * Lists image file paths from the MediaStore on an io thread and shows them in a grid adapter that
 * shares the mImages list. It hands the picked bean back to the hosting activity. findView builds
 * the grid and only then starts loadImages, whose main-thread callback refills the shared list.
 * The item binder reports checks to checkImage and unCheckImage, and send reads the remembered
 * bean together with its own checked flag.
 */
package com.dallevex.niko.im.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.im.adapter.binder.ImagePickerItemBinder;
import com.dallevex.niko.im.base.ImBaseFragment2;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.base.IBaseFragmentView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The device's images, newest first, in a grid; one can be checked and sent. The picked image goes
 * back to the caller as the activity result, under {@link #RESULT_DATA_KEY}.
 */
public class ImagePickerFragment extends ImBaseFragment2<IBaseFragmentView, AbsBasePresenter<IBaseFragmentView>>
        implements ImagePickerItemBinder.OnImageCheckListener {

    public static final String TAG = "ImagePickerFragment";
    /**
     * The caller reads the result Intent's extra under this key; the value is a parcelled
     * ImageBean.
     */
    public static final String RESULT_DATA_KEY = "image_picker_result_data_key";

    protected MultiTypeAdapter mPickerAdapter3;
    protected ImageBean mCheckImageBean;
    /**
     * The adapter holds this same list by reference from setItems, so it is only cleared and
     * refilled, on the main thread, and then the adapter is notified.
     */
    private final List<ImageBean> mImages = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_im_image_picker_fragment;
    }

    @Override
    public AbsBasePresenter<IBaseFragmentView> createPresenter() {
        return null;
    }

    @Override
    protected void findView(View v) {
        initMessageBarView();
        RecyclerView recyclerView = findViewById(R.id.rcv_image_picker);
        mPickerAdapter3 = new MultiTypeAdapter();
        mPickerAdapter3.register(ImageBean.class, new ImagePickerItemBinder(this));
        mPickerAdapter3.setItems(mImages);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getSpanCount()));
        recyclerView.setAdapter(mPickerAdapter3);
        // Started after the adapter exists, because the load callback calls notifyDataSetChanged
        // on it.
        loadImages();
    }

    /**
     * As many columns as the screen is inches wide, at least 3, the same count the item binder
     * sizes its cells by.
     */
    private int getSpanCount() {
        int w = getResources().getDisplayMetrics().widthPixels;
        int densityW = getResources().getDisplayMetrics().densityDpi;
        // Integer division truncates: 1080 px at 480 dpi gives 2, raised to 3; 1600 px at 320 dpi
        // gives 5.
        return Math.max(3, w / densityW);
    }

    protected void initMessageBarView() {
        View back = findViewById(R.id.actionbar_back);
        if (back != null) {
            back.setOnClickListener(view -> onBackPressed());
        }
        View send = findViewById(R.id.btn_send);
        if (send != null) {
            send.setOnClickListener(view -> send());
        }
    }

    private void loadImages() {
        // The query runs on an io thread and the list is touched only on the main thread; a
        // failure is logged and leaves the grid as it was.
        addDisposable(Observable.fromCallable(this::queryImages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(images -> {
                    mImages.clear();
                    mImages.addAll(images);
                    mPickerAdapter3.notifyDataSetChanged();
                }, throwable -> KLog.error(TAG, throwable)));
    }

    private List<ImageBean> queryImages() {
        List<ImageBean> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // Try-with-resources closes the cursor, and the null check covers a query that yields no
        // cursor; sorting by DATE_ADDED descending puts the newest image first.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                // A missing column throws here, and the throw reaches the error branch in
                // loadImages.
                int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    images.add(new ImageBean(cursor.getString(column)));
                }
            }
        }
        return images;
    }

    @Override
    public void checkImage(int position, ImageBean checkImageBean) {
        // Only the last reported bean is kept; its isChecked flag is read again in send, so a bean
        // that was unchecked afterwards is refused there.
        mCheckImageBean = checkImageBean;
    }

    @Override
    public void unCheckImage(int position) {
        // A negative position names no row, so nothing is redrawn.
        if (position >= 0) {
            mPickerAdapter3.notifyItemChanged(position);
        }
    }

    protected void send() {
        // Both tests are needed: no bean was ever checked, or the remembered one was unchecked
        // again.
        if (mCheckImageBean == null || !mCheckImageBean.isChecked) {
            ToastUtil.showLong(R.string.niko_select_send_image);
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_DATA_KEY, mCheckImageBean));
        activity.finish();
    }

    protected void onBackPressed() {
        if (getActivity() != null) {
            // No result is set here, so the caller receives RESULT_CANCELED and no image.
            getActivity().finish();
        }
    }
}
