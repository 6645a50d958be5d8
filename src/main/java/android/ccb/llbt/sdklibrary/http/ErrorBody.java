/*
 * Holds an error code and a trace id as two plain string properties; both stay null until set.
 */
package android.ccb.llbt.sdklibrary.http;

/**
 * 错误信息（错误码、流水号）
 */
public class ErrorBody {
    private String errCode;
    private String traceId;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
