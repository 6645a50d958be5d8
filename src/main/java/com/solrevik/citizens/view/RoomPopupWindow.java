/*
 * Shows a drop-down list of rooms under an anchor view, drawing the room at the current position
 * in a highlight colour and every other room in black. Callers push the rooms and the highlighted
 * index through updateData, which copies the rooms into an internal list that the adapter reads on
 * every redraw. A tap looks the room up in that same list and hands it, with its index, to the
 * registered listener. The window is three fifths of the screen wide, sized to its content in
 * height, and closes on outside touches.
 */
package com.solrevik.citizens.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrevik.citizens.model.main.RoomListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页标题下拉的房间列表，当前房间高亮，点击回调所选房间及其位置
 */
public class RoomPopupWindow extends PopupWindow {

    private final Activity mActivity;
    /**
     * Owned copy of the rooms. updateData replaces its contents rather than keeping the caller's
     * list, so later changes to that list are not shown until updateData is called again.
     */
    private final List<RoomListBean> mRooms = new ArrayList<>();
    /**
     * Index in mRooms drawn in the highlight colour. It is not checked against the list size, so a
     * value outside the range simply highlights nothing.
     */
    private int mCurrentPosition;
    private final BaseAdapter mAdapter;
    private PopupOnItemClickListener mListener;

    public interface PopupOnItemClickListener {
        void onItemClick(RoomListBean roomListBean, int position);
    }

    public RoomPopupWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        ListView listView = new ListView(activity);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mRooms.size();
            }

            @Override
            public Object getItem(int position) {
                return mRooms.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are plain TextViews reused through convertView. Padding is set only when a
                // new row is built, while text and colour are reset on every call, so a reused row
                // never keeps the previous room's highlight.
                TextView item = (TextView) convertView;
                if (item == null) {
                    // 12 dp converted to pixels and rounded: at density 2.0 this is 12*2+0.5 =
                    // 24.5, truncated to 24.
                    int padding = (int) (12 * mActivity.getResources().getDisplayMetrics().density + 0.5f);
                    item = new TextView(mActivity);
                    item.setGravity(Gravity.CENTER);
                    item.setPadding(padding, padding, padding, padding);
                }
                item.setText(mRooms.get(position).getName());
                item.setTextColor(position == mCurrentPosition ? Color.parseColor("#3F8CFF") : Color.BLACK);
                return item;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // The ListView position indexes mRooms directly, because the adapter shows the
                    // list in order with no extra rows.
                    mListener.onItemClick(mRooms.get(position), position);
                }
            }
        });
        setContentView(listView);
        // Width is fixed in pixels, e.g. 1080 * 3 / 5 = 648 on a 1080-pixel-wide screen; integer
        // division drops any remainder.
        setWidth(activity.getResources().getDisplayMetrics().widthPixels * 3 / 5);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /** 设置房间列表和当前房间位置 */
    public void updateData(int currentPosition, List<RoomListBean> rooms) {
        mCurrentPosition = currentPosition;
        mRooms.clear();
        mRooms.addAll(rooms);
        // Redraws the rows so both the new rooms and the new highlight take effect.
        mAdapter.notifyDataSetChanged();
    }

    public void setPopupOnItemClickListener(PopupOnItemClickListener listener) {
        mListener = listener;
    }

    /** 在 anchor（标题栏）下方居中弹出 */
    public void showAtDropDownCenter(View anchor) {
        // The horizontal offset centres the popup on the anchor: with a 1080-pixel anchor and a
        // 648-pixel popup, (1080 - 648) / 2 = 216. If the popup is wider than the anchor, the
        // offset is negative and shifts it left.
        showAsDropDown(anchor, (anchor.getWidth() - getWidth()) / 2, 0);
    }
}
