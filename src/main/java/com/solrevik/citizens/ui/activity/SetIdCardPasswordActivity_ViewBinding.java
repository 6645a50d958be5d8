/*
 * Connects SetIdCardPasswordActivity to its layout and resources. It assigns rl_tips, routes
 * clicks on rl_tips and tv_start_add to onClick, and fills the six string fields from resources.
 * unbind detaches the listeners and view references.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

/**
 * Keeps the target and both clicked views so unbind can remove the listeners.
 */
public class SetIdCardPasswordActivity_ViewBinding implements Unbinder {
    private SetIdCardPasswordActivity target;

    private View view2131296711;
    private View view2131296951;

    @UiThread
    public SetIdCardPasswordActivity_ViewBinding(SetIdCardPasswordActivity target) {
        // Uses the window's decor view as the root in which to find the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetIdCardPasswordActivity_ViewBinding(final SetIdCardPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the text names the field and method
        // for that error.
        view = Utils.findRequiredView(source, R.id.rl_tips, "field 'rl_tips' and method 'onClick'");
        target.rl_tips = Utils.castView(view, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
        view2131296711 = view;
        // The debouncing listener ignores rapid repeat clicks before passing them to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_start_add is not stored on the target; only its listener is set.
        view = Utils.findRequiredView(source, R.id.tv_start_add, "method 'onClick'");
        view2131296951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Strings come from the resources of the source view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.id_card_set = res.getString(R.string.id_card_set);
        target.generated = res.getString(R.string.generated);
        target.add_success = res.getString(R.string.add_success);
        target.add_failed = res.getString(R.string.add_failed);
        target.please_put_your_id_card_in_the_induction_area = res.getString(R.string.please_put_your_id_card_in_the_induction_area);
        target.please_turn_on_bluetooth = res.getString(R.string.please_turn_on_bluetooth);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetIdCardPasswordActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_tips = null;

        // Only the listeners and view references are cleared; the string fields keep their values.
        view2131296711.setOnClickListener(null);
        view2131296711 = null;
        view2131296951.setOnClickListener(null);
        view2131296951 = null;
    }
}
