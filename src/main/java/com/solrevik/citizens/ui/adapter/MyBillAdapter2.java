/*
 * Adapts the same bill records to a PinnedSectionListView using two view types. The first record
 * of each pay-date year becomes a pinned section header that shows only the year, and every other
 * record becomes a bill row. getItemViewType computes the type and stores it in the shared isPined
 * field, which getView and isItemViewTypePinned then read. As a result, getView draws the right
 * row only when getItemViewType was last called for the same position.
 */
package com.solrevik.citizens.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrevik.citizens.R;
import com.solrevik.citizens.model.mybill.MyBillResultBean;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.view.PinnedSectionListView;

import java.util.List;

public class MyBillAdapter2 extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private LayoutInflater inflater = null;

    private List<MyBillResultBean> datas;

    /**
     * Holds the view type that getItemViewType decided last; it is not tied to any one position.
     */
    private boolean isPined = false;

    private static final int NO_PINE_VIEW = 0;
    private static final int PINE_VIEW = 1;
    private static final int VIEW_TYPE_COUNT = 2;

    private int groupColor;

    public MyBillAdapter2(Context context, List<MyBillResultBean> beanList) {
        this.datas = beanList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        groupColor = context.getResources().getColor(R.color.color_my_bill_top_title);
    }

    public int getCount() {
        return datas != null && !datas.isEmpty() ? datas.size() : 0;
    }

    public Object getItem(int position) {
        return datas.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Lg.e("------getView--------");

        // A header row replaces the bill at that position, so the first bill of each year shows
        // only its year.
        if (isPined) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
            TextView tvHeader = (TextView) convertView.findViewById(android.R.id.text1);
            String payDate = datas.get(position).getPayDate();
            if (!TextUtils.isEmpty(payDate)&&payDate.length()>=4){
                payDate=payDate.substring(0,4);
            }
            tvHeader.setText(payDate+"年");
            // The header background uses the color read once in the constructor.
            tvHeader.setBackgroundColor(groupColor);
        } else {
            convertView=inflater.inflate(R.layout.layout_my_bill_item, null);
            TextView tv_bill_month = (TextView) convertView.findViewById(R.id.tv_bill_month);
            TextView tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            TextView tv_cost = (TextView) convertView.findViewById(R.id.tv_cost);
            TextView tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            // Bill rows show raw field values: the bill month unformatted, the pay date in the
            // period column, and the fee with no label or unit.
            tv_bill_month.setText(datas.get(position).getBillMonth());
            tv_month.setText(datas.get(position).getPayDate());
            tv_cost.setText(String.valueOf(datas.get(position).getRealityTotalFee()));
            int result = datas.get(position).getResult();
            // There are only two states here: a result of 1 is paid and anything else is unpaid;
            // the overdue flag is not read.
            String status="未交";
            if (result==1){
                status="已交";
            }
            tv_status.setText(status);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        Lg.e("------getItemViewType--------");
        String payDate = datas.get(position).getPayDate();
        if (!TextUtils.isEmpty(payDate)&&payDate.length()>=4){
            payDate=payDate.substring(0,4);
        }
        // For example, with pay dates "2023-05", "2023-04" and "2022-12", positions 0 and 2 equal
        // their year's first index and become PINE_VIEW, while position 1 becomes NO_PINE_VIEW.
        isPined = position == getFirstPinByYear(payDate);
        return isPined ? PINE_VIEW : NO_PINE_VIEW;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Ignores viewType and returns the flag set by the last getItemViewType call.
        return isPined;
    }

    private int getFirstPinByYear(String year){
        // Same scan as in MyBillAdapter: returns the first index whose four-character year prefix
        // equals year, or -1.
        int index=-1;
        int count = datas.size();
        for (int i=0;i<count;i++){
            String payDate = datas.get(i).getPayDate();
            if (!TextUtils.isEmpty(payDate)&&payDate.length()>=4){
                if (payDate.substring(0,4).equals(year)){
                    index= i;
                    break;
                }
            }
        }
        return index;
    }

}
