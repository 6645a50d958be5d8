/*
 * Supplies ListView rows for bill records, each showing the year of its pay date as a header, the
 * bill month, the billing period, the actual total fee and a paid, unpaid or overdue label.
 * getView builds a fresh row on every call and uses getFirstPinByYear to keep the year header only
 * on the first row of each year, so rows form year groups only if records of the same year are
 * adjacent. The month and fee labels are read from resources once in the constructor.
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
import com.solrevik.citizens.utils.DateUtil;
import com.solrevik.citizens.utils.Lg;

import java.util.List;

public class MyBillAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    private List<MyBillResultBean> datas;

    private boolean isPined = false;

    private static final int NO_PINE_VIEW = 0;
    private static final int PINE_VIEW = 1;
    private static final int VIEW_TYPE_COUNT = 2;

    private int groupColor;

    private String monthMsg;
    private String fee;
    private String currentTime;


    public MyBillAdapter(Context context, List<MyBillResultBean> beanList) {
        this.datas = beanList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        groupColor = context.getResources().getColor(R.color.color_my_bill_top_title);
        monthMsg=context.getResources().getString(R.string.bill_month);
        fee=context.getResources().getString(R.string.fee);
        currentTime=DateUtil.getCurrenDayNoPrefix();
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

        // convertView is ignored and a new row is inflated on each call, so no view state carries
        // over between rows.
        convertView=inflater.inflate(R.layout.layout_my_bill_item, null);
        TextView tvHeader = (TextView) convertView.findViewById(R.id.tv_header);
        TextView tv_bill_month = (TextView) convertView.findViewById(R.id.tv_bill_month);
        TextView tv_month = (TextView) convertView.findViewById(R.id.tv_month);
        TextView tv_cost = (TextView) convertView.findViewById(R.id.tv_cost);
        TextView tv_status = (TextView) convertView.findViewById(R.id.tv_status);
        //条目头部年
        String payDate = datas.get(position).getPayDate();
        // Keeps the first four characters as the year, so "2023-05-10" gives "2023"; shorter dates
        // are used as they are.
        if (!TextUtils.isEmpty(payDate)&&payDate.length()>=4){
            payDate=payDate.substring(0,4);
        }
        tvHeader.setText(payDate+"年");

        String billMonth = datas.get(position).getBillMonth();
        // The month is the last two characters with one leading zero removed, so "202305" becomes
        // "05" and then "5"; values shorter than two characters are shown unchanged.
        if (!TextUtils.isEmpty(billMonth)&&billMonth.length()>=2){
            //取出最后两位，去掉前导零
            billMonth=billMonth.substring(billMonth.length()-2,billMonth.length());
            if (billMonth.startsWith("0")){
                billMonth=billMonth.substring(1);
            }
        }
        tv_bill_month.setText(billMonth+monthMsg);

        String beginDate = datas.get(position).getBeginDate();
        String endDate = datas.get(position).getEndDate();
        tv_month.setText(beginDate+"-"+endDate);
        tv_cost.setText(String.valueOf(fee+datas.get(position).getRealityTotalFee()+"元"));
        int result = datas.get(position).getResult();
        // Defaults to unpaid. A result of 1 marks the bill paid and hides the label, and an
        // overdue flag of 1 then overrides the text, so a paid overdue record puts the overdue
        // text in an invisible view.
        String status="未交";
        if (result==1){
            status="已交";
            tv_status.setVisibility(View.INVISIBLE);
        }
        int isOverTime = datas.get(position).getIsOverTime();
        if (1==isOverTime){
            status="逾期";
        }
        tv_status.setText(status);
        // The header shows only on the first row with the same year. An empty or short pay date
        // makes the lookup return -1, which no position equals, so its header is hidden.
        if (position!=getFirstPinByYear(payDate)){
            tvHeader.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 根据年份判断是否需要显示头部
     * @param year
     * @return
     */
    private int getFirstPinByYear(String year){
        // Scans from the start on every getView call, skips dates shorter than four characters,
        // and returns the first index whose year prefix equals year, or -1 when none does.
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
