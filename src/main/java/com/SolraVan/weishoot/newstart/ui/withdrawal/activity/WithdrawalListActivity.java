/*
 * Lists the user's withdrawals page by page. Pull-to-refresh reloads page 1 and replaces the list,
 * while load-more advances pageNum and appends the next page of ten. In each accepted reply from
 * the transfer-list endpoint, the newly added rows get their status code turned into a display
 * label, and the single adapter over the shared list is refreshed; tapping a row opens
 * WithdrawalDetailsActivity with that row's order id. The listeners and the callback share
 * pageNum, which is rolled back when a load-more fails so the next attempt asks for the same page.
 */
package com.SolraVan.weishoot.newstart.ui.withdrawal.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.entity.withdrawal.WithdrawalRecordBean;
import com.SolraVan.weishoot.newstart.ui.withdrawal.adapter.WithdrawalRecordAdapter;
import com.SolraVan.weishoot.newstart.utils.dialog.ServiceDialogUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalListActivity extends BaseActivity {

    private RecyclerView rvWithdrawal;
    private SmartRefreshLayout smartRefreshLayout;
    private RelativeLayout rlayoutEmpty;
    /**
     * Backing list owned by the activity and handed to the adapter by reference, so it is changed
     * in place and the adapter is only notified.
     */
    private List<WithdrawalRecordBean.DataBean> list=new ArrayList<>();
    /**
     * One-based index of the page last requested; refresh resets it to 1, and load-more increments
     * it before the request.
     */
    private int pageNum=1;
    private String uCode="";
    WithdrawalRecordAdapter withdrawalRecordAdapter;

    // 刷新监听类
    OnRefreshListener refreshListener = refreshLayout -> {
       // Reset before the request because getRecordListData sends the current pageNum; flag 1
       // tells the callback to clear the list first.
       pageNum=1;
        getRecordListData(1);
    };

    // 加载监听类
    OnLoadMoreListener LoadMoreListener = refreshLayout -> {
       // Incremented before the request, so after pages 1 and 2 this asks for page 3; flag 0 marks
       // the call as a load-more so a failure can roll the increment back.
       pageNum++;
        getRecordListData(0);
    };

    @Override
    protected View setBodyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_withdrawal_list, null);
    }

    @Override
    protected void init() {

        titlelayout.setTitle("提现记录");
        titlelayout.setRightTitleDesc("联系客服");
        titlelayout.right_title.setBackground(null);
        titlelayout.setRightTitleTextColor(getResources().getColor(R.color.gray_999));
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                ServiceDialogUtils.showService(WithdrawalListActivity.this);
            }
        });

        rvWithdrawal=findViewById(R.id.rv_withdrawal);
        smartRefreshLayout=findViewById(R.id.smart_money_pas);
        rlayoutEmpty=findViewById(R.id.rel_empty);

        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);

        // Read once here and reused by every later page request; it is an empty string if nothing
        // is stored.
        uCode= (String) SharedPreferencesUtils.getParam(this, "Ucode", "");

        // The initial load uses the refresh path with flag 1 and requests page 1.
        getRecordListData(1);


    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawalListActivity.class));
    }

    private void getRecordListData(int pageflag) {
        OkGo.<String>post("https://api.example/api/getCashTransferList")
                .tag(this)
                .isMultipart(true)
                .params("UCode", uCode)
                .params("Page", pageNum)
                .params("PageSize", "10")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The progress dialog is dismissed in onSuccess, onError and onFinish
                        // alike, so it closes whichever of them runs.
                        APP.getInstance().showDialog(mContext);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.getInstance().dismissDialog();
                        String body = response.body();
                        if (response.isSuccessful() && body != null) {
                            //解析
                            WithdrawalRecordBean withdrawalRecordBean = GsonUtils.fromJson(body, WithdrawalRecordBean.class);
                            if (withdrawalRecordBean.getCode()==200){
                                if (pageflag==1){
                                    // Clearing only on a refresh keeps the earlier pages when more
                                    // are loaded.
                                    list.clear();
                                }
                                 if (withdrawalRecordBean.getData()!=null){
                                     // 只转换本次新加载的状态
                                     int firstNew = list.size();
                                     list.addAll(withdrawalRecordBean.getData());

                                     for (int i = firstNew; i < list.size(); i++) {
                                         // "0" becomes under review, "1" becomes credited, and
                                         // anything else, null included, becomes failed. The label
                                         // overwrites the code in the bean, so the adapter
                                         // displays it directly.
                                         if(TextUtils.equals(list.get(i).getTransferStatus(),"0")){
                                             list.get(i).setTransferStatus("审核中");
                                         }else if (TextUtils.equals(list.get(i).getTransferStatus(),"1")){
                                             list.get(i).setTransferStatus("已到账");
                                         }else {
                                             list.get(i).setTransferStatus("已失败");
                                         }
                                     }

                                     // The first successful page sets the layout manager and the
                                     // adapter over the whole list; later pages refresh it.
                                     if (withdrawalRecordAdapter==null){
                                         rvWithdrawal.setLayoutManager(new LinearLayoutManager(WithdrawalListActivity.this));
                                         withdrawalRecordAdapter=new WithdrawalRecordAdapter(list);
                                         rvWithdrawal.setAdapter(withdrawalRecordAdapter);
                                     }
                                     // A full refresh covers both cases: a refresh can shrink the
                                     // list, and a load-more only appends to it.
                                     withdrawalRecordAdapter.notifyDataSetChanged();

                                     // The listener is set again after each successful page; it
                                     // reads the list by position at tap time, so it always sees
                                     // the current rows.
                                     withdrawalRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
                                         @Override
                                         public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                             String price="申请提现"+list.get(position).getNum()+"元";
                                             WithdrawalDetailsActivity.start(WithdrawalListActivity.this,list.get(position).getOrder_id());
                                         }
                                     });


                                 }else {

                                     // A null data payload hides the refresh layout only when no
                                     // rows are held; if rows are already shown, the list stays as
                                     // it is.
                                     if (list.size()<=0){
                                         smartRefreshLayout.setVisibility(View.GONE);
                                     }
                                 }

                            }else if (pageflag==0){
                                // A load-more reply whose code is not 200 undoes the increment, so
                                // the same page is asked for next time; such a reply to a refresh
                                // leaves the list untouched.
                                pageNum--;
                            }
                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        APP.getInstance().dismissDialog();
                        // Both finish methods are called without checking which gesture started
                        // the request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.getInstance().dismissDialog();
                        if (pageflag==0){
                            // Same rollback as for a rejected reply: a failed request for page 3
                            // returns pageNum to 2.
                            pageNum--;
                        }
                        // The toast shows the message of the exception carried by the failed
                        // response.
                        ToastUtil.getInstance()._short(mContext, response.getException().getMessage());
                    }
                });
    }

}
