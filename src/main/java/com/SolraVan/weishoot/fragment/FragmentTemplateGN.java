/*
 * Shows one paged, selectable list used to build a greeting card, with its kind chosen by the
 * integer type: 1 is a three-column image grid whose first cell opens a photo picker, 2 is a
 * vertical list of verses, and 3 is a three-column template grid. init reads classId, type and the
 * shared card bean, then sets up the refresh layout, the layout manager and the adapter. lazyLoad
 * and the pull gestures call httprequest, whose callback fills the list for the current type and
 * highlights the entry whose id matches the card bean. Taps in the adapter and random picks post
 * the chosen item on the "MakeGoodNightActivity" channel, write its id into the card bean and move
 * the highlight. lastPosition is the state shared by all of these, tracking which row is
 * highlighted.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.bean.PicBoardBean;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.Base.httpProcessor.HttpHelper;
import com.SolraVan.weishoot.Base.httpProcessor.ICallBack;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.GreatImgBean;
import com.SolraVan.weishoot.bean.VerseBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.utils.photo.PictureUtil;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.utils.GridSpacingItemDecoration;
import com.SolraVan.weishoot.utils.SpacesItemDecoration;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FragmentTemplateGN extends BaseFragment {


    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.smart_jp)
    SmartRefreshLayout smartJp;
    /**
     * Single adapter whose row layout and item class depend on type; the response callback redraws
     * it with notifyDataSetChanged after filling the list.
     */
    TemplateAdapter adapter;
    /**
     * Sent as coverGreetTempId for types 1 and 2, and as classId for type 3.
     */
    private int classId;
    /**
     * Only 1, 2 and 3 are handled: any other value leaves adapter null in init and makes
     * httprequest throw IllegalStateException.
     */
    private int type;
    /**
     * Index of the highlighted row in the current type's list. It is set when a response contains
     * the card's id and on each selection change, and starts at 0, so with no match the first row
     * is treated as the old highlight.
     */
    private int lastPosition;
    /**
     * Card bean from the three-argument newInstance. Selections write the image, verse or template
     * id into it, responses are matched against it, and types 1 and 2 send its festival id.
     */
    private PicBoardBean.DataBean mDatabean;
    /**
     * Page numbers start at 1; they reset on refresh, grow by one on load-more, and are sent with
     * a fixed page size of 20.
     */
    private int page = 1;
    /**
     * True when the next response replaces the list instead of appending to it; it also decides
     * whether onComplete calls finishRefresh.
     */
    private boolean isRefresh = false;
    /**
     * Backing lists for types 1, 2 and 3 in that order; only the one matching type is given to the
     * adapter and filled by responses.
     */
    private List<GreatImgBean.DataBean> dataBeans1 = new ArrayList<>();
    private List<VerseBean.DataBean> dataBeans2 = new ArrayList<>();
    private List<PicBoardBean.DataBean> dataBeans3 = new ArrayList<>();

    /**
     * Stores no card bean, yet type 1 and 2 requests and every selection handler read mDatabean,
     * so those paths need the three-argument variant.
     */
    public static Fragment newInstance(int classId, int type) {
        FragmentTemplateGN fmNormalWork = new FragmentTemplateGN();
        Bundle bundle = new Bundle();
        bundle.putInt("classId", classId);
        bundle.putInt("type", type);
        fmNormalWork.setArguments(bundle);
        return fmNormalWork;
    }

    /**
     * Adds the card bean under "databean", the key init reads it back from; putSerializable needs
     * PicBoardBean.DataBean to be Serializable.
     */
    public static Fragment newInstance(int classId, int type, PicBoardBean.DataBean dataBean) {
        FragmentTemplateGN fmNormalWork = new FragmentTemplateGN();
        Bundle bundle = new Bundle();
        bundle.putInt("classId", classId);
        bundle.putInt("type", type);
        bundle.putSerializable("databean", dataBean);
        fmNormalWork.setArguments(bundle);
        return fmNormalWork;
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.recyclerview_base;
    }


    /**
     * Request code passed to PictureUtil.selectPicture and matched in onActivityResult.
     */
    private int IMAGE_PICKER = 111;

    /**
     * Sets up the shared ImagePicker singleton for a single pick with a camera button and no crop;
     * init calls it only for type 1.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        imagePicker.setImageLoader(glideImageLoader);   //设置图片加载器
        imagePicker.setMultiMode(false); //是否多选
        imagePicker.setShowCamera(true); //显示拍照按钮
        imagePicker.setCrop(false);    //不进行裁剪


    }


    @Override
    protected void init(Bundle savedInstanceState) {

        // Reads from the given bundle with the same keys newInstance writes.
        classId = savedInstanceState.getInt("classId");
        type = savedInstanceState.getInt("type");
        mDatabean = (PicBoardBean.DataBean) savedInstanceState.getSerializable("databean");

        smartJp.setEnableLoadMore(true);
        // Pull-to-refresh goes back to page 1 and replaces the list; load-more asks for the next
        // page and appends to it.
        smartJp.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isRefresh = true;
            httprequest();
        });
        smartJp.setOnLoadMoreListener(refreshLayout -> {
            page++;
            isRefresh = false;
            httprequest();
        });
        // Verses use a vertical list spaced 9dp apart; images and templates share a 3-column grid
        // spaced 5dp.
        if (type == 2) {
            commentRv.setLayoutManager(new LinearLayoutManager(mContext));
            commentRv.addItemDecoration(new SpacesItemDecoration(APP.dpToPx(mContext, 9)));

            adapter = new TemplateAdapter(mContext, R.layout.verse_item, dataBeans2, type);
        } else {
            commentRv.setLayoutManager(new GridLayoutManager(mContext, 3));
            commentRv.addItemDecoration(new GridSpacingItemDecoration(3, APP.dpToPx(mContext, 5), true));
            switch (type) {
                case 1:
                    initImagePicker();
                    adapter = new TemplateAdapter(mContext, R.layout.greet_img_item, dataBeans1, type);
                    // A value of 0 on "kitTv" picks a random image. nextInt gives 0..size-1, and 0
                    // is bumped to 1 so the album cell is never chosen. With size 5, index 1 comes
                    // up twice as often as 2, 3 or 4. With no image after the album cell, nothing
                    // is picked.
                    MyLiveData.get().getChannel("kitTv", Integer.class).observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(@Nullable Integer integer) {
                            // The posted Integer is unboxed here; any value other than 0 is
                            // ignored.
                            if (integer == 0) {
                                // 随机选一张图，跳过第0项（相册入口）
                                if (dataBeans1.size() < 2) {
                                    return;
                                }
                                int index = new Random().nextInt(dataBeans1.size());
                                if (index == 0) {
                                    index = 1;
                                }

                                // The pick is posted before the same-row check, so landing on the
                                // row that is already highlighted still sends it again.
                                MyLiveData.get().getChannel("MakeGoodNightActivity").setValue(dataBeans1.get(index));
                                if (lastPosition == index) {


                                    return;
                                }
                                // Stores the picked image id in the card bean, then swaps the
                                // highlight flag and redraws only the old and new rows.
                                mDatabean.setCoverImgId(dataBeans1.get(index).getCoverGreetImgId());

                                dataBeans1.get(index).setSecled(true);
                                adapter.notifyItemChanged(index);
                                dataBeans1.get(lastPosition).setSecled(false);
                                adapter.notifyItemChanged(lastPosition);
                                lastPosition = index;
                            }
                        }
                    });

                    break;
                case 3:
                    adapter = new TemplateAdapter(mContext, R.layout.template_gn_item, dataBeans3, type);
                    break;
            }
        }

        commentRv.setAdapter(adapter);
    }

    /**
     * Loads page 1 as a refresh, replacing whatever the list already holds.
     */
    @Override
    public void lazyLoad() {
        page = 1;
        isRefresh = true;
        httprequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is used, wrapped in a new image bean with just its URL set.
        // That bean carries no cover id, so mDatabean and the highlight stay unchanged; any result
        // without data or with another request code shows the "no data" toast instead.
        if (null != data && requestCode == IMAGE_PICKER) {
            ArrayList<String> imgList = PictureUtil.getImgList(data);
            GreatImgBean.DataBean dataBean = new GreatImgBean.DataBean();
            dataBean.setImgUrl(imgList.get(0));
            MyLiveData.get().getChannel("MakeGoodNightActivity").setValue(dataBean);
        } else {
            Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds rows for all three kinds. The type fixed at construction decides how each item is
     * cast, so the list passed in must hold the matching bean class.
     */
    public class TemplateAdapter extends CommonAdapter {
        private final int type;

        public TemplateAdapter(Context context, int layoutId, List datas, int type) {
            super(context, layoutId, datas);
            this.type = type;
        }

        @Override
        protected void convert(ViewHolder holder, Object obj, int position) {

            switch (this.type) {
                case 1:
                    GreatImgBean.DataBean bean = (GreatImgBean.DataBean) obj;

                    // Row 0 is the empty bean added on refresh; it shows the album icon and never
                    // gets the highlight stroke.
                    if (position == 0) {
                        Glide.with(mContext)
                                .load(R.drawable.good_night_album)
                                .placeholder(R.drawable.gliddefault_img)
                                .into((ImageView) holder.getView(R.id.greet_img));
                        holder.itemView.setBackground(null);
                    } else {
                        Glide.with(mContext)
                                .load(bean.getImgUrl())
                                .placeholder(R.drawable.gliddefault_img)
                                .into((ImageView) holder.getView(R.id.greet_img));
                        // The background is set in both branches because a recycled view would
                        // otherwise keep the stroke of the row it showed before.
                        if (bean.isSecled()) {
                            holder.itemView.setBackgroundResource(R.drawable.bg_gift_stroke);
                        } else {
                            holder.itemView.setBackground(null);
                        }
                    }


                    holder.itemView.setOnClickListener(view -> {

                        // Row 0 opens the single-image picker, and its result comes back through
                        // onActivityResult with IMAGE_PICKER.
                        if (position == 0) {
                            ISListConfig config = new ISListConfig.Builder()
                                    // 是否多选
                                    .multiSelect(false)
                                    // 是否记住上次选中记录
                                    .rememberSelected(false)
                                    // “确定”按钮背景色
                                    .btnBgColor(Color.parseColor("#C9AA79"))
                                    // “确定”按钮文字颜色
                                    .btnTextColor(Color.WHITE)
                                    // 状态栏颜色
                                    .statusBarColor(Color.BLACK)
                                    // 返回图标ResId
                                    .backResId(R.drawable.back)
                                    .title("图片")
                                    .titleColor(Color.BLACK)
                                    .titleBgColor(Color.parseColor("#FFFFFF"))
                                    .needCrop(false)
                                    // 第一个是否显示相机
                                    .needCamera(true)
                                    // 最大选择图片数量
                                    .maxNum(1)
                                    .build();

                            // 跳转到图片选择器
                            PictureUtil.selectPicture(FragmentTemplateGN.this, IMAGE_PICKER, 1);
                        } else {

                            // A tap on the highlighted row still posts the item, then returns
                            // before touching the card bean.
                            MyLiveData.get().getChannel("MakeGoodNightActivity").setValue(obj);
                            if (lastPosition == position) {
                                return;
                            }
                            mDatabean.setCoverImgId(bean.getCoverGreetImgId());

                            bean.setSecled(true);

                            // The old row is cleared through lastPosition before lastPosition
                            // moves, so the index must still point at the previous highlight here.
                            dataBeans1.get(lastPosition).setSecled(false);


                            notifyItemChanged(lastPosition);

                            notifyItemChanged(position);
                            lastPosition = position;
                        }


                    });
                    break;
                case 2:
                    VerseBean.DataBean verseBean = (VerseBean.DataBean) obj;
                    //替换换行
                    holder.setText(R.id.verse_tv, verseBean.getVerseContent().replaceAll("(\r\n|\n)", " "));

                    if (verseBean.isSecled()) {
                        holder.itemView.setBackgroundResource(R.drawable.bg_gift_stroke);
                    } else {
                        holder.itemView.setBackground(null);
                    }

                    holder.itemView.setOnClickListener(view -> {
                        MyLiveData.get().getChannel("MakeGoodNightActivity").setValue(obj);

                        LogUtils.i(lastPosition + "    " + position + verseBean.isSecled());
                        // Verses skip a repeat tap by the item's own flag rather than by
                        // lastPosition, and the item has already been posted by then.
                        if (verseBean.isSecled()) {
                            return;
                        }
                        mDatabean.setVerseId(verseBean.getCoverGreetVerseId());

                        dataBeans2.get(lastPosition).setSecled(false);


                        verseBean.setSecled(true);
                        notifyItemChanged(lastPosition);
                        notifyItemChanged(position);
                        lastPosition = position;
                    });


                    break;
                case 3:
                    PicBoardBean.DataBean dataBean = (PicBoardBean.DataBean) obj;

                    Glide.with(mContext)
                            .load(dataBean.getCoverGreetTempImg())
                            .placeholder(R.drawable.gliddefault_img)
                            .into((ImageView) holder.getView(R.id.img));

                    if (dataBean.isSelect()) {
                        holder.itemView.setBackgroundResource(R.drawable.bg_gift_stroke);
                    } else {
                        holder.itemView.setBackground(null);
                    }

                    holder.itemView.setOnClickListener(view -> {
                        LogUtils.i(GsonTools.toJson(dataBean));
                        // Unlike images and verses, a tap on the highlighted template returns
                        // before anything is posted.
                        if (lastPosition == position) {
                            return;
                        }

                        MyLiveData.get().getChannel("MakeGoodNightActivity").setValue(obj);


                        mDatabean.setCoverGreetTempId(dataBean.getCoverGreetTempId());

                        dataBean.setSelect(true);


                        dataBeans3.get(lastPosition).setSelect(false);
                        notifyItemChanged(lastPosition);
                        // lastPosition moves between the two redraws; the first redraw has to use
                        // the old index.
                        lastPosition = position;
                        notifyItemChanged(position);
                    });


                    break;
            }
        }
    }

    /**
     * Picks the endpoint and fields for the current type, adds page and pageSize, and posts them.
     * For example, type 3 with classId 7 on page 2 sends classId=7, page=2 and pageSize=20 to
     * /api/getCoverGreetTemplate.
     */
    private void httprequest() {
        String url = "";
        Map params = new HashMap();
        switch (type) {
            case 1:
                params.put("coverGreetTempId", "" + classId);
                params.put("festivalId", "" + mDatabean.getFestivalId());

                url = "/api/getCoverGreetImg";

                break;
            case 2:
                params.put("coverGreetTempId", "" + classId);
                params.put("festivalId", "" + mDatabean.getFestivalId());

                url = "/api/getCoverGreetVerse";

                break;
            case 3:
                params.put("classId", "" + classId);
                url = "/api/getCoverGreetTemplate";

                break;
            default:
                // Types outside 1 to 3 have no endpoint, so the request fails fast with this
                // exception.
                throw new IllegalStateException("Unexpected value: " + type);
        }

        params.put("page", "" + page);
        params.put("pageSize", "20");
        HttpHelper.obtain().post("http://api-dev.example" + url, "", params, new ICallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                if (isRefresh) {
                    smartJp.finishRefresh();
                }
                smartJp.finishLoadMore();
            }

            @Override
            public void onSuccess(String msg) {
                try {

                    switch (type) {
                        case 1:
                            // A refresh starts the image list with an empty bean at index 0, which
                            // the adapter draws as the album cell; later pages are appended after
                            // it.
                            if (isRefresh) {
                                dataBeans1.clear();
                                dataBeans1.add(new GreatImgBean.DataBean());
                            }
                            GreatImgBean obj = GsonTools.getObj(msg, GreatImgBean.class);


                            dataBeans1.addAll(obj.getData());

                            // Scans the whole list, including earlier pages, for the card's cover
                            // image id and highlights the first match; when nothing matches,
                            // lastPosition keeps its old value.
                            for (int i = 0; i < dataBeans1.size(); i++) {
                                GreatImgBean.DataBean dataBean = dataBeans1.get(i);
                                if (dataBean.getCoverGreetImgId() == mDatabean.getCoverImgId()) {

                                    dataBean.setSecled(true);
                                    lastPosition = i;
                                    break;
                                }
                            }

                            break;
                        case 2:
                            // Verses get no placeholder row, so index 0 is the first real verse.
                            if (isRefresh) {
                                dataBeans2.clear();
                            }
                            VerseBean verseBean = GsonTools.getObj(msg, VerseBean.class);

                            dataBeans2.addAll(verseBean.getData());
                            for (int i = 0; i < dataBeans2.size(); i++) {
                                VerseBean.DataBean dataBean = dataBeans2.get(i);
                                if (dataBean.getCoverGreetVerseId() == mDatabean.getVerseId()) {
                                    dataBean.setSecled(true);
                                    LogUtils.i(i + "------");
                                    lastPosition = i;
                                    break;
                                }
                            }
                            break;
                        case 3:
                            if (isRefresh) {
                                dataBeans3.clear();
                            }
                            PicBoardBean picBoardBean = GsonTools.getObj(msg, PicBoardBean.class);

                            // A special card (flag 1) lists only the template with the card's own
                            // id, without flagging it selected. Otherwise only non-special
                            // templates (flag 0) are listed and the matching one is highlighted.
                            // For example, with flag 0 and a response of ids 4, 5 and 6, where 5
                            // is special, the list holds 4 and 6.
                            if (mDatabean.getCoverTempSpecial() == 1) {
                                for (PicBoardBean.DataBean dataBean : picBoardBean.getData()) {
                                    if (dataBean.getCoverGreetTempId() == mDatabean.getCoverGreetTempId()) {
                                        dataBeans3.add(dataBean);
                                        break;
                                    }
                                }
                            } else {
                                for (PicBoardBean.DataBean dataBean : picBoardBean.getData()) {
                                    if (dataBean.getCoverTempSpecial() == 0) {
                                        dataBeans3.add(dataBean);
                                    }
                                }
                                for (int i = 0; i < dataBeans3.size(); i++) {
                                    PicBoardBean.DataBean dataBean = dataBeans3.get(i);
                                    if (dataBean.getCoverGreetTempId() == mDatabean.getCoverGreetTempId()) {
                                        dataBean.setSelect(true);
                                        lastPosition = i;
                                        break;
                                    }
                                }

                            }


                            break;
                    }

                    // Runs only when the whole update succeeded; an exception from parsing or list
                    // handling skips this redraw and leaves the list as far as it got.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(String exception) {

            }
        });
    }

    private void setSelect(int i, boolean b) {


        View childAt = commentRv.getChildAt(i);
        if (childAt != null) {
            childAt.setSelected(false);
        }
    }

    private void initRecycle() {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View childAt = commentRv.getChildAt(i);
            if (i == 0) {
                commentRv.getChildAt(0).setSelected(true);
            } else {
                if (childAt != null) {
                    childAt.setSelected(false);

                }
            }
        }
    }

}
