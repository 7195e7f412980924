/*
 * Shows a two-column grid of topic thumbnails beneath a picture detail, taken from one
 * NewDetailsBootom.DataBean. Position 0 shows the user's own topics and any other position shows
 * the same-topic list. start packs the bean, the position and a user code into the arguments. init
 * reads them back, builds the spaced grid inside an empty-state wrapper, and decides whether the
 * look-more link is visible. The nested adapter binds each topic's image, like count and photo
 * count, and opens the picture detail screen when a row is tapped.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.NewDetailsBootom;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GridSpacingItemDecoration;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

public class PicDetailsBottomFragment extends BaseFragment {


    @Override
    protected int getResRootViewId() {
        return R.layout.recyclerview_picdetails_bootom;
    }

    private int position;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.look_more_tv)
    TextView lookMoreTv;

    /**
     * putSerializable requires the bean to be Serializable. ucode is read only by the look-more
     * click.
     */
    public static PicDetailsBottomFragment start(NewDetailsBootom.DataBean bootomBean, int position, String ucode) {
        PicDetailsBottomFragment bottomFragment = new PicDetailsBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("databean", bootomBean);
        bundle.putInt("position", position);
        bundle.putString("ucode", ucode);
        bottomFragment.setArguments(bundle);
        return bottomFragment;
    }

    NewDetailsBootom.DataBean mDetailsBootom;

    @Override
    protected void init(final Bundle bundle) {
        mDetailsBootom = (NewDetailsBootom.DataBean) bundle.getSerializable("databean");
        position = bundle.getInt("position");
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        // The 5 dp gap converted to pixels for the grid decoration.
        int spacingInPixels = APP.dpToPx(mContext, 5);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, spacingInPixels, true);
        commentRv.addItemDecoration(itemDecoration);
        commentRv.setLayoutManager(manager);
        // Position 0 picks getUserTopic and any other value picks getSameTopic. Both lists hold
        // UserTopicBean items, so one adapter class serves either.
        DetailsBootomFragment bootomFragment = new DetailsBootomFragment(mContext, R.layout.pic_details_bottom_fragment_item, position == 0 ? mDetailsBootom.getUserTopic() : mDetailsBootom.getSameTopic());
        // The wrapper shows emptylayout in place of rows when the wrapped list is empty.
        EmptyWrapper adapter = new EmptyWrapper(bootomFragment);
        adapter.setEmptyView(R.layout.emptylayout);
        commentRv.setAdapter(adapter);
        lookMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read again from the captured bundle. Only position 0 opens the
                // owner's home page with the stored ucode.
                if (bundle.getInt("position") == 0) {
                    MasterHpageActivity.start(mContext, bundle.getString("ucode"));
                }
            }
        });

        // Position 1 always hides the link. Other non-zero positions keep it visible, but tapping
        // it does nothing for them.
        if (bundle.getInt("position") == 1) {
            lookMoreTv.setVisibility(View.GONE);
        }
        if (position == 0) {
            List<NewDetailsBootom.DataBean.UserTopicBean> list = mDetailsBootom.getUserTopic();
            // With fewer than 10 own topics the link is hidden; with 10 or more it stays. A null
            // list skips this check.
            if (list != null && list.size() < 10) {
                lookMoreTv.setVisibility(View.GONE);
            }
            // For a null or empty list the grid's height is set to the full screen height.
            if (list == null || list.size() == 0) {
                commentRv.getLayoutParams().height = ScreenUtils.getScreenHeight(mContext);
            }
        } else {
            List<NewDetailsBootom.DataBean.UserTopicBean> list = mDetailsBootom.getSameTopic();
            if (list == null || list.size() == 0) {
                commentRv.getLayoutParams().height = ScreenUtils.getScreenHeight(mContext);
            }
        }
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Despite its name, this is a RecyclerView adapter, not a fragment. It binds UserTopicBean
     * rows into the layout id it is given.
     */
    public static class DetailsBootomFragment extends CommonAdapter<NewDetailsBootom.DataBean.UserTopicBean> {

        public DetailsBootomFragment(Context context, final int layoutId, List<NewDetailsBootom.DataBean.UserTopicBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final NewDetailsBootom.DataBean.UserTopicBean item, final int position) {
            Glide.with(mContext).load(item.getImgUrl()).placeholder(R.drawable.gliddefault_img).into((ImageView) holder.getView(R.id.img));
            // A like count of exactly "0" is shown as blank text; any other string is shown as it
            // is.
            if ("0".equals(item.getGoodsNum())) {
                holder.setText(R.id.img_zan, "");
            } else {
                holder.setText(R.id.img_zan, item.getGoodsNum());

            }
            // The multi-photo badge is visible only when there is more than one photo, but its
            // text is set in every case.
            holder.setVisible(R.id.img_muti, item.getPhotoNum() > 1 ? true : false);
            holder.setText(R.id.img_muti, item.getPhotoNum() + "张");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a topic bean that carries only the type and code, the only fields
                    // this call sets before opening the detail screen.
                    cc.shinichi.library.bean.BeanTopicList.DataBean dataBean = new cc.shinichi.library.bean.BeanTopicList.DataBean();
                    dataBean.setTType(item.getTType());
                    dataBean.setTCode(item.getTCode());
                    PicDetailActivity.toThis(mContext, dataBean);
                }
            });
        }
    }
}
