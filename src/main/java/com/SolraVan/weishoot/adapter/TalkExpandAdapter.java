/*
 * Binds a list of comment records to rows, one row per record. Each row shows the author, an
 * optional reply target, the avatar, a short time, the like state and count, a delete action on
 * the user's own comments, and content that can hold clickable friend mentions. A like updates the
 * row at once and then calls FragmentTab.dianzan; the record changes only in that call's success
 * callback. A delete first asks for confirmation and then posts to the server. On success it
 * removes the record from the shared list, posts 1 to the "getNewCommentCount" MyLiveData channel
 * and rebinds every row. Row taps go to the OnTalkExpandClick listener with the adapter position.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.NewComments;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.TimeUtil;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaren.lib.view.LikeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TalkExpandAdapter extends RecyclerView.Adapter<TalkExpandAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list by reference once the constructor runs. Removals and
     * setIsGood/setGoodsNum calls made here change that same list.
     */
    private List<NewComments.DataBeanX.DataBean> commentBeanList = new ArrayList<>();
    /**
     * Must be set before any row is tapped, because ViewHolder.onClick calls it directly.
     */
    private OnTalkExpandClick onTalkExpandClick;


    public TalkExpandAdapter(Context context, List<NewComments.DataBeanX.DataBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
    }

    public void setOnTalkExpandItemClick(OnTalkExpandClick onTalkExpandClick) {
        this.onTalkExpandClick = onTalkExpandClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // and RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder groupHolder, final int groupPosition) {
        String userName = commentBeanList.get(groupPosition).getNickName();
        String replayName = commentBeanList.get(groupPosition).getResponseNickName();
        // An IsSelf value of 1 shows the author badge. It is hidden otherwise, because recycled
        // holders may still show it from an earlier row.
        if (1==commentBeanList.get(groupPosition).getIsSelf()){
            groupHolder.author_flag.setVisibility(View.VISIBLE);
        }else {
            groupHolder.author_flag.setVisibility(View.GONE);
        }
        // The reply name and its label show only when both the user name and the reply name are
        // non-empty.
        if (!TextUtils.isEmpty(userName)) {
            groupHolder.tv_name.setText(userName);
            if (!TextUtils.isEmpty(replayName)) {
                groupHolder.reply_item_user_ed.setVisibility(View.VISIBLE);
                groupHolder.huifu.setVisibility(View.VISIBLE);
                groupHolder.reply_item_user_ed.setText(replayName);
            } else {
                groupHolder.reply_item_user_ed.setVisibility(View.GONE);
                groupHolder.huifu.setVisibility(View.GONE);
            }
        } else {
            groupHolder.tv_name.setText(
                    "  :");
        }

        //加载头像
        Glide.with(context).load(commentBeanList.get(groupPosition).getUserHead()).error(R.mipmap.default_head).centerCrop().into(groupHolder.logo);
        groupHolder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the avatar opens the comment author's home page, looked up by the
                // author's UCode.
                MasterHpageActivity.start(context, commentBeanList.get(groupPosition).getUCode());
            }
        });
        //时间
        groupHolder.tv_time.setText(TimeUtil.getShortTime(commentBeanList.get(groupPosition).getCreateDate()) + " · 回复");
        //点赞
        if (1 == commentBeanList.get(groupPosition).getIsGood()) {
            // A liked comment is shown checked without animation and disabled so it cannot be
            // liked twice. Unliked rows are enabled again because holders are recycled.
            groupHolder.likeView.setCheckedWithoutAnimator(true);
            groupHolder.likeView.setEnabled(false);
        } else {
            groupHolder.likeView.setEnabled(true);
            groupHolder.likeView.setCheckedWithoutAnimator(false);
        }
        // A count of zero or less shows an empty label instead of "0".
        if (commentBeanList.get(groupPosition).getGoodsNum() > 0) {
            groupHolder.dzcount.setText(commentBeanList.get(groupPosition).getGoodsNum() + "");
        } else {
            groupHolder.dzcount.setText("");
        }
        groupHolder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点赞
                if (APP.getInstance().getLoginIfo() != null) {
                    // The row updates before the request: it is checked, disabled, and shows
                    // GoodsNum plus 1 (for example 4 becomes 5). The stored record changes only in
                    // onsuccess, so a rebind before success shows the old values.
                    groupHolder.likeView.setChecked(true);
                    groupHolder.likeView.setEnabled(false);
                    groupHolder.dzcount.setText("" + (commentBeanList.get(groupPosition).getGoodsNum() + 1));
                    FragmentTab.dianzan(context, commentBeanList.get(groupPosition).getCCode(), commentBeanList.get(groupPosition).getUCode(), 8, new FragmentTab.OnSuccess() {
                        @Override
                        public void onsuccess(String src) {
                            commentBeanList.get(groupPosition).setIsGood(1);
                            commentBeanList.get(groupPosition).setGoodsNum(commentBeanList.get(groupPosition).getGoodsNum() + 1);
                        }
                    });
                } else {
                    // A user who is not logged in is sent to the login screen instead of liking.
                    LoginActivity.start(context);
                }

            }
        });
        //自己都评论就可以删除
        if (APP.getUcode(context) != null && !"".equals(APP.getUcode(context))) {
            // The delete action appears only when the logged-in user's UCode is non-empty and
            // equals the comment's UCode.
            if (commentBeanList.get(groupPosition) != null && !"".equals(commentBeanList.get(groupPosition).getUCode())) {
                if (APP.getUcode(context).equals(commentBeanList.get(groupPosition).getUCode())) {
                    groupHolder.del_parent.setVisibility(View.VISIBLE);
                    groupHolder.del_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delComment(context, commentBeanList.get(groupPosition).getCCode(), new FragmentTab.OnSuccess() {
                                @Override
                                public void onsuccess(String src) {
                                    // After a confirmed delete the record leaves the list, 1 is
                                    // posted to the "getNewCommentCount" channel, and every row
                                    // rebinds. The rebind gives the listeners positions that match
                                    // the shortened list.
                                    commentBeanList.remove(groupPosition);
                                    MyLiveData.get().getChannel("getNewCommentCount", Integer.class).setValue(1);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });
                } else {
                    groupHolder.del_parent.setVisibility(View.GONE);
                }
            } else {
                groupHolder.del_parent.setVisibility(View.GONE);
            }
        }

        // Contents is a JSON array of TitleBean segments. "text" and "friend" segments are joined
        // in order, and other types are dropped. Friend segments are also collected with their
        // start offsets in the joined text. Any parse or index failure falls
        // through to the catch, which shows the raw contents.
        try {
            // A null contents string makes Gson return null, so titles.size() throws. That lands
            // in the catch, the same as non-JSON contents.
            List<TitleBean> titles = new Gson().fromJson(commentBeanList.get(groupPosition).getContents(), new TypeToken<List<TitleBean>>() {
            }.getType());
            List<TitleBean> friendBeans = new ArrayList<>();
            List<Integer> friendStarts = new ArrayList<>();
            StringBuilder allText = new StringBuilder();
            for (int i = 0; i < titles.size(); i++) {
                if ("text".equals(titles.get(i).getType())) {
                    allText.append(titles.get(i).getText());
                }

                if ("friend".equals(titles.get(i).getType())) {
                    // The offset is taken before the append, so it is the index of the friend
                    // text's first character.
                    friendStarts.add(allText.length());
                    allText.append(titles.get(i).getText());
                    friendBeans.add(titles.get(i));
                }
            }

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            spanBuilder.append("" + allText.toString());
            int flag = 0;
            // Each friend's start offset starts a span as long as that friend's text. i then jumps to the span's
            // last character, and the loop's i++ moves past it. Example: in "hi @Tom ok" with
            // friend "@Tom", the span covers 3..7 and i becomes 6. An '@' inside a plain text
            // segment stays plain text.
            for (int i = 0; i < spanBuilder.length(); i++) {
                // flag indexes friendStarts and friendBeans together, and it advances once per
                // friend segment in order.
                if (flag < friendStarts.size() && i == friendStarts.get(flag)) {
                    // Copied into a final variable so the anonymous span can capture this friend's
                    // index.
                    final int finalFlag = flag;
                    spanBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            MasterHpageActivity.start(context, friendBeans.get(finalFlag).getCode());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Only the underline is removed here; the color comes from the
                            // ForegroundColorSpan that follows.
                            ds.setUnderlineText(false);
                        }
                    }, i, i + friendBeans.get(flag).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + friendBeans.get(flag).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i = i + friendBeans.get(flag).getText().length() - 1;
                    flag++;
                }

            }
            groupHolder.tv_content.setText(spanBuilder);
            // When no text or friend segment adds any characters, the content view is hidden.
            if (TextUtils.isEmpty(allText.toString())) {
                groupHolder.tv_content.setVisibility(View.GONE);
            } else {
                groupHolder.tv_content.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // On any parse or index failure the raw contents string is shown as is.
            groupHolder.tv_content.setText(commentBeanList.get(groupPosition).getContents());
            groupHolder.tv_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return commentBeanList.size();
    }

    /**
     * Caches the row's child views. Taps on the itemview child go to the adapter's click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView del_parent, author_flag;
        private TextView dzcount;
        private TextView tv_name, tv_time, tv_content, reply_item_user_ed, huifu;
        private LikeView likeView;
        private View itemview;
        private AnimationImage logo;

        private ImageView hot_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            author_flag = itemView.findViewById(R.id.author_flag);
            reply_item_user_ed = itemView.findViewById(R.id.reply_item_user_ed);
            huifu = itemView.findViewById(R.id.huifu);
            itemview = itemView.findViewById(R.id.itemview);
            dzcount = itemView.findViewById(R.id.dzcount);
            logo = itemView.findViewById(R.id.comment_item_logo);
            tv_content = itemView.findViewById(R.id.comment_item_content);
            tv_name = itemView.findViewById(R.id.comment_item_userName);
            tv_time = itemView.findViewById(R.id.comment_item_time);
            del_parent = itemView.findViewById(R.id.del_parent);
            likeView = itemView.findViewById(R.id.lv_icon);
            hot_img = itemView.findViewById(R.id.hot_img);
            itemview.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row's position is
            // not yet known, for example during a data change.
            onTalkExpandClick.itemClick(v, getAdapterPosition());
        }
    }

    public interface OnTalkExpandClick {
        void itemClick(View view, int pos);
    }

    /**
     * Asks for confirmation before posting the delete. onSuccess runs only when the response code
     * is 200. The server's msg is shown for any parseable response. Network errors show 删除失败.
     */
    private static void delComment(Context context, String ccode, final FragmentTab.OnSuccess onSuccess) {
        // The dialog can be cancelled, and the negative button does nothing, so cancelling sends
        // no request.
        new AlertDialog.Builder(context)
                .setCancelable(true)
                .setMessage("确定删除该评论吗")
                .setPositiveButton("确定", (dialog, which) -> OkHttpUtils.post().url("http://api.example/api/delComment")
                        .addParams("CCode", ccode).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showToast(context, "删除失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    LogUtils.e(response);
                                    // The callback runs before the toast. If the response has no
                                    // "msg", the success action has already happened and the
                                    // exception is only printed.
                                    if (json.getInt("code") == 200) {
                                        onSuccess.onsuccess("1");
                                    }
                                    ToastUtils.showToast(context, json.getString("msg"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })).setNegativeButton("取消", null).create().show();

    }
}
