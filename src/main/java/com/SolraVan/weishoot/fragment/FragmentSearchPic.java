/*
 * Drives a picture search screen: it takes a keyword from a sticky EventBus event, posts it with a
 * set of filter fields to a search endpoint, and shows the results in a two-column staggered grid
 * with an empty state and load-more paging. Three header buttons open popups: a sale-mode list
 * that sets isSell, a category list built from a second request in getTypeList, and a side picker
 * whose five option rows set date, uploader, file-size, dimension and sell-type filters. Each
 * choice in the sale and category popups resets page to 1, sets isRefresh and calls initData,
 * while the picker's choices take effect only when its confirm button is pressed. The fields page,
 * isRefresh and requestId together decide whether a response replaces the grid, extends it or is
 * ignored.
 */
package com.SolraVan.weishoot.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PicPopListAdapter;
import com.SolraVan.weishoot.adapter.PicTypeListAdapter;
import com.SolraVan.weishoot.adapter.SearchPicAdapter;
import com.SolraVan.weishoot.bean.BeanSearchPic;
import com.SolraVan.weishoot.bean.EventSearch;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;
import com.SolraVan.weishoot.bean.TagBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.NewSearchActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the three header buttons. The hosting activity must be a
 * NewSearchActivity, because showPicChoose and popListener cast getActivity() to that type to
 * reach searchPopView.
 */
public class FragmentSearchPic extends Fragment implements View.OnClickListener {
    private LinearLayout linearLayoutPicType;
    private LinearLayout linearLayoutPicSale;
    private LinearLayout linearLayoutPicChoose;
    private TextView textViewPicSale,textViewPicType,emptyText;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private SearchPicAdapter searchPicAdapter;
    /**
     * 1-based page number sent to the server. It is set to 1 for each new search or filter change,
     * incremented by load-more, and decremented again when that load-more request fails.
     */
    private int page=1;
    /**
     * True when the next response should replace the grid (new keyword, filter change, refresh),
     * false when it should be appended (load-more). It is read when the response arrives, and the
     * requestId check ensures that only the request still current is handled then.
     */
    private boolean isRefresh=true;
    /**
     * Counter raised by each initData call; each callback compares its captured id with it, so
     * only the newest request's response is applied.
     */
    private int requestId=0;
    /**
     * Category id sent as type. It is set from the tId of the chosen category and reset to 0 by a
     * new keyword.
     */
    private int picType=0;
    /**
     * The filter fields from here down use -1 as their unset value: the initialisers, the picker's
     * clear button and onEventMsg all put them back to -1, and initData sends them as they are.
     */
    private int searchDay=-1;
    private int userType=-1;
    private int isSell=-1;
    private int sellType=-1;
    private int minSize=-1;
    private int maxSize=-1;
    private int imgWidth=-1;
    private int imgHeight=-1;
    /**
     * Current grid data; a refresh replaces it with the response list and a load-more extends it.
     */
    private List<BeanSearchPic.DataBean>list=new ArrayList<>();
    /**
     * Category entries for the type popup, filled by getTypeList with an extra first entry whose
     * tId is -1.
     */
    private List<TagBean> typeBeanList=new ArrayList<>();
    /**
     * Keyword from the latest non-empty EventSearch; it stays empty until one arrives and is sent
     * unchanged by initData.
     */
    private String keyWord="";
    /**
     * Overlay view inside the fragment layout, shown while the sale or category popup is open and
     * hidden by popListener.
     */
    private View pop;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment;
     * onEventMsg posts the header label reset through it.
     */
    Handler handler=new Handler();
    /**
     * Adapter for the category list. getTypeList creates it only after a 200 code, so it is null
     * before that.
     */
    PicTypeListAdapter picTypeListAdapter;
    /**
     * Adapters for the picker's five rows (date, uploader, file size, dimensions, sell type),
     * recreated by initPopData. They hold the selection state that the picker's toggle logic reads
     * and writes.
     */
    PicPopListAdapter picPopListAdapter,picPopListAdapter1,picPopListAdapter2,picPopListAdapter3,picPopListAdapter4;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root layout params are not resolved
        // against container.
        View view=inflater.inflate(R.layout.fragment_search_pic,null);
        // All view lookups, picker adapter setup and the first category request happen before the
        // view is returned.
        initView(view);
        return view;
    }
    private void initView(View view){
        linearLayoutPicType=view.findViewById(R.id.lin_pic_type);
        linearLayoutPicSale=view.findViewById(R.id.lin_pic_all);
        linearLayoutPicChoose=view.findViewById(R.id.lin_pic_choose);
        // The fragment's own onClick handles these three clicks, keyed by view id.
        linearLayoutPicType.setOnClickListener(this);
        linearLayoutPicSale.setOnClickListener(this);
        linearLayoutPicChoose.setOnClickListener(this);
        textViewPicSale=view.findViewById(R.id.text_pic_sale);
        textViewPicType=view.findViewById(R.id.text_pic_type);
        smartRefreshLayout=view.findViewById(R.id.smart_fragment_pic);
        // Pull-to-refresh is switched off, so the refresh listener below only runs if refresh is
        // enabled again; new result sets otherwise come from onEventMsg and the filter popups.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh=true;
                page=1;
                // initData only enqueues the request, so finishRefresh runs right away and does
                // not wait for the data.
                initData();
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh=false;
                // page is advanced before the request. If this load-more fails, onError steps it
                // back, so the next load-more asks for the same page again.
                page++;
                initData();
                smartRefreshLayout.finishLoadMore();
            }
        });
        recyclerView=view.findViewById(R.id.recycler_fragment_pic);
        // Clears any view Animation set on the RecyclerView itself.
        recyclerView.setAnimation(null);
        emptyText=view.findViewById(R.id.text_pic_empty);
        pop=view.findViewById(R.id.search_pic_pop);
        // The picker adapters must exist before showPicChoose runs, because it sets listeners on
        // them without null checks.
        initPopData();
        // The category list is fetched once per view creation; until it returns, the type popup
        // has no adapter and no entries.
        getTypeList();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens in onCreate, before onCreateView, so an EventSearch that was posted
        // earlier as sticky is delivered while the views are still unassigned; onEventMsg allows
        // for that.
        super.onCreate(savedInstanceState);
        //注册
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the OkGo requests tagged with this fragment, which covers both the search and
        // the category list requests.
        OkGo.getInstance().cancelTag(this);
        //解除注册
        EventBus.getDefault().unregister(this);
    }
    /**
     * Because the subscription is sticky, the last EventSearch posted is handed to this fragment
     * when it registers, as well as any event posted afterwards.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventSearch eventBean) {
        // A null or empty message is ignored, and the previous keyword, filters and results stay
        // in place.
        if (eventBean.getMessage()==null||eventBean.getMessage().equals(""))
            return;
        // A new keyword starts a fresh search: first page, replace mode, and every filter back to
        // its default.
        keyWord=eventBean.getMessage();
        page=1;
        isRefresh=true;
        picType=0;
        searchDay = -1;
        userType = -1;
        isSell = -1;
        sellType = -1;
        minSize = -1;
        maxSize = -1;
        imgWidth = -1;
        imgHeight = -1;
        // Setting the labels directly would fail when this runs during registration in onCreate,
        // since initView has not yet assigned the text views; the post defers the update to a
        // later main-thread message.
        handler.post(new Runnable() {
            @Override
            public void run() {
                textViewPicSale.setText("全部图片");
                textViewPicType.setText("全部分类");
            }
        });
        // Rebuilding the picker adapters drops the highlight state held by the old instances,
        // matching the filter fields just reset.
        initPopData();
        initData();
    }
    /**
     * Sends the full current filter state with the keyword. The loading dialog shown here is
     * dismissed when the request finishes. The tag ties the request to this fragment for OkGo's tag-based
     * cancelling.
     */
    private void initData(){
        APP.mApp.showDialog(getActivity());
        // The pre-increment captures this request's id, and any later initData call makes it
        // stale. Example: a filter tap sends id 4 and a second tap sends id 5; if response 4
        // arrives last, 4 != 5 and it is dropped.
        final int id=++requestId;
        // Logs the full filter state at error level on every request.
        Log.e("SearchInfo","keyWord:"+keyWord+"type:"+picType+"searchDay:"+searchDay+"userType:"+userType+"isSell:"+isSell+"sellType:"+sellType+"minSize:"+minSize+"maxSize:"+maxSize+"imgWidth:"+imgWidth+"imgHeight"+imgHeight);
        // Every filter is sent on each request, including the -1 values. pageSize is fixed at 10,
        // and uCode comes from APP.getUcode.
        OkGo.<String>post("https://api.photo-search.example/api/getSearchPhoto")
                .tag(this)
                .params("uCode", APP.getUcode(getActivity()))
                .params("keyWord",keyWord)
                .params("type",picType)
                .params("searchDay",searchDay)
                .params("userType",userType)
                .params("isSell",isSell)
                .params("sellType",sellType)
                .params("minSize",minSize)
                .params("imgWidth",imgWidth)
                .params("imgHeight",imgHeight)
                .params("page",page)
                .params("maxSize",maxSize)
                .params("pageSize","10")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A stale response is discarded before it touches the list or the views.
                        if (id!=requestId)
                            return;
                        // Only an HTTP success whose parsed body has code 200 changes the screen;
                        // any other outcome leaves the current grid as it is.
                        if (response.isSuccessful()){
                           // A body that does not match BeanSearchPic makes Gson's fromJson throw.
                           BeanSearchPic beanSearchPic=new Gson().fromJson(response.body(),BeanSearchPic.class);
                           if (beanSearchPic.getCode()==200){
                               // An empty or missing data list shows the empty text only on a
                               // refresh; an empty load-more page leaves the grid showing what it
                               // already has.
                               if (beanSearchPic.getData()==null||beanSearchPic.getData().size()<=0){
                                  if (isRefresh){
                                      emptyText.setVisibility(View.VISIBLE);
                                      smartRefreshLayout.setVisibility(View.GONE);
                                  }
                               }else{
                                   // Any non-empty page hides the empty text again, which undoes
                                   // an earlier empty result.
                                   emptyText.setVisibility(View.GONE);
                                   smartRefreshLayout.setVisibility(View.VISIBLE);
                                   // Replace mode: the old list is cleared and then swapped for
                                   // the response list. A new adapter and a new two-column
                                   // vertical staggered layout manager are installed each time.
                                   if (isRefresh){
                                       list.clear();
                                       list=beanSearchPic.getData();
                                       searchPicAdapter=new SearchPicAdapter(list,getActivity());
                                       recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                                       recyclerView.setAdapter(searchPicAdapter);
                                   }else{
                                       // Append mode needs an adapter from an earlier refresh;
                                       // without one, the page is dropped without any message.
                                       if (searchPicAdapter!=null){
                                           // Appends to list and then notifies the adapter that
                                           // was created with that list.
                                           list.addAll(beanSearchPic.getData());
                                           searchPicAdapter.notifyDataSetChanged();

                                       }
                                   }
                               }
                           }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a failed load-more that is still the current request undoes its
                        // page++. A failed refresh or a stale request leaves page unchanged.
                        // Example: load-more moves page from 2 to 3, the request fails, page goes
                        // back to 2, and the next load-more asks for 3 again.
                        if (id==requestId&&!isRefresh)
                            page--;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The dialog shown in initData is dismissed here whether the request
                        // succeeded, failed or was discarded as stale.
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }
    @Override
    public void onClick(View v) {
        // Each popup receives its button's current label so it can mark the active option. The
        // sale popup and the type popup both drop down below linearLayoutPicType.
        switch (v.getId()){
            case R.id.lin_pic_type:
                showTypePop(linearLayoutPicType,textViewPicType.getText().toString());
                break;
            case R.id.lin_pic_all:
                showPop(linearLayoutPicType,textViewPicSale.getText().toString());
                break;
            case R.id.lin_pic_choose:
                showPicChoose();
                break;
            default:
                break;
        }
    }
    /**
     * Sale-mode popup with three fixed options that set isSell to -1, 0 or 1 and start a new
     * first-page search. The option whose text equals currentLabel is drawn in the accent colour.
     */
    private void showPop(View view,String currentLabel){
        View popView = View.inflate(getActivity(), R.layout.bank_sort_pop, null);
        final TextView textSort1 = popView.findViewById(R.id.bank_sort1);
        final TextView textSort2 = popView.findViewById(R.id.bank_sort2);
        final TextView textSort3 = popView.findViewById(R.id.bank_sort3);
        textSort1.setText("全部图片");
        textSort2.setText("图贝图片");
        textSort3.setText("收费图片");
        // Matching is by display text, so these labels must stay identical to the ones written
        // into textViewPicSale, including the defaults in onEventMsg and the picker's clear
        // button.
        if (currentLabel.equals(textSort1.getText().toString()))
            textSort1.setTextColor(Color.parseColor("#C9AA79"));
        else if (currentLabel.equals(textSort2.getText().toString()))
            textSort2.setTextColor(Color.parseColor("#C9AA79"));
        else if (currentLabel.equals(textSort3.getText().toString()))
            textSort3.setTextColor(Color.parseColor("#C9AA79"));
        final PopupWindow popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The fragment's overlay is shown together with the popup, and popListener hides it again
        // on any dismissal.
        pop.setVisibility(View.VISIBLE);
        popWindow.setOnDismissListener(new popListener());
        // 设置PopupWindow获取焦点
        popWindow.setFocusable(true);
        popView.setBackgroundDrawable(new ColorDrawable(0));
        // Outside touches combined with a non-null background let a tap outside close the popup,
        // which also triggers popListener.
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bank_sort1:
                        textViewPicSale.setText(textSort1.getText().toString());
                        // The first option clears isSell but leaves sellType as it was.
                        isSell=-1;
                        isRefresh=true;
                        page=1;
                        initData();
                        break;
                    case R.id.bank_sort2:
                        // With isSell at 0, the picker hides its sell-type row, so sellType is
                        // reset here too instead of staying set with no visible control.
                        isSell=0;
                        sellType=-1;
                        isRefresh=true;
                        page=1;
                        initData();
                        textViewPicSale.setText(textSort2.getText().toString());
                        break;
                    case R.id.bank_sort3:
                        isSell=1;
                        isRefresh=true;
                        page=1;
                        initData();
                        textViewPicSale.setText(textSort3.getText().toString());
                        break;
                    default:
                        break;
                }
                // Any option click closes the popup, which runs popListener and hides the overlay.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        };
        textSort1.setOnClickListener(onClickListener);
        textSort2.setOnClickListener(onClickListener);
        textSort3.setOnClickListener(onClickListener);
        popWindow.showAsDropDown(view);
    }
    /**
     * Loads the category list. A 200 response rebuilds typeBeanList and creates the type adapter;
     * any other code leaves both as they were.
     */
    private void getTypeList(){
        OkGo.<String>post("https://api.photo-search.example/api/getAllTopicType")
                .tag(this)
                .params("Type","1")
                .params("UCode", APP.getUcode(getContext()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A code of 200 is taken to mean getData() is present, since the loop
                        // reads its size directly.
                        GetTopicTypeBean bean= new Gson().fromJson(response.body(),GetTopicTypeBean.class);
                        if (bean.getCode()==200){
                            typeBeanList.clear();
                            for (int i=0;i< bean.getData().size();i++){
                                // Entries whose tId is "-2" are left out of the list.
                                if (!bean.getData().get(i).getTId().equals("-2")) {
                                    TagBean tagBean = new TagBean();
                                    tagBean.setName(bean.getData().get(i).getTCName());
                                    tagBean.settId(bean.getData().get(i).getTId());
                                    typeBeanList.add(tagBean);
                                }
                            }
                            // A synthetic first entry with tId -1 is inserted at index 0, so
                            // picking it sends type -1 once onItemClick parses the tId.
                            TagBean tagBean=new TagBean();
                            tagBean.setName("全部分类");
                            tagBean.settId("-1");
                            typeBeanList.add(0,tagBean);
                            // The adapter is built only after the list is complete, so showTypePop
                            // sees either no adapter or a fully filled one.
                            picTypeListAdapter=new PicTypeListAdapter(getActivity(),typeBeanList);
                        }
                    }
                });
    }
    /**
     * Category popup that reuses the sale popup layout, hiding its fixed options and showing a
     * RecyclerView of categories instead.
     */
    private void showTypePop(View view,String currentLabel){
        View popView = View.inflate(getActivity(), R.layout.bank_sort_pop, null);
        LinearLayout content_topic = popView.findViewById(R.id.content_topic);
        content_topic.setVisibility(View.GONE);
        RecyclerView recyclerView = popView.findViewById(R.id.pop_listView);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The same adapter instance is attached to each new popup, so its selectedPosition carries
        // over between showings.
        recyclerView.setAdapter(picTypeListAdapter);
        // Re-syncs the highlight with the header label by name; if the label matches entry 3,
        // selectedPosition becomes 3. While the list is still empty the loop body never runs, so
        // the possibly null adapter is not touched.
        for (int i=0;i<typeBeanList.size();i++){
            if (currentLabel.equals(typeBeanList.get(i).getName()))
                picTypeListAdapter.selectedPosition=i;
        }
        final PopupWindow popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The listener is replaced on each showing so that it closes the popup created in this
        // call.
        if (picTypeListAdapter!=null)
            picTypeListAdapter.setOnItemClick(new PicTypeListAdapter.OnItemClick() {
                @Override
                public void onItemClick(View view, int position, TagBean bean) {
                    // Notifying the old position and then the new one redraws both rows, so only
                    // the tapped row stays highlighted.
                    picTypeListAdapter.notifyItemChanged(picTypeListAdapter.selectedPosition);
                    picTypeListAdapter.selectedPosition = position;
                    picTypeListAdapter.notifyItemChanged(picTypeListAdapter.selectedPosition);
                    textViewPicType.setText(bean.getName());
                    // tId must be a numeric string; a non-numeric value throws
                    // NumberFormatException here.
                    picType = Integer.parseInt(bean.gettId());
                    if (popWindow.isShowing())
                        popWindow.dismiss();
                    // Choosing a category starts a new first-page search right away.
                    isRefresh=true;
                    page=1;
                    initData();
                }
            });
        pop.setVisibility(View.VISIBLE);
        popWindow.setOnDismissListener(new popListener());
        popWindow.setFocusable(true);
        popView.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAsDropDown(view);
    }
    /**
     * Side picker with five single-choice rows. Each tap only updates a filter field and that
     * row's highlight, and nothing is requested until the confirm button calls initData.
     */
    private void showPicChoose() {
        final LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        final LinearLayoutManager linearLayoutManager1=new LinearLayoutManager(getActivity());
        final LinearLayoutManager linearLayoutManager2=new LinearLayoutManager(getActivity());
        final LinearLayoutManager linearLayoutManager3=new LinearLayoutManager(getActivity());
        final LinearLayoutManager linearLayoutManager4=new LinearLayoutManager(getActivity());
        // Each row scrolls horizontally and gets its own layout manager, since a LayoutManager can
        // be attached to only one RecyclerView.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        final View popView = View.inflate(getActivity(), R.layout.pop_pic_choose, null);
        TextView sureText=popView.findViewById(R.id.text_pop_sure);
        TextView cleanText=popView.findViewById(R.id.text_pop_clean);
        RecyclerView recyclerViewPubDate = popView.findViewById(R.id.recycle_pub_date);
        RecyclerView recyclerViewPubPeople = popView.findViewById(R.id.recycle_pub_people);
        RecyclerView recyclerViewPicByte = popView.findViewById(R.id.recycle_pic_byte);
        RecyclerView recyclerViewPicSize = popView.findViewById(R.id.recycle_pic_size);
        RecyclerView recyclerViewGetPicFrom = popView.findViewById(R.id.recycle_pic_from);

        recyclerViewPubDate.setLayoutManager(linearLayoutManager);
        recyclerViewPubPeople.setLayoutManager(linearLayoutManager1);
        recyclerViewPicByte.setLayoutManager(linearLayoutManager2);
        recyclerViewPicSize.setLayoutManager(linearLayoutManager3);
        recyclerViewGetPicFrom.setLayoutManager(linearLayoutManager4);

        // The adapters come from initPopData and persist across showings, so earlier selections
        // are still highlighted when the picker reopens.
        recyclerViewPubDate.setAdapter(picPopListAdapter);
        recyclerViewPubPeople.setAdapter(picPopListAdapter1);
        recyclerViewPicByte.setAdapter(picPopListAdapter2);
        recyclerViewPicSize.setAdapter(picPopListAdapter3);
        recyclerViewGetPicFrom.setAdapter(picPopListAdapter4);
        LinearLayout linearLayoutPopChoose=popView.findViewById(R.id.lin_pop_sellType);
        // When isSell is 0, the sell-type row and its container are hidden; any other isSell value
        // shows them.
        if (isSell==0) {
            recyclerViewGetPicFrom.setVisibility(View.GONE);
            linearLayoutPopChoose.setVisibility(View.GONE);
        }else {
            recyclerViewGetPicFrom.setVisibility(View.VISIBLE);
            linearLayoutPopChoose.setVisibility(View.VISIBLE);
        }
        // Wrap-content width with match-parent height makes the picker a full-height panel whose
        // width follows its content.
        final PopupWindow popWindow = new PopupWindow(popView,ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The host must be a NewSearchActivity; its searchPopView is shown here and hidden by
        // popListener.
        NewSearchActivity newSearchActivity=(NewSearchActivity)getActivity();
        newSearchActivity.searchPopView.setVisibility(View.VISIBLE);
        // tapping the currently selected item again clears the selection
        picPopListAdapter.setOnItemClick(new PicPopListAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position, String date) {
                // flag counts taps on this row, and its parity picks one of two branches; both
                // branches apply the same rule, driven by isTop (the last tapped position) and
                // selectedPosition. Taps on position 2 trace as follows: the first tap sets isTop
                // and selectedPosition to 2 and searchDay to 180; the second finds it selected and
                // clears it to -1; the third finds selectedPosition -1 and selects it again.
                picPopListAdapter.flag++;
                if (picPopListAdapter.flag%2==0){
                    if (picPopListAdapter.isTop==position){
                        if (picPopListAdapter.selectedPosition==-1){
                            picPopListAdapter.notifyItemChanged(picPopListAdapter.selectedPosition);
                            picPopListAdapter.selectedPosition = position;
                            picPopListAdapter.notifyItemChanged(picPopListAdapter.selectedPosition);
                            // Position maps to searchDay: 0 gives 7, 1 gives 30, 2 gives 180, and
                            // any other position gives 360.
                            if (position==0)
                                searchDay=7;
                            else if (position==1)
                                searchDay=30;
                            else if (position==2)
                                searchDay=180;
                            else
                                searchDay=360;
                        }else {
                            // Deselect sets selectedPosition to -1 and searchDay back to its unset
                            // value -1. isTop keeps the position, so the next tap on it selects it
                            // again.
                            picPopListAdapter.notifyItemChanged(picPopListAdapter.selectedPosition);
                            picPopListAdapter.selectedPosition = -1;
                            picPopListAdapter.notifyItemChanged(picPopListAdapter.selectedPosition);
                            searchDay=-1;
                        }
                    }else {
                        // Tapping a different position moves isTop to it and selects it outright,
                        // whatever was selected before.
                        picPopListAdapter.isTop=position;
                        picPopListAdapter.notifyItemChanged(picPopListAdapter.selectedPosition);
                        picPopListAdapter.selectedPosition = position;
                        picPopListAdapter.notifyItemChanged(picPopListAdapter.selectedPosition);
                        if (position==0)
                            searchDay=7;
                        else if (position==1)
                            searchDay=30;
                        else if (position==2)
                            searchDay=180;
                        else
                            searchDay=360;
                    }
                }else{
                    if (picPopListAdapter.isTop==position){
                        if (picPopListAdapter.selectedPosition==-1){
                            picPopListAdapter.notifyItemChanged(picPopListAdapter.selectedPosition);
                            picPopListAdapter.selectedPosition = position;
                            picPopListAdapter.notifyItemChanged(picPopListAdapter.selectedPosition);
                            if (position==0)
                                searchDay=7;
                            else if (position==1)
                                searchDay=30;
                            else if (position==2)
                                searchDay=180;
                            else
                                searchDay=360;
                        }else {
                            picPopListAdapter.notifyItemChanged(picPopListAdapter.selectedPosition);
                            picPopListAdapter.selectedPosition = -1;
                            picPopListAdapter.notifyItemChanged(picPopListAdapter.selectedPosition);
                            searchDay=-1;
                        }
                    }else {
                        picPopListAdapter.isTop=position;
                        picPopListAdapter.notifyItemChanged(picPopListAdapter.selectedPosition);
                        picPopListAdapter.selectedPosition = position;
                        picPopListAdapter.notifyItemChanged(picPopListAdapter.selectedPosition);
                        if (position==0)
                            searchDay=7;
                        else if (position==1)
                            searchDay=30;
                        else if (position==2)
                            searchDay=180;
                        else
                            searchDay=360;
                    }
                }
            }
        });
        picPopListAdapter1.setOnItemClick(new PicPopListAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position, String s) {
                // Same toggle rule as the date row, writing userType: position 0 gives 0, position
                // 1 gives 1, and deselecting gives -1. Positions beyond 1 would leave userType
                // unchanged, but the uploader list built in initPopData has two entries.
                picPopListAdapter1.flag++;
                if (picPopListAdapter1.flag%2==0){
                    if (picPopListAdapter1.isTop==position){
                        if (picPopListAdapter1.selectedPosition==-1){
                            picPopListAdapter1.notifyItemChanged(picPopListAdapter1.selectedPosition);
                            picPopListAdapter1.selectedPosition = position;
                            picPopListAdapter1.notifyItemChanged(picPopListAdapter1.selectedPosition);
                            if (position==0)
                                userType=0;
                            else if (position==1)
                                userType=1;
                        }else {
                            picPopListAdapter1.notifyItemChanged(picPopListAdapter1.selectedPosition);
                            picPopListAdapter1.selectedPosition = -1;
                            picPopListAdapter1.notifyItemChanged(picPopListAdapter1.selectedPosition);
                            userType=-1;
                        }
                    }else {
                        picPopListAdapter1.isTop=position;
                        picPopListAdapter1.notifyItemChanged(picPopListAdapter1.selectedPosition);
                        picPopListAdapter1.selectedPosition = position;
                        picPopListAdapter1.notifyItemChanged(picPopListAdapter1.selectedPosition);
                        if (position==0)
                            userType=0;
                        else if (position==1)
                            userType=1;
                    }
                }else{
                    if (picPopListAdapter1.isTop==position){
                        if (picPopListAdapter1.selectedPosition==-1){
                            picPopListAdapter1.notifyItemChanged(picPopListAdapter1.selectedPosition);
                            picPopListAdapter1.selectedPosition = position;
                            picPopListAdapter1.notifyItemChanged(picPopListAdapter1.selectedPosition);
                            if (position==0)
                                userType=0;
                            else if (position==1)
                                userType=1;
                        }else {
                            picPopListAdapter1.notifyItemChanged(picPopListAdapter1.selectedPosition);
                            picPopListAdapter1.selectedPosition = -1;
                            picPopListAdapter1.notifyItemChanged(picPopListAdapter1.selectedPosition);
                            userType=-1;
                        }
                    }else {
                        picPopListAdapter1.isTop=position;
                        picPopListAdapter1.notifyItemChanged(picPopListAdapter1.selectedPosition);
                        picPopListAdapter1.selectedPosition = position;
                        picPopListAdapter1.notifyItemChanged(picPopListAdapter1.selectedPosition);
                        if (position==0)
                            userType=0;
                        else if (position==1)
                            userType=1;
                    }
                }
            }
        });

        picPopListAdapter2.setOnItemClick(new PicPopListAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position, String s) {
                // Same toggle rule, writing the pair minSize and maxSize: position 0 gives 0 and
                // 1, position 1 gives 1 and 3, position 2 gives 3 and 10, any other position gives
                // 10 and 0, and deselecting sets both to -1.
                picPopListAdapter2.flag++;
                if (picPopListAdapter2.flag%2==0){
                    if (picPopListAdapter2.isTop==position){
                        if (picPopListAdapter2.selectedPosition==-1){
                            picPopListAdapter2.notifyItemChanged(picPopListAdapter2.selectedPosition);
                            picPopListAdapter2.selectedPosition = position;
                            picPopListAdapter2.notifyItemChanged(picPopListAdapter2.selectedPosition);
                            if (position==0){
                                minSize=0;
                                maxSize=1;
                            }
                            else if (position==1){
                                minSize=1;
                                maxSize=3;
                            }
                            else if (position==2){
                                minSize=3;
                                maxSize=10;
                            }
                            else{
                                minSize=10;
                                maxSize=0;
                            }

                        }else {
                            picPopListAdapter2.notifyItemChanged(picPopListAdapter2.selectedPosition);
                            picPopListAdapter2.selectedPosition = -1;
                            picPopListAdapter2.notifyItemChanged(picPopListAdapter2.selectedPosition);
                            minSize=-1;
                            maxSize=-1;
                        }
                    }else {
                        picPopListAdapter2.isTop=position;
                        picPopListAdapter2.notifyItemChanged(picPopListAdapter2.selectedPosition);
                        picPopListAdapter2.selectedPosition = position;
                        picPopListAdapter2.notifyItemChanged(picPopListAdapter2.selectedPosition);
                        if (position==0){
                            minSize=0;
                            maxSize=1;
                        }
                        else if (position==1){
                            minSize=1;
                            maxSize=3;
                        }
                        else if (position==2){
                            minSize=3;
                            maxSize=10;
                        }
                        else{
                            minSize=10;
                            maxSize=0;
                        }
                    }
                }else{
                    if (picPopListAdapter2.isTop==position){
                        if (picPopListAdapter2.selectedPosition==-1){
                            picPopListAdapter2.notifyItemChanged(picPopListAdapter2.selectedPosition);
                            picPopListAdapter2.selectedPosition = position;
                            picPopListAdapter2.notifyItemChanged(picPopListAdapter2.selectedPosition);
                            if (position==0){
                                minSize=0;
                                maxSize=1;
                            }
                            else if (position==1){
                                minSize=1;
                                maxSize=3;
                            }
                            else if (position==2){
                                minSize=3;
                                maxSize=10;
                            }
                            else {
                                minSize=10;
                                maxSize=0;
                            }
                        }else {
                            picPopListAdapter2.notifyItemChanged(picPopListAdapter2.selectedPosition);
                            picPopListAdapter2.selectedPosition = -1;
                            picPopListAdapter2.notifyItemChanged(picPopListAdapter2.selectedPosition);
                            minSize=-1;
                            maxSize=-1;
                        }
                    }else {
                        picPopListAdapter2.isTop=position;
                        picPopListAdapter2.notifyItemChanged(picPopListAdapter2.selectedPosition);
                        picPopListAdapter2.selectedPosition = position;
                        picPopListAdapter2.notifyItemChanged(picPopListAdapter2.selectedPosition);
                        if (position==0){
                            minSize=0;
                            maxSize=1;
                        }
                        else if (position==1){
                            minSize=1;
                            maxSize=3;
                        }
                        else if (position==2){
                            minSize=3;
                            maxSize=10;
                        }
                        else {
                            minSize=10;
                            maxSize=0;
                        }
                    }
                }
            }
        });

        picPopListAdapter3.setOnItemClick(new PicPopListAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position, String s) {
                // Same toggle rule, writing equal width and height: 320, 480 and 720 for positions
                // 0 to 2, 1080 for any other position, and -1 for both on deselect.
                picPopListAdapter3.flag++;
                if (picPopListAdapter3.flag%2==0){
                    if (picPopListAdapter3.isTop==position){
                        if (picPopListAdapter3.selectedPosition==-1){
                            picPopListAdapter3.notifyItemChanged(picPopListAdapter3.selectedPosition);
                            picPopListAdapter3.selectedPosition = position;
                            picPopListAdapter3.notifyItemChanged(picPopListAdapter3.selectedPosition);
                            if (position==0){
                                imgWidth=320;
                                imgHeight=320;
                            }
                            else if (position==1){
                                imgWidth=480;
                                imgHeight=480;
                            }
                            else if (position==2){
                                imgWidth=720;
                                imgHeight=720;
                            }
                            else{
                                imgWidth=1080;
                                imgHeight=1080;
                            }

                        }else {
                            picPopListAdapter3.notifyItemChanged(picPopListAdapter3.selectedPosition);
                            picPopListAdapter3.selectedPosition = -1;
                            picPopListAdapter3.notifyItemChanged(picPopListAdapter3.selectedPosition);
                            imgWidth=-1;
                            imgHeight=-1;
                        }
                    }else {
                        picPopListAdapter3.isTop=position;
                        picPopListAdapter3.notifyItemChanged(picPopListAdapter3.selectedPosition);
                        picPopListAdapter3.selectedPosition = position;
                        picPopListAdapter3.notifyItemChanged(picPopListAdapter3.selectedPosition);
                        if (position==0){
                            imgWidth=320;
                            imgHeight=320;
                        }
                        else if (position==1){
                            imgWidth=480;
                            imgHeight=480;
                        }
                        else if (position==2){
                            imgWidth=720;
                            imgHeight=720;
                        }
                        else{
                            imgWidth=1080;
                            imgHeight=1080;
                        }
                    }
                }else{
                    if (picPopListAdapter3.isTop==position){
                        if (picPopListAdapter3.selectedPosition==-1){
                            picPopListAdapter3.notifyItemChanged(picPopListAdapter3.selectedPosition);
                            picPopListAdapter3.selectedPosition = position;
                            picPopListAdapter3.notifyItemChanged(picPopListAdapter3.selectedPosition);
                            if (position==0){
                                imgWidth=320;
                                imgHeight=320;
                            }
                            else if (position==1){
                                imgWidth=480;
                                imgHeight=480;
                            }
                            else if (position==2){
                                imgWidth=720;
                                imgHeight=720;
                            }
                            else{
                                imgWidth=1080;
                                imgHeight=1080;
                            }
                        }else {
                            picPopListAdapter3.notifyItemChanged(picPopListAdapter3.selectedPosition);
                            picPopListAdapter3.selectedPosition = -1;
                            picPopListAdapter3.notifyItemChanged(picPopListAdapter3.selectedPosition);
                            imgWidth=-1;
                            imgHeight=-1;
                        }
                    }else {
                        picPopListAdapter3.isTop=position;
                        picPopListAdapter3.notifyItemChanged(picPopListAdapter3.selectedPosition);
                        picPopListAdapter3.selectedPosition = position;
                        picPopListAdapter3.notifyItemChanged(picPopListAdapter3.selectedPosition);
                        if (position==0){
                            imgWidth=320;
                            imgHeight=320;
                        }
                        else if (position==1){
                            imgWidth=480;
                            imgHeight=480;
                        }
                        else if (position==2){
                            imgWidth=720;
                            imgHeight=720;
                        }
                        else{
                            imgWidth=1080;
                            imgHeight=1080;
                        }
                    }
                }
            }
        });

        picPopListAdapter4.setOnItemClick(new PicPopListAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position, String s) {
                // Same toggle rule for sellType: position 0 gives -1, the same as unset; position
                // 1 gives 0; position 2 gives 1; and deselecting also gives -1.
                picPopListAdapter4.flag++;
                if (picPopListAdapter4.flag%2==0){
                    if (picPopListAdapter4.isTop==position){
                        if (picPopListAdapter4.selectedPosition==-1){
                            picPopListAdapter4.notifyItemChanged(picPopListAdapter4.selectedPosition);
                            picPopListAdapter4.selectedPosition = position;
                            picPopListAdapter4.notifyItemChanged(picPopListAdapter4.selectedPosition);
                            if (position==0)
                                sellType=-1;
                            else if (position==1)
                                sellType=0;
                            else if (position==2)
                                sellType=1;
                        }else {
                            picPopListAdapter4.notifyItemChanged(picPopListAdapter4.selectedPosition);
                            picPopListAdapter4.selectedPosition = -1;
                            picPopListAdapter4.notifyItemChanged(picPopListAdapter4.selectedPosition);
                            sellType=-1;
                        }
                    }else {
                        picPopListAdapter4.isTop=position;
                        picPopListAdapter4.notifyItemChanged(picPopListAdapter4.selectedPosition);
                        picPopListAdapter4.selectedPosition = position;
                        picPopListAdapter4.notifyItemChanged(picPopListAdapter4.selectedPosition);
                        if (position==0)
                            sellType=-1;
                        else if (position==1)
                            sellType=0;
                        else if (position==2)
                            sellType=1;
                    }
                }else{
                    if (picPopListAdapter4.isTop==position){
                        if (picPopListAdapter4.selectedPosition==-1){
                            picPopListAdapter4.notifyItemChanged(picPopListAdapter4.selectedPosition);
                            picPopListAdapter4.selectedPosition = position;
                            picPopListAdapter4.notifyItemChanged(picPopListAdapter4.selectedPosition);
                            if (position==0)
                                sellType=-1;
                            else if (position==1)
                                sellType=0;
                            else if (position==2)
                                sellType=1;
                        }else {
                            picPopListAdapter4.notifyItemChanged(picPopListAdapter4.selectedPosition);
                            picPopListAdapter4.selectedPosition = -1;
                            picPopListAdapter4.notifyItemChanged(picPopListAdapter4.selectedPosition);
                            sellType=-1;
                        }
                    }else {
                        picPopListAdapter4.isTop=position;
                        picPopListAdapter4.notifyItemChanged(picPopListAdapter4.selectedPosition);
                        picPopListAdapter4.selectedPosition = position;
                        picPopListAdapter4.notifyItemChanged(picPopListAdapter4.selectedPosition);
                        if (position==0)
                            sellType=-1;
                        else if (position==1)
                            sellType=0;
                        else if (position==2)
                            sellType=1;
                    }
                }
            }
        });

       // Confirm applies everything chosen in the picker as a new first-page search and closes the
       // panel.
       sureText.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               isRefresh=true;
               page=1;
               initData();
               popWindow.dismiss();
           }
       });
       // Clear resets every picker filter, isSell and the sale label, and unhighlights all five
       // rows, but it neither searches nor closes the panel; the next confirm sends the cleared
       // state.
       cleanText.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               searchDay=-1;
               sellType=-1;
               isSell=-1;
               textViewPicSale.setText("全部图片");
               userType=-1;
               imgHeight=-1;
               imgWidth=-1;
               minSize=-1;
               maxSize=-1;
               // Only selectedPosition is reset, while isTop and flag keep their values, so the
               // next tap on the last tapped item reselects it through the selectedPosition == -1
               // case.
               picPopListAdapter.selectedPosition=-1;
               picPopListAdapter.notifyDataSetChanged();
               picPopListAdapter1.selectedPosition=-1;
               picPopListAdapter1.notifyDataSetChanged();
               picPopListAdapter2.selectedPosition=-1;
               picPopListAdapter2.notifyDataSetChanged();
               picPopListAdapter3.selectedPosition=-1;
               picPopListAdapter3.notifyDataSetChanged();
               picPopListAdapter4.selectedPosition=-1;
               picPopListAdapter4.notifyDataSetChanged();
           }
       });
       // Dismissal, whether by confirm or by an outside tap, runs popListener, which hides the
       // activity's searchPopView.
       popWindow.setOnDismissListener(new popListener());
       // 设置PopupWindow获取焦点
       popWindow.setFocusable(true);
       popView.setBackgroundDrawable(new ColorDrawable(0));
       popWindow.setOutsideTouchable(true);
       popWindow.setBackgroundDrawable(new BitmapDrawable());
       // The x offset is the screen width minus the content's measured width, which pushes the
       // panel toward the right. With a 1080 px screen and an 800 px measured width, the panel
       // drops down 280 px to the right of linearLayoutPicChoose's left edge.
       int off = getResources().getDisplayMetrics().widthPixels - popWindow.getContentView().getMeasuredWidth();
       popWindow.showAsDropDown(linearLayoutPicChoose,off,0);
    }
    /**
     * Sets the alpha of the whole activity window: 1.0 is fully opaque, and 0.5 draws the window
     * half transparent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;

        getActivity().getWindow().setAttributes(lp);
    }
    /**
     * Shared dismiss handler for all three popups. It hides the fragment's overlay and the host
     * activity's searchPopView, so the host must be a NewSearchActivity.
     */
    public class popListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            pop.setVisibility(View.GONE);
            NewSearchActivity newSearchActivity=(NewSearchActivity) getActivity();
            newSearchActivity.searchPopView.setVisibility(View.GONE);
        }
    }

    /**
     * Option labels for the picker rows. Their order fixes the position numbers that the picker
     * handlers map to filter values.
     */
    List<String> listPubDate=new ArrayList<>();
    List<String> listPubPeople=new ArrayList<>();
    List<String> listPicByte=new ArrayList<>();
    List<String> listPicSize=new ArrayList<>();
    List<String> listPicFrom=new ArrayList<>();
    NewSearchActivity newSearchActivity=(NewSearchActivity)(getActivity());
    /**
     * Builds fresh label lists and five new picker adapters. It runs from initView and on each new
     * keyword, discarding the selection state of the previous adapters, and must have run before
     * showPicChoose.
     */
    private void initPopData(){
        listPubDate=new ArrayList<>();
        listPubPeople=new ArrayList<>();
        listPicByte=new ArrayList<>();
        listPicSize=new ArrayList<>();
        listPicFrom=new ArrayList<>();
        // Four date options, matching positions 0 to 3 in the date handler.
        listPubDate.add("近七天");
        listPubDate.add("一个月内");
        listPubDate.add("半年内");
        listPubDate.add("一年以上");
        // Two uploader options, so only positions 0 and 1 reach the userType handler.
        listPubPeople.add("大众用户");
        listPubPeople.add("微摄大咖");
        // Four file-size options, matching the four minSize/maxSize pairs in the size handler.
        listPicByte.add("1Mb以下");
        listPicByte.add("1~3Mb");
        listPicByte.add("3~10Mb");
        listPicByte.add("10Mb以上");
        // Four dimension options, matching the four width/height values in the dimension handler.
        listPicSize.add("320*320");
        listPicSize.add("480*480");
        listPicSize.add("720*720");
        listPicSize.add("1080*1080");
        // Three sell-type options for positions 0 to 2; position 0 maps to sellType -1.
        listPicFrom.add("不限");
        listPicFrom.add("图贝");
        listPicFrom.add("现金");
        picPopListAdapter=new PicPopListAdapter(getActivity(),listPubDate);
        picPopListAdapter1=new PicPopListAdapter(getActivity(),listPubPeople);
        picPopListAdapter2=new PicPopListAdapter(getActivity(),listPicByte);
        picPopListAdapter3=new PicPopListAdapter(getActivity(),listPicSize);
        picPopListAdapter4=new PicPopListAdapter(getActivity(),listPicFrom);
    }
}
