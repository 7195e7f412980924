/*
 * Shows the live-broadcast personal menu. On setup it reads the logged-in user's UCode, wires four
 * rows to one click handler, and posts that code to fetch how many broadcast applications await
 * review. The dialog opened before the request is closed in both the success and the error
 * callbacks. Clicks go to the review list or the income page, or to LiveMyJoinActivity, which the
 * last two rows open with a type extra of "1" or "2" to choose which list it loads.
 */
package com.SolraVan.weishoot.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.CheckCountBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class LiveMineActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llCheck, llMyIncome, llMySend, llMyJoin;
    private TextView txtCheckCount;
    private String uCode;

    @Override
    protected View setBodyView() {
        return View.inflate(this, R.layout.activity_live_mine, null);
    }

    @Override
    protected void init() {
        titlelayout.setTitle("我的");

        llCheck = findViewById(R.id.live_mine_ll_check);
        llMyIncome = findViewById(R.id.live_mine_ll_income);
        llMySend = findViewById(R.id.live_mine_ll_send);
        llMyJoin = findViewById(R.id.live_mine_ll_join);
        txtCheckCount = findViewById(R.id.txt_live_mine_check_count);

        // Without login info, uCode stays null and is passed unchanged as the UCode parameter of
        // the review-count request.
        if (APP.mApp.getLoginIfo() != null) {
            uCode = APP.mApp.getLoginIfo().getUCode();
        }

        llCheck.setOnClickListener(this);
        llMyIncome.setOnClickListener(this);
        llMySend.setOnClickListener(this);
        llMyJoin.setOnClickListener(this);


        // Called only after uCode is set, because the request carries it.
        getCheckCount();
    }

    /**
     * 获取待审核数量
     */
    private void getCheckCount() {
        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api.photo-live.example/api/getBroadcastApplyTotal")
                .tag(this)
                .isMultipart(true)
                .params("UCode", uCode)
                .execute(new StringCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            CheckCountBean bean = new Gson().fromJson(response.body(), CheckCountBean.class);
                            // Only a code of 200 counts as success; any other code leaves the
                            // label untouched.
                            if (bean.getCode() == 200) {
                                int num = bean.getData().getNum();
                                // A zero count keeps the label's layout text; a num of 3, for
                                // example, shows "新增3条审核".
                                if (num > 0){
                                    txtCheckCount.setText("新增"+ bean.getData().getNum()+"条审核");
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }
                });
    }

    @Override
    protected void requestTask() {

    }

    @Override
    public void onClick(View view) {
        // Cases match the row ids registered in init; any other id is ignored.
        switch (view.getId()) {
            //审核
            case R.id.live_mine_ll_check:
                startActivity(new Intent(LiveMineActivity.this, LiveCheckListActivity.class));
                break;
            //我的收益
            case R.id.live_mine_ll_income:
                startActivity(new Intent(LiveMineActivity.this, LiveMyIncomeActivity.class));
                break;
            //我发起的图直播
            case R.id.live_mine_ll_send:
                // Type "1" here and type "2" on the join row are read by LiveMyJoinActivity to
                // load broadcasts the user started or joined.
                Intent intent = new Intent(LiveMineActivity.this, LiveMyJoinActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            //我参加的图直播
            case R.id.live_mine_ll_join:
                Intent i = new Intent(LiveMineActivity.this, LiveMyJoinActivity.class);
                i.putExtra("type", "2");
                startActivity(i);
                break;
        }
    }
}
