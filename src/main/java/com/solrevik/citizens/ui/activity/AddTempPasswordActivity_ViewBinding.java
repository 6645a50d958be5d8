/*
 * Binds AddTempPasswordActivity's views, click handlers and string resources by assigning straight
 * into the activity's fields, and undoes the view part in unbind. The constructor looks up each
 * view by id under the given root. It routes clicks on the start-time row, the end-time row and
 * the generate label to the activity's single onClick. It then copies fifteen strings from the
 * root's resources into the activity. The binding keeps the three clickable views so that unbind
 * can detach their listeners after nulling the activity's view fields.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class AddTempPasswordActivity_ViewBinding implements Unbinder
{
	/**
	 * Activity being bound; it is set to null by unbind, and that null is what marks the binding
	 * as already cleared.
	 */
	private AddTempPasswordActivity target;

	/**
	 * The three clickable views are held here and not read back from the activity, because unbind
	 * nulls the activity fields before it removes the listeners.
	 */
	private View startTimeView;
	private View endTimeView;
	private View generatePassordeView;
 
	@UiThread public AddTempPasswordActivity_ViewBinding(AddTempPasswordActivity target)
	{
		// With no root given, the window's decor view is searched, so the activity's content view
		// must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread public AddTempPasswordActivity_ViewBinding(final AddTempPasswordActivity target, View source)
	{
		this.target = target;

		View view;
 		// Butter Knife's required lookups throw when the id is absent or the view has the wrong
 		// type, and the message names the field, so a layout change fails here at bind time.
 		target.et_user_name= Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
		view= Utils.findRequiredView(source, R.id.ll_start_time, "field 'll_start_time' and method 'onClick'" );
		target.ll_start_time= Utils.castView(view, R.id.ll_start_time,"field 'll_start_time'", LinearLayout.class);
		startTimeView= view;
		// The debouncing listener ignores further clicks until the UI thread has run once more, so
		// a fast double tap reaches onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		target.tv_start_time= Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
		target.iv_start_time= Utils.findRequiredViewAsType(source, R.id.iv_start_time, "field 'iv_start_time'", ImageView.class);
		target.iv_end_time= Utils.findRequiredViewAsType(source, R.id.iv_end_time, "field 'iv_end_time'", ImageView.class);
		view= Utils.findRequiredView(source, R.id.ll_end_time, "field 'll_end_time' and method 'onClick'" );
		target.ll_end_time= Utils.castView(view, R.id.ll_end_time,"field 'll_end_time'", LinearLayout.class);
		endTimeView= view;
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		target.tv_end_time= Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
		target.ll_password= Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
		target.tv_password_status= Utils.findRequiredViewAsType(source, R.id.tv_password_status, "field 'tv_password_status'", TextView.class);
		target.tv_password= Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
		target.tv_password_second_tips= Utils.findRequiredViewAsType(source, R.id.tv_password_second_tips, "field 'tv_password_second_tips'", TextView.class);
		target.ll_generate_passworde= Utils.findRequiredViewAsType(source, R.id.ll_generate_passworde, "field 'll_generate_passworde'", LinearLayout.class);
		view= Utils.findRequiredView(source, R.id.tv_generate_passworde, "field 'tv_generate_passworde' and method 'onClick'" );
		target.tv_generate_passworde= Utils.castView(view, R.id.tv_generate_passworde,"field 'tv_generate_passworde'", TextView.class);
		generatePassordeView= view;
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
 
		// The strings come from the root view's context, so they follow that context's locale and
		// configuration.
		Context context = source.getContext();
		Resources res = context.getResources();
		target.temp_password = res.getString(R.string.temp_password);
		target.user_did_not_fill_in = res.getString(R.string.user_did_not_fill_in);
		target.user_rules = res.getString(R.string.user_rules);
		target.start_time_can_not_small_than_current_time = res.getString(R.string.start_time_can_not_small_than_current_time);
		target.end_time_must_big_than_current_time = res.getString(R.string.end_time_must_big_than_current_time);
		target.end_time_must_big_than_start_time = res.getString(R.string.end_time_must_big_than_start_time);
		target.valid_time_must_small_rule_time = res.getString(R.string.valid_time_must_small_rule_time);
		target.effect = res.getString(R.string.effect);
		target.failure_effect = res.getString(R.string.failure_effect);
		target.loading = res.getString(R.string.loading);
		target.generated = res.getString(R.string.generated);
		target.generated_success = res.getString(R.string.generated_success);
		target.generated_failed = res.getString(R.string.generated_failed);
		target.password_second_tips = res.getString(R.string.password_second_tips);
		target.password_second_tips_two = res.getString(R.string.password_second_tips_two);
	}

	@Override
	@CallSuper 
	public void unbind()
	{
		AddTempPasswordActivity target = this.target;
		// A second unbind throws here instead of nulling fields that were already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.et_user_name = null;
		target.ll_start_time = null;
		target.tv_start_time = null;
		target.iv_start_time = null;
		target.iv_end_time = null;
		target.ll_end_time = null;
		target.tv_end_time = null;
		target.ll_password = null;
		target.tv_password_status = null;
		target.tv_password = null;
		target.tv_password_second_tips = null;
		target.ll_generate_passworde = null;
		target.tv_generate_passworde = null;
 
		// Removing the anonymous listeners drops their captured reference to the activity; the
		// views themselves stay alive.
		startTimeView.setOnClickListener(null);
		startTimeView= null;
		endTimeView.setOnClickListener(null);
		endTimeView= null;
		generatePassordeView.setOnClickListener(null);
		generatePassordeView= null;}
}
