/*
 * Binds a list of HuDongBean.DataBeanXX messages into RecyclerView rows and lets the user delete a
 * message with a long press. onBindViewHolder fills a sender header, then switches on the entry's
 * jump type. That choice sets the preview block (cover image, name, description) and what a tap on
 * the row opens. Titles that arrive as JSON segment lists are rebuilt into one string with
 * clickable mention and tag spans. The constructor wraps the adapter in an EmptyWrapper, and
 * removeData and notifyData refresh both the adapter and the wrapper. Taps on textGz, and on rows
 * whose branch keeps the holder's own listener, go to the itemClick callback set through
 * setGzClick; a long press opens a bottom popup whose delete button posts a request and removes
 * the row when the server answers with code 200.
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
import com.SolraVan.weishoot.bean.HuDongBean;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.SolraVan.weishoot.view.VideoDetailsActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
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
 * Rows are plain RecyclerView.Adapter rows. The empty-state view comes only from the EmptyWrapper
 * built in the constructor, so the RecyclerView must be given getAdapter() for that view to
 * appear.
 */
public class HuDongAdapter extends RecyclerView.Adapter<HuDongAdapter.ViewHolder> {
    /**
     * Wraps this adapter. removeData, notifyData and the delete callback notify it next to this
     * adapter, so the wrapper's count and empty view track the list.
     */
    EmptyWrapper emptyWrapper;
    /**
     * The constructor replaces this initial list with the caller's list reference, so removals
     * made here also change the caller's list.
     */
    private List<HuDongBean.DataBeanXX> list = new ArrayList<>();
    private Context context;
    /**
     * Receives taps routed through ViewHolder.onClick. It stays null until setGzClick is called.
     */
    public itemClick itemClick;
    /**
     * Holds the text view found in the inflated empty layout.
     */
    TextView emtyTextview;

    /**
     * Needs a Context for inflating, for Glide and for starting screens. backgroundAlpha later
     * casts this same context to Activity, so the long-press popup works only when it is an
     * Activity.
     */
    public HuDongAdapter(Context context, List<HuDongBean.DataBeanXX> list) {
        this.context = context;
        this.list = list;
        emptyWrapper = new EmptyWrapper<>(this);
        // The empty layout is inflated with no parent, so it gets no layout params from a
        // container; the MATCH_PARENT params set below give it its size inside the wrapper.
        View inflate = LayoutInflater.from(context).inflate(R.layout.emptylayout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emtyTextview = (TextView) inflate.findViewById(R.id.empty_tv);
        inflate.setLayoutParams(layoutParams);
        emptyWrapper.setEmptyView(inflate);
    }

    /**
     * Returns the wrapper, not this adapter. Only the wrapper knows about the empty view.
     */
    public EmptyWrapper getAdapter() {
        return emptyWrapper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item layout's own width and height
        // attributes apply, while RecyclerView still does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hudong, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills one row in two stages: the sender header from getSenderUserInfo, then a preview block
     * picked by getJumpType. Holders are recycled, and most views are set only in some branches. A
     * view a branch does not touch keeps whatever an earlier bind left in it, including the
     * itemView click listener. Each anonymous listener captures dataBeanXX, so a tap reads the
     * bean bound last to that holder.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // position comes from RecyclerView and indexes the shared list directly. The list and
        // getItemCount must agree at bind time.
        HuDongBean.DataBeanXX dataBeanXX = list.get(position);
        // With no sender info the nickname, avatar, date, badge and textGz label are not touched
        // at all.
        if (dataBeanXX.getSenderUserInfo()!=null){
            holder.textTopName.setText(dataBeanXX.getSenderUserInfo().getNickName());
            Glide.with(context).load(dataBeanXX.getSenderUserInfo().getUserHead()).into(holder.animationImage);
            holder.textDate.setText(dataBeanXX.getCreateDate());
            // Tapping the avatar opens MasterHpageActivity with the sender's UCode, read when the
            // tap happens.
            holder.animationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MasterHpageActivity.start(context,dataBeanXX.getSenderUserInfo().getUCode());
                }
            });
            // imageDaka is shown only for the exact string "1" and hidden for any other non-null
            // value. A null getIsCele leaves its visibility as it was.
            if (dataBeanXX.getSenderUserInfo().getIsCele()!=null){
                if (dataBeanXX.getSenderUserInfo().getIsCele().equals("1")){
                    holder.imageDaka.setVisibility(View.VISIBLE);
                }else {
                    holder.imageDaka.setVisibility(View.GONE);
                }
            }
            // "1" picks the first label, drawable and white text. Any other non-null value picks
            // the second set with grey text. A null leaves textGz unchanged. The Comment branch
            // below rewrites textGz again.
            if (dataBeanXX.getSenderUserInfo().getIsAttention()!=null){
                if (dataBeanXX.getSenderUserInfo().getIsAttention().equals("1")){
                    holder.textGz.setText("已关注");
                    holder.textGz.setBackgroundResource(R.drawable.shape_msg_gz);
                    holder.textGz.setTextColor(Color.parseColor("#FFFFFFFF"));
                }else {
                    holder.textGz.setText("关注");
                    holder.textGz.setBackgroundResource(R.drawable.shape_msg_gz1);
                    holder.textGz.setTextColor(Color.parseColor("#FF666666"));
                }
            }
        }
        // Entries without a jump type get only the header. The preview block and the click
        // listener stay as the recycled holder had them.
        if (dataBeanXX.getJumpType()!=null){
            // Each case name must equal the server's jump type string exactly. An unmatched string
            // falls through the switch and binds nothing more.
            switch (dataBeanXX.getJumpType()) {
                case "PhotoDetail":
                    // Shows the preview block and hides the textPl line used only by reply
                    // comments.
                    holder.item_lin_hudong.setVisibility(View.VISIBLE);
                    holder.textPl.setVisibility(View.GONE);
                    if (dataBeanXX.getContent() != null) {
                        // Concatenates the text of every content segment with no separator. For
                        // example, segments "A" and "bc" give "Abc". An empty list gives "".
                        String allText = "";
                        for (int i = 0; i < dataBeanXX.getContent().size(); i++) {
                            allText+=dataBeanXX.getContent().get(i).getText();
                        }
                        holder.content.setText(allText);
                    }
                    // getJumpJson() and getData() are called without null checks; only the photo
                    // itself is tested. With no photo, the image, name, description and click
                    // listener are left as before.
                    if (dataBeanXX.getJumpJson().getData().getPhoto()!=null){
                        Glide.with(context).load(dataBeanXX.getJumpJson().getData().getPhoto().getImgUrl()).into(holder.imageView);
                        holder.textName.setText(dataBeanXX.getJumpJson().getData().getPhoto().getNickName());
                        if (dataBeanXX.getJumpJson().getData().getPhoto().getTitle()!=null){
                            if (!dataBeanXX.getJumpJson().getData().getPhoto().getTitle().equals("")){
                                try {
                                 // The title is a JSON array of TitleBean segments. Any exception
                                 // from parsing or span building lands in the empty catch, so
                                 // textDesc then keeps its previous content.
                                 List<TitleBean>list1 = new Gson().fromJson(dataBeanXX.getJumpJson().getData().getPhoto().getTitle(), new TypeToken<List<TitleBean>>() {
                                    }.getType());
                                    // Collects only the "friend" segments, in title order. The
                                    // span loop below walks them with friendIndex.
                                    List<TitleBean>titleBeans=new ArrayList<>();
                                    StringBuilder stringBuilder=new StringBuilder();
                                    // Only "text" and "friend" segments reach the visible string.
                                    // A segment of any other type, or a null type, is dropped from
                                    // both the text and the span lists.
                                    for (int i = 0; i <list1.size() ; i++) {
                                        if ("text".equals(list1.get(i).getType())){
                                            stringBuilder.append(list1.get(i).getText());
                                        }
                                        if ("friend".equals(list1.get(i).getType())){
                                            stringBuilder.append(list1.get(i).getText());
                                            titleBeans.add(list1.get(i));
                                        }
                                    }
                                    // Built from the joined plain text. The spans are then laid
                                    // over it in place, so character offsets in the builder equal
                                    // offsets in stringBuilder.
                                    SpannableStringBuilder builder2 = new SpannableStringBuilder();
                                    builder2.append(stringBuilder.toString()+"");
                                    int friendIndex=0;
                                    // Each '@' in the joined title is taken to start the next
                                    // "friend" segment, in order, and the span covers that
                                    // segment's whole text. Example: "Hi " (text), "@Bob"
                                    // (friend), " ok" (text) join to "Hi @Bob ok". The '@' at 3
                                    // gets a span over 3..7, i is set to 6, and the loop step
                                    // moves it to 7. An '@' that does not begin the next friend's
                                    // text, or that comes after the last friend entry, is left as
                                    // plain text.
                                    for (int i = 0; i <builder2.length() ; i++) {
                                        if ((builder2.charAt(i)+"").equals("@") && friendIndex < titleBeans.size() && builder2.toString().startsWith(titleBeans.get(friendIndex).getText(), i)){
                                            // friendIndex changes with every match, so its current value is
                                            // copied here for the click handler to use later.
                                            final  int finalFriendIndex = friendIndex;
                                            // Tapping a mention opens MasterHpageActivity with the
                                            // matched friend segment's code.
                                            ClickableSpan clickableSpan = new ClickableSpan() {
                                                @Override
                                                public void onClick(@NonNull View widget) {
                                                    MasterHpageActivity.start(context,titleBeans.get(finalFriendIndex).getCode());
                                                }

                                                @Override
                                                public void updateDrawState(@NonNull TextPaint ds) {
                                                    // Keeps the link colour from the ForegroundColorSpan
                                                    // but removes the underline ClickableSpan draws by
                                                    // default.
                                                    ds.setUnderlineText(false);
                                                }
                                            };
                                            builder2.setSpan(clickableSpan, i, i + titleBeans.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + titleBeans.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            i=i+titleBeans.get(friendIndex).getText().length()-1;
                                            friendIndex++;
                                        }
                                    }
                                    holder.textDesc.setText(builder2);
                                    // ClickableSpan gets no taps unless the TextView has
                                    // LinkMovementMethod set. Without this line the mentions would
                                    // be coloured but inert.
                                    holder.textDesc.setMovementMethod(LinkMovementMethod.getInstance());
                                }catch (Exception e){

                                }

                            }
                        }
                        // Replaces whatever listener the holder had, so a photo row's tap opens
                        // the detail screen instead of reaching itemClick.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                // The detail screen receives a BeanTopicList.DataBean with TType
                                // "1" plus the photo's TCode and PCode, read at tap time.
                                dataBean.setTType("1");
                                dataBean.setTCode(dataBeanXX.getJumpJson().getData().getPhoto().getTCode());
                                dataBean.setPcode(dataBeanXX.getJumpJson().getData().getPhoto().getPCode());
                                PicDetailActivity.toThis(context, dataBean);
                            }
                        });
                    }
                    break;
                case "UserAttention":
                    // Only the first content segment is shown, so the content list must be
                    // non-null and non-empty here. Otherwise get(0) throws during binding.
                    holder.content.setText(dataBeanXX.getContent().get(0).getText());
                    // Hides both the preview block and textPl, so only the header and content line
                    // remain.
                    holder.item_lin_hudong.setVisibility(View.GONE);
                    holder.textPl.setVisibility(View.GONE);
                    // The listener has an empty body. Tapping an attention row does nothing and
                    // does not reach itemClick. The long-press popup still works.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    break;
                case "TopicTalk":
                    // Same content join as the photo case: all segment texts, concatenated.
                    if (dataBeanXX.getContent() != null) {
                        String allText = "";
                        for (int i = 0; i < dataBeanXX.getContent().size(); i++) {
                            allText+=dataBeanXX.getContent().get(i).getText();
                        }
                        holder.content.setText(allText);
                    }
                    holder.item_lin_hudong.setVisibility(View.VISIBLE);
                    holder.textPl.setVisibility(View.GONE);
                    // A topic-talk preview shows the cover, the talk text as the name, and a
                    // description picked by the deletion flag.
                    if (dataBeanXX.getJumpJson().getData().getTopicTalk()!=null){
                        try {
                            Glide.with(context).load(dataBeanXX.getJumpJson().getData().getTopicTalk().getCover()).into(holder.imageView);
                            holder.textName.setText(dataBeanXX.getJumpJson().getData().getTopicTalk().getText());
                            // Only isDel equal to "0" counts as live. A live talk shows its
                            // content, or the first fixed prompt when the content is null or
                            // empty. A null flag or any other value shows the deleted message.
                            if (dataBeanXX.getJumpJson().getData().getTopicTalk().getIsDel() != null
                                    && dataBeanXX.getJumpJson().getData().getTopicTalk().getIsDel().equals("0")) {
                                if (dataBeanXX.getJumpJson().getData().getTopicTalk().getContent() != null) {
                                    if (!dataBeanXX.getJumpJson().getData().getTopicTalk().getContent().equals("")) {
                                        holder.textDesc.setText(dataBeanXX.getJumpJson().getData().getTopicTalk().getContent());
                                    } else {
                                        holder.textDesc.setText("点击前往话题详情页查看入选作品");
                                    }
                                } else {
                                    holder.textDesc.setText("点击前往话题详情页查看入选作品");
                                }
                            } else {
                                holder.textDesc.setText("抱歉，话题已被删除");
                            }

                        }catch (Exception e){

                        }
                        // The listener is set only when a topic talk is present. A row without one
                        // keeps the previous listener.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The deletion flag is checked again at tap time. A live talk
                                // opens SquareDetailActivity with its TTCode; otherwise a toast is
                                // shown.
                                if (dataBeanXX.getJumpJson().getData().getTopicTalk().getIsDel() != null
                                        && dataBeanXX.getJumpJson().getData().getTopicTalk().getIsDel().equals("0")) {
                                    SquareDetailActivity.toThis(context,dataBeanXX.getJumpJson().getData().getTopicTalk().getTTCode());
                                } else {
                                    ToastUtils.showToast(context, "抱歉，话题已被删除");
                                }
                            }
                        });
                    }
                    break;
                case "TopicDetail":
                    // Topic preview: cover image, nickname and a title rebuilt with both mention
                    // and tag spans.
                    if (dataBeanXX.getContent() != null) {
                        String allText = "";
                        for (int i = 0; i < dataBeanXX.getContent().size(); i++) {
                            allText+=dataBeanXX.getContent().get(i).getText();
                        }
                        holder.content.setText(allText);
                    }
                    holder.item_lin_hudong.setVisibility(View.VISIBLE);
                    holder.textPl.setVisibility(View.GONE);
                    if (dataBeanXX.getJumpJson().getData().getTopic()!=null) {
                        try {
                            Glide.with(context).load(dataBeanXX.getJumpJson().getData().getTopic().getImgUrl()).into(holder.imageView);
                            holder.textName.setText(dataBeanXX.getJumpJson().getData().getTopic().getNickName());
                            if (dataBeanXX.getJumpJson().getData().getTopic().getTitle()!=null){
                                if (!dataBeanXX.getJumpJson().getData().getTopic().getTitle().equals("")){
                                    List<TitleBean> list1 = new Gson().fromJson(dataBeanXX.getJumpJson().getData().getTopic().getTitle(), new TypeToken<List<TitleBean>>() {
                                    }.getType());
                                    // titleBeans gets friend and talk segments together.
                                    // titleBeans2 gets friends only and titleBeans1 talks only;
                                    // the span loop below uses just the two split lists.
                                    List<TitleBean>titleBeans=new ArrayList<>();
                                    StringBuilder stringBuilder=new StringBuilder();
                                    List<TitleBean>titleBeans1=new ArrayList<>();
                                    List<TitleBean>titleBeans2=new ArrayList<>();
                                    for (int i = 0; i <list1.size() ; i++) {

                                        if ("text".equals(list1.get(i).getType())){
                                            stringBuilder.append(list1.get(i).getText());
                                        }
                                        if ("friend".equals(list1.get(i).getType())){
                                            stringBuilder.append(list1.get(i).getText());
                                            titleBeans.add(list1.get(i));
                                            titleBeans2.add(list1.get(i));
                                        }
                                        // "talk" segments are appended to the visible text like
                                        // friends, so a '#' at the start of one can be matched by
                                        // the loop below.
                                        if ("talk".equals(list1.get(i).getType())){
                                            stringBuilder.append(list1.get(i).getText());
                                            titleBeans.add(list1.get(i));
                                            titleBeans1.add(list1.get(i));
                                        }
                                    }
                                    SpannableStringBuilder builder2 = new SpannableStringBuilder();
                                    builder2.append(stringBuilder.toString()+"");
                                    int friendIndex=0;
                                    int topicIndex=0;
                                    // Mentions ('@') and topic tags ('#') keep separate lists and
                                    // counters: titleBeans2 with friendIndex, and titleBeans1 with topicIndex. Each
                                    // kind is matched only against its own segments, in order.
                                    // Example: talk "#Sky", text " with ", friend "@Amy" join to
                                    // "#Sky with @Amy". The tag span covers 0..4 and points to
                                    // talk 0; the mention span covers 10..14 and points to friend
                                    // 0.
                                    for (int i = 0; i <builder2.length() ; i++) {
                                        if ((builder2.charAt(i)+"").equals("@") && friendIndex < titleBeans2.size() && builder2.toString().startsWith(titleBeans2.get(friendIndex).getText(), i)){
                                            final  int finalFriendIndex = friendIndex;
                                            ClickableSpan clickableSpan = new ClickableSpan() {
                                                @Override
                                                public void onClick(@NonNull View widget) {
                                                    MasterHpageActivity.start(context,titleBeans2.get(finalFriendIndex).getCode());
                                                }

                                                @Override
                                                public void updateDrawState(@NonNull TextPaint ds) {
                                                    ds.setUnderlineText(false);
                                                }
                                            };
                                            builder2.setSpan(clickableSpan, i, i + titleBeans2.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + titleBeans2.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            i=i+titleBeans2.get(friendIndex).getText().length()-1;
                                            friendIndex++;
                                        }

                                        // This check runs on the same pass as the '@' check. If a
                                        // mention has just matched, i already points at that
                                        // mention's last character.
                                        if ((builder2.charAt(i)+"").equals("#") && topicIndex < titleBeans1.size() && builder2.toString().startsWith(titleBeans1.get(topicIndex).getText(), i)){
                                            final  int finalTopicIndex = topicIndex;
                                            ClickableSpan clickableSpan = new ClickableSpan() {
                                                @Override
                                                public void onClick(@NonNull View widget) {
                                                    // A tag with a null code is still coloured and
                                                    // clickable, but tapping it does nothing.
                                                    if (titleBeans1.get(finalTopicIndex).getCode()!=null){
                                                        SquareDetailActivity.toThis(context,titleBeans1.get(finalTopicIndex).getCode());
                                                    }
                                                }
                                                @Override
                                                public void updateDrawState(@NonNull TextPaint ds) {
                                                    ds.setUnderlineText(false);
                                                }
                                            };
                                            builder2.setSpan(clickableSpan, i, i + titleBeans1.get(topicIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + titleBeans1.get(topicIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            i=i+titleBeans1.get(topicIndex).getText().length()-1;
                                            topicIndex++;
                                        }
                                    }
                                    holder.textDesc.setText(builder2);
                                    holder.textDesc.setMovementMethod(LinkMovementMethod.getInstance());
                                }
                            }

                        }catch (Exception e){

                        }
                        // Set only when a topic exists. The tap reads the topic's deletion flag
                        // and original type at that moment, and both are expected to be non-null.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Here only isDel "1" blocks navigation with a toast. Any other
                                // value goes on to open the work.
                                if (dataBeanXX.getJumpJson().getData().getTopic().getIsDel().equals("1")) {
                                    ToastUtils.showToast(context, "该作品已被删除", false);
                                } else {
                                    // originalType "0" opens ZhuanPicDetailActivity and any other
                                    // value opens PicDetailActivity. Both get a DataBean with
                                    // TType "1" and the topic's TCode.
                                    if (dataBeanXX.getJumpJson().getData().getTopic().getOriginalType().equals("0")) {
                                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                        dataBean.setTType("1");
                                        dataBean.setTCode(dataBeanXX.getJumpJson().getData().getTopic().getTCode());
                                        ZhuanPicDetailActivity.toThis(context, dataBean);
                                    } else {
                                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                        dataBean.setTType("1");
                                        dataBean.setTCode(dataBeanXX.getJumpJson().getData().getTopic().getTCode());
                                        PicDetailActivity.toThis(context, dataBean);
                                    }
                                }
                            }
                        });

                    }
                    break;
                case "StoryDetail":
                    // Story preview: cover, nickname and a title with mention spans. A tap is left
                    // to itemClick.
                    if (dataBeanXX.getContent() != null) {
                        String allText = "";
                        for (int i = 0; i < dataBeanXX.getContent().size(); i++) {
                            allText+=dataBeanXX.getContent().get(i).getText();
                        }
                        holder.content.setText(allText);
                    }
                    holder.item_lin_hudong.setVisibility(View.VISIBLE);
                    holder.textPl.setVisibility(View.GONE);
                    // Story and video rows restore the holder's own itemView listener, so a tap
                    // goes to itemClick.
                    holder.itemView.setOnClickListener(holder);
                    // getStory() is tested twice in a row with the same result. Only the outer
                    // test decides whether the preview is filled.
                    if (dataBeanXX.getJumpJson().getData().getStory()!=null){
                        if (dataBeanXX.getJumpJson().getData().getStory()!=null){
                            Glide.with(context).load(dataBeanXX.getJumpJson().getData().getStory().getCoverImgNew()).into(holder.imageView);
                            holder.textName.setText(dataBeanXX.getJumpJson().getData().getStory().getNickName());
                            if (dataBeanXX.getJumpJson().getData().getStory().getTitle()!=null){
                                if (!dataBeanXX.getJumpJson().getData().getStory().getTitle().equals("")){
                                    try {
                                    List<TitleBean> list1 = new Gson().fromJson(dataBeanXX.getJumpJson().getData().getStory().getTitle(), new TypeToken<List<TitleBean>>() {
                                    }.getType());
                                    // titleBeans and titleBeans1 receive the same friend segments
                                    // in the same order. Matching on titleBeans1 and opening
                                    // titleBeans at the same index therefore reaches the same
                                    // segment.
                                    List<TitleBean>titleBeans=new ArrayList<>();
                                    StringBuilder stringBuilder=new StringBuilder();
                                    List<TitleBean>titleBeans1=new ArrayList<>();

                                    for (int i = 0; i <list1.size() ; i++) {

                                        if ("text".equals(list1.get(i).getType())){
                                            stringBuilder.append(list1.get(i).getText());
                                        }
                                        if ("friend".equals(list1.get(i).getType())){
                                            stringBuilder.append(list1.get(i).getText());
                                            titleBeans.add(list1.get(i));
                                            titleBeans1.add(list1.get(i));
                                        }
                                    }
                                    SpannableStringBuilder builder2 = new SpannableStringBuilder();
                                    builder2.append(stringBuilder.toString()+"");
                                    int friendIndex=0;
                                    for (int i = 0; i <builder2.length() ; i++) {
                                        if ((builder2.charAt(i)+"").equals("@") && friendIndex < titleBeans1.size() && builder2.toString().startsWith(titleBeans1.get(friendIndex).getText(), i)){
                                            final  int finalFriendIndex = friendIndex;
                                            ClickableSpan clickableSpan = new ClickableSpan() {
                                                @Override
                                                public void onClick(@NonNull View widget) {
                                                    // Uses the index copied at match time, so each span
                                                    // keeps pointing at its own friend after friendIndex
                                                    // has moved on.
                                                    MasterHpageActivity.start(context,titleBeans.get(finalFriendIndex).getCode());
                                                }
                                                @Override
                                                public void updateDrawState(@NonNull TextPaint ds) {
                                                    ds.setUnderlineText(false);
                                                }
                                            };
                                            builder2.setSpan(clickableSpan, i, i + titleBeans1.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + titleBeans1.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            i=i+titleBeans1.get(friendIndex).getText().length()-1;
                                            friendIndex++;
                                        }
                                    }
                                    holder.textDesc.setText(builder2);
                                    holder.textDesc.setMovementMethod(LinkMovementMethod.getInstance());
                                }catch (Exception e){

                                }

                                }
                            }
                        }
                    }
                    break;
                case "VideoDetail":
                    // Video preview: the content line, then cover, nickname and a title with
                    // mention spans.
                    if (dataBeanXX.getContent() != null) {
                        String allText = "";
                        for (int i = 0; i < dataBeanXX.getContent().size(); i++) {
                            allText+=dataBeanXX.getContent().get(i).getText();
                        }
                        holder.content.setText(allText);
                    }
                    if (dataBeanXX.getContent() != null) {
                        String allText = "";
                        for (int i = 0; i < dataBeanXX.getContent().size(); i++) {
                            allText+=dataBeanXX.getContent().get(i).getText();
                        }
                        holder.content.setText(allText);
                    }
                    holder.item_lin_hudong.setVisibility(View.VISIBLE);
                    holder.textPl.setVisibility(View.GONE);
                    // As in the story case, the holder itself becomes the row's listener again,
                    // undoing any listener an earlier bind installed.
                    holder.itemView.setOnClickListener(holder);
                    if (dataBeanXX.getJumpJson().getData().getVideo()!=null){
                        if (dataBeanXX.getJumpJson().getData().getVideo()!=null){
                            Glide.with(context).load(dataBeanXX.getJumpJson().getData().getVideo().getCoverURL()).into(holder.imageView);
                            holder.textName.setText(dataBeanXX.getJumpJson().getData().getVideo().getNickName());
                            if (dataBeanXX.getJumpJson().getData().getVideo().getTitle()!=null){
                                if (!dataBeanXX.getJumpJson().getData().getVideo().getTitle().equals("")){
                                    try {
                                        // Same title rebuild as the story case. Only "text" and
                                        // "friend" segments are shown, and a failure leaves
                                        // textDesc unchanged.
                                        List<TitleBean> list1 = new Gson().fromJson(dataBeanXX.getJumpJson().getData().getVideo().getTitle(), new TypeToken<List<TitleBean>>() {
                                        }.getType());
                                        List<TitleBean>titleBeans=new ArrayList<>();
                                        StringBuilder stringBuilder=new StringBuilder();
                                        List<TitleBean>titleBeans1=new ArrayList<>();

                                        for (int i = 0; i <list1.size() ; i++) {

                                            if ("text".equals(list1.get(i).getType())){
                                                stringBuilder.append(list1.get(i).getText());
                                            }
                                            if ("friend".equals(list1.get(i).getType())){
                                                stringBuilder.append(list1.get(i).getText());
                                                titleBeans.add(list1.get(i));
                                                titleBeans1.add(list1.get(i));
                                            }
                                        }
                                        SpannableStringBuilder builder2 = new SpannableStringBuilder();
                                        builder2.append(stringBuilder.toString()+"");
                                        int friendIndex=0;
                                        for (int i = 0; i <builder2.length() ; i++) {
                                            if ((builder2.charAt(i)+"").equals("@") && friendIndex < titleBeans1.size() && builder2.toString().startsWith(titleBeans1.get(friendIndex).getText(), i)){
                                                final  int finalFriendIndex = friendIndex;
                                                ClickableSpan clickableSpan = new ClickableSpan() {
                                                    @Override
                                                    public void onClick(@NonNull View widget) {
                                                        MasterHpageActivity.start(context,titleBeans.get(finalFriendIndex).getCode());
                                                    }
                                                    @Override
                                                    public void updateDrawState(@NonNull TextPaint ds) {
                                                        ds.setUnderlineText(false);
                                                    }
                                                };
                                                builder2.setSpan(clickableSpan, i, i + titleBeans1.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + titleBeans1.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                i=i+titleBeans1.get(friendIndex).getText().length()-1;
                                                friendIndex++;
                                            }

                                        }
                                        holder.textDesc.setText(builder2);
                                        holder.textDesc.setMovementMethod(LinkMovementMethod.getInstance());
                                    }catch (Exception e){

                                    }
                                }
                            }
                        }
                    }
                    break;
                case "Comment":
                    // A comment row reuses textGz as a button with a fixed label and the grey
                    // style. Its taps still go to itemClick through the holder.
                    holder.item_lin_hudong.setVisibility(View.VISIBLE);
                    holder.textGz.setText("回复");
                    holder.textGz.setTextColor(Color.parseColor("#FF666666"));
                    holder.textGz.setBackgroundResource(R.drawable.shape_msg_gz1);
                    // A comment type of exactly "2" is shown as a reply: textPl becomes visible
                    // and quotes the comment being answered. Any other value, or null, is shown as
                    // a plain comment with textPl hidden.
                    if (dataBeanXX.getJumpJson().getData().getCommentType() != null
                            && dataBeanXX.getJumpJson().getData().getCommentType().equals("2")) {
                        holder.linZhuan.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        holder.item_lin_hudong.setBackgroundColor(Color.parseColor("#F8F8F8"));
                        holder.textPl.setVisibility(View.VISIBLE);
                        // Both branches read the first content segment, so a comment's content
                        // list must be non-empty.
                        holder.content.setText("回复: " + dataBeanXX.getContent().get(0).getText());
                        if (dataBeanXX.getJumpJson().getData().getComment()!=null){
                            // Joins the quoted comment's nickname and contents with ": ". If
                            // getComment() is null, textPl keeps its earlier text while staying
                            // visible.
                            holder.textPl.setText(dataBeanXX.getJumpJson().getData().getComment().getNickName()+": "+dataBeanXX.getJumpJson().getData().getComment().getContents());
                        }
                    } else {
                        holder.textPl.setVisibility(View.GONE);
                        holder.linZhuan.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        holder.item_lin_hudong.setBackgroundColor(Color.parseColor("#F8F8F8"));
                        holder.content.setText("评论:" + dataBeanXX.getContent().get(0).getText());
                    }
                    // The commented item's own type picks which preview is shown. An unknown type
                    // leaves previewKind at -1, which matches no case, so the preview views keep their last
                    // content. A null type throws in the string switch.
                    String targetType = dataBeanXX.getJumpJson().getData().getType();
                    int previewKind = -1;
                    // Maps the commented item's type onto a small code for the preview switch
                    // below. For example, "VideoDetail" gives 2.
                    switch (targetType) {
                        case "StoryDetail":
                            previewKind = 0;
                            break;
                        case "TopicDetail":
                            previewKind = 1;
                            break;
                        case "VideoDetail":
                            previewKind = 2;
                            break;
                        case "PhotoDetail":
                            previewKind = 3;
                            break;
                        case "TopicTalk":
                            previewKind = 4;
                            break;
                    }
                    switch (previewKind) {
                        case 0:
                            // The story preview takes the title string as it is. Unlike the
                            // StoryDetail case, the JSON is not parsed into spans here.
                            Glide.with(context).load(dataBeanXX.getJumpJson().getData().getStory().getCoverImgNew()).into(holder.imageView);
                            holder.textName.setText(dataBeanXX.getJumpJson().getData().getStory().getNickName());
                            holder.textDesc.setText(dataBeanXX.getJumpJson().getData().getStory().getTitle());
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A story with isDel "0" opens WebViewActivity on a page URL
                                    // built by appending the story's SCode. Any other value shows
                                    // a toast.
                                    if (dataBeanXX.getJumpJson().getData().getStory().getIsDel().equals("0")) {
                                        WebViewActivity.toThisActivity(context, "https://photoapp.example/shootNumberDetailsPublishWeb.html?SCode=" + dataBeanXX.getJumpJson().getData().getStory().getSCode());
                                    } else {
                                        ToastUtils.showToast(context, "该摄影号已被删除", false);
                                    }
                                }
                            });
                            break;
                        case 1:
                            // The listener is set before the try block, so the row stays tappable
                            // even if building the title below throws.
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (dataBeanXX.getJumpJson().getData().getTopic().getIsDel().equals("0")) {
                                        if (dataBeanXX.getJumpJson().getData().getTopic().getOriginalType().equals("0")) {
                                            BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                            dataBean.setTType("1");
                                            dataBean.setTCode(dataBeanXX.getJumpJson().getData().getTopic().getTCode());
                                            ZhuanPicDetailActivity.toThis(context, dataBean);
                                        } else {
                                            BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                            dataBean.setTType("1");
                                            dataBean.setTCode(dataBeanXX.getJumpJson().getData().getTopic().getTCode());
                                            PicDetailActivity.toThis(context, dataBean);
                                        }
                                    } else {
                                        ToastUtils.showToast(context, "该作品已被删除", false);
                                    }
                                }
                            });
                            // Builds mention spans only; "talk" segments are not shown in this
                            // path. Any exception, including a null topic, is caught and leaves
                            // the rest of the preview as it was.
                            try {
                                Glide.with(context).load(dataBeanXX.getJumpJson().getData().getTopic().getImgUrl()).into(holder.imageView);
                                holder.textName.setText(dataBeanXX.getJumpJson().getData().getTopic().getNickName());
                                if (dataBeanXX.getJumpJson().getData().getTopic().getTitle()!=null){
                                    if (!dataBeanXX.getJumpJson().getData().getTopic().getTitle().equals("")){
                                        List<TitleBean> list1 = new Gson().fromJson(dataBeanXX.getJumpJson().getData().getTopic().getTitle(), new TypeToken<List<TitleBean>>() {
                                        }.getType());
                                        List<TitleBean>titleBeans=new ArrayList<>();
                                        StringBuilder stringBuilder=new StringBuilder();
                                        List<TitleBean>titleBeans1=new ArrayList<>();
                                        for (int i = 0; i <list1.size() ; i++) {
                                            if ("text".equals(list1.get(i).getType())){
                                                stringBuilder.append(list1.get(i).getText());
                                            }
                                            if ("friend".equals(list1.get(i).getType())){
                                                stringBuilder.append(list1.get(i).getText());
                                                titleBeans.add(list1.get(i));
                                                titleBeans1.add(list1.get(i));
                                            }
                                        }
                                        SpannableStringBuilder builder2 = new SpannableStringBuilder();
                                        builder2.append(stringBuilder.toString()+"");
                                        int friendIndex=0;
                                        for (int i = 0; i <builder2.length() ; i++) {
                                            if ((builder2.charAt(i)+"").equals("@") && friendIndex < titleBeans1.size() && builder2.toString().startsWith(titleBeans1.get(friendIndex).getText(), i)){
                                                final  int finalFriendIndex = friendIndex;
                                                ClickableSpan clickableSpan = new ClickableSpan() {
                                                    @Override
                                                    public void onClick(@NonNull View widget) {
                                                        MasterHpageActivity.start(context,titleBeans.get(finalFriendIndex).getCode());
                                                    }
                                                    @Override
                                                    public void updateDrawState(@NonNull TextPaint ds) {
                                                        ds.setUnderlineText(false);
                                                    }
                                                };
                                                builder2.setSpan(clickableSpan, i, i + titleBeans1.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + titleBeans1.get(friendIndex).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                i=i+titleBeans1.get(friendIndex).getText().length()-1;
                                                friendIndex++;
                                            }
                                        }
                                        holder.textDesc.setText(builder2);
                                        holder.textDesc.setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                }
                            } catch (Exception e) {
                            }

                            break;
                        case 2:
                            // The video preview shows the raw title string, with no span parsing.
                            Glide.with(context).load(dataBeanXX.getJumpJson().getData().getVideo().getCoverURL()).into(holder.imageView);
                            holder.textName.setText(dataBeanXX.getJumpJson().getData().getVideo().getNickName());
                            holder.textDesc.setText(dataBeanXX.getJumpJson().getData().getVideo().getTitle());
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // isDel "0" opens VideoDetailsActivity with the video's VId.
                                    // Any other value shows the deleted-video toast.
                                    if (dataBeanXX.getJumpJson().getData().getVideo().getIsDel().equals("0")) {
                                        VideoDetailsActivity.tothis(context, dataBeanXX.getJumpJson().getData().getVideo().getVId());
                                    } else {
                                        ToastUtils.showToast(context, "该视频已被删除", false);
                                    }
                                }
                            });
                            break;
                        case 3:
                            // The photo preview sets the raw title string.
                            Glide.with(context).load(dataBeanXX.getJumpJson().getData().getPhoto().getImgUrl()).into(holder.imageView);
                            holder.textName.setText(dataBeanXX.getJumpJson().getData().getPhoto().getNickName());
                            holder.textDesc.setText(dataBeanXX.getJumpJson().getData().getPhoto().getTitle());

                            // This listener has an empty body, so tapping a photo comment does
                            // nothing and does not reach itemClick.
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            break;
                        case 4:
                            // A topic-talk comment shows the cover and the talk text prefixed with
                            // "#".
                            Glide.with(context).load(dataBeanXX.getJumpJson().getData().getTopicTalk().getCover()).into(holder.imageView);
                            holder.textName.setText("#" + dataBeanXX.getJumpJson().getData().getTopicTalk().getText());
                            // If the deletion flag is null, textDesc is left as it was. "0"
                            // selects the content or the fixed prompt; any other value shows the
                            // deleted-work text.
                            if (dataBeanXX.getJumpJson().getData().getTopicTalk().getIsDel() != null) {
                                if (dataBeanXX.getJumpJson().getData().getTopicTalk().getIsDel().equals("0")) {
                                    if (dataBeanXX.getJumpJson().getData().getTopicTalk().getContent() != null) {
                                        if (!dataBeanXX.getJumpJson().getData().getTopicTalk().getContent().equals("")) {
                                            holder.textDesc.setText(dataBeanXX.getJumpJson().getData().getTopicTalk().getContent());
                                        } else {
                                            holder.textDesc.setText("点击前往话题详情页查看入选作品");
                                        }
                                    } else {
                                        holder.textDesc.setText("点击前往话题详情页查看入选作品");
                                    }
                                } else {
                                    holder.textDesc.setText("作品已被删除");
                                }
                            }
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A tap does nothing when the flag is null. "0" opens
                                    // SquareDetailActivity with the TTCode, and any other value
                                    // shows a toast.
                                    if (dataBeanXX.getJumpJson().getData().getTopicTalk().getIsDel() != null) {
                                        if (dataBeanXX.getJumpJson().getData().getTopicTalk().getIsDel().equals("0")) {
                                            SquareDetailActivity.toThis(context, dataBeanXX.getJumpJson().getData().getTopicTalk().getTTCode());
                                        } else {
                                            ToastUtils.showToast(context, "抱歉，话题已被删除", false);
                                        }
                                    }
                                }
                            });
                            break;
                    }
                    break;
            }
        }


    }

    /**
     * Sets the single callback that ViewHolder.onClick invokes. It must be set before any row or
     * textGz can be tapped, since onClick calls it without a null check.
     */
    public void setGzClick(HuDongAdapter.itemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * The callback receives the tapped view, which is either the row or textGz, and the holder's
     * adapter position at tap time.
     */
    public interface itemClick {
        void itemOnClick(View view, int posinon);
    }

    /**
     * Counts only the real entries. The EmptyWrapper decides from this count whether to show the
     * empty view.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A ViewHolder is its own click listener for both the whole row and textGz. Bind branches may
     * later replace the row's listener, but the listener on textGz is never replaced.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView content;
        private TextView textTopName;
        private TextView textDate;
        private TextView textGz;
        private TextView textName;
        private TextView textDesc;
        private TextView textPl;
        private ImageView imageView;
        private AnimationImage animationImage;
        private LinearLayout linZhuan;
        private LinearLayout item_lin_hudong;
        private ImageView imageDaka;


        /**
         * Looks up the row's views once per holder. The ids must exist in R.layout.item_hudong
         * with these view types, or the casts fail.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            item_lin_hudong = (LinearLayout) itemView.findViewById(R.id.item_lin_hudong);
            content = (TextView) itemView.findViewById(R.id.item_hudong_content);
            textTopName = (TextView) itemView.findViewById(R.id.item_hudong_nickname);
            textDate = (TextView) itemView.findViewById(R.id.item_hudong_date);
            textName = (TextView) itemView.findViewById(R.id.item_hudong_name);
            textDesc = (TextView) itemView.findViewById(R.id.item_hudong_desc);
            textGz = (TextView) itemView.findViewById(R.id.item_hudong_gz);
            textPl = (TextView) itemView.findViewById(R.id.item_hudong_pl);
            imageView = (ImageView) itemView.findViewById(R.id.item_hudong_img);
            imageDaka = (ImageView) itemView.findViewById(R.id.item_hudong_daka);
            animationImage = (AnimationImage) itemView.findViewById(R.id.item_hudong_head);
            linZhuan = (LinearLayout) itemView.findViewById(R.id.ll_zhuan);
            // Both registrations route to onClick below. The callback tells them apart by the view
            // passed in.
            itemView.setOnClickListener(this);
            textGz.setOnClickListener(this);
            // Registered once per holder, so it applies to every jump type. It reads the current
            // position when the press happens, so it follows the row after other rows move.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // Passes the entry's MId for deletion and the position for removal.
                    // getAdapterPosition returns -1 when the holder has no position, and list.get
                    // would then throw.
                    showPop(list.get(getAdapterPosition()).getMId(), getAdapterPosition(), view);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

        /**
         * Uses the position at tap time, not the one from bind time, so the callback indexes the
         * current list.
         */
        @Override
        public void onClick(View view) {
            itemClick.itemOnClick(view, getAdapterPosition());
        }
    }

    /**
     * Builds a bottom popup with delete and cancel buttons for one message. mid is sent to the
     * server, position is the row removed on success, and view anchors showAtLocation.
     */
    private void showPop(String mid, int position, View view) {
        View inflate = View.inflate(context, R.layout.pop_layout, null);
        LinearLayout linOnlyDel = (LinearLayout) inflate.findViewById(R.id.lin_only_del);
        linOnlyDel.setVisibility(View.VISIBLE);
        TextView textOnlyDel = (TextView) inflate.findViewById(R.id.text_only_del);
        TextView textOnlyCancel = (TextView) inflate.findViewById(R.id.text_only_cancel);
        // The popup fills the screen. Its transparent content background lets the dimmed window
        // show through.
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Dims the whole Activity window to half opacity while the popup is open. popListener sets
        // it back to full when the popup closes, however it is closed.
        backgroundAlpha(0.5f);//设置屏幕透明度
        popupWindow.setOnDismissListener(new popListener());//消失后屏幕透明度恢复
        // Focusable, outside-touchable and a non-null background together let a touch outside the
        // content, or the back key, close the popup.
        popupWindow.setFocusable(true);
        inflate.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored to the pressed row's window at the bottom, horizontally centred, with no
        // offset.
        popupWindow.showAtLocation(view, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
        // One listener serves both buttons and switches on the clicked view's id. After either
        // branch the popup is closed by the check at the end.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {

                    case R.id.text_only_cancel:
                        popupWindow.dismiss();
                        break;
                    case R.id.text_only_del:
                        // Shows the app's progress dialog. onFinish below hides it, whether the
                        // request succeeds or fails.
                        APP.mApp.showDialog(context);
                        // The body carries the message id and the current user's UCode. The
                        // request runs asynchronously, so the popup has already closed by the time
                        // a response arrives.
                        OkGo.<String>post("https://api_dev7.photoapp.example/api/deleteMyMessage")
                                .params("MId", mid)
                                .params("UCode", APP.getUcode(context))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // Only an HTTP success is parsed. Errors leave the list
                                        // untouched, and the progress dialog is still closed.
                                        if (response.isSuccessful()) {
                                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                                            // Only a body code of 200 shows the server's message
                                            // and removes the row. Any other code changes nothing
                                            // on screen.
                                            if (userBean.getCode() == 200) {
                                                ToastUtils.showToast(context, userBean.getMsg());
                                                // position is the value captured at long-press time.
                                                // If rows moved in the meantime, that index now
                                                // belongs to a different entry.
                                                removeData(position);
                                                emptyWrapper.notifyDataSetChanged();
                                                notifyDataSetChanged();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        APP.mApp.dismissDialog();
                                    }
                                });

                        break;
                }
                // The cancel branch has already dismissed the popup, so this check skips a second
                // dismiss. After delete it closes the popup right away.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };
        textOnlyCancel.setOnClickListener(onClickListener);
        textOnlyDel.setOnClickListener(onClickListener);
    }

    /**
     * Removes the entry from the list shared with the caller, then notifies the removal.
     * notifyData follows with full refreshes of both adapter and wrapper. An index outside
     * 0..size-1 throws from list.remove.
     */
    public void removeData(int positon) {
        list.remove(positon);
        notifyItemRemoved(positon);
        notifyData();
    }

    /**
     * Refreshes both layers. Calling only the inner adapter could leave the wrapper's empty view
     * out of step with the list.
     */
    public void notifyData() {
        notifyDataSetChanged();
        emptyWrapper.notifyDataSetChanged();
    }

    /**
     * Set as the popup's dismiss listener, so every way of closing the popup brings the window
     * back to full opacity.
     */
    public class popListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * alpha ranges from 0 (fully transparent) to 1 (opaque). Here it is only ever 0.5 while the
     * popup is open and 1 afterwards.
     */
    public void backgroundAlpha(float alpha) {
        // The window attributes are read, changed and written back, because the alpha takes effect
        // only when setAttributes is called. The cast throws ClassCastException if the adapter's
        // context is not an Activity.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
