/*
 * Fills the four string fields of UnAuthActivity from resources. No views or listeners are bound,
 * so unbind has nothing to release.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.solrevik.citizens.R;

public class UnAuthActivity_ViewBinding implements Unbinder {

    @UiThread
    public UnAuthActivity_ViewBinding(UnAuthActivity target) {
        // The activity itself serves as the Context the strings are read from.
        this(target, target);
    }

    @Deprecated
    @UiThread
    public UnAuthActivity_ViewBinding(UnAuthActivity target, View source) {
        // Resolves the strings through the given view's context instead of the activity.
        this(target, source.getContext());
    }

    @UiThread
    public UnAuthActivity_ViewBinding(UnAuthActivity target, Context context) {
        Resources res = context.getResources();
        target.auth_failed = res.getString(R.string.auth_failed);
        target.on_auth = res.getString(R.string.on_auth);
        target.real_name_auth = res.getString(R.string.real_name_auth);
        target.auth_face_success = res.getString(R.string.auth_face_success);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
