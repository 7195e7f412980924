/*
 * Shows two independently paged lists inside one SmartRefreshLayout: books fetched page by page
 * from getMyBookList, and shoots fetched from getPersonalData with a date cursor. init wires the
 * views, the adapters and the two request maps. requestTask, which pull-down refresh also runs,
 * resets both paging states and sends both requests. Each presenter's callbacks then update their
 * own list, visibility and flag, and both end the shared layout's refresh and load-more states
 * when they complete. Item clicks route to WebViewActivity, and book clicks first store the item's
 * content and PCId in the static bookContent and PCID fields.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenter;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.bean.BookContent;
import com.SolraVan.weishoot.bean.MyWeiShootbookList;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * Shows two lists on one screen: the user's books, paged by PageIndex through the LoadMore button,
 * and the user's shoots, paged by a CreateDate cursor through the pull-up gesture. Each list has
 * its own flag (isRefresh for books, isShootRefresh for shoots), which decides whether a response
 * replaces or extends its list.
 */
public class MyWeiShootBookActivity extends BaseActivity {
    public static final String BASE_URL = "https://shop.photobook.example/front/photoStore/bookKind.html?sourceType=";
    /**
     * An SCode is appended to this; book items of PClass 2 also append &PCId= and their PCId.
     */
    public static final String SHOOT_URL = "https://shop.photobook.example/front/photoStore/bookKind.html?sourceType=PhotoNumMade&SCode=";
    public static final String APPMADE = "https://shop.photobook.example/front/photoStore/bookKind.html?sourceType=APPMade";
    /**
     * Book items whose PType is "3" open this with &PCId= and the item's PCId appended.
     */
    public static final String PictureMade = "https://shop.photobook.example/front/photoStore/bookKind.html?sourceType=PictureMade";
    @BindView(R.id.recycler_my_weishoot)
    RecyclerView recyclerMyWeishoot;
    @BindView(R.id.recycler_all_article)
    RecyclerView recyclerAllArticle;
    @BindView(R.id.smart_jp1)
    SmartRefreshLayout smartJp1;
    @BindView(R.id.load_more)
    TextView LoadMore;
    /**
     * These wrap the book and shoot adapters so that an empty list shows a placeholder view, and
     * the code notifies these wrappers after each list change.
     */
    private EmptyWrapper emptyWrapper1;
    private EmptyWrapper emptyWrapper2;

    @BindView(R.id.textview_1)
    TextView textview1;
    @BindView(R.id.textview_2)
    TextView textview2;
    /**
     * Backs the book adapter directly: refreshData and the delete callback change this list and
     * then notify emptyWrapper1.
     */
    private List<MyWeiShootbookList.DataBean> myWeiShootbookLists = new ArrayList<>();
    /**
     * Backs the shoot adapter; only the first response after a refresh clears it.
     */
    private List<BeanShoot.DataBean> shootList = new ArrayList<>();
    /**
     * Request parameters reused across calls; PageIndex and CreateDate are overwritten in place
     * before each request.
     */
    private Map bookLisMap;
    private Map shootMap;
    /**
     * Page number of the last book request; requestTask resets it to 1 and LoadMore increments it.
     */
    private int PageIndex = 1;
    private static final String PageSize = "10";
    /**
     * Cursor for the shoot list: empty after a refresh, then the CreateDate of the last shoot
     * received.
     */
    private String createDate = "";
    /**
     * Used by the book presenter to decide whether a response replaces or extends the book list.
     */
    private boolean isRefresh = true;
    /**
     * Used by the shoot presenter. True from a refresh until its response is handled; the pull-up
     * gesture waits until then.
     */
    private boolean isShootRefresh = true;
    /**
     * Public static, so the values outlive this activity; the book row and print handlers set both
     * before opening WebViewActivity, and the 新建 action clears both to empty strings.
     */
    public static String bookContent;
    public static String PCID;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_my_book, null);
    }

    @Override
    protected void init() {
        titlelayout.setTitle("我的微摄书");
        titlelayout.setRightTitle();
        titlelayout.setRightTitleDesc("新建");
        // 新建 opens the APPMade page with bookContent and PCID cleared, so no values from a
        // previously clicked book remain in them.
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                bookContent = "";
                PCID = "";
                WebViewActivity.toThisActivity(MyWeiShootBookActivity.this,APPMADE);
            }
        });
        // Load-more on the layout drives only the shoot list; the book list pages through the
        // LoadMore button instead.
        smartJp1.setEnableLoadMore(true);
        smartJp1.setOnRefreshListener(refreshListener);
        smartJp1.setOnLoadMoreListener(LoadMoreListener);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
        recyclerMyWeishoot.addItemDecoration(dividerItemDecoration);
        recyclerMyWeishoot.setHasFixedSize(true);
        recyclerMyWeishoot.setNestedScrollingEnabled(false);
        recyclerMyWeishoot.setFocusable(false);

        recyclerAllArticle.setHasFixedSize(true);
        recyclerAllArticle.setNestedScrollingEnabled(false);
        recyclerAllArticle.setFocusable(false);
        recyclerMyWeishoot.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerAllArticle.setLayoutManager(new LinearLayoutManager(mContext));
        MyWeiShootBookAdapter adapter = new MyWeiShootBookAdapter(mContext, R.layout.item_my_wei_book, myWeiShootbookLists);
        emptyWrapper1 = new EmptyWrapper(adapter);
        // The book list's placeholder is inflated here so its text can be changed and it can be
        // given match-parent size with centred gravity; the shoot list uses the layout resource as
        // it is.
        View view = LayoutInflater.from(mContext).inflate(R.layout.emptylayout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                ,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
        TextView tv_title = view.findViewById(R.id.empty_tv);
        tv_title.setText("暂时没有印品");
        emptyWrapper1.setEmptyView(view);
        BeanShootAdapter shootAdapter = new BeanShootAdapter(mContext, R.layout.item_my_wei_book, shootList);
        emptyWrapper2 = new EmptyWrapper(shootAdapter);
        emptyWrapper2.setEmptyView(R.layout.emptylayout);
        recyclerMyWeishoot.setAdapter(emptyWrapper1);
        recyclerAllArticle.setAdapter(emptyWrapper2);
        // Both maps must exist before requestTask or shootLoad runs, because those methods write
        // into them.
        bookLisMap = new HashMap();
        bookLisMap.put("UCode", APP.getUcode(mContext));
        bookLisMap.put("PageIndex", PageIndex + "");
        bookLisMap.put("PageSize", PageSize);
        shootMap = new HashMap();
        shootMap.put("UCode", APP.getUcode(mContext));
        shootMap.put("CurrentUCode", APP.getUcode(mContext));
        shootMap.put("PageSize", PageSize);
        // This first CreateDate value is replaced by shootLoad before every shoot request.
        shootMap.put("CreateDate", APP.timet(createDate));
        shootMap.put("Type", "2");
    }

    /**
     * Reloads both lists from the start. isRefresh and isShootRefresh must be true before the
     * requests go out so both responses clear their lists. createDate must be reset before shootLoad, because
     * shootLoad reads it.
     */
    @Override
    protected void requestTask() {
        isRefresh = true;
        PageIndex = 1;
        bookLisMap.put("PageIndex", PageIndex + "");
        bookListPresenter.loadData(MyWeiShootbookList.class, "https://api-dev.photobook.example/api/getMyBookList", bookLisMap);
        isShootRefresh = true;
        createDate = "";
        shootLoad();
    }

    /**
     * Example: if the last page's final shoot has CreateDate D, this puts APP.timet(D) into
     * shootMap, so each call sends the cursor left by the previous page.
     */
    private void shootLoad() {
        shootMap.put("CreateDate", APP.timet(createDate));
        shootMPresenter.loadData(BeanShoot.class, "https://api-dev.photobook.example/api/getPersonalData", shootMap);
    }

    public void odderClick(View v) {
        WebViewActivity.toThisActivity(mContext, "https://shop.photobook.example/front/photoStore/myOrder.html?index=0");
    }

    public void coupons(View view) {
        WebViewActivity.toThisActivity(mContext, "https://shop.photobook.example/front/photoStore/noMyCoupon.html");
    }

    /**
     * Requests the next book page and appends it, because isRefresh false makes refreshData keep
     * the current items. Example: after a refresh PageIndex is 1, so the first tap sends 2 and the
     * second sends 3. isRefresh stays false until the next requestTask.
     */
    public void LoadMore(View view) {
        isRefresh = false;
        PageIndex++;
        bookLisMap.put("PageIndex", PageIndex + "");
        bookListPresenter.loadData(MyWeiShootbookList.class, "https://api-dev.photobook.example/api/getMyBookList", bookLisMap);
    }

    /**
     * Callbacks for book requests: onSart shows the app dialog and onCompleted dismisses it.
     * onCompleted also ends whichever refresh or load-more animation the shared layout is running.
     */
    private MPresenter<MyWeiShootbookList> bookListPresenter = new MPresenterImpl(new MView<MyWeiShootbookList>() {
        @Override
        public void onSart() {
            APP.mApp.showDialog(mContext);
        }

        @Override
        public void onCompleted() {
            smartJp1.finishLoadMore();
            smartJp1.finishRefresh();
            APP.mApp.dismissDialog();
        }

        @Override
        public void showLoadFailMsg(String showError) {
            // The book section is hidden only when a refresh finds no books. The same message
            // after LoadMore changes nothing here, and PageIndex keeps its incremented value, so
            // the next tap asks for the page after it.
            if (isRefresh && TextUtils.equals("没有更多数据", showError)) {
                LoadMore.setVisibility(View.GONE);
                recyclerMyWeishoot.setVisibility(View.GONE);
                textview1.setVisibility(View.GONE);
            }
        }

        @Override
        public void refreshData(MyWeiShootbookList bookList) {
            recyclerMyWeishoot.setVisibility(View.VISIBLE);
            textview1.setVisibility(View.VISIBLE);
            // isRefresh is not reset here, so after a refresh it stays true until LoadMore is
            // tapped.
            if (isRefresh) {
                myWeiShootbookLists.clear();
            }
            // The button is shown after every successful response, including a refresh, which
            // undoes the hiding done in showLoadFailMsg.
            LoadMore.setVisibility(View.VISIBLE);
            myWeiShootbookLists.addAll(bookList.getData());
            emptyWrapper1.notifyDataSetChanged();
        }
    });

    /**
     * Pull-down reloads both lists through requestTask, and both presenters finish the refresh
     * state when their requests complete.
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            requestTask();
        }
    };
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Waits while a shoot refresh is pending; otherwise the shoot response appends. The
            // cursor is left as the previous page set it.
            if (isShootRefresh) {
                // No request is sent, so the load-more animation is ended at once.
                refreshlayout.finishLoadMore();
                return;
            }
            shootLoad();
        }
    };

    /**
     * Callbacks for shoot requests; unlike the book presenter, this one shows no dialog, because
     * onSart is empty.
     */
    private MPresenter<BeanShoot> shootMPresenter = new MPresenterImpl(new MView<BeanShoot>() {

        @Override
        public void onCompleted() {
            smartJp1.finishLoadMore();
            smartJp1.finishRefresh();
        }

        @Override
        public void showLoadFailMsg(String showError) {
            // The shoot section is hidden only when the message arrives for a refresh.
            if (isShootRefresh && TextUtils.equals("没有更多数据", showError)) {
                recyclerAllArticle.setVisibility(View.GONE);
                textview2.setVisibility(View.GONE);
            }
            // Clearing the flag on any failure lets later pull-ups reach shootLoad; without it
            // onLoadMore would keep returning early.
            isShootRefresh = false;
        }

        @Override
        public void onSart() {

        }

        @Override
        public void refreshData(BeanShoot beanShoot) {
            recyclerAllArticle.setVisibility(View.VISIBLE);
            textview2.setVisibility(View.VISIBLE);

            // Only the first response after a refresh clears the list, and the flag then turns
            // false, so later pages append.
            if (isShootRefresh) {
                shootList.clear();
                isShootRefresh = false;
            }
            // The last item's date is the cursor for the next page
            createDate = beanShoot.getData().get(beanShoot.getData().size() - 1).getCreateDate();
            shootList.addAll(beanShoot.getData());
            emptyWrapper2.notifyDataSetChanged();
        }
    });

    /**
     * Binds each shoot as an item_my_wei_book row with its title, view count, first cover image
     * and two click targets.
     */
    class BeanShootAdapter extends CommonAdapter<BeanShoot.DataBean> {

        public BeanShootAdapter(Context context, int layoutId, List<BeanShoot.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final BeanShoot.DataBean dataBean, int position) {
            holder.setText(R.id.weishootbook_title, dataBean.getTitle());
            holder.setText(R.id.weishoot_page, "浏览量：" + dataBean.getClicks());
            ImageView imageView = holder.getView(R.id.book_image);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            try {
                // The cover holds comma-separated URLs, and only the first one is shown. Any
                // exception, such as a null cover, clears the image.
                GlideImageLoader.displayImage(mContext, (ImageView) holder.getView(R.id.book_image), dataBean.getCoverImgNew().split(",")[0]);
            } catch (Exception e) {
                Glide.with(mContext).clear(imageView);
            }
            // The row opens the shoot detail page, passing the item's SCode and the item itself to
            // WebViewActivity.
            holder.setOnClickListener(R.id.relative, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.toThisActivity(mContext, "https://photobook.example/shootNumberDetailsPublishWeb.html?SCode=" , dataBean.getSCode(),dataBean,1);
                }
            });
            // The print button opens the shoot-number page for this shoot's SCode.
            holder.getView(R.id.print).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.toThisActivity(mContext, SHOOT_URL + dataBean.getSCode());
                }
            });
        }
    }

    /**
     * Binds each book as a row with its first page picture, page count, title and type label, plus
     * click targets for opening, printing and deleting.
     */
    class MyWeiShootBookAdapter extends CommonAdapter<MyWeiShootbookList.DataBean> {
        /**
         * Holds the same list object that was passed in, which on this screen is
         * myWeiShootbookLists.
         */
        List<MyWeiShootbookList.DataBean> mDatas;

        public MyWeiShootBookAdapter(Context context, int layoutId, List<MyWeiShootbookList.DataBean> datas) {
            super(context, layoutId, datas);
            mDatas = datas;
        }

        @Override
        protected void convert(ViewHolder holder, final MyWeiShootbookList.DataBean dataBean, final int position) {
            // Any failure while loading the first PagePic URL is ignored, and the image view is
            // left as it was.
            try {
                LogUtils.i(dataBean.getPagePic().split(",")[0]);
                Glide.with(mContext).load(dataBean.getPagePic().split(",")[0]).into((ImageView) holder.getView(R.id.book_image));
            } catch (Exception e) {
            }
            try {
                // The page count is the number of BookContent entries parsed from the content
                // JSON. If parsing fails, the page text is cleared.
                holder.setText(R.id.weishoot_page, "页数：" + GsonTools.getListObj(dataBean.getContent(), BookContent.class).size());
            } catch (Exception e) {
                holder.setText(R.id.weishoot_page, "");
                e.printStackTrace();
            }
            holder.setText(R.id.weishootbook_title, dataBean.getTitle());
            // The type label comes from PType through MyWeiShootbookList.accodTypeGetName.
            holder.setText(R.id.weishoot_type, MyWeiShootbookList.accodTypeGetName(dataBean.getPType()));
            // On a row click, PClass 2 books fetch their shoot detail before opening the detail
            // page. Other books open PictureMade with the PCId when PType is "3", or APPMade
            // otherwise.
            holder.setOnClickListener(R.id.relative, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bookContent = dataBean.getContent();
                    PCID = dataBean.getPCId();
                    if (dataBean.getPClass() == 2) {
                        OkHttpUtils.post()
                                .url("https://api-dev.photobook.example/api/getShootDetail")
                                .addParams("SCode", dataBean.getSCode())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onBefore(Request request, int id) {
                                        APP.mApp.showDialog(mContext);
                                    }

                                    @Override
                                    public void onAfter(int id) {
                                        super.onAfter(id);
                                        APP.mApp.dismissDialog();
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtils.showToast(mContext, "稍后再试");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            JSONObject object = new JSONObject(response);
                                            // data is read before code is checked, so a response
                                            // without a data object throws and shows the 稍后再试
                                            // toast. A non-200 code that comes with data opens
                                            // nothing.
                                            JSONObject data = object.getJSONObject("data");
                                            if (object.getInt("code") == 200) {
                                                // Builds a shoot bean from the detail fields so the
                                                // detail page receives the same kind of object that
                                                // the shoot list passes; its SCode comes from the
                                                // book itself.
                                                BeanShoot.DataBean shootBean = new BeanShoot.DataBean();
                                                shootBean.setCType(data.getString("CType"));
                                                shootBean.setCName(data.getString("CName"));
                                                shootBean.setContent(data.getString("Content"));
                                                shootBean.setTitle(data.getString("Title"));
                                                shootBean.setSCode(dataBean.getSCode());
                                                shootBean.setCreateUCode(data.getString("CreateUCode"));
                                                WebViewActivity.toThisActivity(mContext, "https://photobook.example/shootNumberDetailsPublishWeb.html?SCode=" , dataBean.getSCode(),shootBean,1);
                                            }
                                        } catch (Exception e) {
                                            ToastUtils.showToast(mContext, "稍后再试");
                                        }
                                    }
                                });
                    } else {
                        if ("3".equals(dataBean.getPType())) {
                            WebViewActivity.toThisActivity(mContext, PictureMade + "&PCId=" + dataBean.getPCId());
                        } else {
                            WebViewActivity.toThisActivity(mContext, APPMADE);
                        }
                    }

                }
            });
            // Print mirrors the row click, except that PClass 2 books go straight to the
            // shoot-number page with both SCode and PCId, without the detail request.
            holder.getView(R.id.print).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bookContent = dataBean.getContent();
                    PCID = dataBean.getPCId();
                    if (dataBean.getPClass() == 2) {
                        WebViewActivity.toThisActivity(mContext, SHOOT_URL + dataBean.getSCode() + "&PCId=" + dataBean.getPCId());
                    } else {
                        if ("3".equals(dataBean.getPType())) {
                            WebViewActivity.toThisActivity(mContext, PictureMade + "&PCId=" + dataBean.getPCId());
                        } else {
                            WebViewActivity.toThisActivity(mContext, APPMADE);
                        }
                    }
                }
            });
            // Delete sends the user's UCode and the book's PCId.
            holder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OkHttpUtils.post()
                            .url("https://api-dev.photobook.example/api/delMyBook")
                            .addParams("UCode", APP.getUcode(mContext))
                            .addParams("PCId", dataBean.getPCId())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onBefore(Request request, int id) {
                                    APP.mApp.showDialog(mContext);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        if (object.getInt("code") == 200) {
                                            // On code 200 the item at the bound position is
                                            // removed from the backing list. The server's msg is
                                            // toasted whatever the code, while a parse failure
                                            // shows nothing.
                                            myWeiShootbookLists.remove(position);
                                            emptyWrapper1.notifyDataSetChanged();
                                        }
                                        ToastUtils.showToast(mContext, object.getString("msg"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showToast(mContext, "删除失败");
                                }

                                @Override
                                public void onAfter(int id) {
                                    // Dismisses the dialog shown in onBefore, whether the delete
                                    // succeeded or failed.
                                    super.onAfter(id);
                                    APP.mApp.dismissDialog();
                                }
                            });
                }
            });
        }
    }

}
