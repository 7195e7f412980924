/*
 * Shows the user's picture bank as two swipeable tabs, each backed by a FragmentMyBank created
 * with the status code "0" or "1", and handles the toolbar and floating menu clicks in
 * onViewClicked. On start, init builds the pager and then getMineData fetches the user's profile.
 * When that profile says photo sale is not yet approved, getPicNum fetches the count of on-sale
 * works and opens the authorization dialog. Confirming there with the agreement box ticked opens a
 * second dialog whose button calls agreeHttp. On success, agreeHttp marks the cached login data
 * approved and reopens that dialog in its finished state.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.PicNumBean;
import com.SolraVan.weishoot.bean.SuccessBean;
import com.SolraVan.weishoot.fragment.FragmentMyBank;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 图片银行
 */
public class BankActivity2 extends BaseActivity {


    /**
     * These views are injected by the generated binding class, so they are null until binding runs
     * and again after unbind.
     */
    @BindView(R.id.pic_bank_tab)
    SmartTabLayout picBankTab;
    @BindView(R.id.pic_bank_vp)
    ViewPager picBankVp;
    @BindView(R.id.title)
    TextView title;

    /**
     * Holds the two pager pages; index i here pairs with titles[i], so both must change together.
     */
    List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {
            "已上架",
            "已下架"
    };
    @BindView(R.id.rc_menu_rmb)
    ImageView rcMenuRmb;
    @BindView(R.id.rc_menu_tubei)
    ImageView rcMenutubei;
    /**
     * Menu toggle state, false at start and flipped on every matching click in onViewClicked.
     */
    boolean isMenuVis = false;
    boolean isRmb = false;
    boolean isTuei = false;
    /**
     * Last photo count reported by getPicNum; it is written only there and is shown in the
     * authorization dialog.
     */
    private int picNum;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_bank2, null);
    }


    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("我的图片银行");
        initViewPager();
        // Starts the network chain that may end in the authorization dialog; the pager is set up
        // first, so the tabs exist whatever the request outcome.
        getMineData();

    }
    @Override
    protected void requestTask() {
        super.requestTask();
    }


    private void initViewPager() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        APP.getUcode(this);
        fragments.clear();
        // Page 0 gets status "0" and page 1 gets "1", matching the order of titles.
        fragments.add(FragmentMyBank.newInstance("0"));
        fragments.add(FragmentMyBank.newInstance("1"));
        picBankVp.setAdapter(new MyFragmentPagerAdapter(fragments, titles, getSupportFragmentManager()));
        picBankTab.setViewPager(picBankVp);
        // Replaces the default tab views with a custom layout; the provider reuses the inflater
        // captured above and reads each label from titles.
        picBankTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View tabView = inflater.inflate(R.layout.goods_order_tab_text, container, false);
                TextView title = (TextView) tabView.findViewById(R.id.txt_title);
                // The modulo keeps the index in range even if the adapter reports more pages than
                // titles; for example, position 2 maps back to titles[0].
                title.setText(titles[position % titles.length]);
                return tabView;
            }
        });
    }

    /**
     * Fetches the user record for the current UCode behind a progress dialog, which both callbacks
     * dismiss. Only a response whose data reports photo sale unapproved continues to getPicNum.
     * Null data, an approved user or an unparseable body end the chain without any message.
     */
    private void getMineData() {
        APP.mApp.showDialog(this);
        OkHttpUtils.post().url("https://api-dev.photobank.example/api/getUserInfoByUCode").tag(this)
                .addParams("UCode",APP.getUcode(this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                APP.mApp.dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                APP.mApp.dismissDialog();
                try {
                    BeanLogin result = new Gson().fromJson(response, BeanLogin.class);
                    if (result.getData() != null) {
                        if (!result.getData().isApprovePhotoSale()) {
                            //授权
                            getPicNum();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Single handler for the six ids wired by the generated binding; ids not listed in the switch
     * do nothing.
     */
    @OnClick({R.id.back, R.id.right_text,
            R.id.rc_menu_rmb, R.id.rc_menu_tubei,
            R.id.right_seacher, R.id.menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                WebViewActivity.toThisActivity(mContext, "http://www.photobank.example/userGuideDetail.html?Ugcode=C14A581E-C9FC-4C59-939A-CA40151AF453&tdsourcetag=s_pctim_aiomsg");
                break;
            case R.id.menu:
                // Each branch reads the flag before flipping it, so with isMenuVis starting false
                // the first tap hides both menu buttons and the second tap shows them again.
                if (isMenuVis) {
                    rcMenuRmb.setVisibility(View.VISIBLE);
                    rcMenutubei.setVisibility(View.VISIBLE);
                } else {
                    rcMenuRmb.setVisibility(View.GONE);
                    rcMenutubei.setVisibility(View.GONE);
                }
                isMenuVis = !isMenuVis;
                break;
            case R.id.rc_menu_rmb:
                // Same read-then-flip pattern: isRmb starts false, so the first tap sets
                // bottom_rmb and the second restores bottom_un_rmb.
                if (isRmb) {
                    rcMenuRmb.setImageResource(R.drawable.bottom_un_rmb);
                } else {
                    rcMenuRmb.setImageResource(R.drawable.bottom_rmb);
                }
                isRmb = !isRmb;
                break;
            case R.id.rc_menu_tubei:
                if (isTuei) {
                    rcMenutubei.setImageResource(R.drawable.bottom_un_tubei);
                } else {
                    rcMenutubei.setImageResource(R.drawable.bottom_tubei);
                }
                isTuei = !isTuei;
                break;
            case R.id.right_seacher:
                startActivity(new Intent(mContext, BankSearchActivity.class));
                break;
        }
    }

    /**
     * Builds the authorization dialog showing the photo count num, two info-page links and the
     * agreement checkbox with its linked terms; the window is widened to full width and centered
     * vertically before any view lookup.
     */
    private void showShouquan(String num) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.cunzheng_shouquan);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        window.setAttributes(layoutParams);
        TextView textHttp = (TextView) window.findViewById(R.id.text_http);
        TextView dialogTagBtnAdd = (TextView) window.findViewById(R.id.dialog_tag_btn_add);
        TextView textPicNum = (TextView) window.findViewById(R.id.text_pic_num);
        LinearLayout linRange = (LinearLayout) window.findViewById(R.id.lin_range);
        LinearLayout linBoard = (LinearLayout) window.findViewById(R.id.lin_board);

        textPicNum.setText("您当前共有" + num + "张售卖中未升级的作品");
        final CheckBox check = (CheckBox) window.findViewById(R.id.check_agree_http);
        ImageView dialog_tag_close = (ImageView) window.findViewById(R.id.dialog_tag_close);
        dialog_tag_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogTagBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the checkbox is read, so an unticked box also closes it
                // and leaves only the toast; the only other path back to this dialog in this class
                // is getMineData during init.
                dialog.dismiss();
                if (check.isChecked()) {
                    showNext(false);
                } else {
                    ToastUtils.showToast(BankActivity2.this, "请您同意服务条款和售卖协议");
                }
            }
        });
        //获权范围
        linRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.toThisActivity(BankActivity2.this,
                        "http://www.photobank.example/userGuideDetail.html?Ugcode=531BBC95-DECC-4DC7-AA80-CFF28076CAF9");
            }
        });
        //授权公告
        linBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.toThisActivity(BankActivity2.this,
                        "http://www.photobank.example/userGuideDetail.html?Ugcode=88058664-7E6F-4002-ABEF-D9FC783AB5F4");
            }
        });
        setTextHttp(textHttp);
        dialog.show();

    }

    /**
     * Shows the follow-up dialog. With isOk false it keeps the layout's own texts. With isOk true
     * it rewrites the title, description and button for the finished state and reveals the success
     * image.
     */
    private void showNext(boolean isOk) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.cunzheng_next);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        window.setAttributes(layoutParams);
        TextView cunzheng_next_title = (TextView) window.findViewById(R.id.cunzheng_next_title);
        TextView cunzheng_success_desc = (TextView) window.findViewById(R.id.cunzheng_success_desc);
        ImageView cunzheng_success_img = (ImageView) window.findViewById(R.id.cunzheng_success_img);
        ImageView dialog_tag_close = (ImageView) window.findViewById(R.id.dialog_tag_close);
        final TextView cunzheng_next = (TextView) window.findViewById(R.id.cunzheng_next);
        dialog_tag_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (isOk) {
            cunzheng_next_title.setText("升级成功");
            cunzheng_success_img.setVisibility(View.VISIBLE);
            cunzheng_success_desc.setText("您的售卖作品已成功升级为授权作品");
            cunzheng_next.setText("我知道了");
        }
        cunzheng_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by the button text, not by isOk: only the text set for the
                // success state dismisses without calling agreeHttp, so the layout's default
                // button text must differ from that string.
                if (cunzheng_next.getText().toString().equals("我知道了")) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    agreeHttp();
                }
            }
        });
        dialog.show();

    }


    /**
     * Asks the server how many on-sale works the user has, with no progress dialog. The
     * authorization dialog opens only when the HTTP call succeeds, the body's code is 200 and data
     * is present; any other outcome shows nothing.
     */
    private void getPicNum() {
        OkGo.<String>post("https://api-dev.photobank.example/api/getUserSalePhotoNum")
                .tag(this)
                .params("uCode", APP.getUcode(this))
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            PicNumBean result = new Gson().fromJson(response.body(), PicNumBean.class);
                            if (result.getCode() == 200) {
                                if (result.getData() != null) {
                                    picNum = result.getData().getPhotoNum();
                                    showShouquan("" + picNum);
                                }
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
     * Fills textHttp with the agreement sentence, turning each of the two bracketed titles into a
     * colored, non-underlined link that opens its own page in WebViewActivity.
     */
    private void setTextHttp(TextView textHttp) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("我同意并接受《光影图片版权存证确权服务条款》《光影个人版权图片售卖协议》");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.toThisActivity(BankActivity2.this,
                        "http://www.photobank.example/userGuideDetail.html?Ugcode=6D210938-0059-48BB-AAD2-666EA389169D");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线

            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.toThisActivity(BankActivity2.this,
                        "http://www.photobank.example/userGuideDetail.html?Ugcode=7E263124-DBA2-4609-A5D9-6B2C07EE8814");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线

            }
        };

        //设置部分文字点击事件
        sb.setSpan(clickableSpan1, 6, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets are character indexes into the sentence. The six leading characters stay plain,
        // and index 6 is the first opening bracket while index 21 is its closing bracket, so the
        // first span covers 6 to 22. The second span runs from the next bracket at 22 to the end
        // at 36. Editing the sentence requires recounting these numbers.
        sb.setSpan(clickableSpan2, 22, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Two separate span objects are needed because one span instance can sit on a Spannable
        // only once; setting it again just moves it.
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFC9AA79"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFC9AA79"));


        sb.setSpan(foregroundColorSpan1, 6, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(foregroundColorSpan2, 22, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textHttp.setText(sb);
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
        textHttp.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
    }

    /**
     * Submits the user's agreement to photo sale behind a progress dialog, which onFinish
     * dismisses whatever the outcome.
     */
    private void agreeHttp() {
        APP.mApp.showDialog(this);
        OkGo.<String>post("https://api-dev.photobank.example/api/applyPhotoSaleAgreement")
                .tag(this)
                .params("uCode", APP.getUcode(this))
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            SuccessBean result = new Gson().fromJson(response.body(), SuccessBean.class);
                            if (result.getCode() == 200) {
                                // Updates the in-memory login data so code reading it sees the
                                // approval without a refetch; the success dialog is shown even
                                // when no login data is cached.
                                BeanLogin.DataBean loginIfo = APP.getInstance().getLoginIfo();
                                if (null != loginIfo) {
                                    loginIfo.setApprovePhotoSale(true);
                                }
                                showNext(true);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        APP.mApp.dismissDialog();
                    }
                });
    }
}
