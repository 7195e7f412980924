/*
 * Shows a ranking screen. init sets up a vertical RecyclerView backed by dataBeans. requestTask
 * fetches ranking categories over the network, appends them to that same list and then refreshes
 * the adapter. Each row opens one of two detail screens, chosen by its type. The five header
 * images call task with an index from 0 to 4. task plays a frame animation on the matching Holder
 * from list through MyRunnable and sends every other expanded holder back to its first frame.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.RankClassBean;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity {
    @BindView(R.id.renqi)
    ImageView renqi;
    @BindView(R.id.zuopin)
    ImageView zuopin;
    @BindView(R.id.xinren)
    ImageView xinren;
    @BindView(R.id.tuhao)
    ImageView tuhao;
    @BindView(R.id.shouyi)
    ImageView shouyi;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    MyAdapter adapter;
    /**
     * task indexes these holders by the value that onViewClicked passes, so their order must match
     * that mapping.
     */
    List<Holder> list = new ArrayList<>();
    /**
     * The adapter gets this same list instance, so refreshData can append to it in place and then
     * only needs a notify.
     */
    List<RankClassBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected View setBodyView() {
        View v = layoutInflater.inflate(R.layout.activity_rank, null);
        return v;
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("热门排行");
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyAdapter(mContext, R.layout.activity_item_rank, dataBeans);
        recycle.setAdapter(adapter);
    }

    @Override
    protected void requestTask() {
        super.requestTask();
        // Only refreshData does any work. The failure, start and completion callbacks are empty,
        // so a failed load leaves the list unchanged and shows nothing.
        MPresenterImpl mPresenter = new MPresenterImpl<>(new MView<RankClassBean>() {
            @Override
            public void showLoadFailMsg(String msg) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSart() {

            }

            @Override
            public void refreshData(RankClassBean data) {
                // Appends to the existing rows rather than replacing them.
                dataBeans.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }
        });
        mPresenter.loadData(RankClassBean.class, "http://api.example/api/getRankingListTypeNew", null);
    }

    /**
     * For the holder at pos, posts a MyRunnable that starts from that holder's current state, then
     * flips its isSmall. Every other holder that is not small is set back to id[0] and marked
     * small. Example: with pos 2 and holder 0 not small, holder 0 shows its first frame and
     * becomes small while holder 2 starts animating. A pos with no holder matches nothing, so only
     * the reset branch runs.
     */
    private void task(int pos) {
        for (int i = 0; i < list.size(); i++) {
            Holder holder = list.get(i);
            if (i == pos) {
                // The runnable copies isSmall in its constructor, before the next line flips it.
                // Its first frame is only drawn later, from the view's message queue.
                holder.getImageView().post(new MyRunnable(holder, holder.getId()));
                holder.setSmall(!holder.isSmall());
            } else {
                if (!holder.isSmall()) {
                    holder.getImageView().setImageResource(holder.getId()[0]);
                    holder.setSmall(!holder.isSmall());
                }
            }
        }
    }

    @OnClick({R.id.renqi, R.id.zuopin, R.id.xinren, R.id.tuhao, R.id.shouyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.renqi:
                task(0);
                break;
            case R.id.zuopin:
                task(1);
                break;
            case R.id.xinren:
                task(2);
                break;
            case R.id.tuhao:
                task(3);
                break;
            case R.id.shouyi:
                task(4);
                break;
        }
    }

    /**
     * Delay in milliseconds between frames, as passed to postDelayed.
     */
    public final static int DELAY = 20;

    class MyAdapter extends CommonAdapter<RankClassBean.DataBean> {
        public MyAdapter(Context context, int layoutId, List<RankClassBean.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final RankClassBean.DataBean dataBean, int position) {
            // Glide shows the placeholder drawable until the picture loads into the row's image
            // view.
            Glide.with(mContext).load(dataBean.getPic()).placeholder(R.drawable.renqi5).into((ImageView) holder.getView(R.id.renqi));
        holder.setText(R.id.rank_text, (position + 1) + "");
        holder.setText(R.id.name, dataBean.getName());
        holder.setText(R.id.name_en, dataBean.getName_en());
        holder.setText(R.id.rank, "前" + dataBean.getNum() + "强");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 opens ListOfPopularActivity with tid converted to a string. Type 1 opens
                // EarnsActivity with extra. Any other type leaves the click without effect.
                if (dataBean.getType()==0) {
                    Intent intent = new Intent(mContext, ListOfPopularActivity.class);
                    intent.putExtra("type",dataBean.getTid()+"");
                    intent.putExtra("name",dataBean.getName());
                    startActivity(intent);
                }else if (dataBean.getType()==1){
                    Intent intent = new Intent(mContext, EarnsActivity.class);
                    intent.putExtra("extra",dataBean.getExtra());
                    startActivity(intent);
                }
            }
        });
        }
    }

    // Steps through the holder's frames; opens its activity once the last frame is reached.
    class MyRunnable implements Runnable {
        int[] id;
        Holder holder;
        /**
         * Index in id of the frame most recently shown.
         */
        int index;
        /**
         * Direction snapshot taken at construction: true steps forward through id, false steps
         * backward.
         */
        boolean isSmall;

        public MyRunnable(Holder holder, int[] id) {
            this.holder = holder;
            isSmall = holder.isSmall();
            this.id = id;
            // The index starts one step outside the frames that will be drawn. Forward from 0, the
            // first frame drawn is id[1]. Backward from id.length, the first frame drawn is
            // id[length-1].
            if (isSmall)
                index = 0;
            else
                index = id.length;
        }

        @Override
        public void run() {
            if (isSmall) index++;
            else index--;
            holder.getImageView().setImageResource(id[index]);
            // Stops at the last index going forward or at 0 going backward; otherwise it reposts
            // itself after DELAY. Example: with 4 frames going forward it shows id[1], id[2] and
            // id[3], then stops.
            if ((isSmall && index == (id.length - 1)) || (!isSmall && index == 0)) {
                // Within the stop case, an activity starts only when index is the last position. A
                // forward run always ends there. A backward run ending at 0 starts one only when
                // id holds exactly one frame.
                if (index == id.length - 1) {
                    Intent intent = new Intent(mContext, holder.getaClass());
                    intent.putExtra("type", holder.getType());
                    startActivity(intent);
                }
            } else {
                holder.getImageView().postDelayed(this, DELAY);
            }
        }
    }

    /**
     * Per-image state shared by task and MyRunnable: the image view, its frame ids, the activity
     * to open and the type extra. type stays an empty string when the three-argument constructor
     * is used.
     */
    private class Holder {
        private ImageView imageView;
        private int[] id;
        private Class aClass;
        /**
         * Starts true, so the first tap on an image animates it forward.
         */
        private boolean isSmall = true;
        private String type = "";

        public Holder(ImageView imageView, int[] id, Class aClass) {
            this.imageView = imageView;
            this.id = id;
            this.aClass = aClass;
        }
        public Holder(ImageView imageView, int[] id, Class aClass,String type) {
            this.imageView = imageView;
            this.id = id;
            this.aClass = aClass;
            this.type  =type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int[] getId() {
            return id;
        }

        public Class getaClass() {
            return aClass;
        }

        public void setaClass(Class aClass) {
            this.aClass = aClass;
        }

        public void setId(int[] id) {
            this.id = id;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public boolean isSmall() {
            return isSmall;
        }

        public void setSmall(boolean small) {
            isSmall = small;
        }
    }
}
