/*
 * Lets the user choose up to three goods from a paged, searchable server list. Two RecyclerViews
 * share one adapter class: rv1 shows the chosen goods (list, wrapped in an EmptyWrapper), and rv2
 * shows the search results (list2). getGoodsList posts page and search parameters, then drops
 * results already chosen and fills list2. Its paging state lives in pageIndex and searchText.
 * Clicking a good's add/remove button moves it between the two lists and flips its isAdd flag, and
 * baocun returns the chosen list to the caller.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.GoodsBean;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

public class PublicGoodsActivity extends BaseActivity {

    @BindView(R.id.to_search)
    EditText toSearch;
    @BindView(R.id.toprel)
    RelativeLayout toprel;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.smart_fanslist)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * list holds the chosen goods, and may start with the preselection passed in; list2 holds
     * fetched results not yet chosen. A good sits in only one of them at a time.
     */
    private List<GoodsBean.DataBean> list = new ArrayList<>();
    private List<GoodsBean.DataBean> list2 = new ArrayList<>();
    /**
     * adapter backs rv1 through emptyWrapper; adapter2 backs rv2 directly.
     */
    MyAdapter adapter, adapter2;
    EmptyWrapper emptyWrapper;

    @Override
    protected View setBodyView() {
        View view = layoutInflater.inflate(R.layout.activity_public_goods, null);
        return view;
    }

    /**
     * Closes the screen without setting a result, so the caller gets no selection.
     */
    public void finish(View view) {
        finish();
    }

    /**
     * Returns the chosen goods under key "qwer" with result code SendPictureActivity.AT_RESULT3.
     * This is the same key init reads, so a selection can go back and forth.
     */
    public void baocun(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("qwer", (Serializable) list);
        intent.putExtras(bundle);
        setResult(SendPictureActivity.AT_RESULT3, intent);
        finish();
    }

    OnRefreshListener refreshListener = new OnRefreshListener() {//下拉刷新
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Pull-to-refresh restarts at page 1 with a null search, which also clears any saved
            // searchText because flag is 1.
            pageIndex = 1;
            getGoodsList(1, null);
        }
    };
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {//加载更多
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Load-more moves to the next page and reuses the last stored search term.
            pageIndex++;
            getGoodsList(0, searchText);
        }
    };
    int pageIndex = 1;
    private String searchText;

    /**
     * flag 1 means a fresh query: it stores the search term and clears list2 when a response
     * arrives. flag 0 means another page appended to the same query.
     */
    private void getGoodsList(final int flag, String serach) {//获取商品列表
        if (flag == 1) {
            searchText = serach;
        }
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url("http://api.photoapp.example/api/getTopicAllGoods")
                .addParams("page", "" + pageIndex)
                .addParams("pageSize", "20");
        // The search parameter is sent only when the text is non-empty, so an empty box asks for
        // the unfiltered list.
        if (!TextUtils.isEmpty(serach)) {
            builder.addParams("search", serach);
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed load-more rolls pageIndex back, so the next attempt asks for
                        // the same page again instead of skipping it.
                        if (flag == 0) {
                            pageIndex--;
                        }
                        ToastUtils.showToast(mContext, "网络错误");
                    }

                    @Override
                    public void onAfter(int id) {
                        // Runs after either success or error, so both refresh and load-more
                        // spinners always stop.
                        super.onAfter(id);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.i(response);
                            GoodsBean bean = new Gson().fromJson(response, GoodsBean.class);
                            if (bean.getData() != null) {
                                // Only a fresh query replaces the results; load-more pages are
                                // appended.
                                if (flag == 1) {
                                    list2.clear();
                                }
                                emptyWrapper.notifyDataSetChanged();

                                List<GoodsBean.DataBean> time = bean.getData();
                                if (time == null) {
                                    return;
                                }
                                // 去掉已添加过的商品
                                for (Iterator<GoodsBean.DataBean> iterator1 = time.iterator(); iterator1.hasNext(); ) {
                                    GoodsBean.DataBean bn = iterator1.next();
                                    for (GoodsBean.DataBean namesb : list) {
                                        if (bn.getGoodId() == namesb.getGoodId()) {
                                            iterator1.remove();
                                            break;
                                        }
                                    }
                                }
                                list2.addAll(time);
                                adapter2.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(mContext, bean.getMsg());
                            }
                        } catch (Exception e) {
                            // A response that fails to parse is only logged with its full stack
                            // trace; the lists stay as they were.
                            e.printStackTrace();
                            Writer writer = new StringWriter();
                            PrintWriter printWriter = new PrintWriter(writer, true);
                            e.printStackTrace(printWriter);
                            Log.e("这是json错误信息", writer.toString());
                        }
                    }
                });
    }


    @Override
    protected void init() {
        super.init();

        // Goods passed in under "qwer" become the starting selection, and the adapter built below
        // shows them.
        if (getIntent().getSerializableExtra("qwer") != null) {
            list = (List<GoodsBean.DataBean>) getIntent().getSerializableExtra("qwer");
        }

        titlelayout.setVisibility(View.GONE);

        rv1.setLayoutManager(new LinearLayoutManager(this));
        rv2.setLayoutManager(new LinearLayoutManager(this));

        smartRefreshLayout.setEnableLoadMore(true);
        // Starts the first load through the refresh path, so page 1 is fetched with no search.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        adapter = new MyAdapter(mContext, R.layout.item_goods, list);
        adapter2 = new MyAdapter(mContext, R.layout.item_goods, list2);

        // Shows emptylayout in rv1 while no goods are chosen.
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.emptylayout);

        toSearch.setOnKeyListener(new View.OnKeyListener() {
            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Runs the search only on Enter key-down. It hides the keyboard first, and sends a
                // logged-out user to the login screen instead of searching.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (APP.mApp.getLoginIfo() == null) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        LogUtils.i("00000");
                        pageIndex = 1;
                        getGoodsList(1, toSearch.getText().toString());
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets the
                // Enter press.
                return false;
            }
        });
        rv1.setAdapter(emptyWrapper);
        rv2.setAdapter(adapter2);
    }

    /**
     * Serves both lists; the button label and action depend only on each good's isAdd flag, not on
     * which list the good is in.
     */
    public class MyAdapter extends CommonAdapter<GoodsBean.DataBean> {
        List<GoodsBean.DataBean> datas;
        public MyAdapter(Context context, int layoutId, List<GoodsBean.DataBean> datas) {
            super(context, layoutId, datas);
            this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder holder, final GoodsBean.DataBean dataBean, int position) {
            //设置图片
            Glide.with(mContext).load(dataBean.getGoodCover()).into((ImageView) holder.getView(R.id.item_image_goods));
            holder.setText(R.id.goods_price, "¥" + dataBean.getDiscountPrice());
            holder.setText(R.id.goods_desc, dataBean.getTitle());
            holder.setText(R.id.goods_price_del, "¥" + dataBean.getPrice());
            TextView mAddprice = (TextView) holder.getView(R.id.goods_price_del);
            mAddprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            holder.setVisible(R.id.goods_add, true);
            // isAdd 0 shows the add label; any other value shows the remove label.
            holder.setText(R.id.goods_add, dataBean.getIsAdd() == 0 ? "添加" : "移除");
            holder.setOnClickListener(R.id.goods_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.e(dataBean.getIsAdd() + "   " + list.size());
                    // Caps the selection at three. With list already holding 3 items, adding a
                    // fourth is refused with a toast, while removing still works.
                    if (dataBean.getIsAdd() == 0 && list.size() > 2) {
                        ToastUtils.showToast(mContext, "只能添加3件");
                        return;
                    }
                    // Adding moves the good from results to selection and sets isAdd to 1;
                    // removing reverses both.
                    if (dataBean.getIsAdd() == 0) {
                        list2.remove(dataBean);
                        list.add(dataBean);
                        dataBean.setIsAdd(1);
                    } else {
                        list.remove(dataBean);
                        list2.add(dataBean);
                        dataBean.setIsAdd(0);
                    }
                    // Both views are refreshed because every toggle changes both lists.
                    adapter2.notifyDataSetChanged();
                    emptyWrapper.notifyDataSetChanged();
                }
            });
        }
    }
}
