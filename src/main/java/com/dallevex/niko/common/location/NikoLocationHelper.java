/*
 * Hands callers the stored coordinates, either wrapped in an Observable or directly, both read
 * through GoogleLocationMgr, and builds a display string for a user's location from UserDataRsp.
 * getLocationStr prefers a country and city pair parsed from JSON, then a country name in the app
 * language, then the raw country code.
 */
package com.dallevex.niko.common.location;

import android.text.TextUtils;
import android.util.Pair;

import com.duowan.Show.GetUserLocateInfoRsp;
import com.duowan.Show.UserDataRsp;
import com.duowan.ark.util.KLog;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 统一获取经纬度的接口
 */
public class NikoLocationHelper {

	private static final String TAG = "GoogleLocation";

	/**
	 * Reads preferences at call time and wraps that snapshot with Observable.just, so subscribers
	 * get that one value and no later updates.
	 */
	public static Observable<NikoLocation> getLocation() {
		NikoLocation location = GoogleLocationMgr.getSaveLocation();
		KLog.info(TAG, "经纬度 Latitude=" + location.longitude + "   Latitude=" + location.latitude + "  countryCode=" + location.countryCode);
		return Observable.just(location);
	}

	public static NikoLocation getSaveLocation() {
		return GoogleLocationMgr.getSaveLocation();
	}

	private static void saveLocation(double longitude, double Latitude) {
		String longitudeDouble = String.valueOf((int) Math.floor(longitude * 10000));
		String LatitudeLatitude = String.valueOf((int) Math.floor(Latitude * 10000));
		SharedPreferenceManager.WriteStringPreferences("home_preference", "location_longitude",  longitudeDouble);
		SharedPreferenceManager.WriteStringPreferences("home_preference", "location_latitude", LatitudeLatitude);
	}

	public static String getLocationStr(UserDataRsp request) {
		Pair<String, String> cityPair = getCityValueList(request.sCityValueLang);
		// With no usable pair, the first country entry whose langId equals the app language wins,
		// and no match returns sCountryCode; the app language id must be numeric or parseInt
		// throws.
		if (cityPair == null || TextUtils.isEmpty(cityPair.first)) {
			long langId = Integer.parseInt(UserRegionLanguageMgr.getAppLanguageId());
			NikoAnchorFollowInfoBean.CountryValueBean result = null;
			List<NikoAnchorFollowInfoBean.CountryValueBean> list = getCountryValueList(request.sCountryValueLang);
			for (NikoAnchorFollowInfoBean.CountryValueBean bean : list) {
				if (bean.getLangId() == langId) {
					result = bean;
					break;
			}
		}
			return result == null ? request.sCountryCode : result.getValue();
		}
		// The country comes first, then the city or region after one space: the pair ("Peru",
		// "Lima") gives "Peru Lima".
		StringBuffer sb = new StringBuffer();
		sb.append(cityPair.first);
		if (!TextUtils.isEmpty(cityPair.second)) {
			sb.append(" ");
			sb.append(cityPair.second);
		}
		return sb.toString();
	}

	/**
	 * Empty JSON gives an empty list rather than null, so the loop in getLocationStr runs zero
	 * times.
	 */
	private static List<NikoAnchorFollowInfoBean.CountryValueBean> getCountryValueList(String jsonString) {
		if (TextUtils.isEmpty(jsonString)) {
			return new ArrayList<>();
		}
		Type dataType = new TypeToken<ArrayList<NikoAnchorFollowInfoBean.CountryValueBean>>() {}.getType();
		return GsonUtil.fromJson(jsonString, dataType);
	}
	/**
	 * Returns the country plus the city when it is set and differs from the country, else the
	 * region under the same rule, else null; parse errors and a missing country return null.
	 */
	private static Pair<String, String> getCityValueList(String jsonString) {
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		GetUserLocateInfoRsp resultBean = null;
		try {
			resultBean = GsonUtil.fromJson(jsonString, GetUserLocateInfoRsp.class);
		} catch (Exception e) {
			KLog.error(e.getMessage());
		}
		if(resultBean == null) {
			return null;
		}

		if (!TextUtils.isEmpty(resultBean.sCountry)) {
			String mixCity = null;
			// Example: sCountry "Singapore", sCity "Singapore", empty sRegion gives ("Singapore",
			// null), shown as just "Singapore".
			if(!TextUtils.isEmpty(resultBean.sCity) && !TextUtils.equals(resultBean.sCity, resultBean.sCountry)) {
				mixCity = resultBean.sCity;
			} else if(!TextUtils.isEmpty(resultBean.sRegion) && !TextUtils.equals(resultBean.sRegion, resultBean.sCountry)) {
				mixCity = resultBean.sRegion;
			}
			return new Pair<>(resultBean.sCountry, mixCity);
		}
		return null;
	}
}
