/*
 * Builds and edits a printable photo book as a horizontal pager of page fragments, and saves it
 * for ordering. fragmentList and bookDataBeanList are index-aligned: position i in each is the
 * same page, in the order cover, logo page, catalog, content pages, info page, last page. init
 * either rebuilds both lists from saved JSON or starts five empty pages, then getContentBoard,
 * getCoverBoard and initReadViewPager run in that chain because the pager only exists once the
 * cover templates arrive. Toolbar buttons open dialogs that add content pages, switch cover
 * template, edit title and author, or pick and crop the cover image. Fragments are notified
 * through EventBus. Saving validates the pages, uploads local images in MyTask, posts the book
 * JSON and then opens the order page.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.BookBoardAdapter;
import com.SolraVan.weishoot.adapter.BookPageAdapter;
import com.SolraVan.weishoot.bean.BookCoverBean;
import com.SolraVan.weishoot.bean.BookDataBean;
import com.SolraVan.weishoot.bean.BookNewCreatBean;
import com.SolraVan.weishoot.bean.LastImageBean;
import com.SolraVan.weishoot.bean.MyWeiShootbookList;
import com.SolraVan.weishoot.bean.PageContentBean;
import com.SolraVan.weishoot.bean.PageCountBean;
import com.SolraVan.weishoot.bean.PageNumBean;
import com.SolraVan.weishoot.bean.PublicBean;
import com.SolraVan.weishoot.bean.PublicBookBean;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.fragment.FragmentMuLu;
import com.SolraVan.weishoot.fragment.JingTaiFragment;
import com.SolraVan.weishoot.fragment.PageDetailFragment;
import com.SolraVan.weishoot.fragment.PageFragment;
import com.SolraVan.weishoot.fragment.PageLastFragment;
import com.SolraVan.weishoot.fragment.ReadFragment;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

public class WeiShootBookActivity extends BaseActivity implements View.OnClickListener {
    private ImageView shadowView;
    private ImageView imageTitle;
    private ImageView imageBianJi;
    private ImageView imageBoard;
    private ImageView imageOk;
    private ImageView imageImage;
    private ViewPager readerViewPager;
    public static final String TAG = "WeiShootBookActivity";
    /**
     * One fragment per book page, in reading order. BookPageAdapter is built on this same list, so
     * every insert, removal or replacement here must be followed by adapter.notifyDataSetChanged()
     * before the pager is used again.
     */
    public List<Fragment> fragmentList = new ArrayList<>();
    private BookPageAdapter adapter;
    PageFragment fragment;
    BookBoardAdapter bookBoardAdapter;
    /**
     * Content-page templates, appended by getContentBoard and offered in the showBoardDia picker;
     * picking one inserts a new ReadFragment built from it.
     */
    private List<PageContentBean.DataBean> list = new ArrayList<>();
    /**
     * Cover templates, appended by getCoverBoard. Element 0 is the default cover in new mode and
     * supplies WIDTH and the pager's aspect ratio; coverIndex selects the one currently in use.
     */
    private List<PageContentBean.DataBean> listCover = new ArrayList<>();
    /**
     * Shared by every bottom dialog in this class. Each show method overwrites it, so the button
     * listeners always dismiss whichever dialog was opened last.
     */
    private Dialog dialog;
    ImagePicker imagePicker;
    /**
     * Created with the activity on the main thread, so posted Runnables run on the main looper
     * after the current event finishes.
     */
    private Handler handler = new Handler();
    /**
     * Index into listCover of the chosen cover template; the image button reads that template's
     * first image slot to size the crop box.
     */
    private int coverIndex = 0;


    /**
     * Pixel width of the print template. getCoverBoard replaces it with the first cover template's
     * tplWidth, and onClick divides it by the pager width to get the print-to-screen scale.
     */
    public static int WIDTH = 2479;

    public static int HEIGHT = 3508;
    /**
     * Page data parallel to fragmentList. This is the list that the save button validates, that
     * MyTask uploads images for, and that is serialized as the book content; its entries are
     * created empty in this class.
     */
    public List<BookDataBean> bookDataBeanList = new ArrayList<>();
    private List<PublicBookBean.DataBean> publicBookBeanList = new ArrayList<>();
    private MyWeiShootbookList.DataBean bookBean = new MyWeiShootbookList.DataBean();
    /**
     * Static, so it outlives this activity. New mode resets it to empty, and edit mode fills it
     * from the saved cover's first text field.
     */
    public static String title = "";
    public static String author = "";
    private String bookPCId;
    /**
     * Book record id sent as PCId when saving. It starts from MyWeiShootBookActivity.PCID and is
     * replaced by the id the server returns, so a repeated save sends the id from the last reply.
     */
    private String pCid = "";


    /**
     * Page limits from getPageCount. They stay 0 until that request succeeds, and upWeiShootBook
     * compares fragmentList.size() against them.
     */
    int pageMinNum;
    int pageMaxNum;
    /**
     * Number of content pages. showBoardDia increments it, delPage decrements it, and edit mode
     * loads it from the info page.
     */
    public static int pageCount = 0;

    /**
     * These order parameters are not assigned in this class. They are only concatenated into the
     * order-confirmation URL after a successful save.
     */
    public static String goods_id;
    public static String goods_sku_id;
    public static String buyNumber;
    public static String token;
    public static String book_id;
    public static String make_num;
    public static String book_num;

    private FrameLayout base_frameLayout;

    public static String imageCrop = "";
    public static String lastUrl = "";
    /**
     * Number of filled image slots in the book, cached between recounts by
     * getBookImageCount(true).
     */
    public static int imageCount = 0;
    /**
     * Saved pages converted to PageContentBean.DataBean in edit mode; each entry is passed to the
     * fragment created for that page.
     */
    List<PageContentBean.DataBean> editPageList;
    /**
     * True only when init found saved book JSON. In that case showBoardDia computes the insert
     * index from the list size instead of relying on insertPosition.
     */
    public boolean isNewCreat;
    // index after which the next content page is inserted
    int insertPosition = 2;

    /**
     * Registers with EventBus before inflating the layout so that sticky events reach onEvent;
     * onDestroy undoes the registration.
     */
    @Override
    protected View setBodyView() {
        EventBus.getDefault().register(this);
        return layoutInflater.inflate(R.layout.activity_book, null);
    }

    /**
     * Chooses edit or new mode from MyWeiShootBookActivity.bookContent. Edit mode builds
     * editPageList, fragmentList and bookDataBeanList right away, while new mode only adds five
     * placeholders. Both modes then fetch the templates and page limits, configure the picker and
     * title bar, wire the toolbar, and show the tutorial on first run.
     */
    @Override
    protected void init() {
        super.init();
        pCid = MyWeiShootBookActivity.PCID;
        // MyWeiShootBookActivity.bookContent holds the saved book as JSON text; a non-empty value means edit mode.
        if (MyWeiShootBookActivity.bookContent != null && !MyWeiShootBookActivity.bookContent.equals("")) {
            // The progress dialog shown next is dismissed after the fragments are built, or later
            // by getCoverBoard if the saved list turns out empty.
            isNewCreat = true;
            editPageList = new ArrayList<>();
            Gson gson = new Gson();
            APP.mApp.showDialog(this);
            String bookJson = MyWeiShootBookActivity.bookContent;
            LogUtils.e("bookEdit", bookJson);
            List<BookNewCreatBean> arrayList = new ArrayList<>();
            // The saved JSON is a list of BookNewCreatBean. It is copied field by field into
            // PageContentBean.DataBean, the type the page fragments take.
            arrayList = gson.fromJson(bookJson, new TypeToken<List<BookNewCreatBean>>() {
            }.getType());
            // Each position is mapped by index: 0 cover, 1 logo, 2 catalog, 3 through size-3
            // content, size-2 info, size-1 last. For example, 7 saved entries give content pages
            // at 3 and 4, the info page at 5 and the last page at 6.
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {

                    // The cover keeps its template id, category, image slots and text fields,
                    // including each text's position. Its image and text lists are read without a
                    // null check.
                    if (i == 0) {
                        PageContentBean.DataBean dataBean = new PageContentBean.DataBean();
                        dataBean.setBtCategory(arrayList.get(i).getBtCategory());
                        dataBean.setBtType(arrayList.get(i).getBtType());
                        dataBean.setPageType(arrayList.get(i).getPageType());
                        dataBean.setBtid(arrayList.get(i).getBtid());


                        PageContentBean.DataBean.MoreInfoBean moreInfoBean = new PageContentBean.DataBean.MoreInfoBean();
                        List<PageContentBean.DataBean.MoreInfoBean.ImageBean> imageBeanList = new ArrayList<>();
                        List<PageContentBean.DataBean.MoreInfoBean.TextBean> textBeanList = new ArrayList<>();


                        for (int j = 0; j < arrayList.get(i).getMoreInfo().getImage().size(); j++) {
                            PageContentBean.DataBean.MoreInfoBean.ImageBean imageBean = new PageContentBean.DataBean.MoreInfoBean.ImageBean();
                            imageBean.setContent(arrayList.get(i).getMoreInfo().getImage().get(j).getContent());
                            imageBean.setHeight(arrayList.get(i).getMoreInfo().getImage().get(j).getHeight());
                            imageBean.setLeft(arrayList.get(i).getMoreInfo().getImage().get(j).getLeft());
                            imageBean.setTop(arrayList.get(i).getMoreInfo().getImage().get(j).getTop());
                            imageBean.setWidth(arrayList.get(i).getMoreInfo().getImage().get(j).getWidth());
                            imageBeanList.add(imageBean);
                        }

                        for (int j = 0; j < arrayList.get(i).getMoreInfo().getText().size(); j++) {
                            PageContentBean.DataBean.MoreInfoBean.TextBean textBean = new PageContentBean.DataBean.MoreInfoBean.TextBean();
                            textBean.setContent(arrayList.get(i).getMoreInfo().getText().get(j).getContent());
                            textBean.setHeight(arrayList.get(i).getMoreInfo().getText().get(j).getHeight());
                            textBean.setLeft(arrayList.get(i).getMoreInfo().getText().get(j).getLeft());
                            textBean.setTop(arrayList.get(i).getMoreInfo().getText().get(j).getTop());
                            textBean.setWidth(arrayList.get(i).getMoreInfo().getText().get(j).getWidth());
                            textBean.setColor(arrayList.get(i).getMoreInfo().getText().get(j).getColor());
                            textBean.setAlign(arrayList.get(i).getMoreInfo().getText().get(j).getAlign());
                            textBean.setMaxword("" + arrayList.get(i).getMoreInfo().getText().get(j).getMaxword());
                            textBean.setSize(arrayList.get(i).getMoreInfo().getText().get(j).getSize());
                            textBean.setSizephone(arrayList.get(i).getMoreInfo().getText().get(j).getSizephone());
                            textBean.setPosition(arrayList.get(i).getMoreInfo().getText().get(j).getPosition());

                            textBeanList.add(textBean);
                        }

                        dataBean.setIsCustomized(arrayList.get(i).getIsCustomized());
                        dataBean.setIsDefault(arrayList.get(i).getIsDefault());
                        dataBean.setOriginalUrl(arrayList.get(i).getOriginalUrl());
                        dataBean.setSmallUrl(arrayList.get(i).getSmallUrl());
                        dataBean.setTplWidth(arrayList.get(i).getTplWidth());
                        dataBean.setTplHeight(arrayList.get(i).getTplHeight());
                        dataBean.setLastOriginalUrl(arrayList.get(i).getLastOriginalUrl());
                        dataBean.setBigUrl(arrayList.get(i).getBigUrl());

                        moreInfoBean.setImage(imageBeanList);
                        moreInfoBean.setText(textBeanList);
                        dataBean.setMoreInfo(moreInfoBean);

                        // add(i, …) acts as an append, because every earlier index has already
                        // added exactly one entry.
                        editPageList.add(i, dataBean);

                    } else if (i == 1) {
                        PageContentBean.DataBean dataBean = new PageContentBean.DataBean();
                        dataBean.setPageType(arrayList.get(i).getPageType());
                        editPageList.add(i, dataBean);
                    } else if (i == 2) {
                        PageContentBean.DataBean dataBean = new PageContentBean.DataBean();

                        List<PageContentBean.DataBean.CatalogArrayBean> catalogArrayBeanList = new ArrayList<>();
                        dataBean.setPageType(arrayList.get(i).getPageType());
                        for (int j = 0; j < arrayList.get(i).getCatalogArray().size(); j++) {
                            PageContentBean.DataBean.CatalogArrayBean catalogArrayBean = new PageContentBean.DataBean.CatalogArrayBean();
                            catalogArrayBean.setPageStr(arrayList.get(i).getCatalogArray().get(j).getPageStr());
                            catalogArrayBean.setTitleStr(arrayList.get(i).getCatalogArray().get(j).getTitleStr());
                            catalogArrayBeanList.add(catalogArrayBean);
                        }
                        dataBean.setCatalogArray(catalogArrayBeanList);
                        editPageList.add(i, dataBean);
                    } else if (i > 2 && i < arrayList.size() - 2) {
                        PageContentBean.DataBean dataBean = new PageContentBean.DataBean();
                        dataBean.setBtName(arrayList.get(i).getBtName());
                        dataBean.setBtid(arrayList.get(i).getBtid());
                        dataBean.setIsCustomized(arrayList.get(i).getIsCustomized());
                        dataBean.setIsDefault(arrayList.get(i).getIsDefault());
                        dataBean.setPageType(arrayList.get(i).getPageType());
                        dataBean.setPage(arrayList.get(i).getPage());
                        dataBean.setTplWidth(arrayList.get(i).getTplWidth());
                        dataBean.setTplHeight(arrayList.get(i).getTplHeight());


                        PageContentBean.DataBean.MoreInfoBean moreInfoBean = new PageContentBean.DataBean.MoreInfoBean();
                        List<PageContentBean.DataBean.MoreInfoBean.ImageBean> imageBeanList = new ArrayList<>();
                        List<PageContentBean.DataBean.MoreInfoBean.TextBean> textBeanList = new ArrayList<>();

                        if (arrayList.get(i).getMoreInfo().getImage() != null && arrayList.get(i).getMoreInfo().getImage().size() > 0) {
                            for (int j = 0; j < arrayList.get(i).getMoreInfo().getImage().size(); j++) {
                                PageContentBean.DataBean.MoreInfoBean.ImageBean imageBean = new PageContentBean.DataBean.MoreInfoBean.ImageBean();
                                imageBean.setContent(arrayList.get(i).getMoreInfo().getImage().get(j).getContent());
                                imageBean.setHeight(arrayList.get(i).getMoreInfo().getImage().get(j).getHeight());
                                imageBean.setLeft(arrayList.get(i).getMoreInfo().getImage().get(j).getLeft());
                                imageBean.setTop(arrayList.get(i).getMoreInfo().getImage().get(j).getTop());
                                imageBean.setWidth(arrayList.get(i).getMoreInfo().getImage().get(j).getWidth());
                                imageBeanList.add(imageBean);
                            }
                        }
                        if (arrayList.get(i).getMoreInfo().getText() != null && arrayList.get(i).getMoreInfo().getText().size() > 0) {
                            for (int j = 0; j < arrayList.get(i).getMoreInfo().getText().size(); j++) {
                                PageContentBean.DataBean.MoreInfoBean.TextBean textBean = new PageContentBean.DataBean.MoreInfoBean.TextBean();
                                textBean.setContent(arrayList.get(i).getMoreInfo().getText().get(j).getContent());
                                textBean.setHeight(arrayList.get(i).getMoreInfo().getText().get(j).getHeight());
                                textBean.setLeft(arrayList.get(i).getMoreInfo().getText().get(j).getLeft());
                                textBean.setTop(arrayList.get(i).getMoreInfo().getText().get(j).getTop());
                                textBean.setWidth(arrayList.get(i).getMoreInfo().getText().get(j).getWidth());
                                textBean.setColor(arrayList.get(i).getMoreInfo().getText().get(j).getColor());
                                textBean.setAlign(arrayList.get(i).getMoreInfo().getText().get(j).getAlign());
                                textBean.setMaxword("" + arrayList.get(i).getMoreInfo().getText().get(j).getMaxword());
                                textBean.setSize(arrayList.get(i).getMoreInfo().getText().get(j).getSize());
                                textBean.setSizephone(arrayList.get(i).getMoreInfo().getText().get(j).getSizephone());

                                textBeanList.add(textBean);
                            }
                        }
                        moreInfoBean.setImage(imageBeanList);
                        moreInfoBean.setText(textBeanList);
                        dataBean.setMoreInfo(moreInfoBean);

                        editPageList.add(i, dataBean);


                    } else if (i == arrayList.size() - 2) {
                        PageContentBean.DataBean dataBean = new PageContentBean.DataBean();
                        dataBean.setPageType(arrayList.get(i).getPageType());
                        dataBean.setInfoArray(new PageContentBean.DataBean.InfoArrayBean(arrayList.get(i).getInfoArray().getPageNumber(), arrayList.get(i).getInfoArray().getPhotoNumber()));
                        editPageList.add(i, dataBean);
                    } else if (i == arrayList.size() - 1) {
                        PageContentBean.DataBean dataBean = new PageContentBean.DataBean();
                        dataBean.setPageType(arrayList.get(i).getPageType());
                        dataBean.setOriginalUrl(arrayList.get(i).getOriginalUrl());
                        editPageList.add(i, dataBean);
                    }
                }
            }

            // Second pass: one empty BookDataBean and one fragment per saved page, so both lists
            // stay the same length and order as editPageList.
            if (editPageList != null && editPageList.size() > 0) {
                for (int a = 0; a < editPageList.size(); a++) {
                    bookDataBeanList.add(new BookDataBean());
                    if (editPageList.get(a).getPageType().equals("coverPage")) {
                        // The cover's text slot 0 is taken as the title and slot 1 as the author,
                        // so a cover with fewer than two texts would fail here.
                        title = editPageList.get(a).getMoreInfo().getText().get(0).getContent();
                        author = editPageList.get(a).getMoreInfo().getText().get(1).getContent();
                        if (editPageList.get(a).getMoreInfo().getImage() != null && editPageList.get(a).getMoreInfo().getImage().size() > 0) {
                            imageCrop = editPageList.get(a).getMoreInfo().getImage().get(0).getContent();
                        }
                        fragmentList.add(PageFragment.newInstance(editPageList.get(a)));

                    } else if (editPageList.get(a).getPageType().equals("logoPage")) {
                        fragmentList.add(new JingTaiFragment());
                    } else if (editPageList.get(a).getPageType().equals("catalogPage")) {
                        fragmentList.add(FragmentMuLu.newInstance(editPageList.get(a)));
                    } else if (editPageList.get(a).getPageType().equals("contentPage")) {
                        // Only content pages get their page number copied into bookDataBeanList;
                        // every other entry stays empty.
                        bookDataBeanList.get(a).setPage(editPageList.get(a).getPage());
                        fragmentList.add(ReadFragment.newInstance(editPageList.get(a), a));
                    } else if (editPageList.get(a).getPageType().equals("infoPage")) {
                        // Integer.parseInt throws on a non-numeric or null count, and that would
                        // abort init.
                        pageCount = Integer.parseInt(editPageList.get(a).getInfoArray().getPageNumber());
                        imageCount = Integer.parseInt(editPageList.get(a).getInfoArray().getPhotoNumber());
                        fragmentList.add(new PageDetailFragment());
                    } else if (editPageList.get(a).getPageType().equals("lastPage")) {
                        fragmentList.add(PageLastFragment.newInstance(editPageList.get(0).getLastOriginalUrl()));
                    }
                }
                // The pager is not attached yet. getCoverBoard calls initReadViewPager once the
                // cover templates arrive, and in edit mode it keeps the fragments built here.
                APP.mApp.dismissDialog();
                getContentBoard();
                getPageCount();
            }

        } else {
            // These statics survive from any earlier instance, so new mode clears them before
            // building a fresh book.
            isNewCreat = false;
            title = "";
            author = "";
            imageCrop = "";
            pageCount = 0;
            imageCount = 0;
            // Five placeholders, matching the five fragments getCoverBoard adds in new mode:
            // cover, logo, catalog, info and last page.
            for (int i = 0; i < 5; i++) {
                bookDataBeanList.add(new BookDataBean());
            }
            getContentBoard();
            getPageCount();
        }

        // The picker is a shared singleton, so its single-select rectangular crop setup must be in
        // place before the image button is used.
        initImagePicker();

        titlelayout.setTitle("预览打印");
        titlelayout.setRightTitle();
        titlelayout.setRightTitleDesc("添加目录");
        // The right title action jumps to index 2, the catalog page in both modes.
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                readerViewPager.setCurrentItem(2);

            }
        });
        shadowView = findViewById(R.id.shadowView);
        imageTitle = findViewById(R.id.book_image_title);
        imageBianJi = findViewById(R.id.book_image_bianji);
        imageBoard = findViewById(R.id.book_image_board);
        imageOk = findViewById(R.id.book_image_ok);
        imageImage = findViewById(R.id.book_image_image);
        base_frameLayout = findViewById(R.id.base_frameLayout);
        readerViewPager = findViewById(R.id.readerViewPager);
        imageTitle.setOnClickListener(this);
        imageBianJi.setOnClickListener(this);
        imageBoard.setOnClickListener(this);
        imageOk.setOnClickListener(this);
        imageImage.setOnClickListener(this);

        // The flag is stored under TAG, so the tutorial runs once per install. It is set before
        // showing, so leaving midway does not bring it back.
        Boolean isFirst = (Boolean) SharedPreferencesUtils.getParam(mContext, TAG, false);
        if (!isFirst) {
            SharedPreferencesUtils.setParam(mContext, TAG, true);
            showNextTipViewOnCreated();
        }
    }

    /**
     * Sticky subscriber for the book item posted by the list screen. Because it is sticky, an item
     * posted before registration is still delivered; the handler only shows a toast.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MyWeiShootbookList.DataBean myOrderBean) {
        Toast.makeText(this, "接收到我的微摄书页面传来的item了", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Clearing bookContent makes the next launch start in new mode unless the caller sets it
        // again.
        super.onDestroy();
        MyWeiShootBookActivity.bookContent = "";
        EventBus.getDefault().unregister(this);
    }

    /**
     * The active tutorial overlay. showNextTipViewOnCreated and showNextTipViewOnCreated2 both
     * replace it, and clickKnown removes whichever is current.
     */
    HighLight mHightLight;

    /**
     * Five-step guide over the title, cover-template, image and content-template buttons and the
     * right title. Steps are added only in the layout callback, once target views have positions,
     * and the click callback advances through them.
     */
    public void showNextTipViewOnCreated() {
        mHightLight = new HighLight(mContext)
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        // Each tip's bottom margin is the library-supplied bottom margin plus the
                        // target's height plus offset, which moves the tip clear of the
                        // highlighted button; only the side margin differs per step.
                        mHightLight.addHighLight(R.id.book_image_title, R.layout.knowe_book1, new OnBaseCallback() {
                            @Override
                            public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                marginInfo.leftMargin = APP.dpToPx(mContext, 10);
                                marginInfo.bottomMargin = bottomMargin + rectF.height() + offset;

                            }
                        }, new RectLightShape())
                                .addHighLight(R.id.book_image_board, R.layout.knowe_book2, new OnBaseCallback() {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = APP.dpToPx(mContext, 50);
                                        marginInfo.bottomMargin = bottomMargin + rectF.height() + offset;

                                    }
                                }, new RectLightShape())
                                .addHighLight(R.id.book_image_image, R.layout.knowe_book3, new OnBaseCallback() {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = APP.dpToPx(mContext, 10);
                                        marginInfo.bottomMargin = bottomMargin + rectF.height() + offset;

                                    }
                                }, new RectLightShape())
                                .addHighLight(R.id.book_image_bianji, R.layout.knowe_book4, new OnBaseCallback() {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.rightMargin = APP.dpToPx(mContext, 30);
                                        marginInfo.bottomMargin = bottomMargin + rectF.height() + offset;

                                    }
                                }, new RectLightShape())
                                .addHighLight(R.id.right_title, R.layout.knowe_book5, new OnBottomPosCallback(), new RectLightShape())
                                .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                                    @Override
                                    public void onRemove() {
                                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.knowe_book6, null);
                                        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                        base_frameLayout.addView(inflate);
                                        inflate.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                base_frameLayout.removeView(inflate);

                                            }
                                        });


                                    }
                                });
                        mHightLight.show();
                    }
                })
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        try {
                            if (mHightLight.isShowing() && mHightLight.isNext()) {
                                mHightLight.next();
                            } else {
                                mHightLight.remove();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * One-step guide over the content-template button. It has no click callback, so it stays until
     * clickKnown removes it.
     */
    public void showNextTipViewOnCreated2() {
        mHightLight = new HighLight(mContext)
                .autoRemove(false)
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        mHightLight.addHighLight(R.id.book_image_bianji, R.layout.knowe_book7, new OnBaseCallback() {
                            @Override
                            public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                marginInfo.rightMargin = APP.dpToPx(mContext, 30);
                                marginInfo.bottomMargin = bottomMargin + rectF.height() + offset;

                            }
                        }, new RectLightShape());

                        mHightLight.show();
                    }
                });


    }

    /**
     * Layout click handler for the tutorial views. Only iv_known stores the second flag (TAG +
     * "2"); any click removes the overlay.
     */
    public void clickKnown(View v) {
        if (v.getId() == R.id.iv_known) {
            SharedPreferencesUtils.setParam(mContext, TAG + "2", true);
        }
        mHightLight.remove();
    }

    /**
     * Attaches the adapter and sizes the pager to the template's aspect ratio, 50dp narrower than
     * the screen.
     */
    private void initReadViewPager(int height, int width) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext) - APP.dpToPx(mContext, 50);
        adapter = new BookPageAdapter(getSupportFragmentManager(), fragmentList);
        // Up to 40 pages on each side stay attached, so pages keep their views and state while the
        // user swipes through a typical book.
        readerViewPager.setOffscreenPageLimit(40);
        readerViewPager.setAdapter(adapter);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Multiplies before dividing to keep integer precision. For example, a 1080px screen at
        // density 3 gives 1080 - 150 = 930, and a 2479 x 3508 template then gives 930 * 3508 /
        // 2479 = 1316.
        layoutParams.height = screenWidth * height / width;
        layoutParams.width = screenWidth;
        layoutParams.gravity = Gravity.CENTER;
        readerViewPager.setLayoutParams(layoutParams);
        LogUtils.i(screenWidth + "      " + layoutParams.height);
        shadowView.setVisibility(View.VISIBLE);
        // During a swipe the shadow starts at the pager's right edge and follows the incoming
        // page. With a 930px pager and 465px scrolled, it sits 465px in.
        readerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //计算阴影View平移的位置，并赋值
                shadowView.setTranslationX(readerViewPager.getWidth() - positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Dispatches the five toolbar buttons: the save button (book_image_ok), the image button and
     * the three dialog buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_image_ok:
                LogUtils.e("BOOKDATA", new Gson().toJson(bookDataBeanList));
                // Save validation stops at the first problem, shows a toast and moves the pager to
                // that page. Index 1, the logo page, is never checked.
                if (bookDataBeanList != null && bookDataBeanList.size() > 0) {
                    for (int i = 0; i < bookDataBeanList.size(); i++) {
                        // On the cover, image slot 0 must be filled and so must every text field,
                        // which are the title and author. A cover with no image slots skips both
                        // checks.
                        if (i == 0) {
                            if (bookDataBeanList.get(i).getMoreInfo().getImage() != null && bookDataBeanList.get(i).getMoreInfo().getImage().size() > 0) {
                                if (bookDataBeanList.get(i).getMoreInfo().getImage().get(0).getContent() == null || bookDataBeanList.get(i).getMoreInfo().getImage().get(0).getContent().equals("")) {
                                    ToastUtil.getInstance()._short(WeiShootBookActivity.this, "封面图片不能为空");
                                    readerViewPager.setCurrentItem(i);
                                    return;
                                }

                                for (int j = 0; j < bookDataBeanList.get(i).getMoreInfo().getText().size(); j++) {
                                    if (bookDataBeanList.get(i).getMoreInfo().getText().get(j).getContent() == null || bookDataBeanList.get(i).getMoreInfo().getText().get(j).getContent().equals("")) {
                                        ToastUtil.getInstance()._short(WeiShootBookActivity.this, "封面标题或作者名不能为空");
                                        readerViewPager.setCurrentItem(i);
                                        return;

                                    }
                                }
                            }
                        } else if (i != 1) {
                            // A size of exactly 5 means no content page was added. This fires at
                            // index 2, before the catalog check.
                            if (bookDataBeanList.size() == 5) {
                                Toast.makeText(this, "请添加内容页", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Content pages are indices 3 through size-3. Every image and text
                            // slot they define must be filled, and pages whose data has no
                            // moreInfo pass.
                            if (i > 2 && i < bookDataBeanList.size() - 2) {
                                if (bookDataBeanList.get(i).getMoreInfo() != null) {
                                    if (bookDataBeanList.get(i).getMoreInfo().getImage() != null) {
                                        for (int j = 0; j < bookDataBeanList.get(i).getMoreInfo().getImage().size(); j++) {
                                            if (bookDataBeanList.get(i).getMoreInfo().getImage().get(j).getContent() == null || bookDataBeanList.get(i).getMoreInfo().getImage().get(j).getContent().equals("")) {
                                                Toast.makeText(this, "内容页图片不能为空,请完成", Toast.LENGTH_SHORT).show();
                                                readerViewPager.setCurrentItem(i);
                                                return;
                                            }
                                        }
                                    }

                                    if (bookDataBeanList.get(i).getMoreInfo().getText() != null) {
                                        for (int j = 0; j < bookDataBeanList.get(i).getMoreInfo().getText().size(); j++) {
                                            if (bookDataBeanList.get(i).getMoreInfo().getText().get(j).getContent() == null || bookDataBeanList.get(i).getMoreInfo().getText().get(j).getContent().equals("")) {
                                                ToastUtil.getInstance()._short(WeiShootBookActivity.this, "内容页文字不能为空,请完成");
                                                readerViewPager.setCurrentItem(i);
                                                return;
                                            }
                                        }
                                    }
                                }
                            } else if (i == 2) {
                                // The catalog must have at least one entry.
                                if (bookDataBeanList.get(i).getCatalogArray() == null || bookDataBeanList.get(i).getCatalogArray().size() == 0) {
                                    Toast.makeText(this, "目录不能为空,请完成", Toast.LENGTH_SHORT).show();
                                    readerViewPager.setCurrentItem(i);
                                    return;
                                }
                            }

                        }
                    }
                }

                // Reached only when every page passed; the save itself starts from the confirm
                // dialog.
                showUpOk();
                break;
            case R.id.book_image_image:
                // Templates without an image slot cannot take a cover photo. Slot 0 of the chosen
                // cover template defines the crop size.
                if (listCover.get(coverIndex).getMoreInfo().getImage() != null && listCover.get(coverIndex).getMoreInfo().getImage().size() > 0) {
                    // Converts template pixels to on-screen pixels. With WIDTH 2479 and a 930px
                    // pager, scale is about 2.666, so a slot height of "1200" gives a crop height
                    // of 450.
                    float scale = (float) WIDTH / (float) readerViewPager.getWidth();
                    // A local cover path is re-cropped directly: it is preselected in the picker
                    // and the crop screen opens with request code 1002.
                    if (imageCrop != null && !imageCrop.equals("") && !imageCrop.contains("http://")) {
                        imagePicker.setShowSelect(true);
                        imagePicker.setFocusHeight((int) (Integer.parseInt(listCover.get(coverIndex).getMoreInfo().getImage().get(0).getHeight()) / scale));
                        imagePicker.setFocusWidth((int) (Integer.parseInt(listCover.get(coverIndex).getMoreInfo().getImage().get(0).getWidth()) / scale));
                        imagePicker.setOutPutX((int) (Integer.parseInt(listCover.get(coverIndex).getMoreInfo().getImage().get(0).getWidth()) / scale));
                        imagePicker.setOutPutY((int) (Integer.parseInt(listCover.get(coverIndex).getMoreInfo().getImage().get(0).getHeight()) / scale));

                        ImageItem item = new ImageItem();
                        item.path = imageCrop;
                        // The crop activity reads the image from this static as well as from the
                        // picker's selection.
                        ImageCropActivity.bookCropImage = imageCrop;
                        imagePicker.clearSelectedImages();
                        imagePicker.addSelectedImageItem(0, item, true);
                        Intent intent1 = new Intent(this, ImageCropActivity.class);
                        startActivityForResult(intent1, 1002);


                    } else {
                        imagePicker.setFocusHeight((int) (Integer.parseInt(listCover.get(coverIndex).getMoreInfo().getImage().get(0).getHeight()) / scale));
                        imagePicker.setFocusWidth((int) (Integer.parseInt(listCover.get(coverIndex).getMoreInfo().getImage().get(0).getWidth()) / scale));
                        imagePicker.setOutPutX((int) (Integer.parseInt(listCover.get(coverIndex).getMoreInfo().getImage().get(0).getWidth()) / scale));
                        imagePicker.setOutPutY((int) (Integer.parseInt(listCover.get(coverIndex).getMoreInfo().getImage().get(0).getHeight()) / scale));
                        Intent intent = new Intent(this, ImageGridActivity.class);
                        // Passes back the previous selection, which is null until a pick returns,
                        // so the grid can show it; request code 1000 marks a fresh pick.
                        intent.putExtra("IMAGES", images);
                        startActivityForResult(intent, 1000);
                    }


                } else {
                    ToastUtil.getInstance()._short(WeiShootBookActivity.this, "当前模板不支持选择图片");
                }

                break;
            case R.id.book_image_bianji:
                showBoardDia();


                break;
            case R.id.book_image_board:
                showCoverDia();
                break;
            case R.id.book_image_title:
                showBookDia();
                break;
        }
    }

    /**
     * Last result list from the picker, read in onActivityResult and passed back as "IMAGES" on
     * the next pick.
     */
    ArrayList<ImageItem> images = null;

    /**
     * Both request codes store the picked or cropped path in the cover's first image slot, return
     * to the cover and post the new cover and a recounted image total. Only code 1000 checks that
     * images is non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("resultInfo", resultCode + " " + requestCode + data);
        if (data != null) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (requestCode == 1000) {
                if (images != null) {
                    // The picker results arrive partly through statics on ImageCropActivity, so
                    // imageCrop and imageFile are synced from there.
                    imageCrop = ImageCropActivity.bookCropImage;
                    ImageCropActivity.imageFile = images.get(0).path;
                    imagePicker.clear();
                    // Writes into the bookDataBeanList entry; this assumes the cover's
                    // BookDataBean already has moreInfo with at least one image.
                    bookDataBeanList.get(0).getMoreInfo().getImage().get(0).setContent(images.get(0).path);
                    readerViewPager.setCurrentItem(0);
                    EventBus.getDefault().post(new BookCoverBean(title, author, images.get(0).path));
                    EventBus.getDefault().post(new PageCountBean(fragmentList.size(),getBookImageCount(true)));

                }
            } else if (requestCode == 1002) {
                imageCrop = ImageCropActivity.bookCropImage;
                ImageCropActivity.imageFile = images.get(0).path;
                imagePicker.clear();
                bookDataBeanList.get(0).getMoreInfo().getImage().get(0).setContent(images.get(0).path);
                readerViewPager.setCurrentItem(0);
                EventBus.getDefault().post(new BookCoverBean(title, author, images.get(0).path));
                EventBus.getDefault().post(new PageCountBean(fragmentList.size(),getBookImageCount(true)));
            }
        }
    }

    /**
     * Bottom sheet listing content templates. Tapping one inserts a new content page before the
     * info page and closes the sheet.
     */
    private void showBoardDia() {
        dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_book_board);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        ImageView iv = window.findViewById(R.id.book_image_ok);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        recyclerContentBoard = window.findViewById(R.id.recycler_book_board);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bookBoardAdapter = new BookBoardAdapter(WeiShootBookActivity.this, list);
        bookBoardAdapter.setOnItemClicklistener(new BookBoardAdapter.OnitemClickListener() {
            @Override
            public void onItemclick(View view, int position, PageContentBean.DataBean dataBean) {
                // Edit mode recomputes the slot from the list size. With 7 pages, insertPosition
                // becomes 4, so after the increment the page goes in at 5, just before the info
                // page, and pageCount moves from 2 to 3.
                if (isNewCreat) {
                    insertPosition = bookDataBeanList.size() - 3;
                    pageCount = bookDataBeanList.size() - 5;
                }


                // In new mode insertPosition starts at 2 (the catalog), so the first pick inserts
                // at 3 and each later pick goes right after the previous one.
                insertPosition++;
                pageCount++;
                fragmentList.add(insertPosition, ReadFragment.newInstance(dataBean, insertPosition));
                // fragmentList and bookDataBeanList are both inserted at the same index, which
                // keeps them aligned.
                bookDataBeanList.add(insertPosition, new BookDataBean());
                adapter.notifyDataSetChanged();
                // The page count is posted without a recount because a new template page has no
                // filled images yet.
                EventBus.getDefault().post(new PageCountBean(fragmentList.size(),getBookImageCount(false)));
                readerViewPager.setCurrentItem(insertPosition);
                dialog.dismiss();
            }
        });
        recyclerContentBoard.setAdapter(bookBoardAdapter);
        recyclerContentBoard.setLayoutManager(manager);
        bookBoardAdapter.notifyDataSetChanged();
        dialog.show();
    }

    /**
     * With false it returns the cached imageCount. With true it counts every non-empty image slot
     * across all pages, stores the result and returns it. For example, a filled cover image plus
     * two content pages with two of three slots filled gives 3.
     */
    public int getBookImageCount(boolean isReCount) {
        if (!isReCount) {
            return imageCount;
        } else {
            imageCount = 0;

            if (bookDataBeanList != null) {
                for (int i = 0; i < bookDataBeanList.size(); i++) {
                    if (bookDataBeanList.get(i).getMoreInfo() != null) {
                        if (bookDataBeanList.get(i).getMoreInfo().getImage() != null) {
                            for (int j = 0; j < bookDataBeanList.get(i).getMoreInfo().getImage().size(); j++) {
                                if (bookDataBeanList.get(i).getMoreInfo().getImage().get(j).getContent() != null && !bookDataBeanList.get(i).getMoreInfo().getImage().get(j).getContent().equals("")) {
                                    imageCount++;
                                    LogUtils.e("IMAGE_COUNT", ""+imageCount);

                                }
                            }
                        }
                    }
                }
            }
        }
        return imageCount;
    }

    /**
     * Bottom sheet listing cover templates. Choosing one swaps the cover fragment and the
     * last-page image and remembers the choice in coverIndex.
     */
    private void showCoverDia() {
        dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_book_board);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        ImageView iv = window.findViewById(R.id.book_image_ok);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        recyclerContentBoard = window.findViewById(R.id.recycler_book_board);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bookBoardAdapter = new BookBoardAdapter(WeiShootBookActivity.this, listCover);
        bookBoardAdapter.setOnItemClicklistener(new BookBoardAdapter.OnitemClickListener() {
            @Override
            public void onItemclick(View view, int position, PageContentBean.DataBean dataBean) {
                bookBoardAdapter.setDefSelect(position);
                // Only the fragment is replaced; bookDataBeanList entry 0 keeps its existing data.
                fragmentList.set(0, PageFragment.newInstance(listCover.get(position)));
                // Tells the last-page fragment to show the chosen template's closing image.
                EventBus.getDefault().post(new LastImageBean(listCover.get(position).getLastOriginalUrl()));
                // The page switch, adapter refresh and dismissal run on the next main-loop pass,
                // after the item click handling has returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        readerViewPager.setCurrentItem(0);
                        adapter.notifyDataSetChanged();
                        coverIndex = position;
                        dialog.dismiss();
                    }
                });
            }
        });
        recyclerContentBoard.setAdapter(bookBoardAdapter);
        recyclerContentBoard.setLayoutManager(manager);
        bookBoardAdapter.notifyDataSetChanged();
        dialog.show();
    }

    RecyclerView recyclerContentBoard;

    /**
     * Loads content templates and then chains into getCoverBoard, so the pager is only built after
     * both requests succeed. The dialog shown here is dismissed in getCoverBoard; a non-200 code
     * leaves it showing.
     */
    private void getContentBoard() {
        APP.mApp.showDialog(this);
        // Same endpoint as getCoverBoard, differing only in the category value.
        OkGo.<String>post("https://api.photobook.example/api/getBookTemplate").tag(this).isMultipart(false).params("type", "1").params("category", "4")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        PageContentBean pageContentBean = gson.fromJson(response.body(), PageContentBean.class);
                        if (pageContentBean.getCode() == 200) {
                            list.addAll(pageContentBean.getData());
                            getCoverBoard();

                        }

                    }
                });
    }

    /**
     * Single selection with a rectangular crop saved as a rectangle; the crop size is set per
     * click from the cover template.
     */
    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
    }


    /**
     * Loads cover templates and builds the pager. In new mode it also creates the five default
     * fragments from the first template; in edit mode it keeps the fragments init built.
     */
    private void getCoverBoard() {
        APP.mApp.showDialog(this);
        OkGo.<String>post("https://api.photobook.example/api/getBookTemplate").tag(this).isMultipart(false).params("type", "1").params("category", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        Gson gson = new Gson();
                        PageContentBean pageContentBean = gson.fromJson(response.body(), PageContentBean.class);

                        if (pageContentBean.getCode() == 200) {
                            APP.mApp.dismissDialog();
                            listCover.addAll(pageContentBean.getData());
                            // The first cover template defines the print width used for crop
                            // scaling, even after another cover is chosen.
                            WIDTH = listCover.get(0).getTplWidth();

                            if (MyWeiShootBookActivity.bookContent == null || MyWeiShootBookActivity.bookContent.equals("")) {
                                // New-mode page order: cover, logo, catalog, info, last. This
                                // matches the five placeholders added to bookDataBeanList in init.
                                fragmentList.add(PageFragment.newInstance(listCover.get(0)));
                                fragmentList.add(new JingTaiFragment());
                                fragmentList.add(new FragmentMuLu());
                                fragmentList.add(new PageDetailFragment());

                                fragmentList.add(PageLastFragment.newInstance(listCover.get(0).getLastOriginalUrl()));
                                initReadViewPager(listCover.get(0).getTplHeight(), listCover.get(0).getTplWidth());
                                EventBus.getDefault().post(new LastImageBean(listCover.get(0).getLastOriginalUrl()));
                            } else {
                                // In edit mode the pager is still sized by the first cover
                                // template, not by the saved cover.
                                initReadViewPager(listCover.get(0).getTplHeight(), listCover.get(0).getTplWidth());
                            }
                        }

                    }
                });
    }

    /**
     * Title and author editor, prefilled from the statics. Confirming stores both and notifies the
     * cover.
     */
    public void showBookDia() {
        dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.pop_book_edit);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        EditText editTitle = window.findViewById(R.id.book_pop_title);
        EditText editAuthor = window.findViewById(R.id.book_pop_author);
        editTitle.setText(title);
        editAuthor.setText(author);

        window.findViewById(R.id.book_pop_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title = editTitle.getText().toString();
                author = editAuthor.getText().toString();

                // The event is posted only if at least one field is non-empty; the dialog closes
                // either way.
                if ((title != null && !title.equals("")) || (author != null && !author.equals(""))) {
                    // Removes every occurrence of "著" from the author, and sends an empty image
                    // path.
                    EventBus.getDefault().post(new BookCoverBean(title, author.replace("著", ""), ""));
                }
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.book_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void backCover() {
        readerViewPager.setCurrentItem(0);
    }

    /**
     * Removes the page currently shown from both lists and renumbers the content pages. The
     * parameter shadows the field: it is only the start index for renumbering, while
     * this.insertPosition is the field being decremented.
     */
    public void delPage(int insertPosition) {
        // The adapter is notified only after both removals, so getCurrentItem returns the same
        // index for each list.
        fragmentList.remove(readerViewPager.getCurrentItem());
        this.insertPosition--;
        pageCount--;
        bookDataBeanList.remove(readerViewPager.getCurrentItem());
        adapter.notifyDataSetChanged();
        // A content page at index i, from the given start up to size-3, gets page "i - 2". For
        // example, index 5 becomes page "3".
        for (int i = 0; i < bookDataBeanList.size(); i++) {
            if (bookDataBeanList.get(i).getPageType() != null && bookDataBeanList.get(i).getPageType().equals("contentPage")) {
                if (i >= insertPosition && i < bookDataBeanList.size() - 2) {
                    bookDataBeanList.get(i).setPage("" + (i - 2));
                }
            }
        }
        // Posts the new page total with a full image recount, then a bare Boolean true event.
        EventBus.getDefault().post(new PageCountBean(fragmentList.size(),getBookImageCount(true)));
        EventBus.getDefault().post(true);
    }

    /**
     * Confirmation dialog before saving. Confirming starts MyTask on bookDataBeanList; the close
     * icon only dismisses.
     */
    public void showUpOk() {
        dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.check_up_again);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        TextView text_isCheck = window.findViewById(R.id.text_isCheck);
        ImageView dialog_del = window.findViewById(R.id.dialog_del);
        text_isCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new MyTask().execute(bookDataBeanList);


            }
        });
        dialog_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * This is a blocking OkHttp call, so it must run off the main thread, here inside MyTask. It
     * returns "" when the upload fails or throws, and the save is then abandoned. Messages number
     * the image as i + 1, where i is the page index passed in.
     */
    private String upImageExecute(File file, int i) {
        String tempUrl = "";
        String url = "https://api.photobook.example/api/uploadPrintImg";
        // A new client for each image; every call blocks until its upload finishes.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("Img", "photobook", fileBody)
                .addFormDataPart("UCode", APP.getUcode(this)).build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        try {
            okhttp3.Response response = call.execute();
            // The returned URL is read from the PublicBean reply; a success with a null data field
            // throws and is caught below, leaving "".
            if (response.isSuccessful()) {
                PublicBean publicBean = new Gson().fromJson(response.body().string(), PublicBean.class);
                tempUrl = publicBean.getData().getUrl();
                LogUtils.i(tempUrl + "   upImageExecute");
            } else {
                ToastUtil.getInstance()._short(WeiShootBookActivity.this, response.message() + " 第" + (i + 1) + "张图片上传失败");
                response.close();
            }
        } catch (Exception e) {
            ToastUtil.getInstance()._short(mContext, e.getMessage() + "第" + (i + 1) + "张图片上传失败");
            e.printStackTrace();
        }
        return tempUrl;
    }

    /**
     * Fetches the minimum and maximum page counts. Until it succeeds, pageMinNum and pageMaxNum
     * keep their default of 0.
     */
    public void getPageCount() {
        OkGo.<String>post("https://api.photobook.example/api/getBookPageNumLimit").tag(this).isMultipart(false)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        if (response.isSuccessful()) {
                            PageNumBean pageNumBean = gson.fromJson(response.body(), PageNumBean.class);
                            if (pageNumBean.getCode() == 200) {
                                pageMinNum = pageNumBean.getData().getMin();

                                pageMaxNum = pageNumBean.getData().getMax();
                            }
                        }
                    }
                });
    }

    /**
     * Uploads every local image in the book off the main thread, then hands off to upWeiShootBook
     * on the main thread.
     */
    class MyTask extends AsyncTask<List<BookDataBean>, Integer, List<BookDataBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog stays up through both stages and is dismissed on failure here or
            // in upWeiShootBook's callbacks.
            APP.mApp.showDialog(mContext);
        }

        @Override
        protected List<BookDataBean> doInBackground(List<BookDataBean>[] lists) {
            // This is the activity's own bookDataBeanList instance, so the URL replacements below
            // change the live page data.
            List<BookDataBean> bookDataBeanList = lists[0];
            for (int i = 0; i < bookDataBeanList.size(); i++) {
                if (bookDataBeanList.get(i).getMoreInfo() != null) {
                    if (bookDataBeanList.get(i).getMoreInfo().getImage() != null) {
                        for (int j = 0; j < bookDataBeanList.get(i).getMoreInfo().getImage().size(); j++) {
                            if (!TextUtils.isEmpty(bookDataBeanList.get(i).getMoreInfo().getImage().get(j).getContent())) {

                                if (!bookDataBeanList.get(i).getMoreInfo().getImage().get(j).getContent().contains("http://")) {

                                    File file = new File(bookDataBeanList.get(i).getMoreInfo().getImage().get(j).getContent());
                                    String tempUrl = upImageExecute(file, i);
                                    if (TextUtils.isEmpty(tempUrl)) {
                                        // The first failed upload stops the whole save. Images
                                        // already uploaded keep their new URLs, so a retry skips
                                        // them.
                                        return null;
                                    }
                                    bookDataBeanList.get(i).getMoreInfo().getImage().get(j).setContent(tempUrl);
                                }

                            }

                        }
                    }

                }
            }
            return bookDataBeanList;
        }

        @Override
        protected void onPostExecute(List<BookDataBean> result) {
            super.onPostExecute(result);
            if (result == null) {
                APP.mApp.dismissDialog();
                return;
            }

            // Serializes the field, which is the same list the background step just updated, so
            // the book JSON carries the uploaded URLs.
            String bookContent = new Gson().toJson(bookDataBeanList);
            Log.e("BookContent1", bookContent);
            upWeiShootBook(bookContent, WeiShootBookActivity.title);
        }
    }

    /**
     * Saves the book JSON. On success it checks the page limits and either shows the page-count
     * dialog or opens the order page.
     */
    private void upWeiShootBook(String content, String coverTitle) {
        APP.mApp.showDialog(this);
        // coverAuthor is taken from the login nickname, not the author field; pCid is sent as
        // PCId.
        OkGo.<String>post("https://api.photobook.example/api/saveDataAndImage").tag(this).isMultipart(false).params("type", "1").params("printType", "1").params("class", "1").params("content", content).params("UCode", APP.getUcode(this)).params("coverTitle", coverTitle).params("coverAuthor", APP.mApp.getLoginIfo().getNickName()).params("PCId", pCid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();

                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            PublicBookBean publicBookBean = gson.fromJson(response.body(), PublicBookBean.class);
                            if (publicBookBean.getCode() == 200) {
                                publicBookBeanList.add(publicBookBean.getData());
                                if (publicBookBean.getData() != null) {
                                    // Keeps the returned record id, so a later save in this
                                    // session sends it as PCId.
                                    pCid = publicBookBean.getData().getPCId();
                                }

                                // Counts every fragment, not only content pages. For example, with
                                // limits 20 to 40, a book of 15 fragments fails and opens the
                                // page-count dialog.
                                if (fragmentList.size() < pageMinNum || fragmentList.size() > pageMaxNum) {
                                    showCheckPage(fragmentList.size());
                                    return;
                                }
                                // The order statics are set from the reply just before building
                                // the order URL.
                                book_id = publicBookBean.getData().getPCId();
                                make_num = publicBookBean.getData().getMakeNum();
                                book_num = fragmentList.size() + "";
                                WebViewActivity.toThisActivity(WeiShootBookActivity.this, "https://shop.photobook.example/front/store/orderConfirm.html?goods_id=" + goods_id + "&goods_sku_id=" + goods_sku_id + "&buyNumber=" + buyNumber + "&token=" + token + "&book_id=" + book_id + "&book_num=" + book_num + "&make_num=" + make_num);

                                ToastUtil.getInstance()._short(WeiShootBookActivity.this, response.message());

                            }
                        } else {
                            ToastUtil.getInstance()._short(WeiShootBookActivity.this, response.message());
                        }
                    }

                    // A failed request closes the progress dialog and shows the response message.
                    @Override
                    public void onError(Response<String> response) {
                        APP.mApp.dismissDialog();
                        super.onError(response);
                        Toast.makeText(WeiShootBookActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Explains why the book cannot be printed yet. The sections are chosen by fixed 20 and 40
     * thresholds, while the shortfall text uses pageMinNum.
     */
    public void showCheckPage(int pageNum) {
        dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_page_count_check);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        RelativeLayout relativeLayout20 = window.findViewById(R.id.relative_20);
        RelativeLayout relativeLayout40 = window.findViewById(R.id.relative_40);

        if (pageNum < 20) {
            relativeLayout20.setVisibility(View.VISIBLE);
            TextView page_have = window.findViewById(R.id.page_have);
            TextView page_needEdit = window.findViewById(R.id.page_needEdit);
            page_have.setText("已编辑完" + fragmentList.size() + "页");
            // With pageMinNum 20 and 15 fragments, this shows "5" more pages needed.
            page_needEdit.setText("还需增加" + (pageMinNum - fragmentList.size()) + "页才可打印");

            TextView go_add = window.findViewById(R.id.go_add);
            TextView again_look = window.findViewById(R.id.again_look);
            go_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Offers to add pages right away by reopening the content-template sheet.
                    showBoardDia();
                }
            });

            again_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // Only the notice and a close button are shown; no removal action is offered.
        if (pageNum > 40) {
            relativeLayout40.setVisibility(View.VISIBLE);
            TextView page_have1 = window.findViewById(R.id.page_have1);
            TextView page_needEdit1 = window.findViewById(R.id.page_needEdit1);
            page_have1.setText("已编辑完" + fragmentList.size() + "页");
            page_needEdit1.setText("书页一共不能多于40页");
            TextView sure = window.findViewById(R.id.sure);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }

        dialog.show();
    }
}
