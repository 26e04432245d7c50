/*
 * Collects a post's parts on one screen and hands them to NikoPostDynamicManager. The album, topic
 * and location each fill a field: album results fill mImages or, through the video preview,
 * mVideo; the topic screen fills mMomentKeyword; the presenter's location lookup fills mLocation.
 * Pressing post sends non-empty text to the presenter for audit, and onAuditTextSuccess then calls
 * post(). With no text, the post goes out at once if there is media. post() picks one manager call
 * from what was gathered, then notifies the event bus and closes the screen.
 */
package com.dallevex.niko.dynamic.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.Show.MomentKeyword;
import com.duowan.Show.SearchNearbyInfo;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.MediaUtil;
import com.dallevex.niko.dynamic.event.NikoPostDynamicEvent;
import com.dallevex.niko.dynamic.manager.NikoPostDynamicManager;
import com.dallevex.niko.dynamic.presenter.NikoPostDynamicPresenter;
import com.dallevex.niko.dynamic.view.IPostDynamicView;
import com.dallevex.niko.dynamic.widget.dialog.NikoDynamicSimpleDialog;

import huya.com.libcommon.view.ui.BaseActivity;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Writing a post: text, up to nine pictures or a video (previewed first) from the album, a topic
 * and the nearby place found for the current position. The text is audited first; the post itself
 * runs in NikoPostDynamicManager, and the home screen is told to show the feed the post goes into.
 */
public class NikoPostDynamicActivity extends BaseActivity<IPostDynamicView, NikoPostDynamicPresenter>
        implements IPostDynamicView {
    /**
     * Intent extra that handleIntent reads into mJumpToAlbum.
     */
    private static final String KEY_JUMP_TO_ALBUM = "jump_to_album";
    /**
     * Request codes that tell onActivityResult which picker answered.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_TOPIC = 2;
    private static final int MAX_IMAGE_COUNT = 9;

    private EditText mEtContent;
    private TextView mTvAlbum;
    private TextView mTvTopic;
    private TextView mTvLocation;

    private boolean mJumpToAlbum;
    private final ArrayList<String> mImages = new ArrayList<>();
    /**
     * Path of the video last sent to the preview; it is copied into mVideo only when the preview
     * confirms it.
     */
    private String mPreviewedVideo;
    /**
     * Once set, the video wins over any pictures in post().
     */
    private String mVideo;
    private MomentKeyword mMomentKeyword;
    private SearchNearbyInfo mLocation;

    public static void launch(Context context) {
        launch(context, false);
    }

    /**
     * Opens the post screen with the album already open.
     */
    public static void launchAndJumpToAlbum(Context context) {
        launch(context, true);
    }

    /**
     * A null context starts nothing. A context that is not an Activity, such as the application,
     * needs FLAG_ACTIVITY_NEW_TASK to start an activity, so the flag is added only then.
     */
    private static void launch(Context context, boolean jumpToAlbum) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NikoPostDynamicActivity.class);
        intent.putExtra(KEY_JUMP_TO_ALBUM, jumpToAlbum);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        mJumpToAlbum = intent.getBooleanExtra(KEY_JUMP_TO_ALBUM, false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_post_dynamic;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        mEtContent = findViewById(R.id.et_content);
        mTvAlbum = findViewById(R.id.tv_album);
        mTvTopic = findViewById(R.id.tv_topic);
        mTvLocation = findViewById(R.id.tv_location);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_post).setOnClickListener(v -> onClickPost());
        mTvAlbum.setOnClickListener(v -> openAlbum());
        mTvTopic.setOnClickListener(v -> NikoTopicSelectionActivity.launchForResult(this, REQUEST_TOPIC));
        // A tap on the place drops it from the post.
        mTvLocation.setOnClickListener(v -> onGetLocationSuccess(null));
        // The album opens here, after the view lookups, because its result writes to mTvAlbum.
        if (mJumpToAlbum) {
            openAlbum();
        }
    }

    @Override
    public NikoPostDynamicPresenter createPresenter() {
        return new NikoPostDynamicPresenter();
    }

    @Override
    protected void loadData() {
        // Asks for the nearby place once; the answer arrives in onGetLocationSuccess.
        presenter.getLocation();
    }

    private void openAlbum() {
        // Lets the user pick any mix of pictures and videos in one go. The result carries ClipData
        // for several items, or only getData for one.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview confirms with its own result code; the video is the one it was opened with.
        if (requestCode == NikoVideoPreviewActivity.START_ACTIVITY_FOR_RESULT_SURE
                && resultCode == NikoVideoPreviewActivity.START_ACTIVITY_FOR_RESULT_SURE) {
            mVideo = mPreviewedVideo;
            mTvAlbum.setText(new File(mVideo).getName());
        }
        // The preview check above sits before this return, which would otherwise end the call
        // first unless the preview's code equals RESULT_OK.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ALBUM) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    addImage(clipData.getItemAt(i).getUri());
                }
            } else {
                addImage(data.getData());
            }
            // The label shows pictures held against the cap; for example, 3 picked onto 2 already
            // held gives "5/9". Picks past nine and repeats are dropped in addImage.
            mTvAlbum.setText(mImages.size() + "/" + MAX_IMAGE_COUNT);
        } else if (requestCode == REQUEST_TOPIC) {
            // A null topic clears the label.
            mMomentKeyword = (MomentKeyword) data.getSerializableExtra(NikoTopicSelectionActivity.RESULT_TOPIC);
            mTvTopic.setText(mMomentKeyword == null ? "" : mMomentKeyword.sName);
        }
    }

    private void addImage(Uri uri) {
        // The cap is checked before the type, so with nine pictures held a video is ignored too.
        if (uri == null || mImages.size() >= MAX_IMAGE_COUNT) {
            return;
        }
        String path = FileUtil.getFilePath(this, uri);
        // The type is guessed from the file name's extension only. An unknown extension gives
        // null, and the file is then treated as a picture.
        String mime = path == null ? null : URLConnection.guessContentTypeFromName(path);
        if (mime != null && mime.startsWith("video")) {
            mPreviewedVideo = path;
            // The preview answers through onActivityResult, which takes the path from
            // mPreviewedVideo.
            NikoVideoPreviewActivity.launch(this, path, true, MediaUtil.getMediaInfo(path, false).rotation, null);
        } else if (!TextUtils.isEmpty(path) && !mImages.contains(path)) {
            mImages.add(path);
        }
    }

    private void onClickPost() {
        String content = mEtContent.getText().toString().trim();
        // Any text goes through the audit. With no text, a post needs a picture or a confirmed
        // video; otherwise the tap does nothing.
        if (!TextUtils.isEmpty(content)) {
            presenter.auditText(content);
        } else if (!mImages.isEmpty() || mVideo != null) {
            post();
        }
    }

    private void post() {
        // The text is read again here because onAuditTextSuccess calls this later, not
        // onClickPost.
        String content = mEtContent.getText().toString().trim();
        // The order is video, then text only, then pictures. With both a video and pictures, only
        // the video is posted.
        if (mVideo != null) {
            NikoPostDynamicManager.getInstance().postVideo(content, mVideo, mMomentKeyword, mLocation, false);
        } else if (mImages.isEmpty()) {
            NikoPostDynamicManager.getInstance().postText(content, mMomentKeyword, mLocation);
        } else {
            NikoPostDynamicManager.getInstance().postImage(content, mImages, mMomentKeyword, mLocation, false);
        }
        // Sent after the manager has been handed the post and before finish closes the screen.
        EventBusManager.post(new NikoPostDynamicEvent());
        finish();
    }

    @Override
    public void onAuditTextSuccess() {
        hideLoading();
        post();
    }

    @Override
    public void onAuditTextFailed(boolean isRejected) {
        hideLoading();
        // A rejection shows a dialog and keeps the screen open so the text can be edited; any
        // other failure only shows a toast.
        if (isRejected) {
            NikoDynamicSimpleDialog dialog = new NikoDynamicSimpleDialog();
            dialog.isShowSingleButton(true)
                    .setTitle(R.string.post_dynamic_text_failed)
                    .setMessage(R.string.post_dynamic_content_invalite);
            dialog.showNow(getSupportFragmentManager(), NikoDynamicSimpleDialog.class.getName());
        } else {
            ToastUtil.showShort(R.string.query_error_tips);
        }
    }

    @Override
    public void onGetLocationSuccess(SearchNearbyInfo location) {
        // Null, as passed by the location tap, removes the place from the post and clears its
        // label.
        mLocation = location;
        mTvLocation.setText(location == null ? "" : location.sName);
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected View getLoadingTargetView() {
        return mEtContent;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }
}
