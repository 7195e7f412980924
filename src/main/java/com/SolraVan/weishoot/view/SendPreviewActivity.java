/*
 * Shows the images picked for a post in a swipeable pager with a thumbnail strip that stays in
 * step with it, and lets the user attach tags in five categories before moving on to
 * SendPictureActivity. Tag state lives in static fields (the five category lists, tagSelectList,
 * SCORE, PIC_TAG and list), so it outlives one instance of this screen and initTagView redraws it
 * on the next creation. showTagDialog edits a copy of one category list and, on confirm, writes it
 * back, rebuilds that category's share of tagSelectList and moves SCORE by 20 when the category
 * turns from empty to filled or back. The next button forwards at once when SCORE reaches 100, and
 * otherwise goes through showScoreDialog, which may forward after confirmation or because of a
 * stored preference.
 */
package com.SolraVan.weishoot.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MultipleRecyclerAdapter;
import com.SolraVan.weishoot.adapter.PreviewAdapter;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements View.OnClickListener so that one onClick switch handles the tag category rows, the
 * custom-tag button, back, next and the score badge.
 */
public class SendPreviewActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imageViewBack;
    private TextView textViewTitle;
    private TextView textViewNext;
    /**
     * Static, so the image list outlives this activity; initView appends the incoming extra to it,
     * the back paths remove those items again, and both adapters read it directly.
     */
    public static List<ImageItem> list = new ArrayList<>();
    private RecyclerView recyclerViewPic;
    private PreviewAdapter previewAdapter;
    private TextView textViewScore;
    /**
     * Shared across instances; showTagDialog moves it in steps of 20 per category, so five filled
     * categories give 100, the value the next button checks.
     */
    public static int SCORE = 0;
    private TextView textViewAdd;
    private LinearLayout lin_location;
    private LinearLayout lin_time;
    private LinearLayout lin_people;
    private LinearLayout lin_texing;
    private ImageView imageLocation, imageTime, imagePeople, imageDesc;
    private TextView text_preview_location, text_preview_time, text_preview_people, text_preview_desc;
    /**
     * Comma-joined non-empty entries of tagSelectList, rebuilt before each launch of
     * SendPictureActivity and sent as the PicTag extra.
     */
    public static String PIC_TAG = "";
    /**
     * Holds the tags of all five categories together; duplicates are kept because showTagDialog
     * removes one occurrence per old tag and then appends the new set.
     */
    public static List<String> tagSelectList = new ArrayList<>();

    /**
     * The five category lists back the dialogs opened with pos 1 (location), 2 (time), 3 (people),
     * 4 (desc) and 5 (zidingyi); they are static so initTagView can redraw their counts when the
     * screen is created again.
     */
    public static List<String> locationList = new ArrayList<>();
    public static List<String> timeList = new ArrayList<>();
    public static List<String> peopleList = new ArrayList<>();
    public static List<String> descList = new ArrayList<>();
    public static List<String> zidingyiList = new ArrayList<>();

    /**
     * Set to true every time this screen hands off to SendPictureActivity.
     */
    public static boolean isBack = false;
    /**
     * Holds the images received in this launch's extras; most forwarding branches send it in
     * preference to the shared list.
     */
    public List<ImageItem> sellImageList = new ArrayList<>();

    private MyAdapter myAdapter;
    private ViewPager viewPager;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_preview_activity);
        // initView must run after setContentView, because every findViewById lookup it makes needs
        // the inflated layout.
        initView();
    }

    /**
     * Merges the launch extras into the shared image list, wires the pager and thumbnail strip so
     * each follows the other's selection, and paints the current score.
     */
    private void initView() {
        // Tag rows are restored first, from the static category lists, independently of the
        // images.
        initTagView();
        sellImageList = new ArrayList<>();
        // An extra_result_items extra is appended to whatever list already holds; for example,
        // with 2 images held and 3 received the pager shows 5 pages, while sellImageList keeps
        // just the 3.
        if (getIntent().getSerializableExtra("extra_result_items") != null && ((List<ImageItem>) getIntent().getSerializableExtra("extra_result_items")).size() > 0) {
            list.addAll((List<ImageItem>) getIntent().getSerializableExtra("extra_result_items"));
            sellImageList = (List<ImageItem>) getIntent().getSerializableExtra("extra_result_items");
        }
        // An isDel extra replaces list outright instead of appending, and because it is checked
        // second it wins when both extras are present.
        if (getIntent().getSerializableExtra("isDel") != null && ((List<ImageItem>) getIntent().getSerializableExtra("isDel")).size() > 0) {
            list = (List<ImageItem>) getIntent().getSerializableExtra("isDel");
            sellImageList = (List<ImageItem>) getIntent().getSerializableExtra("isDel");
        }

        viewPager = (ViewPager) findViewById(R.id.vp_send_preview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The thumbnail strip scrolls horizontally through layoutManager1.
        recyclerViewPic = (RecyclerView) findViewById(R.id.recycler_send_preview_pic);
        recyclerViewPic.setLayoutManager(layoutManager1);

        textViewScore = (TextView) findViewById(R.id.text_send_preview_score);
        textViewScore.setBackgroundResource(R.drawable.shape_send_preview);
        textViewScore.setOnClickListener(this);

        imageViewBack = (ImageView) findViewById(R.id.send_preview_back);
        textViewTitle = (TextView) findViewById(R.id.send_preview_title);
        textViewNext = (TextView) findViewById(R.id.send_preview_next);
        imageViewBack.setOnClickListener(this);
        textViewNext.setOnClickListener(this);
        // Title is the current page over the total, counting from 1.
        textViewTitle.setText("1/" + list.size());

        myAdapter = new MyAdapter();
        viewPager.setAdapter(myAdapter);
        // previewAdapter is assigned only further down, but this listener runs on later page
        // changes, by which time the adapter exists.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title, the strip's scroll position and the highlighted thumbnail in
                // step with a swipe; notifyDataSetChanged redraws every thumbnail so the highlight
                // moves.
                textViewTitle.setText((position + 1) + "/" + list.size());
                recyclerViewPic.scrollToPosition(position);
                previewAdapter.selectPosition = position;
                previewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        previewAdapter = new PreviewAdapter(SendPreviewActivity.this, list);
        previewAdapter.OnPreViewOnClick(new PreviewAdapter.PreViewOnClick() {
            @Override
            public void PreViewItemOnClick(View view, int pos) {
                // The old selection is notified before selectPosition changes and the new one
                // after, so only those two thumbnails redraw; moving the pager then also fires
                // onPageSelected when the page differs.
                previewAdapter.notifyItemChanged(previewAdapter.selectPosition);
                previewAdapter.selectPosition = pos;
                previewAdapter.notifyItemChanged(previewAdapter.selectPosition);
                viewPager.setCurrentItem(pos);
                textViewTitle.setText((pos + 1) + "/" + list.size());
            }
        });
        recyclerViewPic.setAdapter(previewAdapter);

        // SCORE is static, so a newly created screen shows the score reached earlier.
        showScore(SCORE);
    }

    /**
     * Looks up the tag controls and paints every category that already holds tags in the selected
     * style, with its count in brackets; empty categories keep the layout's default look.
     */
    private void initTagView() {
        textViewAdd = (TextView) findViewById(R.id.preview_add_tag);
        textViewAdd.setOnClickListener(this);
        imageLocation = (ImageView) findViewById(R.id.image_preview_location);
        imageTime = (ImageView) findViewById(R.id.image_preview_time);
        imagePeople = (ImageView) findViewById(R.id.image_preview_people);
        imageDesc = (ImageView) findViewById(R.id.image_preview_desc);
        lin_location = (LinearLayout) findViewById(R.id.lin_location);
        lin_time = (LinearLayout) findViewById(R.id.lin_time);
        lin_people = (LinearLayout) findViewById(R.id.lin_people);
        lin_texing = (LinearLayout) findViewById(R.id.lin_texing);
        text_preview_location = (TextView) findViewById(R.id.text_preview_location);
        text_preview_time = (TextView) findViewById(R.id.text_preview_time);
        text_preview_people = (TextView) findViewById(R.id.text_preview_people);
        text_preview_desc = (TextView) findViewById(R.id.text_preview_desc);
        lin_location.setOnClickListener(this);
        lin_time.setOnClickListener(this);
        lin_people.setOnClickListener(this);
        lin_texing.setOnClickListener(this);
        // Each block draws the same selected look as the matching branch of the confirm handler in
        // showTagDialog.
        if (locationList != null && locationList.size() > 0) {
            lin_location.setBackgroundResource(R.drawable.tag_select);
            imageLocation.setBackgroundResource(R.mipmap.tag_location1);
            text_preview_location.setTextColor(Color.parseColor("#FFC9AA79"));
            text_preview_location.setText("位置地点(" + locationList.size() + ")");
        }
        if (timeList != null && timeList.size() > 0) {
            lin_time.setBackgroundResource(R.drawable.tag_select);
            imageTime.setBackgroundResource(R.mipmap.tag_time1);
            text_preview_time.setTextColor(Color.parseColor("#FFC9AA79"));
            text_preview_time.setText("时间场景(" + timeList.size() + ")");
        }
        if (peopleList != null && peopleList.size() > 0) {
            imagePeople.setBackgroundResource(R.mipmap.tag_people1);
            lin_people.setBackgroundResource(R.drawable.tag_select);
            text_preview_people.setTextColor(Color.parseColor("#FFC9AA79"));
            text_preview_people.setText("事件人物(" + peopleList.size() + ")");
        }
        if (descList != null && descList.size() > 0) {
            imageDesc.setBackgroundResource(R.mipmap.tag_desc1);
            lin_texing.setBackgroundResource(R.drawable.tag_select);
            text_preview_desc.setTextColor(Color.parseColor("#FFC9AA79"));
            text_preview_desc.setText("特性描述(" + descList.size() + ")");
        }
        if (zidingyiList != null && zidingyiList.size() > 0) {
            textViewAdd.setBackgroundResource(R.drawable.tag_select);
            textViewAdd.setTextColor(Color.parseColor("#FFC9AA79"));
            textViewAdd.setText("自定义标签(" + zidingyiList.size() + ")");
        }
    }

    /**
     * The pos passed to showTagDialog picks the icon, the hint text and which row the confirm
     * handler repaints.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_location:
                if (locationList != null) {
                    showTagDialog("位置地点", 1, locationList);
                }
                break;
            case R.id.lin_people:
                if (peopleList != null) {
                    showTagDialog("事件人物", 3, peopleList);
                }
                break;
            case R.id.lin_texing:
                if (descList != null) {
                    showTagDialog("特性描述", 4, descList);
                }
                break;
            case R.id.lin_time:
                if (timeList != null) {
                    showTagDialog("时间场景", 2, timeList);
                }
                break;

            case R.id.preview_add_tag:
                if (zidingyiList != null) {
                    showTagDialog("自定义标签", 5, zidingyiList);
                }
                break;

            case R.id.send_preview_back:
                // Back undoes the append from initView by removing this launch's images from the
                // shared list; removeAll drops every element equal to one of them.
                if (getIntent().getSerializableExtra("extra_result_items") != null && ((List<ImageItem>) getIntent().getSerializableExtra("extra_result_items")).size() > 0) {
                    list.removeAll((List<ImageItem>) getIntent().getSerializableExtra("extra_result_items"));
                    finish();
                } else {
                    finish();
                }

                break;
            case R.id.send_preview_next:
                // A full score skips the score dialog and forwards the images and the joined tags
                // at once.
                if (SCORE >= 100) {
                    isBack = true;
                    PIC_TAG = "";
                    // Joins the non-empty tags with commas; for example tagSelectList [a, "", b]
                    // gives PIC_TAG a,b.
                    for (int i = 0; i < tagSelectList.size(); i++) {
                        if (tagSelectList.get(i) != null && !tagSelectList.get(i).equals("")) {
                            if (!PIC_TAG.equals("")) {
                                PIC_TAG = PIC_TAG + "," + tagSelectList.get(i);
                            } else {
                                PIC_TAG = tagSelectList.get(i);
                            }
                        }
                    }

                    // When isFirst is "1" this launch's images are sent; otherwise the shared list
                    // is sent only if this launch received no images.
                    if (SendPictureActivity.isFirst != null && SendPictureActivity.isFirst.equals("1")) {
                        Intent intent = new Intent(this, SendPictureActivity.class);
                        intent.putExtra("ImageItem", (ArrayList<ImageItem>) sellImageList);
                        intent.putExtra("PicTag", PIC_TAG);
                        startActivity(intent);
                    } else {
                        if (sellImageList == null || sellImageList.size() <= 0) {
                            Intent intent = new Intent(this, SendPictureActivity.class);
                            intent.putExtra("ImageItem", (ArrayList<ImageItem>) list);
                            intent.putExtra("PicTag", PIC_TAG);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, SendPictureActivity.class);
                            intent.putExtra("ImageItem", (ArrayList<ImageItem>) sellImageList);
                            intent.putExtra("PicTag", PIC_TAG);
                            startActivity(intent);
                        }

                    }

                } else {
                    // Below 100 the decision to continue is left to showScoreDialog.
                    showScoreDialog(SCORE);
                }
                break;
            // Tapping the score badge opens a guide page in WebViewActivity.
            case R.id.text_send_preview_score:
                WebViewActivity.toThisActivity(this, "http://www.guide-site.example/userGuideDetail.html?Ugcode=189A9742-26F5-4069-B8C0-6E6961CC713A");
                break;
        }
    }

    /**
     * On the back key, images appended from extra_result_items are removed from the shared list,
     * and with a non-empty isDel extra the activity is finished here; in every case the key is
     * then passed on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 监控/拦截返回键
            if (getIntent().getSerializableExtra("extra_result_items") != null && ((List<ImageItem>) getIntent().getSerializableExtra("extra_result_items")).size() > 0) {
                list.removeAll((List<ImageItem>) getIntent().getSerializableExtra("extra_result_items"));
            }
            if (getIntent().getSerializableExtra("isDel") != null && ((List<ImageItem>) getIntent().getSerializableExtra("isDel")).size() > 0) {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds one dialog from dialog_score_60 in two variants: below 20 an information box with a
     * single dismiss action, otherwise a confirm box whose continue button forwards like the next
     * button, unless the preference stored under the key SendPreviewActivity is true, in which
     * case no dialog appears and the forward happens at once.
     */
    private void showScoreDialog(int score) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        if (score < 20) {
            dialog.setContentView(R.layout.dialog_score_60);
            Window window = dialog.getWindow();
            // Zero decor padding and MATCH_PARENT width let the dialog span the full screen width,
            // centred.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            TextView go_on = (TextView) window.findViewById(R.id.go_on);
            TextView give_up = (TextView) window.findViewById(R.id.give_up);
            View lin = window.findViewById(R.id.lin);
            LinearLayout bottomLin = (LinearLayout) window.findViewById(R.id.dialog_score_bottom_lin);
            TextView textGiveUp = (TextView) window.findViewById(R.id.text_give_up);
            // The two-button row and the lin divider are hidden, so dialog_i_know is the way to
            // close this variant.
            bottomLin.setVisibility(View.GONE);
            TextView knowText = (TextView) window.findViewById(R.id.dialog_i_know);
            knowText.setVisibility(View.VISIBLE);
            lin.setVisibility(View.GONE);
            give_up.setVisibility(View.GONE);
            go_on.setText("我知道了");
            knowText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            SpannableString spannableString = new SpannableString("抱歉，您的标签评分不足20分，快去添加标签提升分数后再进行发布吧");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#C9AA79"));
            // Span 5 to 9, end exclusive, colours the characters at indices 5, 6, 7 and 8 of the
            // message, which are 标签评分.
            spannableString.setSpan(foregroundColorSpan, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textGiveUp.setText(spannableString);
            // Tapping the message closes the dialog and opens the same guide page as the score
            // badge.
            textGiveUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    WebViewActivity.toThisActivity(SendPreviewActivity.this, "http://www.guide-site.example/userGuideDetail.html?Ugcode=189A9742-26F5-4069-B8C0-6E6961CC713A");
                }
            });
            dialog.show();
        } else {
            dialog.setContentView(R.layout.dialog_score_60);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            TextView go_on = (TextView) window.findViewById(R.id.go_on);
            TextView give_up = (TextView) window.findViewById(R.id.give_up);
            ImageView imageNotTixing = (ImageView) window.findViewById(R.id.image_not_tixing);
            TextView textGiveUp = (TextView) window.findViewById(R.id.text_give_up);
            // This variant shows image_not_tixing and view_give_up, which the first variant leaves
            // untouched.
            imageNotTixing.setVisibility(View.VISIBLE);
            View giveUpView = window.findViewById(R.id.view_give_up);
            giveUpView.setVisibility(View.VISIBLE);
            // The message is picked by range: 20 to 59 gets the first text, 60 to 99 the second;
            // in both, span 4 to 8 colours indices 4 to 7, again 标签评分, so score 45 shows the first
            // text with that word coloured.
            if (score < 60) {
                SpannableString spannableString = new SpannableString("恭喜您的标签评分已达" + score + "分，达到60分可以进行售卖作品，您确定继续发布吗？");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#C9AA79"));
                spannableString.setSpan(foregroundColorSpan, 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textGiveUp.setText(spannableString);
            }
            if (score >= 60 && score < 100) {
                SpannableString spannableString = new SpannableString("恭喜您的标签评分已达" + score + "分，达到100分可以获得全额图贝奖励，您确定放弃奖励继续发布吗？");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#C9AA79"));
                spannableString.setSpan(foregroundColorSpan, 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textGiveUp.setText(spannableString);
            }
            // Continue repeats the next button's tag join and hand-off, but here only isFirst
            // decides between sellImageList and list, with no check on whether sellImageList is
            // empty.
            go_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    isBack = true;
                    PIC_TAG = "";
                    for (int i = 0; i < tagSelectList.size(); i++) {
                        if (tagSelectList.get(i) != null && !tagSelectList.get(i).equals("")) {
                            if (!PIC_TAG.equals("")) {
                                PIC_TAG = PIC_TAG + "," + tagSelectList.get(i);
                            } else {
                                PIC_TAG = tagSelectList.get(i);
                            }
                        }
                    }
                    if (SendPictureActivity.isFirst != null && SendPictureActivity.isFirst.equals("1")) {
                        Intent intent = new Intent(SendPreviewActivity.this, SendPictureActivity.class);
                        intent.putExtra("ImageItem", (ArrayList<ImageItem>) sellImageList);
                        intent.putExtra("PicTag", PIC_TAG);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SendPreviewActivity.this, SendPictureActivity.class);
                        intent.putExtra("ImageItem", (ArrayList<ImageItem>) list);
                        intent.putExtra("PicTag", PIC_TAG);
                        startActivity(intent);
                    }
                }
            });
            give_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            textGiveUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    WebViewActivity.toThisActivity(SendPreviewActivity.this, "http://www.guide-site.example/userGuideDetail.html?Ugcode=189A9742-26F5-4069-B8C0-6E6961CC713A");
                }
            });
            // Stores true under the key SendPreviewActivity, after which this method skips the
            // dialog for scores of 20 and above and forwards straight away.
            imageNotTixing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferencesUtils.setParam(SendPreviewActivity.this, "SendPreviewActivity", true);
                    dialog.dismiss();
                }
            });
            // Read with a default of false, so the dialog keeps appearing until the preference has
            // been stored.
            boolean istishi = (boolean) SharedPreferencesUtils.getParam(this, "SendPreviewActivity", false);
            if (!istishi) {
                dialog.show();
            } else {
                // Same tag join and hand-off as the continue button, run without asking the user.
                isBack = true;
                PIC_TAG = "";
                for (int i = 0; i < tagSelectList.size(); i++) {
                    if (tagSelectList.get(i) != null && !tagSelectList.get(i).equals("")) {
                        if (!PIC_TAG.equals("")) {
                            PIC_TAG = PIC_TAG + "," + tagSelectList.get(i);
                        } else {
                            PIC_TAG = tagSelectList.get(i);
                        }
                    }
                }
                if (SendPictureActivity.isFirst != null && SendPictureActivity.isFirst.equals("1")) {
                    Intent intent = new Intent(this, SendPictureActivity.class);
                    intent.putExtra("ImageItem", (ArrayList<ImageItem>) sellImageList);
                    intent.putExtra("PicTag", PIC_TAG);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, SendPictureActivity.class);
                    intent.putExtra("ImageItem", (ArrayList<ImageItem>) list);
                    intent.putExtra("PicTag", PIC_TAG);
                    startActivity(intent);
                }
            }
        }
    }


    /**
     * Opens the editor for one category; edits go to oldList, a copy, so leaving through the close
     * icon discards them, and only the confirm button writes back into list, tagSelectList, SCORE
     * and the category row.
     */
    private void showTagDialog(String title, int pos, List<String> list) {
        //把已选标签复制一份
        List<String> oldList = new ArrayList<>();
        oldList.addAll(list);

        // The chip adapter is bound to the copy, so removals and additions on oldList show up
        // immediately in the dialog.
        MultipleRecyclerAdapter adapter = new MultipleRecyclerAdapter(SendPreviewActivity.this, oldList,1);
        final Dialog dialog = new Dialog(SendPreviewActivity.this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_add_tag);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        window.setAttributes(layoutParams);
        TextView dialogTitle = (TextView) window.findViewById(R.id.text_dialog_tag_title);
        dialogTitle.setText(title);
        TextView addText = (TextView) window.findViewById(R.id.dialog_tag_text_add);
        // Chips flow in wrapping rows, and vertical scrolling is switched off on the layout
        // manager.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(SendPreviewActivity.this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        RecyclerView recyclerView = (RecyclerView) window.findViewById(R.id.dialg_tag_recycler);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        TextView textView = (TextView) window.findViewById(R.id.dialog_tag_btn_add);
        TextView textViewNone = (TextView) window.findViewById(R.id.dialog_tag_none);
        TextView refresh = (TextView) window.findViewById(R.id.text_dialog_tag_refresh);

        // Records whether the category was empty when the dialog opened; the confirm handler
        // compares this with the final size to decide between adding 20, taking 20 away, or no
        // change.
        boolean isADDScore = false;
        if (list.size() == 0) {
            isADDScore = true;
        }
        // The refresh label is grey while the category has no tags and gold otherwise; the chip
        // and add handlers repaint it as oldList changes.
        if (list.size() == 0) {
            refresh.setTextColor(Color.parseColor("#FFA7A7A7"));
        } else {
            refresh.setTextColor(Color.parseColor("#FFC9AA79"));
        }
        final EditText editText = (EditText) window.findViewById(R.id.text_tag_name);
        // Restricts what can be typed as a tag name, including a cap of 7 characters.
        setEmojiFilter(editText);
        ImageView tagImage = (ImageView) window.findViewById(R.id.image_tag_bg);
        // Either the empty-state hint or the chip list is visible, never both; the chip and add
        // handlers keep this in step with oldList.
        if (list.size() > 0) {
            //相关视图显隐操作
            textViewNone.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            textViewNone.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // pos picks the icon and the hint text shown while the category has no tags.
        if (pos == 1) {
            tagImage.setImageResource(R.mipmap.didian);
            textViewNone.setText("作品中内容所处位置或拍摄地点");
        } else if (pos == 2) {
            tagImage.setImageResource(R.mipmap.changjing);
            textViewNone.setText("作品的拍摄时间或所处环境、场景");
        } else if (pos == 3) {
            tagImage.setImageResource(R.mipmap.shijian);
            textViewNone.setText("作品中包含的人物或者发生的事情");
        } else if (pos == 4) {
            tagImage.setImageResource(R.mipmap.texing);
            textViewNone.setText("作品的特征形容、人物情感描述");
        } else if (pos == 5) {
            tagImage.setImageResource(R.mipmap.zidingyi);
            textViewNone.setText("据说添加标签的作品，有更多人点赞");
        }
        adapter.setOnItemClickListener(new MultipleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Tapping a chip removes it from the copy only; when the last chip goes, the
                // empty-state hint and the grey refresh colour come back.
                oldList.remove(position);
                adapter.notifyDataSetChanged();
                if (oldList.size() == 0) {
                    //相关视图显隐操作
                    recyclerView.setVisibility(View.GONE);
                    textViewNone.setVisibility(View.VISIBLE);
                    refresh.setTextColor(Color.parseColor("#FFA7A7A7"));
                }
            }
        });
        ImageView close = (ImageView) window.findViewById(R.id.dialog_tag_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The add action appends the typed text as a chip and turns on the confirm button; with an
        // empty field it shows a toast instead.
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText() != null && editText.getText().toString().equals("")) {
                    ToastUtils.showToast(SendPreviewActivity.this, "请输入标签");
                } else {
                    textView.setEnabled(true);
                    textView.setText("确定");
                    textView.setBackgroundResource(R.drawable.yell_shape_vote);
                    refresh.setTextColor(Color.parseColor("#FFC9AA79"));
                    oldList.add(Objects.requireNonNull(editText.getText()).toString());
                    editText.setText("");
                    adapter.notifyDataSetChanged();
                    //相关视图显隐操作
                    textViewNone.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Copied into an effectively final local so the anonymous listener below can read it.
        boolean finalIsADDScore = isADDScore;
        textView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Text still in the field is committed as a chip before saving, so the user need
                // not press add first.
                if (!editText.getText().toString().equals("")) {
                    oldList.add(Objects.requireNonNull(editText.getText()).toString());
                    editText.setText("");
                    adapter.notifyDataSetChanged();
                    //相关视图显隐操作
                    textViewNone.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // oldList is always a fresh copy made at the top of this method, so in practice
                // the else branch runs. It writes the edited copy back into the caller's static
                // category list and replaces that category's tags in tagSelectList.
                if (oldList == list) {
                    //oldList与list为同一对象
                    tagSelectList.addAll(list);
                }else {
                    // Each remove drops one occurrence, so the category's previous tags leave
                    // tagSelectList before the edited set is appended; for example, old [a, b]
                    // edited to [b, c] turns tagSelectList [a, b] into [b, c].
                    for (String s : list) {
                        tagSelectList.remove(s);
                    }
                    list.clear();
                    list.addAll(oldList);
                    tagSelectList.addAll(list);
                }
                // Worked cases: empty on open and 2 tags on confirm adds 20; 3 on open and 1 on
                // confirm leaves SCORE as it is; 3 on open and 0 on confirm takes 20 away.
                if (list.size() > 0) {//说明当前选择标签的类型为添加
                    if (finalIsADDScore) {//说明之前没有该类型标签，需要增加20分
                        SCORE += 20;
                        showScore(SCORE);
                    }
                    // Each branch repaints the row for pos in the same selected style initTagView
                    // uses, with the new count.
                    if (pos == 1) {
                        lin_location.setBackgroundResource(R.drawable.tag_select);
                        imageLocation.setBackgroundResource(R.mipmap.tag_location1);
                        text_preview_location.setTextColor(Color.parseColor("#FFC9AA79"));
                        text_preview_location.setText("位置地点(" + list.size() + ")");
                    } else if (pos == 2) {
                        lin_time.setBackgroundResource(R.drawable.tag_select);
                        imageTime.setBackgroundResource(R.mipmap.tag_time1);
                        text_preview_time.setTextColor(Color.parseColor("#FFC9AA79"));
                        text_preview_time.setText("时间场景(" + list.size() + ")");
                    } else if (pos == 3) {
                        imagePeople.setBackgroundResource(R.mipmap.tag_people1);
                        lin_people.setBackgroundResource(R.drawable.tag_select);
                        text_preview_people.setTextColor(Color.parseColor("#FFC9AA79"));
                        text_preview_people.setText("事件人物(" + list.size() + ")");
                    } else if (pos == 4) {
                        imageDesc.setBackgroundResource(R.mipmap.tag_desc1);
                        lin_texing.setBackgroundResource(R.drawable.tag_select);
                        text_preview_desc.setTextColor(Color.parseColor("#FFC9AA79"));
                        text_preview_desc.setText("特性描述(" + list.size() + ")");
                    } else if (pos == 5) {
                        textViewAdd.setBackgroundResource(R.drawable.tag_select);
                        textViewAdd.setTextColor(Color.parseColor("#FFC9AA79"));
                        textViewAdd.setText("自定义标签(" + list.size() + ")");
                    }
                } else {//说明当前选择标签的类型为清空
                    if (!finalIsADDScore) {//说明之前有该类型标签，需要减少20分
                        SCORE -= 20;
                        showScore(SCORE);
                    }
                    // Returns the row for pos to its unselected icon, background, grey text and
                    // plain title.
                    if (pos == 1) {
                        imageLocation.setBackgroundResource(R.mipmap.tag_location);
                        lin_location.setBackgroundResource(R.drawable.tag_unselect);
                        text_preview_location.setTextColor(Color.parseColor("#FF999999"));
                        text_preview_location.setText("位置地点");
                    } else if (pos == 2) {
                        imageTime.setBackgroundResource(R.mipmap.tag_time);
                        lin_time.setBackgroundResource(R.drawable.tag_unselect);
                        text_preview_time.setTextColor(Color.parseColor("#FF999999"));
                        text_preview_time.setText("时间场景");
                    } else if (pos == 3) {
                        imagePeople.setBackgroundResource(R.mipmap.tag_people);
                        lin_people.setBackgroundResource(R.drawable.tag_unselect);
                        text_preview_people.setTextColor(Color.parseColor("#FF999999"));
                        text_preview_people.setText("事件人物");
                    } else if (pos == 4) {
                        imageDesc.setBackgroundResource(R.mipmap.tag_desc);
                        lin_texing.setBackgroundResource(R.drawable.tag_unselect);
                        text_preview_desc.setTextColor(Color.parseColor("#FF999999"));
                        text_preview_desc.setText("特性描述");
                    } else if (pos == 5) {
                        textViewAdd.setBackgroundResource(R.drawable.tag_unselect);
                        textViewAdd.setTextColor(Color.parseColor("#FF999999"));
                        textViewAdd.setText("自定义标签");
                    }
                }
                // The dialog closes only after list, tagSelectList, SCORE and the row have all
                // been updated.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Installs a single InputFilter, replacing any filters already on the field; each insertion is
     * checked in a fixed order and is rejected whole, cleaned, or accepted as typed.
     */
    private void setEmojiFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    // A match for pattern anywhere in the inserted text rejects the whole
                    // insertion.
                    Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                    //只允许字母、数字和汉字
                    String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
                    // teshu is a character class of ASCII and full-width punctuation; any one of
                    // these in the inserted text rejects the whole insertion.
                    String teshu = "[`~!@#$%^&*()+_=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

                    Pattern p = Pattern.compile(regEx);
                    Pattern p1 = Pattern.compile(teshu);

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        // Returning an empty string makes the field insert nothing, so the whole
                        // insertion is dropped, not only the matching character.
                        Matcher teshuM = p1.matcher(source);
                        if (teshuM.find()) {
                            return "";
                        }


                        Matcher emojiMatcher = pattern.matcher(source);
                        if (emojiMatcher.find()) {
                            return "";
                        }

                        // Characters outside p's allowed set, spaces included, are stripped and
                        // the rest is trimmed; for example, with 6 characters kept in dest, source
                        // a b becomes ab, and 6 plus 2 exceeds 7, so nothing is inserted and a
                        // toast is shown.
                        Matcher m = p.matcher(source);
                        if (m.find()) {
                            String cleaned = m.replaceAll("").trim();
                            if ((dest.length() - (dend - dstart)) + cleaned.length() > 7) {
                                ToastUtils.showToast(SendPreviewActivity.this, "标签字数已达7字上限", false);
                                return "";
                            }
                            return cleaned;
                        }

                        // Only input that is exactly one space is dropped.
                        if (source.equals(" ")) {
                            return "";
                        }

                        //charCount为EditText已输入的字符数量
                        int charCount = dest.length() - (dend - dstart);
                        //可输入字符上限
                        int limit = 7;
                        // The room left is 7 minus the characters kept in dest; with 5 kept and 3
                        // being inserted, 2 is less than 3, so the insertion is refused, while
                        // returning null accepts source unchanged.
                        if (limit - charCount < end - start) {
                            ToastUtils.showToast(SendPreviewActivity.this, "标签字数已达7字上限", false);
                            return "";
                        }
                        return null;
                    }
                }
        });
    }

    /**
     * Pager adapter over the shared list, one page per image; each page is a freshly inflated view
     * that also serves as its own key object.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // This check works because instantiateItem returns the page view itself as the key.
            return (view == object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            //新建一个View对象，将项目中新建的布局加载进来。
            View views = LayoutInflater.from(SendPreviewActivity.this).inflate(R.layout.send_preview_vp_item, null);
            //获取页面上的View
            if (list.size() > 0) {
                // Loads the image from its path into a zoomable PhotoView, with centre-crop
                // scaling set through PhotoViewAttacher.
                PhotoView photoView = (PhotoView) views.findViewById(R.id.photoView_send_preview_vp);
                Glide.with(SendPreviewActivity.this).load(list.get(position).path).into(photoView);
                PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(photoView);
                photoViewAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photoView.setAdjustViewBounds(true);
                // The page is attached to the container only while list has items, which is also
                // when getCount is above zero.
                container.addView(views);
            }
            return views;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Detaches the view that instantiateItem created and returned for this position.
            container.removeView((View) object);
        }
    }

    /**
     * From 100 up the text is fixed at 100; below that the score is shown as is, on
     * shape_send_preview under 20 and on shape_send_preview1 from 20, so 40 shows 标签评分40分 on
     * shape_send_preview1.
     */
    private void showScore(int score) {
        if (score >= 100) {
            textViewScore.setText("标签评分100分");
            textViewScore.setBackgroundResource(R.drawable.shape_send_preview1);
        } else if (score < 20) {
            textViewScore.setText("标签评分" + score + "分");
            textViewScore.setBackgroundResource(R.drawable.shape_send_preview);
        } else {
            textViewScore.setText("标签评分" + score + "分");
            textViewScore.setBackgroundResource(R.drawable.shape_send_preview1);
        }
    }
}
