/*
 * Shows the current user's pictures offered for one sale type: a summary of how many there are and
 * their total value, and a two-column grid of the pictures. The sale type arrives as a string
 * argument from newInstance and is parsed to an int. sortType starts at 1 and is changed through
 * the sort popup, which calls getMyData again after each change. getMyData posts uCode, saleType
 * and sortType, parses the JSON reply with Gson and fills the texts and the grid. While the popup
 * is open an overlay view is shown, and popListener hides it when the popup closes.
 */
package com.SolraVan.weishoot.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.BankHotAdapter;
import com.SolraVan.weishoot.bean.BankHotBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class FragmentMyBankDetail extends BaseFragment {
    private TextView textView,textViewPicCount,textViewPicPrice;
    /**
     * Sale type from the argument; getMyData sets the summary texts only for 0 and 1, and any
     * other value still fills the grid.
     */
    private int type;
    private LinearLayout linearLayout;
    private RecyclerView recyclerView;
    /**
     * 1 or 2, chosen by the first or second popup label, sent as sortType with every request.
     */
    private int sortType = 1;
    /**
     * Overlay shown while the sort popup is open and hidden by popListener on dismiss.
     */
    private View pop;
    private TextView emptyText;
    private AnimationImage animationImage;
    private LinearLayout linearLayout1;

    public static FragmentMyBankDetail newInstance(String type) {
        Bundle args = new Bundle();
        FragmentMyBankDetail fragment = new FragmentMyBankDetail();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle bundle) {
        // Requires the fragment to be made by newInstance with an integer string; without
        // arguments typeArg stays empty and parseInt throws NumberFormatException.
        String typeArg="";
        if(getArguments()!=null){
            typeArg=getArguments().getString("type");
        }
        type = Integer.parseInt(typeArg);
        pop = (View) find(R.id.bank_detail_pop);
        emptyText = (TextView) find(R.id.text_empty);
        animationImage = (AnimationImage) find(R.id.my_bank_head);
        textViewPicCount=(TextView)find(R.id.text_pic_count);
        textViewPicPrice=(TextView)find(R.id.text_pic_price);
        linearLayout = (LinearLayout) find(R.id.lin_sort_choose);
        linearLayout1 = (LinearLayout) find(R.id.lin_bank);
        recyclerView = (RecyclerView) find(R.id.recycle_my_bank);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        textView = (TextView) find(R.id.text_sort_choose);
        // Loads the logged-in user's head image into the header with Glide.
        Glide.with(getActivity()).load(APP.mApp.getLoginIfo().getUserHead()).into(animationImage);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the label currently shown so the popup can highlight the active sort.
                showPop(linearLayout, textView.getText().toString());
            }
        });
    }

    private void showPop(View v, String currentSort) {
        final View mview = View.inflate(getContext(), R.layout.bank_sort_pop, null);
        TextView text1 = (TextView) mview.findViewById(R.id.bank_sort1);
        TextView text2 = (TextView) mview.findViewById(R.id.bank_sort2);
        TextView text3 = (TextView) mview.findViewById(R.id.bank_sort3);
        // Only two sort choices exist, so the third entry is hidden; its listener would reach only
        // the dismiss step.
        text3.setVisibility(View.GONE);
        text1.setText("上架时间优先");
        text2.setText("销售量优先");
        // Highlights whichever label equals the current text; if the text matches neither, nothing
        // is highlighted.
        if (currentSort.equals(text1.getText().toString())) {
            text1.setTextColor(Color.parseColor("#C9AA79"));
        } else if (currentSort.equals(text2.getText().toString())) {
            text2.setTextColor(Color.parseColor("#C9AA79"));
        }
        final PopupWindow popWindow = new PopupWindow(mview, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The overlay is shown before the popup appears and hidden again by popListener when it is
        // dismissed.
        pop.setVisibility(View.VISIBLE);
        popWindow.setOnDismissListener(new popListener());
        popWindow.setFocusable(true);
        mview.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touch together with a background drawable lets a tap outside the popup close it,
        // which also runs popListener.
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Each label sets sortType and the header text, then reloads the list; the popup is closed
        // afterwards in all cases.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.bank_sort1:
                        sortType = 1;
                        textView.setText("上架时间优先");
                        getMyData();
                        break;
                    case R.id.bank_sort2:
                        sortType = 2;
                        textView.setText("销售量优先");
                        getMyData();
                        break;
                    default:
                        break;
                }
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        };
        text1.setOnClickListener(listener);
        text2.setOnClickListener(listener);
        text3.setOnClickListener(listener);
        // Anchors the popup just below the sort row that was tapped.
        popWindow.showAsDropDown(v);

    }

    @Override
    public void lazyLoad() {
        // The first load uses the default sortType of 1.
        getMyData();
    }

    private void getMyData() {
        // A loading dialog is shown for each request and closed in onFinish.
        APP.mApp.showDialog(getActivity());
        // Tagged with this fragment, so OkGo can cancel these requests by tag, and sent as a
        // multipart form.
        OkGo.<String>post("https://api-dev.sample.example/api/getMyPhotoBankList").tag(this).isMultipart(true)
                .params("uCode", APP.getUcode(getActivity()))
                .params("saleType", type)
                .params("sortType", sortType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("BankData", response.body());
                        // The body is parsed before the HTTP status is checked; the views are
                        // updated only for a successful response with code 200 and non-null data.
                        BankHotBean bean = new Gson().fromJson(response.body(), BankHotBean.class);
                        if (response.isSuccessful()) {
                            if(bean.getCode()==200){
                                if (bean.getData()!=null) {
                                    // Type 0 counts prices in 图贝 and type 1 in 元, so the two
                                    // branches differ only in their wording.
                                    if(type==0){
                                        if(String.valueOf(bean.getData().getPhotoCount())!=null&&!String.valueOf(bean.getData().getPhotoCount()).equals("")){
                                            textViewPicCount.setText("当前您有:"+bean.getData().getPhotoCount()+"张售卖为图贝的图片");
                                        }
                                        if(bean.getData().getTotalPrice()!=null&&!bean.getData().getTotalPrice().equals("")){
                                            textViewPicPrice.setText("当前图片总价值:"+bean.getData().getTotalPrice()+"图贝");
                                        }
                                    }
                                    else if(type==1){
                                        if(String.valueOf(bean.getData().getPhotoCount())!=null&&!String.valueOf(bean.getData().getPhotoCount()).equals("")){
                                            textViewPicCount.setText("当前您有:"+bean.getData().getPhotoCount()+"张售卖为现金的图片");
                                        }
                                        if(bean.getData().getTotalPrice()!=null&&!bean.getData().getTotalPrice().equals("")){
                                            textViewPicPrice.setText("当前图片总价值:"+bean.getData().getTotalPrice()+"元");
                                        }
                                    }
                                     // A null photo list leaves the grid and empty text as they
                                     // were; an empty list shows the empty text.
                                     if (bean.getData().getPhotoList() != null) {
                                         if(bean.getData().getPhotoList().size()>0){
                                             emptyText.setVisibility(View.GONE);
                                             // A new adapter is set on every load, so changing the
                                             // sort replaces the whole grid.
                                             recyclerView.setAdapter(new BankHotAdapter(getActivity(), bean.getData().getPhotoList(), 2));
                                         }
                                         else {
                                             emptyText.setVisibility(View.VISIBLE);

                                         }
                                     }
                                }
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the loading dialog is
                        // always closed.
                        APP.mApp.dismissDialog();
                    }
                });
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_my_bank;
    }

    /**
     * Hides the overlay however the popup is dismissed, whether by a choice or by a tap outside.
     */
    public class popListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            pop.setVisibility(View.GONE);
        }
    }
}
