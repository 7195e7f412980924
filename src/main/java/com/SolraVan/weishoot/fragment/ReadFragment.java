/*
 * Shows one content page of a photo book inside WeiShootBookActivity and keeps that activity's
 * page model in step with edits. newInstance packs the page template and list position into
 * arguments, onCreate unpacks them and registers for events, and onCreateView inflates the board.
 * initData then runs from a posted runnable: it scales each template image and text box from
 * template width to the board's width, adds them as views, and writes a BookDataBean.MoreInfoBean
 * into the activity's bookDataBeanList at position. Image taps go through the shared ImagePicker
 * and come back in onActivityResult, while text taps open BookContentActivity, whose reply arrives
 * as a BookEditContentBean event; both paths update imageBean1 or textBean1 and store the model
 * back at position.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BookDataBean;
import com.SolraVan.weishoot.bean.BookEditContentBean;
import com.SolraVan.weishoot.bean.PageContentBean;
import com.SolraVan.weishoot.bean.PageCountBean;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.view.BookContentActivity;
import com.SolraVan.weishoot.view.WeiShootBookActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Created with the fragment on the main thread, so the runnable posted from onViewCreated runs
     * later on that thread's queue.
     */
    private Handler handler = new Handler();
    /**
     * Page model built by initData; the event and result handlers change it and store it back, so
     * they rely on initData having run first.
     */
    BookDataBean.MoreInfoBean moreInfoBean1;
    private View view;
    RelativeLayout relativeLayout;
    private ImagePicker imagePicker;
    TextView textView;
    /**
     * Index into textBean1 of the text box last tapped; onEvent writes the edited content to this
     * slot.
     */
    private int editSlot;
    /**
     * Text view last tapped; it stays null until a text box is tapped, which keeps onEvent from
     * applying an edit before then.
     */
    private TextView editView;
    private TextView read_text_page;
    PageContentBean.DataBean dataBean;
    private ImageView backImage;
    private TextView textView1;
    private ImageView imageView1;
    private TextView textView2;
    private ImageView imageView2;
    /**
     * Items from the last pick; passed back into the picker on the next tap, and null until a pick
     * returns.
     */
    ArrayList<ImageItem> images = null;
    private WeiShootBookActivity weiShootBookActivity;
    /**
     * Model entries for up to two image slots, with index 0 and 1 matching request codes 1100 and
     * 1101.
     */
    private List<BookDataBean.MoreInfoBean.ImageBean> imageBean1 = new ArrayList<>();
    private BookDataBean.MoreInfoBean.ImageBean bookImageBean;
    /**
     * One model entry per template text box, in template order, indexed by editSlot.
     */
    private List<BookDataBean.MoreInfoBean.TextBean> textBean1 = new ArrayList<>();
    private BookDataBean.MoreInfoBean.TextBean bookTextBean;
    /**
     * Index of this page in the activity's bookDataBeanList and fragmentList; every write-back to
     * the activity uses it.
     */
    int position;

    /**
     * Use this factory method to create a new instance of fragment ReadFragment.
     *
     * @param param1 Page data.
     * @param position Page position.
     * @return A new instance of fragment ReadFragment.
     */
    public static ReadFragment newInstance(PageContentBean.DataBean param1, int position) {
        ReadFragment fragment = new ReadFragment();
        Bundle args = new Bundle();
        // putSerializable needs the page data type to be Serializable so the arguments can be
        // saved and restored with the fragment.
        args.putSerializable(ARG_PARAM1, param1);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so edit events reach the fragment for its
        // whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
        // The cast requires the host to be WeiShootBookActivity; this reference is used for all
        // reads and writes of the activity's page lists.
        weiShootBookActivity = (WeiShootBookActivity) getActivity();
        if (getArguments() != null) {
            dataBean = new PageContentBean.DataBean();
            dataBean =  (PageContentBean.DataBean) getArguments().getSerializable(ARG_PARAM1);
            // Without arguments, dataBean stays null and position stays 0.
            position = getArguments().getInt("position");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookEditContentBean contentBean){
        if(contentBean!=null){
            // Only an event whose page string equals position minus 2 is applied. For example, the
            // fragment at position 5 accepts page "3". The result replaces the entry of textBean1
            // for the slot last tapped and is written back into the activity's list at this position.
            if(contentBean.getPage().equals(position-2+"") && editView != null){
                editView.setText(contentBean.getContent());
                // editSlot was set by the tapped box's click listener, and textBean1 was filled in
                // template order, so the slot picks the matching entry.
                bookTextBean = textBean1.get(editSlot);
                bookTextBean.setContent(contentBean.getContent());
                textBean1.set(editSlot,bookTextBean);
                moreInfoBean1.setText(textBean1);
                // Storing the updated model at position keeps the activity's list in step with
                // what the page shows.
                weiShootBookActivity.bookDataBeanList.get(position).setMoreInfo(moreInfoBean1);
            }
        }
    }

    @Subscribe
    public void onEvent(Boolean isVisible){
        // Only a true value refreshes the page label; false is ignored. The activity posts it after
        // a page is removed, so the page first takes its new index in the activity's lists.
        if(isVisible){
            position = weiShootBookActivity.fragmentList.indexOf(this);
            read_text_page.setText(weiShootBookActivity.bookDataBeanList.get(position).getPage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_page_edit, container, false);
        initView();
        return view;
    }
    //初始化控件
    private void initView() {
        // The picker is configured before any image tap can launch it.
        initImagePicker();
        // initData inserts into both lists each time the view is built, so clearing here drops
        // entries from an earlier view of this fragment.
        imageBean1.clear();
        textBean1.clear();
        backImage = view.findViewById(R.id.image_del_page);
        read_text_page = view.findViewById(R.id.read_text_page);
        // Deletion uses the current position, which onEvent(Boolean) may have changed since the
        // view was built.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = position;
                ((WeiShootBookActivity) getActivity()).delPage(position);
            }
        });
        // The board that initData fills; its width is the divisor behind every scaled size and
        // offset.
        relativeLayout = view.findViewById(R.id.board_relative);
    }
    //加载数据
    private void initData() {
        //获取视图控件宽度
        int viewWidth = relativeLayout.getWidth();
        //模板宽度/视图宽度 转换比例
        float wtb = ((float)dataBean.getTplWidth()/viewWidth);
        // wtb maps template units to board pixels by division. For example, a template width of
        // 1080 on a board 540 pixels wide gives wtb 2.0, so a left of 200 becomes a margin of 100.
        PageContentBean.DataBean.MoreInfoBean moreInfo = dataBean.getMoreInfo();
        List<PageContentBean.DataBean.MoreInfoBean.ImageBean> imageBeans = moreInfo.getImage();
        List<PageContentBean.DataBean.MoreInfoBean.TextBean> textBeans = moreInfo.getText();
        // A fresh model is built on each run and stored at position at the end of this method.
        moreInfoBean1 = new BookDataBean.MoreInfoBean();
        // The first image entry is laid out whenever the list is non-empty; a second only when the
        // list holds exactly two, and entries beyond that are not shown.
        if (imageBeans != null && imageBeans.size() > 0) {
            bookImageBean = new BookDataBean.MoreInfoBean.ImageBean();
            bookImageBean.setWidth(imageBeans.get(0).getWidth());
            bookImageBean.setHeight(imageBeans.get(0).getHeight());
            bookImageBean.setTop(imageBeans.get(0).getTop());
            bookImageBean.setLeft(imageBeans.get(0).getLeft());
            imageBean1.add(0,bookImageBean);
            imageView1 = new ImageView(getActivity());
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView1 = new TextView(getActivity());
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each offset and size is parsed from a string and divided by wtb; parseInt throws on
            // non-numeric text, and only width and height are trimmed first.
            layoutParams1.leftMargin = (int) ((Integer.parseInt(imageBeans.get(0).getLeft()))/wtb);
            layoutParams1.topMargin = (int) ((Integer.parseInt(imageBeans.get(0).getTop()))/wtb);
            layoutParams1.width = (int) ((Integer.parseInt(imageBeans.get(0).getWidth().trim()))/wtb);
            layoutParams1.height = (int) ((Integer.parseInt(imageBeans.get(0).getHeight().trim()))/wtb);
            imageView1.setLayoutParams(layoutParams1);
            imageView1.setBackgroundColor(Color.parseColor("#FFD9D9D9"));
            // The id gives the caption an anchor for its layout rule; it is position plus a fixed
            // offset, and the second image uses the next value.
            imageView1.setId(position+2131296579);
            // When the page data holds an image URL or path, the model copies it and Glide draws
            // it; otherwise the grey background stays as a placeholder.
            if(dataBean.getMoreInfo().getImage().get(0).getContent()!=null&&!dataBean.getMoreInfo().getImage().get(0).getContent().equals("")){
                imageBean1.get(0).setContent(dataBean.getMoreInfo().getImage().get(0).getContent());
                Glide.with(getActivity()).load(dataBean.getMoreInfo().getImage().get(0).getContent()).into(imageView1);
            }
            moreInfoBean1.setImage(imageBean1);
            // The caption sits over the image with the same left margin and width, and rule 8
            // (RelativeLayout.ALIGN_BOTTOM) lines its bottom up with the image's bottom.
            textView1.setText("点击插入图片");
            textView1.setTextColor(Color.parseColor("#ffffff"));
            textView1.setBackgroundColor(Color.parseColor("#80000000"));
            textView1.setTextSize(10);
            textView1.setGravity(Gravity.CENTER);
            textView1.setWidth((int) ((Integer.parseInt(imageBeans.get(0).getWidth().trim()))/wtb));
            layoutParams2.leftMargin = (int) ((Integer.parseInt(imageBeans.get(0).getLeft()))/wtb);
            layoutParams2.addRule(8,position+2131296579);
            textView1.setLayoutParams(layoutParams2);
            relativeLayout.addView(imageView1);
            relativeLayout.addView(textView1);
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The crop box and output size are set to this slot's on-screen size on every
                    // tap, because the second slot's listener sets the same picker instance to its
                    // own size.
                    imagePicker.setFocusHeight((int) ((Integer.parseInt(imageBeans.get(0).getHeight().trim()))/wtb));
                    imagePicker.setFocusWidth((int) ((Integer.parseInt(imageBeans.get(0).getWidth().trim()))/wtb));
                    imagePicker.setOutPutX((int) ((Integer.parseInt(imageBeans.get(0).getWidth().trim()))/wtb));
                    imagePicker.setOutPutY((int) ((Integer.parseInt(imageBeans.get(0).getHeight().trim()))/wtb));
                    Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                    intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                    // Request code 1100 tells onActivityResult to fill slot 0.
                    startActivityForResult(intent, 1100);
                }
            });
            // Slot 1 repeats the slot-0 steps with the next id and request code 1101.
            if(imageBeans.size()==2){
                bookImageBean = new BookDataBean.MoreInfoBean.ImageBean();
                bookImageBean.setWidth(imageBeans.get(1).getWidth());
                bookImageBean.setHeight(imageBeans.get(1).getHeight());
                bookImageBean.setTop(imageBeans.get(1).getTop());
                bookImageBean.setLeft(imageBeans.get(1).getLeft());
                imageBean1.add(1,bookImageBean);
                moreInfoBean1.setImage(imageBean1);
                imageView2 = new ImageView(getActivity());
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                textView2 = new TextView(getActivity());
                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams3.leftMargin = (int) ((Integer.parseInt(imageBeans.get(1).getLeft()))/wtb);
                layoutParams3.topMargin = (int) ((Integer.parseInt(imageBeans.get(1).getTop()))/wtb);
                layoutParams3.width = (int) ((Integer.parseInt(imageBeans.get(1).getWidth().trim()))/wtb);
                layoutParams3.height = (int) ((Integer.parseInt(imageBeans.get(1).getHeight().trim()))/wtb);
                imageView2.setLayoutParams(layoutParams3);
                imageView2.setBackgroundColor(Color.parseColor("#FFD9D9D9"));
                imageView2.setId(position+2131296580);
                if(dataBean.getMoreInfo().getImage().get(1).getContent()!=null&&!dataBean.getMoreInfo().getImage().get(1).getContent().equals("")){
                    imageBean1.get(1).setContent(dataBean.getMoreInfo().getImage().get(1).getContent());
                    Glide.with(getActivity()).load(dataBean.getMoreInfo().getImage().get(1).getContent()).into(imageView2);
                }
                textView2.setText("点击插入图片");
                textView2.setTextColor(Color.parseColor("#ffffff"));
                textView2.setBackgroundColor(Color.parseColor("#80000000"));
                textView2.setTextSize(10);
                textView2.setGravity(Gravity.CENTER);
                textView2.setWidth((int) ((Integer.parseInt(imageBeans.get(1).getWidth().trim()))/wtb));
                layoutParams4.leftMargin = (int) ((Integer.parseInt(imageBeans.get(1).getLeft()))/wtb);
                layoutParams4.addRule(8,position+2131296580);
                textView2.setLayoutParams(layoutParams4);
                relativeLayout.addView(imageView2);
                relativeLayout.addView(textView2);
                imageView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imagePicker.setFocusHeight((int) ((Integer.parseInt(imageBeans.get(1).getHeight().trim()))/wtb));
                        imagePicker.setFocusWidth((int) ((Integer.parseInt(imageBeans.get(1).getWidth().trim()))/wtb));
                        imagePicker.setOutPutX((int) ((Integer.parseInt(imageBeans.get(1).getWidth().trim()))/wtb));
                        imagePicker.setOutPutY((int) ((Integer.parseInt(imageBeans.get(1).getHeight().trim()))/wtb));
                        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                        startActivityForResult(intent, 1101);
                    }
                });
            }
        }
        if(textBeans!=null&&textBeans.size()!=0){
            // Each template text box becomes one tappable TextView whose placeholder shows the
            // word limit from maxword.
            for (int j = 0; j < textBeans.size(); j++) {
                textView = new TextView(getActivity());
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams3.leftMargin = (int) ((Integer.parseInt(textBeans.get(j).getLeft()))/wtb);
                layoutParams3.topMargin = (int) ((Integer.parseInt(textBeans.get(j).getTop()))/wtb);
                layoutParams3.width = (int) ((Integer.parseInt(textBeans.get(j).getWidth().trim()))/wtb);
                layoutParams3.height = (int) ((Integer.parseInt(textBeans.get(j).getHeight()))/wtb);
                textView.setLayoutParams(layoutParams3);
                textView.setText("点击添加内容(最多输入" + textBeans.get(j).getMaxword() + "字)");
                // Text view ids are generated at run time.
                textView.setId(View.generateViewId());
                textView.setTextColor(Color.parseColor(textBeans.get(j).getColor()));
                // setTextSize takes sizephone in scaled pixels, and the length filter caps text
                // set on the view at maxword characters.
                textView.setTextSize(Integer.parseInt(textBeans.get(j).getSizephone()));
                textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(textBeans.get(j).getMaxword()))});
                relativeLayout.addView(textView);
                bookTextBean = new BookDataBean.MoreInfoBean.TextBean();
                bookTextBean.setWidth(textBeans.get(j).getWidth());
                bookTextBean.setHeight(textBeans.get(j).getHeight());
                bookTextBean.setTop(textBeans.get(j).getTop());
                bookTextBean.setLeft(textBeans.get(j).getLeft());
                bookTextBean.setSize(textBeans.get(j).getSize());
                bookTextBean.setSizephone(textBeans.get(j).getSizephone());
                bookTextBean.setAlign(textBeans.get(j).getAlign());
                bookTextBean.setColor(textBeans.get(j).getColor());
                bookTextBean.setMaxword(Integer.parseInt(textBeans.get(j).getMaxword()));
                // At this point the view still shows its placeholder, so the content starts empty;
                // it is replaced just below when the page data carries text.
                if(textView.getText().toString().equals("点击添加内容(最多输入" + textBeans.get(j).getMaxword() + "字)")){
                    bookTextBean.setContent("");
                }else {
                    bookTextBean.setContent(textView.getText().toString());
                }
                // Inserting at j keeps textBean1 in template order, which editSlot relies on.
                textBean1.add(j,bookTextBean);
                if(dataBean.getMoreInfo().getText().get(j).getContent()!=null&&!dataBean.getMoreInfo().getText().get(j).getContent().equals("")){
                    textBean1.get(j).setContent(dataBean.getMoreInfo().getText().get(j).getContent());
                    textView.setText(dataBean.getMoreInfo().getText().get(j).getContent());
                }
                // A final copy of j gives each listener its own slot number.
                final int finalJ1 = j;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The slot and view are recorded so that onEvent can update them when the
                        // editor reports back.
                        editSlot = finalJ1;
                        editView = (TextView) v;
                        // A box still showing its placeholder opens the editor with no content;
                        // otherwise its current text is passed. Both paths pass the page string
                        // and the word limit.
                        if (editView.getText().toString().equals("点击添加内容(最多输入" + textBeans.get(finalJ1).getMaxword() + "字)")) {
                            Intent intent = new Intent(getActivity(), BookContentActivity.class);
                            intent.putExtra("page",weiShootBookActivity.bookDataBeanList.get(position).getPage());
                            intent.putExtra("maxWords", textBeans.get(finalJ1).getMaxword());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), BookContentActivity.class);
                            intent.putExtra("content", editView.getText().toString());
                            intent.putExtra("maxWords", textBeans.get(finalJ1).getMaxword());
                            intent.putExtra("page",weiShootBookActivity.bookDataBeanList.get(position).getPage());
                            startActivity(intent);
                        }
                    }
                });
            }
        }
        // The template sizes, page string, page type, flags and the built model are all written
        // into the activity's entry at position.
        moreInfoBean1.setText(textBean1);
        weiShootBookActivity.bookDataBeanList.get(position).setTplWidth(dataBean.getTplWidth());
        weiShootBookActivity.bookDataBeanList.get(position).setTplHeight(dataBean.getTplHeight());
        // A page string already in the entry is kept and shown; a null or empty one is replaced by
        // the activity's static pageCount.
        if(weiShootBookActivity.bookDataBeanList.get(position).getPage()!=null&&!weiShootBookActivity.bookDataBeanList.get(position).getPage().equals("")){
            weiShootBookActivity.bookDataBeanList.get(position).setPage(weiShootBookActivity.bookDataBeanList.get(position).getPage());
            read_text_page.setText(weiShootBookActivity.bookDataBeanList.get(position).getPage());
        }else {
            weiShootBookActivity.bookDataBeanList.get(position).setPage(WeiShootBookActivity.pageCount+"");
            read_text_page.setText(WeiShootBookActivity.pageCount+"");
        }
        weiShootBookActivity.bookDataBeanList.get(position).setPageType("contentPage");
        weiShootBookActivity.bookDataBeanList.get(position).setIsDefault(dataBean.getIsDefault());
        weiShootBookActivity.bookDataBeanList.get(position).setIsCustomized(dataBean.getIsCustomized());
        weiShootBookActivity.bookDataBeanList.get(position).setBtName(dataBean.getBtName());
        weiShootBookActivity.bookDataBeanList.get(position).setBtid(dataBean.getBtid());
        weiShootBookActivity.bookDataBeanList.get(position).setMoreInfo(moreInfoBean1);
    }
    private void initImagePicker() {
        // ImagePicker is a single shared instance, so these settings hold for every launch, while
        // crop sizes are set per tap in initData.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);  //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // With multi mode off and a limit of one, a pick returns a single item, which
        // onActivityResult reads at index 0.
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setSaveRectangle(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other code are ignored and leave the page unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Request code 1100 fills slot 0 and 1101 fills slot 1, matching the image
                    // listeners in initData.
                    if(requestCode==1100){
                        // Glide decodes the bitmap asynchronously, while the model's content is
                        // set to the local path right away.
                        Glide.with(getContext()).asBitmap().load(images.get(0).path)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        imageView1.setImageBitmap(resource);
                                    }
                                });
                        imageBean1.get(0).setContent(images.get(0).path);
                    }else if(requestCode==1101){
                        Glide.with(getContext()).asBitmap().load(images.get(0).path)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        imageView2.setImageBitmap(resource);
                                    }
                                });
                        imageBean1.get(1).setContent(images.get(0).path);
                    }
                    // After either slot changes, the model is stored at position and a
                    // PageCountBean with the page count and the book's image count is posted.
                    moreInfoBean1.setImage(imageBean1);
                    weiShootBookActivity.bookDataBeanList.get(position).setMoreInfo(moreInfoBean1);
                    EventBus.getDefault().post(new PageCountBean(weiShootBookActivity.fragmentList.size(),weiShootBookActivity.getBookImageCount(true)));
                }
            }
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Run after layout so the container width is known
        handler.post(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
