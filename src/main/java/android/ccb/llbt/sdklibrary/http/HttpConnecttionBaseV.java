package android.ccb.llbt.sdklibrary.http;

/**
 * HttpConnectionUtil 的结果回调（主线程）
 */
public interface HttpConnecttionBaseV {
    /**
     * 请求成功
     * @param reqCode 请求码
     * @param results 响应原文
     * @param list 响应 JSON（JSONObject）
     */
    void returnSuccessData(String reqCode, Object results, Object list);

    /**
     * 服务端返回错误，results 为响应原文（含 errCode、traceId）
     */
    void returnErrorBody(String reqCode, Object results);

    /**
     * 超时或网络异常，results 为异常信息
     */
    void returnErrorBody2(String reqCode, Object results);
}
