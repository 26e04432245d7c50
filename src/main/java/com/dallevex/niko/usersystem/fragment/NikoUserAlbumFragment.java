/*
 * Shows one user's album as a refreshable, paged list, and opens a full-screen StfalconImageViewer
 * over a clone of the presenter's list when an item is tapped. The presenter loads pages and does
 * deletes and reports, then calls back through the view methods such as showRefreshData,
 * showMoreData, showPhotoReport and onPhotoDeleteSucceed. One VideoView is moved between viewer
 * pages: startPlay attaches it to a page's frame, and releaseVideoPlayer detaches it when the page
 * changes or the viewer closes. In delete mode, checked items gather in a set shared with the item
 * delegate, capped by getMaxDelete. A confirmation dialog then hands that set to the presenter.
 */
package com.dallevex.niko.usersystem.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.danikula.videocache.HttpProxyCacheServer;
import com.duowan.Show.PhotoObj;
import com.duowan.Show.VideoInfo;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.BitmapUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.CommonDialog;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.common.widget.NikoBottomSelectDialog;
import com.dallevex.niko.common.widget.NikoReportDialog;
import com.dallevex.niko.common.widget.adapter.NikoReportAdapter;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.vod.DynamicVideoController;
import com.dallevex.niko.livingroom.bean.ReportReasonBean;
import com.dallevex.niko.usersystem.adapter.NikoAlbumPagerAdapter;
import com.dallevex.niko.usersystem.adapter.album.NikoUserAlbumAdapter;
import com.dallevex.niko.usersystem.adapter.album.delegate.UserAlbumEmptyDelegate;
import com.dallevex.niko.usersystem.adapter.album.delegate.UserAlbumItemDelegate;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.presenter.impl.NikoUserAlbumPresenterImpl;
import com.dallevex.niko.usersystem.util.AppPermissionUtils;
import com.dallevex.niko.usersystem.view.NikoIUserAlbumView;
import com.dallevex.niko.usersystem.widget.NikoUserAlumOverlayView;
import com.dallevex.niko.videolist.cache.ProxyVideoCacheManager;
import com.dallevex.niko.videolist.videoplayer.player.VideoView;
import com.stfalcon.imageviewer.StfalconImageViewer;
import com.stfalcon.imageviewer.loader.ImageLoader;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.download.DownloadListener;
import huya.com.libcommon.http.download.DownloadManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.manager.file.FileUtil;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.OnLoadMoreListener;
import huya.com.libcommon.widget.OnRefreshListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NikoUserAlbumFragment extends BaseFragment<NikoIUserAlbumView, NikoUserAlbumPresenterImpl>
        implements NikoIUserAlbumView, OnRefreshListener,
        OnLoadMoreListener {

    /**
     * True when the album shown belongs to the logged-in user. It decides whether the viewer menu
     * offers delete or report.
     */
    private boolean isMyself;
    private StfalconImageViewer<PhotoObj> mStfalconImageViewer;
    private NikoUserAlbumAdapter mAdapter;
    private CommonLoaderMoreView mLoadMoreView;
    private NikoUserAlumOverlayView mNikoUserAlumOverlayView;
    private HttpProxyCacheServer mHttpProxyCacheServer;
    private DynamicVideoController mDynamicVideoController;
    private VideoView mVideoView;
    /**
     * Album owner's id, read from the arguments in createPresenter. It stays 0 if the fragment has
     * no arguments.
     */
    private long mUdbId;
    private View mEndFooterView;
    private TextView mTvDelete;
    private SnapPlayRecyclerView mRecyclerView;
    @BindView(R.id.layout_container)
    View mLayoutContainer;
    private OnListener mOnListener;
    private static final String KEY_UDBID = "ubd_id";
    private String mPhotoSavePath;
    private String mVideoSavePath;
    private UserAlbumItemDelegate mUserAlbumItemDelegate;
    private static final int TIME_OUT_DISMISS = 1000;
    private final int MAX_DELETE = 500;
    private final int MAX_DELETE_QA = 5;
    /**
     * The delete selection cap is 500 in the official environment and 5 otherwise. With a cap of 5
     * and five items checked, a sixth check is refused in onSelectorClick.
     */
    private int getMaxDelete() {
        return NikoEnv.isOfficial() ? MAX_DELETE : MAX_DELETE_QA;
    }
    /**
     * Photos checked in delete mode. The same instance is passed to the item delegate, so the rows
     * and clickDelete see one selection. It is cleared whenever delete mode is switched and after
     * a confirmed bulk delete.
     */
    private final Set<PhotoObj> mCollectionDelete = new HashSet<>();
    private VideoView.OnStateChangeListener onVideoViewStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            // replay once playback has completed
            switch (playState) {
                case 5:
                    mVideoView.replay(true);
                    break;
            }
        }
    };

    /**
     * The host becomes the listener only if it implements OnListener. Otherwise mOnListener stays
     * null and showRefreshData skips the callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListener) {
            mOnListener = (OnListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so callbacks never reach a host that has gone.
        mOnListener = null;
    }


    /**
     * Player errors are only logged. Playback is not retried or torn down here.
     */
    private VideoView.OnErrorListener onErrorListener = new VideoView.OnErrorListener() {
        @Override
        public void onError(Exception exception) {
            KLog.error("onError :" + exception.getMessage());
        }

        @Override
        public void onMediaPlayerError(int errCode, int errMsg) {
            KLog.error("onMediaPlayerError :what is " + errCode + ",extra is " + errMsg);
        }
    };

    //build storage path of video and Photo
    private void initPath() {
        if (TextUtils.isEmpty(mPhotoSavePath)) {
            mPhotoSavePath = initFileDirectory(Environment.DIRECTORY_PICTURES);
        }
        if (TextUtils.isEmpty(mVideoSavePath)) {
            // Both fields are resolved from the pictures directory type, so saved photos and
            // videos end up in the same folder.
            mVideoSavePath = initFileDirectory(Environment.DIRECTORY_PICTURES);
        }
    }

    /**
     * Returns the save path "dir/app_name/", where dir is the public directory of the given type,
     * falling back to the external files directory and then to the internal files directory.
     */
    private String initFileDirectory(String type) {
        File directoryPath = null;
        try {
            directoryPath = FileUtil.getPublicDirectoryFile(type);
            if (directoryPath == null) {
                directoryPath = FileUtil.getExternalFilesDir(type);
            }
            if (directoryPath == null) {
                directoryPath = NiMoApplication.getContext().getFilesDir();
            }
            if (directoryPath != null && !directoryPath.exists()) {
                directoryPath.mkdirs();
            }
        } catch (Exception e) {
            KLog.error(e.getMessage());
        }
        // The returned path ends with a separator, so saveMedia appends a file name directly,
        // giving dir/app_name/name.
        return directoryPath == null ? "" : directoryPath.getAbsolutePath() + File.separator + ResourceUtils.getString(R.string.app_name) + File.separator;
    }

    /**
     * Stores the owner id under KEY_UDBID. createPresenter reads it back before any view callbacks
     * run.
     */
    public static NikoUserAlbumFragment newInstance(long udbId) {
        Bundle args = new Bundle();
        args.putLong(KEY_UDBID, udbId);
        NikoUserAlbumFragment fragment = new NikoUserAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public NikoUserAlbumPresenterImpl createPresenter() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is absent, the current user's id is used, which makes isMyself true.
            mUdbId = bundle.getLong(KEY_UDBID, UserMgr.getInstance().getUserUdbId());
        }
        isMyself = mUdbId == UserMgr.getInstance().getUserUdbId();
        return new NikoUserAlbumPresenterImpl(mUdbId);
    }

    @Override
    protected View getLoadingTargetView() {
        return mLayoutContainer;
    }

    @Override
    protected void initViewsAndEvents() {
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mTvDelete = mRootView.findViewById(R.id.tv_delete);
        // The load-more footer comes from the recycler itself. onLoadMore, showMoreData and
        // showLoadMoreError drive its status.
        mLoadMoreView = (CommonLoaderMoreView) mRecyclerView.getLoadMoreFooterView();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });

        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mAdapter = new NikoUserAlbumAdapter();
        // View type 2 renders the empty-album row that showRefreshData inserts. Type 1 renders
        // real album items.
        mAdapter.addDelegate(2, new UserAlbumEmptyDelegate(mUdbId));
        mAdapter.addDelegate(1, mUserAlbumItemDelegate = new UserAlbumItemDelegate(new UserAlbumItemDelegate.OnItemClickListener() {
            @Override
            public void onImageClick(View view, PhotoObj photoObj) {
                // The viewer gets a clone of the presenter's list, so later changes to the
                // presenter's list reach the viewer only through updateImages in
                // onPhotoDeleteSucceed.
                openViewer(photoObj, (List<PhotoObj>) presenter.getListData().clone(), (ImageView) view);
            }

            @Override
            public boolean onSelectorClick(boolean checked, PhotoObj photoObj) {
                // Returns whether the selection really changed. A check adds the photo only while
                // under the cap, and add returns false for a photo already present. An uncheck
                // returns true only if the photo was selected.
                return checked ? (mCollectionDelete.size() < getMaxDelete() ? mCollectionDelete.add(photoObj) : false) : mCollectionDelete.remove(photoObj);
            }
        }));

        mUserAlbumItemDelegate.setCollectionDelete(mCollectionDelete);
        mRecyclerView.setRecycleViewAdapter(mAdapter);

        Context context = getContext();
        if (context == null) {
            return;
        }
        // Everything from here on needs a context. If it is missing, mVideoView stays null, which
        // is why onPause, onResume and releaseVideoPlayer check it for null.
        mHttpProxyCacheServer = ProxyVideoCacheManager.getProxy(context);
        mVideoView = new VideoView<>(context);
        // Looping is off. Replays go through the state listener above instead.
        mVideoView.setLooping(false);
        mDynamicVideoController = new DynamicVideoController(context);
        mDynamicVideoController.setDismissTimeout(TIME_OUT_DISMISS);
        mVideoView.setVideoController(mDynamicVideoController);
        mVideoView.addOnStateChangeListener(onVideoViewStateChangeListener);
        mVideoView.setOnErrorListener(onErrorListener);
    }

    /**
     * Public entry for the host's edit toggle. It always redraws the list.
     */
    public void setDeleteType(boolean isDelete) {
        setDeleteType(isDelete, true);
    }

    private void setDeleteType(boolean isDelete, boolean isNotify) {
        if (mUserAlbumItemDelegate == null) {
            return;
        }
        // Switching mode in either direction drops any earlier selection, so a new delete session
        // starts empty.
        mCollectionDelete.clear();
        mTvDelete.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        mUserAlbumItemDelegate.setSelectType(isDelete);
        // showRefreshData passes false because updateData is called right after with the new
        // items.
        if (isNotify) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_delete)
    public void clickDelete() {
        if (getActivity() == null) {
            return;
        }
        // With nothing selected, the delete button does nothing and no dialog is shown.
        if (mCollectionDelete.isEmpty()) {
            return;
        }
        new CommonDialog(getActivity()).setShowType(1).setAnimationType(3).setMessage(getActivity().getString(R.string.niko_delete_confirm_msg, String.valueOf(mCollectionDelete.size()))).setPositiveButtonText(ResourceUtils.getString(R.string.niko_delete)).setOutsideCancelable(false).setDialogListener(new CommonDialog.NormalDialogListener() {
            @Override
            public void onDismiss(int i) {

            }

            @Override
            public void onNegativeButtonClick(View view) {

            }

            @Override
            public void onPositiveButtonClick(View view) {
                // The set is handed to the presenter and then cleared here, so the next selection
                // starts empty.
                presenter.deleteAlbumList(mCollectionDelete);
                mCollectionDelete.clear();
            }
        }).show();
    }

    private void showDeleteConfirmDialog(PhotoObj photoObj) {
        if (getActivity() == null) {
            return;
        }
        new CommonDialog(getActivity()).setShowType(1).setAnimationType(3).setMessage(getActivity().getString(R.string.niko_delete_confirm_msg2)).setPositiveButtonText(ResourceUtils.getString(R.string.confirm)).setOutsideCancelable(false).setDialogListener(new CommonDialog.NormalDialogListener() {
            @Override
            public void onDismiss(int i) {

            }

            @Override
            public void onNegativeButtonClick(View view) {

            }

            @Override
            public void onPositiveButtonClick(View view) {
                // Deletes only the photo open in the viewer. The bulk selection set is untouched.
                presenter.deleteAlbumList(photoObj);
            }
        }).show();
    }

    @Deprecated
    private void showReportConfirmDialog(final long lId) {
        if (getActivity() == null) {
            return;
        }
        new CommonDialog(getActivity()).setShowType(1).setAnimationType(3).setMessage(getActivity().getString(R.string.niko_report_confirm_msg)).setPositiveButtonText(ResourceUtils.getString(R.string.confirm)).setOutsideCancelable(false).setDialogListener(new CommonDialog.NormalDialogListener() {
            @Override
            public void onDismiss(int i) {

            }

            @Override
            public void onNegativeButtonClick(View view) {

            }

            @Override
            public void onPositiveButtonClick(View view) {

            }
        }).show();
    }


    private void openViewer(PhotoObj photoObj, List<PhotoObj> images, ImageView iv) {
        if (getContext() == null) {
            return;
        }
        // The index is -1 when the tapped photo is not in the cloned list. Then no start position
        // is set below.
        int position = images.indexOf(photoObj);
        initOverLayView(photoObj);
        ImageLoader<PhotoObj> imageLoader = (view, image) -> {
            final Drawable placeHolderDrawable;
            // The tapped photo reuses its thumbnail's drawable as the placeholder, so the opening
            // transition shows it at once. Other pages ask the item delegate for a drawable and
            // fall back to black when none is found.
            if (photoObj.lId == image.lId) {
                placeHolderDrawable = iv.getDrawable();
            } else {
                placeHolderDrawable = mUserAlbumItemDelegate.getDrawable(image);
            }
            GenericRequestBuilder objectGenericRequestBuilder = Glide.with(view.getContext()).load(image.iType == 1 ? image.imageInfo.sImageUrl : image.viderInfo.sImageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.place_holder_im_image_msg)
                    .dontAnimate().override(Integer.MIN_VALUE, Integer.MIN_VALUE);
            objectGenericRequestBuilder.placeholder(R.color.common_black);
            if (placeHolderDrawable != null) {
                objectGenericRequestBuilder.placeholder(placeHolderDrawable);
            } else {
                objectGenericRequestBuilder.placeholder(R.color.common_black);
            }
            objectGenericRequestBuilder.into(view);
        };

        NikoAlbumPagerAdapter nikoAlbumPagerAdapter = new NikoAlbumPagerAdapter(getContext(), images, imageLoader, true);
        nikoAlbumPagerAdapter.setPlayOnClickListener((photoObj1, frameLayout) -> {
            startPlay(frameLayout, photoObj1);
        });
        StfalconImageViewer.Builder<PhotoObj> builder = new StfalconImageViewer.Builder<>(getContext(), images, imageLoader);
        // The start position is applied only when indexOf found the photo.
        if (position >= 0) {
            builder.withStartPosition(position);
        }
        builder.withTransitionFrom(iv);
        builder.withAdapter(nikoAlbumPagerAdapter);
        // Any page change stops and detaches the video, so a video started on one page never keeps
        // playing behind another. The overlay is then refreshed with the item now shown.
        builder.withImageChangeListener(imagePosition -> {
            releaseVideoPlayer();
            if (mNikoUserAlumOverlayView != null && mStfalconImageViewer != null) {
                mNikoUserAlumOverlayView.update(mStfalconImageViewer.getImagesList().get(imagePosition));
            }
        });
        builder.withOverlayView(mNikoUserAlumOverlayView);
        builder.withHiddenStatusBar(false);
        builder.allowSwipeToDismiss(true);
        builder.allowZooming(false);
        // Closing the viewer also releases the player, so no audio outlives the viewer.
        builder.withDismissListener(() -> {
            releaseVideoPlayer();
        });
        mStfalconImageViewer = builder.show();
    }

    private void releaseVideoPlayer() {
        if (mVideoView == null) {
            return;
        }
        // The view is released before it is detached, so playback stops first. Removing it from
        // its frame lets startPlay add it to another page later, since an Android view can have
        // only one parent.
        mVideoView.release();
        ViewParent parent = mVideoView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mVideoView);
        }
    }


    private void startPlay(FrameLayout frameLayout, PhotoObj photoObj) {
        VideoInfo videoInfo = photoObj.getViderInfo();
        if (videoInfo == null) {
            return;
        }
        // The video's cover image is loaded into the controller's thumb, so it shows while the
        // stream starts.
        Glide.with(frameLayout.getContext()).load(videoInfo.getSImageUrl()).placeholder(R.color.color_1e1e1e).into(mDynamicVideoController.getThumb());
        // The player is detached from any earlier page first. addView would throw if the view
        // still had a parent.
        ViewParent parent = mVideoView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mVideoView);
        }
        frameLayout.addView(mVideoView);
        // Releasing after reattaching clears the previous stream before the new URL is set.
        mVideoView.release();
        String url = videoInfo.getSVideoUrl();
        // The URL is routed through the local caching proxy, so watched videos can be served from
        // the cache on replay.
        String proxyUrl = mHttpProxyCacheServer.getProxyUrl(url);
        KLog.info("startPlay:   url: " + url + " proxyUrl:" + proxyUrl);
        mVideoView.setUrl(proxyUrl);
        mVideoView.setScreenScaleType(0);
        mVideoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            // Playback follows the fragment lifecycle: it pauses when the fragment pauses and
            // resumes with it.
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    private void initOverLayView(PhotoObj photoObj) {
        // A new overlay is built each time the viewer opens. Its back button closes the viewer and
        // its more button opens the save, delete or report menu.
        mNikoUserAlumOverlayView = new NikoUserAlumOverlayView(getContext());
        mNikoUserAlumOverlayView.setOnClickListener(new NikoUserAlumOverlayView.onClickListener() {
            @Override
            public void clickBack(PhotoObj photoObj) {
                if (mStfalconImageViewer != null) {
                    mStfalconImageViewer.dismiss();
                }
            }

            @Override
            public void clickMore(PhotoObj photoObj) {
                showOperateDialog(photoObj);
            }
        });
        mNikoUserAlumOverlayView.update(photoObj);
    }

    //save image (iType == 1) or video
    private void saveMedia(PhotoObj photoObj) {
        String mediaUrl = photoObj.iType == 1 ? photoObj.imageInfo.sImageUrl : photoObj.viderInfo.sVideoUrl;
        Uri uri = Uri.parse(mediaUrl);
        // The file name is the last segment of the URL's path. For example, a URL ending in
        // /a/b.jpg gives the photo directory plus b.jpg. A URL with no path segment gives the name
        // "null", because String.valueOf turns a null reference into that text.
        String path = (photoObj.iType == 1 ? mPhotoSavePath : mVideoSavePath) + new File(String.valueOf(uri.getLastPathSegment())).getName();
        if (photoObj.iType == 1) {
            // Photos are saved by decoding the image through Glide, which may reuse the
            // disk-cached copy, and writing the bitmap to the path. Videos are downloaded to the
            // path by DownloadManager.
            Glide.with(getContext()).load(mediaUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(
                    new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            BitmapUtil.saveBitmap(path, resource, true);
                            ToastUtil.show(R.string.niko_key_save_success, 0);
                        }
                    });
        } else {
            DownloadManager.INSTANCE.startDownload(mediaUrl, path, new DownloadListener() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess() {
                    ToastUtil.show(R.string.niko_key_save_success, 0);
                }

                @Override
                public void onError(int errorCode) {
                    // Download failures show the raw error code in a toast. Progress updates are
                    // ignored.
                    ToastUtil.show("errorCode is " + errorCode, 0);
                }
            });
        }
    }


    private void showOperateDialog(PhotoObj photoObj) {
        NikoBottomSelectDialog selectDialog = NikoBottomSelectDialog.newInstance();
        // Exactly two rows. The item layout's icon is hidden, so only the titles show.
        selectDialog.setItemCount(2);
        selectDialog.setItemLayoutId(R.layout.niko_item_gender_select);
        selectDialog.setDismissTitle(true);
        selectDialog.setOnBindItemViewListener((itemView, position) -> {
            TextView titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            View genderImg = itemView.findViewById(R.id.iv_icon);
            genderImg.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    titleTv.setText(R.string.niko_key_save);
                    break;
                case 1:
                    // The second row reads delete for the owner and report for anyone else,
                    // matching the click handling below.
                    titleTv.setText(isMyself ? R.string.niko_delete : R.string.report);
                    break;
            }
            itemView.setOnClickListener(v -> {
                switch (position) {
                    case 0:
                        // Saving waits for the storage permission. The subject is handed to
                        // AppPermissionUtils, and the save runs only when it emits. initPath runs
                        // there, so directories are created only after the permission flow emits.
                        // The subscription is registered with addDisposable.
                        PublishSubject<String> publishSubject = PublishSubject.create();
                        addDisposable(publishSubject.subscribe(perMessage -> {
                            initPath();
                            saveMedia(photoObj);
                        }, throwable -> {
                            KLog.error(throwable.getMessage());
                        }));
                        AppPermissionUtils.checkPermission(getActivity(), publishSubject, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                    case 1:
                        if (isMyself) {
                            showDeleteConfirmDialog(photoObj);
                        } else {
                            presenter.queryReportItems(photoObj);
                        }
                        break;
                }
                // The menu closes after either choice, even while the permission request or a
                // confirmation is still pending.
                selectDialog.dismiss();
            });
        });

        selectDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onPhotoDeleteSucceed() {
        ToastUtil.show(R.string.niko_delete_success, 0);
        if (mStfalconImageViewer != null) {
            // The viewer list is rebuilt from the presenter's list after a delete, so removed
            // photos disappear from the open viewer.
            List<PhotoObj> images = (List<PhotoObj>) presenter.getListData().clone();
            mStfalconImageViewer.updateImages(images);
            // The transition image is cleared after the list update.
            mStfalconImageViewer.updateTransitionImage(null);
            // The overlay is refreshed only when images remain. It then shows the image at the
            // viewer's current position.
            if (!images.isEmpty()) {
                if (mNikoUserAlumOverlayView != null) {
                    mNikoUserAlumOverlayView.update(images.get(mStfalconImageViewer.currentPosition()));
                }
            }
        }
    }


    @Override
    public void onPhotoDeleteFailed() {
        ToastUtil.show(R.string.niko_delete_failed, 0);
    }

    @Override
    public void onFirstPositionTop(int position) {

    }

    @Override
    public void onScroll(int firstVisibleItem, int visibleItemCount, boolean isScrollDown) {

    }

    @Override
    public void setLoadMoreEnabled(boolean isLoadMore) {
        // Guards calls that arrive before initViewsAndEvents has found the recycler.
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.setLoadMoreEnabled(isLoadMore);
        // While more pages exist, the end footer is hidden. When loading stops, it is shown to
        // mark the end of the album.
        if (isLoadMore) {
            dismissFooterView();
        } else {
            showFooterView();
        }
    }

    @Override
    public void showPhotoReport(PhotoObj photoObj, ArrayList<ReportReasonBean> reportDataBean) {
        // With no report reasons, nothing is shown.
        if (getActivity() == null || reportDataBean == null || reportDataBean.size() == 0) {
            return;
        }
        NikoReportDialog reportDialog = new NikoReportDialog(getActivity());
        reportDialog.setReportDataBean(reportDataBean);

        reportDialog.setReportItemListener(new NikoReportAdapter.Listener() {
            @Override
            public void onItemClick(ReportReasonBean bean) {
                // A logged-out user is sent to login, with fast repeat taps ignored, and the
                // dialog stays open. A logged-in user's report goes to the presenter and the
                // dialog closes.
                if (!UserMgr.getInstance().isLogged()) {
                    if (RxClickUtils.isFastClick()) {
                        return;
                    }
                    LoginActivity.launch(getActivity(), 0, new Bundle());
                } else {
                    presenter.reportPhoto(mUdbId, photoObj, bean.getId(), bean.getText());
                    reportDialog.dismiss();
                }
            }
        });
        reportDialog.show();
    }

    @Override
    public void showRefreshData(List<DataWrapper> items) {
        boolean isShowEditView;
        // An empty or null result is replaced by one placeholder row of type 2 and load-more is
        // turned off. The tracker records type 1 for an empty album and type 0 otherwise.
        if (items == null || items.isEmpty()) {
            isShowEditView = false;
            items = new ArrayList<>();
            items.add(new DataWrapper(2, null));
            mRecyclerView.setLoadMoreEnabled(false);
            reportAlbumData(true);
        } else {
            isShowEditView = true;
            reportAlbumData(false);
        }
        // Each refresh leaves delete mode and clears the selection.
        setDeleteType(false, false);
        mAdapter.updateData(items);
        // The host is told that delete mode is off and whether there is anything to edit, so its
        // toolbar matches the list.
        if (mOnListener != null) {
            mOnListener.updateDeleteType(false);
            mOnListener.isShowEditView(isShowEditView);
        }
        mRecyclerView.setRefreshing(false);
    }

    private void reportAlbumData(boolean value){
        NikoTrackerManager.getInstance().onEvent(EventEnum.ME_ALBUM_CATCH, "type", value ? "1" : "0");
    }

    private void dismissFooterView() {
        if (mEndFooterView != null) {
            mEndFooterView.setVisibility(View.GONE);
        }
    }

    private void showFooterView() {
        // The end footer is inflated lazily and added to the recycler once. Later calls only make
        // it visible again. If inflation fails, the field stays null and the next call tries
        // again.
        if (mEndFooterView == null) {
            try {
                mEndFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.niko_album_layout_footer_view, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mEndFooterView == null) {
                return;
            }
            mRecyclerView.addFooterView(mEndFooterView);
        } else {
            mEndFooterView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMoreData(List<DataWrapper> items) {
        if (getActivity() == null) {
            return;
        }
        // The loader is reset before the empty check, so an empty page still clears LOADING and
        // lets onLoadMore fire again.
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);
        if (items == null || items.isEmpty()) {
            return;
        }
        mAdapter.appedData(items);
    }

    @Override
    public void onLoadMore() {
        // LOADING acts as a lock that stops duplicate page requests. showMoreData and
        // showLoadMoreError reset it.
        if (mLoadMoreView.getStatus().equals(CommonLoaderMoreView.Status.LOADING)) {
            return;
        }
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.LOADING);
        // true asks the presenter for the next page. The refresh paths pass false to reload from
        // the start.
        presenter.loadAlbumList(true);
    }

    @Override
    public void showLoadMoreError() {
        // Both the refresh spinner and the loader are reset, so the user can pull or scroll again
        // to retry.
        mRecyclerView.setRefreshing(false);
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);
        ToastUtil.showShort(R.string.query_error_tips);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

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
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        // The loading state is shown over mLayoutContainer, the view returned by
        // getLoadingTargetView, before the first page is requested again.
        showLoading(null);
        presenter.loadAlbumList(false);
    }

    @Override
    public void onRefresh() {
        presenter.loadAlbumList(false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_user_album;
    }

    /**
     * Implemented by the host activity. It lets the host show or hide its edit control and sync
     * its delete toggle with this list.
     */
    public interface OnListener {
        void isShowEditView(boolean isShow);

        void updateDeleteType(boolean isDelete);
    }

}
