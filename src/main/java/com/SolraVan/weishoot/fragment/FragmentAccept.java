/*
 * Shows comments in a list whose groups are all expanded, and a tap on a group opens a small popup
 * next to that row. init only finds the list view. The list is filled when initExpandableListView
 * is given a comment list: it sets the adapter, expands every group and installs the tap handler.
 * In the popup, the report option opens ReportActivity for the tapped comment.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.NewComment;
import com.SolraVan.weishoot.customview.CommentExpandAdapter;
import com.SolraVan.weishoot.customview.CommentExpandableListView;
import com.SolraVan.weishoot.view.ReportActivity;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.List;

public class FragmentAccept extends BaseFragment {
    private CommentExpandableListView expandableListView;
    private CommentExpandAdapter commentExpandAdapter;
    String pcode = "";

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_need_comment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        expandableListView = (CommentExpandableListView) find(R.id.need_comment);
    }

    private void initExpandableListView(final List<NewComment.DataBean> commentList) {
        expandableListView.setGroupIndicator(null);
        commentExpandAdapter = new CommentExpandAdapter(getContext(), commentList);
        expandableListView.setAdapter(commentExpandAdapter);
        // Every group is expanded once, right after the adapter is set, so child rows show without
        // a tap. With 3 comments, groups 0, 1 and 2 are expanded.
        for (int i = 0; i < commentList.size(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The popup is anchored to the tapped row's view and gets the comment at that
                // group position.
                creatPopWindow(v, commentList.get(groupPosition));
                return true;//这里如果返回false，当有子列表的时候，点击父项还是可以展开和收起的，如果返回true的话就无法展开和收起了
            }
        });
    }

    @Override
    public void lazyLoad() {

    }

    //弹窗
    private void creatPopWindow(View anctor, final NewComment.DataBean dataBean) {
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(R.layout.details_pop_layout)
                .setFocusable(false)
                .setOutsideTouchable(true)
                .create();
        View popView = popWindow.getPopupWindow().getContentView();
        // The y offset is the anchor's negative height, which lifts the popup onto the row itself.
        // For a row 120 px tall, the popup is moved up 120 px from the row's bottom edge.
        popWindow.showAsDropDown(anctor, 0, -anctor.getHeight(), Gravity.CENTER);
        TextView reply = popView.findViewById(R.id.id1);
        TextView report = popView.findViewById(R.id.id2);
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isMine = false;
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMine is set to false just above the check, so every tap runs the else branch.
                boolean isMine = false;
                if (isMine) {

                } else {
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    intent.putExtra("code", dataBean.getCCode());
                    // ReportActivity receives the comment code under "code" and the constant "1"
                    // under "codeType", the same extras FragmentComment sends.
                    intent.putExtra("codeType", "1");
                    startActivity(intent);
                }
            }
        });
    }
}
