/*
 * Shows a three-column grid of poster templates in one of two modes, chosen by whether the "title"
 * extra is empty. In search mode the user types a keyword and picks an order and a category from
 * drop-down lists, and can load more pages. In class mode the screen lists the templates of
 * classId, with pull-to-refresh and load-more. Every load goes through httpRequest(), which reads
 * the shared pageindex, isFresh, key, orderType and coverType. isFresh decides whether the results
 * replace or extend searchList, and which refresh indicator is closed. Tapping a type-3 item opens
 * MakeGoodNightActivity; any other type goes through FragmentPictorial1.getPictorialNumber.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.PicBoardBean;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.Base.httpProcessor.HttpCallBack;
import com.SolraVan.weishoot.Base.httpProcessor.HttpHelper;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PicTypeListAdapter;
import com.SolraVan.weishoot.adapter.PictorialAdapter;
import com.SolraVan.weishoot.bean.TagBean;
import com.SolraVan.weishoot.fragment.FragmentPictorial1;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTemplateActivity extends BaseActivity {
    @BindView(R.id.text_order_type)
    TextView textOrderType;
    @BindView(R.id.lin_pic_type)
    LinearLayout linPicType;
    @BindView(R.id.text_cover_type)
    TextView textCoverType;
    @BindView(R.id.lin_pic_all)
    LinearLayout linPicAll;
    @BindView(R.id.lin_pic_sort)
    LinearLayout linPicSort;
    @BindView(R.id.recycler_fragment_pic)
    RecyclerView recyclerFragmentPic;
    @BindView(R.id.smart_fragment_pic)
    SmartRefreshLayout smartFragmentPic;
    @BindView(R.id.search_pic_pop)
    View searchPop;
    /**
     * Wraps the grid adapter so R.layout.emptylayout shows while searchList is empty.
     */
    EmptyWrapper emptyWrapper;
    /**
     * Page numbers start at 1. Each new search, refresh or filter choice resets the value to 1,
     * and each load-more increments it.
     */
    private int pageindex = 1;
    /**
     * True for first-page loads, which clear searchList and end pull-to-refresh; false for
     * load-more, which appends and ends load-more.
     */
    private boolean isFresh;
    /**
     * Default to "0", the id of the first tag in list1 and list2, so the first request uses the
     * first entry of each drop-down.
     */
    private String orderType = "0", coverType = "0";
    @BindView(R.id.huabao_et)
    EditText huabaoEt;
    private List<TagBean> list1 = new ArrayList<>();
    private List<TagBean> list2 = new ArrayList<>();
    /**
     * The one list that picTypeListAdapter shows. onViewClicked refills it from list1 or list2
     * before each popup, so a single adapter serves both drop-downs.
     */
    private List<TagBean> list = new ArrayList<>();
    PicTypeListAdapter picTypeListAdapter;
    /**
     * The last submitted keyword. While it is empty, no "keyWord" parameter is sent.
     */
    private String key = "";
    @BindView(R.id.top_lin)
    LinearLayout topLin;
    /**
     * Shared with PictorialAdapter and changed in place, so notifyDataSetChanged on emptyWrapper
     * shows the new rows.
     */
    private List<PicBoardBean.DataBean> searchList = new ArrayList<>();

    @Override
    protected View setBodyView() {
        View view = layoutInflater.inflate(R.layout.search_template, null);
        return view;
    }

    /**
     * Starts this screen. A null or empty title opens search mode; otherwise classId selects the
     * templates to list.
     */
    public static void toThis(Context context, String classId, String title) {
        Intent intent = new Intent(context, SearchTemplateActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    private String tittle, classId;

    @Override
    protected void init() {
        tittle = getIntent().getStringExtra("title");
        classId = getIntent().getStringExtra("classId");

        // Search mode. The tag ids built here ("0" to "2" for order, "0" to "3" for category) are
        // what httpRequest sends as orderType and coverType.
        if (TextUtils.isEmpty(tittle)) {
            list1.add(new TagBean("全部画报", "0"));
            list1.add(new TagBean("最新画报", "1"));
            list1.add(new TagBean("制作最多", "2"));

            list2.add(new TagBean("全部类别", "0"));
            list2.add(new TagBean("普通画报", "1"));
            list2.add(new TagBean("我为祖国代言", "2"));
            list2.add(new TagBean("问候画报", "3"));
            list.addAll(list1);
            picTypeListAdapter = new PicTypeListAdapter(mContext, list);
            titlelayout.setVisibility(View.GONE);
            // On the key-down of Enter it hides the keyboard. Without a login it opens
            // LoginActivity; with one it restarts at page 1 using the typed keyword. Returning
            // true consumes the key in both cases.
            huabaoEt.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (APP.mApp.getLoginIfo() == null) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        isFresh = true;
                        pageindex = 1;
                        key = huabaoEt.getText().toString();
                        httpRequest();
                    }
                    return true;
                }
                return false;
            });
            // Search mode has no pull-to-refresh; a new first page comes only from Enter or a
            // drop-down choice.
            smartFragmentPic.setEnableRefresh(false);
        } else {
            // Class mode hides the keyword and filter bars, shows the title, and lets
            // pull-to-refresh reload page 1.
            topLin.setVisibility(View.GONE);
            linPicSort.setVisibility(View.GONE);
            titlelayout.setTitle(tittle);
            smartFragmentPic.setOnRefreshListener(rf -> {
                isFresh = true;
                pageindex = 1;
                httpRequest();
            });
        }


        // Load-more is on in both modes and asks for the next page to append. For example, after
        // pages 1 and 2 have loaded, the next pull requests page 3.
        smartFragmentPic.setOnLoadMoreListener(rf -> {
            isFresh = false;
            pageindex++;
            httpRequest();
        });
        PictorialAdapter picAdapter = new PictorialAdapter(mContext, searchList);
        emptyWrapper = new EmptyWrapper<>(picAdapter);
        emptyWrapper.setEmptyView(R.layout.emptylayout);
        recyclerFragmentPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerFragmentPic.addItemDecoration(new SpacesItemDecoration(APP.dpToPx(mContext, 5)));
        recyclerFragmentPic.setAdapter(emptyWrapper);
        // Type 3 opens the make screen with the whole item; any other type passes the item's id,
        // image URLs, make info, VIP flag, names and price to
        // FragmentPictorial1.getPictorialNumber.
        picAdapter.setOnItemClicklistener((view, position) -> {
            if (searchList.get(position).getType() == 3) {
                LogUtils.i(GsonTools.toJson(searchList.get(position)));
                MakeGoodNightActivity.toThis(mContext, searchList.get(position));
            } else {
                FragmentPictorial1.getPictorialNumber(mContext, searchList.get(position).getCPId(), searchList.get(position).getPicUrlpng(), searchList.get(position).getMakeInfo(), searchList.get(position).getIsVip(), searchList.get(position).getPicUrl(),searchList.get(position).getCoverName(), searchList.get(position).getPicName(),searchList.get(position).getPicPrice());
            }
        });
        // The first load runs with isFresh still false, so it appends page 1 to the empty list and
        // onComplete calls finishLoadMore.
        httpRequest();
    }


    /**
     * Search mode sends the keyword (if any), orderType, coverType and isFree "0" to the search
     * endpoint; class mode sends classId to the greeting endpoint. Both add "page" and a fixed
     * "pageSize" of "10". For example, pageindex 3 gives "page" = "3".
     */
    private void httpRequest() {

        Map map = new HashMap<>();
        String path = "";
        if (TextUtils.isEmpty(tittle)) {
            LogUtils.i(key + " " + orderType + " " + coverType);
            if (!TextUtils.isEmpty(key)) {
                map.put("keyWord", key);
            }
            map.put("orderType", orderType);
            map.put("coverType", coverType);
            map.put("isFree", "0");

            path = "/api/getSearchCoverTpl";
        } else {
            map.put("classId", classId);
            path = "/api/getCoverGreet";
        }
        map.put("page", "" + pageindex);
        map.put("pageSize", "10");

        // The request carries the user code from APP.getUcode. onStart shows a loading dialog, and
        // onComplete hides it and closes whichever indicator isFresh points to.
        HttpHelper.obtain().post("http://api-dev.example" + path, APP.getUcode(mContext), map, new HttpCallBack<PicBoardBean>() {
            @Override
            public void onStart() {
                APP.getInstance().showDialog(mContext);
            }

            @Override
            public void onComplete() {
                APP.getInstance().dismissDialog();
                if (isFresh) {
                    smartFragmentPic.finishRefresh();
                } else {
                    smartFragmentPic.finishLoadMore();
                }
            }


            // On a first-page load the old rows are cleared before the new ones are added; on a
            // load-more the page is appended to the rows already shown.
            @Override
            public void onSuccess(PicBoardBean bean) {
                if (isFresh) {
                    searchList.clear();
                }
                searchList.addAll(bean.getData());
                emptyWrapper.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void requestTask() {
        super.requestTask();
    }

    /**
     * Both rows fill the shared list before the popup opens, because picTypeListAdapter reads its
     * rows from list.
     */
    @OnClick({R.id.lin_pic_type, R.id.lin_pic_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_pic_type:
                list.clear();
                list.addAll(list1);
                showTypePop(textOrderType, this.list1);
                break;
            case R.id.lin_pic_all:
                list.clear();
                list.addAll(list2);
                showTypePop(textCoverType, this.list2);
                break;
        }
    }

    /**
     * Highlights the row whose name equals the current label text; if none matches,
     * selectedPosition keeps its previous value. Choosing a row sets the label, stores the tag id
     * in orderType or coverType, and reloads page 1 with the keyword currently typed, even one not
     * yet submitted with Enter.
     */
    private void showTypePop(TextView textView, List<TagBean> tagBeans) {
        View popView = View.inflate(mContext, R.layout.bank_sort_pop, null);
        LinearLayout ll = popView.findViewById(R.id.content_topic);
        ll.setVisibility(View.GONE);
        RecyclerView listview = popView.findViewById(R.id.pop_listView);
        listview.setVisibility(View.VISIBLE);
        listview.setLayoutManager(new LinearLayoutManager(mContext));
        listview.setAdapter(picTypeListAdapter);
        for (int i = 0; i < tagBeans.size(); i++) {
            if (textView.getText().toString().equals(tagBeans.get(i).getName())) {
                picTypeListAdapter.selectedPosition = i;
                break;
            }
        }
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (picTypeListAdapter != null) {
            // The click handler is set again on every popup so it uses this call's textView and
            // popupWindow.
            picTypeListAdapter.setOnItemClick((view, pos, bankTopBean) -> {
                // Redraws the old and the new selected positions so the highlight moves.
                picTypeListAdapter.notifyItemChanged(picTypeListAdapter.selectedPosition);
                picTypeListAdapter.selectedPosition = pos;
                picTypeListAdapter.notifyItemChanged(pos);
                textView.setText(bankTopBean.getName());
                // The label's id decides which filter changes; a TextView with any other id
                // updates only its text.
                if (textView.getId() == R.id.text_order_type) {
                    orderType = bankTopBean.gettId();
                } else if (textView.getId() == R.id.text_cover_type) {
                    coverType = bankTopBean.gettId();
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                pageindex = 1;
                isFresh = true;
                key = huabaoEt.getText().toString();
                httpRequest();
            });
        }
        // searchPop stays visible while the popup is open, and the dismiss listener hides it
        // again.
        searchPop.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(() -> searchPop.setVisibility(View.GONE));

        // 设置pop获取焦点
        popupWindow.setFocusable(true);
        // 设置pop出来的背景
        popView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击外部可消失,必须给pop设置一个背景才有效
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置从哪个控件下方显示出来
        popupWindow.showAsDropDown(linPicType);
    }

    /**
     * Closes the screen. Its public (View) signature is the form that an XML onClick handler
     * takes.
     */
    public void finishx(View v) {
        finish();
    }
}
