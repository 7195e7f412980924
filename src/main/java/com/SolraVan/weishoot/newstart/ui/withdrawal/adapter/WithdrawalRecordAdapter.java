/*
 * Binds each withdrawal record to an item_money row for BaseQuickAdapter: the amount goes into a
 * "申请提现…元" message, with the creation date and the transfer status text beside it, plus a fixed
 * arrival-time note shown only while the status reads "审核中".
 */
package com.SolraVan.weishoot.newstart.ui.withdrawal.adapter;

import android.text.TextUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.newstart.entity.withdrawal.WithdrawalRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WithdrawalRecordAdapter extends BaseQuickAdapter<WithdrawalRecordBean.DataBean, BaseViewHolder> {

    public WithdrawalRecordAdapter(List<WithdrawalRecordBean.DataBean> data) {
        super(R.layout.item_money, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, WithdrawalRecordBean.DataBean dataBean) {
        // Only rows whose status is "审核中" show money_balance; rows with any other status
        // hide it.
        holder.setGone(R.id.money_balance, !TextUtils.equals(dataBean.getTransferStatus(), "审核中"));
        // For example, a getNum() of 50 produces "申请提现50元"; the value is concatenated as returned,
        // with no formatting.
        holder.setText(R.id.money_msg, "申请提现" + dataBean.getNum() + "元");
        holder.setText(R.id.moneydate, dataBean.getCreateDate());
        holder.setText(R.id.addmoneycount, dataBean.getTransferStatus());
        holder.setText(R.id.money_balance, "预计到账时间1-3个工作日");
    }
}
