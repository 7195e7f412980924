/*
 * Shows one talk's comment thread in an ExpandableListView: each group row is a top-level comment
 * and each child row is one of the replies loaded under it. The adapter holds the caller's list
 * itself, not a copy, so removals after a delete and like flags or counts set after a like change
 * the same objects the caller sees, and notifyDataSetChanged redraws from them. getGroupView turns
 * a comment's JSON contents into text with clickable friend mentions, and falls back to the raw
 * string if that fails. getChildView shows replies and, on the last loaded reply, a prompt to open
 * the full reply list. Likes go through FragmentTab.dianzan, and deletes go through the private
 * delComment confirm dialog and server call.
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
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.NewComments;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.dialog.DialogPinglun;
import com.SolraVan.weishoot.dialog.DialogTalkPing;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TalkCommentAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Replaced by the constructor's argument, which is stored by reference, so later changes the
     * caller makes to that list show up here after notifyDataSetChanged.
     */
    private List<NewComments.DataBeanX.DataBean> commentBeanList = new ArrayList<>();
    /**
     * Code of the talk being shown, passed to the dialogs that open a comment's reply thread.
     */
    private String talkCode;

    public TalkCommentAdapter(Context context, List<NewComments.DataBeanX.DataBean> commentBeanList, String talkCode) {
        this.context = context;
        this.commentBeanList = commentBeanList;
        this.talkCode = talkCode;
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose comments list is null reports zero children, so the list never asks
        // getChild or getChildView for that group.
        if (commentBeanList.get(groupPosition).getComments() == null) {
            return 0;
        } else {
            return commentBeanList.get(groupPosition).getComments().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No null check here; this relies on getChildrenCount returning 0 for a null comments
        // list.
        return commentBeanList.get(groupPosition).getComments().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs group and child positions into one long id, so child ids never equal a group id.
        return getCombinedChildId(groupPosition, childPosition);
    }


    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when a comment is removed, so they cannot be
        // declared stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // Holder pattern: the layout is inflated and looked up once, and the holder rides in the
        // untagged view tag; the keyed tags set at the end of this method are stored separately
        // and do not replace it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_talk, parent, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        Glide.with(context).load(commentBeanList.get(groupPosition).getUserHead())
                .error(R.mipmap.default_head).centerCrop().into(groupHolder.logo);
        // Listeners are set again on every bind because a recycled row would otherwise keep
        // listeners that capture an old groupPosition.
        groupHolder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty author code means there is no profile to open, so the tap does
                // nothing.
                if (commentBeanList.get(groupPosition).getUCode() != null && !"".equals(commentBeanList.get(groupPosition).getUCode())) {
                    MasterHpageActivity.start(context, commentBeanList.get(groupPosition).getUCode());
                }
            }
        });
        groupHolder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row opens the reply dialog for this comment within the
                // current talk.
                new DialogTalkPing(context, talkCode, commentBeanList.get(groupPosition).getCCode()).show();
            }
        });
        groupHolder.tv_name.setText(commentBeanList.get(groupPosition).getNickName());
        // With replies the count view shows e.g. "5回复" and the time ends in " · "; with none the
        // count view is hidden and " · 回复" is appended to the time instead. nameRight is made
        // visible in both branches.
        if (commentBeanList.get(groupPosition).getSecondCount() > 0) {
            groupHolder.nameRight.setVisibility(View.VISIBLE);
            groupHolder.comment_huifu_count.setVisibility(View.VISIBLE);
            groupHolder.comment_huifu_count.setText(commentBeanList.get(groupPosition).getSecondCount() + "回复");
            groupHolder.tv_time.setText(TimeUtil.getShortTime(commentBeanList.get(groupPosition).getCreateDate()) + " · ");
        } else {
            groupHolder.nameRight.setVisibility(View.VISIBLE);
            groupHolder.comment_huifu_count.setVisibility(View.GONE);
            groupHolder.tv_time.setText(TimeUtil.getShortTime(commentBeanList.get(groupPosition).getCreateDate()) + " · 回复");
        }

        // isGood 1 means the current user already liked this comment: the heart is shown checked
        // without animation and disabled so it cannot be liked twice. The else branch must
        // re-enable it, because a recycled row may come from a liked comment.
        if (1 == commentBeanList.get(groupPosition).getIsGood()) {
            groupHolder.likeView.setCheckedWithoutAnimator(true);
            groupHolder.likeView.setEnabled(false);
        } else {
            groupHolder.likeView.setEnabled(true);
            groupHolder.likeView.setCheckedWithoutAnimator(false);
        }
        // A zero count shows empty text rather than "0".
        if (commentBeanList.get(groupPosition).getGoodsNum() > 0) {
            groupHolder.dzcount.setText("" + commentBeanList.get(groupPosition).getGoodsNum());
        } else {
            groupHolder.dzcount.setText("");
        }
        final GroupHolder finalGroupHolder = groupHolder;
        // The like is shown before the request finishes: the heart is checked and disabled, and
        // the count becomes goodsNum + 1 (e.g. 4 shows 5). The bean gets isGood 1 and goodsNum 5
        // only in the success callback, so a rebind before then shows the old state again. A user
        // who is not logged in is sent to the login screen.
        groupHolder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (APP.getInstance().getLoginIfo() != null) {
                    finalGroupHolder.likeView.setChecked(true);
                    finalGroupHolder.likeView.setEnabled(false);
                    finalGroupHolder.dzcount.setText("" + (commentBeanList.get(groupPosition).getGoodsNum() + 1));
                    FragmentTab.dianzan(context, commentBeanList.get(groupPosition).getCCode(), commentBeanList.get(groupPosition).getUCode(), 8, new FragmentTab.OnSuccess() {
                        @Override
                        public void onsuccess(String s) {
                            commentBeanList.get(groupPosition).setIsGood(1);
                            commentBeanList.get(groupPosition).setGoodsNum(commentBeanList.get(groupPosition).getGoodsNum() + 1);
                        }
                    });
                } else {
                    LoginActivity.start(context);
                }
            }
        });
        // The delete button is shown only when a stored user code exists and equals this comment's
        // author code.
        if (APP.getUcode(context) != null && !"".equals(APP.getUcode(context))) {
            if (commentBeanList.get(groupPosition) == null || "".equals(commentBeanList.get(groupPosition).getUCode())) {
                groupHolder.del_parent.setVisibility(View.GONE);
            } else {
                if (APP.getUcode(context).equals(commentBeanList.get(groupPosition).getUCode())) {
                    groupHolder.del_parent.setVisibility(View.VISIBLE);
                    groupHolder.del_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final NewComments.DataBeanX.DataBean groupBean = commentBeanList.get(groupPosition);
                            delComment(context, groupBean.getCCode(), new FragmentTab.OnSuccess() {
                                @Override
                                public void onsuccess(String s) {
                                    // The comment taken at click time is removed, as positions
                                    // may have shifted since. notifyDataSetChanged rebinds every row so the listeners pick
                                    // up the shifted positions.
                                    commentBeanList.remove(groupBean);
                                    // Posts 1 on the "getNewCommentCount" channel after a
                                    // top-level comment is removed, so observers of that channel
                                    // learn the count changed; deleting a reply does not post
                                    // here.
                                    MyLiveData.get().getChannel("getNewCommentCount", Integer.class).setValue(1);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });
                } else {
                    groupHolder.del_parent.setVisibility(View.GONE);
                }
            }
        }

        // Contents is parsed as a JSON array of TitleBean parts; only "text" and "friend" parts
        // are used, and others are skipped. Example: [{text "hi "}, {friend "@Ann"}, {text " ok"}]
        // gives allText "hi @Ann ok", friendStarts [3] and friendBeans [@Ann]. Any exception, such
        // as malformed JSON, falls through to the raw-text catch below.
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<TitleBean>>() {
            }.getType();
            List<TitleBean> list = gson.fromJson(commentBeanList.get(groupPosition).getContents(), type);
            List<TitleBean> friendBeans = new ArrayList<>();
            StringBuilder allText = new StringBuilder();
            List<Integer> friendStarts = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if ("text".equals(list.get(i).getType())) {
                    allText.append(list.get(i).getText());
                }
                if ("friend".equals(list.get(i).getType())) {
                    friendStarts.add(allText.length());
                    allText.append(list.get(i).getText());
                    // Friends are collected in order with their start offsets, so friendStarts.get(n)
                    // is where friendBeans.get(n) begins in the joined text.
                    friendBeans.add(list.get(i));
                }
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("" + allText.toString());
            // each recorded friend start begins the next mentioned friend; make it a colored link to that user's page
            for (int i = 0, flag = 0; i < builder.length(); i++) {
                if (flag < friendStarts.size() && i == friendStarts.get(flag)) {
                    final int finalFlag = flag;
                    // Friend parts are found by their recorded start offsets, so an "@" inside a
                    // text part stays plain text.
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            MasterHpageActivity.start(context, friendBeans.get(finalFlag).getCode());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint paint) {
                            paint.setUnderlineText(false); // 去掉下划线
                        }
                    }, i, i + friendBeans.get(flag).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + friendBeans.get(flag).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Skips i to the friend's last character so the loop's i++ lands just past it;
                    // in the example i becomes 6, then 7.
                    i = i + friendBeans.get(flag).getText().length() - 1;
                    flag++;
                }
            }
            groupHolder.tv_content.setText(builder);
            // The view is hidden when no text or friend part adds any characters, for example when
            // contents is "[]".
            if (TextUtils.isEmpty(allText.toString())) {
                groupHolder.tv_content.setVisibility(View.GONE);
            } else {
                groupHolder.tv_content.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            // When the contents cannot be parsed, the raw contents string is shown as plain text.
            groupHolder.tv_content.setText(commentBeanList.get(groupPosition).getContents());
            groupHolder.tv_content.setVisibility(View.VISIBLE);
        }


        // Keyed tags record which row this view currently shows, using child_id -1 to mark a group
        // row; child rows store their real child position instead.
        convertView.setTag(R.id.group_id, groupPosition);
        convertView.setTag(R.id.child_id, -1);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Kept final so the delete and like handlers act on this exact reply object, even if
        // positions shift before they run.
        final NewComments.DataBeanX.DataBean childDataBean = commentBeanList.get(groupPosition).getComments().get(childPosition);

        String nickName = childDataBean.getNickName();
        String responseNickName = childDataBean.getResponseNickName();
        ChildHolder finalChildHolder = childHolder;
        Glide.with(context).load(childDataBean.getUserHead()).placeholder(R.mipmap.default_head).into(finalChildHolder.reply_item_user_img);

        // isSelf 1 marks the reply as the current user's, which shows the author badge and the
        // delete button; both are hidden otherwise, so recycled rows do not keep them.
        if (childDataBean.getIsSelf() == 1) {
            childHolder.author_flag.setVisibility(View.VISIBLE);
            childHolder.del_child.setVisibility(View.VISIBLE);
            childHolder.del_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The replies list is read at click time, and the reply is removed by object,
                    // not by index.
                    final List<NewComments.DataBeanX.DataBean> replies = commentBeanList.get(groupPosition).getComments();
                    delComment(context, childDataBean.getCCode(), new FragmentTab.OnSuccess() {
                        @Override
                        public void onsuccess(String s) {
                            // The reply bound to this row is removed, as positions may have
                            // shifted since; the full rebind below refreshes every listener.
                            replies.remove(childDataBean);
                            notifyDataSetChanged();
                        }
                    });

                }
            });
        } else {
            childHolder.author_flag.setVisibility(View.GONE);
            childHolder.del_child.setVisibility(View.GONE);
        }
        // A reply with no nickname shows "无名:" and clears the reply-target fields.
        if (!TextUtils.isEmpty(nickName)) {
            childHolder.tv_name.setText(nickName);
        } else {
            childHolder.tv_name.setText("无名:");
        }
        // With both names present the row reads as nickName, the layout's "reply" label, then
        // responseNickName. huifuText keeps that label's original text, so it can be restored on a
        // row whose label was cleared by an earlier bind.
        if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(responseNickName)) {
            childHolder.reply_item_user_ed.setText(responseNickName);
            childHolder.huifu.setText(childHolder.huifuText);
        } else {
            childHolder.reply_item_user_ed.setText("");
            childHolder.huifu.setText("");
        }
        // Looks the reply up through the list again, which gives the same object as childDataBean.
        childHolder.tv_time.setText(TimeUtil.getShortTime(commentBeanList.get(groupPosition).getComments().get(childPosition).getCreateDate()) + " · 回复");
        childHolder.tv_content.setText(commentBeanList.get(groupPosition).getComments().get(childPosition).getContents());
        convertView.setTag(R.id.group_id, groupPosition);
        convertView.setTag(R.id.child_id, childPosition);
        if (1 == childDataBean.getIsGood()) {
            childHolder.likeView.setCheckedWithoutAnimator(true);
            childHolder.likeView.setEnabled(false);
        } else {
            childHolder.likeView.setEnabled(true);
            childHolder.likeView.setCheckedWithoutAnimator(false);
        }

        if (childDataBean.getGoodsNum() > 0) {
            childHolder.dzcount.setText("" + childDataBean.getGoodsNum());
        } else {
            childHolder.dzcount.setText("");
        }
        // Same rules as the group-row like: the heart and count update at once, and the bean
        // changes only after the server reports success.
        childHolder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (APP.getInstance().getLoginIfo() != null) {
                    finalChildHolder.likeView.setChecked(true);
                    finalChildHolder.likeView.setEnabled(false);
                    finalChildHolder.dzcount.setText("" + (childDataBean.getGoodsNum() + 1));
                    FragmentTab.dianzan(context, childDataBean.getCCode(), childDataBean.getUCode(), 8, new FragmentTab.OnSuccess() {
                        @Override
                        public void onsuccess(String s) {
                            childDataBean.setIsGood(1);
                            childDataBean.setGoodsNum(childDataBean.getGoodsNum() + 1);
                        }
                    });

                } else {
                    LoginActivity.start(context);
                }
            }
        });

        // When the comment has more than 3 replies, only the last loaded reply shows the expand
        // prompt, reading "展开N条回复" with N = secondCount - 3 (e.g. 10 gives "展开7条回复"). A tap on it
        // opens the full reply dialog for the parent comment.
        if (commentBeanList.get(groupPosition).getSecondCount() > 3) {
            if (commentBeanList.get(groupPosition).getComments() == null || childPosition != commentBeanList.get(groupPosition).getComments().size() - 1) {
                childHolder.expand_tv.setVisibility(View.GONE);
            } else {
                childHolder.expand_tv.setText("展开" + (commentBeanList.get(groupPosition).getSecondCount() - 3) + "条回复");
                childHolder.expand_tv.setVisibility(View.VISIBLE);
            }

            childHolder.expand_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DialogPinglun(context, talkCode, commentBeanList.get(groupPosition).getCCode()).show();
                }
            });
        } else {
            childHolder.expand_tv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Shows a confirm dialog, and only after confirmation posts CCode to the delete endpoint.
     * onSuccess runs only when the JSON reply has code 200, while the server's msg is shown as a
     * toast either way. A network error shows "删除失败", a reply that cannot be parsed is only
     * printed, and cancelling does nothing.
     */
    private static void delComment(Context context, String CCode, FragmentTab.OnSuccess onSuccess) {
        new AlertDialog.Builder(context).setCancelable(true).setMessage("确定删除该评论吗")
                .setPositiveButton("确定", (dialog1, which) -> {
                    OkHttpUtils.post().url("http://api.example/api/delComment")
                            .addParams("CCode", CCode)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showToast(context, "删除失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                LogUtils.e(response);
                                if (object.getInt("code") == 200) {
                                    onSuccess.onsuccess("1");
                                }
                                ToastUtils.showToast(context, object.getString("msg"));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }).setNegativeButton("取消", null)
                .create().show();

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; every action goes through the listeners set on views inside the
        // row.
        return false;
    }

    /**
     * Caches the view lookups of one group row, so each rebind of a recycled view skips
     * findViewById.
     */
    private class GroupHolder {
        private AnimationImage logo;
        private TextView tv_content;
        private TextView tv_name;
        private View itemview;
        private TextView tv_time;
        private LikeView likeView;
        private TextView dzcount;
        private TextView del_parent;
        private TextView comment_huifu_count;
        private TextView nameRight;
        private ImageView hot_img;

        public GroupHolder(View convertView) {
            itemview = convertView.findViewById(R.id.itemview);
            nameRight = convertView.findViewById(R.id.name_right);
            comment_huifu_count = convertView.findViewById(R.id.comment_huifu_count);
            dzcount = convertView.findViewById(R.id.dzcount);
            logo = (AnimationImage) convertView.findViewById(R.id.comment_item_logo);
            tv_content = (TextView) convertView.findViewById(R.id.comment_item_content);
            tv_name = (TextView) convertView.findViewById(R.id.comment_item_userName);
            tv_time = (TextView) convertView.findViewById(R.id.comment_item_time);
            del_parent = convertView.findViewById(R.id.del_parent);
            likeView = convertView.findViewById(R.id.lv_icon);
            hot_img = convertView.findViewById(R.id.hot_img);
        }
    }


    /**
     * Caches the view lookups of one reply row, including the reply-label text read once when the
     * holder is built.
     */
    private class ChildHolder {
        private TextView tv_content;
        private TextView reply_item_user_ed;
        private TextView tv_time;
        private TextView huifu;
        /**
         * The huifu label's text as inflated from the layout, read before any bind clears it.
         */
        private CharSequence huifuText;
        private TextView del_child;
        private TextView tv_name;
        private ImageView reply_item_user_img;
        private View itemview;
        private TextView author_flag;
        private LikeView likeView;
        private TextView dzcount;
        private TextView expand_tv;
        private ImageView hot_img;

        public ChildHolder(View convertView) {
            itemview = convertView.findViewById(R.id.itemview);
            dzcount = convertView.findViewById(R.id.dzcount);
            tv_name = (TextView) convertView.findViewById(R.id.reply_item_user);
            tv_content = (TextView) convertView.findViewById(R.id.reply_item_content);
            tv_time = (TextView) convertView.findViewById(R.id.comment_item_time);
            author_flag = (TextView) convertView.findViewById(R.id.author_flag);
            reply_item_user_ed = (TextView) convertView.findViewById(R.id.reply_item_user_ed);
            huifu = (TextView) convertView.findViewById(R.id.huifu);
            huifuText = huifu.getText();
            reply_item_user_img = (ImageView) convertView.findViewById(R.id.reply_item_user_img);
            del_child = (TextView) convertView.findViewById(R.id.del_child);
            likeView = convertView.findViewById(R.id.lv_icon);
            expand_tv = convertView.findViewById(R.id.expand_tv);
            hot_img = convertView.findViewById(R.id.hot_img);

        }
    }

}
