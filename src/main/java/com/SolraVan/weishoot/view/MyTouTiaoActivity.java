/*
 * Shows the current user's own posts (request Type "1") from the personal-data endpoint as a paged
 * list with pull-to-refresh and load-more. init sets up the title bar, loading dialog, refresh
 * layout and adapter, then fetches the first page through getTopiclist. The refresh and load-more
 * listeners set isRefresh and createDate before calling getTopiclist again. Each response replaces
 * or extends beanlist, and the last item's create date becomes the cursor for the next page. Item
 * clicks open a share dialog, a delete confirmation or the detail screen, and separate like and
 * follow requests post the stored user code to their own endpoints.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.BeanGuanzhu;
import com.SolraVan.weishoot.bean.BeanTopicZan;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.MsgTools;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyTouTiaoActivity extends BaseActivity {

    /**
     * Base address; each endpoint path below is appended to it when a request is built.
     */
    private String path = "http://api.photoshare.example";
    private String pathPersonalData = "/api/getPersonalData";
    private String pathzan = "/api/zan";
    private String pathguanzhu = "/api/attentionOption";
    /**
     * Current user's code, read from shared preferences (default "1") on every getTopiclist call;
     * dianzan and guanzhu read this field, so it is set only once a page fetch has run.
     */
    private String Ucode;

    private Tab1Adapter adapter;
    private RecyclerView rv;
    /**
     * Handed to the adapter by reference in init; responses change it in place and then notify the
     * adapter, so it must not be reassigned.
     */
    private List<BeanTopicList.DataBean> beanlist = new ArrayList<>();
    private List<BeanTopicList.DataBean.PhotolistBean> photolist;
    private DialogLoad dialogLoad;
    private ImageInfo imageInfo;
    private List<ImageInfo> imageInfoList;
    List<String> images;
    private Handler handler = new Handler();
    /**
     * Paging cursor holding the create date of the last item received; cleared on refresh and sent
     * through APP.timet with each request.
     */
    private String createDate = "";
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Code of the user whose posts are listed; while empty it takes Ucode on the first fetch and
     * keeps that value afterwards.
     */
    private String thisUcode="";
    /**
     * True makes the next response replace the list; false makes it append.
     */
    private boolean isRefresh = true;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.fragment_tab_headline, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("我的图头条");
        titlelayout.setRightTitleDesc("头条规则");
        titlelayout.right_title.setTextSize(16);
        titlelayout.right_title.setBackground(null);
        titlelayout.right_title.setTextColor(getResources().getColor(R.color.FF8100));
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rules page for this list in the in-app web view.
                WebViewActivity.toThisActivity(MyTouTiaoActivity.this,"http://www.photoshare.example/userGuideDetail.html?Ugcode=52063CF5-354B-41EE-AD2E-3DA1F8FCE3EC");
            }
        });
        dialogLoad = new DialogLoad(this, R.style.dialog);
        // The loading dialog cannot be closed by tapping outside it, so it stays up until a
        // request callback dismisses it.
        dialogLoad.setCanceledOnTouchOutside(false);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_fragment_headline);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        rv = findViewById(R.id.rv_tab_headline);

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Tab1Adapter(this, beanlist, 0);
        adapter.setFrom(1);
        adapter.setOnItemClicklistener(listener);
        // The RecyclerView is given the wrapped adapter from getAdapter(), while data changes go
        // through Tab1Adapter's own methods.
        rv.setAdapter(adapter.getAdapter());
        // First page load, with an empty cursor and isRefresh still true.
        getTopiclist();
    }

    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // A refresh clears the cursor so the request starts again from the newest posts, and
            // the response replaces the current list.
            isRefresh = true;
            createDate = "";
            getTopiclist();
        }
    };

    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Load-more keeps createDate, so the request asks for the page after the last loaded
            // item, and the response is appended.
            isRefresh = false;
            getTopiclist();
        }
    };

    private void getTopiclist() {
        // Shown for every request; the success and error callbacks each dismiss it.
        dialogLoad.show();

        // Re-read on each call, so a user code changed in preferences is picked up by the next
        // page request.
        Ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "1");

        // Runs only while thisUcode is still empty, so the listed user stays fixed after the first
        // fetch.
        if (thisUcode==null || thisUcode.equals("")){
            thisUcode= Ucode;
        }

        OkHttpUtils
                .post()
                .url(path + pathPersonalData)
                .addParams("CurrentUCode", Ucode)
                .addParams("UCode", thisUcode)
                .addParams("PageSize", "10")
                .addParams("CreateDate", APP.timet(createDate))
                .addParams("Type","1")
                .addParams("originalType","0")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialogLoad.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialogLoad.dismiss();
                        try {
                            BeanTopicList topicList = GsonTools.getObj(response, BeanTopicList.class);
                            // The list is cleared only when the response arrives, so the old items
                            // stay visible while the refresh request is running.
                            if (isRefresh) {
                                beanlist.clear();
                            }
                            // An empty page leaves createDate unchanged. For example, if a page of
                            // 10 items arrives, the tenth item's create date becomes the cursor
                            // for the next load-more.
                            if (topicList.getData() != null && topicList.getData().size() > 0) {
                                createDate=topicList.getData().get(topicList.getData().size()-1).getCreateDate();
                                beanlist.addAll(topicList.getData());
                            }
                            adapter.notifyData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity when a request is
        // still pending.
        if (dialogLoad != null) {
            dialogLoad.dismiss();
        }
    }
    private Tab1Adapter.OnitemClickListener listener = new Tab1Adapter.OnitemClickListener() {
        @Override
        public void onItemclick(View v, int position, BeanTopicList.DataBean beanpic) {
            // Dispatches on the id of the view tapped inside the item.
            switch (v.getId()){
                //转发
                case R.id.homefoot_share:
                    Dialog_Bottom_Home dialog = new Dialog_Bottom_Home(MyTouTiaoActivity.this, beanpic);
                    dialog.show();
                    break;
                case R.id.theme_del:
                    // Asks for confirmation and deletes the post; only on success is the row at
                    // position removed from the adapter.
                    FragmentTab.dialogDelTheme(MyTouTiaoActivity.this, beanpic, new FragmentTab.OnSuccess() {
                        @Override
                        public void onsuccess(String msg) {
                            ToastUtils.showToast(MyTouTiaoActivity.this, "删除成功",true);
                            adapter.removeData(position);
                        }
                    });
                    break;
                //图详情
                default:
                    // Any other tap opens the detail screen, passing the whole item as the
                    // "topiclist" extra.
                    Intent intent = new Intent(MyTouTiaoActivity.this, PicDetailActivity.class);
                    intent.putExtra("topiclist", beanpic);
                    startActivity(intent);
            }

        }
    };
    //点赞
    private void dianzan(final int poistion,BeanTopicList.DataBean beanpic){
        // Posts a like: FCode is the post's code, TUCode is the author's code, and UCode is the
        // current user from the Ucode field.
        OkHttpUtils.post().url(path + pathzan)
                .addParams("UCode", Ucode)
                .addParams("FCode", beanpic.getTCode())
                .addParams("TUCode", beanpic.getUCode())
                .addParams("GType", "1")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BeanTopicZan zanBean = new Gson().fromJson(response, BeanTopicZan.class);
                            // Only a "200" code shows the tip with the new like count; other codes
                            // and request errors produce no message.
                            if (zanBean.getCode().equals("200")) {
                                MsgTools.tip(MyTouTiaoActivity.this, "点赞成功 +" + zanBean.getData().getCount(), "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Writes the full stack trace into a string so it can be logged under
                            // the JSON-error tag.
                            StringWriter writer = new StringWriter();
                            PrintWriter printWriter = new PrintWriter(writer, true);
                            e.printStackTrace(printWriter);
                            Log.e("这是json错误信息", writer.toString());

                        }
                    }
                });
    }

    //关注
    private void guanzhu(final int poistion,BeanTopicList.DataBean beanpic) {
        // Sends a follow request through a separately built OkHttpClient instead of OkHttpUtils.
        dialogLoad.show();
        String authorUCode = beanpic.getUCode();
        OkHttpClient client = new OkHttpClient();
        // Form fields: FCode is the author being followed and PCode is the current user.
        FormBody formBody = new FormBody.Builder().add("tokenkey", "").add("FCode", authorUCode)
                .add("PCode", Ucode).build();
        Request request = new Request.Builder().url(path + pathguanzhu).post(formBody).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (dialogLoad != null && dialogLoad.isShowing()) {
                    dialogLoad.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (dialogLoad != null && dialogLoad.isShowing()) {
                    dialogLoad.dismiss();
                }
                if (response.isSuccessful()) {
                    if (dialogLoad != null && dialogLoad.isShowing()) {
                        dialogLoad.dismiss();
                    }
                    String result = response.body().string();
                    BeanGuanzhu beanGuanzhu = new Gson().fromJson(result, BeanGuanzhu.class);

                } else {
                    // A non-success response is closed without reading its body.
                    response.close();
                }
            }
        });
    }
}
