/*
 * Shows and edits the cover page of a book. The template page bean arrives through the fragment
 * arguments. After layout, the fragment scales the template's image and text boxes to the view
 * width, lays them over a background image, and builds a cover BookDataBean that it stores in slot
 * 0 of the host activity's book list. Tapping an image box opens the grid picker (request 1000) or
 * reopens the cropper on a local crop (request 1002), and onActivityResult writes the chosen path
 * back into slot 0. Title and author taps open the activity's dialog, whose BookCoverBean comes
 * back through onEvent; bus registration starts in getResRootViewId and ends in onDestroy.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BookCoverBean;
import com.SolraVan.weishoot.bean.BookDataBean;
import com.SolraVan.weishoot.bean.PageContentBean;
import com.SolraVan.weishoot.bean.PageCountBean;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.view.WeiShootBookActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类功能：微书单个书页面封面数据
 */
public class PageFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the serialized template bean and onCreate reads it
     * back.
     */
    private static final String ARG_PARAM1 = "params1";

    /*布局完成后执行初始化的Handler*/
    private Handler handler = new Handler();
    /*RelativeLayout绝对布局*/
    private RelativeLayout relativeLayout;
    /*TextView标题和作者*/
    private TextView textTitle, textAuthor;
    /*ImageView插图方式添加的图片*/
    private ImageView imageView;
    /*ImageView背景图片*/
    private ImageView backGroudimage;
    /*基本更新修改字段*/
    private String title, imageUrl, author;
    /*RelativeLayout 宽和高*/
    private int width, height;
    /*WeiShootBookActivity 实例化*/
    WeiShootBookActivity weiShootBookActivity;
    /*PageContentBean dataBean*/
    PageContentBean.DataBean dataBean;
    /*书封面里imageBean*/
    private List<BookDataBean.MoreInfoBean.ImageBean> imageBean1 = new ArrayList<>();
    /*书封面里textBean*/
    private List<BookDataBean.MoreInfoBean.TextBean> textBean1 = new ArrayList<>();
    /*整个更新User的书，BookDataBean*/
    private BookDataBean bookDataBean = new BookDataBean();
    /*当前MoreInfoBean实例*/
    private BookDataBean.MoreInfoBean bookMoreInfoBean = new BookDataBean.MoreInfoBean();
    /*选中的图片*/
    ArrayList<ImageItem> images = null;
    /*图片选形控件*/
    ImagePicker imagePicker = ImagePicker.getInstance();


    /**
     * The template bean goes into the arguments rather than a field, so it survives fragment
     * recreation and is restored by onCreate; it must be Serializable for putSerializable.
     */
    public static PageFragment newInstance(PageContentBean.DataBean param) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataBean = new PageContentBean.DataBean();
            // init's posted runnable reads dataBean; if the arguments hold no entry under the key,
            // it ends up null.
            dataBean = (PageContentBean.DataBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("resultInfo", resultCode + " " + requestCode + data);
        if (data != null) {
            // The picker returns its selected ImageItem list under this key; only the first item
            // is used, which matches the select limit of 1 set in initImagePicker.
            images = (ArrayList) data.getSerializableExtra("extra_result_items");
            // Request 1000 comes from the grid picker, which the click listener starts when no
            // local crop exists.
            if (requestCode == 1000) {
                if (images != null) {
                    // The static imageCrop takes the cropper's stored path, so the next tap on the
                    // image box and the next build of this page both reuse that crop.
                    WeiShootBookActivity.imageCrop = ImageCropActivity.bookCropImage;
                    // imagePicker is assigned when the fragment is created.
                    imagePicker.clear();
                    // The path goes straight into the first image of the bean currently in slot 0,
                    // so the activity's list holds it before the bitmap is decoded.
                    weiShootBookActivity.bookDataBeanList.get(0).getMoreInfo().getImage().get(0).setContent(images.get(0).path);
                    // Glide decodes asynchronously, and the callback targets the imageView field,
                    // which after init refers to the last image box built in the loop.
                    Glide.with(getContext())
                            .asBitmap()
                            .load(images.get(0).path)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    imageView.setImageBitmap(resource);
                                    bookDataBean.getMoreInfo().getImage().get(0).setContent(images.get(0).path);
                                }
                            });
                    // This set runs before onResourceReady, so the fragment's own bean may still
                    // hold the old content until the callback writes the path into it.
                    weiShootBookActivity.bookDataBeanList.set(0, bookDataBean);
                    // The event carries the number of page fragments and the count from
                    // getBookImageCount(true), so listeners can refresh their page and image
                    // totals.
                    EventBus.getDefault().post(new PageCountBean(weiShootBookActivity.fragmentList.size(),
                            weiShootBookActivity.getBookImageCount(true)));
                }
            } else if (requestCode == 1002) {
                // Request 1002 comes from the cropper, which is reopened on an existing local
                // crop; the steps mirror the 1000 branch.
                WeiShootBookActivity.imageCrop = ImageCropActivity.bookCropImage;
                imagePicker.clear();
                weiShootBookActivity.bookDataBeanList.get(0).getMoreInfo().getImage().get(0).setContent(images.get(0).path);
                Glide.with(getContext())
                        .asBitmap()
                        .load(images.get(0).path)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(resource);
                                bookDataBean.getMoreInfo().getImage().get(0).setContent(images.get(0).path);
                            }
                        });
                weiShootBookActivity.bookDataBeanList.set(0, bookDataBean);
                EventBus.getDefault().post(new PageCountBean(weiShootBookActivity.fragmentList.size(),
                        weiShootBookActivity.getBookImageCount(true)));
            }
        }
    }

    @Override
    protected int getResRootViewId() {
        // Registration happens when the base class asks for the layout id and is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.fragment_page_cover;
    }

    @Override
    protected void init(Bundle saveInstanceState) {
        // The host must be a WeiShootBookActivity, otherwise this cast throws ClassCastException;
        // the field is used later by click listeners, results and events.
        weiShootBookActivity = (WeiShootBookActivity) getActivity();
        backGroudimage = (ImageView) find(R.id.cover_backgroud_image);
        relativeLayout = (RelativeLayout) find(R.id.relative_cover);
        // The work is posted to the main-thread queue instead of running inline, so
        // relativeLayout's width and height are read after init returns, when the layout is
        // expected to be measured; before measuring, both are 0.
        handler.post(new Runnable() {
            @Override
            public void run() {
                height = relativeLayout.getHeight();
                width = relativeLayout.getWidth();
                PageContentBean.DataBean.MoreInfoBean moreInfoBean = dataBean.getMoreInfo();
                // x converts template units to view pixels, because every template value below is
                // divided by it. Example: tplWidth 1080 and a 540 px layout give x = 2.0, so a
                // template left of "200" becomes a 100 px margin. If width is still 0, x is
                // infinite or NaN and every scaled size becomes 0.
                float x = ((float) dataBean.getTplWidth()) / ((float) width);
                if (dataBean != null) {
                    Glide.with(mContext).load(dataBean.getBigUrl()).into(backGroudimage);
                }
                /*添加ImageBean新指向*/
                if (moreInfoBean.getImage() != null && moreInfoBean.getImage().size() > 0) {
                    // A single cover ImageBean is built, with geometry taken only from the first
                    // template image; it is added to imageBean1 once, after the loop.
                    BookDataBean.MoreInfoBean.ImageBean imageBeanNew = new BookDataBean.MoreInfoBean.ImageBean();
                    imageBeanNew.setHeight(moreInfoBean.getImage().get(0).getHeight());
                    imageBeanNew.setLeft(moreInfoBean.getImage().get(0).getLeft());
                    imageBeanNew.setTop(moreInfoBean.getImage().get(0).getTop());
                    imageBeanNew.setWidth(moreInfoBean.getImage().get(0).getWidth());
                    imageBeanNew.setSizephone("0");
                    imageBeanNew.setSize("0");
                    imageBeanNew.setMaxword("0");
                    List<PageContentBean.DataBean.MoreInfoBean.ImageBean> iamgeBean = moreInfoBean.getImage();
                    if (iamgeBean != null && iamgeBean.size() > 0) {
                        // Each template image gets its own ImageView and hint label; the imageView
                        // field is reassigned on each pass, so code outside the loop sees only the
                        // last box.
                        for (int k = 0; k < iamgeBean.size(); k++) {
                            imageView = new ImageView(getContext());
                            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Template values are strings passed through Integer.parseInt, so a
                            // blank or non-numeric value throws NumberFormatException; only the
                            // width at 205 is trimmed first.
                            layoutParams1.leftMargin = (int) (Integer.parseInt(iamgeBean.get(k).getLeft()) / x);
                            layoutParams1.topMargin = (int) (Integer.parseInt(iamgeBean.get(k).getTop()) / x);
                            layoutParams1.width = (int) (Integer.parseInt(iamgeBean.get(k).getWidth()) / x);
                            Log.e("iamgeWidth", width + "      " + iamgeBean.get(k).getWidth() + "       " + x);
                            layoutParams1.height = (int) (Integer.parseInt(iamgeBean.get(k).getHeight()) / x);
                            imageView.setLayoutParams(layoutParams1);
                            // The translucent background marks the empty box until an image loads.
                            imageView.setBackgroundColor(Color.parseColor("#30000000"));
                            // Ids are offset from R.id.action_container by the loop index, so each
                            // box has a distinct id that its hint label can align to.
                            imageView.setId(R.id.action_container + k);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // When several template images carry content, the last non-empty one
                            // is what imageBeanNew keeps.
                            if (iamgeBean.get(k).getContent() != null && !(iamgeBean.get(k).getContent()).equals("")) {
                                imageBeanNew.setContent((iamgeBean.get(k).getContent()));
                                Glide.with(getActivity()).load((iamgeBean.get(k).getContent())).into(imageView);
                            }
                            relativeLayout.addView(imageView);
                            //textView显示图片提示
                            TextView textView = new TextView(getActivity());
                            // The hint label takes the box width and the same left margin, and
                            // sits on the box bottom through ALIGN_BOTTOM on the box id.
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            textView.setText("点击插入图片");
                            textView.setTextColor(Color.parseColor("#ffffff"));
                            textView.setBackgroundColor(Color.parseColor("#80000000"));
                            textView.setTextSize(10);
                            textView.setGravity(Gravity.CENTER);
                            textView.setWidth((int) (Integer.parseInt(iamgeBean.get(k).getWidth().trim()) / x));
                            param.leftMargin = (int) (Integer.parseInt(iamgeBean.get(k).getLeft()) / x);
                            param.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());
                            textView.setLayoutParams(param);
                            relativeLayout.addView(textView);
                            Log.e("imageInfo", (int) (Integer.parseInt(iamgeBean.get(k).getWidth()) / x)
                                    + "      " + (int) (Integer.parseInt(iamgeBean.get(k).getHeight()) / x) + "  " + (int) (Integer.parseInt(iamgeBean.get(k).getTop()) / x));
                            // A crop kept in the activity's static field overrides any template
                            // content, both in the shown image and in the stored bean.
                            if (WeiShootBookActivity.imageCrop != null && !WeiShootBookActivity.imageCrop.equals("")) {
                                Glide.with(getContext()).load(WeiShootBookActivity.imageCrop).into(imageView);
                                imageBeanNew.setContent(WeiShootBookActivity.imageCrop);
                            }
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The picker is set up again before every pick.
                                    initImagePicker();
                                    if (WeiShootBookActivity.imageCrop != null && !WeiShootBookActivity.imageCrop.equals("")
                                            && !WeiShootBookActivity.imageCrop.contains("http://")) {
                                        imagePicker.setShowSelect(true);
                                        imagePicker.setFocusHeight((int) (Integer.parseInt(iamgeBean.get(0).getHeight().trim()) / x));
                                        imagePicker.setFocusWidth((int) (Integer.parseInt(iamgeBean.get(0).getWidth().trim()) / x));
                                        imagePicker.setOutPutX((int) (Integer.parseInt(iamgeBean.get(0).getWidth().trim()) / x));
                                        imagePicker.setOutPutY((int) (Integer.parseInt(iamgeBean.get(0).getHeight().trim()) / x));
                                        ImageItem imageItem = new ImageItem();
                                        imageItem.path = WeiShootBookActivity.imageCrop;
                                        // Clearing first makes the crop path the only selected
                                        // image the cropper receives.
                                        imagePicker.clearSelectedImages();
                                        imagePicker.addSelectedImageItem(0, imageItem, true);
                                        Intent intent = new Intent(getActivity(), ImageCropActivity.class);
                                        startActivityForResult(intent, 1002);
                                    } else {
                                        imagePicker.setFocusHeight((int) (Integer.parseInt(iamgeBean.get(0).getHeight().trim()) / x));
                                        imagePicker.setFocusWidth((int) (Integer.parseInt(iamgeBean.get(0).getWidth().trim()) / x));
                                        imagePicker.setOutPutX((int) (Integer.parseInt(iamgeBean.get(0).getWidth().trim()) / x));
                                        imagePicker.setOutPutY((int) (Integer.parseInt(iamgeBean.get(0).getHeight().trim()) / x));
                                        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                                        // The previous selection is passed along; it is null until
                                        // a result has arrived.
                                        intent.putExtra("IMAGES", images);
                                        startActivityForResult(intent, 1000);
                                    }
                                }
                            });
                        }
                        // Each run of the runnable adds exactly one entry, however many template
                        // images were laid out.
                        imageBean1.add(imageBeanNew);
                    }
                }
                // The branch reads text entries 0 and 1, so a template with text needs at least
                // two entries; with only one, get(1) throws IndexOutOfBoundsException.
                if (moreInfoBean.getText() != null && moreInfoBean.getText().size() > 0) {
                    /*添加TextBean*/
                    BookDataBean.MoreInfoBean.TextBean textBeanNew1 = new BookDataBean.MoreInfoBean.TextBean();
                    // textBeanNew1 copies the title's layout (entry 0) and textBeanNew2 the
                    // author's (entry 1); their contents are set further down.
                    textBeanNew1.setAlign(moreInfoBean.getText().get(0).getAlign());
                    textBeanNew1.setColor(moreInfoBean.getText().get(0).getColor());
                    textBeanNew1.setHeight(moreInfoBean.getText().get(0).getHeight());
                    textBeanNew1.setLeft(moreInfoBean.getText().get(0).getLeft());
                    textBeanNew1.setPosition(moreInfoBean.getText().get(0).getPosition());
                    textBeanNew1.setSize(moreInfoBean.getText().get(0).getSize());
                    textBeanNew1.setSizephone(moreInfoBean.getText().get(0).getSizephone());
                    textBeanNew1.setTop(moreInfoBean.getText().get(0).getTop());
                    textBeanNew1.setWidth(moreInfoBean.getText().get(0).getWidth());
                    BookDataBean.MoreInfoBean.TextBean textBeanNew2 = new BookDataBean.MoreInfoBean.TextBean();
                    textBeanNew2.setAlign(moreInfoBean.getText().get(1).getAlign());
                    textBeanNew2.setColor(moreInfoBean.getText().get(1).getColor());
                    textBeanNew2.setHeight(moreInfoBean.getText().get(1).getHeight());
                    textBeanNew2.setLeft(moreInfoBean.getText().get(1).getLeft());
                    textBeanNew2.setPosition(moreInfoBean.getText().get(1).getPosition());
                    textBeanNew2.setSize(moreInfoBean.getText().get(1).getSize());
                    textBeanNew2.setSizephone(moreInfoBean.getText().get(1).getSizephone());
                    textBeanNew2.setTop(moreInfoBean.getText().get(1).getTop());
                    textBeanNew2.setWidth(moreInfoBean.getText().get(1).getWidth());

                    /*添加TextBean新指向*/
                    List<PageContentBean.DataBean.MoreInfoBean.TextBean> textBean = moreInfoBean.getText();
                    textTitle = new TextView(getActivity());
                    textAuthor = new TextView(getActivity());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = (int) (Integer.parseInt(textBean.get(0).getLeft()) / x);
                    layoutParams.topMargin = (int) (Integer.parseInt(textBean.get(0).getTop()) / x);
                    layoutParams.width = (int) (Integer.parseInt(textBean.get(0).getWidth()) / x);
                    layoutParams.height = (int) (Integer.parseInt(textBean.get(0).getHeight()) / x);
                    if (textBean.get(0).getAlign().equals("90")) {
                        textTitle.setEms(1);
                    }
                    // The title comes from the activity's static title when it is non-empty;
                    // otherwise the prompt text is shown.
                    if (WeiShootBookActivity.title != null && !WeiShootBookActivity.title.equals("")) {
                        textTitle.setText(WeiShootBookActivity.title);
                    } else {
                        textTitle.setText("点击输入标题");
                    }
                    // When the prompt is showing, the content is stored as empty, so the bean
                    // never saves the placeholder as the title.
                    if (!textTitle.getText().toString().contains("点击输入标题")) {
                        textBeanNew1.setContent(textTitle.getText().toString());
                    } else {
                        textBeanNew1.setContent("");
                    }
                    // Color.parseColor throws IllegalArgumentException on an unrecognised colour
                    // string; setTextSize(float) treats sizephone as sp.
                    textTitle.setTextColor(Color.parseColor(textBean.get(0).getColor()));
                    textTitle.setTextSize(Float.parseFloat(textBean.get(0).getSizephone()));
                    if (textBean.get(0).getPosition() != null && textBean.get(0).getPosition().equals("center")) {
                        textTitle.setGravity(Gravity.CENTER);
                    }
                    textTitle.setLayoutParams(layoutParams);

                    /*添加作者信息*/
                    layoutParams2.leftMargin = (int) (Integer.parseInt(textBean.get(1).getLeft()) / x);
                    layoutParams2.topMargin = (int) (Integer.parseInt(textBean.get(1).getTop()) / x);
                    layoutParams2.width = (int) (Integer.parseInt(textBean.get(1).getWidth()) / x);
                    layoutParams2.height = (int) (Integer.parseInt(textBean.get(1).getHeight()) / x);
                    // The author follows the same rule as the title: static value if non-empty,
                    // prompt otherwise, with the prompt stored as empty content.
                    if (WeiShootBookActivity.author != null && !"".equals(WeiShootBookActivity.author)) {
                        textAuthor.setText(WeiShootBookActivity.author);
                    } else {
                        textAuthor.setText("点击输入作者名");
                    }

                    if (!(textAuthor.getText().toString().contains("点击输入作者名"))) {
                        textBeanNew2.setContent(textAuthor.getText().toString());
                    } else {
                        textBeanNew2.setContent("");
                    }
                    textAuthor.setTextColor(Color.parseColor(textBean.get(1).getColor()));
                    if (textBean.get(1).getAlign().equals("90")) {
                        textAuthor.setEms(1);
                    }
                    textAuthor.setTextSize((Float.parseFloat(textBean.get(1).getSizephone())));
                    textAuthor.setLayoutParams(layoutParams2);
                    if (textBean.get(1).getPosition() != null && textBean.get(1).getPosition().equals("center")) {
                        textAuthor.setGravity(Gravity.CENTER);
                    }
                    //展示文字title和author
                    textTitle.bringToFront();
                    // Title and author are added after every image box and label, so they draw on
                    // top of them.
                    relativeLayout.addView(textTitle);
                    relativeLayout.addView(textAuthor);
                    // Both views open the same activity dialog, whose result comes back as a
                    // BookCoverBean through onEvent.
                    textTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            weiShootBookActivity.showBookDia();
                        }
                    });
                    textAuthor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            weiShootBookActivity.showBookDia();
                        }
                    });
                    // The list ends with the title at index 0 and the author at index 1, which are
                    // the indices onEvent writes to.
                    textBean1.add(0, textBeanNew1);
                    textBean1.add(1, textBeanNew2);
                    bookMoreInfoBean.setText(textBean1);
                    bookMoreInfoBean.setImage(imageBean1);
                    bookDataBean.setLastOriginalUrl(dataBean.getLastOriginalUrl());
                    bookDataBean.setBtType(dataBean.getBtType());
                    // pageType is fixed to "coverPage"; the remaining fields are copied from the
                    // template bean.
                    bookDataBean.setPageType("coverPage");
                    bookDataBean.setIsCustomized(dataBean.getIsCustomized());
                    bookDataBean.setTplHeight(dataBean.getTplHeight());
                    bookDataBean.setTplWidth(dataBean.getTplWidth());
                    bookDataBean.setOriginalUrl(dataBean.getOriginalUrl());
                    bookDataBean.setIsDefault(dataBean.getIsDefault());
                    bookDataBean.setBtid(dataBean.getBtid());
                    if (dataBean.getBigUrl() != null) {
                        bookDataBean.setBigUrl(dataBean.getBigUrl());
                    }
                    bookDataBean.setSmallUrl(dataBean.getSmallUrl());
                    bookDataBean.setBtCategory(dataBean.getBtCategory());
                    bookDataBean.setMoreInfo(bookMoreInfoBean);
                    // Within init, the cover bean reaches slot 0 only here, so only templates with
                    // text produce it; onActivityResult and onEvent expect bookDataBean's MoreInfo
                    // to have been set on this path.
                    weiShootBookActivity.bookDataBeanList.set(0, bookDataBean);
                }
            }
        });
    }


    /**
     * Nothing is deferred here; all setup happens in init's posted runnable.
     */
    @Override
    public void lazyLoad() {
    }

    /*选择插图方式加图*/
    private void initImagePicker() {
        // Configures the shared picker for a single rectangular, cropped image with a camera
        // entry. These settings persist on the instance, together with the focus and output sizes
        // the click listener sets right after.
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setSaveRectangle(true);
    }

    /**
     * Delivery is on the main thread, so views can be changed directly. textTitle, textAuthor and
     * imageView exist only after init's runnable has built them for a template with text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookCoverBean bookCoverBean) {
        if (bookCoverBean != null) {
            // Title and author are applied only as a pair: if either is empty, neither view
            // changes. Both getters must return non-null here.
            if (!(bookCoverBean.getTitle().equals("")) && !(bookCoverBean.getAuthor().equals(""))) {
                title = bookCoverBean.getTitle();
                textTitle.setText(title);
                author = bookCoverBean.getAuthor();
                textAuthor.setText(author);
            }
            // As in onActivityResult, the URL reaches the fragment's bean only once the bitmap has
            // decoded.
            if (bookCoverBean.getImageUrl() != null) {
                Glide.with(getContext()).asBitmap().load(bookCoverBean.getImageUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(resource);
                                bookDataBean.getMoreInfo().getImage().get(0).setContent(bookCoverBean.getImageUrl());
                            }
                        });
            }
            // This needs init's posted runnable to have set MoreInfo with two text entries. Once a
            // title event has been accepted, the current title and author fields are written even
            // when the check above skipped the update.
            if (bookDataBean != null && title != null) {
                bookDataBean.getMoreInfo().getText().get(0).setContent(title);
                bookDataBean.getMoreInfo().getText().get(1).setContent(author);
                // Storing the bean again keeps slot 0 of the activity's list pointing at this
                // cover, with the latest title and author.
                weiShootBookActivity.bookDataBeanList.set(0, bookDataBean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getResRootViewId, so the bus stops delivering events to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
