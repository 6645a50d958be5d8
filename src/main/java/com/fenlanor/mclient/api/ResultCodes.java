package com.fenlanor.mclient.api;

/**
 * 类名    ResultCodes
 * 功能    网络访问结果代码，分别有返回结果正常，数据格式异常，未知错误三种
 */
public class ResultCodes {
    /**
     * okStatus          正常情况
     * dataError         数据解析异常
     * unknownError      未知错误
     */
    public static final String okStatus = "OK";
    /*数据解析异常*/
    public static final String dataError = "DATA_ERROR";
    /*未知错误*/
    public static final String unknownError = "UN_ERROR";

}
