/*
 * Feeds a RecyclerView of talk rows whose layout is picked from each Talk's type, with an optional
 * header at position 0 that holds a looping ViewPager of reward cards. getItemViewType maps the
 * raw type to view type 1, 2, 3 or TYPE_HEADER, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder then loads up to three images with Glide and wires taps to
 * PicDetailActivity. The header holder builds the inner MyAdapter and stores it in the shared
 * adapter field, which the header bind later refreshes. Both the bind and MyAdapter read talkList,
 * so the pager shows whatever that list holds when it is refreshed.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.Talk;
import com.SolraVan.weishoot.bean.TalkBean;
import com.SolraVan.weishoot.utils.WrapContentHeightViewPager;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MultipleTalkAdapter extends RecyclerView .Adapter {
    private Context mContext;
    /**
     * Rows shown by the RecyclerView; the constructor replaces this default with the caller's
     * list, so the count and every bind read that list directly.
     */
    List<Talk> list = new ArrayList<>();
    /**
     * Pager adapter of the header, assigned only when a ViewHeadHolder is constructed; the header
     * bind calls notifyDataSetChanged on it, so a header holder has to exist before a header row
     * is bound.
     */
    MyAdapter adapter;
    public static final int TYPE_HEADER = 1001;//头部

    private View mHeaderView;

    /**
     * Reward entries for the header pager, read both by onBindViewHolder and by MyAdapter.
     */
    private List<TalkBean.DataBean> talkList = new ArrayList<>();

    public MultipleTalkAdapter(Context context, List<Talk> data, List<TalkBean.DataBean> archiveBeanList) {
        this.mContext = context;
        this.list = data;
        this.talkList = archiveBeanList;
    }

    @Override
    public int getItemViewType(int position) {
        int type = list.get(position).getType();
        // Raw type 1 maps to view type 2; anything else provisionally maps to 1.
        int type1 = list.get(position).getType() == 1 ? 2 : 1;
        // Raw type 2 overrides to view type 3, so raw 1 gives 2, raw 2 gives 3, and raw 7 gives 1.
        int type2 = list.get(position).getType() == 2 ? 3 : type1;

        // The header view type is used only at position 0; a TYPE_HEADER entry at any other
        // position falls through to view type 1.
        if (position == 0 && list.get(position).getType() == TYPE_HEADER) {
            type2 = TYPE_HEADER;
        }
        return type2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // getItemViewType yields only 1, 2, 3 or TYPE_HEADER, so every value it returns has a
        // branch here.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.talk_item1, parent,
                    false);
            return new ViewHolder1(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.talk_item2, parent,
                    false);
            return new ViewHolder2(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.talk_item3, parent,
                    false);
            return new ViewHolder3(view);
        }else if (viewType == TYPE_HEADER) {
            //进行判断显示类型，来创建返回不同的View
            View view = LayoutInflater.from(mContext).inflate(R.layout.talk_head_item, parent,
                    false);
            return new ViewHeadHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
        // Uses the same mapping as onCreateViewHolder, so each cast below matches the holder
        // inflated for that view type.
        switch (getItemViewType(position)) {

            case 1:
                ViewHolder1 holder1 = (ViewHolder1) holder;
                // A null row or a null image list skips both image binding and click wiring.
                if (list.get(position) != null && list.get(position).getList() != null) {

                    // One image hides the second slot with INVISIBLE, so that slot keeps its
                    // space; sizes other than 1 or 2 change neither slot.
                    if (list.get(position).getList().size() == 1) {
                        holder1.imageView2.setVisibility(View.INVISIBLE);
                        // Null and empty URLs are skipped so Glide is not asked to load them.
                        if (list.get(position).getList().get(0) != null && !list.get(position).getList().get(0).equals("")) {
                            Glide.with(mContext).load(list.get(position).getList().get(0)).into(holder1.imageView1);
                        }
                    }
                    if (list.get(position).getList().size() == 2) {
                        holder1.imageView2.setVisibility(View.VISIBLE);

                        if (list.get(position).getList().get(0) != null && !list.get(position).getList().get(0).equals("")) {
                            Glide.with(mContext).load(list.get(position).getList().get(0)).into(holder1.imageView1);
                        }
                        if (list.get(position).getList().get(1) != null && !list.get(position).getList().get(1).equals("")) {
                            Glide.with(mContext).load(list.get(position).getList().get(1)).into(holder1.imageView2);
                        }
                    }
                    // Listeners capture the bound position and read the row's tType, tCode and
                    // pCode lists at tap time; index 0 of each list pairs with the first image.
                    holder1.imageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                            bean.setTType(list.get(position).gettType().get(0));
                            bean.setTCode(list.get(position).gettCode().get(0));
                            // For this layout, pCode is passed as the jump URL.
                            bean.setJumpUrl(list.get(position).getpCode().get(0));
                            PicDetailActivity.toThis(mContext,bean);
                        }
                    });
                    holder1.imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                            bean.setTType(list.get(position).gettType().get(1));
                            bean.setTCode(list.get(position).gettCode().get(1));
                            bean.setJumpUrl(list.get(position).getpCode().get(1));
                            PicDetailActivity.toThis(mContext,bean);
                        }
                    });
                }
                break;
            // Three-slot layout: the image count decides how many slots are visible, with 1
            // showing only the first slot and 3 showing all three.
            case 2:
                ViewHolder2 holder2 = (ViewHolder2) holder;

                if (list.get(position) != null && list.get(position).getList() != null) {

                    if (list.get(position).getList().size() == 1) {
                        holder2.imageView2.setVisibility(View.INVISIBLE);
                        holder2.imageView3.setVisibility(View.INVISIBLE);
                        if (list.get(position).getList().get(0) != null && !list.get(position).getList().get(0).equals("")) {
                            Glide.with(mContext).load(list.get(position).getList().get(0)).into(holder2.imageView1);
                        }
                    } else if (list.get(position).getList().size() == 2) {
                        holder2.imageView2.setVisibility(View.VISIBLE);
                        holder2.imageView3.setVisibility(View.INVISIBLE);
                        if (list.get(position).getList().get(0) != null && !list.get(position).getList().get(0).equals("")) {
                            Glide.with(mContext).load(list.get(position).getList().get(0)).into(holder2.imageView1);
                        }
                        if (list.get(position).getList().get(1) != null && !list.get(position).getList().get(1).equals("")) {
                            Glide.with(mContext).load(list.get(position).getList().get(1)).into(holder2.imageView2);
                        }
                    } else if (list.get(position).getList().size() == 3) {
                        holder2.imageView2.setVisibility(View.VISIBLE);
                        holder2.imageView3.setVisibility(View.VISIBLE);

                        if (list.get(position).getList().get(0) != null && !list.get(position).getList().get(0).equals("")) {
                            Glide.with(mContext).load(list.get(position).getList().get(0)).into(holder2.imageView1);
                        }
                        if (list.get(position).getList().get(1) != null && !list.get(position).getList().get(1).equals("")) {
                            Glide.with(mContext).load(list.get(position).getList().get(1)).into(holder2.imageView2);
                        }
                        if (list.get(position).getList().get(2) != null && !list.get(position).getList().get(2).equals("")) {
                            Glide.with(mContext).load(list.get(position).getList().get(2)).into(holder2.imageView3);
                        }
                    }

                    // Taps in this layout set only tType and tCode and leave the jump URL unset.
                    holder2.imageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                            bean.setTType(list.get(position).gettType().get(0));
                            bean.setTCode(list.get(position).gettCode().get(0));

                            PicDetailActivity.toThis(mContext,bean);
                        }
                    });
                    holder2.imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                            bean.setTType(list.get(position).gettType().get(1));
                            bean.setTCode(list.get(position).gettCode().get(1));
                            PicDetailActivity.toThis(mContext,bean);
                        }
                    });

                    holder2.imageView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                            bean.setTType(list.get(position).gettType().get(2));
                            bean.setTCode(list.get(position).gettCode().get(2));
                            PicDetailActivity.toThis(mContext,bean);
                        }
                    });
                }
                break;
            // Same two-slot handling as view type 1, on the talk_item3 layout, with taps passing
            // only tType and tCode.
            case 3:
                ViewHolder3 holder3 = (ViewHolder3) holder;

                if (list.get(position) != null && list.get(position).getList() != null) {

                    if (list.get(position).getList().size() == 1) {
                        holder3.imageView2.setVisibility(View.INVISIBLE);
                        if (list.get(position).getList().get(0) != null && !list.get(position).getList().get(0).equals("")) {
                            Glide.with(mContext).load(list.get(position).getList().get(0)).into(holder3.imageView1);
                        }
                    }
                    if (list.get(position).getList().size() == 2) {
                        holder3.imageView2.setVisibility(View.VISIBLE);

                        if (list.get(position).getList().get(0) != null && !list.get(position).getList().get(0).equals("")) {
                            Glide.with(mContext).load(list.get(position).getList().get(0)).into(holder3.imageView1);
                        }
                        if (list.get(position).getList().get(1) != null && !list.get(position).getList().get(1).equals("")) {
                            Glide.with(mContext).load(list.get(position).getList().get(1)).into(holder3.imageView2);
                        }
                    }
                    holder3.imageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                            bean.setTType(list.get(position).gettType().get(0));
                            bean.setTCode(list.get(position).gettCode().get(0));

                            PicDetailActivity.toThis(mContext,bean);
                        }
                    });
                    holder3.imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                            bean.setTType(list.get(position).gettType().get(1));
                            bean.setTCode(list.get(position).gettCode().get(1));
                            PicDetailActivity.toThis(mContext,bean);
                        }
                    });
                }break;
            case TYPE_HEADER:

                ViewHeadHolder holderHead = (ViewHeadHolder) holder;

                // A null or empty talkList hides the whole reward block with GONE, so it takes no
                // space.
                if (talkList != null && talkList.size() > 0) {

                    holderHead.linYouJiang.setVisibility(View.VISIBLE);
                    //设置数据
                    if(talkList.size()>1){
                        // Starting at size*1000 puts the pager far inside its huge count, so the
                        // user can swipe backward as well as forward. Because size*1000 % size is
                        // 0, the first entry shows: with 3 entries the pager starts at item 3000,
                        // which is entry 0.
                        holderHead.viewPager.setCurrentItem(talkList.size()*1000);
                    }

                    // Because MyAdapter returns POSITION_NONE, this refresh rebuilds every page
                    // from the current talkList.
                    adapter.notifyDataSetChanged();
                } else {
                    holderHead.linYouJiang.setVisibility(View.GONE);
                }
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Two-image row holder; ViewHolder3 looks up the same two ids in its own layout.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {
        ImageView imageView1, imageView2;

        ViewHolder1(@NonNull View itemView) {
            super(itemView);
            imageView1 = itemView.findViewById(R.id.item_talk_img1);
            imageView2 = itemView.findViewById(R.id.item_talk_img2);
        }
    }

    class ViewHolder2 extends RecyclerView.ViewHolder {
        ImageView imageView1, imageView2, imageView3;

        ViewHolder2(@NonNull View itemView) {
            super(itemView);
            imageView1 = itemView.findViewById(R.id.item_talk_img1);
            imageView2 = itemView.findViewById(R.id.item_talk_img2);
            imageView3 = itemView.findViewById(R.id.item_talk_img3);
        }
    }

    class ViewHolder3 extends RecyclerView.ViewHolder {
        ImageView imageView1, imageView2;

        ViewHolder3(@NonNull View itemView) {
            super(itemView);
            imageView1 = itemView.findViewById(R.id.item_talk_img1);
            imageView2 = itemView.findViewById(R.id.item_talk_img2);

        }
    }

    /**
     * Header holder; each construction makes a new MyAdapter and overwrites the outer adapter
     * field, so the field points at the pager adapter of the most recently created header.
     */
    class ViewHeadHolder extends RecyclerView.ViewHolder {
        private WrapContentHeightViewPager viewPager;


        private TextView textViewRule;
        private LinearLayout linYouJiang;

        public ViewHeadHolder(View headView) {
            super(headView);
            viewPager = (WrapContentHeightViewPager)headView.findViewById(R.id.top_talk_vp);
            textViewRule = (TextView) headView.findViewById(R.id.talk_rule);
            linYouJiang = (LinearLayout) headView.findViewById(R.id.lin_youjaing);
            adapter = new MyAdapter();
            // Pages are separated by a 20 px gap, and two pages are kept alive on each side of the
            // current one.
            viewPager.setPageMargin(20);
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(adapter);

            //点击规则
            textViewRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the rules page in the in-app web view.
                    WebViewActivity.toThisActivity(mContext, "http://www.photo-guide.example/userGuideDetail.html?Ugcode=3802E9FC-A386-4AF3-827E-B5DA11C5F824");
                }
            });
        }

    }

    /**
     * Pager of reward cards that loops by reporting a very large count and folding positions back
     * onto talkList with modulo.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // A single entry gives a count of 1, so that card cannot scroll; every other size
            // reports Integer.MAX_VALUE to emulate an endless loop.
            if (talkList.size() == 1) {
                //只有一条数据时不进行滚动
                return talkList.size();
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public float getPageWidth(int position) {
            return 1f;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, which picks up changes in talkList.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            TalkBean.DataBean bean = null;
            view = LayoutInflater.from(mContext).inflate(R.layout.talk_reward_item, null);

            if (talkList.size() > 0) {
                if (talkList.size() == 1) { //一条数据 正常显示
                    // With a count of 1, position can only be 0 here.
                    bean = talkList.get(position);
                } else {//多条数据 越界循环显示
                    // Folds the large pager position onto the list; for example, position 3001
                    // with 3 entries shows entry 1.
                    bean = talkList.get(position % talkList.size());
                }

                ImageView talkCover = (ImageView) view.findViewById(R.id.talk_cover);
                TextView talkName = (TextView) view.findViewById(R.id.talk_name);
                TextView talkPrice = (TextView) view.findViewById(R.id.talk_price);
                TextView talkPeopleNum = (TextView) view.findViewById(R.id.talk_people);
                TextView talkDay = (TextView) view.findViewById(R.id.talk_day);

                Glide.with(mContext).load(bean.getTalkCover()).into(talkCover);
                talkName.setText("#" + bean.getTalkTitle() + "#");
                // Reward type 1 is labeled in 图贝; any other value is labeled in 元.
                if (1 == bean.getTalkRewardType()) {
                    //悬赏类型 1 图贝，其他 元
                    talkPrice.setText("奖励" + bean.getTalkRewardPrice() + "图贝");
                } else {
                    talkPrice.setText("奖励" + bean.getTalkRewardPrice() + "元");
                }


                talkPeopleNum.setText(bean.getUserCount() + "");
                talkDay.setText(bean.getTalkRemainDay() + "");

                // The page is added to the container here, and destroyItem removes the same view.
                container.addView(view);
                // Captured in a local so the click listener can use it; a tap opens the square
                // detail for this talk's code.
                TalkBean.DataBean dataBean = bean;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SquareDetailActivity.toThis(mContext, dataBean.getTalkCode());
                    }
                });
            }

            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem returned, which the pager hands back as
            // object.
            container.removeView((View) object);
        }
    }

}
