/*
 * Loads the first page of comments for NeedDetailActivity.pCode. This happens on lazy load and
 * again whenever the string event "Refresh" arrives on the EventBus. The comments show as expanded
 * groups, or an empty-state text when there are none. A tap on a group toggles a popup. For
 * another user's comment, the popup opens a report screen. For the user's own comment, it offers
 * reply, which calls the host activity's edit and stores the code in static pCode, and delete,
 * which posts to the server and rebuilds the list on success. The popWindow field is state shared
 * by the group tap handler and the popup's buttons.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.NewComment;
import com.SolraVan.weishoot.customview.CommentExpandAdapter;
import com.SolraVan.weishoot.customview.CommentExpandableListView;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.NeedDetailActivity;
import com.SolraVan.weishoot.view.ReportActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class FragmentComment extends BaseFragment {
    private CommentExpandableListView expandableListView;
    private CommentExpandAdapter commentExpandAdapter;
    /**
     * popWindow is non-null while this fragment treats a popup as open. The next group tap then
     * dismisses it instead of opening a new one.
     */
    CustomPopWindow popWindow;

    /**
     * pCode is static, so other classes can read the code of the comment last chosen for reply
     * without an instance of this fragment.
     */
    public static String pCode = "";

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_need_comment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy. Without that, the bus would
        // keep delivering events to a destroyed fragment.
        EventBus.getDefault().register(this);


        expandableListView = (CommentExpandableListView) find(R.id.need_comment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void lazyLoad() {
        commentList(NeedDetailActivity.pCode);
    }

    @Subscribe
    public void onEvent(String event) {
        // The null check comes first, so a null event is ignored instead of throwing. Only the
        // exact string "Refresh" triggers a reload, and any other string is ignored.
        if (null != event && event.equals("Refresh")) {
            commentList(NeedDetailActivity.pCode);
        }
    }


    private void initExpandableListView(final List<NewComment.DataBean> commentList) {
        // An empty list leaves the current adapter and listeners in place. Callers show the empty
        // text themselves for that case.
        if (commentList.size() > 0) {
            expandableListView.setGroupIndicator(null);
            commentExpandAdapter = new CommentExpandAdapter(getActivity(), commentList);
            expandableListView.setAdapter(commentExpandAdapter);
            for (int i = 0; i < commentList.size(); i++) {
                expandableListView.expandGroup(i);
            }
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Taps toggle the popup. Tapping group 0 opens it, tapping group 2 only closes
                    // it, and tapping group 2 again opens it for that comment.
                    if (popWindow != null) {
                        popWindow.dissmiss();
                        popWindow = null;
                    } else {
                        creatPopWindow(v, commentList, commentList.get(groupPosition));

                    }
                    return true;//这里如果返回false，当有子列表的时候，点击父项还是可以展开和收起的，如果返回true的话就无法展开和收起了
                }
            });


        }


    }

    public void commentList(String fcode) {
        Map<String, String> params = new HashMap<String, String>();
        // Only page 1 with a size of 20 is requested, so nothing here asks for comments beyond the
        // first 20.
        params.put("FCode", fcode);
        params.put("PageSize", "20");
        params.put("PageIndex", "1");
        params.put("CType", "8");

        new MPresenterImpl<NewComment>(new MView<NewComment>() {
            @Override
            public void onSart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void refreshData(NewComment commentBeans) {
                // A null or empty data list shows the empty text and leaves the list as it was.
                // Any other result hides the text and rebuilds the list from the new data.
                if (commentBeans.getData() == null || commentBeans.getData().size() == 0) {
                    find(R.id.text_empty_comment).setVisibility(View.VISIBLE);
                } else {
                    find(R.id.text_empty_comment).setVisibility(View.GONE);
                    initExpandableListView(commentBeans.getData());
                }
            }

            @Override
            public void showLoadFailMsg(String errorMsg) {
            }
        }).loadData(NewComment.class, "http://api-dev.photoapp.example/api/Comment/getCommentNew", params);
    }

    //弹窗
    private void creatPopWindow(View anchor, final List<NewComment.DataBean> commentList, final NewComment.DataBean dataBean) {
        popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(R.layout.details_pop_layout)
                .setFocusable(false)
                .setOutsideTouchable(true)
                .create();
        View popView = popWindow.getPopupWindow().getContentView();
        popWindow.showAsDropDown(anchor, 0, -anchor.getHeight(), Gravity.CENTER);
        TextView reply = popView.findViewById(R.id.id1);
        TextView report = popView.findViewById(R.id.id2);

        boolean isMine = false;
        // A comment is the user's own when its UCode equals the logged-in user's code from APP.
        // Only then are the labels changed to reply and delete. Otherwise they keep the layout's
        // text.
        if (dataBean.getUCode().equals(APP.getUcode(mContext))) {
            isMine = true;
            reply.setText("回复");
            report.setText("删除");
        }
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NeedDetailActivity) getActivity()).edit();
                // The popup is dismissed here but popWindow stays non-null. Because of that, the
                // next group tap only runs the dismiss branch and clears the field.
                pCode = dataBean.getCCode();
                popWindow.dissmiss();
            }
        });

        // isMine is reassigned above, so the anonymous listener cannot capture it directly. This
        // final copy holds its value.
        final boolean finalIsMine = isMine;
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!finalIsMine) {
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    intent.putExtra("code", dataBean.getCCode());
                    intent.putExtra("codeType", "1");
                    startActivity(intent);
                } else {
                    // The delete request sends the comment's CCode as a form parameter.
                    OkHttpUtils.post()
                            .url("http://api-dev.photoapp.example/api/delComment")
                            .addParams("CCode", dataBean.getCCode())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // On a network error the popup is closed and a failure toast
                                    // is shown. The list is left unchanged.
                                    popWindow.dissmiss();
                                    ToastUtils.showToast(mContext, "删除失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject result = new JSONObject(response);
                                        if (result.getInt("code") == 200) {
                                            // The comment is removed from the same list the
                                            // adapter was built on. If the list becomes empty, a
                                            // new adapter over the empty list is set directly,
                                            // because initExpandableListView does nothing for an
                                            // empty list, and the empty text is shown.
                                            commentList.remove(dataBean);
                                            if (commentList.isEmpty()) {
                                                commentExpandAdapter = new CommentExpandAdapter(getActivity(), commentList);
                                                expandableListView.setAdapter(commentExpandAdapter);
                                                find(R.id.text_empty_comment).setVisibility(View.VISIBLE);
                                            } else {
                                                initExpandableListView(commentList);
                                            }
                                            // The popup is closed only when the code is 200. For
                                            // other codes it stays open.
                                            popWindow.dissmiss();
                                        }
                                        // The server's msg is shown for any response that parses,
                                        // successful or not. A parse or key failure is caught and
                                        // printed, and no toast is shown.
                                        ToastUtils.showToast(mContext, result.getString("msg"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        });
    }
}
