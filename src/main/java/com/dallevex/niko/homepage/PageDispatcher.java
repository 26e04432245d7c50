/*
 * Builds and fires Activity launches. A Builder collects a Context, launch flags and extras, and
 * build() turns them into an immutable dispatcher. launch or launchForResult then creates an
 * Intent for a target class. launch sends the living-room Activity through OpenLivingRoomUtil
 * using the roomId, anchorId and from extras, and starts any other class directly. getUrlType
 * separately sorts a Uri into one of the three @Type constants by its scheme.
 */
package com.dallevex.niko.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.IntDef;

import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;

import java.io.Serializable;

public class PageDispatcher {
    private static String TAG = "PageDispatcher";

    public final static int TYPE_APP_INSIDE = 1;//跳app内页面
    public final static int TYPE_APP_OUTSIDE = 2;//跳app外页面
    public final static int TYPE_HTTP = 3;//跳http页面
    public static final String SIGN_CONTRACT = "sign_contract";
    private static final String HTTP_SCHEME = "http";
    private static final String HTTPS_SCHEME = "https";

    @IntDef({TYPE_APP_INSIDE, TYPE_APP_OUTSIDE, TYPE_HTTP})
    public @interface Type {
    }

    private final Context mContext;

    private final Bundle mBundle;

    private final int mFlag;

    private PageDispatcher(Builder builder) {
        mContext = builder.mContext;
        mBundle = builder.mBundle;
        mFlag = builder.flag;
    }


    @Type
    public static int getUrlType(Uri uri) {

        String scheme = uri.getScheme();

        if ("yomelive".equals(scheme)) {
            return TYPE_APP_INSIDE;
        } else if (HTTP_SCHEME.equals(scheme) || HTTPS_SCHEME.equals(scheme)) {
            return TYPE_HTTP;
        }

        return TYPE_APP_OUTSIDE;
    }

    /**
     * Mutable collector whose setters all return this for chaining. Extras go into one Bundle
     * created on first use, so a repeated key keeps only its last value.
     */
    public static class Builder {
        private Bundle mBundle;
        private Context mContext;
        private int flag;

        public Builder with(Context context) {
            mContext = context;
            return this;
        }


        public Builder addIntParams(String key, int value) {
            if (mBundle == null) mBundle = new Bundle();
            mBundle.putInt(key, value);

            return this;
        }

        public Builder addLongParams(String key, long value) {
            if (mBundle == null) mBundle = new Bundle();
            mBundle.putLong(key, value);
            return this;
        }

        public Builder addStringParams(String key, String value) {
            if (mBundle == null) mBundle = new Bundle();
            mBundle.putString(key, value);
            return this;
        }


        public Builder addSerializableValue(String key, Serializable value) {
            if (mBundle == null) mBundle = new Bundle();
            mBundle.putSerializable(key, value);
            return this;
        }

        /**
         * The value is later applied with Intent.setFlags, which replaces flags rather than adding
         * to them; if withFlag is never called it stays 0.
         */
        public Builder withFlag(int flag) {
            this.flag = flag;
            return this;
        }

        /**
         * Throws NullPointerException unless with() was called first. An empty Bundle is supplied
         * when no extras were added, so launch can read and attach it without null checks.
         */
        public PageDispatcher build() {
            if (mContext == null) throw new NullPointerException("you must use page dispatcher with context!");
            if (mBundle == null) {
                mBundle = new Bundle();
            }
            return new PageDispatcher(this);
        }
    }

    /**
     * 直播间页面交给 OpenLivingRoomUtil 打开，其他页面直接 startActivity
     *
     * @param mClass
     */
    public void launch(Class<?> mClass) {
        // True when mClass is NikoLivingRoomActivity or one of its supertypes. In that branch only
        // roomId, anchorId and from are read from the extras and handed to OpenLivingRoomUtil;
        // getLong gives 0 for a missing key.
        boolean isLivingRoomActivity = mClass.isAssignableFrom(NikoLivingRoomActivity.class);
        Intent intent = new Intent(mContext, mClass);

        intent.setFlags(mFlag);
        intent.putExtras(mBundle);

        if (isLivingRoomActivity) {
            long roomId = mBundle.getLong("roomId");
            long anchorId = mBundle.getLong("anchorId");
            String from = mBundle.getString("from");

            OpenLivingRoomUtil.gotoLivingRoom(mContext, roomId, anchorId, null, null, from, false, null, 0);
        } else {
            mContext.startActivity(intent);
        }

    }

    public void launchForResult(Class<?> mClass, int requestCode) {
        // Does nothing when the dispatcher holds a non-Activity Context, since
        // startActivityForResult exists only on Activity. The result comes back to that Activity
        // under requestCode.
        if (!(mContext instanceof Activity)) return;
        Intent intent = new Intent(mContext, mClass);
        intent.setFlags(mFlag);

        intent.putExtras(mBundle);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }


}
