/*
 * Sets up the React Native host for the app and turns an entry name into a hosted fragment. init
 * initializes Fresco, then configures OAKReactSDK with a module registry, placeholder loading and
 * error views, and a bundle location inside the app's assets. routerFragment builds a URI from
 * Const.URI, the entry name and URL-encoded arguments, asks YomeReactRouter for a fragment, and
 * wires its callback delegate and load listener.
 */
package com.dallevex.niko.react;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.android.react.lottie.LottiePackage;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.ReactPackage;
import com.dallevex.hybrid.react.HYReactBasicPackage;
import com.dallevex.hybrid.react.controller.ReactPageController;
import com.dallevex.hybrid.react.core.IReactModuleRegistry;
import com.dallevex.hybrid.react.core.IReactStateViewCreator;
import com.dallevex.hybrid.react.oak.OAKReactConfig;
import com.dallevex.hybrid.react.oak.OAKReactSDK;
import com.dallevex.hybrid.react.ui.OnReactLoadListener;
import com.dallevex.hybrid.react.yome.YomeReactRouter;
import com.dallevex.hybrid.react.yome.ui.YomeReactFragment;
import com.dallevex.niko.react.sdk.Const;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YomeReactMgr {
    public static void init(Context context, List<Class<? extends ReactPackage>> listReactPackage) {
        // Fresco and the SDK are given the application context, not the caller's context.
        Application application = (Application) context.getApplicationContext();

        Fresco.initialize(application);

        OAKReactSDK.setup(application, OAKReactConfig.newBuilder()
                .setReactModuleRegistry(new IReactModuleRegistry() {
                    @Override
                    public List<Class<? extends ReactPackage>> packages(int groupId) {
                        List<Class<? extends ReactPackage>> yomePackage = new ArrayList<>();
                        yomePackage.addAll(listReactPackage);
                        yomePackage.add(HYReactBasicPackage.class);
                        yomePackage.add(RNCViewPagerPackage.class);
                        yomePackage.add(LottiePackage.class);
                        return yomePackage;
                    }
                }).setReactStateViewCreator(new IReactStateViewCreator() {

                    @Override
                    public void createLoadingView(ViewGroup container) {
                        // The loading and error states are bare placeholders, a spinner or a
                        // TextView reading "Error", added to the container the SDK passes in.
                        final ProgressBar progress = new ProgressBar(container.getContext());
                        container.addView(progress);
                    }

                    @Override
                    public void createErrorView(ViewGroup container) {
                        final TextView error = new TextView(container.getContext());
                        error.setText("Error");
                        container.addView(error);
                    }
                }).setBundleConfig("assets://react/hyrnbundle.json", "assets://react", "huya-Base",
                        null, null)
                .build());
    }

    /**
     * Opens one fixed development bundle entry through the router, using the application context.
     */
    public static void testing(Context context) {
        YomeReactRouter.openUri(context.getApplicationContext(), Uri.parse("http://203.0.113.35:8081/index.bundle?rnentry=PkRecord&rntitle=YomeRn&platform=android"));
    }

    /**
     * @param targetPage RN Entry Name
     * @param args       RN Entry Fragment args
     * @param listener   ReactContext loaded call back
     */
    @Nullable
    public static Fragment routerFragment(String targetPage, HashMap<String, String> args, Object originObject, OnReactLoadListener listener) {
        // Each argument is appended as "&key=value" with its value URL-encoded, in HashMap
        // iteration order. A null args map adds nothing.
        String statParams = "";

        if (args != null) {
            for (String key : args.keySet()) {
                statParams += ("&" + key + "=" + Uri.encode(args.get(key)));
            }
        }

        // Only argument values are encoded; targetPage and the keys go in as given, so they must
        // already be URI-safe. For example, args {"from": "a b"} adds "&from=a%20b".
        String uri = Const.URI + "&rnentry=" + targetPage + statParams;
        Log.i("testing", "uri is " + uri);
        // Returns null when the router creates no fragment; otherwise the result is cast to
        // YomeReactFragment, so the router must return that type for this URI.
        Fragment fragment = YomeReactRouter.createFragmentWithUri(Uri.parse(uri));
        if (fragment != null) {
            YomeReactFragment yomeFragment = (YomeReactFragment) fragment;
            // Intents sent from the page are forwarded, together with originObject, to
            // ReactPageController.invokeCallback.
            yomeFragment.setControllerDelegate(
                    (intent) -> ReactPageController.invokeCallback(originObject, intent));
            yomeFragment.setOnReactLoadListener(listener);
        }
        return fragment;
    }
}
