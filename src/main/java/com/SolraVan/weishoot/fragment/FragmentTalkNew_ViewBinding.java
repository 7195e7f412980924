/*
 * Binds the views of a fragment's inflated layout to that fragment's fields and sends clicks from
 * ten of those views to the fragment's one onClick handler, using ButterKnife's runtime helpers.
 * The constructor finds each view by resource id inside the source view. It fails at once if a
 * required id is absent or the view has the wrong class. It keeps the clickable views in its own
 * fields. unbind undoes all of this: it nulls the fragment's view fields, detaches each click
 * listener and drops the kept views, and a second call throws.
 */
package com.SolraVan.weishoot.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.shinichi.library.view.DrawableCenterTextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.CommentExpandableListView;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.WrapContentHeightViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for one FragmentTalkNew instance and one inflated view; it holds the fragment until
 * unbind clears it.
 */
public class FragmentTalkNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so null here is the marker that the bindings were
   * already cleared.
   */
  private FragmentTalkNew target;

  /**
   * Clickable views are kept in these fields only so that unbind can remove the listeners attached
   * to them; views that get no listener need no field here.
   */
  private View topInfoClick;
  private View gzClick;
  private View restartClick;
  private View imagePubClick;
  private View plClick;
  private View likeClick;
  private View applyClick;
  private View allNewClick;
  private View fankuiClick;
  private View joinClick;

  /**
   * Must run on the UI thread, after the layout holding every listed id has been inflated into
   * source. Each description string names the field and method, so a missing view or a wrong class
   * makes the thrown exception say which binding broke.
   */
  @UiThread
  public FragmentTalkNew_ViewBinding(final FragmentTalkNew target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used for clickable views because the same View is needed twice: once
    // for the cast into the field and once for attaching the listener.
    view = Utils.findRequiredView(source, R.id.lin_topic_talk_info, "field 'linTalkTopInfo' and method 'onClick'");
    target.linTalkTopInfo = Utils.castView(view, R.id.lin_topic_talk_info, "field 'linTalkTopInfo'", LinearLayout.class);
    topInfoClick = view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier debounced
    // click has finished being handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners call this same method, so onClick has to tell the views apart by the
        // clicked view, for example by its id.
        target.onClick(clicked);
      }
    });
    // Views that take no clicks use the combined find-and-cast helper, because nothing else needs
    // the untyped View.
    target.textTopicTalkNickName = Utils.findRequiredViewAsType(source, R.id.talk_topic_name, "field 'textTopicTalkNickName'", TextView.class);
    target.textTopicTalkPubDate = Utils.findRequiredViewAsType(source, R.id.topic_talk_date, "field 'textTopicTalkPubDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.talk_topic_gz, "field 'textViewGz' and method 'onClick'");
    target.textViewGz = Utils.castView(view, R.id.talk_topic_gz, "field 'textViewGz'", DrawableCenterTextView.class);
    gzClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The cast is checked against AnimationImage; if the layout declares another class under this
    // id, binding fails here and not later when the field is used.
    target.imageTopicTalkHead = Utils.findRequiredViewAsType(source, R.id.talk_topic_head, "field 'imageTopicTalkHead'", AnimationImage.class);
    view = Utils.findRequiredView(source, R.id.image_restart_topic_talk, "field 'image_retart_topic_talk' and method 'onClick'");
    target.image_retart_topic_talk = Utils.castView(view, R.id.image_restart_topic_talk, "field 'image_retart_topic_talk'", ImageView.class);
    restartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.relEmptyTopicTalk = Utils.findRequiredViewAsType(source, R.id.rel_empty_topic_talk, "field 'relEmptyTopicTalk'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_is_topic_pub, "field 'imageIsTopicPub' and method 'onClick'");
    target.imageIsTopicPub = Utils.castView(view, R.id.image_is_topic_pub, "field 'imageIsTopicPub'", ImageView.class);
    imagePubClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.linTopicDetail = Utils.findRequiredViewAsType(source, R.id.lin_topic_detail, "field 'linTopicDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_talk_topic_pl, "field 'lin_talk_topic_pl' and method 'onClick'");
    target.lin_talk_topic_pl = Utils.castView(view, R.id.lin_talk_topic_pl, "field 'lin_talk_topic_pl'", LinearLayout.class);
    plClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textTopicTalkTitle = Utils.findRequiredViewAsType(source, R.id.talk_topic_title, "field 'textTopicTalkTitle'", TextView.class);
    // This pager and workVp further down are bound to different ids, so the fragment has two
    // separate pagers.
    target.wrapContentHeightViewPager = Utils.findRequiredViewAsType(source, R.id.talk_topic_vp, "field 'wrapContentHeightViewPager'", WrapContentHeightViewPager.class);
    target.textManagerDays = Utils.findRequiredViewAsType(source, R.id.topic_talk_manager_days, "field 'textManagerDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_good, "field 'likeView' and method 'onClick'");
    target.likeView = Utils.castView(view, R.id.icon_good, "field 'likeView'", ImageView.class);
    likeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textGoodCount = Utils.findRequiredViewAsType(source, R.id.talk_topic_dzcount, "field 'textGoodCount'", TextView.class);
    target.textPLCount = Utils.findRequiredViewAsType(source, R.id.talk_topic_plcount, "field 'textPLCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_apply_topic_talk, "field 'imageApplyTopic' and method 'onClick'");
    target.imageApplyTopic = Utils.castView(view, R.id.image_apply_topic_talk, "field 'imageApplyTopic'", ImageView.class);
    applyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.text_empty_work = Utils.findRequiredViewAsType(source, R.id.text_empty_work, "field 'text_empty_work'", TextView.class);
    target.workVp = Utils.findRequiredViewAsType(source, R.id.vp_work_new, "field 'workVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.lin_all_new, "field 'lin_all_new' and method 'onClick'");
    target.lin_all_new = Utils.castView(view, R.id.lin_all_new, "field 'lin_all_new'", LinearLayout.class);
    allNewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The comment input box is bound only as a field; no listener is set on it here.
    target.pinglun_edt = Utils.findRequiredViewAsType(source, R.id.edit_bottom, "field 'pinglun_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_fankui, "field 'lin_fankui' and method 'onClick'");
    target.lin_fankui = Utils.castView(view, R.id.lin_fankui, "field 'lin_fankui'", LinearLayout.class);
    fankuiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lin_no_comment = Utils.findRequiredViewAsType(source, R.id.lin_no_comment, "field 'lin_no_comment'", LinearLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.talk_comment, "field 'expandableListView'", CommentExpandableListView.class);
    target.botoom = Utils.findRequiredViewAsType(source, R.id.botoom, "field 'botoom'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.net_scroll, "field 'scrollView'", NestedScrollView.class);
    // This is the tenth and last clickable view; the number of View fields above and of
    // setOnClickListener(null) calls in unbind must stay equal to the number of listeners set in
    // the constructor.
    view = Utils.findRequiredView(source, R.id.bottom_join_talk, "field 'bottom_join_talk' and method 'onClick'");
    target.bottom_join_talk = Utils.castView(view, R.id.bottom_join_talk, "field 'bottom_join_talk'", TextView.class);
    joinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_talk_new, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTalkNew target = this.target;
    // Guards against a double unbind, which would otherwise fail on the null click-view fields
    // below with a less clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding already counts as cleared while the
    // rest of the method runs.
    this.target = null;

    // Nulling every bound field leaves the fragment holding no references to the old view tree, so
    // that tree can be collected even while the fragment object lives on.
    target.linTalkTopInfo = null;
    target.textTopicTalkNickName = null;
    target.textTopicTalkPubDate = null;
    target.textViewGz = null;
    target.imageTopicTalkHead = null;
    target.image_retart_topic_talk = null;
    target.relEmptyTopicTalk = null;
    target.imageIsTopicPub = null;
    target.linTopicDetail = null;
    target.lin_talk_topic_pl = null;
    target.textTopicTalkTitle = null;
    target.wrapContentHeightViewPager = null;
    target.textManagerDays = null;
    target.likeView = null;
    target.textGoodCount = null;
    target.textPLCount = null;
    target.imageApplyTopic = null;
    target.text_empty_work = null;
    target.workVp = null;
    target.lin_all_new = null;
    target.pinglun_edt = null;
    target.lin_fankui = null;
    target.lin_no_comment = null;
    target.expandableListView = null;
    target.botoom = null;
    target.scrollView = null;
    target.bottom_join_talk = null;
    target.smartRefreshLayout = null;

    // Each anonymous listener captured the target fragment, so removing it keeps the views from
    // referring back to the fragment; the view field is then dropped so this binding holds no view
    // either.
    topInfoClick.setOnClickListener(null);
    topInfoClick = null;
    gzClick.setOnClickListener(null);
    gzClick = null;
    restartClick.setOnClickListener(null);
    restartClick = null;
    imagePubClick.setOnClickListener(null);
    imagePubClick = null;
    plClick.setOnClickListener(null);
    plClick = null;
    likeClick.setOnClickListener(null);
    likeClick = null;
    applyClick.setOnClickListener(null);
    applyClick = null;
    allNewClick.setOnClickListener(null);
    allNewClick = null;
    fankuiClick.setOnClickListener(null);
    fankuiClick = null;
    // If a new clickable binding is added to the constructor, a matching pair of lines belongs
    // here as well, or its listener would keep referencing the fragment after unbind.
    joinClick.setOnClickListener(null);
    joinClick = null;
  }
}
