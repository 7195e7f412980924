/*
 * Lists works submitted for a request, each showing the author, an avatar, the image and one
 * action button. Which button a row gets depends on whether the work is already adopted or belongs
 * to the signed-in user. The adopt path first fetches purchase info, then shows a pay dialog. It
 * then runs a payment whose success marks the row adopted, rebinds the list and opens the original
 * image. The download path opens the original image directly. Both paths read the price and
 * isOnlyMoney from static fields of NeedDetailActivity, and both cast the context to that
 * activity, so the adapter must be built with it.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.BuyPhotoInfo;
import cc.shinichi.library.dialog.DialogPay;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.DataManager;
import cc.shinichi.library.utils.MyPayTask;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.IsPubBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.ImagePreviewActivity;
import com.SolraVan.weishoot.view.NeedDetailActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IsPubAdapter extends RecyclerView.Adapter<IsPubAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds the caller's list instance; payment callbacks later change its isAdopt flags in place.
     */
    private List<IsPubBean.DataBean.DataListBean> list = new ArrayList<>();
    public IsPubAdapter(Context context,List<IsPubBean.DataBean.DataListBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_need_caina,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textViewName.setText(list.get(position).getUserName());//用户名
        Glide.with(context).load(list.get(position).getHeadUrl()).into(holder.animationImage);//头像
        Glide.with(context).load(list.get(position).getImgUrl()).into(holder.imageView);
        //验证是否采纳
        if (list.get(position).getIsAdopt()!=1&&!list.get(position).getUCode().equals(APP.getUcode(context))){
            holder.textViewcaiNa.setText("采纳作品");
            // Replaces the layout's background, which the download branch later restores from the
            // cached default so a recycled row does not keep this shape.
            holder.textViewcaiNa.setBackgroundResource(R.drawable.yell_shape);
            holder.textViewcaiNa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a one-photo topic bean describing this work, which both the pay
                    // dialog and the original-image preview read.
                    BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                    List<BeanTopicList.DataBean.PhotolistBean> list1 = new ArrayList<>();
                    BeanTopicList.DataBean.PhotolistBean photolistBean = new BeanTopicList.DataBean.PhotolistBean();
                    photolistBean.setImgName(list.get(position).getImgUrl());
                    photolistBean.setPCode(list.get(position).getPCode());
                    list1.add(photolistBean);
                    dataBean.setTCode(list.get(position).getTCode());
                    dataBean.setTType(list.get(position).getTType());
                    dataBean.setIsOnlyMoney(NeedDetailActivity.isOnlyMoney);
                    // The price text loses a ".00" suffix before parsing, so "1200.00" becomes
                    // 1200.
                    dataBean.setPrice(Integer.parseInt(NeedDetailActivity.price.replace(".00","")));
                    dataBean.setPhotolist(list1);
                    dataBean.setNickName(list.get(position).getUserName());
                    dataBean.setUCode(list.get(position).getUCode());
                    // An empty user code means no one is signed in, so no purchase request is sent
                    // and a login toast is shown instead.
                    if (!TextUtils.isEmpty(APP.getUcode(context))){
                        Map<String, String> params = new HashMap<>();
                        params.put("PCode",list.get(position).getPCode());//作品编号
                        params.put("UCode",APP.getUcode(context));//用户编号
                        // The presenter's start and completion callbacks show and hide the
                        // app-wide loading dialog around the request. refreshData only runs once
                        // the purchase info has arrived.
                        MPresenterImpl pImpl = new MPresenterImpl(new MView<BuyPhotoInfo>() {
                            @Override
                            public void onSart() {
                                APP.mApp.showDialog(context);
                            }

                            @Override
                            public void onCompleted() {
                                APP.mApp.dismissDialog();
                            }

                            @Override
                            public void refreshData(BuyPhotoInfo buyPhotoInfo) {
                                // The dialog takes the topic bean built above and is shown with
                                // the fetched purchase info, after the pay-type listener is
                                // attached.
                                DialogPay dialogPay = new DialogPay(context,dataBean,0);
                                dialogPay.setOnItemClicklistener(new DialogPay.setPaylistener() {
                                    @Override
                                    public void onItemclick(String payType) {
                                        // A null pay type means no payment method was picked, so
                                        // nothing is requested.
                                        if (payType!=null){
                                            // Integer division turns the stored price into whole
                                            // units: a price of 1200 gives "12", and 1250 also
                                            // gives "12".
                                            String money = dataBean.getPrice()/100+"";
                                            MyPayTask myPayTask = new MyPayTask((NeedDetailActivity)context);
                                            MyPayTask.payRequest(context,"1",payType,list.get(position).getPCode(),
                                                    money, new MyPayTask.OnPaySuccess() {
                                                        @Override
                                                        public void onPaySuccess(String s) {
                                                            // The request has succeeded here, so the pay dialog
                                                            // is closed before the branch for the chosen pay
                                                            // type runs.
                                                            dialogPay.dismiss();
                                                            // Pay type "10" hands the returned string to aliPay,
                                                            // and the row is updated only in its success
                                                            // callback.
                                                            if ("10".equals(payType)){
                                                                myPayTask.aliPay(s,new MyPayTask.OnAlPaySuccess() {
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        // Marking the row adopted and rebinding switches its
                                                                        // button to the download state before the original
                                                                        // image opens.
                                                                        list.get(position).setIsAdopt(1);
                                                                        notifyDataSetChanged();
                                                                        ImagePreviewActivity.getoOriginal((NeedDetailActivity)context,dataBean,0);
                                                                        ToastUtils.showToast(context,"支付成功");
                                                                    }
                                                                });
                                                            }else if ("20".equals(payType)){//微信支付
                                                                // The status listener is registered before weChatPay
                                                                // starts, so the status change that follows the
                                                                // payment reaches this row's update.
                                                                DataManager.instance(context).setStatusChangeListener(new DataManager.StatusChangeListener() {
                                                                    @Override
                                                                    public void statuschange(String status ) {
                                                                        list.get(position).setIsAdopt(1);
                                                                        notifyDataSetChanged();
                                                                        ImagePreviewActivity.getoOriginal((NeedDetailActivity)context,dataBean,0);
                                                                    }
                                                                });
                                                                MyPayTask.weChatPay(s,context);
                                                            }else {
                                                                // Any other pay type counts as complete as soon as
                                                                // the request succeeds; the returned string is shown
                                                                // as the toast text.
                                                                list.get(position).setIsAdopt(1);
                                                                notifyDataSetChanged();
                                                                ImagePreviewActivity.getoOriginal((NeedDetailActivity)context,dataBean,0);
                                                                ToastUtils.showToast(context,s);
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                });
                                dialogPay.show(buyPhotoInfo);
                            }

                            @Override
                            public void showLoadFailMsg(String s) {

                            }
                        });
                        pImpl.loadData(BuyPhotoInfo.class,"http://api.example/api/getBuyPhotoInfo",params);
                    }else {
                        ToastUtils.showToast(context,"请先登录");
                    }
                }
            });
        }else {
            // Reached for adopted works and for the user's own works, where the button opens the
            // original image without payment.
            holder.textViewcaiNa.setText("立即下载");
            holder.textViewcaiNa.setBackground(holder.defaultCaiNaBackground);
            holder.textViewcaiNa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                    List<BeanTopicList.DataBean.PhotolistBean> list1 = new ArrayList<>();
                    BeanTopicList.DataBean.PhotolistBean photolistBean = new BeanTopicList.DataBean.PhotolistBean();
                    photolistBean.setImgName(list.get(position).getImgUrl());
                    photolistBean.setPCode(list.get(position).getPCode());
                    list1.add(photolistBean);
                    dataBean.setTCode(list.get(position).getTCode());
                    dataBean.setTType(list.get(position).getTType());
                    dataBean.setIsOnlyMoney(NeedDetailActivity.isOnlyMoney);
                    // Rebuilds the same bean as the adopt path but without UCode, then opens the
                    // original image right away.
                    dataBean.setPrice(Integer.parseInt(NeedDetailActivity.price.replace(".00","")));
                    dataBean.setPhotolist(list1);
                    dataBean.setNickName(list.get(position).getUserName());
                    ImagePreviewActivity.getoOriginal((NeedDetailActivity)context,dataBean,0);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView textViewName;
        private TextView textViewcaiNa;
        /**
         * Captured once from the inflated layout so the download branch can restore it after the
         * adopt branch has replaced it.
         */
        private Drawable defaultCaiNaBackground;
        private AnimationImage animationImage;
        private ImageView imageView;
        public ViewHolder(View view){
            super(view);
            textViewName = view.findViewById(R.id.item_caina_name);
            textViewcaiNa = view.findViewById(R.id.item_caina_caina);
            defaultCaiNaBackground = textViewcaiNa.getBackground();
            animationImage = view.findViewById(R.id.item_caina_head);
            imageView = view.findViewById(R.id.item_caina_image);
            // Set once per holder and reads getAdapterPosition at click time, so it always opens
            // the detail page of the row currently shown.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                    dataBean.setTType(list.get(getAdapterPosition()).getTType());
                    dataBean.setTCode(list.get(getAdapterPosition()).getTCode());
                    PicDetailActivity.toThis(context,dataBean);
                }
            });
        }
    }
}
