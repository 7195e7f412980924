/*
 * A bottom-anchored dialog that lists the forwards of one topic, ten per page, through a
 * presenter. The constructor sizes the window and keeps the topic code and the caller's list.
 * initView then builds the adapter over that same list, wraps it in an EmptyWrapper and triggers
 * the first load. Pull-to-refresh resets page to 1 and load-more increments it; both call
 * getForwardList. Its refreshData replaces the list's contents and notifies the wrapper, while
 * onCompleted ends whichever spinner isRefresh names. Each row renders its JSON content segments
 * as text with tappable, coloured @-mentions.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.MPresenter;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.NewComment;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.bean.ZhuanRecordBean;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Dialog_Bottom_ZhuanFa extends Dialog implements View.OnClickListener {


    private FragmentActivity context;

    TextView dialog_dz_count;
    RecyclerView recycle;
    private SmartRefreshLayout smartJp;
    /**
     * Chooses which spinner onCompleted finishes: true for refresh, false for load-more.
     */
    boolean isRefresh = true;
    EmptyWrapper emptyWrapper;
    TextView emtyTextview;

    /**
     * A 1-based page number, sent to the server as a string.
     */
    int page = 1;
    MyAdapter1 adapter;
    private List<ZhuanRecordBean.DataBean> forwardList = new ArrayList<>();
    final List<NewComment.DataBean> commentList = new ArrayList<>();
    String tcode;

    public Dialog_Bottom_ZhuanFa(FragmentActivity context, String tcode, List<ZhuanRecordBean.DataBean> forwardList) {
        super(context, R.style.BottomDialogStyle);
        Window w = getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        w.setAttributes(layoutParams);
        this.tcode = tcode;
        this.context = context;
        // The same list object is kept rather than a copy, so refreshData's clear and addAll also
        // change the caller's list.
        this.forwardList = forwardList;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dz_pl);
        initView();
    }


    private void initView() {
        dialog_dz_count = findViewById(R.id.dialog_dz_count);
        dialog_dz_count.setText("全部转发");
        ImageView del = findViewById(R.id.dialog_dz_del);
        recycle = findViewById(R.id.recycle_recycle);
        smartJp = findViewById(R.id.smart_dzlist);
        smartJp.setEnableLoadMore(true);//允许加载更多
        smartJp.setEnableRefresh(true);//允许刷新
        smartJp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 1;
                lazyLoad();
            }
        });
        smartJp.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                page = page + 1;
                lazyLoad();
            }
        });
        del.setOnClickListener(this);

        // The adapter shares forwardList, so content written by refreshData appears after the
        // wrapper is notified.
        adapter = new MyAdapter1(context, R.layout.comment_item_layout, forwardList);
        recycle.setVisibility(View.VISIBLE);
        // The wrapper shows the inflated empty view in place of rows while the list has no items.
        emptyWrapper = new EmptyWrapper<>(adapter);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.emptylayout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        emtyTextview = emptyView.findViewById(R.id.empty_tv);
        emptyView.setLayoutParams(params);
        emptyWrapper.setEmptyView(emptyView);
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle.setAdapter(emptyWrapper);
        // The first page is loaded as soon as the views exist, with isRefresh still true.
        lazyLoad();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_dz_del:
                dismiss();
                break;
        }

    }


    /**
     * The empty-view hint is set on every load, after the request has been started.
     */
    public void lazyLoad() {
        getForwardList();
        emtyTextview.setText("觉得不错，就快去转发吧");
    }

    class MyAdapter1 extends CommonAdapter {
        Context context;
        List<ZhuanRecordBean.DataBean> datas = new ArrayList<>();

        public MyAdapter1(Context context, int layoutId, List<ZhuanRecordBean.DataBean> datas) {
            super(context, layoutId, datas);
            this.context = context;
            this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder holder, Object o, final int position) {
            // position indexes datas, the same list the base adapter was built with.
            holder.setText(R.id.comment_item_time, datas.get(position).getCreateDate());
            holder.setText(R.id.comment_item_userName, datas.get(position).getNickName());
            TextView commentContent = holder.itemView.findViewById(R.id.comment_item_content);
            // Any failure in the block, such as a null segment list or text, sends the row to the
            // plain-text fallback.
            try {
                Gson gson = new Gson();
                // Content is a JSON array of segments. Text and friend segments are joined in
                // order, and friend segments are also collected with their offsets so that the
                // nth friend segment maps to the nth friend.
                List<TitleBean> segments = gson.fromJson(datas.get(position).getContent(), new TypeToken<List<TitleBean>>() {
                }.getType());
                List<TitleBean> friendBeans = new ArrayList<>();
                List<Integer> starts = new ArrayList<>();

                StringBuilder sb = new StringBuilder();
                // Segments whose type is neither "text" nor "friend" are dropped from the
                // displayed text.
                for (int i = 0; i < segments.size(); i++) {
                    if ("text".equals(segments.get(i).getType())) {
                        sb.append(segments.get(i).getText());
                    }
                    if ("friend".equals(segments.get(i).getType())) {
                        starts.add(sb.length());
                        sb.append(segments.get(i).getText());
                        friendBeans.add(segments.get(i));
                    }
                }
                //获取@的个数与下标
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append("" + sb.toString());
                int aFlag = 0;
                // Characters are walked by split index, and a mention is found when i - 1 equals
                // the next recorded start offset.
                String[] split = sb.toString().split("");
                for (int i = 0; i < split.length; i++) {
                    // The aFlag bound stops matching once every mention has been placed.
                    if (aFlag < starts.size() && i - 1 == starts.get(aFlag)) {
                        // A copy of the current index is captured, because aFlag keeps changing
                        // after the span is created.
                        int finalFlag = aFlag;
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                MasterHpageActivity.start(context, friendBeans.get(finalFlag).getCode());
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // Mentions are shown by colour only, without the default link
                                // underline.
                                ds.setUnderlineText(false);
                            }
                        };
                        // For a friend text "@Tom" (length 4) at offset 2, found at i = 3, the
                        // span covers [2, 6).
                        style.setSpan(clickableSpan, i - 1, i + friendBeans.get(aFlag).getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFC9AA79"));
                        // Same range as the click span, so the coloured text matches the tappable
                        // text.
                        style.setSpan(colorSpan, i - 1, i + friendBeans.get(aFlag).getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Jumps past the mention: with i = 3 and length 4, i becomes 6 and the
                        // loop's increment makes it 7, so a mention at offset 6 is still caught.
                        i = i + friendBeans.get(aFlag).getText().length() - 1;
                        aFlag = aFlag + 1;
                    }
                }
                commentContent.setText(style);
                // Without LinkMovementMethod, taps on the TextView would not reach the
                // ClickableSpans.
                commentContent.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                //内容不是JSON时按纯文本显示
                commentContent.setText(datas.get(position).getContent());
            }

            Glide.with(mContext).load(datas.get(position).getUserHead()).into((ImageView) holder.getView(R.id.comment_item_logo));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping anywhere on the row opens the forwarder's page, keyed by that row's
                    // forward UCode.
                    MasterHpageActivity.start(mContext, datas.get(position).getForwardUCode());
                }
            });
        }
    }


    private void getForwardList() {
        // A new presenter and callback are made for each request; they use the shared isRefresh
        // and page fields.
        MPresenter mPresenter = new MPresenterImpl(new MView<ZhuanRecordBean>() {
            @Override
            public void onSart() {
            }

            @Override
            public void onCompleted() {
                // isRefresh is read when the request completes, so a refresh or load-more started
                // in between changes which spinner is finished.
                if (isRefresh == true) {
                    smartJp.finishRefresh();
                } else {
                    smartJp.finishLoadMore();
                }
            }

            @Override
            public void showLoadFailMsg(String responeThrowable) {
                if (responeThrowable.equals("没有更多数据")) {
                }
            }

            @Override
            public void refreshData(ZhuanRecordBean recordBean) {
                // Each reply replaces the list, so load-more shows only the newest page instead of
                // appending to the rows already shown.
                forwardList.clear();
                forwardList.addAll(recordBean.getData());
                emptyWrapper.notifyDataSetChanged();
            }
        });
        // The parameters are the topic code, the current page and a fixed page size of 10;
        // LinkedHashMap keeps them in insertion order.
        LinkedHashMap map = new LinkedHashMap();
        map.put("tCode", tcode);
        map.put("page", page + "");
        map.put("pageSize", 10 + "");
        mPresenter.loadData(ZhuanRecordBean.class, "http://api.example/api/getTopicForwardList", map);
    }
}
