/*
 * Binds BigSmartGuardLongPasswordActivity's views by id, sends clicks on the generate label to its
 * onClick, and copies five strings from resources into it. The unbind method nulls those view
 * fields and removes the click listener.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class BigSmartGuardLongPasswordActivity_ViewBinding implements Unbinder
{
	private BigSmartGuardLongPasswordActivity target;

	/**
	 * Kept apart from the activity field so the listener can still be removed after unbind nulls
	 * tv_generate_password.
	 */
	private View generatePasswordView;
 
	@UiThread public BigSmartGuardLongPasswordActivity_ViewBinding(BigSmartGuardLongPasswordActivity target)
	{
		// Searching the decor view requires the activity's content view to be set before binding.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread public BigSmartGuardLongPasswordActivity_ViewBinding(final BigSmartGuardLongPasswordActivity target, View source)
	{
		this.target = target;

		View view;
 		target.ll_generate_password= Utils.findRequiredViewAsType(source, R.id.ll_generate_password, "field 'll_generate_password'", LinearLayout.class);
		// The same lookup result serves both the field and the click hook, and castView throws if
		// the view is not a TextView.
		view= Utils.findRequiredView(source, R.id.tv_generate_password, "field 'tv_generate_password' and method 'onClick'" );
		target.tv_generate_password= Utils.castView(view, R.id.tv_generate_password,"field 'tv_generate_password'", TextView.class);
		generatePasswordView= view;
		// Debouncing lets only one of several rapid taps through, so a double tap on generate
		// triggers a single upload.
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		target.ll_password= Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
		target.tv_password= Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
		target.tv_effective_time= Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'tv_effective_time'", TextView.class);
 
		// The strings are resolved from the root view's context, so the resources match that
		// context's configuration.
		Context context = source.getContext();
		Resources res = context.getResources();
		target.open_door_by_password = res.getString(R.string.open_door_by_password);
		target.valid_until = res.getString(R.string.valid_until);
		target.generated = res.getString(R.string.generated);
		target.generated_success = res.getString(R.string.generated_success);
		target.generated_failed = res.getString(R.string.generated_failed);
	}

	@Override
	@CallSuper 
	public void unbind()
	{
		BigSmartGuardLongPasswordActivity target = this.target;
		// Calling unbind twice throws, because target was set to null the first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ll_generate_password = null;
		target.tv_generate_password = null;
		target.ll_password = null;
		target.tv_password = null;
		target.tv_effective_time = null;
 
		// Clearing the listener releases the anonymous class's reference to the activity.
		generatePasswordView.setOnClickListener(null);
		generatePasswordView= null;}
}
