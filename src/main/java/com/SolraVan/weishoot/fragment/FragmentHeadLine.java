/*
 * Shows search results in a pull-to-refresh list and opens an image preview, an author page, a
 * detail page or one of two POST actions for the tapped item. initData posts the first search with
 * OkHttp and hands the parsed page to the main thread through handler. Load-more calls initData1,
 * which reuses the key and type saved by initData and sends createDate as a paging cursor. Every
 * non-empty page is appended to beanlist, and the item click listener indexes beanlist by adapter
 * position. initData has to run first, because it builds the adapter and stores the key and type
 * that load-more reads.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.BeanGuanzhu;
import com.SolraVan.weishoot.bean.BeanTopicZan;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.SharedPreferencesUtils;
import com.SolraVan.weishoot.view.DialogLoad;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.ParticularsActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FragmentHeadLine extends Fragment {
    private View v;
    /**
     * Image names of the last tapped post, rebuilt on each setImg call.
     */
    List<String> images;
    private RecyclerView rv;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Last page parsed by initData1; initData parses into a local variable instead.
     */
    private BeanTopicList topicList;
    private List<BeanTopicList.DataBean.PhotolistBean> photolist;
    private Tab1Adapter adapter;
    /**
     * createDate is the paging cursor: the CreateDate of the last item of a page, sent as
     * CreateDate by initData1. key and type are saved by initData for load-more.
     */
    private String createDate,key,type;
    private List<ImageInfo> imageInfoList;
    private ImageInfo imageInfo;
    /**
     * tcodeList and pcodeList are rebuilt on every non-empty page, so they hold only that page's
     * TCodes and first-photo PCodes, not the whole list.
     */
    private List<String> tcodeList;
    private List<String> pcodeList;
    /**
     * Viewer code read once in initView; null or empty is treated as logged out and sends taps on
     * the two action views to LoginActivity.
     */
    private String Ucode;
    /**
     * Base address; the two paths below are appended to it to form the request URLs in dianzan and
     * guanzhu.
     */
    private String path = "http://service.example";
    private String pathzan = "/api/zan";
    private String pathguanzhu = "/api/attentionOption";
    private DialogLoad dialogLoad;
    /**
     * Backing list shared with the adapter, which receives this same instance when it is created.
     * Every non-empty page is appended here whatever the flag, and click positions index into it.
     */
    private List<BeanTopicList.DataBean> beanlist=new ArrayList<>();
    /**
     * Created with the fragment on the main thread; OkHttp Callback methods run on a background
     * thread, so initData posts its adapter updates through this handler.
     */
    private Handler handler = new Handler();
    /**
     * Formatted date of the last item of the latest initData page, produced by timet.
     */
    private String time="";
    /**
     * Preview options passed to ImagePreview in setImg. The chain there calls setShowDownButton
     * twice, and showDownButton is passed in the later call.
     */
    boolean enableClickClose = false;
    boolean enableDragClose = true;
    boolean showIndicator = true;
    boolean showCloseButton = false;
    boolean showDownButton = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's own root layout_* attributes are not
        // applied to the returned view.
        v = inflater.inflate(R.layout.fragment_search_tab, null);
        initView(v);
        return v;
    }

    /**
     * Creates the loading dialog, wires the list and refresh listeners, and reads Ucode. It runs
     * inside onCreateView, so a login made later is not seen until the view is created again.
     */
    private void initView(View v) {
        /**
         * 初始化请求的dialog
         */
        dialogLoad=new DialogLoad(getActivity(),R.style.dialog);
        rv = (RecyclerView) v.findViewById(R.id.search_recycler);
        rv.setLayoutManager(new LinearLayoutManager(v.getContext()));
        smartRefreshLayout = (SmartRefreshLayout)v.findViewById(R.id.search_smart);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadmoreListener(loadmoreListener);
        // Defaults to an empty string when the key is absent, which the click handlers treat as
        // not logged in.
        Ucode = (String) SharedPreferencesUtils.getParam(getContext(), "Ucode", "");

    }

    /**
     * Pull-to-refresh only stops the refresh animation; it sends no request and leaves the list
     * unchanged.
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            smartRefreshLayout.finishRefresh();
        }
    };

    /**
     * Loading more searches with flag 1 for the key and type the last initData call used.
     */
    OnLoadmoreListener loadmoreListener = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            initData1(key,type,1);
        }
    };

    /**
     * Stores key and type, then requests one page of up to 10 results. flag is read only once the
     * adapter exists: 0 calls setData with true, 1 calls it with false. On the first response the
     * flag is ignored.
     */
    public void initData(String key,String type,int flag,String time1) {
        /**
         * 显示请求的dialog
         */
        dialogLoad.show();
        this.key=key;
        this.type=type;
        // A new client is built for each call, with a 60-second connect timeout.
        OkHttpClient  ok=new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).build();
        // CreateDate is sent empty, so this request never continues from the cursor. UCode comes
        // from the app's login info rather than from the Ucode field.
        FormBody body=new FormBody.Builder()
                .add("UCode",APP.mApp.getLoginIfo().getUCode())
                .add("Key",key)
                .add("CreateDate","")
                .add("PageSize","10")
                .add("Type",type)
                .build();
        Log.e("Ucode",(String) SharedPreferencesUtils.getParam(getContext(), "Ucode", ""));
        Request request=new Request.Builder()
                .url("http://service.example/api/getSearchInfo")
                .post(body)
                .build();
        Call call=ok.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the exception message is shown and the dialog is hidden;
                // the list is left as it was.
                ToastUtil.getInstance()._short(getActivity(),e.getMessage());
                dialogLoad.dismiss();
            }

            @Override
             public void onResponse(Call call, Response response) throws IOException {
                // Dismissing before the status check hides the dialog for both successful and
                // non-successful responses.
                dialogLoad.dismiss();
                Gson gson=new Gson();
                // A non-successful status only closes the response, and the list stays unchanged.
                if (!response.isSuccessful()){
                    response.close();
                } else {
                    // string() reads the whole body into memory and closes it.
                    String string=response.body().string();
                    final BeanTopicList topicList=gson.fromJson(string,BeanTopicList.class);
                    // The adapter and RecyclerView are touched only inside this Runnable, which
                    // runs on the thread that owns handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A page with null data changes nothing. Every item is expected to
                            // have at least one photo, because get(0) on an empty photolist throws
                            // IndexOutOfBoundsException.
                            if(topicList.getData()!=null) {

                                // First response: the adapter is built around beanlist, and the
                                // page is then added straight to beanlist instead of going through
                                // setData.
                                if (adapter==null) {
                                    adapter=new Tab1Adapter(getActivity(),beanlist);
                                    rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    adapter.setOnItemClicklistener(listener);
                                    rv.setAdapter(adapter);
                                    if (topicList.getData().size()>0){
                                        beanlist.addAll(topicList.getData());
                                        // The cursor is the last item's CreateDate. For a full
                                        // page of 10 items that is the item at index 9.
                                        createDate = topicList.getData().get(topicList.getData().size() -1).getCreateDate();
                                        tcodeList=new ArrayList<String>();
                                        pcodeList=new ArrayList<String>();
                                        for (int i=0;i<topicList.getData().size();i++){
                                            tcodeList.add(topicList.getData().get(i).getTCode());
                                            pcodeList.add(topicList.getData().get(i).getPhotolist().get(0).getPCode());
                                        }
                                    }

                                } else {
                                    // Later responses append to beanlist and also hand the same
                                    // page to the adapter through setData.
                                    if (topicList.getData().size()>0) {
                                       beanlist.addAll(topicList.getData());
                                        tcodeList=new ArrayList<String>();
                                        pcodeList=new ArrayList<String>();
                                        for (int i=0;i<topicList.getData().size();i++){
                                            tcodeList.add(topicList.getData().get(i).getTCode());
                                            pcodeList.add(topicList.getData().get(i).getPhotolist().get(0).getPCode());
                                        }
                                        // Only flags 0 and 1 update the adapter, cursor and time;
                                        // any other flag appends to beanlist alone.
                                        if(flag==0) {
                                            adapter.setData(topicList.getData(), true);
                                            adapter.notifyDataSetChanged();
                                            createDate = topicList.getData().get(topicList.getData().size() - 1).getCreateDate();
                                            // time is updated only on these later responses, never
                                            // on the first one.
                                            time=timet(createDate);
                                        } else if (flag==1){
                                            adapter.setData(topicList.getData(),false);
                                            adapter.notifyDataSetChanged();
                                            createDate = topicList.getData().get(topicList.getData().size() - 1).getCreateDate();
                                            time=timet(createDate);
                                        }
                                    }

                                }
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Reads time as decimal epoch seconds and formats it in the default time zone, with a double
     * space before the hour. For example, "0" in a UTC zone gives "1970年01月01日  00:00". Input that
     * is not a number throws NumberFormatException. parseInt also rejects values above 2147483647.
     */
    public static String timet(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        Long.valueOf(time);
        int seconds = Integer.parseInt(time);
        // Multiplying by 1000L makes the product a long. An int product would overflow:
        // 1,700,000,000 × 1000 is far beyond Integer.MAX_VALUE.
        return sdr.format(new Date(seconds*1000L));

    }
    /**
     * Fetches the next page from the createDate cursor left by the previous page. The adapter must
     * already exist, since it is used without a null check. Errors are logged and end the load-more.
     */
    private void initData1(String key,String type,int flag) {
        // Sends the same fields as initData, except that CreateDate is the stored cursor. In this
        // file only initData's response assigns that cursor.
        OkHttpUtils.post().url("http://service.example/api/getSearchInfo")
                .addParams("UCode",APP.mApp.getLoginIfo().getUCode()).addParams("Key",key)
                .addParams("CreateDate",createDate).addParams("PageSize","10").addParams("Type",type)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("错误信息：",String.valueOf(e.getMessage()));
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Stopping the load-more spinner first means it also stops when the page
                        // is null or empty.
                        smartRefreshLayout.finishLoadMore();
                        Gson gson=new Gson();
                        // Non-empty data is appended to beanlist. The cursor is not changed here.
                        topicList=gson.fromJson(response,BeanTopicList.class);
                        if(topicList.getData()!=null) {
                            if (topicList.getData().size()>0) {
                                beanlist.addAll(topicList.getData());
                                tcodeList=new ArrayList<String>();
                                pcodeList=new ArrayList<String>();
                                for (int i=0;i<topicList.getData().size();i++){
                                    tcodeList.add(topicList.getData().get(i).getTCode());
                                    pcodeList.add(topicList.getData().get(i).getPhotolist().get(0).getPCode());
                                }
                                // The load-more listener always passes 1, which calls setData with
                                // false; 2 calls it with true; other values append to beanlist
                                // without telling the adapter.
                                if (flag==1){
                                    adapter.setData(topicList.getData(),false);
                                    adapter.notifyDataSetChanged();
                                } else if (flag==2){
                                    adapter.setData(topicList.getData(),true);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        }
                    }
                });
    }
    /**
     * Maps the clicked child view to an action. Each item_tabN_imgK id opens the preview at photo
     * index K-1; for example, item_tab5_img3 calls setImg(position, 2).
     */
    private Tab1Adapter.OnitemClickListener listener = new Tab1Adapter.OnitemClickListener() {
        @Override
        public void onItemclick(View v, int position, BeanTopicList.DataBean dataBean) {
            // position is the adapter position and is used directly as an index into beanlist.
            int positionreal = position;

            switch (v.getId()){
                case R.id.item_tab1_img:setImg(positionreal,0);
                    break;
                case R.id.item_tab2_img1:setImg(positionreal,0);
                    break;
                case R.id.item_tab2_img2:setImg(positionreal,1);
                    break;
                case R.id.item_tab3_img1:setImg(positionreal,0);
                    break;
                case R.id.item_tab3_img2:setImg(positionreal,1);
                    break;
                case R.id.item_tab3_img3:setImg(positionreal,2);
                    break;
                case R.id.item_tab4_img1:setImg(positionreal,0);
                    break;
                case R.id.item_tab4_img2:setImg(positionreal,1);
                    break;
                case R.id.item_tab4_img3:setImg(positionreal,2);
                    break;
                case R.id.item_tab4_img4:setImg(positionreal,3);
                    break;
                case R.id.item_tab5_img1:setImg(positionreal,0);
                    break;
                case R.id.item_tab5_img2:setImg(positionreal,1);
                    break;
                case R.id.item_tab5_img3:setImg(positionreal,2);
                    break;
                case R.id.item_tab5_img4:setImg(positionreal,3);
                    break;
                case R.id.item_tab5_img5:setImg(positionreal,4);
                    break;
                case R.id.item_tab6_img1:setImg(positionreal,0);
                    break;
                case R.id.item_tab6_img2:setImg(positionreal,1);
                    break;
                case R.id.item_tab6_img3:setImg(positionreal,2);
                    break;
                case R.id.item_tab6_img4:setImg(positionreal,3);
                    break;
                case R.id.item_tab6_img5:setImg(positionreal,4);
                    break;
                case R.id.item_tab6_img6:setImg(positionreal,5);
                    break;
                case R.id.item_tab7_img1:setImg(positionreal,0);
                    break;
                case R.id.item_tab7_img2:setImg(positionreal,1);
                    break;
                case R.id.item_tab7_img3:setImg(positionreal,2);
                    break;
                case R.id.item_tab7_img4:setImg(positionreal,3);
                    break;
                case R.id.item_tab7_img5:setImg(positionreal,4);
                    break;
                case R.id.item_tab7_img6:setImg(positionreal,5);
                    break;
                case R.id.item_tab7_img7:setImg(positionreal,6);
                    break;
                case R.id.item_tab8_img1:setImg(positionreal,0);
                    break;
                case R.id.item_tab8_img2:setImg(positionreal,1);
                    break;
                case R.id.item_tab8_img3:setImg(positionreal,2);
                    break;
                case R.id.item_tab8_img4:setImg(positionreal,3);
                    break;
                case R.id.item_tab8_img5:setImg(positionreal,4);
                    break;
                case R.id.item_tab8_img6:setImg(positionreal,5);
                    break;
                case R.id.item_tab8_img7:setImg(positionreal,6);
                    break;
                case R.id.item_tab8_img8:setImg(positionreal,7);
                    break;
                case R.id.item_tab9_img1:setImg(positionreal,0);
                    break;
                case R.id.item_tab9_img2:setImg(positionreal,1);
                    break;
                case R.id.item_tab9_img3:setImg(positionreal,2);
                    break;
                case R.id.item_tab9_img4:setImg(positionreal,3);
                    break;
                case R.id.item_tab9_img5:setImg(positionreal,4);
                    break;
                case R.id.item_tab9_img6:setImg(positionreal,5);
                    break;
                case R.id.item_tab9_img7:setImg(positionreal,6);
                    break;
                case R.id.item_tab9_img8:setImg(positionreal,7);
                    break;
                case R.id.item_tab9_img9:setImg(positionreal,8);
                    break;
                // A null or empty Ucode opens LoginActivity; otherwise dianzan posts for this
                // item.
                case R.id.topicdz:
                    if(Ucode==null||Ucode.equals("")){
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    } else {
                        dianzan(positionreal);
                    }

                    break;
                // Uses the same login check as above before calling guanzhu.
                case R.id.tapiclgz:
                    if(Ucode==null||Ucode.equals("")){
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    } else {
                        guanzhu(positionreal);
                    }

                    break;
                // Opens the author page with the item's UCode and nickname, plus the viewer's own
                // Ucode.
                case R.id.tapicl_tx:
                    Intent intentpas=new Intent(getActivity(),MasterHpageActivity.class);
                    intentpas.putExtra("TUcode",beanlist.get(positionreal).getUCode());
                    intentpas.putExtra("nikename",beanlist.get(positionreal).getNickName());
                    intentpas.putExtra("Ucode",Ucode);
                    startActivity(intentpas);
                    break;
                // Any other view id opens the detail page with the whole item. The Serializable
                // cast throws ClassCastException if DataBean does not implement Serializable.
                default:
                    Intent intent = new Intent(getActivity(),ParticularsActivity.class);
                    intent.putExtra("topiclist", (Serializable) beanlist.get(positionreal));
                    startActivity(intent);
                    break;

            }
        }
    };
    /**
     * Sends a like for the item at position, with its TCode as FCode and its first photo's PCode
     * as TUCode. position indexes beanlist. Failures are ignored.
     */
    private void dianzan(int position) {
        // Builds a new client per call and sends GType fixed at "1". The response is parsed only
        // on success, and the list is not updated either way.
        String tcode = beanlist.get(position).getTCode();
        String pcode=beanlist.get(position).getPhotolist().get(0).getPCode();
        OkHttpClient ok=new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("UCode",Ucode)
                .add("FCode",tcode)
                .add("TUCode",pcode)
                .add("GType","1")
                .build();
        Request request = new Request.Builder()
                .url(path+pathzan)
                .post(body)
                .build();
        Call call =ok.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String string=response.body().string();
                    Gson gson=new Gson();
                    BeanTopicZan zan=gson.fromJson(string,BeanTopicZan.class);
                }
            }


        });
    }


    /**
     * Posts the tapped item's author code as FCode and the viewer's Ucode as PCode, with tokenkey
     * sent empty. On success the body is logged and parsed. Failures are ignored, and the list is
     * never updated.
     */
    private void guanzhu(final int position) {
        final String uCode=beanlist.get(position).getUCode();
        OkHttpClient ok=new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("tokenkey","")
                .add("FCode",uCode)
                .add("PCode",Ucode)
                .build();
        Request request = new Request.Builder()
                .url(path+pathguanzhu)
                .post(body)
                .build();
        Call call =ok.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String string = response.body().string();
                    Log.e("这是string", string);
                    Gson gson = new Gson();
                    BeanGuanzhu guanzhu = gson.fromJson(string, BeanGuanzhu.class);
                }
            }

        });
    }
    /**
     * Builds one ImageInfo per photo of the post at position and starts the preview at picIndex.
     * picIndex should be below the post's photo count.
     */
    private void setImg(int position,int picIndex) {
        photolist = new ArrayList<>();
        // Copies the post's photos, so later changes to photolist do not touch the bean.
        photolist.addAll(beanlist.get(position).getPhotolist());
        images = new ArrayList<>();
        for (int i = 0; i < photolist.size(); i++) {
            images.add(photolist.get(i).getImgName());
        }
        imageInfoList = new ArrayList<>();
        for (String image : images) {
            imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(image);
            // The thumbnail URL is the image name with "-1200" appended; for example, "a.jpg"
            // becomes "a.jpg-1200", while the original stays "a.jpg".
            imageInfo.setThumbnailUrl(image.concat("-1200"));
            imageInfoList.add(imageInfo);
        }
        LogUtils.i(picIndex + "   ---  " + imageInfoList.size());
        // ImagePreview is reached through getInstance, so each setter configures that shared
        // instance before start opens the preview. setData also passes along the whole post.
        ImagePreview
                .getInstance()
                // 上下文
                .setContext(getActivity())
                // 设置从第几张开始看（索引从0开始）
                .setIndex(picIndex)
                // 传入生成的imageInfo List
                .setImageInfoList(imageInfoList)
                // 开启下载图片功能
                .setShowDownButton(true)
                // 设置图片加载策略
                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                // 设置保存的文件夹名字
                .setFolderName("BigImageViewDownload")
                // 设置放大查看，缩放到底时候的放大倍数
                .setScaleLevel(1, 3, 8)
                // 设置缩放动画时长
                .setZoomTransitionDuration(500)
                // 设置是否点击关闭
                .setEnableClickClose(enableClickClose)
                // 设置是否允许拖拽关闭
                .setEnableDragClose(enableDragClose)
                // 设置是否显示关闭按钮
                .setShowCloseButton(showCloseButton)
                // 设置关闭按钮图片资源
                .setCloseIconResId(R.drawable.ic_action_close)
                // 设置是否显示下载按钮
                .setShowDownButton(showDownButton)
                // 设置下载按钮图片资源
                .setDownIconResId(R.drawable.icon_download_new)
                // 设置是否显示顶部的指示器（1/9）
                .setShowIndicator(showIndicator)
                .setData(beanlist.get(position))
                // 开启预览
                .start();
    }

}
