package android.ccb.llbt.sdklibrary.utils;

/**
 * 收银台支付结果回调
 */
public interface PayResultCallback {
    /**
     * @param result 支付结果（如 "Y" 已支付、"N" 未支付、"B" 返回、"U" 结果未知）
     */
    void getSDKResult(String result);
}
