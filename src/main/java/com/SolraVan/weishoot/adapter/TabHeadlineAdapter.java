/*
 * Feeds a RecyclerView with topic entries and picks one of nine row layouts from how many photos
 * each entry has. getItemViewType turns the photo count into a type from 1 to 9, and
 * onCreateViewHolder inflates the matching item_tab layout and wraps it in the holder class of the
 * same number. onBindViewHolder then fills that holder's photo slots, like and comment counts,
 * avatar, nickname, formatted creation time, mark text, follow icon and like icon. Every holder
 * sends taps on its row, photos, like icon and follow icon to the one OnitemClickListener held by
 * the adapter, along with the row's adapter position. The backing list is held by reference, and
 * setData either appends to it or clears it and refills it.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.utils.OnRecyclerItemClickListener;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The generic RecyclerView.ViewHolder type lets one adapter return nine unrelated holder classes.
 * The bind code tells them apart with instanceof checks, so each holder class must stay paired
 * with the view type that created it.
 */
public class TabHeadlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Used both to inflate row layouts and as the Glide request owner, so image loads follow this
     * context's lifecycle.
     */
    private Context context;
    /**
     * Scratch value that every bind overwrites with the follow flag of the row being bound. It
     * means nothing between binds and is read only inside onBindViewHolder.
     */
    private String isAttention;
    /**
     * The empty ArrayList here is replaced by the constructor's argument. Positions given by
     * RecyclerView index straight into whichever list ends up here, for counting, typing and
     * binding.
     */
    private List<BeanTopicList.DataBean> list=new ArrayList<>();
    /**
     * Stored by setItemClickListener. The holders' click handlers in this class read listener, not
     * this field.
     */
    private  OnRecyclerItemClickListener itemClickListener;
    /**
     * One callback shared by every holder. The holders are inner classes and read this field at
     * tap time, so a listener set after rows already exist still gets their taps, and a null value
     * makes taps do nothing.
     */
    private OnitemClickListener listener;

    /**
     * Keeps the caller's list instance, not a copy. Later changes from either side, including the
     * clear in setData, act on that same object.
     */
    public TabHeadlineAdapter(Context context,List<BeanTopicList.DataBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts as null, but every branch below assigns it, so a holder is always returned.
        RecyclerView.ViewHolder viewHolder=null;
        // Types 1 to 9 come from getItemViewType and equal the number of photo slots in the
        // layout. Type 1 also stands for entries with no photos, a null list or more than nine
        // photos.
        if(viewType == 1) {
            // attachToRoot is false so that parent supplies the layout params while RecyclerView
            // adds the view itself later. With true, the view would already have a parent when
            // RecyclerView tries to add it.
            View view = LayoutInflater.from(context).inflate(R.layout.item_tab1, parent, false);
            ViewHolder1 viewHolder1 = new ViewHolder1(view);
            viewHolder = viewHolder1;
        }else if(viewType==2){
            // Two-photo layout. ViewHolder2 finds item_tab2_img1 and item_tab2_img2, which the
            // bind fills from photo indices 0 and 1.
            View view= LayoutInflater.from(context).inflate(R.layout.item_tab2,parent,false);
            ViewHolder2 viewHolder2=new ViewHolder2(view);
            viewHolder=viewHolder2;
        }else if(viewType==3){
            // Three-photo layout, bound from photo indices 0 to 2.
            View view=LayoutInflater.from(context).inflate(R.layout.item_tab3,parent,false);
            ViewHolder3 viewHolder3=new ViewHolder3(view);
            viewHolder=viewHolder3;
        }else if(viewType==4){
            // Four-photo layout, bound from photo indices 0 to 3.
            View view=LayoutInflater.from(context).inflate(R.layout.item_tab4,parent,false);
            ViewHolder4 viewHolder4=new ViewHolder4(view);
            viewHolder=viewHolder4;
        }else if(viewType==5){
            // Five-photo layout. Each higher type adds exactly one image slot to the previous one.
            View view=LayoutInflater.from(context).inflate(R.layout.item_tab5,parent,false);
            ViewHolder5 viewHolder5=new ViewHolder5(view);
            viewHolder=viewHolder5;
        }else if(viewType==6){
            View view=LayoutInflater.from(context).inflate(R.layout.item_tab6,parent,false);
            ViewHolder6 viewHolder6=new ViewHolder6(view);
            viewHolder=viewHolder6;
        }else if(viewType==7){
            // Seven-photo layout, paired with ViewHolder7's seven image fields.
            View view=LayoutInflater.from(context).inflate(R.layout.item_tab7,parent,false);
            ViewHolder7 viewHolder7=new ViewHolder7(view);
            viewHolder=viewHolder7;
        }else if(viewType==8){
            View view=LayoutInflater.from(context).inflate(R.layout.item_tab8,parent,false);
            ViewHolder8 viewHolder8=new ViewHolder8(view);
            viewHolder=viewHolder8;
        }else if(viewType==9){
            // Nine-photo layout, the largest grid. Entries with more photos never reach it and get
            // type 1 instead.
            View view=LayoutInflater.from(context).inflate(R.layout.item_tab9,parent,false);
            ViewHolder9 viewHolder9=new ViewHolder9(view);
            viewHolder=viewHolder9;
        }else{
            // Fallback for any type outside 1 to 9, which reuses the single-photo layout.
            // getItemViewType as written returns only 1 to 9, so this branch covers only other
            // callers.
            View view = LayoutInflater.from(context).inflate(R.layout.item_tab1, parent, false);
            ViewHolder1 viewHolder1 = new ViewHolder1(view);
            viewHolder = viewHolder1;

        }
        // RecyclerView caches this holder under its view type and later hands it to
        // onBindViewHolder for any row of the same type.
        return viewHolder;
    }
    /**
     * Turns a decimal string of whole seconds since the Unix epoch into text in the pattern below,
     * using the device's default time zone and locale. The multiplication by 1000L is done in
     * long, so "2000000000" becomes 2000000000000 milliseconds without int overflow. Example: "90"
     * becomes 90000 ms, which prints as ninety seconds past the epoch, shifted into the local
     * zone.
     */
    public static String timet(String time){
        // A new formatter is built on every call. SimpleDateFormat keeps mutable parsing state, so
        // a per-call instance is never shared between threads.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Long.valueOf(time).longValue();
        // Only values that fit in an int are accepted. "3000000000", thirteen-digit millisecond
        // values, fractions, empty strings and null all throw NumberFormatException, which ends
        // the bind that called this.
        int seconds = Integer.parseInt(time);
        // 时间戳转换成时间
        return sdr.format(new Date(seconds*1000L));

    }
    /**
     * Branches on the holder's runtime class, which matches the view type chosen for this
     * position, so every photo index a branch reads is below that entry's photo count. Each branch
     * then sets the same fields: counts, avatar, nickname, time, mark, follow icon and like icon.
     * Every view is written on each bind because recycled holders still show the previous row's
     * content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read before the branches so each one can test it. getIsAttention must not return null,
        // because equals is called on the value below.
        isAttention = list.get(position).getIsAttention();
        // Single-photo layout. It also serves entries with no photos, a null list or more than
        // nine photos, and shows only the first photo.
        if(holder instanceof ViewHolder1){
            // When the photo list is null or empty, null is loaded, so Glide clears the slot
            // instead of leaving a recycled row's picture. With ten or more photos only index 0
            // appears.
            Glide.with(context)
                    .load(list.get(position).getPhotolist() == null || list.get(position).getPhotolist().isEmpty()
                            ? null : list.get(position).getPhotolist().get(0).getImgName())
                    .into(((ViewHolder1)holder).img);
            ((ViewHolder1)holder).dzcount.setText(list.get(position).getGoodCount());
            ((ViewHolder1)holder).plcount.setText(list.get(position).getCommentCount());
            // Glide cancels any earlier request aimed at the same view before it starts this one,
            // so fast scrolling cannot leave another row's avatar here.
            Glide.with(context)
                    .load(list.get(position).getUserHead())
                    .into(((ViewHolder1)holder).touxiang);
            ((ViewHolder1) holder).uname.setText(list.get(position).getNickName());
            // The creation date comes as a seconds string. See timet for the inputs that make it
            // throw.
            String time = timet(list.get(position).getCreateDate());
            ((ViewHolder1)holder).date.setText(time);
            ((ViewHolder1)holder).mark.setText(list.get(position).getMark());
            // A value of "1" hides the follow button. Any other value shows it again and resets
            // its image, because a recycled holder may still be hidden from an earlier row.
            if (isAttention.equals("1")){
                ((ViewHolder1) holder).guanzhu.setVisibility(View.GONE);
            }else {
                ((ViewHolder1)holder).guanzhu.setVisibility(View.VISIBLE);
                ((ViewHolder1)holder).guanzhu.setImageResource(R.mipmap.group9);
            }
            // "1" selects the filled like icon dianzan1 and anything else the plain dianzan.
            // getIsGood must be non-null for equals to run.
            if (list.get(position).getIsGood().equals("1")){
                ((ViewHolder1)holder).dz.setImageResource(R.mipmap.dianzan1);
            }else {
                ((ViewHolder1)holder).dz.setImageResource(R.mipmap.dianzan);
            }

        }else if(holder instanceof ViewHolder2){
            // Type 2 is chosen only when the list has exactly two photos, so indices 0 and 1 both
            // exist here.
            Glide.with(context)
                    .load(list.get(position).getPhotolist().get(0).getImgName())
                    .into(((ViewHolder2)holder).img1);
            // Second slot of the pair. A size of 1 would have given type 1 and never reached this
            // get(1).
            Glide.with(context).load(list.get(position).getPhotolist().get(1).getImgName())
                    .into(((ViewHolder2) holder).img2);
            ((ViewHolder2)holder).dzcount.setText(list.get(position).getGoodCount());
            ((ViewHolder2)holder).plcount.setText(list.get(position).getCommentCount());
            // Avatar, name, time, mark and the two toggles repeat the type-1 steps field for
            // field. A change to one branch has to be made in all nine.
            Glide.with(context)
                    .load(list.get(position).getUserHead())
                    .into(((ViewHolder2)holder).touxiang);
            ((ViewHolder2)holder).uname.setText(list.get(position).getNickName());
            // Same conversion as the other branches. A malformed date throws before the mark and
            // icons are set.
            String time = timet(list.get(position).getCreateDate());
            ((ViewHolder2)holder).date.setText(time);
            ((ViewHolder2)holder).mark.setText(list.get(position).getMark());
            // The follow check is repeated per branch because each holder class declares its own
            // guanzhu field.
            if (isAttention.equals("1")){
                ((ViewHolder2)holder).guanzhu.setVisibility(View.GONE);
            }else {
                ((ViewHolder2)holder).guanzhu.setVisibility(View.VISIBLE);
                ((ViewHolder2)holder).guanzhu.setImageResource(R.mipmap.group9);
            }
            // Both outcomes set an image, so a recycled holder never keeps the previous row's like
            // state.
            if (list.get(position).getIsGood().equals("1")){
                ((ViewHolder2)holder).dz.setImageResource(R.mipmap.dianzan1);
            }else {
                ((ViewHolder2)holder).dz.setImageResource(R.mipmap.dianzan);
            }
        }else if(holder instanceof ViewHolder3){
            // Three-photo branch. getItemViewType guarantees a size of exactly 3, so get(0) to
            // get(2) are in range.
            Glide.with(context).load(list.get(position).getPhotolist().get(0).getImgName())
                    .into(((ViewHolder3)holder).img1);
            Glide.with(context).load(list.get(position).getPhotolist().get(1).getImgName())
                    .into(((ViewHolder3) holder).img2);
            // Index 2 is the last photo. A fourth photo would have selected type 4.
            Glide.with(context).load(list.get(position).getPhotolist().get(2).getImgName())
                    .into(((ViewHolder3) holder).img3);
            ((ViewHolder3)holder).dzcount.setText(list.get(position).getGoodCount());
            ((ViewHolder3)holder).plcount.setText(list.get(position).getCommentCount());
            Glide.with(context)
                    .load(list.get(position).getUserHead())
                    .into(((ViewHolder3)holder).touxiang);
            ((ViewHolder3) holder).uname.setText(list.get(position).getNickName());
            // The displayed time uses the device time zone, so the same entry can show different
            // clock times on devices set to different zones.
            String time = timet(list.get(position).getCreateDate());
            ((ViewHolder3)holder).date.setText(time);
            ((ViewHolder3)holder).mark.setText(list.get(position).getMark());
            // As with every branch, "1" hides the follow icon and other values restore it to
            // visible with the group9 image.
            if (isAttention.equals("1")){
                ((ViewHolder3)holder).guanzhu.setVisibility(View.GONE);
            }else {
                ((ViewHolder3)holder).guanzhu.setVisibility(View.VISIBLE);
                ((ViewHolder3)holder).guanzhu.setImageResource(R.mipmap.group9);
            }
            if (list.get(position).getIsGood().equals("1")){
                ((ViewHolder3)holder).dz.setImageResource(R.mipmap.dianzan1);
            }else {
                ((ViewHolder3)holder).dz.setImageResource(R.mipmap.dianzan);
            }
        }else if(holder instanceof ViewHolder4){
            // Four-photo branch, reading indices 0 to 3 in slot order.
            Glide.with(context).load(list.get(position).getPhotolist().get(0).getImgName())
                    .into(((ViewHolder4)holder).img1);
            Glide.with(context).load(list.get(position).getPhotolist().get(1).getImgName())
                    .into(((ViewHolder4)holder).img2);
            Glide.with(context).load(list.get(position).getPhotolist().get(2).getImgName())
                    .into(((ViewHolder4)holder).img3);
            // Index 3 is the last one, because the size is exactly 4 here.
            Glide.with(context).load(list.get(position).getPhotolist().get(3).getImgName())
                    .into(((ViewHolder4) holder).img4);
            ((ViewHolder4)holder).dzcount.setText(list.get(position).getGoodCount());
            ((ViewHolder4)holder).plcount.setText(list.get(position).getCommentCount());
            Glide.with(context)
                    .load(list.get(position).getUserHead())
                    .into(((ViewHolder4)holder).touxiang);
            ((ViewHolder4)holder).uname.setText(list.get(position).getNickName());
            String time = timet(list.get(position).getCreateDate());
            ((ViewHolder4)holder).date.setText(time);
            ((ViewHolder4)holder).mark.setText(list.get(position).getMark());
            // Like in the other branches, null from getIsAttention would throw here, since equals
            // is called on it.
            if (isAttention.equals("1")){
                ((ViewHolder4)holder).guanzhu.setVisibility(View.GONE);
            }else {
                ((ViewHolder4)holder).guanzhu.setVisibility(View.VISIBLE);
                ((ViewHolder4)holder).guanzhu.setImageResource(R.mipmap.group9);
            }
            if (list.get(position).getIsGood().equals("1")){
                ((ViewHolder4)holder).dz.setImageResource(R.mipmap.dianzan1);
            }else {
                ((ViewHolder4)holder).dz.setImageResource(R.mipmap.dianzan);
            }
        }else if(holder instanceof ViewHolder5){
            // Five-photo branch, with indices 0 to 4 going into img1 to img5 in order.
            Glide.with(context).load(list.get(position).getPhotolist().get(0).getImgName())
                    .into(((ViewHolder5)holder).img1);
            Glide.with(context).load(list.get(position).getPhotolist().get(1).getImgName())
                    .into(((ViewHolder5)holder).img2);
            Glide.with(context).load(list.get(position).getPhotolist().get(2).getImgName())
                    .into(((ViewHolder5)holder).img3);
            Glide.with(context).load(list.get(position).getPhotolist().get(3).getImgName())
                    .into(((ViewHolder5)holder).img4);
            // The fifth slot takes index 4. The mapping is always photo index n into imgN+1.
            Glide.with(context).load(list.get(position).getPhotolist().get(4).getImgName())
                    .into(((ViewHolder5) holder).img5);
            ((ViewHolder5)holder).dzcount.setText(list.get(position).getGoodCount());
            ((ViewHolder5)holder).plcount.setText(list.get(position).getCommentCount());
            Glide.with(context)
                    .load(list.get(position).getUserHead())
                    .into(((ViewHolder5)holder).touxiang);
            ((ViewHolder5)holder).uname.setText(list.get(position).getNickName());
            String time = timet(list.get(position).getCreateDate());
            ((ViewHolder5)holder).date.setText(time);
            ((ViewHolder5)holder).mark.setText(list.get(position).getMark());
            if (isAttention.equals("1")){
                ((ViewHolder5)holder).guanzhu.setVisibility(View.GONE);
            }else {
                ((ViewHolder5)holder).guanzhu.setVisibility(View.VISIBLE);
                ((ViewHolder5)holder).guanzhu.setImageResource(R.mipmap.group9);
            }
            // The like icon reflects only getIsGood. The count shown in dzcount comes separately
            // from getGoodCount.
            if (list.get(position).getIsGood().equals("1")){
                ((ViewHolder5)holder).dz.setImageResource(R.mipmap.dianzan1);
            }else {
                ((ViewHolder5)holder).dz.setImageResource(R.mipmap.dianzan);
            }
        }else if(holder instanceof ViewHolder6){
            // Six-photo branch. Slot order follows list order, so reordering the photo list
            // reorders the grid.
            Glide.with(context).load(list.get(position).getPhotolist().get(0).getImgName())
                    .into(((ViewHolder6)holder).img1);
            Glide.with(context).load(list.get(position).getPhotolist().get(1).getImgName())
                    .into(((ViewHolder6)holder).img2);
            Glide.with(context).load(list.get(position).getPhotolist().get(2).getImgName())
                    .into(((ViewHolder6)holder).img3);
            Glide.with(context).load(list.get(position).getPhotolist().get(3).getImgName())
                    .into(((ViewHolder6)holder).img4);
            Glide.with(context).load(list.get(position).getPhotolist().get(4).getImgName())
                    .into(((ViewHolder6) holder).img5);
            // Index 5 is the last one for a list of exactly six.
            Glide.with(context).load(list.get(position).getPhotolist().get(5).getImgName())
                    .into(((ViewHolder6)holder).img6);
            ((ViewHolder6)holder).dzcount.setText(list.get(position).getGoodCount());
            ((ViewHolder6)holder).plcount.setText(list.get(position).getCommentCount());
            Glide.with(context)
                    .load(list.get(position).getUserHead())
                    .into(((ViewHolder6)holder).touxiang);
            ((ViewHolder6)holder).uname.setText(list.get(position).getNickName());
            String time = timet(list.get(position).getCreateDate());
            ((ViewHolder6)holder).date.setText(time);
            ((ViewHolder6)holder).mark.setText(list.get(position).getMark());
            if (isAttention.equals("1")){
                ((ViewHolder6)holder).guanzhu.setVisibility(View.GONE);
            }else {
                ((ViewHolder6)holder).guanzhu.setVisibility(View.VISIBLE);
                ((ViewHolder6)holder).guanzhu.setImageResource(R.mipmap.group9);
            }
            if (list.get(position).getIsGood().equals("1")){
                ((ViewHolder6)holder).dz.setImageResource(R.mipmap.dianzan1);
            }else {
                ((ViewHolder6)holder).dz.setImageResource(R.mipmap.dianzan);
            }
        }else if(holder instanceof ViewHolder7){
            // Seven-photo branch, reading indices 0 to 6.
            Glide.with(context).load(list.get(position).getPhotolist().get(0).getImgName())
                    .into(((ViewHolder7)holder).img1);
            Glide.with(context).load(list.get(position).getPhotolist().get(1).getImgName())
                    .into(((ViewHolder7)holder).img2);
            Glide.with(context).load(list.get(position).getPhotolist().get(2).getImgName())
                    .into(((ViewHolder7)holder).img3);
            Glide.with(context).load(list.get(position).getPhotolist().get(3).getImgName())
                    .into(((ViewHolder7)holder).img4);
            Glide.with(context).load(list.get(position).getPhotolist().get(4).getImgName())
                    .into(((ViewHolder7)holder).img5);
            Glide.with(context).load(list.get(position).getPhotolist().get(5).getImgName())
                    .into(((ViewHolder7)holder).img6);
            // Index 6 is the last one. The size equals 7 whenever this holder type is used.
            Glide.with(context).load(list.get(position).getPhotolist().get(6).getImgName())
                    .into(((ViewHolder7) holder).img7);
            ((ViewHolder7) holder).dzcount.setText(list.get(position).getGoodCount());
            ((ViewHolder7)holder).plcount.setText(list.get(position).getCommentCount());
            Glide.with(context)
                    .load(list.get(position).getUserHead())
                    .into(((ViewHolder7)holder).touxiang);
            ((ViewHolder7)holder).uname.setText(list.get(position).getNickName());
            String time = timet(list.get(position).getCreateDate());
            ((ViewHolder7)holder).date.setText(time);
            ((ViewHolder7)holder).mark.setText(list.get(position).getMark());
            // Follow state is evaluated per row from the value cached at the top of this method.
            if (isAttention.equals("1")){
                ((ViewHolder7)holder).guanzhu.setVisibility(View.GONE);
            }else {
                ((ViewHolder7)holder).guanzhu.setVisibility(View.VISIBLE);
                ((ViewHolder7)holder).guanzhu.setImageResource(R.mipmap.group9);
            }
            if (list.get(position).getIsGood().equals("1")){
                ((ViewHolder7)holder).dz.setImageResource(R.mipmap.dianzan1);
            }else {
                ((ViewHolder7)holder).dz.setImageResource(R.mipmap.dianzan);
            }
        }else if(holder instanceof ViewHolder8){
            // Eight-photo branch, reading indices 0 to 7.
            Glide.with(context).load(list.get(position).getPhotolist().get(0).getImgName())
                    .into(((ViewHolder8)holder).img1);
            Glide.with(context).load(list.get(position).getPhotolist().get(1).getImgName())
                    .into(((ViewHolder8)holder).img2);
            Glide.with(context).load(list.get(position).getPhotolist().get(2).getImgName())
                    .into(((ViewHolder8)holder).img3);
            Glide.with(context).load(list.get(position).getPhotolist().get(3).getImgName())
                    .into(((ViewHolder8)holder).img4);
            Glide.with(context).load(list.get(position).getPhotolist().get(4).getImgName())
                    .into(((ViewHolder8)holder).img5);
            Glide.with(context).load(list.get(position).getPhotolist().get(5).getImgName())
                    .into(((ViewHolder8)holder).img6);
            Glide.with(context).load(list.get(position).getPhotolist().get(6).getImgName())
                    .into(((ViewHolder8)holder).img7);
            // Index 7 is the last photo. img8 is the highest slot this layout has.
            Glide.with(context).load(list.get(position).getPhotolist().get(7).getImgName())
                    .into(((ViewHolder8) holder).img8);
            ((ViewHolder8)holder).dzcount.setText(list.get(position).getGoodCount());
            ((ViewHolder8)holder).plcount.setText(list.get(position).getCommentCount());
            Glide.with(context)
                    .load(list.get(position).getUserHead())
                    .into(((ViewHolder8)holder).touxiang);
            ((ViewHolder8)holder).uname.setText(list.get(position).getNickName());
            String time = timet(list.get(position).getCreateDate());
            ((ViewHolder8)holder).date.setText(time);
            ((ViewHolder8)holder).mark.setText(list.get(position).getMark());
            if (isAttention.equals("1")){
                ((ViewHolder8)holder).guanzhu.setVisibility(View.GONE);
            }else {
                ((ViewHolder8)holder).guanzhu.setVisibility(View.VISIBLE);
                ((ViewHolder8)holder).guanzhu.setImageResource(R.mipmap.group9);
            }
            if (list.get(position).getIsGood().equals("1")){
                ((ViewHolder8)holder).dz.setImageResource(R.mipmap.dianzan1);
            }else {
                ((ViewHolder8)holder).dz.setImageResource(R.mipmap.dianzan);
            }
        }else if (holder instanceof ViewHolder9){
            // Nine-photo branch, reading indices 0 to 8.
            Glide.with(context).load(list.get(position).getPhotolist().get(0).getImgName())
                    .into(((ViewHolder9)holder).img1);
            Glide.with(context).load(list.get(position).getPhotolist().get(1).getImgName())
                    .into(((ViewHolder9)holder).img2);
            Glide.with(context).load(list.get(position).getPhotolist().get(2).getImgName())
                    .into(((ViewHolder9)holder).img3);
            Glide.with(context).load(list.get(position).getPhotolist().get(3).getImgName())
                    .into(((ViewHolder9)holder).img4);
            Glide.with(context).load(list.get(position).getPhotolist().get(4).getImgName())
                    .into(((ViewHolder9)holder).img5);
            Glide.with(context).load(list.get(position).getPhotolist().get(5).getImgName())
                    .into(((ViewHolder9)holder).img6);
            Glide.with(context).load(list.get(position).getPhotolist().get(6).getImgName())
                    .into(((ViewHolder9)holder).img7);
            Glide.with(context).load(list.get(position).getPhotolist().get(7).getImgName())
                    .into(((ViewHolder9)holder).img8);
            // Index 8 is the highest photo index any branch reads. A tenth photo never gets here,
            // because a size of ten maps to type 1.
            Glide.with(context).load(list.get(position).getPhotolist().get(8).getImgName())
                    .into(((ViewHolder9) holder).img9);
            ((ViewHolder9)holder).dzcount.setText(list.get(position).getGoodCount());
            ((ViewHolder9)holder).plcount.setText(list.get(position).getCommentCount());
            Glide.with(context)
                    .load(list.get(position).getUserHead())
                    .into(((ViewHolder9)holder).touxiang);
            ((ViewHolder9)holder).uname.setText(list.get(position).getNickName());
            String time = timet(list.get(position).getCreateDate());
            ((ViewHolder9)holder).date.setText(time);
            ((ViewHolder9)holder).mark.setText(list.get(position).getMark());
            // Nine-photo rows follow the same follow-icon rule as every other type.
            if (isAttention.equals("1")){
                ((ViewHolder9)holder).guanzhu.setVisibility(View.GONE);
            }else {
                ((ViewHolder9)holder).guanzhu.setVisibility(View.VISIBLE);
                ((ViewHolder9)holder).guanzhu.setImageResource(R.mipmap.group9);
            }
            // Last like-icon toggle, identical to the one in each of the other eight branches.
            if (list.get(position).getIsGood().equals("1")){
                ((ViewHolder9)holder).dz.setImageResource(R.mipmap.dianzan1);
            }else {
                ((ViewHolder9)holder).dz.setImageResource(R.mipmap.dianzan);
            }
        }
    }

    /**
     * Maps the photo count to a view type. Null gives 1, sizes 1 to 9 give themselves, and 0 or
     * anything above 9 falls through to the final 1. Example: 4 photos fail the first four tests
     * and match size()==4, returning 4, while 12 photos match nothing and return 1. The result
     * must equal the number of image slots in the inflated layout, because the bind reads exactly
     * that many indices.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getPhotolist()==null?1:list.get(position).getPhotolist().size()==1?1:
                list.get(position).getPhotolist().size()==2?2: list.get(position).getPhotolist().size()==3?3:
                        list.get(position).getPhotolist().size()==4?4:
                                list.get(position).getPhotolist().size()==5?5:
                                        list.get(position).getPhotolist().size()==6?6:
                                                list.get(position).getPhotolist().size()==7?7:
                                                        list.get(position).getPhotolist().size()==8?8:
                                                                list.get(position).getPhotolist().size()==9?9:1;
    }

    /**
     * Defers to RecyclerView.Adapter, whose default returns RecyclerView.NO_ID. This override
     * supplies no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Reads the live size of the shared list on every call, so it also counts changes made through
     * the caller's own reference.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Appends the given entries, or first empties the held list when isClear is true. Because the
     * held list is the one given to the constructor, clearing also empties that caller's list.
     * Example: with 10 entries held, setData(five, false) leaves 15, and setData(five, true)
     * leaves 5. No notify method is called here.
     */
    public void setData(List<BeanTopicList.DataBean> list,boolean isClear){
        if(isClear){
            // The clear runs before the add, so isClear true leaves only the new entries.
            this.list.clear();
        }
        // addAll copies the entries in the order given, after any existing ones, and positions
        // follow that order.
        this.list.addAll(list);
    }

    /**
     * Holds the views of item_tab1. It is non-static so that onClick can read the adapter's
     * listener field. The row, the photo, the like icon and the follow icon share one click
     * handler and are told apart by the View passed along.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * The only photo slot, filled with index 0 or cleared when the entry has no photos.
         */
        private ImageView img;
        private TextView dzcount;
        private TextView plcount;
        private ImageView huiyuan;
        private ImageView touxiang;
        private TextView uname;
        private TextView date;
        private TextView mark;
        private ImageView guanzhu;
        private ImageView dz;
        public ViewHolder1(View itemView) {
            super(itemView);
            // Counts, avatar, name, date, mark and like views use the same ids in all nine
            // layouts, so every layout has to define them.
            dzcount=(TextView)itemView.findViewById(R.id.topicldzcount);
            plcount=(TextView)itemView.findViewById(R.id.topiclplcount);
            img=(ImageView) itemView.findViewById(R.id.item_tab1_img);
            huiyuan=(ImageView)itemView.findViewById(R.id.tapiclhuiyuan);
            touxiang=(ImageView)itemView.findViewById(R.id.tapicl_tx);
            uname=(TextView)itemView.findViewById(R.id.tapiclname);
            date=(TextView)itemView.findViewById(R.id.tapicldate);
            // The follow icon is looked up inside the tab_title child, not the whole row. If a
            // layout lacks tab_title, this chained call throws NullPointerException while the
            // holder is built.
            guanzhu=(ImageView)itemView.findViewById(R.id.tab_title).findViewById(R.id.tapiclgz);
            mark=(TextView)itemView.findViewById(R.id.tapiclmark);
            dz=(ImageView)itemView.findViewById(R.id.topicdz);
            // Each registration sends a different View to onClick. A listener can compare
            // v.getId() with R.id.item_tab1_img, R.id.topicdz or R.id.tapiclgz to tell a photo tap
            // from a like or follow tap.
            itemView.setOnClickListener(this);
            img.setOnClickListener(this);
            dz.setOnClickListener(this);
            guanzhu.setOnClickListener(this);
        }

        /**
         * getAdapterPosition reflects pending adapter changes and is RecyclerView.NO_POSITION (-1)
         * when the holder no longer maps to a row. Listeners should check for that before indexing
         * the list.
         */
        @Override
        public void onClick(View v) {
            if (listener !=null){
                listener.onItemclick(v,getAdapterPosition());
            }
        }
    }
    /**
     * Holder for item_tab2. It has the same field set as ViewHolder1, but with two photo views.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView img1;
        private ImageView img2;
        private TextView dzcount;
        private TextView plcount;
        private ImageView huiyuan;
        private ImageView touxiang;
        private TextView uname;
        private TextView date;
        private TextView mark;
        private ImageView guanzhu;
        private ImageView dz;
        public ViewHolder2(View itemView) {
            super(itemView);
            dzcount=(TextView)itemView.findViewById(R.id.topicldzcount);
            plcount=(TextView)itemView.findViewById(R.id.topiclplcount);
            // The photo ids carry the layout number, so this holder only works with item_tab2.
            img1=(ImageView) itemView.findViewById(R.id.item_tab2_img1);
            img2=(ImageView) itemView.findViewById(R.id.item_tab2_img2);
            huiyuan=(ImageView)itemView.findViewById(R.id.tapiclhuiyuan);
            touxiang=(ImageView)itemView.findViewById(R.id.tapicl_tx);
            uname=(TextView)itemView.findViewById(R.id.tapiclname);
            date=(TextView)itemView.findViewById(R.id.tapicldate);
            // Same scoped lookup of the follow icon under tab_title as in every holder.
            guanzhu=(ImageView)itemView.findViewById(R.id.tab_title).findViewById(R.id.tapiclgz);
            mark=(TextView)itemView.findViewById(R.id.tapiclmark);
            dz=(ImageView)itemView.findViewById(R.id.topicdz);
            // Both photo views register separately, so a listener can use the view id to know
            // which of the two was tapped.
            itemView.setOnClickListener(this);
            dz.setOnClickListener(this);
            img1.setOnClickListener(this);
            img2.setOnClickListener(this);
            guanzhu.setOnClickListener(this);
        }

        /**
         * Forwards every tap unchanged. What a tap does is decided entirely by the listener.
         */
        @Override
        public void onClick(View v) {
            if (listener !=null){
             listener.onItemclick(v,getAdapterPosition());
            }
        }
    }
    /**
     * Holder for item_tab3, adding a third photo slot.
     */
    class ViewHolder3 extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private TextView dzcount;
        private TextView plcount;
        private ImageView huiyuan;
        private ImageView touxiang;
        private TextView uname;
        private TextView date;
        private TextView mark;
        private ImageView guanzhu;
        private ImageView dz;
        public ViewHolder3(View itemView) {
            super(itemView);
            dzcount=(TextView)itemView.findViewById(R.id.topicldzcount);
            plcount=(TextView)itemView.findViewById(R.id.topiclplcount);
            img1=(ImageView) itemView.findViewById(R.id.item_tab3_img1);
            img2=(ImageView) itemView.findViewById(R.id.item_tab3_img2);
            img3=(ImageView) itemView.findViewById(R.id.item_tab3_img3);
            huiyuan=(ImageView)itemView.findViewById(R.id.tapiclhuiyuan);
            touxiang=(ImageView)itemView.findViewById(R.id.tapicl_tx);
            uname=(TextView)itemView.findViewById(R.id.tapiclname);
            date=(TextView)itemView.findViewById(R.id.tapicldate);
            // Follow icon nested under tab_title, shared by all nine layouts.
            guanzhu=(ImageView)itemView.findViewById(R.id.tab_title).findViewById(R.id.tapiclgz);
            mark=(TextView)itemView.findViewById(R.id.tapiclmark);
            dz=(ImageView)itemView.findViewById(R.id.topicdz);
            // Here the like icon registers first and the row last. The order has no effect,
            // because each view keeps its own listener.
            dz.setOnClickListener(this);
            img1.setOnClickListener(this);
            img2.setOnClickListener(this);
            img3.setOnClickListener(this);
            itemView.setOnClickListener(this);
            guanzhu.setOnClickListener(this);
        }

        /**
         * The position is read at tap time, not stored at bind time, so it stays correct after
         * rows are inserted or removed above this one.
         */
        @Override
        public void onClick(View v) {
            if (listener !=null){
                listener.onItemclick(v,getAdapterPosition());
            }
        }
    }
    /**
     * Holder for item_tab4, with four photo slots.
     */
    class ViewHolder4 extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private ImageView img4;
        private TextView dzcount;
        private TextView plcount;
        private ImageView huiyuan;
        private ImageView touxiang;
        private TextView uname;
        private TextView date;
        private TextView mark;
        private ImageView guanzhu;
        private ImageView dz;
        public ViewHolder4(View itemView) {
            super(itemView);
            dzcount=(TextView)itemView.findViewById(R.id.topicldzcount);
            plcount=(TextView)itemView.findViewById(R.id.topiclplcount);
            img1=(ImageView) itemView.findViewById(R.id.item_tab4_img1);
            img2=(ImageView) itemView.findViewById(R.id.item_tab4_img2);
            img3=(ImageView) itemView.findViewById(R.id.item_tab4_img3);
            img4=(ImageView) itemView.findViewById(R.id.item_tab4_img4);
            huiyuan=(ImageView)itemView.findViewById(R.id.tapiclhuiyuan);
            touxiang=(ImageView)itemView.findViewById(R.id.tapicl_tx);
            uname=(TextView)itemView.findViewById(R.id.tapiclname);
            date=(TextView)itemView.findViewById(R.id.tapicldate);
            // The nested lookup means tapiclgz must sit inside tab_title in item_tab4 as well.
            guanzhu=(ImageView)itemView.findViewById(R.id.tab_title).findViewById(R.id.tapiclgz);
            mark=(TextView)itemView.findViewById(R.id.tapiclmark);
            dz=(ImageView)itemView.findViewById(R.id.topicdz);
            // The row, the like icon, four photos and the follow icon all report to the same
            // onClick.
            itemView.setOnClickListener(this);
            dz.setOnClickListener(this);
            img1.setOnClickListener(this);
            img2.setOnClickListener(this);
            img3.setOnClickListener(this);
            img4.setOnClickListener(this);
            guanzhu.setOnClickListener(this);
        }

        /**
         * A null listener makes the tap do nothing.
         */
        @Override
        public void onClick(View v) {
            if (listener !=null){
                listener.onItemclick(v,getAdapterPosition());
            }
        }
    }
    /**
     * Holder for item_tab5, with five photo slots.
     */
    class ViewHolder5 extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private ImageView img4;
        private ImageView img5;
        private TextView dzcount;
        private TextView plcount;
        private ImageView huiyuan;
        private ImageView touxiang;
        private TextView uname;
        private TextView date;
        private TextView mark;
        private ImageView guanzhu;
        private ImageView dz;
        public ViewHolder5(View itemView) {
            super(itemView);
            dzcount=(TextView)itemView.findViewById(R.id.topicldzcount);
            plcount=(TextView)itemView.findViewById(R.id.topiclplcount);
            // img1 to img5 receive photo indices 0 to 4 in the bind.
            img1=(ImageView) itemView.findViewById(R.id.item_tab5_img1);
            img2=(ImageView) itemView.findViewById(R.id.item_tab5_img2);
            img3=(ImageView) itemView.findViewById(R.id.item_tab5_img3);
            img4=(ImageView) itemView.findViewById(R.id.item_tab5_img4);
            img5=(ImageView) itemView.findViewById(R.id.item_tab5_img5);
            huiyuan=(ImageView)itemView.findViewById(R.id.tapiclhuiyuan);
            touxiang=(ImageView)itemView.findViewById(R.id.tapicl_tx);
            uname=(TextView)itemView.findViewById(R.id.tapiclname);
            date=(TextView)itemView.findViewById(R.id.tapicldate);
            guanzhu=(ImageView)itemView.findViewById(R.id.tab_title).findViewById(R.id.tapiclgz);
            mark=(TextView)itemView.findViewById(R.id.tapiclmark);
            dz=(ImageView)itemView.findViewById(R.id.topicdz);
            // Seven clickable views are registered in all: the row, the like icon, five photos and
            // the follow icon.
            itemView.setOnClickListener(this);
            dz.setOnClickListener(this);
            img1.setOnClickListener(this);
            img2.setOnClickListener(this);
            img3.setOnClickListener(this);
            img4.setOnClickListener(this);
            img5.setOnClickListener(this);
            guanzhu.setOnClickListener(this);
        }

        /**
         * Same forwarding as the other holders.
         */
        @Override
        public void onClick(View v) {
            if (listener !=null){
                listener.onItemclick(v,getAdapterPosition());
            }
        }
    }
    /**
     * Holder for item_tab6, with six photo slots.
     */
    class ViewHolder6 extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private ImageView img4;
        private ImageView img5;
        private ImageView img6;
        private TextView dzcount;
        private TextView plcount;
        private ImageView huiyuan;
        private ImageView touxiang;
        private TextView uname;
        private TextView date;
        private TextView mark;
        private ImageView guanzhu;
        private ImageView dz;
        public ViewHolder6(View itemView) {
            super(itemView);
            dzcount=(TextView)itemView.findViewById(R.id.topicldzcount);
            plcount=(TextView)itemView.findViewById(R.id.topiclplcount);
            // Ids item_tab6_img1 to item_tab6_img6 must all exist in item_tab6, or the
            // setOnClickListener calls below throw.
            img1=(ImageView) itemView.findViewById(R.id.item_tab6_img1);
            img2=(ImageView) itemView.findViewById(R.id.item_tab6_img2);
            img3=(ImageView) itemView.findViewById(R.id.item_tab6_img3);
            img4=(ImageView) itemView.findViewById(R.id.item_tab6_img4);
            img5=(ImageView) itemView.findViewById(R.id.item_tab6_img5);
            img6=(ImageView) itemView.findViewById(R.id.item_tab6_img6);
            huiyuan=(ImageView)itemView.findViewById(R.id.tapiclhuiyuan);
            touxiang=(ImageView)itemView.findViewById(R.id.tapicl_tx);
            uname=(TextView)itemView.findViewById(R.id.tapiclname);
            date=(TextView)itemView.findViewById(R.id.tapicldate);
            guanzhu=(ImageView)itemView.findViewById(R.id.tab_title).findViewById(R.id.tapiclgz);
            mark=(TextView)itemView.findViewById(R.id.tapiclmark);
            dz=(ImageView)itemView.findViewById(R.id.topicdz);
            // The row and each of the six photos report separately, so the listener can tell which
            // photo was tapped from its id.
            itemView.setOnClickListener(this);
            dz.setOnClickListener(this);
            img1.setOnClickListener(this);
            img2.setOnClickListener(this);
            img3.setOnClickListener(this);
            img4.setOnClickListener(this);
            img5.setOnClickListener(this);
            img6.setOnClickListener(this);

            guanzhu.setOnClickListener(this);
        }

        /**
         * The reported position refers to the adapter list, so it can be used to index the entry
         * that was bound.
         */
        @Override
        public void onClick(View v) {
            if (listener !=null){
                listener.onItemclick(v,getAdapterPosition());
            }
        }
    }
    /**
     * Holder for item_tab7, with seven photo slots.
     */
    class ViewHolder7 extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private ImageView img4;
        private ImageView img5;
        private ImageView img6;
        private ImageView img7;
        private TextView dzcount;
        private TextView plcount;
        private ImageView huiyuan;
        private ImageView touxiang;
        private TextView uname;
        private TextView date;
        private TextView mark;
        private ImageView guanzhu;
        private ImageView dz;
        public ViewHolder7(View itemView) {
            super(itemView);
            dzcount=(TextView)itemView.findViewById(R.id.topicldzcount);
            plcount=(TextView)itemView.findViewById(R.id.topiclplcount);
            // img1 to img7 receive photo indices 0 to 6.
            img1=(ImageView) itemView.findViewById(R.id.item_tab7_img1);
            img2=(ImageView) itemView.findViewById(R.id.item_tab7_img2);
            img3=(ImageView) itemView.findViewById(R.id.item_tab7_img3);
            img4=(ImageView) itemView.findViewById(R.id.item_tab7_img4);
            img5=(ImageView) itemView.findViewById(R.id.item_tab7_img5);
            img6=(ImageView) itemView.findViewById(R.id.item_tab7_img6);
            img7=(ImageView) itemView.findViewById(R.id.item_tab7_img7);
            huiyuan=(ImageView)itemView.findViewById(R.id.tapiclhuiyuan);
            touxiang=(ImageView)itemView.findViewById(R.id.tapicl_tx);
            uname=(TextView)itemView.findViewById(R.id.tapiclname);
            date=(TextView)itemView.findViewById(R.id.tapicldate);
            guanzhu=(ImageView)itemView.findViewById(R.id.tab_title).findViewById(R.id.tapiclgz);
            mark=(TextView)itemView.findViewById(R.id.tapiclmark);
            dz=(ImageView)itemView.findViewById(R.id.topicdz);
            // Registers the row, the like icon, seven photos and the follow icon with the shared
            // handler.
            itemView.setOnClickListener(this);
            dz.setOnClickListener(this);
            img1.setOnClickListener(this);
            img2.setOnClickListener(this);
            img3.setOnClickListener(this);
            img4.setOnClickListener(this);
            img5.setOnClickListener(this);
            img6.setOnClickListener(this);
            img7.setOnClickListener(this);

            guanzhu.setOnClickListener(this);
        }

        /**
         * Forwarding is identical to every other holder, so listener code needs no per-type
         * handling beyond checking view ids.
         */
        @Override
        public void onClick(View v) {
            if (listener !=null){
                listener.onItemclick(v,getAdapterPosition());
            }
        }
    }
    /**
     * Holder for item_tab8, with eight photo slots.
     */
    class ViewHolder8 extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private ImageView img4;
        private ImageView img5;
        private ImageView img6;
        private ImageView img7;
        private ImageView img8;
        private TextView dzcount;
        private TextView plcount;
        private ImageView huiyuan;
        private ImageView touxiang;
        private TextView uname;
        private TextView date;
        private TextView mark;
        private ImageView guanzhu;
        private ImageView dz;
        public ViewHolder8(View itemView) {
            super(itemView);
            dzcount=(TextView)itemView.findViewById(R.id.topicldzcount);
            plcount=(TextView)itemView.findViewById(R.id.topiclplcount);
            // Eight photo ids, one per index 0 to 7 read in the bind.
            img1=(ImageView) itemView.findViewById(R.id.item_tab8_img1);
            img2=(ImageView) itemView.findViewById(R.id.item_tab8_img2);
            img3=(ImageView) itemView.findViewById(R.id.item_tab8_img3);
            img4=(ImageView) itemView.findViewById(R.id.item_tab8_img4);
            img5=(ImageView) itemView.findViewById(R.id.item_tab8_img5);
            img6=(ImageView) itemView.findViewById(R.id.item_tab8_img6);
            img7=(ImageView) itemView.findViewById(R.id.item_tab8_img7);
            img8=(ImageView) itemView.findViewById(R.id.item_tab8_img8);
            huiyuan=(ImageView)itemView.findViewById(R.id.tapiclhuiyuan);
            touxiang=(ImageView)itemView.findViewById(R.id.tapicl_tx);
            uname=(TextView)itemView.findViewById(R.id.tapiclname);
            date=(TextView)itemView.findViewById(R.id.tapicldate);
            guanzhu=(ImageView)itemView.findViewById(R.id.tab_title).findViewById(R.id.tapiclgz);
            mark=(TextView)itemView.findViewById(R.id.tapiclmark);
            dz=(ImageView)itemView.findViewById(R.id.topicdz);
            // The like icon is registered before the row here. Registration order does not change
            // which handler runs.
            dz.setOnClickListener(this);
            itemView.setOnClickListener(this);
            img1.setOnClickListener(this);
            img2.setOnClickListener(this);
            img3.setOnClickListener(this);
            img4.setOnClickListener(this);
            img5.setOnClickListener(this);
            img6.setOnClickListener(this);
            img7.setOnClickListener(this);
            img8.setOnClickListener(this);
            guanzhu.setOnClickListener(this);
        }

        /**
         * Passes the tapped view and its adapter position to the shared listener.
         */
        @Override
        public void onClick(View v) {
            if (listener !=null){
                listener.onItemclick(v,getAdapterPosition());
            }
        }
    }
    /**
     * Holder for item_tab9, the nine-slot grid and the largest layout.
     */
    class ViewHolder9 extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private ImageView img4;
        private ImageView img5;
        private ImageView img6;
        private ImageView img7;
        private ImageView img8;
        private ImageView img9;
        private TextView dzcount;
        private TextView plcount;
        private ImageView huiyuan;
        private ImageView touxiang;
        private TextView uname;
        private TextView date;
        private TextView mark;
        private ImageView guanzhu;
        private ImageView dz;
        public ViewHolder9(View itemView) {
            super(itemView);
            dzcount=(TextView)itemView.findViewById(R.id.topicldzcount);
            plcount=(TextView)itemView.findViewById(R.id.topiclplcount);
            // img1 to img9 map to photo indices 0 to 8.
            img1=(ImageView) itemView.findViewById(R.id.item_tab9_img1);
            img2=(ImageView) itemView.findViewById(R.id.item_tab9_img2);
            img3=(ImageView) itemView.findViewById(R.id.item_tab9_img3);
            img4=(ImageView) itemView.findViewById(R.id.item_tab9_img4);
            img5=(ImageView) itemView.findViewById(R.id.item_tab9_img5);
            img6=(ImageView) itemView.findViewById(R.id.item_tab9_img6);
            img7=(ImageView) itemView.findViewById(R.id.item_tab9_img7);
            img8=(ImageView) itemView.findViewById(R.id.item_tab9_img8);
            img9=(ImageView) itemView.findViewById(R.id.item_tab9_img9);
            huiyuan=(ImageView)itemView.findViewById(R.id.tapiclhuiyuan);
            touxiang=(ImageView)itemView.findViewById(R.id.tapicl_tx);
            uname=(TextView)itemView.findViewById(R.id.tapiclname);
            date=(TextView)itemView.findViewById(R.id.tapicldate);
            // The follow icon lookup is again scoped to the tab_title container.
            guanzhu=(ImageView)itemView.findViewById(R.id.tab_title).findViewById(R.id.tapiclgz);
            mark=(TextView)itemView.findViewById(R.id.tapiclmark);
            dz=(ImageView)itemView.findViewById(R.id.topicdz);
            dz.setOnClickListener(this);
            img1.setOnClickListener(this);
            img2.setOnClickListener(this);
            img3.setOnClickListener(this);
            img4.setOnClickListener(this);
            img5.setOnClickListener(this);
            img6.setOnClickListener(this);
            img7.setOnClickListener(this);
            img8.setOnClickListener(this);
            img9.setOnClickListener(this);
            guanzhu.setOnClickListener(this);
            // The row's own listener is registered last in this holder. Taps on child views that
            // have their own listeners go to those views, not to the row.
            itemView.setOnClickListener(this);
        }

        /**
         * Same null check and forwarding as in the other eight holders.
         */
        @Override
        public void onClick(View v) {
            if (listener !=null){
                listener.onItemclick(v,getAdapterPosition());
            }
        }
    }
    /**
     * Receives the tapped view and the holder's position at the moment of the tap. The holders
     * pass getAdapterPosition into the parameter named layoutPosition.
     */
    public interface OnitemClickListener{
        public void onItemclick(View v, int layoutPosition);
    }

    /**
     * Stores a listener of a different type. The holders' click handlers call listener, which is
     * set through setOnItemClicklistener, not this one.
     */
    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /**
     * Replaces any earlier listener. Passing null silences all taps, because each onClick checks
     * for null first.
     */
    public void setOnItemClicklistener(OnitemClickListener listener){
        this.listener=listener;
    }
}
