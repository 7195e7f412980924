/*
 * Lists reward requests, each row showing the poster's avatar and name, the request text, the
 * reward kind, the comment and work counts and the creation date. Tapping a row opens
 * NeedDetailActivity keyed by the item's DTid. The share icon opens a bottom dialog with a single
 * action. That action is delete when the row's user name equals the logged-in nickname, and report
 * otherwise. Delete goes through deleteDemand, which posts to the server and, on body code 200,
 * removes the row from the shared list.
 */
package com.SolraVan.weishoot.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BankNeedBean;
import com.SolraVan.weishoot.bean.DeleteBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.NeedDetailActivity;
import com.SolraVan.weishoot.view.ReportActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class BankNeedAdapter extends RecyclerView.Adapter<BankNeedAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this with the caller's list, and deleteDemand removes entries from
     * that same list object.
     */
    private List<BankNeedBean.DataBean> list = new ArrayList<>();


    public BankNeedAdapter(Context context , List<BankNeedBean.DataBean> list){
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row root's layout attributes take
        // effect, while RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bank_need,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textViewName.setText(list.get(position).getUserName());
        Glide.with(context).load(list.get(position).getHeadUrl()).into(holder.animationImage);
        holder.textViewDesc.setText(list.get(position).getContent());
        // RType is a string code: "0" shows free, "1" a 图贝 reward, and any other value, such as
        // "2", a cash reward.
        if (list.get(position).getRType().equals("0")){
            holder.textViewXuan.setText("免费");
        }else if (list.get(position).getRType().equals("1")){
            holder.textViewXuan.setText("图贝悬赏");
        }else {
            holder.textViewXuan.setText("现金悬赏");
        }
        // Each count gets a text suffix, so 3 comments read "3评论" and 5 works read "5作品".
        holder.textViewPin.setText(list.get(position).getCommentCount()+"评论");
        holder.textViewWorks.setText(list.get(position).getWorkCount()+"作品");
        holder.textViewDate.setText(list.get(position).getCreateDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private AnimationImage animationImage;
        private TextView textViewName;
        private TextView textViewDesc;
        private TextView textViewDate;
        private TextView textViewXuan;
        private TextView textViewPin;
        private TextView textViewWorks;
        private ImageView imageViewShare;
        private LinearLayout linearLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            animationImage = (AnimationImage) itemView.findViewById(R.id.item_need_head);
            textViewName = (TextView) itemView.findViewById(R.id.item_need_name);
            textViewDesc = (TextView) itemView.findViewById(R.id.item_need_desc);
            textViewDate = (TextView) itemView.findViewById(R.id.item_need_date);
            textViewXuan = (TextView) itemView.findViewById(R.id.item_bank_xuanshang);
            textViewPin = (TextView) itemView.findViewById(R.id.item_need_pinlun);
            textViewWorks = (TextView) itemView.findViewById(R.id.item_need_works);
            imageViewShare = (ImageView) itemView.findViewById(R.id.item_need_share);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.lin_need_item);  //进入详情
            // The position is read at tap time, so the detail screen gets the DTid of the item now
            // in this slot.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NeedDetailActivity.class);
                    intent.putExtra("DTid",list.get(getAdapterPosition()).getDTid());
                    context.startActivity(intent);
                }
            });
            imageViewShare.setOnClickListener(new View.OnClickListener() {   //弹出删除或举报
                @Override
                public void onClick(View v) {
                    // A new dialog is built on every tap, using the gender_selecter layout as an
                    // action sheet.
                    final Dialog dialog = new Dialog(context, R.style.BottomDialogStyle1);
                    dialog.setContentView(R.layout.gender_selecter);
                    Window window = dialog.getWindow();
                    View view = window.getDecorView();
                    // Zeroing the decor padding, setting MATCH_PARENT width and using bottom
                    // gravity makes the sheet span the screen width along the bottom edge.
                    view.setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    window.setAttributes(params);

                    // Of the layout's options only gender_male is used, relabelled as the action;
                    // the two middle options are hidden just below.
                    TextView textViewDele = (TextView) window.findViewById(R.id.gender_male);
                    TextView textViewMan = (TextView) window.findViewById(R.id.gender_female);
                    TextView textViewWoman = (TextView) window.findViewById(R.id.gender_secret);
                    TextView textViewCancel = (TextView) window.findViewById(R.id.gender_cancel);
                    textViewMan.setVisibility(View.GONE);
                    textViewWoman.setVisibility(View.GONE);
                    // Ownership is decided by matching the row's user name against the logged-in
                    // user's nickname from APP.
                    String name = APP.mApp.getLoginIfo().getNickName();
                    if (list.get(getAdapterPosition()).getUserName().equals(name)){
                        textViewDele.setText("删除");
                        textViewDele.setOnClickListener(new View.OnClickListener() {  //如果是自己发布的则可以删除
                            @Override
                            public void onClick(View v) {
                                // The position is read again when delete is tapped, after the
                                // dialog has opened.
                                deleteDemand(getAdapterPosition());
                                dialog.dismiss();
                            }
                        });
                    }else {
                        textViewDele.setText("举报");
                        textViewDele.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the report screen with no extras, so it carries no data
                                // about this row.
                                context.startActivity(new Intent(context,ReportActivity.class));
                                dialog.dismiss();
                            }
                        });
                    }
                    // Cancel only closes the dialog.
                    textViewCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });

        }
    }

    //删除悬赏
    private void deleteDemand(final int adapterPosition) {
        // Shows a progress dialog that both callbacks close.
        APP.mApp.showDialog(context);
        // Tagged with the adapter, so OkGo can cancel these requests by that tag.
        PostRequest postRequest = OkGo.<String>post("https://api.photo-app.example/api/deleteDemand").tag(this);
        // Sends the user code from APP and the request's dTid as a multipart form.
        postRequest.isMultipart(true)
                .params("uCode",APP.getUcode(context))
                .params("dTid",list.get(adapterPosition).getDTid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // An unsuccessful response, or a body code other than 200, only closes the
                        // dialog and leaves the row in place.
                        if (response.isSuccessful()){
                            Gson gson = new Gson();
                            DeleteBean bean = gson.fromJson(response.body(),DeleteBean.class);
                            if (bean.getCode()==200){
                                ToastUtils.showToast(context,bean.getMsg(),true);
                                // Removes the row at the position captured when delete was tapped,
                                // then rebinds every row; with 4 rows, deleting position 1 leaves
                                // 3, and the old rows 2 and 3 move up.
                                list.remove(adapterPosition);
                                notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        // Shows a fixed failure text rather than the response message.
                        ToastUtils.showToast(context,"删除失败",true);
                    }
                });
    }
}
