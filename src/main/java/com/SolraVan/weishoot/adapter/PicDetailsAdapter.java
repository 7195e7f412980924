/*
 * Shows one photo's detail page as a RecyclerView of exactly three rows, where the position is
 * also the view type: row 0 is the zoomable full-size photo, row 1 holds the caption, tags, buy
 * button, shooting details and related goods, and row 2 is a tabbed pager of two
 * PicDetailsBottomFragment pages. Every row reads the same photo, the entry at currentPosition in
 * dataBean's photo list. onCreateViewHolder keeps the last created row-0 and row-1 holders in
 * public fields, and setState later uses the row-0 holder to change the photo's scale type, so
 * that holder must exist first. Clicks in row 1 open other screens through their static starters.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.NewDetailsBootom;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.customview.MyHorizontalScrollView;
import com.SolraVan.weishoot.fragment.PicDetailsBottomFragment;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.HorizontalListView;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.view.CircleParticularsActivity;
import com.SolraVan.weishoot.view.MAPActivity;
import com.SolraVan.weishoot.view.MarkListActivity;
import com.SolraVan.weishoot.view.NewPicDetailActivity;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so holders arrive as RecyclerView.ViewHolder and
 * onBindViewHolder tells them apart with instanceof.
 */
public class PicDetailsAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final BeanTopicList.DataBean dataBean;
    /**
     * Index into dataBean's photo list of the photo shown; each row reads that entry.
     */
    private final int currentPosition;
    /**
     * Page width and height in pixels; hight sets the photo row's height and, together with width,
     * gives the page ratio tested in setState.
     */
    private final int width;
    private final int hight;
    /**
     * Used only by the row-2 pager's FragmentPagerAdapter.
     */
    private final FragmentManager fragmentManager;
    /**
     * The same data is handed to both bottom fragments in row 2.
     */
    private final NewDetailsBootom.DataBean bootomdatabean;
    private int itemHeight;
    /**
     * Pixel size of the current photo, kept for the ratio test in setState.
     */
    private final int picWidth;
    private final int picHeight;
    /**
     * Last holder created for view type 0 or 1; each new creation replaces it, and setState reads
     * viewHolder.
     */
    public ViewHolder viewHolder;
    public ViewHolder2 viewHolder2;


    /**
     * Requires a non-empty photo list with currentPosition inside it, or get() throws here.
     * Example of itemHeight: screen width 1080 and a 2000x1500 photo give scale = 0.54 and shownHeight = 810;
     * with hight 1920 that is (1920 - 810) / 2 + 810 = 1365.
     */
    public PicDetailsAdapter(Context context, BeanTopicList.DataBean dataBean, int currentPosition, int width, int hight, FragmentManager fragmentManager, NewDetailsBootom.DataBean bootomdatabean) {
        this.context = context;
        this.dataBean = dataBean;
        this.currentPosition = currentPosition;
        this.width = width;
        this.hight = hight;
        this.fragmentManager = fragmentManager;
        this.bootomdatabean = bootomdatabean;
        List<BeanTopicList.DataBean.PhotolistBean> photolist = dataBean.getPhotolist();
        picWidth = photolist.get(currentPosition).getPicWidth();
        picHeight = photolist.get(currentPosition).getPicHeight();
        float scale = (float) ScreenUtils.getScreenWidth(context) / photolist.get(currentPosition).getPicWidth();
        int shownHeight = (int) (photolist.get(currentPosition).getPicHeight() * scale);
        itemHeight = (hight - shownHeight) / 2 + shownHeight;
    }


    /**
     * Maps view types 0, 1 and 2 to the three row layouts; since getItemViewType returns the
     * position, each row has its own type and a recycled holder only ever goes back to the same
     * row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.pic_details_fragment_item1, parent, false);
            viewHolder = new ViewHolder(inflate);
            return viewHolder;
        } else if (viewType == 1) {
            viewHolder2 = new ViewHolder2(LayoutInflater.from(context).inflate(R.layout.pic_details_fragment_item2, parent, false));
            return viewHolder2;
        } else if (viewType == 2) {
            ViewHolder3 viewHolder3 = new ViewHolder3(LayoutInflater.from(context).inflate(R.layout.pic_details_fragment_item3, parent, false));
            LogUtils.e("onCreateViewHolder ViewHolder3");
            return viewHolder3;
        }
        return null;
    }

    /**
     * With getItemCount fixed at 3, positions 0, 1 and 2 become the three view types handled in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Fills a holder according to its class; row 2 needs nothing here because ViewHolder3 builds
     * its pager in its constructor. Any exception while binding is caught and printed, which skips
     * the rest of that row's setup without crashing the list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ViewHolder) {
                //大图
                ViewHolder viewHolder1 = (ViewHolder) holder;

                // Loads the image as a Bitmap into a SimpleTarget and sets it on the PhotoView by
                // hand; the shared dialog is dismissed on both success and failure, so a failed
                // load does not leave it open.
                Glide.with(context)
                        .asBitmap()
                        .load(dataBean.getPhotolist().get(currentPosition).getImgName()).placeholder(R.drawable.gliddefault_img2).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        viewHolder1.photoView.setImageBitmap(resource);
                        APP.getInstance().dismissDialog();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        APP.getInstance().dismissDialog();
                    }
                });
            } else if (holder instanceof ViewHolder2) {
                ViewHolder2 viewHolder2 = (ViewHolder2) holder;
                // Photo entry whose camera, lens, EXIF, size and purchase flag fill this row.
                BeanTopicList.DataBean.PhotolistBean photolistBean = dataBean.getPhotolist().get(currentPosition);


                //显示内容
                Gson gson = new Gson();
                // titleMore is a JSON array of TitleBean entries; Gson returns null for null or
                // empty input, and that case falls back to an empty list.
                List<TitleBean> list = gson.fromJson(dataBean.getTitleMore(), new TypeToken<List<TitleBean>>() {
                }.getType());
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Text parts are joined in order with no separator. Of several "talk" entries only
                // the last is kept. lastTalk starts as a fresh TitleBean so the checks below still run
                // when there is none.
                StringBuffer contenStringbuffer = new StringBuffer();
                TitleBean lastTalk = new TitleBean();
                for (TitleBean listBean : list) {
                    if ("text".equals(listBean.getType())) {
                        contenStringbuffer.append(listBean.getText());
                    }
                    if ("talk".equals(listBean.getType())) {
                        lastTalk = listBean;
                    }
                }
                if (!TextUtils.isEmpty(contenStringbuffer.toString())) {
                    viewHolder2.contentTv.setText(contenStringbuffer.toString());
                } else {
                    viewHolder2.contentTv.setVisibility(View.GONE);
                }


                NewPicDetailActivity.initPic(context, dataBean, currentPosition, viewHolder2.buy);
                // The buy flow starts only when the viewer's ucode differs from the author's uCode
                // and the photo's isBuyed flag is not "1"; in both other cases a toast is shown
                // instead.
                viewHolder2.buy.setOnClickListener(v -> {
                    if (APP.getUcode(context).equals(dataBean.getUCode())) {
                        ToastUtils.showToast(context, "点击右下方下载即可");
                    } else {

                        if ("1".equals(photolistBean.getIsBuyed())) {
                            ToastUtils.showToast(context, "作品已经购买，点击右下方下载即可");
                        } else {
                            NewPicDetailActivity.buy(context, dataBean, currentPosition);
                        }
                    }
                });
                // mark is a comma-separated tag string, and the camp name is left out because it
                // gets its own chip below. Example: mark "city,night,Spring" with campName
                // "Spring" gives the tags city and night.
                if (!TextUtils.isEmpty(dataBean.getMark())) {
                    List<String> tagList = new ArrayList<>();
                    String[] marks = dataBean.getMark().split(",");
                    for (int i = 0; i < marks.length; i++) {
                        if (!TextUtils.equals(marks[i], dataBean.getCampName())) {
                            tagList.add(marks[i]);
                        }
                    }
                    viewHolder2.tapicListView.setAdapter(new TagSelectAdapter1(context, tagList, 2));
                    viewHolder2.tapicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // tagList is the filtered list the adapter was built from, so the
                            // clicked position picks the same tag that is shown.
                            MarkListActivity.tothis(context, tagList.get(position));

                        }
                    });
                } else {
                    viewHolder2.tapicListView.setVisibility(View.GONE);
                }
                // The chip row and its zuopinrelTag label are hidden only when talk text, circle
                // name and camp name are all empty; otherwise each chip below is shown or hidden
                // on its own.
                if (TextUtils.isEmpty(lastTalk.getText()) && TextUtils.isEmpty(dataBean.getCName()) && TextUtils.isEmpty(dataBean.getCampName())){
                    viewHolder2.horizontalscrollview.setVisibility(View.GONE);
                    viewHolder2.zuopinrelTag.setVisibility(View.GONE);
                }else {
                    viewHolder2.horizontalscrollview.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(lastTalk.getText())) {
                        viewHolder2.talkSign.setText(lastTalk.getText());
                        viewHolder2.talkSign.setVisibility(View.VISIBLE);
                        // lastTalk is reassigned in the loop, so the lambda needs this effectively final
                        // copy.
                        TitleBean talkBean = lastTalk;
                        viewHolder2.talkSign.setOnClickListener(view -> {
                            SquareDetailActivity.toThis(context, talkBean.getCode());
                        });
                    } else {
                        viewHolder2.talkSign.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(dataBean.getCName())) {
                        viewHolder2.circleSign.setVisibility(View.VISIBLE);
                        viewHolder2.circleSign.setText(dataBean.getCName());
                        viewHolder2.circleSign.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Circles whose cType is "2" are opened with an extra fixed
                                // identifier argument; all others with the circle code alone.
                                if ("2".equals(dataBean.getCType())) {
                                    CircleParticularsActivity.start(context, dataBean.getCCode(), "540C8B1C-AE6B-4619-9A0D-EC3D8FB263AC");
                                } else {
                                    CircleParticularsActivity.start(context, dataBean.getCCode());

                                }
                            }
                        });
                    } else {
                        viewHolder2.circleSign.setVisibility(View.GONE);
                    }
                    if (dataBean.getCampName() == null || dataBean.getCampName().equals("")) {
                        viewHolder2.campeSign.setVisibility(View.GONE);
                    } else {
                        viewHolder2.campeSign.setVisibility(View.VISIBLE);
                        viewHolder2.campeSign.setText(dataBean.getCampName());
                        viewHolder2.campeSign.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The base address and the camp ID are passed separately to
                                // WebViewActivity.
                                WebViewActivity.toThisActivity(context, "http://photo-site.example/matchNewH5details.html?cid=", dataBean.getCampID());
                            }
                        });

                    }
                }



                viewHolder2.uploadDate.setText(APP.timet(dataBean.getCreateDate()));
                // Each detail row below is hidden when its value is empty; rows that have a value
                // keep the visibility set in the layout until the expand toggle changes it.
                if (!TextUtils.isEmpty(photolistBean.getCameraModel())) {
                    viewHolder2.uploadEquipment.setText(photolistBean.getCameraModel());
                } else {
                    viewHolder2.linUploadEquipment.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(photolistBean.getLens())) {
                    viewHolder2.photoLensTv.setText(photolistBean.getLens());
                } else {
                    viewHolder2.photoLens.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(photolistBean.getExifInfo())) {
                    viewHolder2.exifInfoTv.setText(photolistBean.getExifInfo());
                } else {
                    viewHolder2.exifInfoLin.setVisibility(View.GONE);
                }
                // Joins file size and pixel dimensions; a 4000x3000 photo gives text ending in " |
                // 4000*3000".
                viewHolder2.uploadSize.setText(photolistBean.getFileSize() + " | " + photolistBean.getPicWidth() + "*" + photolistBean.getPicHeight());
                if (!TextUtils.isEmpty(dataBean.getPicAddress())) {
                    viewHolder2.uploadLocation.setText(dataBean.getPicAddress());
                    // The address row opens MAPActivity only when a coordinate is present; with an
                    // address but no coordinate a click does nothing.
                    viewHolder2.linUploadLocation.setOnClickListener(v -> {
                        if (dataBean.getCoordinate()!=null){
                            Intent intent = new Intent(context, MAPActivity.class);
                            intent.putExtra("location", dataBean.getCoordinate());
                            intent.putExtra("address", dataBean.getPicAddress());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    viewHolder2.linUploadLocation.setVisibility(View.GONE);
                }

                // With all four details empty there is nothing to expand, so the toggle itself is
                // hidden.
                if (TextUtils.isEmpty(photolistBean.getCameraModel())
                        && TextUtils.isEmpty(photolistBean.getLens())
                        && TextUtils.isEmpty(photolistBean.getExifInfo())
                        && TextUtils.isEmpty(dataBean.getPicAddress())) {
                    viewHolder2.moreInfoTv.setVisibility(View.GONE);
                }
                // Collapsing hides all four detail rows, while expanding shows only those with a
                // value; the label and right-hand arrow swap to match. isExpand is flipped last,
                // after the branch that read it.
                viewHolder2.moreInfoTv.setOnClickListener(v -> {

                    if (viewHolder2.isExpand) {
                        viewHolder2.linUploadEquipment.setVisibility(View.GONE);
                        viewHolder2.photoLens.setVisibility(View.GONE);
                        viewHolder2.exifInfoLin.setVisibility(View.GONE);
                        viewHolder2.linUploadLocation.setVisibility(View.GONE);
                        viewHolder2.moreInfoTv.setText("展开更多信息");
                        Drawable drawableLeft = context.getResources().getDrawable(R.drawable.pic_details_down);
                        // setCompoundDrawables uses the drawable's current bounds, so they are set
                        // to its minimum size first or the icon would be drawn with no size.
                        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                        viewHolder2.moreInfoTv.setCompoundDrawables(null, null, drawableLeft, null);
                    } else {
                        if (!TextUtils.isEmpty(photolistBean.getCameraModel())) {
                            viewHolder2.linUploadEquipment.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(photolistBean.getLens())) {
                            viewHolder2.photoLens.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(photolistBean.getExifInfo())) {
                            viewHolder2.exifInfoLin.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(dataBean.getPicAddress())) {
                            viewHolder2.linUploadLocation.setVisibility(View.VISIBLE);
                        }
                        viewHolder2.moreInfoTv.setText("收起更多信息");

                        Drawable drawableLeft = context.getResources().getDrawable(R.drawable.pic_details_up);
                        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                        viewHolder2.moreInfoTv.setCompoundDrawables(null, null, drawableLeft, null);
                    }
                    viewHolder2.isExpand = !viewHolder2.isExpand;
                });
                // Related goods appear in a ViewPager with 20 px between pages when goodsId has at
                // least one entry; otherwise the pager and its label are hidden.
                if (dataBean.getGoodsId() != null && dataBean.getGoodsId().size() > 0) {
                    Tab1Adapter.MyAdapter myAdapter = new Tab1Adapter.MyAdapter(dataBean, context, 1);
                    viewHolder2.vpGoods.setPageMargin(20);
                    viewHolder2.vpGoods.setAdapter(myAdapter);
                    myAdapter.notifyDataSetChanged();
                } else {
                    viewHolder2.vpGoods.setVisibility(View.GONE);
                    viewHolder2.vpGoodsTag.setVisibility(View.GONE);
                }
            } else if (holder instanceof ViewHolder3) {
                ViewHolder3 viewHolder3 = (ViewHolder3) holder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * State 0 restores FIT_CENTER, state 1 may align the photo to the bottom, and other values do
     * nothing. Both changes are posted 40 ms later on the row-0 view, and viewHolder is set only
     * in onCreateViewHolder, so this must run after row 0 has been created.
     */
    public void setState(int state) {
        if (state == 0) {
            viewHolder.itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewHolder.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }, 40);
        } else if (state == 1) {
            viewHolder.itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Compares height/width ratios. Example: a 1080x1920 page gives pageRatio = 1.78; a
                    // 4000x3000 photo gives photoRatio = 0.75. Since pageRatio > photoRatio the image is aligned to the
                    // bottom. Otherwise the scale type is left as it was.
                    float pageRatio = (float) hight / (float) width;
                    float photoRatio = (float) picHeight / (float) picWidth;
                    if (pageRatio > photoRatio) {
                        viewHolder.photoView.setScaleType(ImageView.ScaleType.FIT_END);
                    }
                }
            }, 40);
        }


    }


    /**
     * Fixed at three rows, whatever the data, to match the three view types built in
     * onCreateViewHolder.
     */
    @Override
    public int getItemCount() {
        return 3;
    }


    /**
     * Holder for row 1; ButterKnife fills the annotated fields through the
     * PicDetailsAdapter$ViewHolder2_ViewBinding class. isExpand records whether the toggle has
     * shown the detail rows and starts as false.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.more_info_tv)
        TextView moreInfoTv;
        @BindView(R.id.exif_info_lin)
        LinearLayout exifInfoLin;
        @BindView(R.id.buy)
        TextView buy;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.tapic_list_view)
        HorizontalListView tapicListView;
        @BindView(R.id.talk_sign)
        TextView talkSign;
        @BindView(R.id.circle_sign)
        TextView circleSign;
        @BindView(R.id.campe_sign)
        TextView campeSign;
        @BindView(R.id.horizontalscrollview)
        MyHorizontalScrollView horizontalscrollview;
        @BindView(R.id.upload_date)
        TextView uploadDate;
        @BindView(R.id.upload_equipment)
        TextView uploadEquipment;
        @BindView(R.id.lin_upload_equipment)
        LinearLayout linUploadEquipment;
        @BindView(R.id.photo_lens_tv)
        TextView photoLensTv;
        @BindView(R.id.photo_lens)
        LinearLayout photoLens;
        @BindView(R.id.exif_info_tv)
        TextView exifInfoTv;
        @BindView(R.id.upload_size)
        TextView uploadSize;
        @BindView(R.id.upload_location)
        TextView uploadLocation;
        @BindView(R.id.lin_upload_location)
        LinearLayout linUploadLocation;


        //作品关联
        @BindView(R.id.vp_goods)
        ViewPager vpGoods;

        @BindView(R.id.vp_goods_tag)
        TextView vpGoodsTag;
        @BindView(R.id.zuopinrel_tag)
        TextView zuopinrelTag;
        boolean isExpand = false;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holder for row 0; it finds its PhotoView by id, without ButterKnife.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.img);
            // Makes the photo row as tall as the page by editing the inflated layout params before
            // the view is laid out.
            itemView.getLayoutParams().height = hight;
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    // A tap on the photo posts a fixed Integer on MyLiveData's
                    // "PicDetailsFragment" channel for whatever observes that channel.
                    MyLiveData.get().getChannel("PicDetailsFragment", Integer.class).setValue(10086);
                }
            });
        }
    }

    /**
     * Holder for row 2; it builds its whole tabbed pager in the constructor, so onBindViewHolder
     * has nothing to do for it.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {

        @BindView(R.id.tab)
        SlidingTabLayout tab;
        @BindView(R.id.new_pic_detail_vp)
        ViewPager picDetailVp;

        public ViewHolder3(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            final String[] mTitlesArrays = new String[]{"同作者作品","相似作品"};
            final ArrayList<Fragment> mFragments = new ArrayList<>();
            // Both pages get the same bottom data and the author's uCode; the second argument, 0
            // or 1, tells them apart in the same order as the two titles.
            mFragments.add(PicDetailsBottomFragment.start(bootomdatabean, 0,dataBean.getUCode()));
            mFragments.add(PicDetailsBottomFragment.start(bootomdatabean, 1,dataBean.getUCode()));
            // The page count comes from the titles array, which has as many entries as mFragments,
            // two.
            picDetailVp.setAdapter(new FragmentPagerAdapter(fragmentManager) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return mFragments.get(position);
                }

                @Override
                public int getCount() {
                    return mTitlesArrays.length;
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return mTitlesArrays[position];
                }
            });
            // With only two pages, a limit of 1 keeps the other page alive while one is shown.
            picDetailVp.setOffscreenPageLimit(1);
            // The tabs take their labels from the same array the pager uses for its page titles.
            tab.setViewPager(picDetailVp, mTitlesArrays);
        }
    }
}
