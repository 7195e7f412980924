/*
 * Shows the detail of one photo demand and lets the user comment on it, publish a work to it, or
 * follow its poster. init reads the "DTid" extra, finds the views, sets the listeners and calls
 * getData. getData posts that id with the current user's code, parses the reply into
 * picNeedDetailBean and fills the header, the reward text, the three tab pages and the follow
 * button. picNeedDetailBean is shared by the publish button, sendComment and guanzhu; the first
 * two return early until a reply has been parsed. The public static pCode, isOnlyMoney and price
 * are rewritten by each successful load.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.bean.BeanAddComment;
import com.SolraVan.weishoot.bean.BeanGuanzhu;
import com.SolraVan.weishoot.bean.PicNeedDetailBean;
import com.SolraVan.weishoot.fragment.FragmentComment;
import com.SolraVan.weishoot.fragment.FragmentNeedWorks;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.CustomViewPager;
import com.SolraVan.weishoot.utils.MsgTools;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeedDetailActivity extends BaseActivity {

    private SmartTabLayout smartTabLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private MyFragmentPagerAdapter tabAdapter;
    /**
     * The three titles are paired by index with the three fragments getData adds: the comment
     * page, then the works pages built with 0 and with 1.
     */
    private String[] tabTitles = {"评论", "作品", "已采纳"};
    private List<Fragment> fragmentList = new ArrayList<>();
    private CustomViewPager viewPager;
    private PicNeedDetailBean picNeedDetailBean;
    private TextView textViewTitle, textViewContent, textViewXuan, textViewName, textViewDate, textViewGuan;
    private AnimationImage animationImage;
    /**
     * Stays 0 when the intent has no "DTid" extra. It is sent as dTid, passed to both works pages
     * and forwarded to SendPictureActivity.
     */
    private int DTid;
    public EditText editText;

    /**
     * Static, so it is shared by every instance and holds the DTid from the reply of the last
     * successful load, whichever screen made it.
     */
    public static String pCode;
    /**
     * Set to "0" for reward type "1" and to "1" for any other type except "0". A free demand (type
     * "0") leaves this and price as an earlier load set them.
     */
    public static String isOnlyMoney;
    public static String price;
    private TextView textViewPub;

    @Override
    protected View setBodyView() {
        View view = View.inflate(this, R.layout.activity_need_detail, null);
        return view;
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("需求详情");
        if(getIntent().getStringExtra("DTid")!=null){
            // Integer.parseInt throws NumberFormatException if the extra is not a whole number.
            DTid = Integer.parseInt(getIntent().getStringExtra("DTid"));
        }
        smartRefreshLayout = findViewById(R.id.need_smart);
        // Only pull-to-refresh is used; the page has no paging.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                // getData only starts the request, so the pull indicator stops before the reply
                // arrives, and the dialog opened in getData shows the wait instead.
                smartRefreshLayout.finishRefresh();
            }
        });
        editText = findViewById(R.id.need_detail_edit);
        textViewPub = findViewById(R.id.need_pub_work);
        viewPager = findViewById(R.id.need_detail_vp);
        smartTabLayout = findViewById(R.id.need_detail_tab);
        textViewTitle = findViewById(R.id.need_detail_title);
        textViewXuan = findViewById(R.id.need_detail_xuan);
        textViewName = findViewById(R.id.need_detail_name);
        textViewGuan = findViewById(R.id.need_detail_guanzhu);
        textViewContent = findViewById(R.id.need_detail_content);
        textViewDate = findViewById(R.id.need_detail_tag);
        animationImage = findViewById(R.id.need_detail_head);
        getData();
        textViewPub.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                //需求界面发布作品
                if(picNeedDetailBean==null||picNeedDetailBean.getData()==null){
                    return;
                }
                Intent intent = new Intent(NeedDetailActivity.this,SendPictureActivity.class);
                // Sent as a String, the same form in which init reads the extra.
                intent.putExtra("DTid",""+DTid);
                // A tap before the detail has loaded does nothing, since picNeedDetailBean and
                // its data are read here.
                intent.putExtra("price",picNeedDetailBean.getData().getRPrice());

                startActivity(intent);
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's send or done action, or on the down event of a hardware
                // Enter key. The up event of the same press is ignored, so one press sends one
                // comment.
                if(actionId==EditorInfo.IME_ACTION_SEND
                        ||actionId==EditorInfo.IME_ACTION_DONE
                        ||(null!=event&&KeyEvent.KEYCODE_ENTER==event.getKeyCode()
                            &&event.getAction()==KeyEvent.ACTION_DOWN)){
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    //发送评论
                    if(APP.mApp.getLoginIfo()==null){
                        startActivity(new Intent(mContext,LoginActivity.class));

                    }else{
                        if(!TextUtils.isEmpty(editText.getText().toString())){
                            // The parent code comes from FragmentComment.pCode, not from this
                            // class's pCode. The success handler clears it to "" after the comment
                            // is sent.
                            sendComment(FragmentComment.pCode);

                        }else{
                            MsgTools.tip(mContext,"请输入评论内容",false);
                        }
                    }
                }
                // Returning false does not consume the action, so the editor's default handling
                // still runs.
                return false;
            }
        });


    }

    private void getData() {
        // The dialog is closed in both onSuccess and onError.
        APP.mApp.showDialog(this);
        OkGo.<String>post("https://api.photo-demand.example/api/getPhotoDemandDetail")
                .tag(this)
                .isMultipart(true)
                .params("uCode", APP.getUcode(this))
                .params("dTid", DTid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            picNeedDetailBean = gson.fromJson(response.body(), PicNeedDetailBean.class);
                            // Only a reply with code 200 and non-null data changes the screen; any
                            // other reply just closes the dialog and leaves the earlier content in
                            // place.
                            if (picNeedDetailBean.getCode() == 200 && picNeedDetailBean.getData() != null) {
                                textViewTitle.setText(picNeedDetailBean.getData().getTitle());
                                textViewContent.setText(picNeedDetailBean.getData().getContent());
                                textViewName.setText(picNeedDetailBean.getData().getUserName());

                                textViewDate.setText(picNeedDetailBean.getData().getCreateDate());
                                pCode = picNeedDetailBean.getData().getDTid();
                                // RType "0" means free and "1" means a reward in points. Any other
                                // value is treated as a cash reward in yuan.
                                if(picNeedDetailBean.getData().getRType().equals("0")){
                                    textViewXuan.setText("免费");
                                }else if(picNeedDetailBean.getData().getRType().equals("1")){
                                    textViewXuan.setText("悬赏金额："+picNeedDetailBean.getData().getRPrice()+"图贝");
                                    // For a points reward the price string is kept as it is, so
                                    // "30" stays "30". The cash branch instead converts to a whole
                                    // number of fen.
                                    price = picNeedDetailBean.getData().getRPrice();
                                    isOnlyMoney = "0";
                                }else {
                                    textViewXuan.setText("悬赏金额："+picNeedDetailBean.getData().getRPrice()+"元");
                                    // This converts the price to fen, so "50.00" gives 5000 fen, the unit of
                                    // the price that a work is bought at. "50.50" gives 5050.
                                    price = new BigDecimal(picNeedDetailBean.getData().getRPrice()).multiply(new BigDecimal(100)).intValue()+"";
                                    isOnlyMoney = "1";
                                }
                                // Glide ties the head image load to this activity's lifecycle.
                                Glide.with(NeedDetailActivity.this).load(picNeedDetailBean.getData().getHeadUrl()).into(animationImage);
                                // a refresh reloads the tabs, so drop the previous ones
                                fragmentList.clear();
                                // The poster is the current user when the demand's uCode equals
                                // the user's code. In that case both branches pass the same code
                                // to the works pages, so the branches differ only in hiding or
                                // showing the follow button.
                                if(picNeedDetailBean.getData().getUCode().equals(APP.getUcode(NeedDetailActivity.this))){
                                    fragmentList.add(new FragmentComment());
                                    fragmentList.add(FragmentNeedWorks.newInstance(0, APP.getUcode(NeedDetailActivity.this),DTid));
                                    fragmentList.add(FragmentNeedWorks.newInstance(1, APP.getUcode(NeedDetailActivity.this),DTid));
                                    // Each load builds a new adapter and sets it on the pager,
                                    // which replaces the previous pages.
                                    tabAdapter = new MyFragmentPagerAdapter(fragmentList, tabTitles, getSupportFragmentManager());
                                    viewPager.setAdapter(tabAdapter);
                                    // Opens on index 1, the second title, which is the works page
                                    // built with 0.
                                    viewPager.setCurrentItem(1);
                                    smartTabLayout.setViewPager(viewPager);
                                    textViewGuan.setVisibility(View.GONE);
                                }else{
                                    fragmentList.add(new FragmentComment());
                                    fragmentList.add(FragmentNeedWorks.newInstance(0, picNeedDetailBean.getData().getUCode(),DTid));
                                    fragmentList.add(FragmentNeedWorks.newInstance(1, picNeedDetailBean.getData().getUCode(),DTid));
                                    tabAdapter = new MyFragmentPagerAdapter(fragmentList, tabTitles, getSupportFragmentManager());
                                    viewPager.setAdapter(tabAdapter);
                                    viewPager.setCurrentItem(1);
                                    smartTabLayout.setViewPager(viewPager);
                                    textViewGuan.setVisibility(View.VISIBLE);
                                    // 0 shows the not-followed style; any other value shows the
                                    // followed style.
                                    if(picNeedDetailBean.getData().getIsFollowing()==0){
                                        textViewGuan.setBackgroundResource(R.drawable.yell_shape);
                                        textViewGuan.setText("关注");
                                    }else{
                                        textViewGuan.setBackgroundResource(R.drawable.d_eight_shape);
                                        textViewGuan.setText("已关注");
                                    }
                                    // Setting the listener again on each load replaces the earlier
                                    // one, so a tap calls guanzhu once.
                                    textViewGuan.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            guanzhu(NeedDetailActivity.this, picNeedDetailBean.getData().getUCode());
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed load changes no views, so the last shown detail stays on
                        // screen.
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }
                });
    }

 /**
  * Public, so other code can open the comment box. It makes the field focusable, takes focus and
  * toggles the soft keyboard with SHOW_FORCED.
  */
 public void edit(){
     editText.setFocusable(true); //设置输入框可聚集
     editText.setFocusableInTouchMode(true);//设置触摸聚焦
     editText.requestFocus();//请求焦点
     ((InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_NOT_ALWAYS);
 }

    /**
     * Returns the text currently typed in the comment box.
     */
    public String getEdit(){
       return editText.getText().toString();
    }


    /**
     * 发表评论
     */
    private void sendComment(String pcode) {

        // A comment needs the loaded detail, because FCode is taken from it.
        if(picNeedDetailBean==null||picNeedDetailBean.getData()==null){
            return;
        }
        String contentes = editText.getText().toString();

        Map<String, String> params = new HashMap<>();
        // FCode is the DTid from the reply, not the int parsed from the intent.
        params.put("FCode", picNeedDetailBean.getData().getDTid());
        params.put("UCode", APP.getUcode(mContext));
        params.put("PCode", pcode);
        params.put("Contents", contentes);
        // Every comment from this screen is sent with CType "8".
        params.put("CType", "8");
        // The progress dialog is opened in onSart and closed in onCompleted. A failure shows a
        // tip, and refreshData handles a parsed reply.
        new MPresenterImpl<BeanAddComment>(new MView<BeanAddComment>() {
            @Override
            public void onSart() {
                APP.mApp.showDialog(mContext);
                APP.mApp.showProgress("评论中");
            }

            @Override
            public void showLoadFailMsg(String msg) {
                MsgTools.tip(mContext,"评论失败",false);
            }

            @Override
            public void onCompleted() {
                APP.mApp.dismissDialog();
            }

            @Override
            public void refreshData(BeanAddComment beanAddComment) {
                MsgTools.tip(mContext,"评论成功",true);
                // The "Refresh" string is posted for any EventBus subscriber that reloads on it.
                EventBus.getDefault().post("Refresh");
                // Cleared so the next comment is sent with an empty PCode unless something sets it
                // again.
                FragmentComment.pCode = "";
                ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
                // The text is cleared only on success, so a failed comment can be sent again as
                // typed.
                editText.setText("");
            }
        }).loadData(BeanAddComment.class, "https://api.photo-demand.example/api/Comment/addComment", params);
    }

    /**
     * Follows or unfollows the user whose code is id, with FCode set to that user and PCode to the
     * current user. The same request is used both ways, and on a "200" reply the local isFollowing
     * flag and the button are flipped.
     */
    private void guanzhu(Context context, String id) {
        APP.mApp.showDialog(context);
        OkGo.<String>post("https://api.photo-demand.example/api/attentionOption")
                .tag(context)
                .isMultipart(true)
                .params("FCode", id)
                .params("PCode", APP.getUcode(context))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            BeanGuanzhu beanGuanzhu = gson.fromJson(response.body(), BeanGuanzhu.class);
                            // Here the code is compared as the string "200", unlike the int 200
                            // checked in getData.
                            if (beanGuanzhu.getCode().equals("200")) {
                                // A flag of 1 becomes 0 and any other value becomes 1. For
                                // example, 0 becomes 1, and the button then shows the followed
                                // style.
                                if(picNeedDetailBean.getData().getIsFollowing()==1){
                                    picNeedDetailBean.getData().setIsFollowing(0);
                                    textViewGuan.setBackgroundResource(R.drawable.yell_shape);
                                    textViewGuan.setText("关注");
                                }else {
                                    picNeedDetailBean.getData().setIsFollowing(1);
                                    textViewGuan.setBackgroundResource(R.drawable.d_eight_shape);
                                    textViewGuan.setText("已关注");
                                }
                                ToastUtils.showToast(context, beanGuanzhu.getMsg(), true);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        // The error body is parsed so the server's message can be shown.
                        Gson gson = new Gson();
                        BeanGuanzhu beanGuanzhu = gson.fromJson(response.body(), BeanGuanzhu.class);
                        // a failed request may come without a body
                        if (beanGuanzhu != null) {
                            ToastUtils.showToast(context, beanGuanzhu.getMsg(), false);
                        }
                    }
                });



    }





}
