/*
 * Tracks the device position through the platform LocationManager, caches it in shared preferences
 * and, while a user is logged in, reports it to the server every five minutes. locate registers
 * this object as a listener on the network provider, or on GPS when network is off. Each fix is
 * kept in memory, then through ThreadUtils.runBg it is stored, published on a static
 * BehaviorSubject and reverse-geocoded for a country code. init ties the report loop to login
 * state. Coordinates are stored both as floored degrees times 10000 in int strings and as floats.
 */
package com.dallevex.niko.common.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.LocationPos;
import com.duowan.Show.ReportUserLocationReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.homepage.data.server.NikoNearPersonService;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.permission.PermissionUtils;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleLocationMgr implements LocationListener {

	private static String TAG = "GoogleLocationMgr";
	private LocationManager mLocationManager;
	private Context mContext;
	private static GoogleLocationMgr instance;
	/**
	 * Static, so all instances share it, but each constructor call replaces it; it starts as an
	 * empty NikoLocation with 0 coordinates and a null country code, and subscribers get that
	 * value before any fix is saved.
	 */
	private static BehaviorSubject<NikoLocation> mLocationSuject;

	public GoogleLocationMgr() {
		mLocationSuject = BehaviorSubject.createDefault(new NikoLocation());
	}

	public BehaviorSubject<NikoLocation> getLocationSubject() {
		return mLocationSuject;
	}
	/**
	 * Creates the shared instance on first call; the constructor is public, so any other instance
	 * built later also replaces the shared subject.
	 */
	public static GoogleLocationMgr instance() {
		if (null == instance) {
			instance = new GoogleLocationMgr();
		}
		return instance;
	}

	private Disposable mReportLocationDisposable;
	@SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
	public void init() {
		UserMgr.getInstance().getLoginStateSubject().distinctUntilChanged().subscribe(isLogin -> {
			if (isLogin) {
				// distinctUntilChanged drops repeated login states, and only fine location
				// permission is checked, once per login; without it no report loop starts for that
				// session. Any earlier loop is disposed first, so a single interval stays alive.
				if (PermissionUtils.hasSelfPermissions(CommonApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
					if (mReportLocationDisposable != null && !mReportLocationDisposable.isDisposed()) {
						mReportLocationDisposable.dispose();
					}
					// Ticks at once and then every 5 minutes on the io scheduler; each tick builds
					// one request and flatMap subscribes to its response.
					mReportLocationDisposable = Observable.interval(0, 5, TimeUnit.MINUTES, Schedulers.io()).flatMap(it -> {
						LocationPos locationPos = new LocationPos();
						 // A live fix gives full-precision degrees; otherwise the stored ints are
						 // scaled back, e.g. 1163974 / 10000.0 = 116.3974, and with nothing stored
						 // the report is 0, 0.
						 if (mCurrentLocation != null) {
						 	 locationPos.dLat = mCurrentLocation.getLatitude();
						 	 locationPos.dLng = mCurrentLocation.getLongitude();
						 } else {
							NikoLocation location = getSaveLocation();
							locationPos.dLat = location.latitude / 10000.0;
							locationPos.dLng = location.longitude / 10000.0;
						 }
						 KLog.info(TAG, locationPos.toString());
						 ReportUserLocationReq request = new ReportUserLocationReq(UdbUtil.createRequestUserId(), locationPos);
						// An error from this call goes to the error consumer, which under RxJava
						// rules ends the interval; a new one starts only after the login state
						// changes again.
						return RetrofitManager.getInstance().get(NikoNearPersonService.class).reportUserLocation(request);
					}).subscribe(rsp -> KLog.info("report location success!code:" + rsp.code),e -> KLog.error(TAG, e));
				}
			} else {
				if (mReportLocationDisposable != null && !mReportLocationDisposable.isDisposed()) {
					mReportLocationDisposable.dispose();
				}
				// Clearing the fix on logout makes the next session report the stored location
				// until a new fix arrives.
				mCurrentLocation = null;
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				LogUtils.e(throwable);
				KLog.error(TAG, throwable);
			}
		});
	}

	public void locate(Context context) {
		// The application context is kept because handleLocationChange later builds its Geocoder
		// from it.
		mContext = context.getApplicationContext();
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
				ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

		}else {
			mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			try {
				boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
				// Network is preferred and GPS is used only when network is disabled; with neither
				// enabled, no listener is registered.
				if (isNetworkEnabled) {
					// Minimum interval 60 * 1000 ms = 60 s and minimum distance 0, so distance
					// never suppresses an update.
					mLocationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER,
							60 * 1000, (float) 0.0, this);

				} else {
					if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
						mLocationManager.requestLocationUpdates(
								LocationManager.GPS_PROVIDER,
								60 * 1000,
								0, this);
					}
				}
			} catch (SecurityException e) {
				KLog.error("GoogleLocation", "locate SecurityException" + e.getLocalizedMessage());
			}

		}

	}
private Location mCurrentLocation;
	@Override
	public void onLocationChanged(Location location) {
		mCurrentLocation = location;
		ThreadUtils.runBg(new Runnable() {
			@Override
			public void run() {
				handleLocationChange(location);
			}
		});
		destroy();
	}

	private void handleLocationChange(Location location) {
		try {
			KLog.info("GoogleLocation", "onLocationChanged " + location.getLongitude() + "  " + location.getLatitude());
			// Coordinates are saved before geocoding, so a Geocoder failure caught below still
			// leaves them stored and published.
			saveLocation(location.getLongitude(), location.getLatitude());
			Geocoder geocoder = new Geocoder(mContext);
			// Asks for at most one address and keeps only its country code; an empty or null
			// result leaves the stored code as it was.
			List<Address> results = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (results != null && results.size() > 0) {
				saveCountryCode(results.get(0));
			}

		} catch (Throwable th) {
			KLog.error("Throwable =" + th);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
		destroy();
	}

	private static void saveLocation(Address address) {


		if (address != null) {
			String longitude = String.valueOf((int) Math.floor(address.getLongitude() * 10000));
			String Latitude = String.valueOf((int) Math.floor(address.getLatitude() * 10000));
			String countryCode = address.getCountryCode();
			SharedPreferenceManager.WriteStringPreferences("home_preference", "location_longitude", longitude);
			SharedPreferenceManager.WriteStringPreferences("home_preference", "location_latitude", Latitude);
			SharedPreferenceManager.WriteStringPreferences("home_preference", "location_country_code", countryCode);
			KLog.info("GoogleLocation", "保存经纬度 longitude=" + longitude + "   Latitude=" + Latitude + "  countryCode=" + countryCode);
		}
	}

	/**
	 * Reads back what saveLocation wrote; missing keys give 0 coordinates, 0 floats and an empty
	 * country code. The int strings parse because they were written from int casts.
	 */
	public static NikoLocation getSaveLocation() {
		NikoLocation result;
		int longitude = Integer.parseInt(SharedPreferenceManager.ReadStringPreferences("home_preference", "location_longitude", "0"));
		int Latitude = Integer.parseInt(SharedPreferenceManager.ReadStringPreferences("home_preference", "location_latitude", "0"));
		float longitudeDouble = SharedPreferenceManager.ReadFloatPreferences("home_preference", "location_longitude_double", 0);
		float LatitudeDouble = SharedPreferenceManager.ReadFloatPreferences("home_preference", "location_latitude_double", 0);
		result= new NikoLocation(longitude, Latitude);
		result.latitudeRaw=LatitudeDouble;
		result.longitudeRaw=longitudeDouble;
		result.countryCode = SharedPreferenceManager.ReadStringPreferences("home_preference", "location_country_code", "");
		return result;
	}

	/**
	 * Worked example: longitude -73.98571 times 10000 is -739857.1, which floor turns into -739858
	 * (toward negative infinity, unlike a plain int cast); latitude 40.75 gives 407500.
	 */
	private static void saveLocation(double longitude, double Latitude) {
		String longitudeStr = String.valueOf((int) Math.floor(longitude * 10000));
		String LatitudeStr = String.valueOf((int) Math.floor(Latitude * 10000));
		SharedPreferenceManager.WriteStringPreferences("home_preference", "location_longitude", longitudeStr);
		SharedPreferenceManager.WriteStringPreferences("home_preference", "location_latitude", LatitudeStr);
		SharedPreferenceManager.WriteFloatPreferences("home_preference", "location_longitude_double", (float) longitude);
		SharedPreferenceManager.WriteFloatPreferences("home_preference", "location_latitude_double", (float) Latitude);
		// The published value carries only the scaled ints, with floats at 0 and country code
		// null, so subscribers needing those must call getSaveLocation.
		NikoLocation location = new NikoLocation(Integer.parseInt(longitudeStr),Integer.parseInt(LatitudeStr));
		mLocationSuject.onNext(location);
		KLog.info("GoogleLocation", "保存经纬度(单独) longitude=" + longitudeStr + "   Latitude=" + LatitudeStr);
	}

	private static void saveCountryCode(Address address) {

		if (address != null) {
			String countryCode = address.getCountryCode();
			SharedPreferenceManager.WriteStringPreferences("home_preference", "location_country_code", countryCode);
			KLog.info("GoogleLocation", "保存国家码 countryCode=" + countryCode);
		}
	}

	private void destroy() {
	}
}
