/*
 * Binds mention notifications into a RecyclerView. Each row shows the sender's name, avatar, date
 * and badge, plus a preview of the linked topic. For each row, the content parts and the topic's
 * JSON title are flattened into one string, and every "friend" part gets a tinted,
 * click-to-profile span at the offset recorded while appending. Taps on the row, the preview or
 * the avatar open a detail or profile screen. A long press opens a bottom popup whose delete
 * action posts to the server and, on code 200, removes the row and notifies both this adapter and
 * the EmptyWrapper returned by getAdapter().
 */
package com.SolraVan.weishoot.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.AtMeBean;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.ZhuanPicDetailActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter whose constructor also builds the empty-state wrapper, so getAdapter() is usable as
 * soon as the object exists.
 */
public class AtMeAdapter extends RecyclerView.Adapter<AtMeAdapter.ViewHolder> {

    /**
     * Used for inflating, Glide loads, starting activities and showing the dialog; backgroundAlpha
     * casts it to Activity, so the popup path needs an Activity here.
     */
    private Context context;

    /**
     * The constructor replaces this empty list with the caller's list reference, so removeData
     * removes from the caller's list as well.
     */
    private List<AtMeBean.DataBeanX> list = new ArrayList<>();

    /**
     * Wrapper built once in the constructor around this adapter; it supplies the empty-state view,
     * and changes are reported to it as well as to this adapter.
     */
    EmptyWrapper emptyWrapper;

    /**
     * Label inside the empty layout, looked up once in the constructor.
     */
    TextView emtyTextview;

    /**
     * Sets up the wrapper and its empty view once; rows themselves are created lazily by the
     * RecyclerView.
     */
    public AtMeAdapter(Context context, List<AtMeBean.DataBeanX> list) {
        this.context = context;
        this.list = list;
        emptyWrapper = new EmptyWrapper(this);
        // Inflated with a null root, so the layout's own root params are not applied; the
        // MATCH_PARENT params below are set explicitly instead.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.emptylayout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emtyTextview = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyView.setLayoutParams(layoutParams);
        emptyWrapper.setEmptyView(emptyView);
    }

    /**
     * Returns the wrapper, not this adapter; the empty view can only appear where the wrapper is
     * what the RecyclerView holds.
     */
    public EmptyWrapper getAdapter() {
        return emptyWrapper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the item layout's params while
        // leaving it to the RecyclerView to add the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_at_me, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills one row: sender fields always, preview fields by jump type, then fresh click listeners
     * that capture this row's bean, so a recycled holder never acts on an earlier item.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AtMeBean.DataBeanX atMeBean = list.get(position);
        holder.topName.setText(atMeBean.getSenderUserInfo().getNickName());
        Glide.with(context).load(atMeBean.getSenderUserInfo().getUserHead()).into(holder.animationImage);
        holder.date.setText(atMeBean.getCreateDate());

        // The badge is shown only when isCele is exactly "1". Setting GONE in every other case
        // matters because recycled holders would otherwise keep a previous row's VISIBLE state.
        if (atMeBean.getSenderUserInfo().getIsCele().equals("1")) {
            holder.imageDaka.setVisibility(View.VISIBLE);
        } else {
            holder.imageDaka.setVisibility(View.GONE);
        }

        // Two jump types are handled: "ForwardTopic" previews the original topic, and
        // "TopicDetail" previews the topic itself.
        if (atMeBean.getJumpJson().getType().equals("ForwardTopic")) {
            if (atMeBean.getJumpJson().getData().getOriginalTopic() != null) {
                holder.nickName.setText(atMeBean.getJumpJson().getData().getOriginalTopic().getNickName());
                Glide.with(context).load(atMeBean.getJumpJson().getData().getOriginalTopic().getImgUrl()).into(holder.imageView);

                try {

                    // Content is a list of typed parts. Only "text" and "friend" parts add
                    // characters; any other type is skipped, and null or empty content hides the
                    // view.
                    if (atMeBean.getContent() != null && atMeBean.getContent().size() > 0) {

                        final List<TitleBean> textBean = new ArrayList<>();
                        StringBuilder allText = new StringBuilder();
                        final List<TitleBean> friendList = new ArrayList<>();
                        final List<Integer> friendStarts = new ArrayList<>();
                        // Example: parts friend "@A" then text "x" give allText "@Ax" and
                        // friendStarts [0], so the mention is spanned from the very first
                        // character.
                        for (int i = 0; i < atMeBean.getContent().size(); i++) {
                            TitleBean titleBean1 = new TitleBean();
                            if ("text".equals(atMeBean.getContent().get(i).getType())) {
                                allText.append(atMeBean.getContent().get(i).getText());
                                titleBean1.setText(atMeBean.getContent().get(i).getText());
                                titleBean1.setType("text");
                                textBean.add(titleBean1);
                            }
                            if ("friend".equals(atMeBean.getContent().get(i).getType())) {
                                // The offset is taken before appending, so it is the index of the
                                // mention's first character in the combined text.
                                friendStarts.add(allText.length());
                                allText.append(atMeBean.getContent().get(i).getText());
                                titleBean1.setText(atMeBean.getContent().get(i).getText());
                                titleBean1.setType("friend");
                                titleBean1.setCode(atMeBean.getContent().get(i).getCode());
                                friendList.add(titleBean1);
                            }
                        }

                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                        // The spans set below index into exactly this text, so the offsets
                        // collected above stay valid.
                        spannableStringBuilder.append("" + allText.toString());

                        if (position == 3) {
                            Log.e("出错的字符串", spannableStringBuilder.toString());
                        }

                        // Each friend part starts a mention; make it coloured and clickable
                        int friendIndex = 0;
                        // Each entry of friendList is spanned at the offset where its text was
                        // appended, and the span covers that entry's text length. Example: "hi @Tom ok"
                        // with friend text "@Tom" (length 4) spans indices 3 to 7.
                        for (int i = 0; i < spannableStringBuilder.length(); i++) {
                            // Starts were recorded in append order and so ascend; a single counter
                            // comparing i with the next start is enough to visit every mention
                            // once.
                            if (friendIndex < friendStarts.size() && i == friendStarts.get(friendIndex)) {

                                // The anonymous span needs a final copy because friendIndex changes on each
                                // mention. Each span opens the profile for its own friend.
                                final int finalFriendIndex = friendIndex;
                                // Because updateDrawState here does not call super, the default
                                // link colour is not applied; the tint comes only from the
                                // ForegroundColorSpan added next.
                                spannableStringBuilder.setSpan(new ClickableSpan() {

                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        // Opens the mentioned user's profile with the part's code
                                        // as it stands.
                                        MasterHpageActivity.start(context,friendList.get(finalFriendIndex).getCode());
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }

                                }, i, i + friendList.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                                // The colour span covers the same range as the click span, so
                                // exactly the mention text is tinted.
                                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + friendList.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // Skips past the mention. The -1 offsets the loop's own i++: with
                                // a start of 3 and a length of 4, i becomes 6 and then 7, the
                                // first index after the mention.
                                i += (friendList.get(friendIndex).getText().length() - 1);
                                friendIndex++;
                            }
                        }
                        holder.content.setVisibility(View.VISIBLE);
                        holder.content.setText(spannableStringBuilder);
                        // LinkMovementMethod routes touches to the ClickableSpans; without it the
                        // mentions would be tinted but not respond to taps.
                        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        holder.content.setVisibility(View.GONE);
                    }
                } catch (Exception exception) {
                    // Any exception while building the text hides the content view, and the bind
                    // carries on.
                    holder.content.setVisibility(View.GONE);

                }

                try {
                    // The title is a JSON array of TitleBean parts held as a string; Gson with the
                    // TypeToken turns it into a typed list, and it is parsed only when non-null
                    // and non-empty.
                    if (atMeBean.getJumpJson().getData().getOriginalTopic().getTitle() != null && !atMeBean.getJumpJson().getData().getOriginalTopic().getTitle().equals("")) {
                        Gson gson = new Gson();
                        List<TitleBean> bean = gson.fromJson(atMeBean.getJumpJson().getData().getOriginalTopic().getTitle(), new TypeToken<List<TitleBean>>() {
                        }.getType());
                        List<TitleBean> friend = new ArrayList<>();
                        final List<TitleBean> friendList = new ArrayList<>();
                        final List<Integer> friendStarts = new ArrayList<>();
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < bean.size(); i++) {
                            if ("text".equals(bean.get(i).getType())) {
                                stringBuilder.append(bean.get(i).getText());
                                friend.add(bean.get(i));
                            }
                            if ("friend".equals(bean.get(i).getType())) {
                                // Same offset recording as for the content, here applied to the
                                // original topic's title, which ends up in desc.
                                friendStarts.add(stringBuilder.length());
                                stringBuilder.append(bean.get(i).getText());
                                friend.add(bean.get(i));
                                friendList.add(bean.get(i));
                            }
                        }

                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append("" + stringBuilder.toString());

                        if (position == 3) {
                            Log.e("出错的字符串1", spannableStringBuilder.toString());
                        }

                        // Same walk as above: each recorded start gets a click span and a colour
                        // span, then i jumps to the end of that mention.
                        int friendIndex = 0;
                        for (int i = 0; i < spannableStringBuilder.length(); i++) {
                            if (friendIndex < friendStarts.size() && i == friendStarts.get(friendIndex)) {

                                final int finalFriendIndex = friendIndex;
                                spannableStringBuilder.setSpan(new ClickableSpan() {

                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        // Parts without a code stay tinted but do nothing when
                                        // tapped.
                                        if (friendList.get(finalFriendIndex).getCode() != null && !"".equals(friendList.get(finalFriendIndex).getCode())) {
                                            MasterHpageActivity.start(context,friendList.get(finalFriendIndex).getCode());
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }

                                }, i, i + friendList.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + friendList.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                i += (friendList.get(friendIndex).getText().length() - 1);
                                friendIndex++;
                            }
                        }

                        // Only desc receives the title text in this branch; content keeps what the
                        // content block above decided.
                        holder.desc.setText(spannableStringBuilder);
                        holder.desc.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                } catch (Exception e) {

                }

            }
        } else if (atMeBean.getJumpJson().getType().equals("TopicDetail")) {
            // For a plain topic there is no separate content list; the topic's title is used for
            // both desc and content.
            if (atMeBean.getJumpJson().getData().getTopic() != null) {

                holder.nickName.setText(atMeBean.getJumpJson().getData().getTopic().getNickName());
                Glide.with(context).load(atMeBean.getJumpJson().getData().getTopic().getImgUrl()).into(holder.imageView);

                try {
                    // An empty or null title hides the content view; desc is left unchanged in
                    // that case.
                    if (atMeBean.getJumpJson().getData().getTopic().getTitle() != null && !atMeBean.getJumpJson().getData().getTopic().getTitle().equals("")) {
                        Gson gson = new Gson();
                        List<TitleBean> bean = gson.fromJson(atMeBean.getJumpJson().getData().getTopic().getTitle(), new TypeToken<List<TitleBean>>() {
                        }.getType());

                        final List<TitleBean> friendBeans = new ArrayList<>();
                        final List<TitleBean> friendList = new ArrayList<>();
                        final List<Integer> friendStarts = new ArrayList<>();
                        StringBuilder stringBuilder = new StringBuilder();
                        // "text" parts only add characters here; only "friend" parts are recorded
                        // with their start offsets.
                        for (int i = 0; i < bean.size(); i++) {
                            if ("text".equals(bean.get(i).getType())) {
                                stringBuilder.append(bean.get(i).getText());
                            }
                            if ("friend".equals(bean.get(i).getType())) {
                                friendStarts.add(stringBuilder.length());
                                stringBuilder.append(bean.get(i).getText());
                                // friendBeans receives only "friend" parts, the same as friendList,
                                // so finalFriendIndex indexes both lists alike in the click handler.
                                friendBeans.add(bean.get(i));
                                friendList.add(bean.get(i));
                            }
                        }

                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append("" + stringBuilder.toString());

                        int friendIndex = 0;
                        for (int i = 0; i < spannableStringBuilder.length(); i++) {
                            if (friendIndex < friendStarts.size() && i == friendStarts.get(friendIndex)) {

                                final int finalFriendIndex = friendIndex;
                                spannableStringBuilder.setSpan(new ClickableSpan() {

                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        // Opens the profile with the code of the mention that was
                                        // tapped.
                                        MasterHpageActivity.start(context,friendBeans.get(finalFriendIndex).getCode());
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }

                                }, i, i + friendList.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + friendList.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                i += (friendList.get(friendIndex).getText().length() - 1);
                                friendIndex++;
                            }
                        }
                        // The same Spannable, with the same span objects, is set on both views, so
                        // a mention in either view opens the same profile.
                        holder.desc.setText(spannableStringBuilder);
                        holder.desc.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.content.setVisibility(View.VISIBLE);
                        holder.content.setText(spannableStringBuilder);
                        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        holder.content.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // On failure desc is emptied and content hidden, so the text built for an
                    // earlier row is not left in this holder.
                    holder.desc.setText("");
                    holder.content.setVisibility(View.GONE);

                }


            }
        }

        // A row tap reads the topic from jumpJson whatever the jump type. It opens only when isDel
        // is "0": originalType "0" opens ZhuanPicDetailActivity and any other value opens
        // PicDetailActivity, both with TType "1" and the topic's TCode; otherwise a toast is
        // shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (atMeBean.getJumpJson().getData().getTopic().getIsDel().equals("0")) {
                    if (atMeBean.getJumpJson().getData().getTopic().getOriginalType().equals("0")) {
                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                        dataBean.setTType("1");
                        dataBean.setTCode(atMeBean.getJumpJson().getData().getTopic().getTCode());
                        ZhuanPicDetailActivity.toThis(context, dataBean);
                    } else {
                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                        dataBean.setTType("1");
                        dataBean.setTCode(atMeBean.getJumpJson().getData().getTopic().getTCode());
                        PicDetailActivity.toThis(context, dataBean);
                    }
                } else {
                    ToastUtils.showToast(context, "该作品已被删除", false);
                }
            }
        });

        // A tap on the preview area chooses between the original topic and the topic by the bean's
        // own jumpType field, not by jumpJson's type used during binding.
        holder.ll_zhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (atMeBean.getJumpType().equals("ForwardTopic")) {
                    // Same isDel and originalType rules as a row tap, applied to the original
                    // topic.
                    if (atMeBean.getJumpJson().getData().getOriginalTopic().getIsDel().equals("0")) {
                        if (atMeBean.getJumpJson().getData().getOriginalTopic().getOriginalType().equals("0")) {
                            BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                            dataBean.setTType("1");
                            dataBean.setTCode(atMeBean.getJumpJson().getData().getOriginalTopic().getTCode());
                            ZhuanPicDetailActivity.toThis(context, dataBean);
                        } else {
                            BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                            dataBean.setTType("1");
                            dataBean.setTCode(atMeBean.getJumpJson().getData().getOriginalTopic().getTCode());
                            PicDetailActivity.toThis(context, dataBean);
                        }
                    } else {
                        ToastUtils.showToast(context, "该作品已被删除", false);
                    }
                } else if (atMeBean.getJumpType().equals("TopicDetail")) {
                    // Same rules applied to the topic itself; for any other jumpType the tap does
                    // nothing.
                    if (atMeBean.getJumpJson().getData().getTopic().getIsDel().equals("0")) {
                        if (atMeBean.getJumpJson().getData().getTopic().getOriginalType().equals("0")) {
                            BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                            dataBean.setTType("1");
                            dataBean.setTCode(atMeBean.getJumpJson().getData().getTopic().getTCode());
                            ZhuanPicDetailActivity.toThis(context, dataBean);
                        } else {
                            BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                            dataBean.setTType("1");
                            dataBean.setTCode(atMeBean.getJumpJson().getData().getTopic().getTCode());
                            PicDetailActivity.toThis(context, dataBean);
                        }
                    } else {
                        ToastUtils.showToast(context, "该作品已被删除", false);
                    }
                }
            }
        });

        // The avatar opens the sender's profile, using the sender's UCode.
        holder.animationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterHpageActivity.start(context,atMeBean.getSenderUserInfo().getUCode());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts only real items; the wrapper decides from this count when to show the empty view.
        return list.size();
    }

    /**
     * Caches the row's views once per holder; the long-press listener is attached here rather than
     * in onBindViewHolder, so it is set only once.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private AnimationImage animationImage;
        private ImageView imageView,imageDaka;
        private TextView topName, content, nickName, desc, date;
        private LinearLayout ll_zhuan;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_zhuan = itemView.findViewById(R.id.ll_zhuan);
            animationImage = itemView.findViewById(R.id.item_atme_head);
            imageView = itemView.findViewById(R.id.item_atme_img);
            content = itemView.findViewById(R.id.item_atme_content);
            topName = itemView.findViewById(R.id.item_atme_nickname);
            nickName = itemView.findViewById(R.id.item_atme_name);
            date = itemView.findViewById(R.id.item_atme_date);
            desc = itemView.findViewById(R.id.item_atme_desc);
            imageDaka = itemView.findViewById(R.id.item_atme_daka);


            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // getAdapterPosition gives the current position, not the one at bind time, so
                    // it still points to the right item after earlier removals; NO_POSITION, seen
                    // while the adapter is being updated, makes the press a no-op.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    // Passes the message id and the current position; returning false leaves the
                    // long click unconsumed.
                    showPop(list.get(position).getMId(), position, view);
                    return false;
                }
            });
        }
    }


    /**
     * Shows a full-screen bottom popup with delete and cancel buttons. The activity window is
     * dimmed to half alpha while it is open, and popListener restores it on dismiss. The position
     * is the one captured at long press.
     */
    private void showPop(final String mid, final int position, View v) {
        View popView = View.inflate(context, R.layout.pop_layout, null);
        LinearLayout linearLayout = popView.findViewById(R.id.lin_only_del);
        linearLayout.setVisibility(View.VISIBLE);
        TextView del = popView.findViewById(R.id.text_only_del);
        TextView cancel = popView.findViewById(R.id.text_only_cancel);
        // 创建弹窗
        final PopupWindow popWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Dimming happens before the popup shows and is undone only by the dismiss listener, so
        // every path that closes the popup has to go through dismiss().
        backgroundAlpha(0.5f);
        popWindow.setOnDismissListener(new popListener());

        //取得焦点
        popWindow.setFocusable(true);

        popView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置允许在外点击消失
        popWindow.setOutsideTouchable(true);

        // Outside-touch dismissal depends on the popup having a background drawable, hence the
        // empty BitmapDrawable.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After either case the popup is dismissed if it is still showing, so delete
                // closes it at once while the request runs in the background.
                switch (v.getId()) {
                    case R.id.text_only_del:
                        // The progress dialog is shown before the request starts; onFinish closes
                        // it after either success or failure.
                        APP.mApp.showDialog(context);
                        OkGo.<String>post("https://api-dev.example/api/deleteMyMessage")
                                .params("MId", mid)
                                .params("UCode", APP.getUcode(context))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // The body is parsed as a UserBean only to read code and
                                        // msg; a non-200 code leaves the list unchanged and shows
                                        // nothing.
                                        if (response.isSuccessful()) {

                                            UserBean bean = new Gson().fromJson(response.body(), UserBean.class);
                                            if (bean.getCode() == 200) {
                                                ToastUtils.showToast(context, bean.getMsg());
                                                // removeData already notifies the removal and a full
                                                // change on both adapters; the two calls after it
                                                // repeat those notifications.
                                                removeData(position);
                                                emptyWrapper.notifyDataSetChanged();
                                                notifyDataSetChanged();

                                            }
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();

                                        // Runs after the request completes whether it succeeded or
                                        // failed, so the progress dialog never stays open.
                                        APP.mApp.dismissDialog();
                                    }
                                });
                        break;
                    case R.id.text_only_cancel:
                        popWindow.dismiss();
                        break;
                }
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        };
        del.setOnClickListener(listener);
        cancel.setOnClickListener(listener);

        // Anchored to the window that holds the long-pressed view, at the bottom centre with no
        // offset.
        popWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Removes from the shared list first, then notifies; an out-of-range position throws from
     * List.remove before any notification is sent.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyData();
    }


    /**
     * The wrapper and this adapter have separate observers, so both are notified to keep the rows
     * and the empty view in step.
     */
    public void notifyData() {
        notifyDataSetChanged();
        emptyWrapper.notifyDataSetChanged();
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 dims it and 1 restores it. The popup
     * lives in its own window, so it is not dimmed.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = alpha;

        ((Activity) context).getWindow().setAttributes(lp);
    }


    /**
     * Registered on each popup so that every kind of dismissal, whether button, back key or
     * outside touch, puts the window back to full opacity.
     */
    public class popListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }
}
