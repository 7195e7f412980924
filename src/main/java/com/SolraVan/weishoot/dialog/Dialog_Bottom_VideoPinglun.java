/*
 * Shows one id's comments, paged, in an expandable list inside a dialog pinned to the bottom of
 * the screen. It uses the same comment endpoint as the topic dialog, with `CType` "9". The refresh
 * and load-more listeners set `isRefresh` and `page`, then call `lazyLoad`, which sends the
 * request. The callback builds up `commentData` and rebuilds the list adapter from it on every
 * page.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.NewComment;
import com.SolraVan.weishoot.customview.CommentExpandAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dialog_Bottom_VideoPinglun extends Dialog implements View.OnClickListener{
    ExpandableListView expandableListView;
    private SmartRefreshLayout smartJp;
    boolean isRefresh = true;
    int page = 1;
    String id;
    private CommentExpandAdapter commentExpandAdapter;
    /**
     * Holds every page loaded since the last refresh; each rebuilt adapter is given this same
     * list.
     */
    private List<NewComment.DataBean> commentData = new ArrayList<>();

    /**
     * Makes the window full-width and anchored bottom-centre with no decor padding, and keeps the
     * id that is sent as `FCode`.
     */
    public Dialog_Bottom_VideoPinglun(FragmentActivity context, String id) {
        super(context, R.style.BottomDialogStyle);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(lp);
        this.id = id;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dz_pl);
        initView();
    }

    private void initView() {
        ImageView dialog_dz_del = findViewById(R.id.dialog_dz_del);
        TextView dialog_dz_count = findViewById(R.id.dialog_dz_count);
        expandableListView = findViewById(R.id.detail_page_lv_comment);

        smartJp = findViewById(R.id.smart_dzlist);
        smartJp.setEnableLoadMore(true);
        smartJp.setEnableRefresh(true);
        smartJp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Unlike the topic dialog, refresh does not touch the load-more switch; nothing in
                // this class turns it off.
                isRefresh = true;
                page = 1;
                lazyLoad();
            }
        });
        smartJp.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; `showLoadFailMsg` takes it back if the
                // load fails.
                isRefresh = false;
                page++;
                lazyLoad();
            }
        });
        dialog_dz_del.setOnClickListener(this);


        expandableListView.setVisibility(View.VISIBLE);
        lazyLoad();


    }

    /**
     * 加载视频评论列表
     */
    public void lazyLoad() {
        commentList();
    }

    private void commentList() {
        Map<String, String> params = new HashMap<>();
        params.put("FCode", id);
        params.put("PageSize", "10");
        params.put("PageIndex", page + "");
        params.put("CType", "9");
        MPresenterImpl commentlist = new MPresenterImpl<NewComment>(new MView<NewComment>() {
            @Override
            public void refreshData(NewComment newComment) {
                // A refresh starts the list over; load more appends this page to the groups
                // already shown.
                List<NewComment.DataBean> data = newComment.getData();
                if (isRefresh) {
                    commentData.clear();
                }
                // A null page adds nothing. On refresh the list has already been emptied, so the
                // list view is redrawn empty.
                if (data != null) {
                    commentData.addAll(data);
                }

                // Rebuilds the adapter on every page, not only on the first.
                initExpandableListView(commentData);
            }

            @Override
            public void showLoadFailMsg(String msg) {
                // For example, 2 becomes 3 on pull-up and goes back to 2 on failure, so the next
                // pull-up asks for page 3 again.
                if (!isRefresh) {
                    page--;
                }

            }

            @Override
            public void onCompleted() {
                 // Both finishes are called because the callback does not check which gesture
                 // started the load.
                 smartJp.finishRefresh();
                 smartJp.finishLoadMore();
            }

            @Override
            public void onSart() {

            }
        });

        commentlist.loadData(NewComment.class, "http://api-dev.photoapp.example/api/Comment/getCommentNew", params);
    }


    private void initExpandableListView(List<NewComment.DataBean> data) {
        /* 不显示分组指示器 */
        expandableListView.setGroupIndicator(null);
        // A new adapter replaces the old one each time, which collapses the groups; the loop below
        // expands them all again.
        commentExpandAdapter = new CommentExpandAdapter(getContext(),data);
        expandableListView.setAdapter(commentExpandAdapter);
        //循环将列表设置为展开
        for (int i = 0; i < data.size(); i++) {
            expandableListView.expandGroup(i);
        }
        //拦截分组点击，使分组保持展开
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the click, so the groups stay expanded.
                return true;
            }
        });

    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_dz_del) {
            dismiss();
        }
    }

}
