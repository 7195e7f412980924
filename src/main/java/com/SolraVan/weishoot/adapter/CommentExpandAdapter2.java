/*
 * Feeds an ExpandableListView with a two-level comment thread. Each top-level entry in
 * commentBeanList is a group, and its getComments() list supplies that group's child rows.
 * getGroupView and getChildView both recycle rows through holder objects kept as the view tag.
 * Each binds the avatar, name, time and like state, then rebuilds the body from a JSON array of
 * typed pieces, turning "friend" pieces into colored, clickable mentions. Likes and deletes change
 * the shared bean list in place once the server answers, and deletes then call
 * notifyDataSetChanged so rows redraw from the changed data. Whether Pcode is empty decides if
 * reply rows may offer a link that opens DialogPinglun.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.NewComments;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.dialog.DialogPinglun;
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

public class CommentExpandAdapter2 extends BaseExpandableListAdapter {
    private static final String TAG = "CommentExpandAdapter";
    /**
     * Used for every inflation, Glide load, dialog, toast and activity start in this adapter.
     */
    private Context context;
    /**
     * Stored by reference, so the removals and like updates below also change the caller's list.
     */
    private List<NewComments.DataBeanX.DataBean> commentBeanList;

    /**
     * Only read when the expand link opens DialogPinglun; the two-argument constructor leaves it
     * null.
     */
    private String tcode;

    /**
     * Only the four-argument constructor sets this. When it stays null or empty, reply rows may
     * show the expand link.
     */
    private String Pcode;


    /**
     * Leaves Pcode null, so child rows can show the expand link.
     */
    public CommentExpandAdapter2(Context context, String tcode, List<NewComments.DataBeanX.DataBean> commentBeanList) {
        this.context = context;
        this.tcode = tcode;
        this.commentBeanList = commentBeanList;
    }

    /**
     * A non-empty pcode hides the expand link on every reply row.
     */
    public CommentExpandAdapter2(Context context, String tcode, List<NewComments.DataBeanX.DataBean> commentBeanList, String pcode) {
        this.context = context;
        this.tcode = tcode;
        this.commentBeanList = commentBeanList;
        Pcode = pcode;
    }

    /**
     * Leaves both tcode and Pcode null, so an expand link opened from here passes a null tcode to
     * DialogPinglun.
     */
    public CommentExpandAdapter2(Context context, List<NewComments.DataBeanX.DataBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
    }


    private int pageIndex = 1;

    @Override
    public int getGroupCount() {
        // One group per top-level comment; the list must not be null.
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null reply list counts as zero children, so a comment with no reply data still shows
        // as a group with nothing under it.
        if (commentBeanList.get(groupPosition).getComments() == null) {
            return 0;
        }
        return commentBeanList.get(groupPosition).getComments().size();
    }

    @Override
    public NewComments.DataBeanX.DataBean getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public NewComments.DataBeanX.DataBean getChild(int groupPosition, int childPosition) {
        // Only valid for childPosition below getChildrenCount, which also means the reply list is
        // non-null here.
        return commentBeanList.get(groupPosition).getComments().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs the group and child positions into one id with the base class helper, so ids
        // follow list positions.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    boolean isLike = false;

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Inflate and look up views only once per row view; recycled rows reuse the cached
        // GroupHolder from the plain tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // A failed avatar load falls back to default_head, cropped to fill the view.
        Glide.with(context).load(commentBeanList.get(groupPosition).getUserHead()).error(R.mipmap.default_head).centerCrop().into(groupHolder.logo);
        // Listeners are set again on every bind, so a recycled row always opens the profile of the
        // comment it now shows.
        groupHolder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterHpageActivity.start(context,
                        commentBeanList.get(groupPosition).getUCode());
            }
        });
        groupHolder.tv_name.setText(commentBeanList.get(groupPosition).getNickName());
        // Short relative time from TimeUtil, followed by a fixed suffix.
        groupHolder.tv_time.setText(TimeUtil.getShortTime(commentBeanList.get(groupPosition).getCreateDate()) + " · 回复");
        //点赞状态
        if (1 == commentBeanList.get(groupPosition).getIsGood()) {
            groupHolder.likeView.setCheckedWithoutAnimator(true);
            groupHolder.likeView.setEnabled(false);
        } else {
            groupHolder.likeView.setEnabled(true);
            groupHolder.likeView.setCheckedWithoutAnimator(false);
        }
        // A count of zero or less shows an empty label rather than "0".
        if (commentBeanList.get(groupPosition).getGoodsNum() > 0) {
            groupHolder.dzcount.setText(commentBeanList.get(groupPosition).getGoodsNum() + "");
        } else {
            groupHolder.dzcount.setText("");
        }
        //点赞
        groupHolder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (APP.getInstance().getLoginIfo() != null) {

                    groupHolder.likeView.setChecked(true);
                    groupHolder.likeView.setEnabled(false);
                    groupHolder.dzcount.setText(commentBeanList.get(groupPosition).getGoodsNum() + 1 + "");
                    FragmentTab.dianzan(context, commentBeanList.get(groupPosition).getCCode(),
                            commentBeanList.get(groupPosition).getUCode(), 8, result -> {

                                // Writing back to the bean keeps the liked state and new count
                                // when the row is bound again.
                                commentBeanList.get(groupPosition).setIsGood(1);
                                commentBeanList.get(groupPosition).setGoodsNum(commentBeanList.get(groupPosition).getGoodsNum() + 1);
                            });
                } else {
                    LoginActivity.start(context);
                }
            }
        });
        //热门评论样式
        if (commentBeanList.get(groupPosition).getIsHot() == 1) {
            ((FrameLayout.LayoutParams) groupHolder.itemview.getLayoutParams()).setMargins(APP.dpToPx(context, 15), APP.dpToPx(context, 5), APP.dpToPx(context, 15), 0);
            if (commentBeanList.get(groupPosition).getComments() == null || commentBeanList.get(groupPosition).getComments().size() == 0) {
                groupHolder.hot_img.setVisibility(View.VISIBLE);
                groupHolder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_round_solid4));
            } else {
                groupHolder.hot_img.setVisibility(View.GONE);
                groupHolder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_topround_solid));
            }
        } else {
            // Margins and background are reset here because a recycled row may still carry hot
            // styling.
            groupHolder.hot_img.setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) groupHolder.itemview.getLayoutParams()).setMargins(0, 0, 0, 0);
            groupHolder.itemview.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // The delete control appears only when the comment's UCode matches the current user's code
        // from APP.getUcode.
        if (TextUtils.equals(commentBeanList.get(groupPosition).getUCode(), APP.getUcode(context))) {
            groupHolder.del_parent.setVisibility(View.VISIBLE);
            groupHolder.del_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delComment(context, commentBeanList.get(groupPosition).getCCode(), new FragmentTab.OnSuccess() {
                        @Override
                        public void onsuccess(String result) {
                            // Runs only after the server reports code 200. It removes the group at
                            // the position captured at bind time, posts 1 on the
                            // "getNewCommentCount" channel, and redraws the list.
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


        // Any exception while parsing or building spans, including contents that are not a JSON
        // array of TitleBean, falls through to the catch, which shows the raw contents.
        try {
            //提取出评论的JSON,转为集合
            Gson gson = new Gson();
            List<TitleBean> comments2 = gson.fromJson(commentBeanList.get(groupPosition).getContents(), (new TypeToken<List<TitleBean>>() {
            }).getType());
            // Joins the pieces in order. Each "friend" piece's start offset in the joined string
            // goes into starts, and the piece goes into friendBeans at the same index; pieces of
            // any other type are dropped. For example, [text "hi ", friend "@Tom", text "!"] gives
            // "hi @Tom!" with starts [3].
            String comment_newLine = ""; //用来存放短评
            List<TitleBean> friendBeans = new ArrayList<>();
            List<Integer> starts = new ArrayList<>();
            for (int j = 0; j < comments2.size(); j++) {
                if ("text".equals(comments2.get(j).getType())) {   //把短评单独提取出来
                    comment_newLine += comments2.get(j).getText();
                }
                if ("friend".equals(comments2.get(j).getType())) {
                    starts.add(comment_newLine.length());
                    comment_newLine += comments2.get(j).getText();
                    friendBeans.add(comments2.get(j));
                }
            }
            // Index of the next friend piece still waiting for a span; it moves forward only when
            // one is placed.
            int count = 0;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(comment_newLine + "");
            // A span starts only at an '@' that sits at the next "friend" entry's recorded offset,
            // in the same order. The span covers that entry's length, and k then skips past it. For example,
            // with "hi " and "@Tom": the '@' is at 3, the span is 3..7, k is set to 6, and the
            // loop moves it to 7. An '@' inside a "text" piece stays plain text.
            for (int k = 0; k < builder.length(); k++) {
                if (("" + builder.charAt(k)).equals("@") && count < starts.size() && k == starts.get(count)) {
                    int finalCount = count;
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            MasterHpageActivity.start(context,
                                    friendBeans.get(finalCount).getCode());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, k, friendBeans.get(count).getText().length() + k, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // A second span over the same range gives the mention a fixed color, while the
                    // ClickableSpan above turns off the underline.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), k, friendBeans.get(count).getText().length() + k, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    k = k + friendBeans.get(count).getText().length() - 1;
                    count++;
                }
            }
            groupHolder.tv_content.setText(builder);
            // If no text or friend pieces exist, the joined string is empty and the body view is
            // hidden so the row leaves no blank line.
            if (TextUtils.isEmpty(comment_newLine)) {
                groupHolder.tv_content.setVisibility(View.GONE);
            } else {
                groupHolder.tv_content.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Fallback for contents that do not parse: the stored string is shown as it is.
            groupHolder.tv_content.setText(commentBeanList.get(groupPosition).getContents());
            groupHolder.tv_content.setVisibility(View.VISIBLE);
        }


        //使用setTag来确保获取的是这个View的tag
        convertView.setTag(R.id.group_id, groupPosition);
        // Keyed tags sit beside the holder tag; a child id of -1 marks this row as a group row
        // rather than a reply.
        convertView.setTag(R.id.child_id, -1);
        return convertView;
    }

    /**
     * Asks for confirmation first. Only a response with code 200 calls onSuccess. The server's msg
     * is shown as a toast for any response that parses. A failed request shows 删除失败.
     */
    private static void delComment(Context context, String cCode, FragmentTab.OnSuccess onSuccess) {
        // Nothing is sent until the user confirms. Cancel or dismiss closes the dialog without
        // calling onSuccess.
        new AlertDialog.Builder(context).setCancelable(true).setMessage("确定删除该评论吗").setPositiveButton("确定", (dialog, which) -> {
            // Sends the comment's code as the CCode form field; the callbacks arrive on
            // OkHttpUtils' callback thread.
            OkHttpUtils.post().url("http://api-dev.example/api/delComment").addParams("CCode", cCode).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showToast(context, "删除失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject all = new JSONObject(response);
                        LogUtils.e(response);

                        // Only 200 triggers the callback; 400 and any other code fall through to
                        // the toast alone. A missing "code" key throws before the switch, so
                        // onSuccess never runs.
                        switch (all.getInt("code")) {
                            case 200:
                                onSuccess.onsuccess("1");
                                break;
                            case 400:
                                break;
                        }
                        // Runs after the switch for every code, including 200. A missing "msg"
                        // throws here and is only printed.
                        ToastUtils.showToast(context, all.getString("msg"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }).setNegativeButton("取消", null).create().show();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Reply rows use their own layout and ChildHolder, recycled the same way as group rows.
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // Captured once so the avatar, delete and like listeners below all act on this exact reply
        // object.
        NewComments.DataBeanX.DataBean childDataBean = commentBeanList.get(groupPosition).getComments().get(childPosition);
        String comment_I = childDataBean.getNickName();
        // A non-empty responder name switches the row to the "name, reply label, responder"
        // layout.
        String comment_You = childDataBean.getResponseNickName();


        Glide.with(context).load(childDataBean.getUserHead()).placeholder(R.mipmap.default_head).into(childHolder.reply_item_user_img);
        childHolder.reply_item_user_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterHpageActivity.start(context,
                        childDataBean.getUCode());
            }
        });
        // The isSelf flag shows the author badge on this reply.
        if (childDataBean.getIsSelf() == 1) {
            childHolder.author_flag.setVisibility(View.VISIBLE);
        } else {
            childHolder.author_flag.setVisibility(View.GONE);
        }
        // Same ownership rule as for groups: only the current user's own replies show a delete
        // control.
        if (TextUtils.equals(childDataBean.getUCode(), APP.getUcode(context))) {
            childHolder.del_child.setVisibility(View.VISIBLE);
            childHolder.del_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delComment(context, childDataBean.getCCode(), new FragmentTab.OnSuccess() {
                        @Override
                        public void onsuccess(String result) {
                            // Removes the reply by its bind-time position from the parent's list
                            // and redraws. Unlike a group delete, it posts nothing on the
                            // comment-count channel.
                            commentBeanList.get(groupPosition).getComments().remove(childPosition);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        } else {
            childHolder.del_child.setVisibility(View.GONE);
        }

        // When a responder exists, both names are capped at 4 ems so the row fits, and huifu gets
        // back the label captured from the layout. The other branches clear huifu, so without the
        // restore a recycled row would lose the label.
        if (!TextUtils.isEmpty(comment_I)) {
            childHolder.tv_name.setText(comment_I);
            if (!TextUtils.isEmpty(comment_You)) {  //回复
                childHolder.reply_item_user_ed.setText(comment_You);
                childHolder.huifu.setText(childHolder.huifuText);
                childHolder.tv_name.setMaxEms(4);
                childHolder.reply_item_user_ed.setMaxEms(4);
            } else {             //评论
                // Integer.MAX_VALUE removes the cap set by the reply branch on a recycled row.
                childHolder.reply_item_user_ed.setMaxEms(Integer.MAX_VALUE);
                childHolder.tv_name.setMaxEms(Integer.MAX_VALUE);
                childHolder.reply_item_user_ed.setText("");
                childHolder.huifu.setText("");
            }
        } else {
            // With no nickname, the name view shows only a separator and both reply fields are
            // cleared.
            childHolder.tv_name.setText("  :");
            childHolder.reply_item_user_ed.setText("");
            childHolder.huifu.setText("");
        }
        childHolder.tv_time.setText(TimeUtil.getShortTime(commentBeanList.get(groupPosition).getComments().get(childPosition).getCreateDate()) + " · 回复");
        // The same piece-joining and mention-span pass as in getGroupView, applied to this reply's
        // contents; a failure shows the raw contents instead.
        try {
            //提取出评论的JSON,转为集合
            Gson gson = new Gson();
            List<TitleBean> comments2 = gson.fromJson(commentBeanList.get(groupPosition).getComments().get(childPosition).getContents(), (new TypeToken<List<TitleBean>>() {
            }).getType());
            String comment_newLine = ""; //用来存放短评
            List<TitleBean> friendBeans = new ArrayList<>();
            List<Integer> starts = new ArrayList<>();
            for (int j = 0; j < comments2.size(); j++) {
                if ("text".equals(comments2.get(j).getType())) {   //把短评单独提取出来
                    comment_newLine += comments2.get(j).getText();
                }
                if ("friend".equals(comments2.get(j).getType())) {
                    starts.add(comment_newLine.length());
                    comment_newLine += comments2.get(j).getText();
                    friendBeans.add(comments2.get(j));
                }
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(comment_newLine + "");
            int count = 0;
            for (int k = 0; k < builder.length(); k++) {
                if (("" + builder.charAt(k)).equals("@") && count < starts.size() && k == starts.get(count)) {
                    int finalCount = count;
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            MasterHpageActivity.start(context,
                                    friendBeans.get(finalCount).getCode());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, k, friendBeans.get(count).getText().length() + k, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), k, friendBeans.get(count).getText().length() + k, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    k = k + friendBeans.get(count).getText().length() - 1;
                    count++;
                }
            }
            childHolder.tv_content.setText(builder);
            if (TextUtils.isEmpty(comment_newLine)) {
                childHolder.tv_content.setVisibility(View.GONE);
            } else {
                childHolder.tv_content.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            childHolder.tv_content.setText(commentBeanList.get(groupPosition).getComments().get(childPosition).getContents());
            childHolder.tv_content.setVisibility(View.VISIBLE);
        }
        // Marks the row with both positions, so code reading these keys can tell it apart from
        // group rows, which carry -1.
        convertView.setTag(R.id.group_id, groupPosition);
        convertView.setTag(R.id.child_id, childPosition);
        //点赞状态
        if (1 == childDataBean.getIsGood()) {
            childHolder.likeView.setCheckedWithoutAnimator(true);
            childHolder.likeView.setEnabled(false);
        } else {
            childHolder.likeView.setEnabled(true);
            childHolder.likeView.setCheckedWithoutAnimator(false);
        }
        if (childDataBean.getGoodsNum() > 0) {
            childHolder.dzcount.setText(childDataBean.getGoodsNum() + "");
        } else {
            childHolder.dzcount.setText("");
        }
        //点赞
        childHolder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (APP.getInstance().getLoginIfo() != null) {
                    childHolder.likeView.setChecked(true);
                    childHolder.likeView.setEnabled(false);
                    childHolder.dzcount.setText(childDataBean.getGoodsNum() + 1 + "");
                    FragmentTab.dianzan(context, childDataBean.getCCode(), childDataBean.getUCode(), 8, result -> {
                        childDataBean.setIsGood(1);
                        childDataBean.setGoodsNum(childDataBean.getGoodsNum() + 1);

                    });
                } else {
                    LoginActivity.start(context);
                }
            }
        });
        // Replies under a hot comment continue its card: 15dp side insets, a flat grayf8
        // background, and on the last reply a bottom-rounded background plus the hot badge. For
        // example, with three replies, positions 0 and 1 are flat and position 2 is rounded.
        if (commentBeanList.get(groupPosition).getIsHot() == 1) {
            ((FrameLayout.LayoutParams) childHolder.itemview.getLayoutParams()).setMargins(APP.dpToPx(context, 15), 0, APP.dpToPx(context, 15), 0);
            if (commentBeanList.get(groupPosition).getComments() == null || childPosition != commentBeanList.get(groupPosition).getComments().size() - 1) {
                childHolder.itemview.setBackgroundColor(ContextCompat.getColor(context, R.color.grayf8));
                childHolder.hot_img.setVisibility(View.GONE);
            } else {
                childHolder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_bootomround_solid));
                childHolder.hot_img.setVisibility(View.VISIBLE);
            }
        } else {
            childHolder.hot_img.setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) childHolder.itemview.getLayoutParams()).setMargins(0, 0, 0, 0);
            childHolder.itemview.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // An empty Pcode allows the expand link; any non-empty Pcode hides it on every reply.
        if (TextUtils.isEmpty(Pcode)) {


            // The link appears only on the last loaded reply, and only when the parent has more
            // than 3 replies in total. For example, a secondCount of 7 shows "展开4条回复", the total
            // minus 3.
            if (commentBeanList.get(groupPosition).getSecondCount() > 3) {
                if (commentBeanList.get(groupPosition).getComments() == null || childPosition != commentBeanList.get(groupPosition).getComments().size() - 1) {
                    childHolder.expand_tv.setVisibility(View.GONE);
                } else {
                    childHolder.expand_tv.setText("展开" + (commentBeanList.get(groupPosition).getSecondCount() - 3) + "条回复");
                    childHolder.expand_tv.setVisibility(View.VISIBLE);
                }
                // Set on every reply row in this case but reachable only where the link is
                // visible. It opens DialogPinglun with tcode and the parent comment's CCode.
                childHolder.expand_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DialogPinglun(context, tcode, commentBeanList.get(groupPosition).getCCode()).show();
                    }
                });
            } else {
                childHolder.expand_tv.setVisibility(View.GONE);
            }
        } else {
            childHolder.expand_tv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the view lookups for one inflated comment_item_layout row so binding does no repeated
     * findViewById calls.
     */
    private class GroupHolder {
        private View itemview;
        private AnimationImage logo;//头像
        private TextView tv_name;
        private TextView tv_content;
        private TextView tv_time;
        private LikeView likeView;
        private TextView dzcount;
        private TextView del_parent;
        private ImageView hot_img;

        public GroupHolder(View view) {
            itemview = view.findViewById(R.id.itemview);
            dzcount = view.findViewById(R.id.dzcount);
            logo = (AnimationImage) view.findViewById(R.id.comment_item_logo);
            tv_content = (TextView) view.findViewById(R.id.comment_item_content);
            tv_name = (TextView) view.findViewById(R.id.comment_item_userName);
            tv_time = (TextView) view.findViewById(R.id.comment_item_time);
            del_parent = view.findViewById(R.id.del_parent);
            likeView = (LikeView) view.findViewById(R.id.lv_icon);
            hot_img = view.findViewById(R.id.hot_img);
        }
    }

    /**
     * Caches the view lookups for one reply row. It also keeps huifu's original layout text,
     * because binding may clear that view.
     */
    private class ChildHolder {
        private View itemview;
        private TextView tv_name;
        private TextView tv_content;
        private TextView tv_time;
        private TextView reply_item_user_ed;
        private LikeView likeView;
        private TextView dzcount;
        private TextView huifu;
        private CharSequence huifuText;
        private TextView author_flag;
        private ImageView reply_item_user_img;
        private TextView del_child;
        private TextView expand_tv;
        private ImageView hot_img;

        public ChildHolder(View view) {
            itemview = view.findViewById(R.id.itemview);
            dzcount = view.findViewById(R.id.dzcount);
            tv_name = (TextView) view.findViewById(R.id.reply_item_user);
            tv_content = (TextView) view.findViewById(R.id.reply_item_content);
            tv_time = (TextView) view.findViewById(R.id.comment_item_time);
            author_flag = (TextView) view.findViewById(R.id.author_flag);
            reply_item_user_ed = (TextView) view.findViewById(R.id.reply_item_user_ed);
            huifu = (TextView) view.findViewById(R.id.huifu);
            // Read once, before any binding changes it, so the reply label can be restored on
            // recycled rows.
            huifuText = huifu.getText();
            reply_item_user_img = (ImageView) view.findViewById(R.id.reply_item_user_img);
            del_child = view.findViewById(R.id.del_child);
            likeView = (LikeView) view.findViewById(R.id.lv_icon);
            expand_tv = view.findViewById(R.id.expand_tv);
            hot_img = view.findViewById(R.id.hot_img);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
