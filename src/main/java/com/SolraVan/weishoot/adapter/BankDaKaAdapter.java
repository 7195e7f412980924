/*
 * Binds a list of photo beans into a grid of cards that show the photo and, depending on the mode
 * passed to the constructor, the owner's avatar, name, price and a collect toggle. Tapping the
 * photo opens PicDetailActivity with the row's codes. Tapping the collect icon posts a collect or
 * uncollect request, and when the server answers with code 200 it flips the row's flag and rebinds
 * every row. The list is held by reference, so the caller and this adapter share the same beans
 * and their collect flags.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BankDaKaBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class BankDaKaAdapter extends RecyclerView.Adapter<BankDaKaAdapter.ViewHolder> {

    private Context context;
    private List<BankDaKaBean.DataBean> list = new ArrayList<>();
    /**
     * Display mode: 0 shows only the photo, 1 adds the price, and any other value also shows the
     * bottom bar. For every mode other than 0, the collect icon, avatar, price and name are bound.
     */
    private int type;


    public BankDaKaAdapter(Context context, List<BankDaKaBean.DataBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the item root's layout_ attributes from the XML are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bank_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A new listener is added on every bind. It removes itself on its first layout pass so it
        // runs once, then caps the photo's height at the container's width; a 540 px wide card
        // shows the photo no taller than 540 px.
        holder.relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.relativeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                holder.roundedImageView.setMaxHeight(holder.relativeLayout.getWidth());
            }
        });

        // Loaded straight into the image view, so a reused view drops its earlier load.
        Glide.with(context).asBitmap().load(list.get(position).getPhotoUrl()).into(holder.roundedImageView);
        // Type 0 hides the price and bottom bar and binds nothing beyond the photo.
        if (type == 0) {
            holder.linearLayout.setVisibility(View.GONE);
            holder.textViewPrice.setVisibility(View.GONE);
        } else if (type == 1) {
            holder.textViewPrice.setVisibility(View.VISIBLE);
            holder.linearLayout.setVisibility(View.GONE);
            if (list.get(position).getIsCollect() == 1) {
                holder.imageView.setBackgroundResource(R.mipmap.shoucang);
            } else {
                holder.imageView.setBackgroundResource(R.mipmap.shoucang1);
            }
            Glide.with(context).load(list.get(position).getHeadUrl()).into(holder.animationImage);
            // Money-only rows get a ¥ prefix and others get a suffix after the number, so a price
            // of 12 shows as ¥12 or as 12 followed by the suffix.
            if (list.get(position).getIsOnlyMoney() == 1) {
                holder.textViewPrice.setText("¥" + list.get(position).getPrice());
            } else {
                holder.textViewPrice.setText(list.get(position).getPrice() + "图贝");
            }
            holder.textViewName.setText(list.get(position).getUserName());

        } else {
            holder.textViewPrice.setVisibility(View.VISIBLE);
            holder.linearLayout.setVisibility(View.VISIBLE);
            if (list.get(position).getIsCollect() == 1) {
                holder.imageView.setBackgroundResource(R.mipmap.shoucang);
            } else {
                holder.imageView.setBackgroundResource(R.mipmap.shoucang1);
            }
            Glide.with(context).load(list.get(position).getHeadUrl()).into(holder.animationImage);
            if (list.get(position).getIsOnlyMoney() == 1) {
                holder.textViewPrice.setText("¥" + list.get(position).getPrice());
            } else {
                holder.textViewPrice.setText(list.get(position).getPrice() + "图贝");
            }
            holder.textViewName.setText(list.get(position).getUserName());

        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the card's child views once per holder and wires both click listeners here, so each
     * listener resolves its row only when tapped.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private AnimationImage animationImage;
        private RoundedImageView roundedImageView;
        private ImageView imageView;
        private TextView textViewName, textViewPrice;
        private LinearLayout linearLayout;
        private RelativeLayout relativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            animationImage = itemView.findViewById(R.id.item_bank_head);
            roundedImageView = itemView.findViewById(R.id.item_bank_image);
            imageView = itemView.findViewById(R.id.item_bank_state);
            textViewName = itemView.findViewById(R.id.item_bank_name);
            textViewPrice = itemView.findViewById(R.id.item_bank_price);
            linearLayout = itemView.findViewById(R.id.lin_bank_bottom);
            relativeLayout = itemView.findViewById(R.id.rel_item_bank);
            // The row is read through getAdapterPosition() at click time, so the tap maps to the
            // item the holder currently shows. tType is turned into a string with +"", while tCode
            // and pCode are passed as they are.
            roundedImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                    dataBean.setTType(list.get(getAdapterPosition()).getTType()+"");
                    dataBean.setTCode(list.get(getAdapterPosition()).getTCode());
                    dataBean.setPcode(list.get(getAdapterPosition()).getPCode());
                    PicDetailActivity.toThis(context,dataBean);
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current adapter position; getCollection reads that row's flag
                    // itself to decide which request to send.
                    getCollection(getAdapterPosition());
                }
            });
        }
    }

    /**
     * 收藏
     *
     * @param position
     */
    private void getCollection(final int position) {
        // The request type follows the current flag: 0 (not collected) sends 1 and any other value
        // sends 2, so a row whose flag is 1 asks to uncollect.
        int collectType = 0;
        if (list.get(position).getIsCollect() == 0) {
            collectType = 1;
        } else {
            collectType = 2;
        }
        // The progress dialog is shown before the request and dismissed in both onSuccess and
        // onError.
        APP.mApp.showDialog(context);
        Log.e("thisUcode", APP.getUcode(context));
        // Sent as multipart, with the request tagged by this adapter so OkGo can cancel it by that
        // tag.
        OkGo.<String>post("https://api.example/api/photoCollection")
                .tag(this)
                .isMultipart(true)
                .params("type", collectType)
                .params("uCode", APP.getUcode(context))
                .params("pCode", list.get(position).getPCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // Only an HTTP success whose parsed body has code 200 changes state; any
                        // other answer just closes the dialog and leaves the flag as it was.
                        if (response.isSuccessful()) {
                            // The body is parsed as a UserBean, of which only code and msg are
                            // read.
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                            if (userBean.getCode() == 200) {
                                ToastUtils.showToast(context, userBean.getMsg(), true);
                                // The flag is flipped locally rather than re-read from the server,
                                // and notifyDataSetChanged then rebinds every row so the icon
                                // picks up the new value.
                                if (list.get(position).getIsCollect() == 1) {
                                    list.get(position).setIsCollect(0);
                                } else {
                                    list.get(position).setIsCollect(1);
                                }
                                notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        // The failure's message is toasted and the collect flag is not touched.
                        ToastUtils.showToast(context, response.message(), false);
                    }
                });
    }


}
