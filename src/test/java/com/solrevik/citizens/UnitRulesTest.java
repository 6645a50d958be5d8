/*
 * Checks helpers under Robolectric without the backend. The phone and date helpers are tested with
 * plain asserts. SmartRefreshLayout is tested by dragging it with synthetic touch events, and
 * BaseRecyclerAdapter by laying out a real RecyclerView and clicking its second row.
 */
package com.solrevik.citizens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solrevik.citizens.ui.adapter.BaseRecyclerAdapter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerHolder;
import com.solrevik.citizens.utils.DateUtil;
import com.solrevik.citizens.utils.RegexUtils;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the screens rest on: phone check, date windows, the refresh layout, the list adapter. */
@RunWith(RobolectricTestRunner.class)
public class UnitRulesTest {

    @Test
    public void phoneNumbersAndDateWindows() {
        // A valid mobile number starts with 1 and has 11 digits. A leading 2, or only 10 digits,
        // is rejected.
        assertTrue(RegexUtils.checkMobile("13800000000"));
        assertFalse(RegexUtils.checkMobile("23800000000"));
        assertFalse(RegexUtils.checkMobile("1380000000"));
        assertEquals("2026年01月05日", DateUtil.getCurrenDayNoPrefix3("2026-01-05"));
        assertEquals("2026/01/05", DateUtil.getCurrenDayNoPrefix2("2026-01-05 10:00:00"));
        // With a window of 1 day, exactly 24 hours passes and one minute more fails, so the limit
        // itself counts as inside.
        assertTrue(DateUtil.timeDifference(1, "2026-01-01 10:00", "2026-01-02 10:00"));
        assertFalse(DateUtil.timeDifference(1, "2026-01-01 10:00", "2026-01-02 10:01"));
        assertTrue(DateUtil.seleteSameDay("2026-01-01 08:00", "2026-01-01 23:00"));
    }

    /**
     * Sends one gesture at x 10: down at fromY, a move to the midpoint, a move to toY, then up, 10
     * ms apart and sharing one down time. Going from 100 to 900 pulls down, and from 900 to 100
     * pulls up.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void refreshLayoutCallsItsListenersUntilNoMoreData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        layout.addView(new View(activity));
        List<String> calls = new ArrayList<>();
        layout.setOnRefreshListener(l -> calls.add("refresh"));
        layout.setOnLoadMoreListener(l -> calls.add("more"));
        drag(layout, 100, 900);
        // The refresh must be finished before the next drag; otherwise the layout is still
        // refreshing when the load-more gesture arrives.
        layout.finishRefresh();
        drag(layout, 900, 100);
        layout.finishLoadMoreWithNoMoreData();
        // After finishLoadMoreWithNoMoreData, this third drag must add no call, so the list holds
        // exactly one refresh and one more.
        drag(layout, 900, 100);
        assertEquals(Arrays.asList("refresh", "more"), calls);
    }

    @Test
    public void adapterBindsEachItemAndReportsTheClickedPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(activity, Arrays.asList("301", "302"),
                android.R.layout.simple_list_item_1) {
            @Override
            public void convert(BaseRecyclerHolder holder, String item, int position, boolean isScrolling) {
                holder.setText(android.R.id.text1, item);
            }
        };
        int[] clicked = {-1};
        // Records the position the adapter reports, starting from -1 so a missing click shows up.
        adapter.setOnItemClickListener((parent, view, position) -> clicked[0] = position);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Exact 480x800 specs give the list room to create both rows, so child 1 exists and is
        // bound to "302".
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("302", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
    }
}
