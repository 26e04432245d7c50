/*
 * Exposes a NikoAvatarView to React Native under the name YomeAvatarView and maps three JS props
 * onto it. The size prop arrives as a map of dp values, which are converted to pixels before the
 * view is sized. The avatarUrl and widgetUrl props are forwarded as strings. Each setter returns
 * early on missing input, so the view keeps whatever it last had.
 */
package com.dallevex.niko.react_native;

import android.text.TextUtils;

import com.duowan.ark.util.KLog;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

import javax.annotation.Nullable;

public class ReactAvatarViewManager extends SimpleViewManager<NikoAvatarView> {

    private static final String REACT_CLASS = "YomeAvatarView";

    @Override
    protected NikoAvatarView createViewInstance(ThemedReactContext reactContext) {
        return new NikoAvatarView(reactContext);
    }

    @ReactProp(name = "size")
    public void setSize(NikoAvatarView view, @Nullable ReadableMap map) {
        if (view.getResources() == null) {
            return;
        }
        if (map == null) {
            return;
        }

        // -1 marks a dimension that was not supplied
        int width = -1;
        if (map.hasKey("width")) {
            width = map.getInt("width");
        }

        int height = -1;
        if (map.hasKey("height")) {
            height = map.getInt("height");
        }

        // The call is skipped only when both values are absent or negative; with one key present,
        // the other is still converted from -1 and passed on.
        if (width < 0 && height < 0) {
            return;
        }

        int widthPX = DensityUtil.dip2px(width);
        int heightPX = DensityUtil.dip2px(height);
        KLog.info("width is " + widthPX + ",height is " + heightPX);
        view.setViewSize(widthPX, heightPX);
    }

    @ReactProp(name = "avatarUrl")
    public void setAvatarUrl(NikoAvatarView view, @Nullable String url) {
        // A null or empty URL leaves the view's current image unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        KLog.info("setAvatarUrl is url " + url);
        view.setAvatarUrl(url);
    }

    @ReactProp(name = "widgetUrl")
    public void setWidgetUrl(NikoAvatarView view, @Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        KLog.info("setWidgetUrl is url " + url);
        view.setWidgetUrl(url);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
