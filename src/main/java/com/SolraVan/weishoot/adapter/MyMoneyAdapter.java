/*
 * Shows a list of money-detail entries in a RecyclerView, with one item_money row per entry.
 * onCreateViewHolder inflates the row, and its ViewHolder looks up the four text views once.
 * onBindViewHolder then copies the amount, balance, date and description of the entry at the given
 * position into those views. The list is either passed in or left null by the one-argument
 * constructor, and a null list reports zero rows.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.MoneyBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyMoneyAdapter extends RecyclerView.Adapter<MyMoneyAdapter.ViewHolder> {


    private List<MoneyBean.DataBean.DetailBean> list;
    private Context context;

    public MyMoneyAdapter(Context context, List<MoneyBean.DataBean.DetailBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Leaves list null, so getItemCount returns 0 and onBindViewHolder is never reached until a
     * list exists.
     */
    public MyMoneyAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_money, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Treats the string as a whole number of seconds since the epoch and multiplies by 1000L to
     * get milliseconds. For example, "60" gives 60000 ms, which is formatted in the device's
     * default time zone. Input that is not an int, such as a blank, a decimal or anything above
     * 2147483647, makes parseInt throw NumberFormatException.
     */
    public static String timet(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Long.valueOf(time);
        int seconds = Integer.parseInt(time);
        return sdf.format(new Date(seconds * 1000L));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        MoneyBean.DataBean.DetailBean bean = list.get(i);
        viewHolder.addcount.setText(bean.getMoneys());
        viewHolder.balance.setText(bean.getIntegration());
        viewHolder.date.setText(bean.getCreateDate());
        viewHolder.msg.setText(bean.getOptionDesc());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView addcount, balance, msg, date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            addcount = itemView.findViewById(R.id.addmoneycount);
            balance = itemView.findViewById(R.id.money_balance);
            msg = itemView.findViewById(R.id.money_msg);
            date = itemView.findViewById(R.id.moneydate);
        }
    }


}
