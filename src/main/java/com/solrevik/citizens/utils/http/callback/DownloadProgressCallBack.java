package com.solrevik.citizens.utils.http.callback;

/**
 * 下载回调：update 报进度，onComplete 给出保存的文件路径。
 */
public abstract class DownloadProgressCallBack<T> extends CallBack<T> {
    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onCompleted() {
    }

    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onComplete(T path);
}
