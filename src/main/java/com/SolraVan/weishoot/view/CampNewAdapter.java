/*
 * Binds contest-entry records to list rows, showing the cover, titles, date, photo count, an
 * optional prize line, a reward button and a status line chosen from the contest state. Taps on a
 * row open web pages through WebViewActivity, with URLs built from the item's cid and tCode. A tap
 * on the cover opens PicDetailActivity, and the "more" icon opens a bottom dialog with share and
 * certificate actions. The reward button's click handler decides what to do by reading the label
 * that onBindViewHolder set, so the labels in the two places must stay the same.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanCampNew;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CampNewAdapter extends RecyclerView.Adapter<CampNewAdapter.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so getItemCount
     * and every click handler read that shared list.
     */
    private List<BeanCampNew.DataBean> list = new ArrayList<>();
    private int type;
    private String imageUrl;
    private Dialog dialog;

    public CampNewAdapter(Context context, List<BeanCampNew.DataBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_camp_new, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the first photo is used as the cover; with no photos the image is cleared, so a
        // recycled row does not keep the previous item's picture.
        if (list.get(position).getPhotoList() != null && list.get(position).getPhotoList().size() > 0) {
            imageUrl = list.get(position).getPhotoList().get(0);
            Glide.with(context).load(imageUrl).into(holder.roundedImageView);
        } else {
            Glide.with(context).clear(holder.roundedImageView);
        }
        holder.campTitle.setText(list.get(position).getMatchTitle());
        holder.textImageTitle.setText(list.get(position).getTitle());
        holder.textImageDate.setText(list.get(position).getJoinDate());
        // For example, a photo count of 8 shows as "8张".
        holder.photoCount.setText(list.get(position).getPhotoCount() + "张");

        // The prize line and its divider are shown or hidden together, and both branches set
        // visibility because holders are reused across items.
        if (list.get(position).getPrize() != null && !list.get(position).getPrize().equals("")) {
            holder.textPrize.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
            holder.textPrize.setText("获奖等级·" + list.get(position).getPrize());
        } else {
            holder.textPrize.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
        }

        // When isShowReceive is 0 the button is hidden; otherwise receiveStatus picks the label: 0
        // gives "已过期", 1 gives "已领奖" and any other value gives "立即领奖" with the highlighted
        // background.
        if (list.get(position).getIsShowReceive() == 0) {
            //隐藏按钮
            holder.textSc.setVisibility(View.GONE);
        } else {
            //显示按钮
            holder.textSc.setVisibility(View.VISIBLE);
            if (list.get(position).getReceiveStatus() == 0) {
                holder.textSc.setBackgroundResource(R.drawable.shape_new_camp1);
                holder.textSc.setText("已过期");
            } else if (list.get(position).getReceiveStatus() == 1) {
                holder.textSc.setBackgroundResource(R.drawable.shape_new_camp1);
                holder.textSc.setText("已领奖");
            } else {
                holder.textSc.setBackgroundResource(R.drawable.shape_new_camp);
                holder.textSc.setText("立即领奖");
            }
        }

        //matchStateType:0开赛 1评审中 2已结束
        if (list.get(position).getMatchStateType() == 0) {
            // The layout's own colours are restored here, because the ended-contest branch sets
            // custom colours on a holder that may be reused for this row.
            holder.campDesc.setTextColor(holder.defaultDescColors);
            // For example, campClass "风光" with 5 remaining days gives "风光>大赛距离结束5天".
            holder.campDesc.setText(list.get(position).getCampClass() + ">大赛距离结束" + list.get(position).getRemainingDate() + "天");

        } else if (list.get(position).getMatchStateType() == 1) {
            holder.campDesc.setTextColor(holder.defaultDescColors);
            holder.campDesc.setText(list.get(position).getCampClass() + ">大赛评审中");
        } else if (list.get(position).getMatchStateType() == 2) {
            // The gold countdown text appears only when an award deadline exists and receiveStatus
            // is 2, which is the "立即领奖" state; every other ended entry gets grey text.
            if (list.get(position).getRemainAwardDate() != null && list.get(position).getReceiveStatus() == 2) {
                holder.campDesc.setTextColor(Color.parseColor("#FFC9AA79"));
                holder.campDesc.setText(list.get(position).getCampClass() + ">大赛已结束>领奖倒计时" + list.get(position).getRemainAwardDate());
            } else {
                holder.campDesc.setTextColor(Color.parseColor("#FF999999"));
                holder.campDesc.setText(list.get(position).getCampClass() + ">大赛已结束");
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView roundedImageView;
        private TextView campTitle, campDesc, textSc, textImageTitle, textImageDate, textPrize, photoCount;
        private ImageView imageMore;
        private LinearLayout linearLayout;
        private View view;
        /**
         * This is captured in the constructor, before any binding changes the colour, so it always
         * holds the layout's original text colours.
         */
        private ColorStateList defaultDescColors;

        public ViewHolder(View itemView) {
            super(itemView);
            roundedImageView = itemView.findViewById(R.id.item_camp_image);
            campTitle = itemView.findViewById(R.id.item_camp_title);
            campDesc = itemView.findViewById(R.id.item_camp_desc);
            defaultDescColors = campDesc.getTextColors();
            textSc = itemView.findViewById(R.id.item_camp_zhengshu);
            textImageTitle = itemView.findViewById(R.id.text_camp_image_title);
            textImageDate = itemView.findViewById(R.id.text_camp_image_date);
            textPrize = itemView.findViewById(R.id.item_camp_prize);
            photoCount = itemView.findViewById(R.id.item_camp_photo_count);
            imageMore = itemView.findViewById(R.id.item_camp_image_more);
            linearLayout = itemView.findViewById(R.id.lin_camp_detail);
            view = itemView.findViewById(R.id.camp_item_view);

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the item is the one currently
                    // bound to this holder rather than the one it was created for.
                    WebViewActivity.toThisActivity(context, "http://app.example/matchNewH5details.html?cid=" + list.get(getAdapterPosition()).getCid());
                }
            });

            textSc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断按钮文字值，
                    if (textSc.getText().toString().equals("已过期")) {
                        // An expired reward opens the missed-reward page, which also needs the
                        // publish date along with cid and tCode.
                        WebViewActivity.toThisActivity(context, "https://app.example/rewardInfoMissedH5.html?publishDate=" + list.get(getAdapterPosition()).getPublishDate() + "&cid=" + list.get(getAdapterPosition()).getCid() + "&tCode=" + list.get(getAdapterPosition()).gettCode());
                    }

                    // The label strings in these checks must match the ones set in
                    // onBindViewHolder exactly; they differ from one another, so at most one page
                    // opens per tap.
                    if (textSc.getText().toString().equals("已领奖")) {
                        WebViewActivity.toThisActivity(context, "https://app.example/rewardInfoAlreadyH5.html?cid=" + list.get(getAdapterPosition()).getCid() + "&tCode=" + list.get(getAdapterPosition()).gettCode());
                    }

                    if (textSc.getText().toString().equals("立即领奖")) {
                        WebViewActivity.toThisActivity(context, "https://app.example/rewardInfoConfirmH5.html?cid=" + list.get(getAdapterPosition()).getCid() + "&tCode=" + list.get(getAdapterPosition()).gettCode());
                    }
                }
            });

            imageMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built from the position at the moment of the tap.
                    showDialog(getAdapterPosition());
                }
            });

            roundedImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // PicDetailActivity receives a new topic bean that carries only the type and
                    // code of this entry.
                    BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                    dataBean.setTType(list.get(getAdapterPosition()).gettType());
                    dataBean.setTCode(list.get(getAdapterPosition()).getTCode());
                    PicDetailActivity.toThis(context, dataBean);
                }
            });
        }
    }

    private void showDialog(int position) {
        // A new dialog is created on every call and kept in the field, so the share handler can
        // dismiss the one currently showing.
        dialog = new Dialog(context, R.style.BottomDialogStyle1);
        //填充对话框的布局
        dialog.setContentView(R.layout.dialog_camp);
        //初始化布局控件
        Window window = dialog.getWindow();
        //设置窗口铺满
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置窗口位置
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width together with bottom gravity makes the dialog sit as a sheet across the
        // bottom edge.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
        TextView share = window.findViewById(R.id.dialog_camp_share);
        TextView zhengshu = window.findViewById(R.id.dialog_camp_zheng);
        TextView cancel = window.findViewById(R.id.dialog_camp_cancel);

        // The certificate action appears under the same non-empty prize test that shows the row's
        // prize line.
        if (list.get(position).getPrize() != null && !list.get(position).getPrize().equals("")) {
            zhengshu.setVisibility(View.VISIBLE);
            zhengshu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This opens the same match share page URL that the share action passes to
                    // Dialog_Bottom_web.
                    WebViewActivity.toThisActivity(context, "http://app.example/matchNewH5share.html?cid=" + list.get(position).getCid() + "&tCode=" + list.get(position).getTCode());
                }
            });
        } else {
            zhengshu.setVisibility(View.GONE);
        }


        //分享
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu dialog is closed before the share sheet opens, so only one bottom
                // dialog is visible.
                dialog.dismiss();
                // The share sheet receives the page URL and the match title.
                Dialog_Bottom_web dialog_Bottom_web = new Dialog_Bottom_web(context, "http://app.example/matchNewH5share.html?cid=" + list.get(position).getCid() + "&tCode=" + list.get(position).getTCode(), list.get(position).getMatchTitle());
                dialog_Bottom_web.show();
            }
        });
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
