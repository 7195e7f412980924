/*
 * Shows the user's available cash with a paged list of cash records, and decides whether to open
 * withdrawal. onCreateView reads the starting balance from the arguments, and initView wires the
 * views and loads the first page. Pull-to-refresh, and coming back after tapping withdraw, reload
 * page one; load-more appends the next page. getMoneyList and the withdraw button share the money,
 * createDate and list fields, and each successful response overwrites money and moves the
 * createDate cursor forward. Tapping withdraw checks the balance locally, then asks the server
 * whether withdrawal is allowed now, and opens either the withdrawal screen or a notice dialog.
 */
package com.SolraVan.weishoot.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyMoneyAdapter;
import com.SolraVan.weishoot.bean.MoneyBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.entity.withdrawal.WithdrawalTimeBean;
import com.SolraVan.weishoot.newstart.ui.withdrawal.activity.WithdrawalListActivity;
import com.SolraVan.weishoot.view.WithdrawActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class FragmentMoney extends Fragment {

    private View v;
    /**
     * Balance as a decimal string. It starts from the "money" argument, is replaced by each
     * successful list response, and is passed on to the withdrawal screen.
     */
    private String money;
    private TextView mon;
    private RecyclerView rv;
    private Button property_btn;
    private String Ucode;
    private Handler handler = new Handler();
    private String path = "https://api-dev.example";
    private String pathIntegrationRecord = "/api/getIntegrationRecordDetails";
    /**
     * Paging cursor sent as CreateDate. Empty asks for the first page; otherwise it holds the
     * createDate of the last record already shown.
     */
    private String createDate = "";
    private MyMoneyAdapter adapter;
    /**
     * Backing list shared with MyMoneyAdapter. Page-one loads clear it and load-more appends to
     * it.
     */
    private List<MoneyBean.DataBean.DetailBean> list=new ArrayList<>();
    private RelativeLayout rlayoutEmpty;
    private TextView textMoneySum;
    private TextView textMoneyService;
    private TextView textRecord;
    private SmartRefreshLayout smartRefreshLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = View.inflate(getActivity(), R.layout.property_money, null);
        Bundle bundle=getArguments();
        if (bundle!=null){
            money = bundle.getString("money");
        }
        initView();
        return v;
    }


    private void initView() {
        property_btn = v.findViewById(R.id.property_btn);
        // Read from shared preferences with "" as the default, and sent as UCode with every list
        // request.
        Ucode = (String) SharedPreferencesUtils.getParam(getActivity(), "Ucode", "");
        rv = v.findViewById(R.id.money_rv);
        mon = v.findViewById(R.id.money_count);
        textRecord = v.findViewById(R.id.text_record);
        textMoneySum = v.findViewById(R.id.text_money_sum);
        textMoneyService = v.findViewById(R.id.text_money_service);
        smartRefreshLayout = v.findViewById(R.id.smart_money_pas);
        rlayoutEmpty = v.findViewById(R.id.rel_empty);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        mon.setText(money);
        // Resets the cursor so the initial load starts from the first page.
        createDate = "";
        getMoneyList(1);
        property_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the balance check, so the next onStart reloads page one even when
                // only the toast was shown.
                isrefresh=true;
                // Local gate: a balance under 10 shows a toast and never reaches the server. For
                // example, "9.5" stops here, while "10" goes on to checkTime.
                if (Double.parseDouble(money) < 10) {
                    ToastUtils.showToast(getActivity(), "余额不足10元，无法提现", false);
                } else {
                    checkTime();
                }
            }
        });

        textRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithdrawalListActivity.start(getActivity());

            }
        });
    }

    /**
     * Set by the withdraw button and consumed by onStart, so returning from the withdrawal screen
     * brings a fresh balance and fresh records.
     */
    boolean isrefresh=false;

    @Override
    public void onStart() {
        super.onStart();
        // Cleared before loading so that one tap triggers one reload.
        if(isrefresh){
            isrefresh=false;
            createDate = "";
            getMoneyList(1);
        }
    }

    /**
     * Turns a seconds-since-epoch string into local date-time text. For example, "60" becomes 60 *
     * 1000L = 60000 ms, one minute past the epoch in the device time zone. Integer.parseInt throws
     * NumberFormatException for non-numeric text or values above 2147483647.
     */
    public static String timet(String s) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Long.valueOf(s);
        // The 1000L literal makes the multiplication long, so large second counts don't overflow
        // int.
        int seconds = Integer.parseInt(s);
        return simpleDateFormat.format(new Date(seconds * 1000L));
    }


    /**
     * Asks the server whether a transfer is allowed now, showing the app-wide progress dialog for
     * the length of the call.
     */
    private void checkTime() {
        OkHttpUtils
                .post()
                .url(path + "/api/checkTransferTodayTime")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        APP.mApp.showDialog(getActivity());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            try {
                                APP.mApp.dismissDialog();
                                WithdrawalTimeBean withdrawalTimeBean = new Gson().fromJson(response, WithdrawalTimeBean.class);
                                // Only code 200 with permission granted opens WithdrawActivity
                                // with the current balance. Any other code, or a refused
                                // permission, shows the server message in a dialog.
                                if (withdrawalTimeBean.getCode() == 200) {
                                    if (withdrawalTimeBean.getData().isPermission()) {
                                        WithdrawActivity.start(getContext(), money);
                                    } else {
                                        showTimeDialog(getActivity(), withdrawalTimeBean.getMsg() + "", false);
                                    }
                                } else {
                                    showTimeDialog(getActivity(), withdrawalTimeBean.getMsg() + "", false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                StringWriter sw = new StringWriter();
                                e.printStackTrace(new PrintWriter(sw, true));//将出错的栈信息输出到printWriter中
                                Log.e("这是json错误信息", sw.toString());
                            }
                        }
                    }
                });
    }



    /**
     * Static one-button notice dialog: str becomes the title, the give-up button is hidden, and
     * the remaining button only dismisses. isShow toggles the extra content text.
     */
    private static void showTimeDialog(Context mContext, String str, boolean isShow) {
        Dialog bottomDialog = new Dialog(mContext, R.style.BottomDialogStyle1);
        bottomDialog.setContentView(R.layout.dialog_give_up);
        Window dialogWindow = bottomDialog.getWindow();
        // Zero decor padding plus MATCH_PARENT width lets the dialog span the screen width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        TextView giveUp = dialogWindow.findViewById(R.id.give_up);
        TextView goOn = dialogWindow.findViewById(R.id.go_on);
        TextView textTitle = dialogWindow.findViewById(R.id.text_give_up);
        TextView textContent = dialogWindow.findViewById(R.id.text_content);
        if (isShow) {
            textContent.setVisibility(View.VISIBLE);
        } else {
            textContent.setVisibility(View.GONE);
        }
        textTitle.setText(str);
        giveUp.setVisibility(View.GONE);
        goOn.setText("我知道了");
        goOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();
    }


    /**
     * Loads one page of 10 records. A type of 1 replaces the list (first load, refresh, return),
     * and any other value appends (load-more). Both use the createDate cursor, which callers reset
     * to "" before a type 1 call.
     */
    private void getMoneyList(int type){
        APP.mApp.showDialog(getActivity());
        OkHttpUtils.post().url(path + pathIntegrationRecord)
                .addParams("UCode", Ucode)
                .addParams("Type", "1")
                .addParams("CreateDate", createDate)
                .addParams("InCome", "0")
                .addParams("PageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                APP.mApp.dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                APP.mApp.dismissDialog();
                try {
                    MoneyBean bean = new Gson().fromJson(response, MoneyBean.class);
                    // The code is compared as a string here, unlike the integer code in checkTime.
                    if (bean.getCode().equals("200")) {
                        LogUtils.i(response);
                        // Keeps money in step with the displayed balance so the withdraw gate
                        // checks the latest value.
                        money = bean.getData().getAvailableCash();
                        mon.setText(bean.getData().getAvailableCash());
                        // An empty page shows the empty layout only when nothing is listed yet.
                        // During load-more, an empty page leaves the existing records visible.
                        if (bean.getData().getDetail().size() <= 0) {
                            if (list.size()<=0){
                                rv.setVisibility(View.GONE);
                                rlayoutEmpty.setVisibility(View.VISIBLE);
                            }

                        } else {
                            rlayoutEmpty.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);
                            if (type==1){
                                list.clear();
                            }
                            list.addAll(bean.getData().getDetail());
                            // Moves the cursor to the last record's createDate. For example, a
                            // page whose tenth record is dated D makes the next load-more send
                            // CreateDate=D.
                            createDate = bean.getData().getDetail().get(bean.getData().getDetail().size() - 1).getCreateDate();
                            // The adapter is built over the shared list once per view and then notified.
                            if (rv.getAdapter() == null) {
                                rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                adapter=new MyMoneyAdapter(getActivity(),list);
                                rv.setAdapter(adapter);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Runs after success or error and ends whichever of the refresh or load-more
            // animations is active.
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Pull-to-refresh resets the cursor and reloads page one.
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            createDate = "";
            getMoneyList(1);
        }
    };
    /**
     * Load-more keeps the cursor and appends the next page.
     */
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            getMoneyList(0);
        }
    };

}
