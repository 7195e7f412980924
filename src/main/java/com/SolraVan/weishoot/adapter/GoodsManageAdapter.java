/*
 * Lists GoodsBean.DataBean goods with a cover, the discounted price, the title and the original
 * price struck through, in one of two modes chosen by the type string. In mode "1", items already
 * added (isAdd 1) are hidden, and the rest show an add button that posts the goods id through
 * OkHttpUtils. A 200 reply removes that item from the list and rebinds every row. In any other
 * mode, the add button is hidden and ll_hidden is shown on every row. remove(int) lets the caller
 * drop an item by index.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.AddSuccessBean;
import com.SolraVan.weishoot.bean.GoodsBean;
import com.SolraVan.weishoot.interfa.APP;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GoodsManageAdapter extends RecyclerView.Adapter<GoodsManageAdapter.ViewHolder>{

    private Context context;
    /**
     * Compared with equals("1") on every bind, so it must not be null.
     */
    private String type;
    private List<GoodsBean.DataBean> list = new ArrayList<>();

    public GoodsManageAdapter(Context context, List<GoodsBean.DataBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (type.equals("1")){
            // Rows with isAdd 1 are collapsed by hiding ll_item. Because row views are reused, the
            // other branch sets ll_item visible again.
            if (list.get(position).getIsAdd() == 1){
                holder.ll_item.setVisibility(View.GONE);
            }else {
                holder.ll_item.setVisibility(View.VISIBLE);
                holder.goodsAdd.setVisibility(View.VISIBLE);
                // A new listener replaces the old one on each bind and captures the bind-time
                // position. Every row is rebound after a removal, so that position matches the
                // list again.
                holder.goodsAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addGoods(list.get(position).getGoodId(),position);

                    }
                });
                // In mode "1", ll_hidden is hidden on rows that can be added; in other modes the
                // else branch shows it.
                holder.ll_hidden.setVisibility(View.GONE);
            }

        }else {
            holder.goodsAdd.setVisibility(View.GONE);
            holder.ll_hidden.setVisibility(View.VISIBLE);
        }


        Glide.with(context)
                .load(list.get(position).getGoodCover()).into(holder.imageViewGoods);
        holder.goodsPrice.setText("¥" + list.get(position).getDiscountPrice());
        holder.goodsDesc.setText(list.get(position).getTitle());
        holder.goodsDelPrice.setText("¥" + list.get(position).getPrice());
        // setFlags sets the paint's flags to exactly the strike-through flag rather than adding it
        // to the flags already set.
        holder.goodsDelPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Removes by index, which moves later items down by one, then rebinds every row. An index
     * outside the list throws IndexOutOfBoundsException.
     */
    public void remove(int i){
        this.list.remove(i);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageViewGoods;
        private TextView goodsPrice,goodsDesc,goodsDelPrice,goodsAdd;
        public LinearLayout ll_item,ll_hidden;

        public ViewHolder(View view) {
            super(view);
            goodsDelPrice = view.findViewById(R.id.goods_price_del);
            goodsPrice = view.findViewById(R.id.goods_price);
            goodsDesc = view.findViewById(R.id.goods_desc);
            imageViewGoods = view.findViewById(R.id.item_image_goods);
            ll_hidden = view.findViewById(R.id.ll_hidden);
            ll_item = view.findViewById(R.id.ll_item);
            goodsAdd = view.findViewById(R.id.goods_add);
        }
    }

    /**
     * Sends type "1" with the goods id and the user code in the ucode header. A reply with code
     * 200 shows a toast and drops the row that was at position. A failed request changes nothing and shows
     * nothing.
     */
    private void addGoods(int id, final int position) {
        // The item is taken when the request is sent, and on reply it is removed by equals. This
        // way the right item is removed even if positions shifted while the request was in flight.
        final GoodsBean.DataBean item = list.get(position);
        OkHttpUtils.post()
                .url("https://api.photo-app.example/api/waresControl")
                .addHeader("ucode", APP.getUcode(context))
                .addParams("type", "1")
                .addParams("goodId", "" + id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed as AddSuccessBean; only its code is checked, and the
                        // toast text is fixed rather than taken from the reply.
                        AddSuccessBean successBean = new Gson().fromJson(response, AddSuccessBean.class);
                        if (successBean.getCode() == 200) {
                            ToastUtils.showToast(context, "添加成功", true);
                            list.remove(item);
                            notifyDataSetChanged();
                        }
                    }
                });
    }

}
