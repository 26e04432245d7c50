/*
 * Fetches the full game category list. The request is AES-encoded by its key type and sent with
 * language, region, Android id, the score A/B label and a new-user flag. It runs on the io
 * scheduler and reaches the ResponseListener on the main thread through PaymentObserver.
 */
package com.dallevex.niko.homepage.data;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.homepage.data.bean.GameCategoryListBean;
import com.dallevex.niko.homepage.data.request.GameListDataRequest;
import com.dallevex.niko.homepage.data.server.GameListService;
import com.dallevex.niko.homepage.util.ScoreUtils;
import com.dallevex.niko.libpayment.listener.ResponseListener;
import com.dallevex.niko.libpayment.server.PaymentObserver;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class GameListDataHelper {
    /**
     * Resolved once when the helper is constructed, then reused for every load.
     */
    private GameListService mGameListService = RetrofitManager.getInstance().get(GameListService.class);

    /**
     * Returns the subscribed observer so the caller can dispose it. The last query argument is 1
     * for a user new within 24 hours and 0 otherwise.
     */
    public DisposableObserver loadAllGameList(GameListDataRequest gameListDataRequest, ResponseListener<GameCategoryListBean> listener) {
        String content = AESUtil.encode(HttpCommon.getKey(gameListDataRequest.getKeyType()), gameListDataRequest.toString());
        return mGameListService.loadGameList(content, gameListDataRequest.getKeyType()
                , UserRegionLanguageMgr.getAppLanguageId(), UserRegionLanguageMgr.getRegionCode(), CommonUtil.getAndroidId(NiMoApplication.getContext()), ScoreUtils.getABTestLabel(), (ScoreUtils.isNewUserIn24Hours() ? 1 : 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new PaymentObserver<>(listener));
    }
}
