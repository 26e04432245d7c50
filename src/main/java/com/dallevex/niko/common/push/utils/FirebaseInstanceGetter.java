/*
 * Hands out the Firebase instance-ID, messaging and remote-config singletons even when the default
 * Firebase app has not been initialized yet. Each getter follows the same pattern. It asks the
 * library for its instance and logs any exception. If nothing came back, it initializes the
 * default app from the application context and asks once more. Callers get null when both attempts
 * fail, so every result must be null-checked.
 */
package com.dallevex.niko.common.push.utils;

import androidx.annotation.Nullable;

import com.duowan.ark.util.KLog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import huya.com.libcommon.CommonApplication;

public class FirebaseInstanceGetter {

    static final String TAG = "FirebaseInstanceGetter";

    @Nullable
    public static FirebaseInstanceId getFirebaseInstanceId(){
        FirebaseInstanceId firebaseInstanceId = null;
        try {
            firebaseInstanceId = FirebaseInstanceId.getInstance();
        }catch (Exception e){
            KLog.error(TAG,e);
        }
        if(firebaseInstanceId==null){
            // Runs only after the first lookup failed. It sits outside the try block, so an
            // exception thrown while initializing reaches the caller instead of being logged.
            FirebaseApp.initializeApp(CommonApplication.getContext());
            try {
                firebaseInstanceId = FirebaseInstanceId.getInstance();
            }catch (Exception e){
                KLog.error(TAG,e);
            }
        }
        // Null here means both lookups failed, and their errors were already logged under TAG.
        return firebaseInstanceId;
    }

    @Nullable
    public static FirebaseMessaging getFirebaseMessaging(){
        FirebaseMessaging firebaseMessaging = null;
        try {
            firebaseMessaging = FirebaseMessaging.getInstance();
        }catch (Exception e){
            KLog.error(TAG,e);
        }
        if(firebaseMessaging==null){
            FirebaseApp.initializeApp(CommonApplication.getContext());
            try {
                firebaseMessaging = FirebaseMessaging.getInstance();
            }catch (Exception e){
                KLog.error(TAG,e);
            }
        }
        return firebaseMessaging;
    }

    @Nullable
    public static FirebaseRemoteConfig getFirebaseRemoteConfig(){
        FirebaseRemoteConfig firebaseRemoteConfig = null;
        try {
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        }catch (Exception e){
            KLog.error(TAG,e);
        }
        if(firebaseRemoteConfig == null){
            FirebaseApp.initializeApp(CommonApplication.getContext());
            try {
                firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            }catch (Exception e){
                KLog.error(TAG,e);
            }
        }
        return firebaseRemoteConfig;
    }

}
