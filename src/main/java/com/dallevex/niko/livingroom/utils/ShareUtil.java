/*
 * Launches shares of live rooms, posts and links to social apps and to the system chooser, and
 * records share starts and results through ThirdShareManager. The Messenger and LINE methods, and
 * the Uri forms for Instagram and WhatsApp, share one pattern: build an ACTION_SEND intent pinned
 * to one package, check with UpdateUtil that it resolves, record a start time, then launch with a
 * per-app request code so onActivityResult can tell the apps apart. When the app is missing they
 * show a toast and return false. Methods that take an image URL or resource first turn it into a
 * Uri through ImageUtil and finish inside its callback, so their launch happens after they return.
 * Facebook sharing runs through the SDK ShareDialog with one shared CallbackManager, Twitter
 * sharing logs in first when no session exists, and the live-room and post entry points gather
 * text, link and image and open a share dialog fragment, reusing one found by tag.
 */
package com.dallevex.niko.livingroom.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.duowan.Show.MomentInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.ark.util.KLog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.NikoDynamicConfigShareHelper;
import com.dallevex.niko.common.utils.NikoWaterMarkCreator;
import com.dallevex.niko.common.utils.UpdateUtil;
import com.dallevex.niko.common.utils.UrlUtil;
import com.dallevex.niko.homepage.data.bean.HomeRoomScreenShotBean;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.event.LivingShareEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.widget.share.NikoShareTwitterDelegate;
import com.dallevex.niko.livingroom.widget.share.ShareDialogFragment;
import com.dallevex.niko.livingroom.widget.share.ShareResultDialogFragment;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginUtil;
import com.dallevex.niko.usersystem.thirdlogin.bean.ThirdLoginResult;
import com.dallevex.niko.utils.DebugUtil;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;
import com.twitter.sdk.android.tweetcomposer.TweetUploadService;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.EventInfo;
import huya.com.libcommon.datastats.NikoTrackerAnchorKpiManager;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Rx lint warnings are suppressed for the whole class because several methods subscribe and drop
 * the returned Disposable.
 */
@SuppressLint({"CheckResult", "RxLeakedSubscription"})
public class ShareUtil {

    // Log tag for the LogManager and KLog calls; it is never reassigned even though it is not
    // final.
    private static String TAG = "ShareUtil";

    // Request code for both the system chooser and the Facebook callback registration, so a host
    // that forwards results with this code reaches either path. The app-specific launches use 150
    // to 153 instead.
    public static final int SHARE_REQUEST_CODE = 100;

    // Package names pin each intent to one app through setPackage; the isIntentUsable checks near
    // the end use them alone to test whether that app is present.
    public static final String PACKAGE_WHATSAPP = "com.whatsapp";
    public static final String PACKAGE_LINE = "jp.naver.line.android";
    public static final String PACKAGE_MESSAGE = "com.facebook.orca";
    public static final String PACKAGE_TWITTER = "com.twitter.android";
    public static final String PACKAGE_INSTAGRAM = "com.instagram.android";
    public static final String MIME_TYPE_TEXT = "text/plain";
    // Fully qualified activity names matched against resolved chooser targets in systemShare.
    public static final String FB_ACTIVITY_NAME = "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias";
    public static final String VK_ACTIVITY_NAME = "com.vkontakte.android.SendActivity";

    // Created lazily by getFBShareCallbackManager and shared by every Facebook dialog opened here.
    // The Facebook SDK delivers share results to registered callbacks only when the host passes
    // its onActivityResult data to this manager.
    public static CallbackManager sCallbackManager;

    // Returns the single manager and creates it on first use; later calls return the same
    // instance, so callbacks from both shareToFacebook variants are registered on one manager.
    public static CallbackManager getFBShareCallbackManager() {
        if (sCallbackManager == null) {
            sCallbackManager = CallbackManager.Factory.create();
        }
        return sCallbackManager;
    }

    // Builds its own chooser instead of the stock one. It lists every activity that handles
    // ACTION_SEND for mimeType, drops entries with no loadable icon, and wraps each remaining
    // entry in a LabeledIntent that carries its label and icon. A null activity or no matching
    // handlers returns without showing anything.
    public static void systemShare(Activity activity, String mimeType, String title, final String url) {
        if (activity == null) {
            return;
        }
        // This bare intent is only a query key for queryIntentActivities and is never launched.
        final Intent baseIntent = new Intent(Intent.ACTION_SEND);
        baseIntent.setType(mimeType);

        // The package manager is kept because it is needed below for labels and icon drawables as
        // well as for the query.
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(baseIntent, 0);
        if (activityList == null || activityList.isEmpty()) {
            return;
        }
        List<Intent> fin_activityList = new ArrayList<Intent>();
        for (final ResolveInfo app : activityList) {
            String packageName = app.activityInfo.packageName;
            String className = app.activityInfo.name;
            CharSequence label = app.loadLabel(pm);
            int icon = app.activityInfo.icon;
            // An activity without its own icon falls back to its application's icon, so only
            // handlers with neither icon reach the skip below.
            if (icon == 0 && app.activityInfo.applicationInfo != null) {
                icon = app.activityInfo.applicationInfo.icon;
            }

            // Entries whose icon resource cannot be loaded are dropped, so the chooser shows no
            // rows without an icon.
            if (icon == 0 || pm.getDrawable(packageName, icon, null) == null) {
                continue;
            }
            final Intent intent = new Intent(Intent.ACTION_SEND);
            // Setting the component makes each entry open exactly this handler instead of
            // resolving again.
            intent.setComponent(new ComponentName(packageName, className));
            intent.setType(mimeType);

            // Every case puts the same fixed subject, the url as body text and
            // FLAG_ACTIVITY_NEW_TASK. The case labels only single out the two named activity
            // constants.
            switch (app.activityInfo.name) {
                case FB_ACTIVITY_NAME:
                    intent.putExtra(Intent.EXTRA_SUBJECT, "YomeLive");
                    intent.putExtra(Intent.EXTRA_TEXT, url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case VK_ACTIVITY_NAME:
                    intent.putExtra(Intent.EXTRA_SUBJECT, "YomeLive");
                    intent.putExtra(Intent.EXTRA_TEXT, url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                default:
                    intent.putExtra(Intent.EXTRA_SUBJECT, "YomeLive");
                    intent.putExtra(Intent.EXTRA_TEXT, url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
            }

            // The package name is the LabeledIntent's source package, so the label and icon are
            // resolved against that app.
            fin_activityList.add(new LabeledIntent(intent, packageName, label, icon));
        }

        // The first labeled intent becomes the chooser's main target and the rest go in
        // EXTRA_INITIAL_INTENTS, so each kept handler appears once. Removing it before toArray
        // keeps it out of the extra list: with kept handlers A, B and C, A is the target and the
        // array holds B and C.
        final Intent chooserIntent = Intent.createChooser(fin_activityList.remove(0), title);
        Parcelable[] intents = fin_activityList.toArray(new Parcelable[0]);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        // Launched for result with SHARE_REQUEST_CODE so the caller can react when the chooser
        // returns.
        activity.startActivityForResult(chooserIntent, SHARE_REQUEST_CODE);


    }

    // Copies text to the system clipboard through the application context, so no activity is
    // needed.
    public static void setClipboardText(String text) {
        // Before Honeycomb only the text-only clipboard service exists, so text is set directly;
        // newer releases store a plain-text ClipData with a fixed label.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cm = (ClipboardManager) NiMoApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text);
        } else {
            android.content.ClipboardManager cm = (android.content.ClipboardManager) NiMoApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text label", text);
            cm.setPrimaryClip(clip);
        }
    }

    // Opens the Facebook SDK share dialog with a link and a quote; imgLink and imgTitle are not
    // read. The three runnables are optional, and each maps to one SDK outcome.
    public static void shareToFacebook(Activity activity, String url, String imgLink, String imgTitle, String text, final Runnable onSuccess, final Runnable onCancel, final Runnable onFailed) {
        ShareDialog shareDialog = new ShareDialog(activity);
        // The callback is registered on the shared manager under SHARE_REQUEST_CODE before the
        // dialog is shown, so the outcome has a receiver when it arrives.
        shareDialog.registerCallback(ShareUtil.getFBShareCallbackManager(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(final Sharer.Result result) {
                LogManager.v(TAG, "shareToFacebook: onCompletion");
                // Each outcome runs its runnable only when one was given; passing null means the
                // caller ignores that outcome.
                Runnable runnable1 = onSuccess;
                if (runnable1 != null) {
                    runnable1.run();
                }
            }

            @Override
            public void onCancel() {
                LogManager.v(TAG, "shareToFacebook: onCancel");
                Runnable runnable1 = onCancel;
                if (runnable1 != null) {
                    runnable1.run();
                }
            }


            @Override
            public void onError(final FacebookException error) {
                LogManager.e(TAG, "shareToFacebook: onError");
                Runnable runnable1 = onFailed;
                if (runnable1 != null) {
                    runnable1.run();
                }
            }
        }, SHARE_REQUEST_CODE);


        // When the SDK reports that it cannot show link content, nothing is shown and none of the
        // three runnables run.
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            // The url goes in as the content URL and text as the quote shown with the link.
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url));

            builder.setQuote(text);

            shareDialog.show(builder.build());
        }
    }

    // Convenience form with no callbacks that passes title as the quote text.
    public static void shareToFacebook(Activity activity, String url, String title) {
        shareToFacebook(activity, url, "", "", title, null, null, null);
    }

    // Sends text and link to Messenger as one plain-text message; the image parameter is not
    // attached. Returns whether the app could be launched.
    public static boolean shareToMessenger(Activity activity, String text, Uri image, final String link) {
        Intent messenger = new Intent();
        messenger.setPackage(PACKAGE_MESSAGE);
        messenger.setAction(Intent.ACTION_SEND);
        messenger.setType("text/*");

        // Text and link are joined by one space, so a text of Watch and a link u send "Watch u"; a
        // null text becomes the word null under Java string concatenation.
        messenger.putExtra(Intent.EXTRA_TEXT, text + " " + link);

        // The share start time is recorded just before launching so ThirdShareManager has it when
        // the result comes back. The chooser wraps the pinned intent, and request code 150
        // identifies Messenger in onActivityResult.
        if (UpdateUtil.isIntentUsable(messenger)) {
            ThirdShareManager.getInstance().shareStart(ThirdShareManager.Platfrom.MESSAGE, System.currentTimeMillis());
            activity.startActivityForResult(Intent.createChooser(messenger, ""), 150);
            return true;
        } else {
            ToastUtil.showShort(R.string.share_noinstall_messenger);
            return false;
        }
    }

    // Same flow as the Messenger method, for LINE, with request code 152.
    public static boolean shareToLine(Activity activity, String text, String link) {
        Intent line = new Intent();
        line.setPackage(PACKAGE_LINE);
        line.setAction(Intent.ACTION_SEND);
        line.setType("text/*");
        line.putExtra(Intent.EXTRA_TEXT, text + " " + link);

        if (UpdateUtil.isIntentUsable(line)) {
            ThirdShareManager.getInstance().shareStart(ThirdShareManager.Platfrom.LINE, System.currentTimeMillis());
            activity.startActivityForResult(Intent.createChooser(line, ""), 152);
            return true;
        } else {
            ToastUtil.showShort(R.string.share_noinstall_line);
            return false;
        }
    }

    // Downloads the image at imageUrl into a shareable Uri, then continues with the Uri overload
    // without a callback; the compose screen opens only after the download listener fires.
    public static void shareToTwitter(Activity activity, String text, String imageUrl, String link) {
        ImageUtil.getImageUriByDownload(imageUrl, new ImageUtil.OnUriReadyListener() {
            @Override
            public void onUriReady(Uri uri, Uri shareUri) {
                shareToTwitter(activity, text, shareUri, link, null);
            }
        });
    }

    // Same as above, but a drawable resource is the image source.
    public static void shareToTwitter(Activity activity, String text, int imageRes, String link) {
        ImageUtil.getImageUriByDownload(imageRes, new ImageUtil.OnUriReadyListener() {
            @Override
            public void onUriReady(Uri uri, Uri shareUri) {
                shareToTwitter(activity, text, shareUri, link, null);
            }
        });
    }

    // The callback forms also give the callback to the download helper, besides forwarding it to
    // the Uri overload once the image is ready.
    public static void shareToTwitter(Activity activity, String text, String imageUrl, String link, final Consumer<Boolean> callback) {
        ImageUtil.getImageUriByDownload(imageUrl, new ImageUtil.OnUriReadyListener() {
            @Override
            public void onUriReady(Uri uri, Uri shareUri) {
                shareToTwitter(activity, text, shareUri, link, callback);
            }
        }, callback);
    }

    public static void shareToTwitter(Activity activity, String text, int imageRes, String link, final Consumer<Boolean> callback) {
        ImageUtil.getImageUriByDownload(imageRes, new ImageUtil.OnUriReadyListener() {
            @Override
            public void onUriReady(Uri uri, Uri shareUri) {
                shareToTwitter(activity, text, shareUri, link, callback);
            }
        }, callback);
    }

    public static void shareToTwitter(Activity activity, String text, Uri imageUri, String link) {
        shareToTwitter(activity, text, imageUri, link, null);
    }

    // Defaults to adding the hashtag.
    public static void shareToTwitter(Activity activity, String text, Uri imageUri, String link, final Consumer<Boolean> callback) {
        shareToTwitter(activity, text, imageUri, link, true, callback);
    }

    @SuppressLint("RxLeakedSubscription")
    public static void shareToTwitter(Activity activity, String text, Uri imageUri, String link, boolean useHashTag, final Consumer<Boolean> callback) {
        // With a saved session the composer opens at once; without one the user logs in first and
        // the composer opens from the login result.
        final TwitterSession activeSession = TwitterCore.getInstance().getSessionManager().getActiveSession();

        if (activeSession != null) {
            // Text and link go in as one space-joined string; the hashtag array is empty when
            // useHashTag is false.
            final Intent intent = new ComposerActivity.Builder(activity)
                    .session(activeSession)
                    .image(imageUri)
                    .text(text + " " + link)
                    .hashtags(useHashTag ? new String[]{"#YomeLive"} : new String[0])
                    .createIntent();

            // The composer is started only if its intent resolves.
            if (UpdateUtil.isIntentUsable(intent)) {
                activity.startActivity(intent);
            }
            // On this path the callback reports true whether or not the composer started, so true
            // only means that a session existed.
            if (callback != null) {
                try {
                    callback.accept(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Login needs the activity as a FragmentActivity, and the cast throws for any other
            // Activity type.
            ThirdLoginUtil.getInstance().initTwitter((FragmentActivity) activity);
            ThirdLoginUtil.getInstance().loginTwitter().subscribe(new Consumer<ThirdLoginResult>() {
                @Override
                public void accept(ThirdLoginResult thirdLoginResult) throws Exception {
                    // The session is read again after login because the login result itself is not
                    // used; a session that is still null leads to the false report below.
                    final TwitterSession activeSession = TwitterCore.getInstance().getSessionManager().getActiveSession();
                    if(activeSession != null){
                        // After login the hashtag is added without checking useHashTag.
                        final Intent intent = new ComposerActivity.Builder(activity)
                                .session(activeSession)
                                .image(imageUri)
                                .text(text + " " + link)
                                .hashtags("#YomeLive")
                                .createIntent();

                        // Here true is reported only after the composer starts, and the return
                        // keeps the false report below from also firing.
                        if (UpdateUtil.isIntentUsable(intent)) {
                            activity.startActivity(intent);
                              if (callback != null) {
                                    try {
                                        callback.accept(true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            return;
                        }
                    }

                    // Reached when no session exists after login or when the composer intent does
                    // not resolve.
                    if (callback != null) {
                        try {
                            callback.accept(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (callback != null) {
                        try {
                            callback.accept(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    // Posts a tweet without showing a composer. It downloads the image, then joins text and link
    // with a newline instead of the space used by the composer path.
    public static void shareToTwitterSilence(Activity activity, String text, String imageUrl, String link, final Consumer<Boolean> callback) {
        ImageUtil.getImageUriByDownload(imageUrl, new ImageUtil.OnUriReadyListener() {
            @Override
            public void onUriReady(Uri uri, Uri shareUri) {
                ShareUtil.shareToTwitterSilence(activity, text + "\n" + link, shareUri, callback);
            }
        }, callback);
    }

    public static void shareToTwitterSilence(Activity activity, String text, int imageRes, String link, final Consumer<Boolean> callback) {
        ImageUtil.getImageUriByDownload(imageRes, new ImageUtil.OnUriReadyListener() {
            @Override
            public void onUriReady(Uri uri, Uri shareUri) {
                ShareUtil.shareToTwitterSilence(activity, text + "\n" + link, shareUri, callback);
            }
        }, callback);
    }

    // Uses the saved session's token, or logs in first and uses the new session's token; false is
    // reported when login fails or produces no session.
    public static void shareToTwitterSilence(Activity activity, String text, Uri imageUri, final Consumer<Boolean> callback) {
        TwitterSession activeSession = TwitterCore.getInstance().getSessionManager().getActiveSession();
        if (activeSession != null) {
            shareToTwitterSilenceImpl(activeSession.getAuthToken(), activity, text, imageUri, callback);
        } else {
            ThirdLoginUtil.getInstance().initTwitter((FragmentActivity) activity);
            ThirdLoginUtil.getInstance().loginTwitter().subscribe(new Consumer<ThirdLoginResult>() {
                @Override
                public void accept(ThirdLoginResult thirdLoginResult) throws Exception {
                    TwitterSession activeSession = TwitterCore.getInstance().getSessionManager().getActiveSession();
                    if (activeSession != null) {
                        shareToTwitterSilenceImpl(activeSession.getAuthToken(), activity, text, imageUri, callback);
                    } else {
                        if (callback != null) {
                            try {
                                callback.accept(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (callback != null) {
                        try {
                            callback.accept(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    // Hands the tweet to the Twitter kit upload service through string-keyed extras, so the post
    // runs in the background with no screen.
    private static void shareToTwitterSilenceImpl(TwitterAuthToken authToken, Activity activity, String text, Uri imageUri, final Consumer<Boolean> callback) {
        final Intent intent = new Intent(activity, TweetUploadService.class);
        intent.putExtra("EXTRA_USER_TOKEN", authToken);
        intent.putExtra("EXTRA_TWEET_TEXT", text);
        intent.putExtra("EXTRA_IMAGE_URI", imageUri);

        activity.startService(intent);

        // True is reported as soon as the service is started, before the upload finishes, so an
        // upload failure never reaches this callback.
        if (callback != null) {
            try {
                callback.accept(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // URL form for Instagram. It checks that the app is usable, then downloads the image and
    // launches from the download callback. It returns true before the image is ready, launches
    // with startActivity and no request code, and records no share start.
    public static boolean shareToIns(Activity activity, String text, String imageUrl, final String link) {
        final Intent iinnecent = new Intent(Intent.ACTION_SEND);
        iinnecent.setPackage(PACKAGE_INSTAGRAM);
        iinnecent.setType("image/*");

        final String content = text + " " + link;
        // Text and link are set now; the stream extra is added later to the same final intent when
        // the Uri arrives.
        iinnecent.putExtra(Intent.EXTRA_TEXT, content);
        if (UpdateUtil.isIntentUsable(iinnecent)) {
            ImageUtil.getImageUriByDownload(imageUrl, new ImageUtil.OnUriReadyListener() {
                @Override
                public void onUriReady(Uri uri, Uri shareUri) {
                    iinnecent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    activity.startActivity(iinnecent);
                }
            });

            return true;
        } else {
            ToastUtil.showShort(R.string.share_noinstall_ins);
            return false;
        }

    }

    // Uri form. It grants the receiving app read and write access to imageUri so it can open a
    // content Uri, records the start time, and launches with request code 153.
    public static boolean shareToIns(Activity activity, String text, Uri imageUri, String link) {
        Intent iinnecent = new Intent(Intent.ACTION_SEND);
        iinnecent.setPackage(PACKAGE_INSTAGRAM);
        iinnecent.setType("image/*");
        iinnecent.putExtra(Intent.EXTRA_TEXT, text + " " + link);
        iinnecent.putExtra(Intent.EXTRA_STREAM, imageUri);
        iinnecent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        iinnecent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (UpdateUtil.isIntentUsable(iinnecent)) {
            ThirdShareManager.getInstance().shareStart(ThirdShareManager.Platfrom.INSTAGRAM, System.currentTimeMillis());
            activity.startActivityForResult(iinnecent, 153);

            return true;
        } else {
            ToastUtil.showShort(R.string.share_noinstall_ins);
            return false;
        }
    }

    // WhatsApp URL form with the same deferred launch as the Instagram URL form; it uses no
    // request code and records no share start.
    public static boolean shareToWhatsApp(Activity activity, String text, String imageUrl, final String link) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(PACKAGE_WHATSAPP);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + link);
        if (UpdateUtil.isIntentUsable(intent)) {
            ImageUtil.getImageUriByDownload(imageUrl, new ImageUtil.OnUriReadyListener() {
                @Override
                public void onUriReady(Uri uri, Uri shareUri) {
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    activity.startActivity(intent);
                }
            });

            return true;
        } else {
            ToastUtil.showShort(R.string.share_noinstall_whatsapp);
            return false;
        }
    }

    // Uri form that launches WhatsApp with request code 151 after recording the start time. Unlike
    // the Instagram Uri form, it adds no URI permission flags.
    public static boolean shareToWhatsApp(Activity activity, String text, Uri imageUri, final String link) {
        final Intent whatsapp = new Intent(Intent.ACTION_SEND);
        whatsapp.setPackage(PACKAGE_WHATSAPP);
        whatsapp.setType("image/*");
        whatsapp.putExtra(Intent.EXTRA_STREAM, imageUri);
        whatsapp.putExtra(Intent.EXTRA_TEXT, text + " " + link);

        if (UpdateUtil.isIntentUsable(whatsapp)) {
            ThirdShareManager.getInstance().shareStart(ThirdShareManager.Platfrom.WHATAPP, System.currentTimeMillis());
            activity.startActivityForResult(whatsapp, 151);
            return true;
        } else {
            ToastUtil.showShort(R.string.share_noinstall_whatsapp);
            return false;
        }
    }

    // Opens the live-room share dialog with hasReportAnchorKpi set to false.
    public static void shareLiveRoom(FragmentManager fragmentManager, long roomId, long anchorId, EventEnum eventEnum, boolean showDraw) {
        shareLiveRoom(fragmentManager, roomId, anchorId, eventEnum, false, showDraw);
    }

    // Builds share data for the current room from LivingRoomManager and opens the share dialog;
    // the dialog performs the actual share. roomId goes into showShareDialog's momId slot, which
    // that method stores as the dialog's room id.
    public static void shareLiveRoom(FragmentManager fragmentManager, long roomId, long anchorId, EventEnum eventEnum, boolean hasReportAnchorKpi, boolean showDraw) {
        final LivingShareEvent.ShareEventData shareEventData = new LivingShareEvent.ShareEventData();
        shareEventData.setFullScreen(false);
        shareEventData.setShareActionType(0);
        shareEventData.setShareContent(ResourceUtils.getString(R.string.share_custom_words));

        // The link is the configured base URL with the decimal room id appended directly and no
        // separator, so a base B and room 12345 give B followed by 12345.
        shareEventData.setShareLink(NikoDynamicConfigShareHelper.getInstance().getShareBaseUrl() + roomId);

        // 设置分享图片
        RoomBean roomBean = null;
        // Room info and its properties are both checked for null, since either can be absent when
        // no room is loaded.
        if(LivingRoomManager.getInstance().getRoomInfo() != null &&
                LivingRoomManager.getInstance().getRoomInfo().getPropertiesValue() != null) {
            roomBean = LivingRoomManager.getInstance().getRoomInfo().getPropertiesValue();
        }

        if(roomBean != null){
            List<HomeRoomScreenShotBean> list = roomBean.getRoomScreenshots();
            // Only the first screenshot is used as the share image, and only when its URL is
            // non-empty; otherwise the image URL stays unset.
            if(list != null && list.size() > 0 && !CommonUtil.isEmpty(list.get(0).getUrl())){
                shareEventData.setShareImageUrl(list.get(0).getUrl());
            }else if(DebugUtil.isDebugConfigExists(NiMoApplication.sContext)){
                ToastUtil.showLong("分享url为null -1");
            }

            // The anchor name is copied whenever room properties exist, even when no screenshot is
            // available.
            shareEventData.setAnchorName(roomBean.getAnchorName());
        } else if(DebugUtil.isDebugConfigExists(NiMoApplication.sContext)){
            ToastUtil.showLong("分享url为null -2");
        }

        showShareDialog(fragmentManager, shareEventData.getShareActionType(), shareEventData.getShareImageUri(), shareEventData.getShareImageUrl(),
                shareEventData.getShareContent(), shareEventData.getShareLink(), shareEventData.getAwardInfo(), eventEnum, roomId, anchorId,
                shareEventData.getAnchorName(), hasReportAnchorKpi, showDraw);
    }

    // Builds share data for a post and opens the result-style share dialog, then returns it. The
    // share image is the video cover if one exists, else the first post image, else the author's
    // avatar.
    public static ShareResultDialogFragment shareDynamic(FragmentManager fragmentManager, MomentInfoMore momentInfoMore, EventInfo eventInfo) {
        MomentInfo momentInfo = momentInfoMore.momentInfo;
        String shareImageUrl = momentInfo.userInfo.sAvatarUrl;
        if (momentInfo.tVideoInfo != null && !CommonUtil.isEmpty(momentInfo.tVideoInfo.sImageUrl)) {
            shareImageUrl = momentInfo.tVideoInfo.sImageUrl;
        } else if (momentInfo.vImageUrl != null && !momentInfo.vImageUrl.isEmpty()) {
            shareImageUrl = momentInfo.vImageUrl.get(0).sImageUrl;
        }

        // Title and body are concatenated with no separator, and a missing part contributes an
        // empty string: title Hi and body there give Hithere.
        String shareContent = (CommonUtil.isEmpty(momentInfo.sTitle) ? "" : momentInfo.sTitle) + (!CommonUtil.isEmpty(momentInfo.sContent) ? momentInfo.sContent : "");

        // The link adds the post id as mid, the video's own id as vid (0 when the post has no
        // video) and the app language id as lang to the configured detail URL.
        String shareLink = UrlUtil.urlAppendParams(NikoDynamicConfigShareHelper.getInstance().getDynamicDetailShareUrl(),
                new Pair<>("mid", String.valueOf(momentInfo.lMomId)),
                new Pair<>("vid", String.valueOf(momentInfo.tVideoInfo != null ? momentInfo.tVideoInfo.lMomId : 0L)),
                new Pair<>("lang", UserRegionLanguageMgr.getAppLanguageId()));

        // Passes action type 7 and room id 0. The post id goes in as actMomId and the author uid
        // fills the anchor id slot.
        return showShareResultDialog(fragmentManager,
                7,
                null,
                shareImageUrl,
                shareContent,
                shareLink,
                eventInfo,
                0L,
                momentInfo.lUid,
                momentInfo.userInfo.sNickName, momentInfo.lMomId, false, false);

    }

    // Shares the current room directly to the platform named by sharePlatform, compared
    // case-insensitively. Any other name shares nothing but still reports the anchor KPI at the
    // end. momId is not read.
    public static void shareLiveRoom(Activity activity, String sharePlatform, long roomId, long anchorId, long momId) {
        final LivingShareEvent.ShareEventData shareEventData = new LivingShareEvent.ShareEventData();
        shareEventData.setFullScreen(false);
        shareEventData.setShareActionType(0);
        shareEventData.setShareContent(ResourceUtils.getString(R.string.share_custom_words));

        shareEventData.setShareLink(NikoDynamicConfigShareHelper.getInstance().getShareBaseUrl() + roomId);
        // 设置分享图片
        RoomBean roomBean = LivingRoomManager.getInstance().getRoomInfo() != null ? LivingRoomManager.getInstance().getRoomInfo().getPropertiesValue() : null;
        // Same first-screenshot rule as the dialog entry point, written with conditional
        // expressions and without the debug toasts.
        List<HomeRoomScreenShotBean> list = roomBean != null ? roomBean.getRoomScreenshots() : null;
        if(list != null && list.size() > 0 && !CommonUtil.isEmpty(list.get(0).getUrl())){
            shareEventData.setShareImageUrl(list.get(0).getUrl());
        }


        if ("facebook".equalsIgnoreCase(sharePlatform)) {
            // On success it shows a toast, saves the share against the getUserUdbId value and the
            // room, and then notifies ThirdShareManager.
            Runnable s = new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort(ResourceUtils.getString(R.string.share_success));
                    ThirdShareManager.getInstance().saveShareInfo(ThirdShareManager.Platfrom.FACEBOOK, UserMgr.getInstance().getUserUdbId(), roomId);
                    ThirdShareManager.getInstance().shareSuccessWithCallback(ThirdShareManager.Platfrom.FACEBOOK);

                }
            };
            Runnable f = new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort(ResourceUtils.getString(R.string.share_fail));
                }
            };

            Runnable c = new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort(R.string.cancel);
                }
            };

            // null goes in as imgLink and the share content as the quote. The cancel runnable c is
            // passed before the failure runnable f, which is the order the method's parameters
            // expect.
            ShareUtil.shareToFacebook(activity, shareEventData.getShareLink(), null, "", shareEventData.getShareContent(), s, c, f);
        } else if ("twitter".equalsIgnoreCase(sharePlatform)) {
            // Only failures reach the user as a toast; success is only logged.
            final Consumer<Boolean> callback = new Consumer<Boolean>() {
                @Override
                public void accept(Boolean b) throws Exception {
                    LogUtils.i("twitter:" + b);
                    if (!b) {
                        ToastUtil.showShort(ResourceUtils.getString(R.string.share_fail));
                    }
                }
            };

            // The activity must implement NikoShareTwitterDelegate, because the delegate performs
            // the Twitter share instead of this class.
            final NikoShareTwitterDelegate delegate = (NikoShareTwitterDelegate) activity;
            if (delegate == null) {
                LogUtils.e("delegate is null");
                return;
            }

            // A ready Uri is used at once. Otherwise the screenshot URL is downloaded first, and
            // the share is skipped if the activity is finishing when the download ends.
            if (shareEventData.getShareImageUri() != null) {
                delegate.shareToTwitter(shareEventData.getShareContent(), shareEventData.getShareImageUri(), shareEventData.getShareLink(), callback);
            } else {
                ImageUtil.getImageUriByDownload(shareEventData.getShareImageUrl(), new ImageUtil.OnUriReadyListener() {
                    @Override
                    public void onUriReady(Uri uri, Uri shareUri) {
                        if (!activity.isFinishing()) {
                            delegate.shareToTwitter(shareEventData.getShareContent(), shareUri, shareEventData.getShareLink(), callback);
                        }
                    }
                });
            }
        } else if ("instagram".equalsIgnoreCase(sharePlatform)) {
            // For Instagram the share is saved before the image is prepared, so it is recorded
            // even if preparation or the launch fails.
            ThirdShareManager.getInstance().saveShareInfo(ThirdShareManager.Platfrom.INSTAGRAM, UserMgr.getInstance().getUserUdbId(), roomId);
            shareImageToIns(shareEventData.getShareImageUri(), shareEventData.getShareImageUrl(), roomId, activity, shareEventData.getShareContent(), shareEventData.getShareLink());
        }
        // Runs on every path that reaches here; the Twitter branch skips it only when it returns
        // because the delegate is null.
        NikoTrackerAnchorKpiManager.reportAnchorKpiOfShare(roomId, "liveRoom");
    }

    /**
     * @param uri   原uri
     * @param url   重新从网络下载获取uri
     * @param onUri consumer
     */
    private static void downloadImage(Activity activity, Uri uri, String url, final Consumer<Uri> onUri) {
        // An existing Uri is passed on at once. Otherwise the URL is downloaded, and the
        // listener's first Uri, not its share Uri, is passed on. When there is neither a Uri nor a
        // URL, onUri is never called.
        if (uri != null) {
            if (onUri != null) {
                try {
                    onUri.accept(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (!CommonUtil.isEmpty(url)) {
            ImageUtil.getImageUriByDownload(url, (uri1, shareUri) -> {
                // Skipped when the activity started finishing during the download.
                if (!activity.isFinishing() && onUri != null) {
                    try {
                        onUri.accept(uri1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // Prepares a watermarked image and shares it to Instagram. The bitmap is loaded with Glide
    // from uri or else url, scaled to 720 px wide, marked with the logo and room id, saved to get
    // a Uri, and handed to the Instagram Uri form. Any error in the chain is only logged.
    @SuppressLint("CheckResult")
    private static void shareImageToIns(Uri uri, String url, long roomId, Activity activity, String content, String link) {
        // Wraps Glide's callback target in an Observable so the rest of the chain runs on the
        // loaded bitmap; with no source at all, the chain errors at once.
        Observable.create(e -> {
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    e.onNext(resource);
                    e.onComplete();
                }

                @Override
                public void onLoadFailed(Exception e1, Drawable errorDrawable) {
                    e.onError(e1);
                    e.onComplete();
                }
            };
            // The Uri takes precedence over the URL when both are given.
            if (uri != null) {
                Glide.with(CommonApplication.getContext()).load(uri).asBitmap().into(target);
            } else if (!TextUtils.isEmpty(url)) {
                Glide.with(CommonApplication.getContext()).load(url).asBitmap().into(target);
            } else {
                e.onError(new NullPointerException("request is null!"));
                e.onComplete();
            }
        })
                .map(bitmap -> ImageUtil.scaleBitmap((Bitmap) bitmap, 720 * 1f / ((Bitmap) bitmap).getWidth()))
                .flatMap(bitmap -> {
                    // Before this step the bitmap is scaled by 720 divided by its width, so a 1080
                    // px wide image is scaled by about 0.667 to 720 px. That matches the 720
                    // reference size the watermark coordinates below are laid out in.
                    NikoWaterMarkCreator waterMarkCreator = new NikoWaterMarkCreator(CommonApplication.getContext());
                    // The logo is placed on a 720 by 720 reference frame at left 486 and top 38,
                    // sized 202 by 39, so its right edge is at 688.
                    waterMarkCreator.addWaterMarkObj((new NikoWaterMarkCreator.NikoWaterMarkImage())
                            .setImageResId(R.drawable.ic_yome_water_mark)
                            .setOriginWidth(720)
                            .setOriginHeight(720)
                            .setTargetWidth(202)
                            .setTargetHeight(39)
                            .setTargetLeft(486)
                            .setTargetTop(38));
                    // The room id text is centered at x 588 with top 115 on the same reference
                    // frame, in white at size 28, below the logo.
                    waterMarkCreator.addWaterMarkObj((new NikoWaterMarkCreator.NikoWaterMarkText()).setText("ID: " + roomId)
                            .setTextAlign(Paint.Align.CENTER)
                            .setTextColor(Color.WHITE)
                            .setTargetTextSize(28)
                            .setOriginWidth(720)
                            .setOriginHeight(720)
                            .setTargetLeft(588)
                            .setTargetTop(115));
                    // build returns an Observable, so flatMap is used. Its result is saved by
                    // getImageUri and the first Uri of the array is taken. The filter launches
                    // Instagram as a side effect and passes the Uri on only when the launch
                    // happened.
                    return waterMarkCreator.build(bitmap);
                }).flatMap(bitmap -> ImageUtil.getImageUri(bitmap))
                .map(uris -> uris[0])
                .filter(uri1 -> shareToIns(activity, content, uri1, link))
                .subscribe(uri1 -> {
                }, throwable -> KLog.error(TAG, throwable));
    }

    // Defaults showShareImBi to true.
    private static void showShareDialog(FragmentManager fragmentManager, int shareActionType, Uri shareImageUri, String shareImageUrl, String shareContent, String shareLink,
                                        ShareDialogFragment.AwardInfo awardInfo, EventEnum reportEventEnum, long momId, long anchorId, String anchorName, boolean hasReportAnchorKpi,
                                        boolean showDraw) {
        showShareDialog(fragmentManager, shareActionType, shareImageUri, shareImageUrl, shareContent, shareLink, awardInfo,
                reportEventEnum, momId, anchorId, anchorName, hasReportAnchorKpi, true, showDraw);
    }

    private static void showShareDialog(FragmentManager fragmentManager, int shareActionType, Uri shareImageUri, String shareImageUrl, String shareContent, String shareLink,
                                        ShareDialogFragment.AwardInfo awardInfo, EventEnum reportEventEnum, long momId, long anchorId, String anchorName, boolean hasReportAnchorKpi,
                                        boolean showShareImBi, boolean showDraw) {
        // A null manager shows nothing.
        if (fragmentManager != null) {

            // Looks up a dialog already registered under the class-name tag so share dialogs are
            // never stacked. If the found one is already added, the call returns without changing
            // its data.
            ShareDialogFragment shareDialogFragment = (ShareDialogFragment) fragmentManager.findFragmentByTag(ShareDialogFragment.class.getName());
            if (shareDialogFragment == null) {
                shareDialogFragment = new ShareDialogFragment();
            }
            if (shareDialogFragment.isAdded()) {
                return;
            }

            // Every field is set before showing, so a reused instance that is not added gets fresh
            // data.
            shareDialogFragment.setShareActionType(shareActionType);
            shareDialogFragment.setShareImageUri(shareImageUri);
            shareDialogFragment.setShareImageUrl(shareImageUrl);
            shareDialogFragment.setShareContent(shareContent);
            shareDialogFragment.setShareLink(shareLink);
            shareDialogFragment.setAwardInfo(awardInfo);
            shareDialogFragment.setReportEventEnum(reportEventEnum);
            shareDialogFragment.setHasReportAnchorKpi(hasReportAnchorKpi);
            shareDialogFragment.setRoomId(momId);
            shareDialogFragment.setAnchorId(anchorId);
            shareDialogFragment.setAnchorName(anchorName);
            shareDialogFragment.setShowShareImBtn(showShareImBi);
            shareDialogFragment.setShowDraw(showDraw);
            // showAllowingStateLoss lets the dialog show even after the host has saved its state.
            // Other exceptions are caught and printed, so a failed show does not crash the caller.
            try {
                shareDialogFragment.showAllowingStateLoss(fragmentManager, ShareDialogFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Uses the same reuse rule as showShareDialog but returns the dialog. It returns the existing
    // one when that is already added, the new or reused one after showing, and null when
    // fragmentManager is null.
    private static ShareResultDialogFragment showShareResultDialog(FragmentManager fragmentManager, int shareActionType, Uri shareImageUri, String shareImageUrl, String shareContent, String shareLink,
                                                                   EventInfo eventInfo, long momId, long anchorId, String anchorName, long actMomId, boolean hasReportAnchorKpi,
                                                                   boolean showShareImBi) {
        if (fragmentManager != null) {

            ShareResultDialogFragment shareDialogFragment = (ShareResultDialogFragment) fragmentManager.findFragmentByTag(ShareResultDialogFragment.class.getName());
            if (shareDialogFragment == null) {
                shareDialogFragment = new ShareResultDialogFragment();
            }
            if (shareDialogFragment.isAdded()) {
                return shareDialogFragment;
            }

            shareDialogFragment.setShareActionType(shareActionType);
            shareDialogFragment.setShareImageUri(shareImageUri);
            shareDialogFragment.setShareImageUrl(shareImageUrl);
            shareDialogFragment.setShareContent(shareContent);
            shareDialogFragment.setShareLink(shareLink);
            shareDialogFragment.setEventInfo(eventInfo);
            shareDialogFragment.setHasReportAnchorKpi(hasReportAnchorKpi);
            shareDialogFragment.setRoomId(momId);
            // actMomId is stored as the post id, separately from the room id set just above.
            shareDialogFragment.setMomId(actMomId);
            shareDialogFragment.setAnchorId(anchorId);
            shareDialogFragment.setAnchorName(anchorName);
            shareDialogFragment.setShowShareImBtn(showShareImBi);
            try {
                // This dialog is added under ShareResultDialogFragment's tag, the same tag the
                // lookup above uses.
                shareDialogFragment.showAllowingStateLoss(fragmentManager, ShareResultDialogFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return shareDialogFragment;
        }
        return null;
    }

    // Fragment form of the Messenger share. A ShareDialogFragment launches from its host activity,
    // so the result goes to the activity's onActivityResult; any other fragment launches the
    // intent itself and receives the result.
    public static boolean shareToMessenger(Fragment fragment, String text, Uri image, final String link) {
        Intent messenger = new Intent();
        messenger.setPackage(PACKAGE_MESSAGE);
        messenger.setAction(Intent.ACTION_SEND);
        messenger.setType("text/*");

        messenger.putExtra(Intent.EXTRA_TEXT, text + " " + link);

        if (UpdateUtil.isIntentUsable(messenger)) {
            if (fragment instanceof ShareDialogFragment) {
                ThirdShareManager.getInstance().shareStart(ThirdShareManager.Platfrom.MESSAGE, System.currentTimeMillis());
                fragment.getActivity().startActivityForResult(Intent.createChooser(messenger, ""), 150);
            } else {
                ThirdShareManager.getInstance().shareStart(ThirdShareManager.Platfrom.MESSAGE, System.currentTimeMillis());
                fragment.startActivityForResult(Intent.createChooser(messenger, ""), 150);
            }
            return true;
        } else {
            ToastUtil.showShort(R.string.share_noinstall_messenger);
            return false;
        }
    }

    // Fragment form of the Instagram Uri share, with the same URI grants, request code 153 and
    // choice of launcher as the Messenger fragment form.
    public static boolean shareToIns(Fragment fragment, String text, Uri imageUri, String link) {
        Intent iinnecent = new Intent(Intent.ACTION_SEND);
        iinnecent.setPackage(PACKAGE_INSTAGRAM);
        iinnecent.setType("image/*");
        iinnecent.putExtra(Intent.EXTRA_TEXT, text + " " + link);
        iinnecent.putExtra(Intent.EXTRA_STREAM, imageUri);
        iinnecent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        iinnecent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (UpdateUtil.isIntentUsable(iinnecent)) {
            if (fragment instanceof ShareDialogFragment) {
                ThirdShareManager.getInstance().shareStart(ThirdShareManager.Platfrom.INSTAGRAM, System.currentTimeMillis());
                fragment.getActivity().startActivityForResult(iinnecent, 153);
            } else {
                ThirdShareManager.getInstance().shareStart(ThirdShareManager.Platfrom.INSTAGRAM, System.currentTimeMillis());
                fragment.startActivityForResult(iinnecent, 153);
            }
            return true;
        } else {
            ToastUtil.showShort(R.string.share_noinstall_ins);
            return false;
        }
    }

    // Fragment form of the LINE share, with request code 152 and the same choice of launcher.
    public static boolean shareToLine(Fragment fragment, String text, String link) {
        Intent line = new Intent();
        line.setPackage(PACKAGE_LINE);
        line.setAction(Intent.ACTION_SEND);
        line.setType("text/*");

        line.putExtra(Intent.EXTRA_TEXT, text + " " + link);

        if (UpdateUtil.isIntentUsable(line)) {
            if (fragment instanceof ShareDialogFragment) {
                ThirdShareManager.getInstance().shareStart(ThirdShareManager.Platfrom.LINE, System.currentTimeMillis());
                fragment.getActivity().startActivityForResult(Intent.createChooser(line, ""), 152);
            } else {
                ThirdShareManager.getInstance().shareStart(ThirdShareManager.Platfrom.LINE, System.currentTimeMillis());
                fragment.startActivityForResult(Intent.createChooser(line, ""), 152);
            }
            return true;
        } else {
            ToastUtil.showShort(R.string.share_noinstall_line);
            return false;
        }
    }

    // Asks UpdateUtil about an intent that carries only the Messenger package, with no action or
    // type set.
    public static boolean isIntentUsableMessenger() {
        Intent messenger = new Intent();
        messenger.setPackage(PACKAGE_MESSAGE);
        return UpdateUtil.isIntentUsable(messenger);
    }

    public static boolean isIntentUsableInstagram() {
        Intent iinnecent = new Intent();
        iinnecent.setPackage(PACKAGE_INSTAGRAM);
        return UpdateUtil.isIntentUsable(iinnecent);
    }

    public static boolean isIntentUsableLine() {
        Intent line = new Intent();
        line.setPackage(PACKAGE_LINE);
        return UpdateUtil.isIntentUsable(line);
    }

    public static boolean isIntentUsableWhatsApp() {
        Intent whatsapp = new Intent();
        whatsapp.setPackage(PACKAGE_WHATSAPP);
        return UpdateUtil.isIntentUsable(whatsapp);
    }

    // Fragment form of the WhatsApp Uri share. Unlike the other fragment forms, it launches from
    // the fragment itself even when the fragment is a ShareDialogFragment.
    public static boolean shareToWhatsApp(Fragment fragment, String text, Uri image, final String link) {
        final Intent whatsapp = new Intent(Intent.ACTION_SEND);
        whatsapp.setPackage(PACKAGE_WHATSAPP);
        whatsapp.setType("image/*");
        whatsapp.putExtra(Intent.EXTRA_STREAM, image);
        whatsapp.putExtra(Intent.EXTRA_TEXT, text + " " + link);

        if (UpdateUtil.isIntentUsable(whatsapp)) {
            ThirdShareManager.getInstance().shareStart(ThirdShareManager.Platfrom.WHATAPP, System.currentTimeMillis());
            fragment.startActivityForResult(whatsapp, 151);
            return true;
        } else {
            ToastUtil.showShort(R.string.share_noinstall_whatsapp);
            return false;
        }
    }

    // No-callback convenience form.
    public static void shareToFacebook(Fragment fragment, String url, String text) {
        shareToFacebook(fragment, url, text, null, null, null);
    }

    // Fragment form of the Facebook share. The dialog is bound to the fragment, and the error
    // callback also logs the exception before running onFailed.
    public static void shareToFacebook(Fragment fragment, String url, String text, Runnable onSuccess, Runnable onCancel, Runnable onFailed) {

        ShareDialog shareDialog = new ShareDialog(fragment);

        shareDialog.registerCallback(ShareUtil.getFBShareCallbackManager(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(final Sharer.Result result) {
                LogManager.v(TAG, "shareToFacebook: onCompletion");
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }

            @Override
            public void onCancel() {
                LogManager.v(TAG, "shareToFacebook: onCancel");
                if (onCancel != null) {
                    onCancel.run();
                }
            }


            @Override
            public void onError(final FacebookException error) {
                LogUtils.e(error);
                LogManager.e(TAG, "shareToFacebook: onError");
                if (onFailed != null) {
                    onFailed.run();
                }
            }
        }, SHARE_REQUEST_CODE);


        // As in the Activity form, nothing is shown and no callback runs when link content cannot
        // be shown.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url));
            builder.setQuote(text);
            shareDialog.show(builder.build());
        }
    }
}
