/*
 * Fills AuthSuccessActivity's one string field from resources and binds no views.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.solrevik.citizens.R;

public class AuthSuccessActivity_ViewBinding implements Unbinder
{

	@Deprecated
	@UiThread public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target, View source)
	{
		// The view-based form just takes the view's context and defers to the context constructor.
		this(target, source.getContext());
}
 
	@UiThread public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target)
	{
		// The activity is passed as its own context.
		this(target, target);
	}

	@UiThread public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target, Context context)
	{
 
		Resources res = context.getResources();
		target.real_name_auth = res.getString(R.string.real_name_auth);
	}

	@Override
	@CallSuper 
	public void unbind()
	{
	}
}
