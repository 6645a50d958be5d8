/*
 * Retries a door-open request from a started service until it succeeds or fails too often. Each
 * start command shows an opening dialog on the activity that was current when the service was
 * created, then posts a runnable that calls the presenter's openDoorSuccess with the intent's door
 * data and reposts itself every 2 seconds. The service is also the presenter's view. A success
 * dismisses the dialog, stops the repeats, shows a toast and stops the service. Failures are
 * counted, and the fifth one ends the loop the same way, with the error message as the toast.
 */
package com.solrevik.citizens.server;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.solrevik.citizens.R;
import com.solrevik.citizens.model.main.OpenDoorBean;
import com.solrevik.citizens.presenter.OpenLockPresenter;
import com.solrevik.citizens.ui.dialog.OpenLockSuccessDialog;
import com.solrevik.citizens.ui.view.OpenLockView;
import com.solrevik.citizens.utils.AppManager;
import com.solrevik.citizens.utils.ToastUtil;

public class OpenLockService extends Service implements OpenLockView {
    private static final String TAG = "OpenLockService";
    private OpenDoorBean data;
    private OpenLockPresenter mPresenter;
    /**
     * openDoorFailed stops once the count reaches this value, so with 5 the first four failures
     * are ignored and the fifth ends the service.
     */
    private static final int MAX_REQUEST = 5;//设置最大请求数为5次
    private int requestTimes = 0;

    private static final int DELAY_TIME_ONCE = 2000;//2秒
    private OpenLockSuccessDialog dialog;
    /**
     * Set once in onCreate, so dialogs and toasts on every later start still use the activity that
     * was on top when the service was first created.
     */
    private Activity mAcitivity;
    private TimeRunnable runnable;
    private Handler mHandler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        mAcitivity = AppManager.getAppManager().currentActivity();
    }

    /**
     * 初始化pres
     */
    private void initPresenter() {
        mPresenter = new OpenLockPresenter(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The runnable and presenter are created on the first start and reused afterwards.
        if(runnable==null){
            runnable = new TimeRunnable();
        }
        if (this.mPresenter == null) {
            this.initPresenter();
        }
        // A missing extra is replaced by an empty bean, so data is never null after this block.
        this.data = (OpenDoorBean) intent.getSerializableExtra("OPEN_LOCK_SUCCESS_KEY");
        if (this.data == null) {
            this.data = new OpenDoorBean();
        }
        // An old dialog and a pending run from an earlier start are cleared first, so a repeated
        // start neither stacks dialogs nor runs two loops on the same handler.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.mHandler.removeCallbacks(runnable);
        this.dialog = OpenLockSuccessDialog.show(mAcitivity, mAcitivity.getResources().getString(R.string.open_door_lock));
        this.mHandler.post(runnable);
        // If the process is killed, the system restarts the service and delivers the last intent
        // again, which starts a new attempt.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable keeps the handler from calling the presenter after the service is
        // destroyed.
        if(this.runnable!=null && this.mHandler!=null){
            this.mHandler.removeCallbacks(this.runnable);
        }
        if (this.dialog != null) {
            if(this.dialog.isShowing()){
                this.dialog.dismiss();
            }
        }
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void openDoorSuccess(String msg) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        if(this.runnable!=null && this.mHandler!=null){
            this.mHandler.removeCallbacks(this.runnable);
        }
        ToastUtil.showToastCenter(mAcitivity, mAcitivity.getResources().getString(R.string.open_lock_success));
        stopSelf();
    }

    @Override
    public void openDoorFailed(int code, String msg) {
        // The runnable keeps reposting after a failure, so each failed attempt adds one here until
        // the limit is reached.
        this.requestTimes = this.requestTimes + 1;//累加运行次数
        if (this.requestTimes >= MAX_REQUEST) {
            if(this.runnable!=null && this.mHandler!=null){
                this.mHandler.removeCallbacks(this.runnable);
            }
            // The count is reset so that a later start in the same service instance begins again
            // from zero.
            this.requestTimes = 0;//重置请求次数
            if (this.dialog != null) {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
            ToastUtil.showToastCenter(mAcitivity, msg);
            stopSelf();
        }
    }


    /**
     * Each run sends one request and schedules the next one 2 seconds later. The loop ends only
     * when its callbacks are removed, or when the bean has no data; in that case no request is
     * sent and nothing is rescheduled.
     */
    private class TimeRunnable implements Runnable {
        @Override
        public void run() {
            if(data!=null && data.getData()!=null){
                mPresenter.openDoorSuccess(data.getData());
                mHandler.postDelayed(this,DELAY_TIME_ONCE);
            }
        }
    }
}
