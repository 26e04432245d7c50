/*
 * Loads the follow list of one user for a homepage tab from that user's NikoFollowListModel and
 * hands it to the view as one list. refresh cancels any earlier load and stops early when logged
 * out, or, on a first load, when offline. Otherwise it asks the model for the list and builds the
 * displayed list from the model's live and non-live lists, according to the counts in the
 * response. isFirstLoad stays true until a non-empty list has been shown, so the loading state and
 * the offline check repeat until then.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.annotation.SuppressLint;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.model.NikoIFollowListModel;
import com.dallevex.niko.usersystem.model.impl.NikoFollowListModel;
import com.dallevex.niko.usersystem.serviceapi.response.NikoFollowListResponse;
import com.dallevex.niko.usersystem.view.NikoIFollowListView;

import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class NikoHomepageFollowListPresenterImpl extends AbsBasePresenter<NikoIFollowListView> {
	private static final String TAG = NikoHomepageFollowListPresenterImpl.class.getName();
	private final NikoIFollowListModel mModel;
	private boolean isFirstLoad = true;
	private boolean mIsFirstQueryFollowCount = true;
	private Disposable mLoadListDisposable;

	public NikoHomepageFollowListPresenterImpl(long udbId) {
		// getInstance looks up a model for this id; in these files models are created by
		// NikoFollowListModel.init, which the follow presenters call from subscribe.
		mModel = NikoFollowListModel.getInstance(udbId);
	}

	public void refresh() {
		if (null == mModel) {
			return;
		}

		// Cancelling the earlier load keeps a slow older response from replacing the list of a
		// newer refresh.
		if (null != mLoadListDisposable && !mLoadListDisposable.isDisposed()) {
			mLoadListDisposable.dispose();
		}
		if (!UserMgr.getInstance().isLogged()) {
			getView().showNoData("");
		} else {
			// 首次进入检查网络
			if (!NetworkManager.isNetworkAvailable(NiMoApplication.getContext()) && (isFirstLoad)) {
				getView().showNetError();
			} else {
				if (isFirstLoad) {
					getView().showLoading("");
				}
				int isInitWithFollowCount = 0;
				// The flag flips before the request runs, so only the first request ever passes 1,
				// even if that request fails; every later refresh passes 0.
				if (mIsFirstQueryFollowCount) {
					isInitWithFollowCount = 1;
					mIsFirstQueryFollowCount = false;
				}

				mLoadListDisposable = mModel.getFollowList(isInitWithFollowCount)
						.map(new Function<NikoFollowListResponse.Data, ArrayList<NikoAnchorFollowInfoBean>>() {
							@Override
							public ArrayList<NikoAnchorFollowInfoBean> apply(NikoFollowListResponse.Data data) throws Exception {
								// Live anchors come first, then non-live ones. Each part comes
								// from the model's stored lists rather than from data, and is
								// added only when its count is positive; for example, counts 2 and
								// 0 yield just the live list.
								int onLiveCount = data.getOnLiveCount();
								int offLiveCount = data.getOffLiveCount();
								ArrayList<NikoAnchorFollowInfoBean> list = new ArrayList<>();
								if (onLiveCount > 0) {
									list.addAll(mModel.getFollowLiveList());
								}
								if (offLiveCount > 0) {
									list.addAll(mModel.getFollowNoLiveList());
								}
								return list;
							}
						})
						.compose(RxThreadComposeUtil.<ArrayList<NikoAnchorFollowInfoBean>>applySchedulers())
						.subscribe(new Consumer<ArrayList<NikoAnchorFollowInfoBean>>() {
							@Override
							public void accept(ArrayList<NikoAnchorFollowInfoBean> list) throws Exception {
								// An empty result shows the no-data state and leaves isFirstLoad
								// true, so the next refresh shows loading again.
								if (list.isEmpty()) {
									getView().showNoData("");
								} else {
									isFirstLoad = false;
									getView().setupList(list);
								}
							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) throws Exception {
								KLog.error(TAG, throwable);
								getView().showError(ResourceUtils.getString(R.string.query_error_tips));
							}
						});
				addDisposable(mLoadListDisposable);
			}
		}
	}

	@SuppressLint("CheckResult")
	@Override
	public void subscribe() {

	}

	@Override
	public void unsubscribe() {

	}
}
