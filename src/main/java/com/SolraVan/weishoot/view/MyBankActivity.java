/*
 * Shows the current user's picture-bank items as a paged two-column staggered grid, and runs a
 * chain of dialogs for accepting a photo-sale agreement. getBankList posts page requests to a
 * personal-data endpoint. The shared fields isRefresh and PageIndex decide whether a response
 * replaces or extends list, which the adapter reads through an EmptyWrapper. getPicNum fetches a
 * count and opens the agreement dialog. Accepting there opens a confirmation dialog whose button
 * calls agreeHttp. On success, agreeHttp reopens that dialog in its success state.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.FragBankAdapter;
import com.SolraVan.weishoot.bean.BeanBanklist;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.PicNumBean;
import com.SolraVan.weishoot.bean.SuccessBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyBankActivity extends BaseActivity {
    private RecyclerView rv;
    private SmartRefreshLayout smartRefreshLayout;
    private String pathPersonalData = "/api/getPersonalData";
    private String path = "http://api-dev.photo-app.example";
    /**
     * thisUcode is filled from ucode only while it is null or empty, so it keeps the first value
     * read, whereas ucode is read again from preferences before every request.
     */
    private String ucode,thisUcode = "";
    EmptyWrapper emptyWrapper;
    /**
     * Tells the shared response callback whether to clear the list before adding a page, and tells
     * onError whether PageIndex must be rolled back.
     */
    private boolean isRefresh = true;
    /**
     * Passed by reference to FragBankAdapter and changed only in place, so the adapter always sees
     * the current items; changes are announced through emptyWrapper.
     */
    private List<BeanBanklist.DataBean> list = new ArrayList<>();
    /**
     * One-based page number sent with each request; refresh resets it to 1 and load-more
     * increments it before the call.
     */
    private int PageIndex = 1;
    private int picNum;
    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_banklist,null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("我的图片银行");
        rv = (RecyclerView)findViewById(R.id.banklist_rv);
        ImageView back = (ImageView)findViewById(R.id.banklist_back);
        TextView banklist_name = (TextView)findViewById(R.id.banklist_name);
        RelativeLayout re_bank = (RelativeLayout)findViewById(R.id.re_bank);
        smartRefreshLayout = findViewById(R.id.smart_photo);
        // Refresh and load-more both end up in getBankList; only the flags they set differ.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        re_bank.setVisibility(View.GONE);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        FragBankAdapter adapter = new FragBankAdapter(this,list);
        rv.setLayoutManager(staggeredGridLayoutManager);
        // The wrapper shows emptylayout while the wrapped adapter has no items, so notifications
        // must go to the wrapper rather than to the inner adapter.
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.emptylayout);
        rv.setAdapter(emptyWrapper);
        // First load uses the field defaults isRefresh = true and PageIndex = 1, so it behaves
        // like a refresh.
        getBankList();
    }
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            isRefresh = true;
            PageIndex = 1;
            getBankList();
        }
    };
    /**
     * For example, with page 1 shown this asks for page 2; if that request fails, onError sets the
     * index back to 1, so the next pull asks for page 2 again.
     */
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            isRefresh = false;
            PageIndex ++;
            getBankList();
        }
    };

    private void getBankList() {
        ucode = (String) SharedPreferencesUtils.getParam(this,"Ucode", "1");
        if (thisUcode == null || thisUcode.equals("")){
            thisUcode = ucode;
        }
        // Pages are ten items each; CurrentUCode and UCode carry ucode and thisUcode, and Type and
        // originalType are fixed values sent as given.
        OkHttpUtils.post()
                .url(path + pathPersonalData)
                .addParams("CurrentUCode",ucode)
                .addParams("UCode", thisUcode)
                .addParams("PageSize", "10")
                .addParams("PageIndex", PageIndex + "")
                .addParams("Type","3")
                .addParams("originalType","0")
                .build()
                .execute(new StringCallback() {
                    // Runs after either success or error, so whichever indicator started the
                    // request is always stopped.
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only load-more advanced the page, so only that case is undone; a refresh
                        // is already at page 1.
                        if (!isRefresh) {
                            PageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            LogUtils.i(s);
                            BeanBanklist banklist = GsonTools.getObj(s,BeanBanklist.class);
                            List<BeanBanklist.DataBean> data = banklist.getData();
                            // Clearing happens only once a response has arrived, so a failed
                            // refresh keeps the old items on screen; any exception thrown before
                            // this point is caught below and leaves the list untouched.
                            if (isRefresh) {
                                list.clear();
                            }
                            // A null or empty page adds nothing, so a refresh that returns no data
                            // leaves the list empty and the wrapper shows the empty layout.
                            if (data != null && data.size() > 0) {
                                list.addAll(data);
                            }
                            emptyWrapper.notifyDataSetChanged();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds the agreement dialog showing picNum as text. The add button always closes the dialog
     * and then goes on to the confirmation dialog only if the checkbox is ticked; otherwise it
     * shows a toast asking for agreement.
     */
    private void showShouquan(String picNum) {

        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.cunzheng_shouquan);
        Window window = dialog.getWindow();
        // Zero decor padding together with MATCH_PARENT width lets the dialog content span the
        // full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_VERTICAL;

        window.setAttributes(lp);
        //初始化控件。
        TextView tv_http = (TextView) window.findViewById(R.id.text_http);
        TextView tv_add = (TextView) window.findViewById(R.id.dialog_tag_btn_add);
        TextView text_pic_num = (TextView) window.findViewById(R.id.text_pic_num);

        LinearLayout lin_range = (LinearLayout) window.findViewById(R.id.lin_range);
        LinearLayout lin_board = (LinearLayout) window.findViewById(R.id.lin_board);
        text_pic_num.setText("您当前共有"+picNum+"张售卖中未升级的作品");
        CheckBox checkBox = (CheckBox) window.findViewById(R.id.check_agree_http);


        ImageView ivClose = (ImageView) window.findViewById(R.id.dialog_tag_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The checkbox state is read at click time, so ticking it after the dialog opens
                // is enough.
                if (checkBox.isChecked()){
                    showNext(false);
                }else {
                    ToastUtils.showToast(MyBankActivity.this,"请您同意服务条款和售卖协议");
                }

            }
        });
        lin_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.toThisActivity(MyBankActivity.this,"http://www.photo-app.example/userGuideDetail.html?Ugcode=531BBC95-DECC-4DC7-AA80-CFF28076CAF9");
            }
        });
        lin_board.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.toThisActivity(MyBankActivity.this,"http://www.photo-app.example/userGuideDetail.html?Ugcode=88058664-7E6F-4002-ABEF-D9FC783AB5F4");
            }
        });
        // The clickable agreement text must be set up before show so the link works on first
        // display.
        setTextHttp(tv_http);
        dialog.show();
    }

    /**
     * With false, the layout's default texts stay and the button dismisses and calls agreeHttp.
     * With true, the texts switch to the success state and the button only dismisses.
     */
    private void showNext(boolean havaShouQina) {

        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.cunzheng_next);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_VERTICAL;

        window.setAttributes(lp);
        //初始化控件。
        ImageView ivClose = (ImageView) window.findViewById(R.id.dialog_tag_close);
        TextView text_next = (TextView) window.findViewById(R.id.cunzheng_next);
        ImageView imgs = (ImageView) window.findViewById(R.id.cunzheng_success_img);
        TextView text_desc = (TextView) window.findViewById(R.id.cunzheng_success_desc);
        TextView text_title = (TextView) window.findViewById(R.id.cunzheng_next_title);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if (havaShouQina){
            text_title.setText("升级成功");
            imgs.setVisibility(View.VISIBLE);
            text_desc.setText("您的售卖作品已成功升级为授权作品");
            text_next.setText("我知道了");
        }
        text_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch is chosen by comparing the button text with the string set in the
                // success branch above, so the two literals must be changed together.
                if (text_next.getText().toString().equals("我知道了")){
                    dialog.dismiss();
                }else {
                    dialog.dismiss();
                    agreeHttp();
                }

            }
        });
        dialog.show();
    }

    /**
     * Shows the agreement dialog only when the HTTP call succeeds and the body has code 200 with
     * non-null data; in any other case nothing is shown. The request is tagged with this activity
     * so OkGo can cancel it by tag.
     */
    private void getPicNum(){
        PostRequest request = OkGo.<String>post("http://api-dev.photo-app.example/api/getUserSalePhotoNum")
                .tag(this)
                .params("uCode", APP.getUcode(this));
        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()){
                    Gson gson = new Gson();
                    PicNumBean bean = gson.fromJson(response.body(),PicNumBean.class);
                    if (bean.getCode() == 200 && bean.getData() != null) {
                        picNum = bean.getData().getPhotoNum();
                        showShouquan( picNum + "");
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
    /**
     * The first six characters are plain text; the range from index 6 to the end covers the
     * bracketed agreement title, which becomes a coloured, un-underlined link.
     */
    private void setTextHttp(final TextView text_http) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("我同意并接受《光影个人版权图片售卖协议》");
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.toThisActivity(MyBankActivity.this,"http://www.photo-app.example/userGuideDetail.html?Ugcode=6D210938-0059-48BB-AAD2-666EA389169D");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Overriding updateDrawState without calling super drops the default link underline; the
        // colour comes from the separate ForegroundColorSpan on the same range.
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        WebViewActivity.toThisActivity(MyBankActivity.this,"http://www.photo-app.example/userGuideDetail.html?Ugcode=7E263124-DBA2-4609-A5D9-6B2C07EE8814");
                                    }
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }
                                }
                , 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_http.setText(spannableString);
        text_http.setHighlightColor(Color.parseColor("#00000000"));
//设置该行后表示触摸TextView时背景颜色为透明，如果不设置则触摸textview后背景颜色变成深灰色
        text_http.setMovementMethod(LinkMovementMethod.getInstance());
//设置该行后才能开启点击事件（即超链接）
    }

    /**
     * Shows the app-wide loading dialog, posts the user's code, and on code 200 marks the cached
     * login info as approved for photo sale before reopening the confirmation dialog in its
     * success state.
     */
    private void agreeHttp(){
        APP.mApp.showDialog(this);
        PostRequest request = OkGo.<String>post("http://api-dev.photo-app.example/api/applyPhotoSaleAgreement")
                .tag(this)
                .params("uCode", APP.getUcode(this));
        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()){
                    Gson gson = new Gson();
                    SuccessBean succeccBean = gson.fromJson(response.body(), SuccessBean.class);
                    if (succeccBean.getCode() == 200){
                        BeanLogin.DataBean loginInfo = APP.getInstance().getLoginIfo();
                        // Login info may be absent; the success dialog is still shown in that
                        // case.
                        if (loginInfo != null){
                            loginInfo.setApprovePhotoSale(true);
                        }
                        showNext(true);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success or failure, so the loading dialog opened above is
                // always closed.
                APP.mApp.dismissDialog();
            }
        });
    }
}
