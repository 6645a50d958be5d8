/*
 * Callback interface for location updates, provider status changes and GPS provider status codes.
 */
package com.solrevik.citizens.utils.gps;

import android.location.Location;
import android.os.Bundle;

public interface GPSLocationListener {
    public void UpdateLocation(Location location);  
    
    public void UpdateStatus(String provider, int status, Bundle extras);  
    
    public void UpdateGPSProviderStatus(int gpsStatus);     
}
