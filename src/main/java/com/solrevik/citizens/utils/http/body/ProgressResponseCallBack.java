/*
 * Reports response download progress: bytes read so far, total length, and whether it is done.
 */
package com.solrevik.citizens.utils.http.body;

public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
