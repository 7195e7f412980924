/*
 * Account-management menu with five rows that all report clicks to one handler. Only two rows act:
 * each opens its screen when login info exists and otherwise sends the user to the login screen;
 * clicks on the other three rows do nothing.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;

/**
 * 功能简介：银行我的管理
 */
public class BankMyManageActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout linAccountTi;
    private LinearLayout linAccountDetail;
    private LinearLayout linAccountPing;
    private LinearLayout linAccountService;
    private LinearLayout linAccountRule;


    @Override
    protected View setBodyView() {
        return View.inflate(this, R.layout.activity_bank_manage, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("账户管理");

        // Rows are looked up after super.init so that titlelayout and the body view are already
        // set up.
        linAccountTi = findViewById(R.id.lin_account_ti);
        linAccountDetail = findViewById(R.id.lin_account_detail);
        linAccountPing = findViewById(R.id.lin_account_ping);
        linAccountService = findViewById(R.id.lin_account_service);
        linAccountRule = findViewById(R.id.lin_account_rule);

        linAccountTi.setOnClickListener(this);
        linAccountDetail.setOnClickListener(this);
        linAccountPing.setOnClickListener(this);
        linAccountService.setOnClickListener(this);
        linAccountRule.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_account_ti:
                // Null login info is treated as logged out and leads to the login screen instead
                // of the property screen.
                if (APP.mApp.getLoginIfo() != null) {
                    startActivity(new Intent(BankMyManageActivity.this, PropertyActivity.class));
                } else {
                    LoginActivity.start(BankMyManageActivity.this);
                }
                break;
            case R.id.lin_account_detail:
                // Same login check, leading to the account-detail screen.
                if (APP.mApp.getLoginIfo() != null) {
                    startActivity(new Intent(BankMyManageActivity.this, AccountDetailActivity.class));
                } else {
                    LoginActivity.start(BankMyManageActivity.this);
                }
                break;
            // Clicks on the ping, service and rule rows reach here and do nothing.
            default:
        }
    }
}
