/*
 * Binds topic cards in a RecyclerView list. Each card shows the author's nickname and avatar, the
 * topic's first photo and an optional badge, and a tap opens the detail screen. A long press by a
 * logged-in admin opens a full-window bottom popup over a dimmed activity window. The popup's
 * recommend button posts to the server through setRecommend, which flips the bean's local
 * recommend flag on a 200 reply. The popup and the dimming need the adapter's context to be an
 * Activity, and login state is read from the APP singleton at each press.
 */
package com.SolraVan.weishoot.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HuaBaoAdapter extends CommonAdapter<BeanTopicList.DataBean> {
    public HuaBaoAdapter(Context context, int layoutId, List<BeanTopicList.DataBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Called by the base adapter for each row it binds. The listeners capture the bean and
     * position as finals, so each row's handlers act on the bean bound at that moment.
     */
    @Override
    protected void convert(ViewHolder holder, final BeanTopicList.DataBean topDataBean, final int position) {
        holder.setText(R.id.nickname, topDataBean.getNickName());
        // An empty or null photo list throws here. The exception is logged and the image is reset
        // to the placeholder, so the rest of the card still binds.
        String url = null;
        try {
            url = topDataBean.getPhotolist().get(0).getImgName();
        }catch (Exception e){
            e.printStackTrace();
        }
        Glide.with(mContext).load(url).placeholder(R.drawable.gliddefault_img).into(
                (ImageView) holder.getView(R.id.img));
        // The badge shows only when the cover flag is the string "1". Comparing from the literal
        // side means a null flag hides the badge instead of throwing.
        if ("1".equals(topDataBean.getIsCoverCountry())) {
            holder.setText(R.id.name, "为祖国代言");
            holder.getView(R.id.name).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.name).setVisibility(View.GONE);
        }
        // The avatar uses the default head image both while it loads and when loading fails.
        Glide.with(mContext).load(topDataBean.getUserHead()).placeholder(R.mipmap.default_head).error(R.mipmap.default_head).into((ImageView) holder.getView(R.id.head));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicDetailActivity.toThis(mContext, topDataBean);
            }
        });
        // Returning true consumes the long press only for an admin. When nobody is logged in, or
        // the user is not an admin, false leaves the event unhandled and no popup appears.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (APP.getInstance().getLoginIfo() != null) {
                    if (APP.getInstance().getLoginIfo().getIsAdmin().equals("1")) {
                        showPopwindow(mContext, topDataBean, position, v);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Inflates pop_layout again each time it is shown, so button visibility and labels are
     * recomputed from the current login state and bean.
     */
    private void showPopwindow(final Context context, final BeanTopicList.DataBean topDataBean, int position, View menuButton) {
        View view = View.inflate(context, R.layout.pop_layout, null);
        LinearLayout contentShoot = view.findViewById(R.id.content_shoot);
        contentShoot.setVisibility(View.VISIBLE);
        TextView setTui = view.findViewById(R.id.shoot_set_recommend);
        TextView jiando = view.findViewById(R.id.shoot_set_jiaodain);
        TextView earth = view.findViewById(R.id.shoot_set_earth);
        TextView story = view.findViewById(R.id.shoot_set_story);
        TextView del = view.findViewById(R.id.shoot_pop_del);
        TextView cancel = view.findViewById(R.id.shoot_cancel);
        TextView collect = view.findViewById(R.id.shoot_set_shoucang);
        TextView editPic = view.findViewById(R.id.shoot_set_edit);
        TextView printPic = view.findViewById(R.id.shoot_set_print);
        if (APP.getInstance().getLoginIfo() != null && APP.mApp.getLoginIfo().getIsAdmin().equals("1")) {
            setTui.setVisibility(View.VISIBLE);
        } else {
            setTui.setVisibility(View.GONE);
        }
        if (APP.getInstance().getLoginIfo() != null) {
            if (APP.getInstance().getLoginIfo().getUCode().equals(topDataBean.getCreateUCode())) {
                del.setVisibility(View.VISIBLE);
                printPic.setVisibility(View.VISIBLE);
                editPic.setVisibility(View.VISIBLE);
            }
        }
        // The recommend label follows the bean's current flag: with isRecommend "1" it offers to
        // cancel, otherwise to set. setRecommend flips the flag after a successful call, so the
        // next popup shows the opposite label.
        if ("1".equals(topDataBean.getIsRecommend())) {
            setTui.setText("取消推荐");
        } else {
            setTui.setText("设为推荐");
        }
        del.setVisibility(View.GONE);
        jiando.setVisibility(View.GONE);
        earth.setVisibility(View.GONE);
        story.setVisibility(View.GONE);
        collect.setVisibility(View.GONE);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setAnimationStyle(R.style.anim_menu_bottombar);
        // The window is dimmed before the popup shows, and the dismiss listener restores full
        // opacity. So every way of closing the popup (cancel, a button, an outside touch or back)
        // undoes the dimming.
        backgroundAlpha(context, 0.5f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
        pop.setFocusable(true);
        view.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        // A non-null background, together with outside-touchable and focusable, lets a touch
        // outside the content or the back key dismiss the popup on older platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        // One listener serves all the buttons. After handling the id it dismisses the popup if it
        // is still open, so every click closes it.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.shoot_set_recommend:
                        setRecommend(context, topDataBean);
                        break;
                    case R.id.shoot_cancel:
                        pop.dismiss();
                        break;
                }
                if (pop.isShowing()) {
                    pop.dismiss();
                }
            }
        };
        collect.setOnClickListener(onClickListener);
        editPic.setOnClickListener(onClickListener);
        printPic.setOnClickListener(onClickListener);
        setTui.setOnClickListener(onClickListener);
        earth.setOnClickListener(onClickListener);
        jiando.setOnClickListener(onClickListener);
        story.setOnClickListener(onClickListener);
        del.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        pop.showAtLocation(menuButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(Context context, float bgAlpha) {
        // The context must be an Activity or the cast throws. Alpha runs from 0 (transparent) to 1
        // (opaque) and applies to the whole window, so 0.5 halves its opacity.
        Activity desActivity = (Activity) context;
        WindowManager.LayoutParams lp = desActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        desActivity.getWindow().setAttributes(lp);
    }

    public void setRecommend(final Context context, final BeanTopicList.DataBean topDataBean) {
        // Sends a multipart POST with the user code from APP, the topic code, and fixed Type and
        // IsPush values of "1". The tag ties the request to this adapter for OkGo's tag-based
        // cancelling.
        OkGo.<String>post("https://api.example/api/setRecommend").tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("TCode", topDataBean.getTCode())
                .params("Type", "1")
                .params("IsPush", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            // The body is parsed into UserBean only to read its code and message.
                            UserBean bean = new Gson().fromJson(response.body(), UserBean.class);
                            if (bean.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, bean.getMsg());
                                // Only a 200 code toggles the local flag. The row is not rebound
                                // here, so only the popup label depends on the new value.
                                if ("1".equals(topDataBean.getIsRecommend())) {
                                    topDataBean.setIsRecommend("0");
                                } else {
                                    topDataBean.setIsRecommend("1");
                                }
                            } else {
                                ToastUtil.getInstance()._short(context, bean.getMsg());
                            }
                        } else {
                            // A non-successful HTTP response shows the transport message instead
                            // of a parsed one.
                            ToastUtil.getInstance()._short(context, response.message());
                        }
                    }
                });
    }


}
