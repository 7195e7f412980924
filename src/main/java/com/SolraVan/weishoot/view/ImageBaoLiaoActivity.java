/*
 * Shows a scrolling feed of picture topics in the "4001" category, fetched ten at a time from a
 * remote API and paged by the creation date of the last item received. initView binds a
 * Tab1Adapter to the shared list field; initData appends each page to that list and moves the time
 * cursor forward, while pull-to-refresh and onRestart clear the list and start again from an empty
 * cursor. Clicks inside a row are routed by view id to an image preview, a share dialog, a follow
 * request, the author's page, a confirmed delete, or the topic detail screen. Network callbacks
 * report results through toasts or tips and update the adapter in place.
 */
package com.SolraVan.weishoot.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.BeanGuanzhu;
import com.SolraVan.weishoot.bean.BeanTopicZan;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageBaoLiaoActivity extends BaseActivity {


    private TitleLayout titleLayout;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    private Tab1Adapter adapter;

    /**
     * Loading dialog built in initView; initData and guanzhu show it, and their callbacks dismiss
     * it.
     */
    private DialogLoad dialogLoad;

    /**
     * Most recently parsed page; it is replaced on each successful response and is not merged.
     */
    private BeanTopicList topicList;

    /**
     * The same instance is handed to Tab1Adapter in initView, so clearing or appending here
     * followed by notifyDataSetChanged is how the adapter sees changes.
     */
    private List<BeanTopicList.DataBean> list=new ArrayList<>();;

    /**
     * Paging cursor sent as CreateDate: an empty string asks for the first page, and after each
     * non-empty page it holds the formatted creation date of that page's last item.
     */
    private String time="";

    /**
     * Read once from shared preferences in initView with "" as the default, which the follow
     * branch treats as logged out.
     */
    private String Ucode;



    /**
     * Base URL for the delete, like and follow endpoints; the list request in initData is built
     * from its own literal URL.
     */
    private String  path="https://api-dev.photoapp.example";
    private String pathzan="/api/zan";
    private String pathguanzhu="/api/attentionOption";
    /**
     * Created during activity construction, so it posts to the main thread's looper; dianzan uses
     * it to show its tip from there.
     */
    private Handler handler=new Handler();

    private ImageInfo imageInfo;
    private List<ImageInfo> imageInfoList;
    List<String> images;
    private List<BeanTopicList.DataBean.PhotolistBean> photolist;


    /**
     * initView must run before initData, because initData shows dialogLoad and sends Ucode, and
     * both are set in initView; time is still "" here, so the first page is requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_joke);

        setWindow();
        initView();
        initData(time,0);
    }

    ///刷新
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Clearing before the reload stops the first page from being appended after items that
            // are already shown.
            list.clear();
            adapter.notifyDataSetChanged();
            initData("",0);

            // Finishes the refresh animation straight away and does not wait for the asynchronous
            // request, which completes later in initData's callback.
            smartRefreshLayout.finishRefresh();
        }
    };
    ///加载
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {

            // Passes the cursor left by the previous page so the server returns the items that
            // come after it.
            initData(time,1);

            smartRefreshLayout.finishLoadMore();

        }
    };
    ///网络请求
    private void initData(String date,int type){

        // Every request shows the loading dialog; both onError and onResponse dismiss it,
        // including when parsing fails.
        dialogLoad.show();
        // Form fields: the current user code, the date cursor (empty for the first page), a fixed
        // page size of 10 and the topic category 4001.
        OkHttpUtils.post().url("http://api-dev.photoapp.example/api/getTopicList")
                .addParams("CurrentUCode",Ucode)
                .addParams("CreateDate",date)
                .addParams("PageSize","10")
                .addParams("TId","4001")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                dialogLoad.dismiss();
                ToastUtil.getInstance()._short(ImageBaoLiaoActivity.this,e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                dialogLoad.dismiss();
                try {

                    // A parse failure or a null page throws here or on a later line, lands in the
                    // catch below, and leaves the list and cursor unchanged.
                    topicList = GsonTools.getObj(response,BeanTopicList.class);
                    if (topicList.getData()!=null){
                        list.addAll(topicList.getData());
                    }



                    // The cursor moves only when the page holds items, so an empty page keeps the
                    // old cursor and a further load-more asks again from the same point.
                    if (topicList.getData().size()>0){
                        // Example: if the last item's CreateDate is "60", timet turns it into
                        // 60000 ms after the epoch, formatted in the device time zone, and that
                        // string becomes the CreateDate for the next request.
                        time=timet(topicList.getData().get(topicList.getData().size()-1).getCreateDate());
                    }

                    adapter.notifyDataSetChanged();


                } catch (Exception e) {
                    e.printStackTrace();
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw, true);
                    e.printStackTrace(pw);
                    Log.e("这是json错误信息", sw.toString());
                }



            }

        });

    }

    /**
     * Sends the topic code and the current user code; the row is removed from the adapter only
     * when the response code is "200", and any other code leaves the list unchanged without a
     * message.
     */
    private void delTopic(final int position,BeanTopicList.DataBean bean){

        OkHttpUtils.post().url(path+"/api/delTopic")
                .addParams("TCode",bean.getTCode())
                .addParams("UCode",Ucode)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.getInstance()._short(ImageBaoLiaoActivity.this,"删除失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BeanGuanzhu bean=new Gson().fromJson(response,BeanGuanzhu.class);
                    if (bean.getCode().equals("200")){
                        ToastUtil.getInstance()._short(ImageBaoLiaoActivity.this,"删除成功");
                        // position is the row index captured when the delete button was clicked,
                        // so the row is removed from that index in the adapter.
                        adapter.removeData(position);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw, true);
                    e.printStackTrace(pw);
                    Log.e("这是json错误信息", sw.toString());
                }

            }

        });
    }

    /**
     * Confirmation step before delTopic: only the positive button starts the request, and the
     * negative button just closes the dialog.
     */
    private void dialogDelTheme(final int position, final BeanTopicList.DataBean bean){

        AlertDialog.Builder builder=new AlertDialog.Builder(ImageBaoLiaoActivity.this);
        builder.setTitle("温馨提示");
        builder.setMessage("删除不可撤销");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                delTopic(position,bean);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //适配器监听
    private Tab1Adapter.OnitemClickListener listener=new Tab1Adapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanTopicList.DataBean info) {

            // Each image view id maps to a zero-based index into that row's photo list: imgK in
            // any tab layout calls setImg with K - 1, and the single image in tab1 uses 0.
            switch (view.getId()){
                case R.id.homefoot_share://分享

                    Dialog_Bottom_Home dialog_bottom_home=new Dialog_Bottom_Home(ImageBaoLiaoActivity.this,info);

                    dialog_bottom_home.show();


                    break;

                case R.id.item_tab1_img:
                    setImg(position,0);
                    break;
                case R.id.item_tab2_img1:
                    setImg(position,0);
                    break;

                case R.id.item_tab2_img2:
                    setImg(position,1);
                    break;
                case R.id.item_tab3_img1:
                    setImg(position,0);
                    break;
                case R.id.item_tab3_img2:
                    setImg(position,1);
                    break;
                case R.id.item_tab3_img3:
                    setImg(position,2);
                    break;
                case R.id.item_tab4_img1:
                    setImg(position,0);
                    break;
                case R.id.item_tab4_img2:
                    setImg(position,1);
                    break;
                case R.id.item_tab4_img3:
                    setImg(position,2);
                    break;
                case R.id.item_tab4_img4:
                    setImg(position,3);
                    break;
                case R.id.item_tab5_img1:
                    setImg(position,0);
                    break;
                case R.id.item_tab5_img2:
                    setImg(position,1);
                    break;
                case R.id.item_tab5_img3:
                    setImg(position,2);
                    break;
                case R.id.item_tab5_img4:
                    setImg(position,3);
                    break;
                case R.id.item_tab5_img5:
                    setImg(position,4);
                    break;
                case R.id.item_tab6_img1:
                    setImg(position,0);
                    break;
                case R.id.item_tab6_img2:
                    setImg(position,1);
                    break;
                case R.id.item_tab6_img3:
                    setImg(position,2);
                    break;
                case R.id.item_tab6_img4:
                    setImg(position,3);
                    break;
                case R.id.item_tab6_img5:
                    setImg(position,4);
                    break;
                case R.id.item_tab6_img6:
                    setImg(position,5);
                    break;
                case R.id.item_tab7_img1:
                    setImg(position,0);
                    break;
                case R.id.item_tab7_img2:
                    setImg(position,1);
                    break;
                case R.id.item_tab7_img3:
                    setImg(position,2);
                    break;
                case R.id.item_tab7_img4:
                    setImg(position,3);
                    break;
                case R.id.item_tab7_img5:
                    setImg(position,4);
                    break;
                case R.id.item_tab7_img6:
                    setImg(position,5);
                    break;
                case R.id.item_tab7_img7:
                    setImg(position,6);
                    break;
                case R.id.item_tab8_img1:
                    setImg(position,0);
                    break;
                case R.id.item_tab8_img2:
                    setImg(position,1);
                    break;
                case R.id.item_tab8_img3:
                    setImg(position,2);
                    break;
                case R.id.item_tab8_img4:
                    setImg(position,3);
                    break;
                case R.id.item_tab8_img5:
                    setImg(position,4);
                    break;
                case R.id.item_tab8_img6:
                    setImg(position,5);
                    break;
                case R.id.item_tab8_img7:
                    setImg(position,6);
                    break;
                case R.id.item_tab8_img8:
                    setImg(position,7);
                    break;
                case R.id.item_tab9_img1:
                    setImg(position,0);
                    break;
                case R.id.item_tab9_img2:
                    setImg(position,1);
                    break;
                case R.id.item_tab9_img3:
                    setImg(position,2);
                    break;
                case R.id.item_tab9_img4:
                    setImg(position,3);
                    break;
                case R.id.item_tab9_img5:
                    setImg(position,4);
                    break;
                case R.id.item_tab9_img6:
                    setImg(position,5);
                    break;
                case R.id.item_tab9_img7:
                    setImg(position,6);
                    break;
                case R.id.item_tab9_img8:
                    setImg(position,7);
                    break;
                case R.id.item_tab9_img9:
                    setImg(position,8);
                    break;
                case R.id.item_tab10_img1:
                    setImg(position,0);
                    break;
                case R.id.item_tab10_img2:
                    setImg(position,1);
                    break;
                case R.id.item_tab10_img3:
                    setImg(position,2);
                    break;
                case R.id.item_tab10_img4:
                    setImg(position,3);
                    break;
                case R.id.item_tab10_img5:
                    setImg(position,4);
                    break;
                case R.id.item_tab10_img6:
                    setImg(position,5);
                    break;
                case R.id.item_tab10_img7:
                    setImg(position,6);
                    break;
                case R.id.item_tab10_img8:
                    setImg(position,7);
                    break;
                case R.id.item_tab10_img9:
                    setImg(position,8);
                    break;
                case R.id.item_tab10_img10:
                    setImg(position,9);
                    break;
                case R.id.tapiclgz://关注
                    // Ucode defaults to "" when no user code is stored, so an empty value sends
                    // the user to the login screen in place of a follow request.
                    if (Ucode.equals("")||Ucode==null){
                        startActivity(new Intent(ImageBaoLiaoActivity.this, LoginActivity.class));
                    }else {
                        guanzhu(position,info);
                    }

                    break;
                case R.id.tapicl_tx://头像

                    // Opens the author's page with the author's code and nickname from the clicked
                    // row, plus the viewer's own code.
                    Intent intent1=new Intent(ImageBaoLiaoActivity.this,MasterHpageActivity.class);
                    intent1.putExtra("TUcode",list.get(position).getUCode());
                    intent1.putExtra("nikename",list.get(position).getNickName());
                    intent1.putExtra("Ucode",Ucode);
                    startActivity(intent1);

                    break;

                case R.id.theme_del://删除
                    // Deleting is gated on the app-wide login info and not on Ucode, so the two
                    // login checks in this listener can disagree.
                    if (APP.mApp.getLoginIfo()!=null){
                        dialogDelTheme(position,info);
                    }else {
                        startActivity(new Intent(ImageBaoLiaoActivity.this, LoginActivity.class));
                    }

                    break;
                default:
                    // Any click whose view id matches no case above, such as the row body, opens
                    // the topic detail screen for this item.
                    PicDetailActivity.toThis(mContext, info);
                    break;

            }

        }
    };



    /**
     * Creates the adapter over the shared list, attaches the refresh and load-more listeners,
     * reads Ucode and builds the loading dialog, all of which initData and the click handlers
     * depend on.
     */
    private void initView(){
        smartRefreshLayout=findViewById(R.id.joke_smart);
        recyclerView=findViewById(R.id.recycler_joke);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new Tab1Adapter(this,list,0);
        adapter.setFrom(2);
        adapter.setOnItemClicklistener(listener);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);

        titleLayout=findViewById(R.id.joke_title_layout);
        titleLayout.setRightTitle();
        // The loading dialog is created here, so any call that shows it must come after initView.
        dialogLoad=new DialogLoad(ImageBaoLiaoActivity.this,R.style.dialog);
        Ucode= (String) SharedPreferencesUtils.getParam(this,"Ucode","");


        titleLayout.setTitle("图爆料");
        // The right-hand title action opens the picture composer with the same category id, 4001,
        // that initData queries.
        titleLayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ImageBaoLiaoActivity.this,SendPictureActivity.class);
                intent.putExtra("TId","4001");
                startActivity(intent);
            }
        });



    }
    /**
     * Converts a seconds-since-epoch string into a date string with two spaces between date and
     * time. Example: "86400" becomes 86400 * 1000L = 86,400,000 ms, which is 1970-01-02 00:00:00
     * in UTC, rendered in the device time zone. Non-numeric input throws NumberFormatException,
     * and so does any value outside the int range because of Integer.parseInt. The 1000L literal
     * makes the product a long, so timestamps such as 1,700,000,000 do not overflow int when
     * converted to milliseconds.
     */
    public static String timet(String timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Long.valueOf(timestamp);
        int seconds = Integer.parseInt(timestamp);
        return sdf.format(new Date(seconds * 1000L));
    }
    /**
     * Draws the layout under the status bar: on Lollipop and later it also asks for dark
     * status-bar icons and makes the bar transparent, and otherwise it keeps the layout stable.
     * The action bar is hidden in both cases.
     */
    private void setWindow(){
        View decorView;
        decorView = getWindow().getDecorView();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor( Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getSupportActionBar().hide();
    }


    /**
     * 点赞
     */
    private void dianzan(int i, BeanTopicList.DataBean bean){


        // Sends the user code, the topic code as FCode, the first photo's PCode as TUCode and
        // GType "1"; a topic without photos throws at get(0) before any request is sent.
        OkHttpUtils.post().url(path+pathzan)
                .addParams("UCode", Ucode)
                .addParams("FCode", bean.getTCode())
                .addParams("TUCode", bean.getPhotolist().get(0).getPCode())
                .addParams("GType","1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {


                try {
                    final BeanTopicZan dianzan=new Gson().fromJson(response,BeanTopicZan.class);
                    if (dianzan.getCode().equals("200")){

                        // The tip is shown through the main-thread handler, and only when the
                        // server returns code "200"; network errors are ignored silently.
                        handler.post(new Runnable() {
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            @Override
                            public void run() {

                                MsgTools.tip(ImageBaoLiaoActivity.this, "点赞成功 +"+dianzan.getData().getCount(),"");
                            }
                        });

                    }

                }catch (Exception e){
                    e.printStackTrace();
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw, true);
                    e.printStackTrace(pw);
                    Log.e("这是json错误信息", sw.toString());
                }

            }
        });
    }
    /**
     * 关注
     */
    private void guanzhu(int i, BeanTopicList.DataBean bean){

        dialogLoad.show();

        // Follows the topic's author: FCode is the author's user code and PCode is the current
        // user's code, sent as a form post with an empty tokenkey.
        String FCode = bean.getUCode();
        OkHttpClient client=new OkHttpClient();
        FormBody formBody=new FormBody.Builder()
                .add("tokenkey","")
                .add("FCode",FCode)

                .add("PCode",Ucode)
                .build();

        Request request=new Request.Builder()
                .url(path+pathguanzhu)
                .post(formBody)
                .build();
        // enqueue runs these callbacks on OkHttp's background threads and not on the main thread,
        // which is why each dismissal first checks that the dialog exists and is showing.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (dialogLoad!=null&&dialogLoad.isShowing()){
                    dialogLoad.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (dialogLoad!=null&&dialogLoad.isShowing()){
                    dialogLoad.dismiss();
                }
                if (response.isSuccessful()){
                    if (dialogLoad!=null&&dialogLoad.isShowing()){
                        dialogLoad.dismiss();
                    }

                    // string() reads the whole body and closes it, so only the unsuccessful branch
                    // needs an explicit close.
                    String guanzhu = response.body().string();


                    BeanGuanzhu beanGuanzhu=new Gson().fromJson(guanzhu,BeanGuanzhu.class);

                } else {
                    response.close();
                }
            }
        });




    }


    /**
     * Coming back to this screen reloads from the first page, so topics posted or deleted
     * elsewhere show up; the list is cleared first so nothing is duplicated.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        list.clear();
        adapter.notifyDataSetChanged();
        initData("",0);
        smartRefreshLayout.finishRefresh();
    }

    /**
     * 打开图片预览
     */
    private void setImg(int position,int picIndex){

        // Builds fresh lists on every call from the clicked row's photos; a row with a null photo
        // list yields an empty preview list.
        photolist=new ArrayList<>();
        if (list.get(position).getPhotolist()!=null){
            photolist.addAll(list.get(position).getPhotolist());
        }

        Log.e("这是列表",photolist.toString());

        images=new ArrayList<>();
        for (int m=0;m<photolist.size();m++){
            images.add(photolist.get(m).getImgName());
        }

        imageInfoList = new ArrayList<>();

        for (String imageUrl : images) {
            imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(imageUrl);
            // The thumbnail URL is the original URL with "-1200" appended, so "a.jpg" gets the
            // thumbnail "a.jpg-1200".
            imageInfo.setThumbnailUrl(imageUrl.concat("-1200"));
            imageInfoList.add(imageInfo);
        }


        // picIndex picks the first image shown and comes from the view-id switch in the click
        // listener; the download-button flag is set twice, first to true and later to false.
        ImagePreview
                .getInstance()
                // 上下文
                .setContext(this)

                // 从第几张图片开始
                .setIndex(picIndex)

                // 图片的数据
                .setImageInfoList(imageInfoList)

                // 是否显示下载按钮
                .setShowDownButton(true)

                // 缩略图加载策略
                .setLoadStrategy(ImagePreview.LoadStrategy.Default)

                // 放大的倍数，本参数决定了放大倍数级别
                .setScaleLevel(1, 3, 8)

                // 原图动画时长
                .setZoomTransitionDuration(500)

                // 点击原图时，是否关闭预览
                .setEnableClickClose(false)

                // 是否开启拖拽关闭预览
                .setEnableDragClose(true)

                // 是否展示关闭按钮
                .setShowCloseButton(false)

                // 关闭按钮图标
                .setCloseIconResId(R.drawable.ic_action_close)

                // 是否展示下载按钮
                .setShowDownButton(false)

                // 下载按钮图标
                .setDownIconResId(R.drawable.icon_download_new)

                // 是否展示数字指示器
                .setShowIndicator(true)

                // 当前条目的数据
                .setData(list.get(position))



                // 开启预览
                .start();

    }
}
