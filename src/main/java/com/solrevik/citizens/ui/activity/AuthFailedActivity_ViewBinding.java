/*
 * Hooks the activity's tv_auth tap to its onClick and fills its two string fields from resources;
 * unbind detaches that one listener.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class AuthFailedActivity_ViewBinding implements Unbinder
{
	private AuthFailedActivity target;

	private View authView;

 	@UiThread public AuthFailedActivity_ViewBinding(AuthFailedActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}

	@UiThread public AuthFailedActivity_ViewBinding(final AuthFailedActivity target, View source)
	{
		this.target = target;

		View view;
		// tv_auth is only clickable here, so no activity field is assigned; the view is kept
		// solely for unbind.
		view= Utils.findRequiredView(source, R.id.tv_auth, "method 'onClick'" );
		authView= view;
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
 
		Context context = source.getContext();
		Resources res = context.getResources();
		target.cancel_certification = res.getString(R.string.cancel_certification);
		target.real_name_auth = res.getString(R.string.real_name_auth);
	}

	@Override
	@CallSuper 
	public void unbind()
	{
		AuthFailedActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
 
		// Only the listener is cleared, because this binding assigned no view fields and the
		// strings need no cleanup.
		authView.setOnClickListener(null);
		authView= null;}
}
