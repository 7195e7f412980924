/*
 * Shows one of three kinds of the user's collected items in a pull-to-refresh list and lets the
 * user remove selected ones. The type value, "1", "2" or "3", picks the layout manager, the item
 * layout and the backing list, and every later method branches on that same value. getCollectList
 * posts the type and a page number to the server. On a refresh it replaces collectList or
 * shootList, on load-more it appends, and then it clears any selection. setMode toggles a
 * selection mode that reveals check boxes and the cancel button; onViewClicked joins the checked
 * items' codes, and cancleShoucang removes them and reloads page one.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.bean.MyCollect;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GridSpacingItemDecoration;
import com.SolraVan.weishoot.view.MyColectActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class Mycollectfragment extends BaseFragment {
    /**
     * Set in init and read by every branch here and in the adapter; getCollectList also sends it
     * as the Type parameter.
     */
    String type;
    @BindView(R.id.cancle)
    Button cancle;
    /**
     * Page index used by getCollectList, starting at 1. It is reset to 1 on refresh, incremented
     * before a load-more, and decremented again if that load-more fails.
     */
    private int page = 1;
    @BindView(R.id.common_recycle)
    RecyclerView rv;
    @BindView(R.id.common_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Wraps whichever adapter init built so that an empty list shows emptylayout. Every redraw in
     * this class goes through its notifyDataSetChanged.
     */
    EmptyWrapper emptyWrapper;
    /**
     * Host activity, cast in onAttach, so the fragment must be attached to a MyColectActivity or
     * the cast throws ClassCastException.
     */
    MyColectActivity myColectActivity;

    /**
     * collectList backs types 1 and 2 and shootList backs type 3. The adapter holds these same
     * list objects, so they are cleared and refilled in place rather than replaced.
     */
    List<MyCollect.DataBean> collectList = new ArrayList<>();
    List<BeanShoot.DataBean> shootList = new ArrayList<>();

    /**
     * Stores the type under the "type" key, the same key init reads from the Bundle it is given.
     */
    public static Mycollectfragment newInstance(String type) {
        Mycollectfragment fragment = new Mycollectfragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * True while selection mode is off, with check boxes and the cancel button hidden; convert
     * reads it to decide whether check boxes are visible.
     */
    boolean isGone = true;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myColectActivity = (MyColectActivity) getActivity();
    }

    @Override
    protected int getResRootViewId() {

        return R.layout.common_recycleview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A null type makes the switch throw NullPointerException. A value other than "1", "2" or
        // "3" builds no adapter.
        type = savedInstanceState.getString("type");
        switch (type) {
            case "1":
                // Type 1 uses a three-column grid with 5 dp of spacing, converted to pixels for
                // the current density.
                GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
                Adapter adapter = new Adapter<MyCollect.DataBean>(getContext(), R.layout.my_collect_zhuti, collectList);
                emptyWrapper = new EmptyWrapper(adapter);
                emptyWrapper.setEmptyView(R.layout.emptylayout);
                rv.setLayoutManager(manager);
                int spacing = APP.dpToPx(mContext, 5);
                GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, spacing, false);
                rv.addItemDecoration(itemDecoration);


                break;
            case "2":
                // Type 2 uses a two-column grid with no added spacing.
                GridLayoutManager manager1 = new GridLayoutManager(getContext(), 2);
                Adapter adapter1 = new Adapter<MyCollect.DataBean>(getContext(), R.layout.my_collect_huabao, collectList);
                emptyWrapper = new EmptyWrapper(adapter1);
                emptyWrapper.setEmptyView(R.layout.emptylayout);
                rv.setLayoutManager(manager1);
                break;
            case "3":
                // Type 3 uses a single vertical column of shoots backed by shootList.
                Adapter adapter2 = new Adapter<BeanShoot.DataBean>(getContext(), R.layout.item_photo, shootList);
                emptyWrapper = new EmptyWrapper(adapter2);
                emptyWrapper.setEmptyView(R.layout.emptylayout);
                rv.setLayoutManager(new LinearLayoutManager(getContext()));


                break;
        }
        rv.setAdapter(emptyWrapper);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh restarts at page 1 and replaces the list. Load-more advances page first,
        // so after an initial load of page 1 the request asks for page 2.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getCollectList(type, true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getCollectList(type, false);
            }
        });
    }

    /**
     * The first data load behaves like a pull-to-refresh and replaces any list contents with page
     * 1.
     */
    @Override
    public void lazyLoad() {
        page = 1;
        getCollectList(type, true);

    }

    /**
     * Posts one comma-joined string of codes to the remove endpoint and shows the app's dialog
     * until the request ends. When the response code is 200 it reloads page 1, which also clears
     * the selection. The server's msg is toasted whether or not removal succeeded. A failed
     * request does nothing beyond closing the dialog in onAfter.
     */
    public void cancleShoucang(final String code) {

        OkHttpUtils.post().url("https://api.example/api/removeCollect")
                .addParams("UCode", APP.getUcode(mContext))
                .addParams("Code", code)
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                APP.getInstance().showDialog(getActivity());
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                APP.getInstance().dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response + "  " + code);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        page = 1;
                        getCollectList(type, true);
                    }
                    ToastUtils.showToast(mContext, jsonObject.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles the cancel button: it collects the codes of checked items and removes them in one
     * request. Types 1 and 2 use each collect's TCode and type 3 uses each shoot's SCode. With
     * "A1" and "B2" checked, the buffer becomes "A1,B2,", the trailing comma is dropped, and
     * "A1,B2" is sent. The length check skips the request when nothing is checked.
     */
    @OnClick(R.id.cancle)
    public void onViewClicked() {
        switch (type) {
            case "1": {
                StringBuffer stringBuffer = new StringBuffer();
                for (MyCollect.DataBean j : collectList) {
                    if (j.isIscheck()) {
                        stringBuffer.append(j.getTCode() + ",");
                    }
                }
                if (stringBuffer.length() > 1) {
                    cancleShoucang(stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString());
                }
            }
            break;
            case "2": {
                StringBuffer stringBuffer = new StringBuffer();
                for (MyCollect.DataBean j : collectList) {
                    if (j.isIscheck()) {
                        stringBuffer.append(j.getTCode() + ",");
                    }
                }
                if (stringBuffer.length() > 1) {
                    cancleShoucang(stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString());
                }
            }
            break;

            case "3": {
                StringBuffer stringBuffer = new StringBuffer();
                for (BeanShoot.DataBean j : shootList) {
                    if (j.isIscheck()) {
                        stringBuffer.append(j.getSCode() + ",");
                    }
                }
                if (stringBuffer.length() > 1) {
                    cancleShoucang(stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString());
                }
            }
            break;
        }
    }

    /**
     * Leaves selection mode: it sets isGone, hides the cancel button, unchecks every item of the
     * active list and redraws.
     */
    public void initV() {
        isGone = true;
        cancle.setVisibility(View.GONE);
        switch (type) {
            case "1":
            case "2": {
                for (MyCollect.DataBean j : collectList) {
                    if (j.isIscheck()) {
                        j.setIscheck(false);
                    }
                }
            }
            break;


            case "3": {
                for (BeanShoot.DataBean j : shootList) {
                    if (j.isIscheck()) {
                        j.setIscheck(false);
                    }
                }
            }
            break;
        }

        emptyWrapper.notifyDataSetChanged();
    }

    /**
     * Flips selection mode and returns the new isGone, so true means check boxes are now hidden.
     * Turning the mode off also unchecks every item, so earlier selections cannot be sent later.
     * Turning it on only shows the cancel button, and the redraw lets convert reveal the check
     * boxes.
     */
    public boolean setMode() {

        isGone = !isGone;
        if (isGone) {
            cancle.setVisibility(View.GONE);
            switch (type) {
                case "1":
                case "2": {
                    for (MyCollect.DataBean j : collectList) {
                        if (j.isIscheck()) {
                            j.setIscheck(false);
                        }
                    }
                }
                break;


                case "3": {
                    for (BeanShoot.DataBean j : shootList) {
                        if (j.isIscheck()) {
                            j.setIscheck(false);
                        }
                    }
                }
                break;
            }
        } else {
            cancle.setVisibility(View.VISIBLE);
        }
        emptyWrapper.notifyDataSetChanged();
        return isGone;
    }


    /**
     * A single generic adapter serves all three types. convert picks its binding from the
     * fragment's type field and casts the item, so T must be MyCollect.DataBean for types 1 and 2
     * and BeanShoot.DataBean for type 3.
     */
    class Adapter<T> extends CommonAdapter<T> {

        public Adapter(Context context, int layoutId, List<T> datas) {

            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, T item, int position) {
            switch (type) {

                case "1": {
                    final MyCollect.DataBean picBean = (MyCollect.DataBean) item;
                    Glide.with(getActivity()).load(picBean.getPhoto()).into((ImageView) holder.getView(R.id.img));
                    // The multi-image marker is shown only when the collected item has more than
                    // one photo.
                    holder.setVisible(R.id.img_muti, picBean.getPhotoNum() > 1);
                    holder.setVisible(R.id.check_box, !isGone);
                    // detach the recycled view's old listener before restoring this item's state
                    ((CheckBox) holder.getView(R.id.check_box)).setOnCheckedChangeListener(null);
                    holder.setChecked(R.id.check_box, picBean.isIscheck());
                    ((CheckBox) holder.getView(R.id.check_box)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            picBean.setIscheck(b);
                        }
                    });
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the picture detail for this collect's TCode with topic type
                            // "1"; type 2 does the same with "6".
                            BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                            dataBean.setTCode(picBean.getTCode());
                            dataBean.setTType("1");
                            PicDetailActivity.toThis(mContext, dataBean);
                        }
                    });
                }

                break;

                case "2": {
                    final MyCollect.DataBean collectBean = (MyCollect.DataBean) item;
                    holder.setText(R.id.nickname, collectBean.getNickName());
                    Glide.with(getActivity()).load(collectBean.getPhoto()).into((ImageView) holder.getView(R.id.img));
                    Glide.with(getActivity()).load(collectBean.getUserHead()).into((ImageView) holder.getView(R.id.head));

                    holder.setVisible(R.id.check_box, !isGone);
                    // detach the recycled view's old listener before restoring this item's state
                    ((CheckBox) holder.getView(R.id.check_box)).setOnCheckedChangeListener(null);
                    holder.setChecked(R.id.check_box, collectBean.isIscheck());
                    ((CheckBox) holder.getView(R.id.check_box)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            collectBean.setIscheck(b);
                        }
                    });
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                            dataBean.setTCode(collectBean.getTCode());
                            dataBean.setTType("6");
                            PicDetailActivity.toThis(mContext, dataBean);
                        }
                    });
                }
                break;

                case "3": {
                    final BeanShoot.DataBean shootBean = (BeanShoot.DataBean) item;
                    holder.setVisible(R.id.check_box, !isGone);
                    // detach the recycled view's old listener before restoring this item's state
                    ((CheckBox) holder.getView(R.id.check_box)).setOnCheckedChangeListener(null);
                    holder.setChecked(R.id.check_box, shootBean.isIscheck());
                    // The promote and more actions show only when a user is logged in and that
                    // user created this shoot.
                    holder.setVisible(R.id.item_tuiguang, APP.getInstance().getLoginIfo() != null && APP.getInstance().getLoginIfo().getUCode().equals(shootBean.getCreateUCode()));
                    holder.setVisible(R.id.item_photo_more, APP.getInstance().getLoginIfo() != null && APP.getInstance().getLoginIfo().getUCode().equals(shootBean.getCreateUCode()));
                    // The cover field holds comma-separated image URLs. Up to the first three are
                    // loaded, one per slot, missing slots load nothing, and the single-image view
                    // is hidden.
                    String str = shootBean.getCoverImgNew();
                    String[] sourceStrArray = str == null ? new String[0] : str.split(",");
                    String coverUrl1 = sourceStrArray.length > 0 ? sourceStrArray[0] : null;
                    String coverUrl2 = sourceStrArray.length > 1 ? sourceStrArray[1] : null;
                    String coverUrl3 = sourceStrArray.length > 2 ? sourceStrArray[2] : null;
                    Glide.with(mContext).load(coverUrl1).into((ImageView) holder.getView(R.id.item_photo_img1));
                    Glide.with(mContext).load(coverUrl2).into((ImageView) holder.getView(R.id.item_photo_img2));
                    Glide.with(mContext).load(coverUrl3).into((ImageView) holder.getView(R.id.item_photo_img3));
                    holder.setVisible(R.id.item_photo_img, false);
                    holder.setVisible(R.id.image_ll, true);
                    holder.setText(R.id.item_photo_name, shootBean.getNickName());
                    holder.setText(R.id.item_photo_count, "浏览量：" + shootBean.getClicks());
                    holder.setText(R.id.item_photo_date, APP.timet2(shootBean.getCreateDate()));
                    holder.setText(R.id.item_photo_title, shootBean.getTitle());
                    Glide.with(mContext).load(shootBean.getUserHead()).into((ImageView) holder.getView(R.id.item_photo_icon));

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the shoot's web detail page, passing the base URL and the
                            // SCode separately together with the bean.
                            WebViewActivity.toThisActivity(getContext(), "https://web.example/shootNumberDetailsPublishWeb.html?SCode=", shootBean.getSCode(), shootBean, 1);
                        }
                    });
                    ((CheckBox) holder.getView(R.id.check_box)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            shootBean.setIscheck(b);
                        }
                    });

                }
                break;
            }
        }

    }

    /**
     * type 话题类型 1 主题 2 画报 3 拍摄
     */
    private void getCollectList(final String type, final boolean isRefresh) {
        // Request parameters come from the fragment's type field and the current page, with 10
        // items requested per page.
        LogUtils.d(APP.getUcode(mContext) + "  " + this.type);
        OkHttpUtils.post().url("http://api.example/api/getCollectList")
                .addParams("UCode", APP.getUcode(mContext))
                .addParams("Type", this.type)
                .addParams("pageSize", "10")
                .addParams("page", page + "")
                .build().execute(new StringCallback() {


            // Ends whichever spinner started this request, on success or failure.
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more undoes the page++ from onLoadMore. For example, a failed
                // request for page 3 leaves page at 2, so the next load-more asks for 3 again;
                // refreshes keep page 1.
                if (!isRefresh && page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(final String response, int id) {

                LogUtils.i(response);
                try {
                    switch (Mycollectfragment.this.type) {
                        case "1":
                        case "2": {
                            // Types 1 and 2 share the MyCollect response shape.
                            final MyCollect data = GsonTools.getObj(response, MyCollect.class);
                            // Refresh replaces the list and load-more appends to it; a null data
                            // array adds nothing.
                            if (isRefresh) {
                                Mycollectfragment.this.collectList.clear();
                            }
                            if (data.getData() != null) {
                                Mycollectfragment.this.collectList.addAll(data.getData());
                            }

                        }

                        break;

                        case "3": {
                            final BeanShoot data = GsonTools.getObj(response, BeanShoot.class);

                            if (isRefresh) {
                                shootList.clear();
                            }
                            if (data.getData() != null) {
                                shootList.addAll(data.getData());
                            }
                        }
                        break;
                    }

                    // After each parsed response, leaves selection mode and redraws so the new
                    // rows appear, then calls the host activity's initV.
                    initV();

                    myColectActivity.initV();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
