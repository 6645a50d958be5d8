/*
 * Connects StayInInformationActivity to its layout and resources, and later disconnects it. The
 * constructor finds the radio group, both radio buttons, the pager and both underline views by id
 * and stores them in the activity's fields. Each radio button gets a check listener that forwards
 * to the activity's OnCheckedChangeListener. The toolbar title string is loaded from resources.
 * unbind clears the fields, then removes both listeners through the views kept here, and works
 * only once.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class StayInInformationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private StayInInformationActivity target;

  /**
   * The two buttons are kept so their listeners can still be removed after the activity's fields
   * are set to null.
   */
  private View myInformation;
  private View landlordInformation;

  @UiThread
  public StayInInformationActivity_ViewBinding(StayInInformationActivity target) {
    // The decor view is the search root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StayInInformationActivity_ViewBinding(final StayInInformationActivity target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // Fails when the id is missing; the text names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.my_information, "field 'myInformation' and method 'OnCheckedChangeListener'");
    target.myInformation = Utils.castView(view, R.id.my_information, "field 'myInformation'", RadioButton.class);
    // The listener forwards both the button and its new checked state, so the activity can ignore
    // uncheck events.
    myInformation = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.landlord_information, "field 'landlordInformation' and method 'OnCheckedChangeListener'");
    target.landlordInformation = Utils.castView(view, R.id.landlord_information, "field 'landlordInformation'", RadioButton.class);
    landlordInformation = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    // The pager and the underline views have no listeners here, so no reference to them is kept.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.line_my_information = Utils.findRequiredView(source, R.id.line_my_information, "field 'line_my_information'");
    target.line_landlord_information = Utils.findRequiredView(source, R.id.line_landlord_information, "field 'line_landlord_information'");
    Context context = source.getContext();
    // The title is read once, at bind time.
    target.stay_in_information = context.getResources().getString(R.string.stay_in_information);
  }

  @Override
  @CallSuper
  public void unbind() {
    StayInInformationActivity target = this.target;
    // A second unbind throws instead of calling methods on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the check listeners are then detached through the kept views, so
    // the buttons stop calling into the activity.
    target.radioGroup = null;
    target.myInformation = null;
    target.landlordInformation = null;
    target.mViewPager = null;
    target.line_my_information = null;
    target.line_landlord_information = null;

    ((CompoundButton) myInformation).setOnCheckedChangeListener(null);
    myInformation = null;
    ((CompoundButton) landlordInformation).setOnCheckedChangeListener(null);
    landlordInformation = null;
  }
}
