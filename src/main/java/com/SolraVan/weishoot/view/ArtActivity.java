/*
 * Shows a home screen for circles of one fixed type: two horizontal carousels (famous and
 * recommended) come from one request, and a vertical, paged list of the remaining circles comes
 * from a second. Pull-to-refresh resets paging and calls httprequest, which reloads the carousels
 * and then the first page. Load-more only advances pageindex and calls getAllArtCircle, and the
 * isRefresh flag tells that response whether to replace or append. Every list sits inside an
 * EmptyWrapper, and views are redrawn through the wrapper so the empty layout can appear. The
 * static adapters and helpers give carousel items an admin long-press menu, and give list rows a
 * join-or-chat button.
 */
package com.SolraVan.weishoot.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.ArtHomeBean;
import com.SolraVan.weishoot.bean.BeanCircleJoin;
import com.SolraVan.weishoot.bean.BeanJPCircle;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.interfa.APP;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ArtActivity extends BaseActivity {


    /**
     * Fixed CType value sent with every request and passed to every child screen opened here, so
     * all data on this screen is limited to this one circle type.
     */
    public static final String type = "540C8B1C-AE6B-4619-9A0D-EC3D8FB263AC";
    @BindView(R.id.my_art_tv)
    TextView myArtTv;
    @BindView(R.id.circle_famous_rv)
    RecyclerView circleFamousRv;
    @BindView(R.id.circle_tuijian_rv)
    RecyclerView circleTuijianRv;
    @BindView(R.id.circle_more_rv)
    RecyclerView circleMoreRv;
    @BindView(R.id.smart_circle)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.circle_back)
    ImageView circleBack;
    @BindView(R.id.circle_et)
    EditText circleEt;

    @BindView(R.id.circle_add)
    TextView circleAdd;

    @BindView(R.id.circle_tuijian_tv)
    TextView circleTuijianTv;
    @BindView(R.id.circle_famous_tv)
    TextView circleFamousTv;
    /**
     * The code redraws by clearing or appending to these same list objects and then notifying a
     * wrapper, so it relies on the adapters reading these exact instances; assigning a new list
     * here would leave the adapters showing the old one.
     */
    List<BeanJPCircle.DataBean> famous = new ArrayList<>();
    List<BeanJPCircle.DataBean> recommend = new ArrayList<>();
    List<BeanJPCircle.DataBean> more = new ArrayList<>();

    MyAdapter1 famousAdapter;
    MyAdapter1 recommendAdapter;
    Myadapter2 moreAdapter;
    /**
     * True after pull-to-refresh and false after load-more; getAllArtCircle reads it to choose
     * clear-then-append or append, and to decide whether a failed request should undo the page
     * increment.
     */
    boolean isRefresh;
    /**
     * One-based page number for the vertical list, with the page size fixed at 10; after two
     * load-mores it is 3, so the request asks for the third page of ten.
     */
    int pageindex = 1;
    /**
     * The RecyclerViews hold these wrappers, not the inner adapters, so change notifications go
     * through them and the empty layout can switch on and off.
     */
    EmptyWrapper emptyWrapper1;
    EmptyWrapper emptyWrapper2;
    EmptyWrapper emptyWrapper3;
    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_art, null);

    }

    /**
     * Loading is started by the refresh listener and the LiveData channel set up in init, so
     * nothing is requested here.
     */
    @Override
    protected void requestTask() {

    }

    @Override
    protected void init() {
        super.init();
        // The layout has its own back button and search field, so the base title bar is hidden.
        titlelayout.setVisibility(View.GONE);
        // The first load goes through the refresh path, so it resets paging and fetches both
        // sections just as a pull-to-refresh does.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(refreshListener);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Switches to append mode and moves to the next page before fetching; only the
                // vertical list is requested, so the carousels keep their items.
                isRefresh = false;
                pageindex++;
                getAllArtCircle();
            }
        });

        // Each RecyclerView gets its own LayoutManager instance, because one instance cannot be
        // attached to two RecyclerViews; the first two scroll sideways for the carousels, the
        // third scrolls down for the paged list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

        circleFamousRv.setLayoutManager(linearLayoutManager);
        circleTuijianRv.setLayoutManager(linearLayoutManager1);
        circleMoreRv.setLayoutManager(linearLayoutManager2);


        // Only the vertical list gets row dividers.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.divider));
        circleMoreRv.addItemDecoration(dividerItemDecoration);

        famousAdapter = new MyAdapter1(mContext, R.layout.art_my_item, famous);
        recommendAdapter = new MyAdapter1(mContext, R.layout.art_my_item, recommend);

        // Myadapter2 is static and has no reference to the wrapper, so this callback lets it
        // redraw through emptyWrapper3 after a successful join changes an item's status.
        moreAdapter = new Myadapter2(mContext, R.layout.art_rc_item, more, new ONRefresh() {
            @Override
            public void onRefresh() {
                emptyWrapper3.notifyDataSetChanged();
            }
        });

        emptyWrapper1 = new EmptyWrapper(famousAdapter);
        emptyWrapper2 = new EmptyWrapper(recommendAdapter);
        emptyWrapper3 = new EmptyWrapper(moreAdapter);


        // All three lists use the same empty layout.
        emptyWrapper1.setEmptyView(R.layout.emptylayout1);
        emptyWrapper2.setEmptyView(R.layout.emptylayout1);
        emptyWrapper3.setEmptyView(R.layout.emptylayout1);



        circleFamousRv.setAdapter(emptyWrapper1);
        circleTuijianRv.setAdapter(emptyWrapper2);
        circleMoreRv.setAdapter(emptyWrapper3);


        // Any string posted on the "artActivity" channel triggers a full reload; the value itself
        // is ignored, and the observer is tied to this activity as its lifecycle owner.
        MyLiveData.get().getChannel("artActivity", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                httprequest();
            }
        });
    }

    /**
     * Page 1 and replace mode must be set before httprequest, because getAllArtCircle reads both
     * fields when it builds the request and again when it handles the response.
     */
    OnRefreshListener refreshListener =new OnRefreshListener(){
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            pageindex =1;
            isRefresh =true;
            httprequest();
        }
    };

    @OnClick({R.id.circle_back, R.id.circle_et, R.id.circle_add})
    public void onViewClickeds(View view) {
        Intent intent ;
        switch (view.getId()){
            case R.id.circle_back:
                finish();
                break;
            case R.id.circle_et:
                // The search and create screens get the same CType, so they work on this circle
                // type only.
                intent = new Intent(mContext,SearchCircleActivity.class);
                intent.putExtra("CType", ArtActivity.type);
                startActivity(intent);
                break;
            case R.id.circle_add:
                // only users with a completed real-name check may create a museum
                if (APP.getInstance().realNameCheck(mContext,
                        "亲爱的用户\n为了您的艺术馆信息符合监管需求及相关法律法规要求，请您先去实名认证，认证完成后即可创建艺术馆") != 1) {
                    // Any result other than 1 ends the click here, without opening the create
                    // screen.
                    return;
                }
                intent = new Intent(mContext,CreateCircleActivity.class);
                intent.putExtra("CType", ArtActivity.type);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * The famous and recommended titles open the same screen with the same CType; they differ only
     * in the extra "famous" value.
     */
    @OnClick({R.id.my_art_tv, R.id.circle_famous_tv, R.id.circle_tuijian_tv})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.my_art_tv:
                startActivity(mContext, MyArtMusumActivity.class);
                break;
            case R.id.circle_tuijian_tv:
                intent = new Intent(mContext,JpActivity.class);
                intent.putExtra("CType",ArtActivity.type);
                startActivity(intent);
                break;
            case R.id.circle_famous_tv:
                intent = new Intent(mContext,JpActivity.class);
                intent.putExtra("CType",ArtActivity.type);
                intent.putExtra("famous","famous");
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends CType and the user code, fills both carousels from one response, and then starts the
     * vertical list request without waiting; the first request stops the refresh spinner and the
     * second stops the load-more spinner.
     */
    private void httprequest(){
        Map<String ,String> map = new HashMap<>();
        map.put("CType",type);
        map.put("UCode", APP.getUcode(mContext));
        new MPresenterImpl<ArtHomeBean>(new MView<ArtHomeBean>() {
            @Override
            public void onSart() {
                // Both carousels are emptied and redrawn before results arrive, so if the load
                // fails they show the empty layout rather than old items.
                famous.clear();
                recommend.clear();
                emptyWrapper1.notifyDataSetChanged();
                emptyWrapper2.notifyDataSetChanged();
            }
            @Override
            public void onCompleted() {
                // Only the refresh spinner is stopped here; getAllArtCircle stops the load-more
                // one.
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void showLoadFailMsg(String errorMsg) {

            }
            @Override
            public void refreshData(ArtHomeBean artHomeBean) {
                // Appends to lists that onSart has already cleared, so the carousels hold exactly
                // this response's items.
                famous.addAll(artHomeBean.getData().getFamous());
                recommend.addAll(artHomeBean.getData().getRecommend());
                emptyWrapper1.notifyDataSetChanged();
                emptyWrapper2.notifyDataSetChanged();
            }
        }).loadData(ArtHomeBean.class,"https://api.sample.example/api/getArtMuseum",map);



        getAllArtCircle();
    }

    /**
     * Posts the user code, CType, pageindex and a fixed page size of 10; the response code is
     * compared as the string "200", and anything else is ignored without a message.
     */
    private void getAllArtCircle(){
        OkHttpUtils.post()
                .url("https://api.sample.example/api/getUnRecommendCircles")
                .addParams("UCode",APP.getUcode(mContext))
                .addParams("PageIndex",pageindex+"")
                .addParams("PageSize","10")
                .addParams("CType",type)
                .build().execute(new StringCallback() {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // onAfter runs after either success or failure, so the load-more spinner is
                // stopped in both cases.
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more rolls the page back, so the next attempt asks for the same
                // page again: if page 3 fails, pageindex returns to 2 and the next load-more
                // requests 3. A failed refresh leaves it at 1.
                if (!isRefresh && pageindex > 1) {
                    pageindex--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BeanJPCircle beanJPCircle = new Gson().fromJson(response,BeanJPCircle.class);
                    if (beanJPCircle.getCode().equals("200")){
                        if (beanJPCircle.getData()!=null){
                            // On refresh the old rows are cleared only once a successful response
                            // with data arrives, so a failed or non-200 refresh keeps the previous
                            // list on screen.
                            if (isRefresh) {
                                more.clear();
                            }
                            more.addAll(beanJPCircle.getData());

                            emptyWrapper3.notifyDataSetChanged();
                        }
                    }
                }catch (Exception e){
                    // A JSON parse failure or a missing code field lands here, and the full stack
                    // trace is written to the error log.
                    e.printStackTrace();
                    StringWriter stringWriter = new StringWriter();
                    PrintWriter writer = new PrintWriter(stringWriter, true);
                    e.printStackTrace(writer);
                    Log.e("这是json错误信息",stringWriter.toString());
                }
            }
        });

    }

      /**
       * Binds a carousel card: a tap opens the circle details for this circle type, and a long
       * press opens the admin recommend menu for that circle.
       */
      public static class MyAdapter1 extends CommonAdapter<BeanJPCircle.DataBean>{

        public MyAdapter1( Context mContext , int layoutId, List<BeanJPCircle.DataBean> mDatas) {
            super(mContext,layoutId,mDatas);
        }
        @Override
        protected void convert(ViewHolder holder, BeanJPCircle.DataBean myBean, int position) {
            Glide.with(mContext).load(myBean.getICoin()).into((ImageView) holder.getView(R.id.img));
            holder.setText(R.id.name,myBean.getCName());
            holder.setText(R.id.introduce,myBean.getIntroduction());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CircleParticularsActivity.start(mContext,myBean.getCCode(), ArtActivity.type);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDiaglog(mContext,myBean.getCCode(),myBean.getIsRecommend());
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });
        }
    }

      /**
       * Callback for the list owner to redraw after an adapter changes an item in place.
       */
      public interface ONRefresh{
        void onRefresh();
      }
    /**
     * Binds a list row with an action button; isQunzi decides whether a successful join also marks
     * the item as existing, which changes its label to chat.
     */
    public static class  Myadapter2 extends CommonAdapter<BeanJPCircle.DataBean>{
        ONRefresh onRefresh;
        boolean isQunzi=false;
        public Myadapter2(Context mContext, int layoutId, List<BeanJPCircle.DataBean> mDatas,ONRefresh onRefresh) {
            super(mContext, layoutId, mDatas);
            this.onRefresh =onRefresh;
        }

        public Myadapter2(Context mContext, int layoutId, List<BeanJPCircle.DataBean> mDatas,boolean isQunzi,ONRefresh onRefresh) {
            super(mContext, layoutId, mDatas);
            this.onRefresh =onRefresh;
            this.isQunzi = isQunzi;
        }
        @Override
        protected void convert(ViewHolder holder, BeanJPCircle.DataBean recommendBean, int position) {
            Glide.with(mContext).load(recommendBean.getICoin()).into((ImageView) holder.getView(R.id.head));
            holder.setText(R.id.name,recommendBean.getCName());
            holder.setText(R.id.introduce,recommendBean.getIntroduction());

            // If Exists is "0", the label follows MStatus: "-1" shows the yellow join label, "0"
            // shows the pending label on the other background, and "1" shows chat; other MStatus
            // values set nothing. If Exists is anything other than "0", the row always shows chat.
            if (recommendBean.getExists().equals("0")){
                if ("-1".equals(recommendBean.getMStatus())){
                    holder.setText(R.id.circle_add,"加入");
                    holder.setBackgroundRes(R.id.circle_add,R.drawable.yell_shape);
                }else if ("0".equals(recommendBean.getMStatus())){
                    holder.setText(R.id.circle_add,"待通过");
                    holder.setBackgroundRes(R.id.circle_add,R.drawable.d_eight_shape);
                }else if ("1".equals(recommendBean.getMStatus())){
                    holder.setText(R.id.circle_add,"聊天");
                    holder.setBackgroundRes(R.id.circle_add,R.drawable.yell_shape);
                }

            }else {
                holder.setText(R.id.circle_add,"聊天");
                holder.setBackgroundRes(R.id.circle_add,R.drawable.yell_shape);
            }

            // The button acts in two cases: with Exists "0" and MStatus "-1" it calls joinCircle,
            // and with Exists other than "0" it opens a group chat keyed by the circle code and
            // titled with its name; other combinations do nothing on tap.
            holder.setOnClickListener(R.id.circle_add, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recommendBean.getExists().equals("0")){
                        if ("-1".equals(recommendBean.getMStatus())){
                            joinCircle(mContext,isQunzi,recommendBean,onRefresh);
                        }
                    }else {
                        RongIM.getInstance().startGroupChat(mContext,recommendBean.getCCode(),recommendBean.getCName());
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CircleParticularsActivity.start(mContext,recommendBean.getCCode(), ArtActivity.type);
                }
            });
        }
    }

    /**
     * Only a logged-in user whose IsAdmin is "1" sees the menu; otherwise the call does nothing.
     * The label shows cancel or set depending on whether isRecommend is "1", but the request sends
     * only the user and circle codes, with no target state.
     */
    public static void showDiaglog(Context context, String ccode,String isRecommend){
        BeanLogin.DataBean loginIfo = APP.getInstance().getLoginIfo();
        if (loginIfo !=null&&loginIfo.getIsAdmin().equals("1")){
            Dialog dialog = new Dialog(context, R.style.BottomDialogStyle1);
            dialog.setContentView(R.layout.guanliyuan);
            Window win = dialog.getWindow();
            // Zero decor padding, full width and bottom gravity make the dialog a full-width sheet
            // along the bottom edge.
            win.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            win.setAttributes(lp);

            TextView settuijain = (TextView)win.findViewById(R.id.settuijain);
            if ("1".equals(isRecommend)){
                settuijain.setText("取消推荐");
            }else {
                settuijain.setText("设为推荐");
            }
            TextView cansel = (TextView)win.findViewById(R.id.cancel);
            settuijain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OkHttpUtils.post()
                            .url("https://api.sample.example/api/setCircleRecommend")
                            .addParams("UCode", APP.getUcode(context))
                            .addParams("CCode", ccode)
                            .build().
                            execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showToast(context,"设置失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // The code is read, but only the server's msg text is
                                        // shown to the user, whether the call succeeded or not.
                                        int code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        ToastUtils.showToast(context,msg);


                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                    // The dialog closes as soon as the request is sent, without waiting for the
                    // result, and no list is reloaded here.
                    dialog.dismiss();
                }
            });
            cansel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }
    }
    /**
     * Same admin sheet as showDiaglog, but it toggles famous status through its own endpoint, with
     * the label chosen by whether isFamous is "1"; a network failure shows nothing.
     */
    public static void showDiaglog2(Context context, String ccode,String isFamous){
        BeanLogin.DataBean loginIfo = APP.getInstance().getLoginIfo();
        if (loginIfo !=null&&loginIfo.getIsAdmin().equals("1")){
            Dialog dialog = new Dialog(context, R.style.BottomDialogStyle1);
            dialog.setContentView(R.layout.guanliyuan);
            Window win = dialog.getWindow();
            win.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            win.setAttributes(lp);

            TextView settuijain = (TextView)win.findViewById(R.id.settuijain);
            if ("1".equals(isFamous)){
                settuijain.setText("取消名家");
            }else {
                settuijain.setText("设为名家");
            }
            TextView cansel = (TextView)win.findViewById(R.id.cancel);
            settuijain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OkHttpUtils.post()
                            .url("https://api.sample.example/api/setCircleFamous")
                            .addParams("UCode", APP.getUcode(context))
                            .addParams("CCode", ccode)
                            .build().
                            execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        int code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        ToastUtils.showToast(context,msg);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                    dialog.dismiss();
                }
            });
            cansel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Shows the app-wide loading dialog and posts the circle code and user code on a separate
     * OkHttp client. OkHttp callbacks run on a background thread, so UI changes are posted to
     * mContext's UI thread, which requires mContext to be an Activity. For example, a row with
     * Exists "0" and MStatus "-1" becomes pending after code 200; when isquanzi is true, Exists
     * becomes "1" and the row shows chat instead.
     */
    private static void joinCircle(Context mContext, boolean isquanzi,BeanJPCircle.DataBean recommendBean,ONRefresh onRefresh){
        APP.mApp.showDialog(mContext);
        OkHttpClient okHttpClient = new OkHttpClient();//创建okhttpClient对象。
        FormBody formBody = new FormBody.Builder()
                .add("CCode", recommendBean.getCCode())
                .add("UCodes", APP.getUcode(mContext))
                .build();
        Request request = new Request.Builder()
                .url("https://api.sample.example/api/joinCircle")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                APP.mApp.dismissDialog();
                ToastUtil.getInstance()._short(mContext,e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {//回调的方法执行在子线程。
                    // The response body can be read only once, so it is saved to a string before
                    // it is logged and parsed.
                    String s =response.body().string();
                    LogUtils.i(s);
                    BeanCircleJoin joimcircle=new Gson().fromJson(s,BeanCircleJoin.class);


                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (joimcircle.getCode()==200) {
                                ToastUtils.showToast(mContext,"加入成功");
                                // The item is updated in place, not refetched, so the label
                                // changes on the next bind, which onRefresh triggers.
                                recommendBean.setMStatus("0");
                                if(isquanzi){
                                    recommendBean.setExists("1");
                                }

                                onRefresh.onRefresh();

                            }else {
                                ToastUtils.showToast(mContext,"加入失败");
                            }
                        }
                    });


                } else {
                    // Closing the response on a non-success status releases its connection,
                    // because the body is never read on this path.
                    response.close();
                    ToastUtil.getInstance()._short(mContext,"加入失败");
                }
            }
        });

    }
}
