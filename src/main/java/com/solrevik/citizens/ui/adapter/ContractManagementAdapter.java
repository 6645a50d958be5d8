/*
 * Binds a list of contract records to RecyclerView rows, each showing the contract number,
 * address, lease period and a status icon chosen from the record's status code. onCreateViewHolder
 * inflates the item layout, and ViewHolder looks up its five views once, so onBindViewHolder only
 * fills text and images into a recycled holder. The adapter keeps a SparseArray of CountDownTimer
 * objects that cancelAllTimers walks. getMinuteSecond is a standalone formatter for a millisecond
 * duration.
 */
package com.solrevik.citizens.ui.adapter;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrevik.citizens.R;
import com.solrevik.citizens.model.contract.ContractManagementBean;

import java.util.List;

public class ContractManagementAdapter extends RecyclerView.Adapter<ContractManagementAdapter.ViewHolder> {

    /**
     * The list is held by reference, and getItemCount reads it on each call, so changes made by
     * the owner appear once the adapter is notified.
     */
    private List<ContractManagementBean.ContractList> mDatas;
    private SparseArray<CountDownTimer> countDownMap;


    public ContractManagementAdapter(List<ContractManagementBean.ContractList> mDatas) {
        this.mDatas = mDatas;
        countDownMap = new SparseArray<>();
    }


    @Override
    public ContractManagementAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_contract_management_item, parent, false);
        return new ContractManagementAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContractManagementBean.ContractList data = mDatas.get(position);
        // The contract number text goes into tv_address and the address text into tv_number.
        holder.tv_address.setText("编号: " + data.getContractNo());
        holder.tv_number.setText("地址: " + data.getAddress());
        StringBuffer buffer = new StringBuffer();
        buffer.append("租期: ").append(data.getBeginTime()).append("-").append(data.getEndTime());
        holder.tv_rent_time.setText(buffer.toString());
        // Hidden on every bind so a recycled holder that last showed a pending-payment row drops
        // its countdown text; only status 5 makes it visible again.
        holder.tv_rest_time.setVisibility(View.GONE);
        //处理显示
        switch (data.getStatus()) {
            case 0://待签约
                holder.iv_contract_management_status.setImageResource(R.drawable.icon_to_sign_up);
                break;
            case 1://生效中
            case 6:
                holder.iv_contract_management_status.setImageResource(R.drawable.icon_effect);
                break;
            case 2://已终止
            case 3:
                holder.iv_contract_management_status.setImageResource(R.drawable.icon_terminated);
                break;
            case 4://已取消
                holder.iv_contract_management_status.setImageResource(R.drawable.icon_cancelled);
                break;
            case 5://待支付
                holder.iv_contract_management_status.setImageResource(R.drawable.icon_to_pay);
                // The pay seconds are shown as a raw number, not passed through getMinuteSecond.
                holder.tv_rest_time.setText(String.valueOf(data.getPaySecond()));
                holder.tv_rest_time.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so the RecyclerView shows no rows and never calls
        // size on null.
        return mDatas != null && !mDatas.isEmpty() ? mDatas.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private CountDownTimer countDownTimer;
        private TextView tv_number;

        private TextView tv_address;

        private TextView tv_rent_time;

        private ImageView iv_contract_management_status;

        private TextView tv_rest_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_rent_time = (TextView) itemView.findViewById(R.id.tv_rent_time);
            iv_contract_management_status = (ImageView) itemView.findViewById(R.id.iv_contract_management_status);
            tv_rest_time = (TextView) itemView.findViewById(R.id.tv_rest_time);
        }
    }

    /**
     * Formats a millisecond duration as zero-padded minutes:seconds and drops whole days and
     * hours. For example, 3,725,000 ms is 0 days and 1 hour; the remaining 125,000 ms gives 2
     * minutes, and the final 5,000 ms gives 5 seconds, so the result is "02:05". The unit
     * constants are int products, and dd = 86,400,000 still fits in an int.
     */
    public static String getMinuteSecond(long time) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        long day = time / dd;
        long hour = (time - day * dd) / hh;
        long minute = (time - day * dd - hour * hh) / mi;
        long second = (time - day * dd - hour * hh - minute * mi) / ss;


        String strMinute;
        // After the hours are removed, minutes stay under 60, so one leading zero is always
        // enough.
        if (minute < 10) {
            strMinute = "0" + minute;
        } else {
            strMinute = "" + minute;
        }
        String strSecond;
        if (second < 10) {
            strSecond = "0" + second;
        } else {
            strSecond = "" + second;
        }
        return strMinute + ":" + strSecond;
    }

    /**
     * 取消所有倒计时
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int length = countDownMap.size();
        CountDownTimer cdt;
        // Reads values by index through keyAt because SparseArray keys need not be contiguous; the
        // timers are cancelled but stay in the map.
        for (int i = 0; i < length; i++) {
            cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

}
