/*
 * Feeds an ExpandableListView with two levels of comments: each group row is an entry of
 * commentBeanList and its children are that entry's getComments() list. getGroupView parses the
 * entry's contents as a JSON array of typed segments, joins them into one string and turns each
 * friend segment into a coloured link that opens MasterHpageActivity with that segment's code; if
 * anything in that step throws, the raw contents are shown instead. getChildView fills reply rows
 * and shows an author badge by comparing each reply's UCode with creatUcode. addTheCommentData and
 * addTheReplyData change the shared list in place and then call notifyDataSetChanged so the list
 * redraws.
 */
package com.SolraVan.weishoot.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.NewComment;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.TimeUtil;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaren.lib.view.LikeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子评论的(一级)adapter
 */

public class CommentExpandAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "CommentExpandAdapter";

    private Context context;
    /**
     * commentBeanList is the caller's list kept as given, so changes made by either side show up
     * in the other; it must not be null, since getGroupCount calls size() on it.
     */
    private List<NewComment.DataBean> commentBeanList, replyBeanList;
    /**
     * Stays null when the two-argument constructor is used.
     */
    private String creatUcode;
    private int pageIndex = 1;

    public CommentExpandAdapter(Context context, String creatUcode, List<NewComment.DataBean> commentBeanList) {
        this.context = context;
        this.creatUcode = creatUcode;
        this.commentBeanList = commentBeanList;
    }

    public CommentExpandAdapter(Context context, List<NewComment.DataBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    /**
     * A null reply list counts as zero children, so a group whose replies were never set shows no
     * child rows.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (commentBeanList.get(groupPosition).getComments() == null)
            return 0;
        return commentBeanList.get(groupPosition).getComments().size() > 0 ? commentBeanList.get(groupPosition).getComments().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    /**
     * Unlike getChildrenCount this has no null check on the reply list, so it must only be called
     * with a childPosition below getChildrenCount(groupPosition).
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentBeanList.get(groupPosition).getComments().get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so ids carry no identity across data
     * changes; for children, getCombinedChildId packs group and child ids into one long so they
     * stay distinct from group ids.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    boolean isLike = false;

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Rows are reused through convertView, so every view in the holder must be set on each
        // call; anything left unset would keep text or visibility from the comment previously
        // shown in that row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Glide replaces any pending load for this reused image view, so a recycled row does not
        // end up with an older avatar; default_head is shown if the load fails.
        Glide.with(context).load(commentBeanList.get(groupPosition).getUserHead()).error(R.mipmap.default_head).centerCrop().into(groupHolder.logo);
        groupHolder.tv_name.setText(commentBeanList.get(groupPosition).getNickName());
        groupHolder.tv_time.setText(TimeUtil.getShortTime(commentBeanList.get(groupPosition).getCreateDate()) + " · 回复");
        try {
            // Contents must be a JSON array of TitleBean segments. Malformed JSON throws and lands
            // in the catch below; null or empty contents make Gson return null, so
            // titleBeans.size() throws a NullPointerException that is caught the same way.
            List<TitleBean> titleBeans = new Gson().fromJson(commentBeanList.get(groupPosition).getContents(),
                    new TypeToken<List<TitleBean>>() {
                    }.getType());
            final List<TitleBean> friendBeans = new ArrayList<>();
            List<Integer> friendStarts = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            // Only segments typed "text" or "friend" add to the shown text; a segment of any other
            // type is dropped.
            for (int i = 0; i < titleBeans.size(); i++) {
                if ("text".equals(titleBeans.get(i).getType())) {
                    stringBuilder.append(titleBeans.get(i).getText());
                }
                if ("friend".equals(titleBeans.get(i).getType())) {
                    friendStarts.add(stringBuilder.length());
                    stringBuilder.append(titleBeans.get(i).getText());
                    // Friend segments are kept in order with their start offsets, so
                    // friendStarts.get(n) is where the n-th friend begins in the joined text.
                    friendBeans.add(titleBeans.get(i));
                }
            }
            // Index of the next friend segment whose start offset has not been reached yet.
            int flag = 0;
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("" + stringBuilder.toString());
            // 每个好友段的起点对应下一个被提及的好友，给其名字加上点击跳转和颜色
            for (int i = 0; i < builder.length(); i++) {
                // friendStarts is in ascending order, so checking only the next entry is enough.
                // After spans are set, i jumps to the friend's last character so the loop resumes
                // just past it. For example, with starts [0, 7] and a 4-character first friend, i
                // goes 0, then 4, 5, 6, and at 7 the second friend's spans are set.
                if (flag < friendStarts.size() && i == friendStarts.get(flag)) {
                    final int finalFlag = flag;
                    // The click handler uses finalFlag, a copy taken when the span is made,
                    // because flag keeps changing as the loop goes on.
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            MasterHpageActivity.start(context, friendBeans.get(finalFlag).getCode());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Drops the underline ClickableSpan draws by default; the link colour
                            // comes from the separate ForegroundColorSpan instead.
                            ds.setUnderlineText(false);
                        }
                    }, i, i + friendBeans.get(flag).getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The span covers the friend's whole text. For example, "@Tom hi" with friend
                    // "@Tom" (4 chars) colours positions 0 to 4. An '@' inside a plain text
                    // segment stays plain text.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + friendBeans.get(flag).getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i = i + friendBeans.get(flag).getText().length() - 1;
                    flag++;
                }
            }
            groupHolder.tv_content.setText(builder);
            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the names
            // would be coloured but clicks would do nothing.
            groupHolder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            // Visibility follows the joined text, so a comment whose segments are all empty or of
            // other types hides the content view.
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                groupHolder.tv_content.setVisibility(View.GONE);
            } else {
                groupHolder.tv_content.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Fallback for any exception above: the raw contents string is shown unformatted and
            // made visible, so plain non-JSON text still appears as written.
            groupHolder.tv_content.setText(commentBeanList.get(groupPosition).getContents());
            groupHolder.tv_content.setVisibility(View.VISIBLE);
        }

        // Each row view records its group position; child_id -1 marks a group row, while child
        // rows store their own index in the same tag.
        convertView.setTag(R.id.group_id, groupPosition);
        convertView.setTag(R.id.child_id, -1);
        return convertView;
    }

    /**
     * Caches the views of one inflated group row so a reused row skips repeated findViewById
     * lookups. A click on the like view only toggles its own drawn state; the shown code sends
     * nothing and changes no comment data.
     */
    private class GroupHolder {
        private View itemview;
        private AnimationImage logo;// 头像
        private TextView tv_content, // 内容
                tv_name, // userName
                del_parent,
                tv_time;
        private LikeView likeView;

        public GroupHolder(View v) {
            itemview = v.findViewById(R.id.itemview);
            logo = (AnimationImage) v.findViewById(R.id.comment_item_logo);
            tv_content = (TextView) v.findViewById(R.id.comment_item_content);
            tv_name = (TextView) v.findViewById(R.id.comment_item_userName);
            tv_time = (TextView) v.findViewById(R.id.comment_item_time);
            del_parent = v.findViewById(R.id.del_parent);
            likeView = v.findViewById(R.id.lv_icon);
            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeView.toggle();
                }
            });
        }
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        NewComment.DataBean bean = commentBeanList.get(groupPosition).getComments().get(childPosition);

        String nickName = bean.getNickName();
        String responseNickName = bean.getResponseNickName();

        Glide.with(context).load(bean.getUserHead()).placeholder(R.mipmap.default_head).into(childHolder.reply_item_user_img);

        // TextUtils.equals treats two nulls as equal, so when creatUcode is null a reply with no
        // UCode still gets the author badge.
        if (TextUtils.equals(bean.getUCode(), creatUcode)) {
            childHolder.author_flag.setVisibility(View.VISIBLE);
        } else {
            childHolder.author_flag.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(nickName)) {
            childHolder.tv_name.setText(nickName);
        } else {
            // A missing nickname shows a fixed placeholder label rather than an empty name.
            childHolder.tv_name.setText("无名:");
        }
        // With no reply target, the target name is blanked and the reply label hidden, so the
        // row reads as a plain reply.
        if (!TextUtils.isEmpty(responseNickName)) {
            childHolder.reply_item_user_ed.setText(responseNickName);
            childHolder.huifu.setVisibility(View.VISIBLE);
        } else {
            childHolder.reply_item_user_ed.setText("");
            childHolder.huifu.setVisibility(View.GONE);
        }
        // Time and contents come from the same reply as bean; reply contents are shown as plain
        // text, without the friend-link parsing used for group rows.
        childHolder.tv_time.setText(TimeUtil.getShortTime(commentBeanList.get(groupPosition).getComments().get(childPosition).getCreateDate()) + " · 回复");
        childHolder.tv_content.setText(commentBeanList.get(groupPosition).getComments().get(childPosition).getContents());

        convertView.setTag(R.id.group_id, groupPosition);
        convertView.setTag(R.id.child_id, childPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Same caching role as GroupHolder, for reply rows, with the same like view that only toggles
     * its own state when clicked.
     */
    private class ChildHolder {
        private View itemview;
        private TextView tv_name,
                tv_content,
                author_flag,
                reply_item_user_ed,
                huifu,
                del_child,
                tv_time;
        private ImageView reply_item_user_img;
        private LikeView likeView;

        public ChildHolder(View v) {
            itemview = v.findViewById(R.id.itemview);
            tv_name = (TextView) v.findViewById(R.id.reply_item_user);
            tv_content = (TextView) v.findViewById(R.id.reply_item_content);
            tv_time = (TextView) v.findViewById(R.id.comment_item_time);
            author_flag = (TextView) v.findViewById(R.id.author_flag);
            reply_item_user_ed = (TextView) v.findViewById(R.id.reply_item_user_ed);
            huifu = (TextView) v.findViewById(R.id.huifu);
            reply_item_user_img = (ImageView) v.findViewById(R.id.reply_item_user_img);
            del_child = v.findViewById(R.id.del_child);
            likeView = v.findViewById(R.id.lv_icon);

            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeView.toggle();
                }
            });
        }
    }

    /**
     * 添加一条评论的数据
     *
     * @param data 评论数据
     */
    public void addTheCommentData(NewComment.DataBean data) {
        // Null input throws IllegalArgumentException before the shared list is touched; a valid
        // comment is appended, so it becomes the last group.
        if (data == null)
            throw new IllegalArgumentException("评论数据为空!");

        commentBeanList.add(data);
        notifyDataSetChanged();
    }

    /**
     * 更新 某个 位置的 回复列表
     */
    public void addTheReplyData(NewComment.DataBean replyData, int groupPosition) {
        // groupPosition must be a valid group index; the list lookup below throws
        // IndexOutOfBoundsException otherwise.
        if (replyData == null)
            throw new IllegalArgumentException("回复数据为空!");

        Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:" + replyData.toString());
        // A group with no reply list gets a new list holding just this reply; otherwise the reply
        // is appended and shows as the last child.
        if (commentBeanList.get(groupPosition).getComments() != null) {
            commentBeanList.get(groupPosition).getComments().add(replyData);
        } else {
            List<NewComment.DataBean> list = new ArrayList<>();
            list.add(replyData);
            commentBeanList.get(groupPosition).setComments(list);
        }

        notifyDataSetChanged();
    }

    //更新 某个 位置的 回复列表
    private void addReplyList(List<NewComment.DataBean> list, int groupPosition) {
        // An existing reply list is cleared and refilled in place, while a null one is replaced by
        // the given list object itself, which the adapter then shares with the caller. The given
        // list must not be the group's current reply list, since clearing it first would leave it
        // empty.
        if (commentBeanList.get(groupPosition).getComments() != null) {
            commentBeanList.get(groupPosition).getComments().clear();
            commentBeanList.get(groupPosition).getComments().addAll(list);
        } else {
            commentBeanList.get(groupPosition).setComments(list);
        }
        notifyDataSetChanged();
    }
}
