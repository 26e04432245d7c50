/*
 * View contract on top of the base activity view that lets a presenter toggle a nearby-message
 * marker, ask whether the nearby page is showing, route deep links, and hand back an app-update
 * response together with the request that produced it.
 */
package com.dallevex.niko.common.update.view.base;

import android.net.Uri;

import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;

import huya.com.libcommon.view.base.IBaseActivityView;

public interface INikoUpdateView extends IBaseActivityView {

    void setNearByNewMsgVisible(boolean show);

    boolean isShowNearByPageNow();

    /**处理deeplink 跳转*/
    void onDeepLinkToDestPage(Uri uri);

    void onGetUpdateInfoSuccess(GetAppUpdateInfoRsp rsp, GetAppUpdateInfoReq req);

}
