/*
 * Looks up one Address for the device. On construction it checks location permissions, subscribes
 * to the network provider, or to GPS if network is off, and arms a 5-second timeout. The first
 * location fix is reverse-geocoded and the first Address goes to onSuccess. A missing permission,
 * no enabled provider, the timeout, a geocoder exception or an empty result goes to onFailed
 * instead. Both outcomes end in destroy, which drops the subscription and the callback.
 */
package com.dallevex.niko.usersystem.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.ActivityCompat;

import java.util.List;

//用于获取地区区号的得到经纬度的监听器
public class AreaCodeLocationListener implements LocationListener {

    private Context mContext;
    private LocationManager mLocationManager;
    private OnLocationListener mOnLocationListener;
    /**
     * Any message is the timeout. It is posted with a 5000 ms delay and cleared when the lookup
     * ends. It is built without a Looper argument, so it binds to the looper of the constructing
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onFailed();
        }
    };

    public AreaCodeLocationListener(Context context, OnLocationListener OnLocationListener) {
        init(context, OnLocationListener);
    }

    private void init(Context context, OnLocationListener OnLocationListener) {
        mContext = context.getApplicationContext();
        mOnLocationListener = OnLocationListener;
        // Both fine and coarse permission are required. If either is missing, onFailed fires
        // during construction, before the caller holds the instance.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            onFailed();
            return;
        }
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager == null) {
            onFailed();
            return;
        }
        // Network is tried first. A minTime and minDistance of 0 ask for fixes as fast as the
        // provider delivers them; only the first fix is used.
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            mHandler.sendEmptyMessageDelayed(0, 5000);
        } else if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            mHandler.sendEmptyMessageDelayed(0, 5000);
        } else {
            onFailed();
        }
    }

    private void onFailed() {
        mHandler.removeCallbacksAndMessages(null);
        if (mOnLocationListener != null) {
            mOnLocationListener.onFailed();
        }
        destroy();
    }

    /**
     * Removes the location subscription and drops the callback, handler and context, so an
     * instance cannot be restarted.
     */
    private void destroy() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        mOnLocationListener = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mContext = null;
    }

    @Override
    public void onLocationChanged(Location location) { //当经纬度发生变化时，调用此方法
        // A null callback means the lookup has already ended, so late fixes are ignored.
        if (mOnLocationListener != null) {
            final Geocoder geocoder = new Geocoder(mContext);
            try {
                // Only the first address is used. An empty result is reported through onFailed.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    mOnLocationListener.onSuccess(address);
                    // Success goes to destroy directly, not through onFailed, so the failure
                    // callback is not also called.
                    destroy();
                } else {
                    onFailed();
                }
            } catch (Exception e) {
                onFailed();
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) { //provider被disable时触发
        // A disabled provider ends the lookup as a failure.
        onFailed();
    }

    @Override
    public void onProviderEnabled(String provider) { //provider被enable时触发
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {// provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发

    }

    public interface OnLocationListener {

        void onFailed();

        void onSuccess(Address address);

    }

}
