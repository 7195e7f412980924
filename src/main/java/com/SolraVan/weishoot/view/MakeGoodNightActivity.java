/*
 * Builds an editable good-night card preview from the PicBoardBean.DataBean passed in the
 * launching intent, with three FragmentTemplateGN pages in a tabbed ViewPager below it. New
 * templates, pictures and verses, whether chosen on those pages or typed into the bottom edit box,
 * arrive on the "MakeGoodNightActivity" MyLiveData channel and are merged into mDataBean. Template
 * and picture changes call loadBitmap: it loads the card's images with Glide on an io thread, then
 * rebuilds the preview inside shareGoodNightLayout on the main thread. LoadUtils reports the
 * preview's Matrix back into mMatrix. The share button rescales that matrix from the 200dp preview
 * width to a 750-pixel output and shows the rendered bitmap in DialogGoodNight.
 */
package com.SolraVan.weishoot.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.PicBoardBean;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.adapter.PagerSnapHelperAdapter;
import com.SolraVan.weishoot.bean.GoodNightBitmapInfo;
import com.SolraVan.weishoot.bean.GreatImgBean;
import com.SolraVan.weishoot.bean.VerseBean;
import com.SolraVan.weishoot.dialog.DialogGoodNight;
import com.SolraVan.weishoot.fragment.FragmentTabuabao;
import com.SolraVan.weishoot.fragment.FragmentTemplateGN;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.interfa.SoftKeyBoardListener;
import com.SolraVan.weishoot.utils.LoadUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MakeGoodNightActivity extends BaseActivity {

    @BindView(R.id.verse_lin_bootom)
    LinearLayout verseLinBootom;
    @BindView(R.id.edit_text_verse)
    EditText editTextVerse;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.kit_tv)
    TextView kitTv;
    @BindView(R.id.lin_tab)
    LinearLayout linTab;
    @BindView(R.id.share_goodnight_layout)
    FrameLayout shareGoodNightLayout;
    /**
     * Layout-param size of the preview container, recorded after each preview rebuild and only
     * logged in this class.
     */
    private int GN_WIDTH;
    private int GN_HIGHT;
    /**
     * Current card data; replaced wholesale when a new template arrives, and changed in place when
     * only the picture or verse changes.
     */
    private PicBoardBean.DataBean mDataBean;
    /**
     * Matrix last reported by LoadUtils for the preview, in preview pixels; null until the first
     * report, and the share button does nothing while it is null.
     */
    private Matrix mMatrix;
    /**
     * Collects every load subscription so onDestroy can cancel loads still running.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Page i of this list is labelled strings[i]; positions 0, 1 and 2 are the ones onPageSelected
     * and the kit_tv click switch on.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] strings = {"换图", "金句", "换版式"};

    /**
     * Sends the user to LoginActivity instead when no login info exists; otherwise the bean
     * travels as a Serializable under "databean", the key init reads back.
     */
    public static void toThis(Context context, PicBoardBean.DataBean dataBean) {

        if (APP.getInstance().getLoginIfo() == null) {
            LoginActivity.start(context);
            return;
        }

        Intent intent = new Intent(context, MakeGoodNightActivity.class);
        intent.putExtra("databean", dataBean);
        context.startActivity(intent);
    }

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.make_goodnight_activity, null);
    }

    @Override
    protected void requestTask() {

    }


    @Override
    protected void init() {
        // A launch without the "databean" extra leaves mDataBean null, and the getters on the next
        // lines then throw.
        mDataBean = (PicBoardBean.DataBean) getIntent().getSerializableExtra("databean");
        titlelayout.setVisibility(View.GONE);
        // The second argument selects the page mode 1, 2 or 3; the first two pages key on the
        // greeting template id, the third on getCId.
        fragments.add(FragmentTemplateGN.newInstance(mDataBean.getCoverGreetTempId(), 1, mDataBean));
        fragments.add(FragmentTemplateGN.newInstance(mDataBean.getCoverGreetTempId(), 2, mDataBean));
        fragments.add(FragmentTemplateGN.newInstance(mDataBean.getCId(), 3, mDataBean));
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fragments, strings, this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTabuabao.changeTabSelect(tabLayout, mContext, tab, strings);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Drops the custom view from the tab losing selection, so it falls back to the
                // plain tab title.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The selection listener only fires on later changes, so the first tab is styled by hand
        // here.
        FragmentTabuabao.changeTabSelect(tabLayout, mContext, Objects.requireNonNull(tabLayout.getTabAt(0)), strings);
        // Bound to this activity's lifecycle; each payload type is a different kind of edit.
        MyLiveData.get().getChannel("MakeGoodNightActivity").observe(this, o -> {
            if (o instanceof PicBoardBean.DataBean) {
                PicBoardBean.DataBean dataBean = (PicBoardBean.DataBean) o;
                // A newly chosen template bean carries none of the user's edits, so verse text,
                // content image URL, verse size and the ids are copied from the current bean
                // before it replaces mDataBean; reloading with mMatrix keeps the picture's
                // placement.
                dataBean.getGreetCoverMakeInfo().getMakeVerse().setVerseContent(mDataBean.getGreetCoverMakeInfo().getMakeVerse().getVerseContent());
                dataBean.getGreetCoverMakeInfo().getMakeContentImg().setImgUrl(mDataBean.getGreetCoverMakeInfo().getMakeContentImg().getImgUrl());
                dataBean.getGreetCoverMakeInfo().getMakeVerse().setSize(mDataBean.getGreetCoverMakeInfo().getMakeVerse().getSize());
                dataBean.setCPId(mDataBean.getCPId());
                dataBean.setCoverGreetTempId(mDataBean.getCoverGreetTempId());
                dataBean.setVerseId(mDataBean.getVerseId());
                dataBean.setCoverImgId(mDataBean.getCoverImgId());
                mDataBean = dataBean;
                loadBitmap(mDataBean, mMatrix);
            } else if (o instanceof GreatImgBean.DataBean) {
                GreatImgBean.DataBean dataBean = (GreatImgBean.DataBean) o;
                mDataBean.getGreetCoverMakeInfo().getMakeContentImg().setImgUrl(dataBean.getImgUrl());
                // A new picture is loaded with a null matrix, so its placement starts over.
                loadBitmap(mDataBean, null);
            } else if (o instanceof VerseBean.DataBean) {
                VerseBean.DataBean dataBean = (VerseBean.DataBean) o;
                mDataBean.getGreetCoverMakeInfo().getMakeVerse().setVerseContent(dataBean.getVerseContent());
                mDataBean.getGreetCoverMakeInfo().getMakeVerse().setSize(dataBean.getVerseFontSize());
                // Verse edits update the text view in place without reloading; before the first
                // preview is built the view is absent and only the bean changes.
                TextView verseTv = shareGoodNightLayout.findViewById(R.id.verse_tv);
                if (verseTv != null) {
                    // Verse sizes are in 750-wide card units scaled to the preview width: if 200dp
                    // comes to 600 pixels, zoom is 0.8 and a size of 30 becomes 24 pixels.
                    float zoom = APP.dpToPx(mContext, 200) / 750f;
                    verseTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDataBean.getGreetCoverMakeInfo().getMakeVerse().getSize() * zoom);
                    verseTv.setText(dataBean.getVerseContent());
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 offers random fill, page 1 a custom verse, and page 2 hides the button.
                switch (position) {
                    case 1:
                        kitTv.setVisibility(View.VISIBLE);
                        PagerSnapHelperAdapter.setLeftDrawable(mContext, R.drawable.customize_text, kitTv);
                        kitTv.setText("自定义金句");
                        break;
                    case 0:
                        kitTv.setVisibility(View.VISIBLE);
                        PagerSnapHelperAdapter.setLeftDrawable(mContext, R.drawable.suiji, kitTv);
                        kitTv.setText("一键随机");
                        break;
                    case 2:
                        kitTv.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // First preview, from the intent's bean with no saved matrix.
        loadBitmap(mDataBean, null);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
            }

            // Hiding the keyboard commits the typed verse: a non-empty entry is posted at font
            // size 30 to the channel's VerseBean branch. The box is then cleared so the same text
            // is not posted again on the next hide.
            @Override
            public void keyBoardHide(int height) {
                verseLinBootom.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(editTextVerse.getText().toString())) {
                    VerseBean.DataBean dataBean = new VerseBean.DataBean();
                    dataBean.setVerseContent(editTextVerse.getText().toString());
                    dataBean.setVerseFontSize(30);
                    MyLiveData.get().getChannel("MakeGoodNightActivity").setValue(dataBean);
                    editTextVerse.setText("");
                }
            }
        });
    }


    //软键盘的显示
    public static void showSoftInputFromWindow(final EditText editText) {
        // Runs after a 50 ms delay so the edit bar made visible just before can take focus when
        // the keyboard is requested.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 50);
    }

    //软键盘的隐藏
    public static void hidSoftInputFromWindow(EditText editText) {
        // getSystemService may return null here, so the hide is skipped in that case.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void loadBitmap(PicBoardBean.DataBean myData, Matrix myMatrix) {
        // Stored before loading so later share clicks and verse edits act on the bean being shown.
        this.mDataBean = myData;
        loadGoodNight(mContext, myData, myMatrix);
    }

    public void loadGoodNight(Activity mContext, PicBoardBean.DataBean myData, Matrix matrix) {
        // Glide's submit().get() blocks, so the mapping runs on Schedulers.io() and the result is
        // delivered on the main thread. Each image load has its own try, so a failed one leaves
        // only that bitmap unset.
        Observable.just(myData)
                .map(new Function<PicBoardBean.DataBean, GoodNightBitmapInfo>() {
                    @Override
                    public GoodNightBitmapInfo apply(PicBoardBean.DataBean dataBean) {
                        GoodNightBitmapInfo mBitmapInfo = new GoodNightBitmapInfo();

                        try {
                            // Template board image, loaded from the make info's template URL.
                            mBitmapInfo.setBoardBitmap(Glide.with(mContext).asBitmap().load(dataBean.getGreetCoverMakeInfo().getTempImgUrl()).submit().get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The content picture is fetched only when its URL is non-empty.
                            if (!TextUtils.isEmpty(dataBean.getGreetCoverMakeInfo().getMakeContentImg().getImgUrl()))//提交图片
                                mBitmapInfo.setContentBitmap(Glide.with(mContext).asBitmap().load(dataBean.getGreetCoverMakeInfo().getMakeContentImg().getImgUrl()).submit().get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The avatar is fetched only for a logged-in user, with the default
                            // head used as placeholder and on error.
                            if (APP.getInstance().getLoginIfo() != null)
                                //提交头像
                                mBitmapInfo.setUserHead(Glide.with(mContext).asBitmap()
                                        .load(APP.getInstance().getLoginIfo().getUserHead())
                                        .placeholder(R.mipmap.default_head)
                                        .error(R.mipmap.default_head)
                                        .submit()
                                        .get());
                        } catch (Exception e) {
                        }
                        return mBitmapInfo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodNightBitmapInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so onDestroy can dispose a load before its result touches the
                        // views.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(GoodNightBitmapInfo bitmapInfo) {
                        // The preview is rebuilt from scratch on every result, so when loads
                        // overlap the one finishing last is what stays on screen.
                        shareGoodNightLayout.removeAllViews();
                        View shareView = LayoutInflater.from(mContext).inflate(R.layout.share_goodnight_layout, null);
                        shareGoodNightLayout.addView(shareView);
                        GN_WIDTH = shareGoodNightLayout.getLayoutParams().width;
                        GN_HIGHT = shareGoodNightLayout.getLayoutParams().height;
                        LogUtils.i(GN_WIDTH + "  * " + GN_HIGHT);
                        // Renders at the 200dp preview width with the given matrix; the callback
                        // stores the reported matrix in mMatrix, which share and template swaps
                        // reuse.
                        LoadUtils.inlfaterViewAndrShare(shareView, myData, bitmapInfo, APP.dpToPx(mContext, 200), new LoadUtils.Mylistener() {
                            @Override
                            public void myMatrix(Matrix matrix) {
                                LogUtils.i("----============" + matrix);
                                mMatrix = matrix;
                            }
                        }, matrix);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(mContext, "图片生成失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Disposes pending loads so no result arrives after the views are gone.
        mDisposables.clear();
        super.onDestroy();
    }

    @OnClick({R.id.add_verser, R.id.good_night_back, R.id.good_night_share, R.id.kit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_verser:
                break;
            case R.id.good_night_back:
                finish();
                break;
            case R.id.good_night_share:
                if (mMatrix != null) {
                    // getValues fills row-major order: index 0 is scale X, 4 scale Y, 2 translate
                    // X and 5 translate Y; only these four are rescaled.
                    float[] mValue = new float[9];
                    mMatrix.getValues(mValue);
                    float mScalex = mValue[0];
                    float mScaley = mValue[4];
                    float mTranX = mValue[2];
                    float mTranY = mValue[5];

                    // Ratio of output to preview width: with a 600-pixel preview, zoom is 1.25, so
                    // a translate of 40 becomes 50 and a scale of 1.0 becomes 1.25.
                    float zoom = 750f / APP.dpToPx(view.getContext(), 200);
                    mValue[0] = mScalex * zoom;
                    mValue[4] = mScaley * zoom;
                    mValue[2] = mTranX * zoom;
                    mValue[5] = mTranY * zoom;
                    // A new matrix is scaled, so the preview matrix in the field mMatrix stays unscaled.
                    Matrix scaledMatrix = new Matrix();
                    scaledMatrix.setValues(mValue);
                    // Renders the 750-wide final card with the rescaled matrix and hands the
                    // bitmap to the share dialog.
                    LoadUtils.loadGoodNight(750, mContext, mDataBean, new LoadUtils.Mylistener() {
                        @Override
                        public void mylistener(Bitmap bitmap) {
                            new DialogGoodNight(mContext, bitmap, mDataBean).show();
                        }
                    }, scaledMatrix);
                }
                break;
            case R.id.kit_tv:
                // Page 0 posts 0 on the "kitTv" channel; page 1 opens the edit bar and keyboard,
                // and the verse is committed when the keyboard hides. On page 2 the button is
                // hidden.
                int currentItem = viewPager.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        MyLiveData.get().getChannel("kitTv", Integer.class).setValue(0);
                        break;
                    case 1:
                        verseLinBootom.setVisibility(View.VISIBLE);
                        showSoftInputFromWindow(editTextVerse);
                        break;
                }
                break;
            default:
                break;
        }
    }
}
