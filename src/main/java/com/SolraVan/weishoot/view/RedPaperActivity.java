/*
 * Shows the details of one red packet passed in through the launching Intent, and fills one of two
 * panels depending on the packet's isGet flag. initView binds every view, then reads a
 * RedPacketDetail.DataBean from the extra "redPacketDetail". If that extra is absent, the screen
 * keeps its layout defaults. Inside each panel, the text depends on three things: direction, the
 * isFinish status ("1", "0" or anything else), and whether the code from APP.getUcode matches the
 * packet creator's code. The claim list is shown through RedPaperListAdapter in mode "0" or "1",
 * and onClick routes the three clickable views.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.RedPaperListAdapter;
import com.SolraVan.weishoot.bean.RedPacketDetail;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.ArcView;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

public class RedPaperActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView mineRecycler;
    /**
     * Set only when the Intent carries the extra; otherwise it stays null and nothing below reads
     * it.
     */
    private RedPacketDetail.DataBean bean;
    /**
     * The mine* and text_red_paper1 views belong to the panel used when isGet is "0". The more*,
     * tuBeiCount and text_red_paper views belong to the other panel.
     */
    private TextView pageRightTitle,mineName,mineInfoText,rightTitle,title,moreDesc,mineText,
            text_red_paper,text_red_paper1,moreName,more_red_paper_info,tuBeiCount,toMoneyBag;
    private ImageView imageView;
    /**
     * Bound to the same view id as pageRightTitle, so both fields refer to one TextView.
     */
    private TextView textView;
    private ArcView arcView;
    private RecyclerView moreRecycler;
    private AnimationImage mineHeadImage,moreHeadImage;
    private RelativeLayout red_paper_mine,red_paper_more;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after setContentView, because every findViewById needs the inflated
        // layout.
        setContentView(R.layout.activity_red_paper);
        ImmersionBar.with(this).init();
        initView();
    }

    private void initView() {
        pageRightTitle = findViewById(R.id.red_paper_right_title);
        pageRightTitle.setVisibility(View.VISIBLE);
        red_paper_mine = findViewById(R.id.red_paper_mine);
        mineHeadImage = findViewById(R.id.red_paper_head);
        mineInfoText = findViewById(R.id.red_paper_info);
        mineName = findViewById(R.id.red_paper_name);
        mineRecycler = findViewById(R.id.mine_recycler);
        // A fixed size tells RecyclerView that adapter changes do not resize the list itself.
        // Turning nested scrolling off keeps the list out of nested scroll handling with its
        // parents.
        mineRecycler.setHasFixedSize(true);
        mineRecycler.setNestedScrollingEnabled(false);
        text_red_paper = findViewById(R.id.text_red_paper);
        text_red_paper1 = findViewById(R.id.text_red_paper1);
        mineText = findViewById(R.id.mine_desc);
        red_paper_more = findViewById(R.id.red_paper_more);
        more_red_paper_info = findViewById(R.id.more_red_paper_info);
        moreHeadImage = findViewById(R.id.more_head);
        tuBeiCount = findViewById(R.id.more_tubei);
        moreRecycler = findViewById(R.id.more_recycler);
        moreRecycler.setHasFixedSize(true);
        moreRecycler.setNestedScrollingEnabled(false);
        moreName = findViewById(R.id.more_from_name);
        toMoneyBag = findViewById(R.id.removeTo_money_bag);
        moreDesc = findViewById(R.id.more_desc);
        // moreRecycler gets a layout manager here and another at the end of the "more" branch.
        // mineRecycler gets one only when it has claims to show.
        moreRecycler.setLayoutManager(new LinearLayoutManager(this));
        imageView = findViewById(R.id.red_paper_back);
        textView = findViewById(R.id.red_paper_right_title);
        // All three listeners are this activity, so onClick tells the clicks apart by view id.
        imageView.setOnClickListener(this);
        textView.setOnClickListener(this);
        toMoneyBag.setOnClickListener(this);
        // The extra is skipped when it is null or equals an empty string. The cast below assumes
        // the stored object is a RedPacketDetail.DataBean.
        if (getIntent().getSerializableExtra("redPacketDetail")!=null && !getIntent().getSerializableExtra("redPacketDetail").equals("")){
            bean = (RedPacketDetail.DataBean)getIntent().getSerializableExtra("redPacketDetail");
            Glide.with(this).load(bean.getUserHead()).into(mineHeadImage);
            mineName.setText(bean.getNickName());
            //拆
            if (bean.getIsGet().equals("0")) {
                // isGet "0" selects the mine panel and hides the other one.
                mineText.setText(bean.getTitle());
                red_paper_mine.setVisibility(View.VISIBLE);
                red_paper_more.setVisibility(View.GONE);
                //单个红包
                if (bean.getDirection().equals("0")){
                    //判断红包状态
                    if (bean.getIsFinish().equals("1")){
                        //已领完，判断是否为发红包者本人
                        if (APP.getUcode(this).equals(bean.getCreateUCode())){
                            mineInfoText.setText("红包已被领取");
                        } else {
                            mineInfoText.setVisibility(View.GONE);
                        }
                    //未过期
                    } else if (bean.getIsFinish().equals("0")){
                        text_red_paper1.setVisibility(View.VISIBLE);
                        text_red_paper1.setText(bean.getIntegral() + "图贝红包等待对方领取");
                    //已过期
                    } else {
                        //用户是本人
                        if (APP.getUcode(this).equals(bean.getCreateUCode())){
                            // In the expired single case, the claimed amount is written as a fixed
                            // 0. The count comes from the details size. parseInt throws
                            // NumberFormatException if integral is not numeric. Example: no
                            // claims, pNum "1" and integral "20" give "该红包已过期，已领取0/1个，共0/20图贝".
                            mineInfoText.setText("该红包已过期，已领取" + bean.getDetails().size() +"/"+ bean.getPNum()+"个，共0/"+Integer.parseInt(bean.getIntegral())+"图贝");
                            text_red_paper1.setVisibility(View.GONE);
                            // red_msg is shown only when the creator views an expired packet; for
                            // everyone else it is hidden.
                            findViewById(R.id.red_msg).setVisibility(View.VISIBLE);
                        //用户不是本人
                        } else {
                            findViewById(R.id.red_msg).setVisibility(View.GONE);
                            mineInfoText.setText("该红包已过期");
                        }
                    }
                //拼手氣紅包
                } else {
                    // Sums the integral of each claim. For example, claims "3", "5" and "2" give
                    // 10. Any non-numeric value makes parseInt throw.
                    int total =0;
                    for (int i=0;i<bean.getDetails().size();i++){
                        total += Integer.parseInt(bean.getDetails().get(i).getIntegral());
                    }
                    if (bean.getIsFinish().equals("1")){
                        // The finished-time phrase comes from getTimeInfo on the difference
                        // between the over and create timestamps. For example, pNum "3" and a
                        // difference of 150 give "3个红包，2分钟被抢光".
                        mineInfoText.setText(bean.getPNum() + "个红包" + getTimeInfo(bean.getOverDateTimestamp() - bean.getCreateDateTimestamp()));
                    } else if (bean.getIsFinish().equals("0")){
                        //判断是否为自己发起的红包
                        if (APP.getUcode(this).equals(bean.getCreateUCode())){
                            // The creator sees both the claim count and the amount. For example, 2
                            // claims, pNum "5", total 8 and integral "20" give "已领取2/5个，共8/20图贝".
                            mineInfoText.setText("已领取"+bean.getDetails().size() + "/"
                                    +Integer.parseInt(bean.getPNum())+"个，共"+total
                                    +"/" + Integer.parseInt(bean.getIntegral())+"图贝");
                        } else {
                            // Other users see only the claim count, not the amounts.
                            mineInfoText.setText("已领取"+bean.getDetails().size()
                                    +"/" + Integer.parseInt(bean.getPNum())+"个");
                        }
                    } else {
                        //用户是本人
                        if (APP.getUcode(this).equals(bean.getCreateUCode())) {
                            mineInfoText.setText("该红包已过期，已领取"+bean.getDetails().size() + "/"
                                    +bean.getPNum()+"个，共"+total
                                    +"/" + Integer.parseInt(bean.getIntegral())+"图贝");
                            text_red_paper1.setVisibility(View.GONE);
                            findViewById(R.id.red_msg).setVisibility(View.VISIBLE);
                        //用户不是本人
                        } else {
                            findViewById(R.id.red_msg).setVisibility(View.GONE);
                            mineInfoText.setText("该红包已过期");
                        }
                    }
                }
                // This runs after the status branches, so it decides text_red_paper1's final
                // visibility. For example, the "waiting" text made visible for an unfinished
                // single packet is hidden again as soon as any claim exists.
                if (bean.getDetails() == null || bean.getDetails().size() == 0) {
                    text_red_paper1.setVisibility(View.VISIBLE);
                    mineRecycler.setVisibility(View.GONE);
                } else {
                    text_red_paper1.setVisibility(View.GONE);
                    mineRecycler.setVisibility(View.VISIBLE);
                    mineRecycler.setLayoutManager(new LinearLayoutManager(this));
                    // Mode "0" tells the adapter the list sits in the mine panel; the other panel
                    // passes "1".
                    mineRecycler.setAdapter(new RedPaperListAdapter(this, bean.getDetails(), "0"));
                }
            //看
            } else {
                // Any isGet value other than "0" selects this panel.
                red_paper_mine.setVisibility(View.GONE);
                red_paper_more.setVisibility(View.VISIBLE);
                moreDesc.setText(bean.getTitle());
                Glide.with(this).load(bean.getUserHead()).into(moreHeadImage);
                moreName.setText( bean.getNickName() + "的红包");
                //遍历获取用户拆得的红包数量
                for (int i=0;i<bean.getDetails().size();i++){
                    // Shows the current user's own claimed integral. If several claims match, the
                    // last one wins; if none match, the layout's default text stays.
                    if (APP.getUcode(this).equals(bean.getDetails().get(i).getUCode())){
                        tuBeiCount.setText(bean.getDetails().get(i).getIntegral());
                    }
                }
                //单个红包
                if (bean.getDirection().equals("0")){
                    //判断红包状态
                    if (bean.getIsFinish().equals("1")){
                        //已领完，判断是否为发红包者本人
                        if (APP.getUcode(this).equals(bean.getCreateUCode())){
                            more_red_paper_info.setText("红包已被领取");
                        } else {
                            more_red_paper_info.setVisibility(View.GONE);
                        }
                    //未过期
                    } else if (bean.getIsFinish().equals("0")){
                        text_red_paper.setVisibility(View.VISIBLE);
                        text_red_paper.setText(bean.getIntegral() + "图贝红包等待对方领取");
                    //已过期
                    } else {
                        //用户是本人
                        if (APP.getUcode(this).equals(bean.getCreateUCode())){
                            // Mirrors the mine panel's expired single case: a fixed 0 claimed
                            // amount, and red_msg shown only to the creator.
                            more_red_paper_info.setText("该红包已过期，已领取" + bean.getDetails().size() +"/"+ bean.getPNum()+"个，共0/"+Integer.parseInt(bean.getIntegral())+"图贝");
                            text_red_paper.setVisibility(View.GONE);
                            findViewById(R.id.red_msg).setVisibility(View.VISIBLE);
                        //用户不是本人
                        } else {
                            findViewById(R.id.red_msg).setVisibility(View.GONE);
                            more_red_paper_info.setText("该红包已过期");
                        }
                    }
                //拼手氣紅包
                } else {
                    int total =0;
                    for (int i=0;i<bean.getDetails().size();i++){
                        // The same claim total as in the mine panel, with the same
                        // NumberFormatException risk on non-numeric values.
                        total += Integer.parseInt(bean.getDetails().get(i).getIntegral());
                    }
                    if (bean.getIsFinish().equals("1")){
                        // Uses the same getTimeInfo phrase as the mine panel. getTimeInfo returns
                        // an empty string when the difference is zero or negative, which leaves
                        // only "N个红包".
                        more_red_paper_info.setText(bean.getPNum() + "个红包" + getTimeInfo(bean.getOverDateTimestamp() - bean.getCreateDateTimestamp()));
                    } else if (bean.getIsFinish().equals("0")){
                        //判断是否为自己发起的红包
                        if (APP.getUcode(this).equals(bean.getCreateUCode())){
                            more_red_paper_info.setText("已领取"+bean.getDetails().size() + "/"
                                    +Integer.parseInt(bean.getPNum())+"个，共"+total
                                    +"/" + Integer.parseInt(bean.getIntegral())+"图贝");
                        } else {
                            more_red_paper_info.setText("已领取"+bean.getDetails().size()
                                    +"/" + Integer.parseInt(bean.getPNum())+"个");
                        }
                    } else {
                        //用户是本人
                        if (APP.getUcode(this).equals(bean.getCreateUCode())) {
                            more_red_paper_info.setText("该红包已过期，已领取"+bean.getDetails().size() + "/"
                                    +bean.getPNum()+"个，共"+total
                                    +"/" + Integer.parseInt(bean.getIntegral())+"图贝");
                            text_red_paper.setVisibility(View.GONE);
                            findViewById(R.id.red_msg).setVisibility(View.VISIBLE);
                        //用户不是本人
                        } else {
                            findViewById(R.id.red_msg).setVisibility(View.GONE);
                            more_red_paper_info.setText("该红包已过期");
                        }
                    }
                }
                moreDesc.setText(bean.getTitle());
                // These run regardless of status, so the list is always visible here, even when
                // empty. They also hide the "waiting" text that the unfinished single case set
                // visible.
                moreRecycler.setVisibility(View.VISIBLE);
                text_red_paper.setVisibility(View.GONE);
                moreRecycler.setLayoutManager(new LinearLayoutManager(this));
                // Passes the same details list as the mine panel, but with adapter mode "1".
                moreRecycler.setAdapter(new RedPaperListAdapter(this, bean.getDetails(), "1"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent it;
        switch (view.getId()){
            case R.id.red_paper_back:
                finish();
                break;
            case R.id.red_paper_right_title:
                // Opens RedPaperInfoActivity with no extras, so it receives nothing about this
                // packet.
                it = new Intent(this, RedPaperInfoActivity.class);
                startActivity(it);
                break;
            case R.id.removeTo_money_bag:
                // The last case needs no break; clicks on any other id do nothing.
                it = new Intent(this, PropertyActivity.class);
                startActivity(it);
        }
    }

    //表示从某个时间至某个时间长度转换
    private String getTimeInfo(long time) {
        // Stays empty when time is zero or negative, so the caller appends nothing.
        String info ="";
        if (time > 0){
            // Treats time as seconds and reports only the largest whole unit, dropping the
            // remainder. For example, 45 gives "，45秒被抢光", and 7200 gives hour 2, so "，2小时被抢光".
            long minute = time/60;
            if (minute == 0){
                // Here time is below 60, so time % 60 is just time.
                info = "，" + time % 60 + "秒被抢光";
            } else {
                long hour = minute/60;
                if (hour == 0){
                    // Here minute is below 60, so the modulo leaves it unchanged. For example, 150
                    // seconds gives minute 2, so "，2分钟被抢光".
                    info = "，" + minute % 60 + "分钟被抢光";
                } else {
                    long day = hour/24;
                    if (day==0){
                        info = "，" + hour % 24 + "小时被抢光";
                    } else {
                        // A day or more is reported in whole days. For example, 200000 seconds
                        // gives minute 3333, hour 55 and day 2, so "，2天被抢光".
                        info = "，" + day + "天被抢光";
                    }
                }
            }
        }
        return info;
    }
}
