package com.solrevik.citizens.utils.gps;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 定位管理：优先 GPS，不可用时用网络定位；位置、状态和 GPS 开关变化转给 GPSLocationListener。
 * start 时先回调一次最近的已知位置。需已获得定位权限，否则什么也不做。
 */
public class GPSLocationManager {
    /** 最短更新间隔（毫秒）与距离（米） */
    private static final long MIN_TIME = 5000;
    private static final float MIN_DISTANCE = 0;

    private static GPSLocationManager instance;
    private WeakReference<Activity> mContext;
    private LocationManager locationManager;
    private GPSLocationListener mGPSListener;

    private GPSLocationManager(Activity activity) {
        mContext = new WeakReference<>(activity);
        locationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static GPSLocationManager getInstances(Activity activity) {
        if (instance == null || instance.mContext.get() != activity) {
            instance = new GPSLocationManager(activity);
        }
        return instance;
    }

    public void start(GPSLocationListener listener) {
        stop();
        mGPSListener = listener;
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            Location last = locationManager.getLastKnownLocation(provider);
            locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, locationListener);
            if (last != null) {
                listener.UpdateLocation(last);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        locationManager.removeUpdates(locationListener);
    }

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mGPSListener != null) mGPSListener.UpdateLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (mGPSListener == null) return;
            mGPSListener.UpdateStatus(provider, status, extras);
            if (status == LocationProvider.AVAILABLE) {
                mGPSListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_AVAILABLE);
            } else if (status == LocationProvider.OUT_OF_SERVICE) {
                mGPSListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_OUT_OF_SERVICE);
            } else if (status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
                mGPSListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_TEMPORARILY_UNAVAILABLE);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (mGPSListener != null && LocationManager.GPS_PROVIDER.equals(provider)) {
                mGPSListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_ENABLED);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (mGPSListener != null && LocationManager.GPS_PROVIDER.equals(provider)) {
                mGPSListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_DISABLED);
            }
        }
    };
}
