/*
 * Fetches team data for the home page. A fresh request is turned to a string and AES-encrypted
 * under the key for its key type, then sent through the TeamService Retrofit interface with the
 * app language id, app country and that key type; the result reaches the caller's subscriber on
 * the schedulers from RxThreadComposeUtil.
 */
package com.dallevex.niko.homepage.data;

import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.homepage.data.bean.TeamBean;
import com.dallevex.niko.homepage.data.request.StarWallHomeRequest;
import com.dallevex.niko.homepage.data.server.TeamService;
import com.dallevex.niko.homepage.util.RegionHelper;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;

public class TeamHelper {
    private TeamService api() {
        return RetrofitManager.getInstance().get(TeamService.class);
    }

    public void GetTeamData(DefaultObservableSubscriber<TeamBean> subscriber) {
        StarWallHomeRequest mRequest = new StarWallHomeRequest();
        // The same key type selects the AES key here and is passed as the last argument of the
        // call below.
        String encrypt = AESUtil.encode(HttpCommon.getKey(mRequest.getKeyType()), mRequest.toString());
        Observable o = api().team(encrypt, UserRegionLanguageMgr.getAppLanguageId(), RegionHelper.getRegionHelper().getAppCountry(), mRequest.getKeyType())
                .compose(RxThreadComposeUtil.applySchedulers());
        o.subscribe(subscriber);

    }

}
