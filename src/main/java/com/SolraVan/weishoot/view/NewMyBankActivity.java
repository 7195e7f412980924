/*
 * Shows the user's photo-bank account screen: a header with avatar, name, account code and total
 * value, and two two-column grids of up to four photos each, one filled from getMyPhotoBankList
 * and one from getOtherPhotoBankList. onCreate sets the layout, then initView wires the views and
 * click targets, fills the header from the cached login info and sends the three POST requests. A
 * pull-down refresh sends the same three again. Each callback writes straight into the views, so
 * the responses may arrive in any order. onClick sends the header, the shortcut rows and the back
 * arrow to other screens.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.BankHotAdapter;
import com.SolraVan.weishoot.adapter.BankOtherAdapter;
import com.SolraVan.weishoot.bean.BankHotBean;
import com.SolraVan.weishoot.bean.BankMyBean;
import com.SolraVan.weishoot.bean.BankOtherBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class NewMyBankActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout linearLayoutTopPic, linearLayoutMyWallet, linearLayoutCollect, linearLayoutAccount, linearLayoutHotPic, linearLayoutOtherPic;
    private ImageView imageViewBack;
    private RelativeLayout relativeLayout;
    private TextView textViewAccount, textViewName, textViewPrice, textViewEmpty;
    private RecyclerView recyclerViewHotPic, recyclerViewOtherPic;
    private AnimationImage animationImage;
    /**
     * Both adapters are built anew on each successful response instead of being updated, so every
     * refresh replaces a grid's whole contents.
     */
    private BankHotAdapter bankItemAdapter;
    private BankOtherAdapter bankOtherAdapter;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there searches this
        // content view.
        setContentView(R.layout.activity_new_my_bank);

        initView();
        ImmersionBar.with(this).init();
    }

    private void initView() {
        relativeLayout = (RelativeLayout) findViewById(R.id.rel_my_bank);
        relativeLayout.setOnClickListener(this);

        recyclerViewHotPic = (RecyclerView) findViewById(R.id.recycle_hot);
        // Two columns with pageSize 4 in the requests below gives at most two rows of two photos.
        recyclerViewHotPic.setLayoutManager(new GridLayoutManager(this, 2));
        // With nested scrolling off, the grid does not take scroll gestures from its scrolling
        // parent; fixed size lets RecyclerView skip measuring itself again when the adapter's
        // contents change.
        recyclerViewHotPic.setNestedScrollingEnabled(false);
        recyclerViewHotPic.setHasFixedSize(true);
        textViewEmpty = (TextView) findViewById(R.id.text_empty);

        recyclerViewOtherPic = (RecyclerView) findViewById(R.id.recycle_other);
        recyclerViewOtherPic.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerViewOtherPic.setNestedScrollingEnabled(false);
        recyclerViewOtherPic.setHasFixedSize(true);

        textViewAccount = (TextView) findViewById(R.id.text_bank_account);
        textViewName = (TextView) findViewById(R.id.text_nick_name);
        textViewPrice = (TextView) findViewById(R.id.text_bank_property);
        imageViewBack = (ImageView) findViewById(R.id.new__myBank_back);
        animationImage = (AnimationImage) findViewById(R.id.image_my_bank_head);

        imageViewBack.setOnClickListener(this);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_new_my_bank);
        // Only pull-down refresh is offered, because each grid shows just a fixed first page.
        smartRefreshLayout.setEnableLoadMore(false);
        // A refresh repeats all three requests. Only getMyData's onFinish calls finishRefresh, so
        // the spinner stops when the account request ends, whether or not the two list requests
        // have finished.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMyData();
                getMyHot();
                getOther();
            }
        });
        // autoRefresh starts the refresh animation and, through the listener above, the same three
        // requests that are also called directly at the end of initView.
        smartRefreshLayout.autoRefresh();

        linearLayoutTopPic = (LinearLayout) findViewById(R.id.lin_top_pic);
        linearLayoutMyWallet = (LinearLayout) findViewById(R.id.lin_my_wallet);
        linearLayoutCollect = (LinearLayout) findViewById(R.id.lin_collect);
        linearLayoutAccount = (LinearLayout) findViewById(R.id.lin_account_manager);
        linearLayoutTopPic.setOnClickListener(this);
        linearLayoutMyWallet.setOnClickListener(this);
        linearLayoutCollect.setOnClickListener(this);
        linearLayoutAccount.setOnClickListener(this);
        animationImage = (AnimationImage) findViewById(R.id.image_my_bank_head);

        linearLayoutHotPic = (LinearLayout) findViewById(R.id.lin_hot_pic);
        linearLayoutOtherPic = (LinearLayout) findViewById(R.id.lin_other_pic);
        linearLayoutHotPic.setOnClickListener(this);
        linearLayoutOtherPic.setOnClickListener(this);

        // The header is filled first from the cached login info, so an avatar and a name show
        // before the account response overwrites them.
        Glide.with(this).load(APP.mApp.getLoginIfo().getUserHead()).into(animationImage);
        textViewName.setText(APP.mApp.getLoginIfo().getNickName());

        getMyData();
        getMyHot();
        getOther();
    }

    /**
     * Shows the loading dialog, then posts the user's uCode as multipart. On success it logs and
     * parses the body, and only when the HTTP status is successful, code is 200 and data is
     * non-null does it fill the avatar, name, account label and total-value label. Both the
     * success and the error path dismiss the dialog. A response that fails those checks leaves the
     * header as it was.
     */
    private void getMyData() {

        APP.mApp.showDialog(this);
        OkGo.<String>post("https://api.photobank.example/api/getMyPhotoAccount")
                .tag(this)
                .isMultipart(true)
                .params("uCode", APP.getUcode(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("BankData",response.body());
                        APP.mApp.dismissDialog();
                        BankMyBean bankMyBean = new Gson().fromJson(response.body(), BankMyBean.class);
                        if (response.isSuccessful()){
                            if (bankMyBean.getCode() == 200 && bankMyBean.getData() != null) {
                                Glide.with(NewMyBankActivity.this).load(bankMyBean.getData().getHeadUrl()).into(animationImage);
                                textViewName.setText(bankMyBean.getData().getUserName());
                                textViewAccount.setText("图片银行账户:" + bankMyBean.getData().getUCode());
                                // The value is concatenated between a label and the 元 suffix, so a
                                // getTotalPrice() of 12.5 makes the text end in "12.5元".
                                textViewPrice.setText("您的图片总价值:" + bankMyBean.getData().getTotalPrice()+"元");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after onSuccess or onError, so the refresh header is
                        // stopped on both paths.
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Requests page 1 of the user's own list, four items, with sortType and saleType both 0. A
     * non-empty photoList hides the empty text and installs a new adapter. When data or photoList
     * is null or empty, the empty text is shown. When the HTTP status or the code is not 200,
     * nothing changes, and the previous grid and empty-text state stay.
     */
    private void getMyHot() {
        OkGo.<String>post("https://api.photobank.example/api/getMyPhotoBankList")
                .tag(this)
                .isMultipart(true)
                .params("uCode", APP.getUcode(this))
                .params("sortType", 0)
                .params("saleType", 0)
                .params("page", 1)
                .params("pageSize", 4)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            BankHotBean bankHotBean = new Gson().fromJson(response.body(), BankHotBean.class);
                            if (bankHotBean.getCode() == 200) {
                                // Every link of the chain is checked in turn, because data and
                                // photoList may each be missing from the parsed JSON.
                                if (bankHotBean.getData() != null && bankHotBean.getData().getPhotoList() != null
                                        && bankHotBean.getData().getPhotoList().size() > 0) {
                                    textViewEmpty.setVisibility(View.GONE);
                                    bankItemAdapter = new BankHotAdapter(NewMyBankActivity.this, bankHotBean.getData().getPhotoList(), 1);
                                    recyclerViewHotPic.setAdapter(bankItemAdapter);
                                } else {
                                    textViewEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Requests page 1, four items, of the other list. This request has no empty-text view: a null
     * or empty data list leaves whatever adapter and items the grid already had.
     */
    private void getOther() {
        OkGo.<String>post("https://api.photobank.example/api/getOtherPhotoBankList")
                .tag(this)
                .isMultipart(true)
                .params("uCode", APP.getUcode(this))
                .params("page", 1)
                .params("pageSize", 4)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("OtherBankData", response.body());
                        if (response.isSuccessful()) {
                            BankOtherBean bankOtherBean = new Gson().fromJson(response.body(), BankOtherBean.class);
                            if (bankOtherBean.getCode() == 200) {
                                if (bankOtherBean.getData() != null && bankOtherBean.getData().size() > 0) {
                                    bankOtherAdapter = new BankOtherAdapter(NewMyBankActivity.this, bankOtherBean.getData());
                                    recyclerViewOtherPic.setAdapter(bankOtherAdapter);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Chooses the target by the clicked view's id. Most cases only open a screen. The wallet row
     * first checks the cached login and opens the login screen if there is none.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_my_bank:
                startActivity(this, MyBankDetailActivity.class);
                break;
            case R.id.lin_top_pic:
                // The extra is put as a String "1", so the receiver must read it as a String. A
                // read as an int would not find it.
                Intent intent = new Intent(this, SendPictureActivity.class);
                intent.putExtra("isBank", "1");
                startActivity(intent);
                break;
            case R.id.lin_my_wallet:
                if (APP.mApp.getLoginIfo() != null) {
                    startActivity(new Intent(this, PropertyActivity.class));
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.lin_collect:
                startActivity(new Intent(this, BankGoodActivity.class));
                break;
            case R.id.lin_account_manager:
                startActivity(this, BankMyManageActivity.class);
                break;
            // The hot and other rows open the same BankHotActivity. Only the second passes "from"
            // = "other", so a missing extra marks the hot list.
            case R.id.lin_hot_pic:
                startActivity(new Intent(this, BankHotActivity.class));
                break;
            case R.id.lin_other_pic:
                Intent intent1 = new Intent(this, BankHotActivity.class);
                intent1.putExtra("from", "other");
                startActivity(intent1);
                break;
            case R.id.new__myBank_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Posts an account application with a fixed uCode. Only when the HTTP status is successful and
     * the parsed code is 200 does it open the account detail screen. Other responses do nothing.
     */
    private void checkAccount() {
        OkGo.<String>post("https://api.photobank.example/api/applyPhotoAccount")
                .tag(this)
                .isMultipart(true)
                .params("uCode", "501")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                            if (userBean.getCode() == 200){
                                startActivity(NewMyBankActivity.this, MyBankDetailActivity.class);
                            }
                        }
                    }
                });
    }
}
