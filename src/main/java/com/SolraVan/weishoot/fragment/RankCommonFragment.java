/*
 * Shows one paged ranking list, fetched from the server as JSON, in a RecyclerView that pages by
 * pulling up at the end. init picks an adapter by the ranking entry's type: type 2 lists
 * photo-shoot posts through PhotoShootAdapter, and any other type lists ranked circles or users
 * through MyAdapter. freshList and the load-more listener set PageIndex and isRefresh, then call
 * lazyLoad, which sends the shared query map through the presenter. Results come back through the
 * MView callbacks this class implements. isRefresh decides whether a page replaces the list or is
 * appended, and PageIndex is stepped back when a later page fails.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenter;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.bean.CenterRankBean;
import com.SolraVan.weishoot.bean.RankClassBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.CircleParticularsActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RankCommonFragment extends BaseFragment implements MView<String> {
    @BindView(R.id.common_recycle)
    RecyclerView commonRecycle;
    @BindView(R.id.common_refresh)
    SmartRefreshLayout commonRefresh;
    Unbinder unbinder;

    /**
     * 1-based page number sent as PageIndex; freshList resets it to 1, load-more raises it, and
     * showLoadFailMsg lowers it after a failed later page.
     */
    int PageIndex = 1;
    String Url = "http://api_dev7.photoapp.example/api/getRankingListData";
    MPresenter<String> mPresenter;
    /**
     * Query parameters shared by every request: init sets PageSize, UCode and Type once, and each
     * lazyLoad overwrites PageIndex, so init must run before any load.
     */
    LinkedHashMap map = new LinkedHashMap();
    /**
     * True when the next response should replace the list (a page-1 load), false when it should be
     * appended; onSart also uses it to decide whether to show the loading dialog.
     */
    boolean isRefresh = true;
    /**
     * Backs MyAdapter; only one of this list and shootList is filled, chosen by the entry type.
     */
    List<CenterRankBean.DataBean> commonList = new ArrayList();
    List<BeanShoot.DataBean> shootList = new ArrayList();
    MyAdapter myAdapter;
    PhotoShootAdapter photoShootAdapter;
    /**
     * Ranking entry whose type picks the adapter and the row fields, whose Tid is sent as Type,
     * and whose icon is drawn on every row.
     */
    RankClassBean.DataBean mRankDataBean;
    RequestOptions requestOptions;

    /**
     * Puts the entry in the arguments bundle under the key "Type".
     */
    public static RankCommonFragment newInstance(RankClassBean.DataBean sDataBean) {

        Bundle args = new Bundle();
        args.putSerializable("Type", sDataBean);
        RankCommonFragment fragment = new RankCommonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.common_recycleview;

    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The entry is read from the saved-instance bundle under the same "Type" key; when there
        // is no saved state, the field is set to null.
        if (savedInstanceState != null) {
            mRankDataBean = (RankClassBean.DataBean) savedInstanceState.getSerializable("Type");
        } else {
            mRankDataBean = null;
        }
        // Paging works only through pull-up load-more; pull-to-refresh is turned off, so a reload
        // from page 1 happens only through freshList.
        commonRefresh.setOnLoadMoreListener(LoadMoreListener);
        commonRefresh.setEnableLoadMore(true);
        commonRefresh.setEnableRefresh(false);//是否启用下拉刷新功能

        //线性布局
        commonRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same type test is repeated in refreshData to choose the list that receives data, so
        // the two places must stay in step with each other.
        if (mRankDataBean.getType() == 2) {
            photoShootAdapter = new PhotoShootAdapter(getContext(), R.layout.item_photo1, shootList);
            commonRecycle.setAdapter(photoShootAdapter);
        } else {
            myAdapter = new MyAdapter(getContext(), R.layout.rank_common, commonList);
            commonRecycle.setAdapter(myAdapter);
        }

        // Page size is fixed at 15; Type carries the entry's Tid as text, so Tid 3 is sent as "3".
        map.put("PageSize", "15");
        map.put("UCode", APP.getUcode(getContext()));
        map.put("Type", mRankDataBean.getTid() + "");
        mPresenter = new MPresenterImpl<>(this);


        // Shared Glide options: the default head image is used while an avatar or cover loads and
        // when it fails.
        requestOptions = new RequestOptions()
                //占位图
                .placeholder(R.mipmap.default_head)
                //错误图
                .error(R.mipmap.default_head);
    }

    /**
     * Marks the load as a refresh, so refreshData clears the list before adding and onSart may
     * show the dialog, then requests page 1.
     */
    public void freshList() {
        LogUtils.i("freshList");
        isRefresh = true;
        PageIndex = 1;
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        // Writes the current page into the shared map before each request; after two load-mores it
        // holds "3".
        map.put("PageIndex", PageIndex + "");
        mPresenter.loadData(null, Url, map);
    }

    @Override
    public void onSart() {
        // Only refresh loads on a visible fragment show the dialog, so load-more pages fetch
        // without blocking the screen.
        if (isRefresh && isVisible)
            APP.mApp.showDialog(getActivity());
    }

    @Override
    public void onCompleted() {
        // Runs on every finished request; finishLoadMore is also called after refresh loads, when
        // no load-more is pending.
        APP.mApp.dismissDialog();
        commonRefresh.finishLoadMore();
    }

    @Override
    public void showLoadFailMsg(String errorMsg) {
        // Undoes the page step of a failed load-more, so the next pull asks for the same page
        // again: a failure on page 3 sets PageIndex back to 2, and the next load-more raises it to
        // 3 again. A refresh failure leaves page 1.
        if (!isRefresh && PageIndex > 1)
            PageIndex--;
        ToastUtils.showToast(getContext(), errorMsg);
    }

    @Override
    public void refreshData(String s) {
        LogUtils.i(s);
        try {
            // The JSON shape follows the entry type: type 2 parses as BeanShoot, whose code is
            // compared as the string "200"; other types parse as CenterRankBean, whose code is
            // compared as the number 200.
            if (mRankDataBean.getType() == 2) {
                BeanShoot beanShoot = GsonTools.getObj(s, BeanShoot.class);
                if ("200".equals(beanShoot.getCode())) {
                    // A missing or empty data array only shows the server message and leaves both
                    // the list and PageIndex as they are.
                    if (beanShoot.getData() != null && beanShoot.getData().size() > 0) {
                        // On a refresh, page 1 replaces the old rows; on a load-more, the page is
                        // appended after the rows already shown.
                        if (isRefresh)
                            shootList.clear();
                        shootList.addAll(beanShoot.getData());
                        photoShootAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(getContext(), beanShoot.getMsg());
                    }
                } else {
                    ToastUtils.showToast(getContext(), beanShoot.getMsg());
                }
            } else {
                CenterRankBean rankBean = GsonTools.getObj(s, CenterRankBean.class);
                if (rankBean.getCode() == 200) {
                    if (rankBean.getData() != null && rankBean.getData().size() > 0) {
                        if (isRefresh)
                            commonList.clear();
                        commonList.addAll(rankBean.getData());
                        myAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(getContext(), rankBean.getMsg());
                    }

                } else {
                    ToastUtils.showToast(getContext(), rankBean.getMsg());
                }
            }
        } catch (Exception e) {
            // Any parse or access error ends in a toast of the exception message rather than a
            // crash, and the list stays unchanged.
            ToastUtils.showToast(getContext(), e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Field initializers run at construction, so this listener already exists when init registers
     * it. A pull-up marks the load as an append and requests the next page.
     */
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            isRefresh = false;

            PageIndex++;

            lazyLoad();

        }
    };

    /**
     * Binds commonList rows. The entry type decides both which fields a row shows and where a tap
     * leads: type 1 rows are circles, and rows of any other type are users.
     */
    private class MyAdapter extends CommonAdapter<CenterRankBean.DataBean> {

        public MyAdapter(Context context, int layoutId, List<CenterRankBean.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CenterRankBean.DataBean dataBean, int position) {
            String nickName;
            String cover;
            String hotPoint;
            // Type 1 rows show the circle name, cover image and hot point; rows of any other type
            // show the user's nickname, head image and total.
            if (mRankDataBean.getType() == 1) {
                nickName = dataBean.getCName();
                cover = dataBean.getCoverImg();
                hotPoint = dataBean.getHotPoint();

            } else {
                nickName = dataBean.getNickName();
                cover = dataBean.getUserHead();
                hotPoint = dataBean.getTotal();
            }
            holder.setText(R.id.rank_nickname, nickName);
            holder.setText(R.id.rank_click, hotPoint);

            Glide.with(getContext()).load(cover).apply(requestOptions).into((ImageView) holder.getView(R.id.rank_head));
            // The top three rows show the images group1 to group3 and hide the number text. From
            // the fourth row on, the 1-based rank is shown as text, so position 3 reads "4". Both
            // branches set both visibilities because row views are recycled.
            if (position < 3) {
                holder.setVisible(R.id.rank_img, true);
            holder.setVisible(R.id.rank_text, false);
            if (position == 0)
                holder.setImageResource(R.id.rank_img, R.mipmap.group1);

            else if (position == 1)
                holder.setImageResource(R.id.rank_img, R.mipmap.group2);

            else if (position == 2)
                holder.setImageResource(R.id.rank_img, R.mipmap.group3);
        }else{
                holder.setVisible(R.id.rank_text, true);
                holder.setVisible(R.id.rank_img,false);
                holder.setText(R.id.rank_text, (position+1)+"");
            }
            // The entry's icon is drawn beside the value on every row, whatever its rank.
            Glide.with(getContext()).load(mRankDataBean.getIcon()).into((ImageView) holder.getView(R.id.icon_img));
        // A tap opens the circle details by CCode for type 1 rows, and the user's homepage by
        // UCode for rows of other types.
        holder.itemView.

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view){
                if (mRankDataBean.getType() == 1) {
                    CircleParticularsActivity.start(getContext(), dataBean.getCCode());
                } else {
                    MasterHpageActivity.start(getContext(), dataBean.getUCode());
                }
            }
        });
    }
}

    /**
     * Binds shootList rows for type-2 entries: a title, the poster's head and nickname, the post's
     * total with the entry icon, and one or three cover images.
     */
    private class PhotoShootAdapter extends CommonAdapter<BeanShoot.DataBean> {

        public PhotoShootAdapter(Context context, int layoutId, List<BeanShoot.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final BeanShoot.DataBean dataBean, final int position) {

            // Hides the bianji_lin block and shows the rank_total block for every row.
            holder.setVisible(R.id.bianji_lin, false);

            holder.setText(R.id.item_photo_title, dataBean.getTitle());

            holder.setVisible(R.id.rank_total_lin,true);
            holder.setText(R.id.rank_total,dataBean.getTotal());

            TextView view = holder.getView(R.id.item_photo_title);

            Glide.with(getContext()).load(mRankDataBean.getIcon()).into((ImageView) holder.getView(R.id.rank_total_img));

            Glide.with(getContext()).load(dataBean.getUserHead())
                    .apply(requestOptions).into((ImageView) holder.getView(R.id.item_photo_icon));
            holder.setText(R.id.item_photo_name, dataBean.getNickName());//用户昵称
            // The top three titles carry the images group1 to group3 as a left compound drawable;
            // later rows clear it, because a recycled view may still hold one.
            if (position < 3) {
                if (position == 0) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.group1);
                    view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                } else if (position == 1) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.group2);
                    view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else if (position == 2) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.group3);
                    view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // CoverImgNew is split on commas. One entry fills the single large image. Two or more
            // fill the three-image row: "a,b" loads a and b and passes null for the third slot,
            // and any entries after the third are not shown.
            String[] split = dataBean.getCoverImgNew().split(",");
            if (split.length == 1) {
                String img = split[0];
                holder.setVisible(R.id.item_photo_img, true);
                Glide.with(getContext()).load(img).into((ImageView) holder.getView(R.id.item_photo_img));
                holder.setVisible(R.id.image_ll, false);
            } else {
                String img1 = split[0];
                String img2 = split[1];
                String img3 = split.length > 2 ? split[2] : null;
                Glide.with(getContext()).load(img1).into((ImageView) holder.getView(R.id.item_photo_img1));
                Glide.with(getContext()).load(img2).into((ImageView) holder.getView(R.id.item_photo_img2));
                Glide.with(getContext()).load(img3).into((ImageView) holder.getView(R.id.item_photo_img3));
                holder.setVisible(R.id.item_photo_img, false);
                holder.setVisible(R.id.image_ll, true);
            }
            // A tap opens the shoot detail web page for the post's SCode, passing the bean and 1
            // along.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    WebViewActivity.toThisActivity(getContext(), "https://photoapp.example/shootNumberDetailsPublishWeb.html?SCode=", dataBean.getSCode(),dataBean,1);
                }
            });
        }
    }
}
