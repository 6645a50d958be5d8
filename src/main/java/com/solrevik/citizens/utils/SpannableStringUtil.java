package com.solrevik.citizens.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.solrevik.citizens.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把提示文字里的电话号码标蓝并可点击拨打（textView 需设置 LinkMovementMethod，见 ErrorCodeDialog.setContent）。
 */
public class SpannableStringUtil {

    private static final Pattern PHONE = Pattern.compile("\\d{3,4}-?\\d{3,4}-?\\d{3,4}");

    public static SpannableString getSpannable(final Activity activity, TextView textView, String text) {
        final int color = activity.getResources().getColor(R.color.blue);
        SpannableString span = new SpannableString(text == null ? "" : text);
        Matcher matcher = PHONE.matcher(span);
        while (matcher.find()) {
            final String phone = matcher.group();
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
