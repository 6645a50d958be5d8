/*
 * Integer codes for GPS provider states. As plain int constants rather than an enum, they put no
 * limit on which values a caller can pass.
 */
package com.solrevik.citizens.utils.gps;

public class GPSProviderStatus {
    
    /** GPS当前可用 */
    public static final int GPS_ENABLED = 0;
    
    /** GPS没有开启 */
    public static final int GPS_DISABLED = 1;
    
    /** GPS服务停止 */
    public static final int GPS_OUT_OF_SERVICE = 2;
    
    /** GPS暂时停止服务 */
    public static final int GPS_TEMPORARILY_UNAVAILABLE = 3;
    
    /** GPS可用 */
    public static final int GPS_AVAILABLE = 4;
    
}
