/*
 * Lists the courses the user has subscribed to and lets them unsubscribe from several at once.
 * getMySub fetches numbered pages: a refresh (isFresh) rebuilds the adapter around the returned
 * list, while load-more appends to that same list. The right title toggles the adapter's check
 * mode and a cancel button. That button opens showDelDialog, whose confirm calls cancelSubscribe
 * with the ids collected by the adapter and, on success, reloads page one. classAdapter exists
 * only after a refresh has returned at least one course.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.ClassAdapter;
import com.SolraVan.weishoot.bean.ClassBean;
import com.SolraVan.weishoot.bean.SubBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MySubscribeActivity extends BaseActivity {

    private TextView textViewRight;
    /**
     * One-based page number sent to the server. Refresh resets it to 1, and load-more increments
     * it before requesting.
     */
    private int page = 1;
    /**
     * True means the response replaces list and the adapter; false means it is appended.
     */
    private boolean isFresh = true;
    private List<ClassBean.DataBean> list = new ArrayList<>();
    private TextView textViewCancel;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ClassAdapter classAdapter;
    private ImageView imageView;
    private TextView textViewEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscribe);
        initView();
        getMySub();
    }

    /**
     * Example: a size of 3 makes the button read "取消订阅(3)".
     */
    public void setRightTitle(int size) {
        textViewCancel.setText("取消订阅(" + size + ")");
    }

    private void initView() {
        textViewCancel = findViewById(R.id.text_cancel);
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelDialog();
            }
        });
        textViewRight = findViewById(R.id.text_sub_right);
        textViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as state: "退订" means browsing, and anything else means check
                // mode. Entering check mode needs a non-empty list, which only happens after the
                // adapter is built, so classAdapter is non-null in both branches.
                if (textViewRight.getText().toString().equals("退订")) {
                    if (list != null && list.size() > 0) {
                        classAdapter.showCheck(true);
                        textViewRight.setText("取消");
                        textViewCancel.setVisibility(View.VISIBLE);
                    }

                } else {
                    textViewCancel.setVisibility(View.GONE);
                    classAdapter.showCheck(false);
                    textViewRight.setText("退订");
                }
            }
        });
        imageView = findViewById(R.id.image_sub_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textViewEmpty = findViewById(R.id.text_sub_empty);
        smartRefreshLayout = findViewById(R.id.smart_my_sub);
        recyclerView = findViewById(R.id.recycler_my_sub);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isFresh = true;
                getMySub();
                // The indicator is finished right after the request starts, not when it answers,
                // so it stops before the new data arrives.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the call, so the request asks for the next page.
                page += 1;
                isFresh = false;
                getMySub();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void getMySub() {
        // The shared loading dialog is dismissed in both onSuccess and onError.
        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api-dev.photo-app.example/api/getMyCourseCollectList")
                .tag(this)
                .params("uCode", APP.getUcode(this))
                .params("courseType", "0")
                .params("page", page)
                .params("pageSize", "10")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            // The body is parsed with Gson. A code other than 200, or null data,
                            // leaves the screen unchanged.
                            ClassBean classBean = new Gson().fromJson(response.body(), ClassBean.class);
                            if (classBean.getCode() == 200) {
                                if (classBean.getData() != null) {
                                    // A refresh also leaves check mode by restoring the "退订" label
                                    // and hiding the cancel button.
                                    if (isFresh) {
                                        textViewRight.setText("退订");
                                        textViewCancel.setVisibility(View.GONE);
                                        if (classBean.getData().size() > 0) {
                                            smartRefreshLayout.setVisibility(View.VISIBLE);
                                            textViewEmpty.setVisibility(View.GONE);
                                            // After this, list points at the response's own list
                                            // and the new adapter is built on it. Later load-more
                                            // appends therefore reach the adapter through list.
                                            // The 3 is passed to the adapter as it stands.
                                            list.clear();
                                            list = classBean.getData();
                                            classAdapter = new ClassAdapter(MySubscribeActivity.this, list, 3);
                                            classAdapter.setCheckListener(new ClassAdapter.onCheckListener() {
                                                @Override
                                                public void onCheck(HashMap<Integer, Boolean> map) {

                                                }
                                            });
                                            recyclerView.setAdapter(classAdapter);
                                        } else {
                                            smartRefreshLayout.setVisibility(View.GONE);
                                            textViewEmpty.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // Appends only when an adapter exists; if there is none,
                                        // the page is dropped.
                                        if (classBean.getData() != null && classBean.getData().size() > 0) {
                                            if (classAdapter != null) {
                                                list.addAll(classBean.getData());
                                                classAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }
                });
    }

    /**
     * Returns early with a prompt when no course is selected, so no request is sent.
     */
    private void cancelSubscribe() {
        String courseId = classAdapter.getCourseId();
        if (courseId == null || courseId.equals("")) {
            ToastUtils.showToast(this, "请选择要取消订阅的课程", false);
            return;
        }
        APP.mApp.showDialog(this);
        // Multipart post with type 2. The id string from the adapter is sent without its first
        // character; for example, a 7-character string is sent as its last 6.
        OkGo.<String>post("http://api-dev.photo-app.example/api/courseCollectOperate")
                .tag(this)
                .isMultipart(true)
                .params("type", 2)
                .params("uCode", APP.getUcode(this))
                .params("courseId", courseId.substring(1, courseId.length()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            SubBean subBean = new Gson().fromJson(response.body(), SubBean.class);
                            if (subBean.getCode() == 200) {
                                ToastUtils.showToast(MySubscribeActivity.this, subBean.getMsg(), true);
                                // On success this reloads page one so the removed courses
                                // disappear, and it leaves check mode at once instead of waiting
                                // for the reload.
                                isFresh = true;
                                page = 1;
                                getMySub();
                                textViewRight.setText("退订");
                                textViewCancel.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }
                });
    }

    private void showDelDialog() {
        // Reuses the give-up dialog layout with its buttons relabelled: go_on becomes the confirm
        // button and give_up becomes cancel.
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        Window window = dialog.getWindow();
        // Zero decor padding together with a MATCH_PARENT width lets the dialog span the full
        // screen width, centred.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        TextView give_up = window.findViewById(R.id.give_up);
        TextView text_give_up = window.findViewById(R.id.text_give_up);
        TextView go_on = window.findViewById(R.id.go_on);
        go_on.setText("确定");
        give_up.setText("取消");
        text_give_up.setText("您确定要取消订阅吗？");
        give_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        go_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes at once while the request goes on; the request's own loading
                // dialog shows its progress.
                cancelSubscribe();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
