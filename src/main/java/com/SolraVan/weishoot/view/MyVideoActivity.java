/*
 * Shows the signed-in user's own videos in a paged list with pull-to-refresh and load-more, and
 * lets each row be deleted, edited, shared or opened. Every fetch goes through httpRequest, which
 * is steered by the shared fields page and isrefresh. Refresh and onResume set page to 1 with
 * isrefresh true, so the result replaces the list, while load-more raises page and appends. The
 * adapter and its EmptyWrapper both draw from the same videos list, so each change is followed by
 * notifying the wrapper. Deleting goes through a confirm dialog and a POST, and the row is removed
 * only once the server answers with code 200.
 */
package com.SolraVan.weishoot.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyVideoAdapter;
import com.SolraVan.weishoot.bean.VideoList;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

//我的微视频
public class MyVideoActivity extends BaseActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private MyVideoAdapter myVideoAdapter;
    private RecyclerView recyclerView;
    /**
     * Handed by reference to MyVideoAdapter and only ever changed in place (clear, addAll,
     * remove), never reassigned, so the adapter always sees the current rows.
     */
    private List<VideoList.DataBean> videos = new ArrayList<>();
    private EmptyWrapper emptyWrapper;
    TextView emptyTv;
    /**
     * page is 1-based and is sent as the request's page number; isrefresh tells refreshData
     * whether to clear the list before adding the new page.
     */
    int page = 1;
    boolean isrefresh = true;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_my_video, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 and replaces the list each time the screen returns to the
        // foreground.
        isrefresh = true;
        page = 1;
        httpRequest();
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("我的微视频");
        smartRefreshLayout = findViewById(R.id.smart_my_video);
        recyclerView = findViewById(R.id.recy_my_video);
        DividerItemDecoration decoration = new DividerItemDecoration(Objects.requireNonNull(this), DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here with an exception instead of
        // later inside the decoration.
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.recycler_item_lin)));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myVideoAdapter = new MyVideoAdapter(this,videos);
        // The wrapper, not myVideoAdapter, is set on the RecyclerView, so it is the one notified
        // after data changes; it shows emptyView while videos has no items.
        emptyWrapper = new EmptyWrapper(myVideoAdapter);
        View emptyView;
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptylayout, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // emptyTv is kept so onSart and onCompleted can switch the empty view's text between
        // loading and no-content.
        emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyWrapper.setEmptyView(emptyView);
        recyclerView.setAdapter(emptyWrapper);
        // Loads the first page using the field defaults, page 1 with isrefresh true.
        httpRequest();

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isrefresh = false;
                // Each load-more asks for the next page; for example, after two load-more gestures
                // following a refresh, page is 3.
                page++;
                httpRequest();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isrefresh = true;
                page = 1;
                httpRequest();
            }
        });

        myVideoAdapter.setOnItemClick(new MyVideoAdapter.OnItemClick() {
            @Override
            public void itemClick(View view, int position) {
                // Branches on which child view of the row was tapped; any other id, such as the
                // row itself, opens the video details.
                switch (view.getId()){
                    case R.id.text_del:
                        showDelDia(position);
                        break;
                    case R.id.text_edit:
                        Intent intent = new Intent(MyVideoActivity.this, PubVideoActivity.class);
                        // The whole row bean is passed to the edit screen under the key editVideo,
                        // not just its id.
                        intent.putExtra("editVideo",(Serializable) videos.get(position));
                        startActivity(intent);
                        break;
                    case R.id.text_share:
                        // The share link carries only the video's VId as a query parameter; the
                        // title is passed separately to the share dialog.
                        String url = "https://share.example/shortVideoShareH5.html?vid="+videos.get(position).getVId();
                        String title = videos.get(position).getTitle();
                        new Dialog_Bottom_web(MyVideoActivity.this,url,title).show();
                        break;
                        default:
                            VideoDetailsActivity.tothis(MyVideoActivity.this,videos.get(position).getVId());
                            break;
                }

            }
        });
    }

    /**
     * position is the row index at the time the dialog opens. It is read again from videos when the user
     * confirms.
     */
    private void showDelDia(int position) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        TextView text_give_up = window.findViewById(R.id.text_give_up);
        TextView give_up = window.findViewById(R.id.give_up);
        TextView go_on = window.findViewById(R.id.go_on);
        text_give_up.setText("您确定删除本视频吗？");
        give_up.setText("返回");
        go_on.setText("确定");
        give_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        go_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured as an object so that remove(item) drops this exact entry
                // even if indexes have shifted before the server replies.
                final VideoList.DataBean item = videos.get(position);
                http(item, "/api/deleteVlogVideo", new FragmentTab.OnSuccess() {
                    @Override
                    public void onsuccess(String str) {
                        videos.remove(item);
                        emptyWrapper.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Posts the video's VId and the user's UCode to the given path. onSuccess runs only when the
     * JSON code is 200, while the server's msg is toasted for any response that parses. Network
     * errors toast the exception message, and parse errors are only printed.
     */
    private void http(VideoList.DataBean video, String url, final FragmentTab.OnSuccess onSuccess) {
        OkHttpUtils.post().
                url("https://api.example" + url)
                .addParams("VId", video.getVId())
                .addParams("UCode", APP.getUcode(this)).build().
                execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        ToastUtils.showToast(MyVideoActivity.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Any code other than 200 leaves the list unchanged and the confirm
                            // dialog open.
                            if (object.getInt("code") == 200) {
                                onSuccess.onsuccess("");
                            }
                            ToastUtils.showToast(MyVideoActivity.this, object.getString("msg"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void httpRequest() {
        Map<String, String> params = new HashMap<>();
        // The page number is sent as text, so page 3 becomes "3"; pageSize is fixed at 10 rows.
        params.put("page", page+ "");
        params.put("pageSize", "10");
        params.put("UCode", APP.getUcode(this));
        // Both user fields are sent with the same code, which asks for the current user's own
        // videos as seen by that same user.
        params.put("CurrentUCode", APP.getUcode(this));

        new MPresenterImpl<>(new MView<VideoList>() {
            @Override
            @SuppressLint("StaticFieldLeak")
            public void refreshData(VideoList videoList) {
                // On refresh the old rows are dropped first; on load-more, for example page 2, its
                // rows are appended after the ones already shown.
                if (isrefresh) {
                    videos.clear();
                }
                videos.addAll(videoList.getData());
                emptyWrapper.notifyDataSetChanged();
            }

            @Override
            public void showLoadFailMsg(String s) {

            }

            @Override
            public void onSart() {
                // This text is visible only when the list is empty, so it acts as the loading hint
                // for an empty screen.
                emptyTv.setText("加载中...");
            }

            @Override
            public void onCompleted() {
                // Both finish calls are made whichever gesture started the load, so the active
                // indicator stops either way.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                emptyTv.setText("暂时没有内容");
            }
        }).loadData(VideoList.class, "https://api.example/api/getMyVlogVideoList", params);
    }
}
