/*
 * Shows shoot items as RecyclerView cards with one cover image or a strip of up to three images,
 * plus author, view count and creation time. Each card's more button opens a bottom popup menu.
 * The popup makes some options visible based on the logged-in user from APP: the item's creator
 * gets edit and delete, and an admin gets the recommend text and delete. Menu actions post
 * multipart OkGo requests and, when the reply code is 200, change the shared DataBean and refresh
 * the list. While the popup is open it dims the host window, and popListener restores it, so the
 * adapter's context must be an Activity.
 */
package com.SolraVan.weishoot.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.PhotoGraphyActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    private Context context;
    /**
     * This is the same list object the constructor received, so setData and removeData also change
     * the caller's list; getItemCount reports 0 if it is null.
     */
    private List<BeanShoot.DataBean> list = new ArrayList<>();
    private OnitemClickListener listener;
    String uCode;

    public PhotoAdapter(Context context, List<BeanShoot.DataBean> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * When isClear is true the current items are replaced, otherwise the new ones are appended; no
     * notify call is made here, so the caller must refresh the RecyclerView afterwards.
     */
    public void setData(List<BeanShoot.DataBean> list,boolean isClear){
        if (isClear){
            this.list.clear();
        }
        this.list.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo, null);
        // This is read from shared preferences on every holder creation and falls back to an empty
        // string; the ownership checks below read the login info from APP instead.
        uCode = (String) SharedPreferencesUtils.getParam(context, "Ucode", "");

        return new ViewHolder(view);
    }

    /**
     * Converts a string holding seconds since the epoch into text in the pattern year年month月day日
     * hour:minute, using the default time zone; for example "90" becomes 90000 ms.
     */
    public static String timet(String time) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // throws NumberFormatException for non-numeric input
        Long.valueOf(time);
        // A value that fits a long but not an int passes the check above and then throws
        // NumberFormatException here.
        int seconds = Integer.parseInt(time);
        // The multiplication is done in long arithmetic, so seconds up to Integer.MAX_VALUE do not
        // overflow when turned into milliseconds.
        Date date = new Date(seconds * 1000L);
        return sf.format(date);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BeanShoot.DataBean dataBean = list.get(position);
        // The cover field is a comma-separated list of URLs; a value without a comma, including an
        // empty one, gives one element and takes the single-image branch.
        String[]  split=dataBean.getCoverImgNew().split(",");
        if (split.length==1){
            String url=split[0];
            // Visibility is set in both branches because holders are recycled and would otherwise
            // keep the layout of a previously bound item.
            holder.img.setVisibility(View.VISIBLE);
            Glide.with(context).load(url).into(holder.img);
            holder.lImage.setVisibility(View.GONE);
        }else {
            String url1 = split[0];
            String url2 = split[1];
            // With exactly two URLs the third view is given a null model; any URL after the third
            // is ignored.
            String url3 = split.length > 2 ? split[2] : null;
            Glide.with(context).load(url1).into(holder.img1);
            Glide.with(context).load(url2).into(holder.img2);
            Glide.with(context).load(url3).into(holder.img3);
            holder.img.setVisibility(View.GONE);
            holder.lImage.setVisibility(View.VISIBLE);
        }

        holder.title.setText(dataBean.getTitle());
        holder.name.setText(dataBean.getNickName());
        holder.count.setText("浏览量："+dataBean.getClicks());
        holder.date.setText(timet(dataBean.getCreateDate()));

        Glide.with(context).load(dataBean.getUserHead()).into(holder.icon);

        // The favourite icon is always hidden on the card; collect state is shown only as text in
        // the popup.
        holder.shoucang.setVisibility(View.GONE);
        // The focus badge takes precedence: an item with both IsFocus and IsRecommend set to "1"
        // shows the theme_point image.
        if (TextUtils.equals(dataBean.getIsFocus(), "1")) {
            holder.isrecom.setVisibility(View.VISIBLE);
            holder.isrecom.setImageResource(R.mipmap.theme_point);
        } else if(TextUtils.equals(dataBean.getIsRecommend(), "1")){
            holder.isrecom.setVisibility(View.VISIBLE);
            holder.isrecom.setImageResource(R.mipmap.isrecommend);
        }else {
            holder.isrecom.setVisibility(View.GONE);
        }

        holder.item_photo_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound; removeData rebinds every row so
                // this value stays in step with the list after a removal.
                showPopwindow(list.get(position),position,v);

            }
        });
        // The promote link is shown only when a user is logged in and their UCode equals the
        // item's creator code; the else branch hides it again for recycled holders.
        if (APP.getInstance().getLoginIfo()!=null&&APP.getInstance().getLoginIfo().getUCode().equals(dataBean.getCreateUCode())){
            holder.item_tuiguang.setVisibility(View.VISIBLE);
            holder.item_tuiguang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.toThisActivity(PhotoAdapter.this.context, "https://www.photoapp.example/advertisingH5index.html?syhid="+dataBean.getSCode());
                }
            });
        }else {
            holder.item_tuiguang.setVisibility(View.GONE);
        }

    }

    /**
     * Builds and shows the per-item action popup. Option visibility and labels come from the login
     * state and the item's flags. One listener then handles every option and closes the popup
     * afterwards.
     */
    private void showPopwindow(BeanShoot.DataBean dataBean, int position, View v) {
        View popview= View.inflate(context,R.layout.pop_layout,null);
        LinearLayout content_shoot=popview.findViewById(R.id.content_shoot);
        content_shoot.setVisibility(View.VISIBLE);
        TextView shoot_set_recommend=popview.findViewById(R.id.shoot_set_recommend);
        TextView shoot_set_jiaodain=popview.findViewById(R.id.shoot_set_jiaodain);
        TextView shoot_set_earth=popview.findViewById(R.id.shoot_set_earth);
        TextView shoot_set_story=popview.findViewById(R.id.shoot_set_story);
        TextView shoot_pop_del=popview.findViewById(R.id.shoot_pop_del);
        TextView shoot_cancel=popview.findViewById(R.id.shoot_cancel);
        TextView shoot_set_shoucang=popview.findViewById(R.id.shoot_set_shoucang);
        TextView shoot_set_edit=popview.findViewById(R.id.shoot_set_edit);
        TextView shoot_set_print=popview.findViewById(R.id.shoot_set_print);

        // Only creators get delete and edit made visible here; nothing in this method hides them
        // for other users.
        if (APP.getInstance().getLoginIfo()!=null&&APP.getInstance().getLoginIfo().getUCode().equals(dataBean.getCreateUCode())){
            shoot_pop_del.setVisibility(View.VISIBLE);
            shoot_set_edit.setVisibility(View.VISIBLE);
        }

        // The label follows the current collect flag, where "1" means collected.
        if("1".equals(dataBean.getISCollect())){
            shoot_set_shoucang.setText("取消收藏");
        }else{
            shoot_set_shoucang.setText("设为收藏");
        }

        // For admins the recommend label reflects the item's IsRecommend flag and delete is made
        // visible. For everyone else, the recommend, focus and both classify options are hidden.
        if (APP.getInstance().getLoginIfo()!=null&&APP.getInstance().getLoginIfo().getIsAdmin().equals("1")){
            if ("1".equals(dataBean.getIsRecommend())){
                shoot_set_recommend.setText("取消推荐");
            }else{
                shoot_set_recommend.setText("设为推荐");
            }
            shoot_pop_del.setVisibility(View.VISIBLE);

        }else {
            shoot_set_jiaodain.setVisibility(View.GONE);
            shoot_set_earth.setVisibility(View.GONE);
            shoot_set_story.setVisibility(View.GONE);
            shoot_set_recommend.setVisibility(View.GONE);
        }
        // The popup fills the parent so that tapping anywhere outside the menu area can dismiss
        // it.
        final PopupWindow popWindow=new PopupWindow(popview,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
//更换显示的动画效果
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
//设置背景透明度
        backgroundAlpha(0.5f);
//弹框消失时调用的方法
        popWindow.setOnDismissListener(new popListener());
//设置是否获得焦点
        popWindow.setFocusable(true);
        popview.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
//点击外部消失
        popWindow.setOutsideTouchable(true);
        // Together with setOutsideTouchable, a background drawable lets touches outside the
        // content close the popup.
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        // This one listener dispatches on the clicked view id and then closes the popup. The
        // isShowing check avoids dismissing again after the cancel case has already done so.
        View.OnClickListener menuClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.shoot_set_recommend:
//                 推荐
                        setRecommend(dataBean);
                        break;
                    case R.id.shoot_set_jiaodain:
//                        焦点
                        setFocus(dataBean);

                        break;
                    //删除
                    case R.id.shoot_pop_del:
                       delShoot(dataBean,position);
                        break;
                    //风土
                    case R.id.shoot_set_earth:
                        // Both classify options call setStory and differ only in the STId value
                        // sent.
                        setStory(dataBean,"4100");
                        break;
                    case R.id.shoot_set_story:
//                    故事
                        setStory(dataBean,"4101");
                        break;
                    case R.id.shoot_cancel:
                        popWindow.dismiss();
                        break;
                    case R.id.shoot_set_shoucang:
                            // The endpoint depends on the current flag: "0" calls the add
                            // endpoint, and any other value calls the remove endpoint.
                            Tab1Adapter.shoucang("0".equals(dataBean.getISCollect()) ? "/api/addCollect" : "/api/removeCollect",context,dataBean.getSCode(),"3",new FragmentTab.OnSuccess() {

                                @Override
                                public void onsuccess(String results) {
                                    // The flag is flipped only after the server reports success,
                                    // and then every row is rebound so the popup label and cards
                                    // match the new state.
                                    dataBean.setISCollect("0".equals(dataBean.getISCollect())?"1":"0");
                                    notifyDataSetChanged();
                                }
                            });
                        break;
                    case R.id.shoot_set_edit:
                        // Opens the editor with isBianji set to "1" and the whole DataBean as an
                        // extra, so the bean must be a type that Intent.putExtra accepts.
                        Intent intent =new Intent(context, PhotoGraphyActivity.class);
                        intent.putExtra("isBianji","1");
                        intent.putExtra("dataBean",dataBean);
                        context.startActivity(intent);
                        break;
                    case R.id.shoot_set_print:
                        WebViewActivity.toThisActivity(context,"https://shop.photoapp.example/front/photoStore/bookKind.html?sourceType=PhotoNumMade&SCode="+ dataBean.getSCode());
                        break;
                    default:
                        break;
                }

                if (popWindow.isShowing()) {
                    popWindow.dismiss();

                }
            }
        };
        shoot_set_shoucang.setOnClickListener(menuClickListener);
        shoot_set_edit.setOnClickListener(menuClickListener);
        shoot_set_print.setOnClickListener(menuClickListener);
        shoot_set_recommend.setOnClickListener(menuClickListener);
        shoot_set_earth.setOnClickListener(menuClickListener);
        shoot_set_jiaodain.setOnClickListener(menuClickListener);
        shoot_set_story.setOnClickListener(menuClickListener);
        shoot_pop_del.setOnClickListener(menuClickListener);
        shoot_cancel.setOnClickListener(menuClickListener);

        // The popup is anchored to the bottom centre of the window that holds the clicked more
        // button.
        popWindow.showAtLocation(v,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    /**
     * Restores full window opacity on dismiss, which undoes the dimming applied when the popup
     * opened.
     */
    public class popListener implements PopupWindow.OnDismissListener {

        public popListener() {

        }

        // 在dismiss中恢复透明度
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    //删除
    public void removeData(int position) {
        // A removal animation is posted for the row, and then a full refresh rebinds every row so
        // that the position each more-button listener captured matches the shortened list.
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Looks up all card views once. A tap on the whole card is forwarded to the listener
     * registered with setOnItemClicklistener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private ImageView item_photo_more;
        private TextView title;
        private TextView name;
        private TextView date;
        private TextView count;
        private ImageView img;
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private ImageView icon;
        private LinearLayout lImage;
        private ImageView shoucang;
        private ImageView isrecom;
        private TextView item_tuiguang;

        public ViewHolder(View itemView) {
            super(itemView);
            item_tuiguang = itemView.findViewById(R.id.item_tuiguang);
            item_photo_more = itemView.findViewById(R.id.item_photo_more);
            title = itemView.findViewById(R.id.item_photo_title);
            name = itemView.findViewById(R.id.item_photo_name);
            date = itemView.findViewById(R.id.item_photo_date);
            count = itemView.findViewById(R.id.item_photo_count);
            img = itemView.findViewById(R.id.item_photo_img);
            img1 = itemView.findViewById(R.id.item_photo_img1);
            img2 = itemView.findViewById(R.id.item_photo_img2);
            img3 = itemView.findViewById(R.id.item_photo_img3);
            icon = itemView.findViewById(R.id.item_photo_icon);
            lImage = itemView.findViewById(R.id.image_ll);
            shoucang = itemView.findViewById(R.id.item_photo_shoucang);
            isrecom = itemView.findViewById(R.id.item_photo_isrecommend);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The holder's current adapter position is read when the tap happens, and the item
                // at that position is passed along with it.
                listener.onItemclick(v, getAdapterPosition(), list.get(getAdapterPosition()));
            }
        }
    }

    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }

    public interface OnitemClickListener {
        void onItemclick(View v, int position, BeanShoot.DataBean dataBean);
    }
    /**
     * Sets the alpha of the host window, from 0 (transparent) to 1 (opaque); casting the context
     * throws ClassCastException if it is not an Activity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((Activity)context).getWindow().setAttributes(lp);
    }
    /**
     * Sends Type "2" and IsPush "1" along with the user and shoot codes. On a reply code of 200 it
     * flips the local IsRecommend flag between "1" and "0" so that cards and popup labels update
     * without a reload.
     */
    public  void setRecommend(BeanShoot.DataBean dataBean){
        // Requests are tagged with this adapter, so they can be cancelled together through OkGo by
        // that tag.
        OkGo.<String>post("https://api-dev.photoapp.example/api/setRecommend")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("SCode", dataBean.getSCode())
                .params("Type", "2")
                .params("IsPush", "1")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Three outcomes each show a toast: the server message on code 200 with
                        // the flag flipped, the server message on any other code, and the HTTP
                        // status message when the response is not successful.
                        if (response.isSuccessful()) {
                            UserBean reply = new Gson().fromJson(response.body(), UserBean.class);
                            if (reply.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, reply.getMsg());
                               if (dataBean.getIsRecommend().equals("1")){
                                   dataBean.setIsRecommend("0");
                               }else dataBean.setIsRecommend("1");
                                notifyDataSetChanged();
                            } else {
                                ToastUtil.getInstance()._short(context, reply.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }

                });
    }
    /**
     * Same flow as setRecommend, but it toggles IsFocus. That flag controls the theme_point badge
     * in onBindViewHolder, which wins over the recommend badge.
     */
    public  void setFocus(BeanShoot.DataBean dataBean){
        OkGo.<String>post("https://api-dev.photoapp.example/api/setShootFocus")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("SCode", dataBean.getSCode())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean reply = new Gson().fromJson(response.body(), UserBean.class);
                            if (reply.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, reply.getMsg());
                                if (dataBean.getIsFocus().equals("1")){
                                    dataBean.setIsFocus("0");
                                }else dataBean.setIsFocus("1");

                                notifyDataSetChanged();
                            } else {
                                ToastUtil.getInstance()._short(context, reply.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }

                });
    }
    /**
     * On code 200 the row currently holding this shoot is removed.
     */
    public  void delShoot(BeanShoot.DataBean dataBean,int position){
        OkGo.<String>post("https://api-dev.photoapp.example/api/delShoot")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("SCode", dataBean.getSCode())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean reply = new Gson().fromJson(response.body(), UserBean.class);
                            if (reply.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, reply.getMsg());
                                // The item is found again by indexOf rather than by the tapped
                                // position, because rows can shift while the request is in flight;
                                // a result of -1 means it is already gone and nothing is removed.
                                int index = list.indexOf(dataBean);
                                if (index >= 0) {
                                    removeData(index);
                                }
                            } else {
                                ToastUtil.getInstance()._short(context, reply.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }

                });
    }
    /**
     * Posts the given STId as the item's class. Every outcome only shows a toast; no local field
     * changes and the list is not refreshed.
     */
    public  void setStory(BeanShoot.DataBean dataBean,String STId){
        OkGo.<String>post("https://api-dev.photoapp.example/api/setShootClass")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("SCode", dataBean.getSCode())
                .params("STId", STId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean reply = new Gson().fromJson(response.body(), UserBean.class);
                            if (reply.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, reply.getMsg());
                            } else {
                                ToastUtil.getInstance()._short(context, reply.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }

                });
    }

}
