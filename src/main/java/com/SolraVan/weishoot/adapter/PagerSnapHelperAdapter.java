/*
 * Shows picture-news items as fixed-size pages in a RecyclerView and picks one of two item layouts
 * from each item's photo-news version. onCreateViewHolder inflates the layout for version 1 or 2
 * and sizes its bg view to the constructor's width and height; onBindViewHolder then fills the
 * matching holder from the DataBean at that position. Each bound item view is tagged with its
 * position, so an image that loads late is applied only if the view still shows that item. Like
 * and comment state lives on the DataBean objects of the shared list, and a like tap updates them
 * after FragmentTab.dianzan reports success.
 */
package com.SolraVan.weishoot.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.BeanTopicList.DataBean;
import cc.shinichi.library.view.DrawableCenterTextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.utils.TimeUtil;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class PagerSnapHelperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The caller's list is kept, not copied, so changes made to it outside the adapter must be
   * followed by a notify call.
   */
  private List<DataBean> mDataList;
  private Activity context;
  /**
   * Page size in pixels, applied to every item's bg view when the holder is created.
   */
  private int mWidth;
  private int mHeight;

  public PagerSnapHelperAdapter(Activity context, List<DataBean> list, int width, int height) {
    this.context = context;
    mDataList = list;
    mWidth = width;
    mHeight = height;
  }

  @Override
  public int getItemViewType(int position) {
    // The version number is the view type: in onCreateViewHolder, 1 selects ViewHolder and 2
    // selects ViewHolder2.
    return mDataList.get(position).getPhotoNewsVersion();
  }

  // View type 1 uses the share layout, type 2 the template preview layout
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == 1) {
      View view = View.inflate(parent.getContext(), R.layout.layout_share22, null);
      View bg = view.findViewById(R.id.bg);
      // The fixed page size is written into the bg view's layout params, so each page's bg takes
      // the mWidth by mHeight size given to the constructor.
      bg.getLayoutParams().width = mWidth;
      bg.getLayoutParams().height = mHeight;
      return new ViewHolder(view);
    } else if (viewType == 2) {
      View view = View.inflate(parent.getContext(), R.layout.activity_preview_fin, null);
      View bg = view.findViewById(R.id.bg);
      bg.getLayoutParams().width = mWidth;
      bg.getLayoutParams().height = mHeight;
      return new ViewHolder2(view);
    }
    return null;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

    DataBean mDateBean = mDataList.get(position);

    // The tag records which position this holder was last bound for. The Glide callbacks below
    // compare against it because the holder may be rebound while a load is still running.
    viewHolder.itemView.setTag(position);

    if (viewHolder instanceof ViewHolder) {
      ViewHolder holder = (ViewHolder) viewHolder;
      holder.date.setText(TimeUtil.timet(mDateBean.getCreateDate()));
      // The item's background list must hold at least two URLs: index 1 is the small image in
      // tushuo and index 0 becomes the page background.
      Glide.with(context).load(mDateBean.getBackground().get(1)).into(holder.tushuo);
      holder.nickname.setText(mDateBean.getNickName());
      Glide.with(context).asDrawable()
          .load(mDateBean.getBackground().get(0))
          .into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                @Nullable Transition<? super Drawable> transition) {
              // Example: a holder bound for position 3 is recycled for position 7 before the
              // position-3 image arrives. The tag is now 7, so the old drawable is dropped instead
              // of painting another item's page.
              if (!Integer.valueOf(position).equals(holder.itemView.getTag())) {
                return;
              }

              holder.bg.setBackground(resource);
            }
          });

      if (TextUtils.isEmpty(mDateBean.getTitle())) {
        holder.content.setVisibility(View.GONE);
      } else {
        // Each pair of adjacent line breaks is removed: two in a row join the lines, and three in
        // a row leave a single break.
        holder.content.setText(mDateBean.getTitle().replaceAll("\\n\\n", ""));
        holder.content.setVisibility(View.VISIBLE);
      }
      if (!TextUtils.isEmpty(mDateBean.getNewsTitle())) {
        holder.newstitle.setText(mDateBean.getNewsTitle());
        holder.newstitle.setVisibility(View.VISIBLE);
      } else {
        holder.newstitle.setVisibility(View.GONE);
      }
      // Comparing against the literal means a null isGood gets the not-liked icon.
      if ("1".equals(mDateBean.getIsGood())) {
        PicDetailActivity.setLeftDrawable(context, R.drawable.dainzan_tushuo, holder.dainzan);
      } else {
        PicDetailActivity.setLeftDrawable(context, R.drawable.dainzan_bai, holder.dainzan);
      }

      // The first photo fills sharePic11, so photolist must not be empty.
      Glide.with(context).load(mDateBean.getPhotolist().get(0).getImgName()).into(holder.sharePic11);

      Glide.with(context).load(mDateBean.getUserHead()).into(holder.shareNewHead);

      // In this layout only the botoom2 action bar is shown; botoom1 is hidden on every bind.
      holder.botoom2.setVisibility(View.VISIBLE);
      holder.botoom1.setVisibility(View.GONE);

      holder.dainzan.setText("点赞" + mDateBean.getGoodCount());

      // A count of exactly "0" shows the bare label; any other string is added after a space, e.g.
      // "5" gives 评论 5.
      if ("0".equals(mDateBean.getCommentCount())) {
        holder.pinglun.setText("评论");
      } else {
        holder.pinglun.setText("评论 " + mDateBean.getCommentCount());
      }

      holder.dainzan.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FragmentTab.dianzan(context, mDateBean, new FragmentTab.OnSuccess() {
            @Override
            public void onsuccess(String msg) {
              // Success updates the shared DataBean and redraws this holder directly rather than
              // notifying the adapter, so the new count is still there when the page is rebound.
              mDateBean.setIsGood("1");
              mDateBean.setGoodCount(mDateBean.getGoodCount() + 1);
              holder.dainzan.setText("点赞" + mDateBean.getGoodCount());
              PicDetailActivity
                  .setLeftDrawable(context, R.drawable.dainzan_tushuo, holder.dainzan);
            }
          });
        }
      });
      holder.pinglun.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // TType is set to "1" on the shared bean before the detail screen opens, and it stays
          // set on that bean afterwards.
          mDateBean.setTType("1");
          PicDetailActivity.toThis(context, mDateBean);
        }
      });

      holder.fenxiang.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          new Dialog_Bottom_Home(context, mDateBean, true).show();
        }
      });

    } else if (viewHolder instanceof ViewHolder2) {

      ViewHolder2 holder = (ViewHolder2) viewHolder;
      holder.nickname.setText(mDateBean.getNickName());

      // The template font color string goes through Color.parseColor, which throws
      // IllegalArgumentException for a value it cannot parse. The same color tints the date, the
      // title, the subtitle and the hengGang divider.
      holder.date
          .setTextColor(Color.parseColor(mDateBean.getPhotoNewsTpl().getTemplateFontColor()));
      holder.title.setTextColor(Color.parseColor(mDateBean.getPhotoNewsTpl().getTemplateFontColor()));
      holder.subTitle
          .setTextColor(Color.parseColor(mDateBean.getPhotoNewsTpl().getTemplateFontColor()));
      holder.hengGang.setBackgroundColor(Color.parseColor(mDateBean.getPhotoNewsTpl().getTemplateFontColor()));
      holder.date.setText(APP.timet(mDateBean.getCreateDate()));

      Glide.with(context).load(mDateBean.getPhotolist().get(0).getImgName())
          .error(R.drawable.gliddefault_img)
          .placeholder(R.drawable.gliddefault_img).into(holder.contentimage);

      // The font at fonts/cuti.TTF is loaded from assets on each bind and applied to the title
      // only.
      Typeface mtypeface = Typeface.createFromAsset(context.getAssets(), "fonts/cuti.TTF");
      holder.title.setTypeface(mtypeface);
      holder.title.setText(mDateBean.getNewsTitle());

      // Logo appended inline after the content text
      SpannableString mSpannableString = new SpannableString("i");
      Drawable drawable = context.getResources().getDrawable(R.mipmap.share_logo);
      drawable.setBounds(0, 0, APP.dpToPx(context, 13.0F), APP.dpToPx(context, 13.0F));
      ImageSpan span = new ImageSpan(drawable);
      // The ImageSpan covers index 0 to 1, so the placeholder character is drawn as the logo at 13
      // dp square; the span sizes the logo from the bounds set just above.
      mSpannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      holder.content.setText(mDateBean.getTitle());
      // Two spaces separate the title text from the logo span.
      holder.content.append(new SpannableString("  "));
      holder.content.append(mSpannableString);

      Glide.with(context).load(mDateBean.getUserHead())
          .error(R.mipmap.default_head)
          .placeholder(R.mipmap.default_head).into(holder.shareNewHead);

      Glide.with(context).asDrawable()
          .load(mDateBean.getPhotoNewsTpl().getTemplateBaseMap())
          .into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                @Nullable Transition<? super Drawable> transition) {
              // This is the same check as in the type-1 branch: the template background is applied
              // only while the holder is still tagged with this position.
              if (!Integer.valueOf(position).equals(holder.itemView.getTag())) {
                return;
              }

              holder.bg.setBackground(resource);
            }
          });

      Glide.with(context).load(mDateBean.getPhotoNewsTpl().getTemplateTopImg())
          .into(holder.topImg);
      Glide.with(context).load(mDateBean.getPhotoNewsTpl().getTopTypeAdImg())
          .into(holder.newAdImg);

      if (!TextUtils.isEmpty(mDateBean.getPhotoNewsTpl().getTypeAdImg())) {
        Glide.with(context).load(mDateBean.getPhotoNewsTpl().getTypeAdImg()).into(holder.adImg);
      } else {
        // Clearing cancels any pending load and empties adImg, so a recycled holder does not keep
        // the previous item's ad image when this item has none.
        Glide.with(context).clear(holder.adImg);
      }
      if (!TextUtils.isEmpty(mDateBean.getSubTitle())) {
        holder.subTitle.setText(mDateBean.getSubTitle());
        holder.subTitle.setVisibility(View.VISIBLE);
      } else {
        holder.subTitle.setVisibility(View.GONE);
      }

      holder.botoom2.setVisibility(View.VISIBLE);
      holder.botoom1Img.setVisibility(View.GONE);

      holder.pinglun.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PicDetailActivity.toThis(context, mDateBean);
        }
      });
      holder.fenxiang.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          new Dialog_Bottom_Home(context, mDateBean, true).show();
        }
      });
      if ("0".equals(mDateBean.getCommentCount())) {
        holder.pinglun.setText("评论");
      } else {
        holder.pinglun.setText("评论 " + mDateBean.getCommentCount());
      }

      // A liked item gets the colored icon, orange text and a disabled button, so it cannot be
      // liked twice from this view.
      if ("1".equals(mDateBean.getIsGood())) {
        setLeftDrawable(context, R.drawable.dainzan_color, holder.dainzan);
        holder.dainzan.setEnabled(false);
        holder.dainzan.setTextColor(context.getResources().getColor(R.color.FF8100));
        holder.dainzan.setText("已点赞" + mDateBean.getGoodCount());
      } else {
        // With a count of 0, the bare label is shown.
        if (mDateBean.getGoodCount() != 0) {
          holder.dainzan.setText("点赞" + mDateBean.getGoodCount());
        } else {
          holder.dainzan.setText("点赞");
        }
        setLeftDrawable(context, R.drawable.dainzan_bai_gray, holder.dainzan);
        holder.dainzan.setEnabled(true);
        holder.dainzan.setTextColor(context.getResources().getColor(R.color.black_333));
      }

      holder.dainzan.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Without login info, the tap opens the login screen and no like request is sent.
          if (APP.getInstance().getLoginIfo() == null) {
            LoginActivity.start(context);
          } else {
            FragmentTab.dianzan(context, mDateBean, new FragmentTab.OnSuccess() {
              @Override
              public void onsuccess(String msg) {
                mDateBean.setIsGood("1");
                mDateBean.setGoodCount(mDateBean.getGoodCount() + 1);
                // notifyDataSetChanged rebinds every visible page, so this holder goes through the
                // liked branch above and shows the new count with the button disabled.
                notifyDataSetChanged();
              }
            });

          }
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return mDataList.size();
  }

  /**
   * Holder for version 1. It is an inner class so its constructor can read the adapter's context
   * to get the screen width.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tushuo)
    ImageView tushuo;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.contentimage)
    ImageView sharePic11;
    @BindView(R.id.newstitle)
    TextView newstitle;
    @BindView(R.id.share_new_head)
    AnimationImage shareNewHead;
    @BindView(R.id.nickname)
    TextView nickname;

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.bg)
    RelativeLayout bg;
    @BindView(R.id.botoom_1)
    LinearLayout botoom1;
    @BindView(R.id.dainzan)
    DrawableCenterTextView dainzan;
    @BindView(R.id.pinglun)
    DrawableCenterTextView pinglun;
    @BindView(R.id.fenxiang)
    DrawableCenterTextView fenxiang;
    @BindView(R.id.botoom_2)
    LinearLayout botoom2;
    @BindView(R.id.frame)
    LinearLayout frame;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      // The cast requires sharePic11's parent in layout_share22 to be a LinearLayout. The height
      // is the screen width divided by 1.5, e.g. a 1080 px wide screen gives 720 px.
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sharePic11.getLayoutParams();
      params.height = (int) (ScreenUtils.getScreenWidth(context) / 1.5);
      sharePic11.setLayoutParams(params);
    }
  }

  /**
   * Holder for version 2, the template layout; ButterKnife.bind in its constructor fills the
   * fields.
   */
  public class ViewHolder2 extends RecyclerView.ViewHolder {

    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.new_ad_img)
    ImageView newAdImg;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.guide1)
    Guideline guide1;
    @BindView(R.id.guide2)
    Guideline guide2;
    @BindView(R.id.heng_gang)
    View hengGang;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.contentimage)
    ImageView contentimage;
    @BindView(R.id.share_new_head)
    AnimationImage shareNewHead;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.ad_img)
    ImageView adImg;

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.botoom1_img)
    ImageView botoom1Img;
    @BindView(R.id.dainzan)
    DrawableCenterTextView dainzan;
    @BindView(R.id.pinglun)
    DrawableCenterTextView pinglun;
    @BindView(R.id.fenxiang)
    DrawableCenterTextView fenxiang;
    @BindView(R.id.botoom_2)
    LinearLayout botoom2;
    @BindView(R.id.bg)
    ConstraintLayout bg;


    public ViewHolder2(View view) {
      super(view);
      ButterKnife.bind(this, view);
      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentimage
          .getLayoutParams();
      // The existing ConstraintLayout params object is changed in place to the screen width
      // divided by 1.5, e.g. 1440 px gives 960 px.
      params.height = (int) (ScreenUtils.getScreenWidth(context) / 1.5);
    }
  }

  /**
   * Puts the drawable on the left of the text and clears the other compound drawables.
   * setCompoundDrawables uses the bounds already on the drawable, so they are first set to its
   * minimum size.
   */
  public static void setLeftDrawable(Context context, int ResId, TextView textView) {
    Drawable drawable = context.getResources().getDrawable(ResId);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    textView.setCompoundDrawables(drawable, null, null, null);
  }
}
