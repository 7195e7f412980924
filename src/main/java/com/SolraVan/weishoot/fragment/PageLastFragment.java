/*
 * Shows the closing page of the book edited in WeiShootBookActivity. The image URL passed to
 * newInstance is loaded into the cover view once the view exists, and a later LastImageBean event
 * replaces it. Both paths write the URL as originalUrl onto the last entry of the activity's
 * bookDataBeanList, which onCreateView marks with page type "lastPage". Tapping the back-cover
 * view calls the activity's backCover(). The fragment registers for events when its view is
 * created and unregisters in onDestroy.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BookDataBean;
import com.SolraVan.weishoot.bean.LastImageBean;
import com.SolraVan.weishoot.view.WeiShootBookActivity;
import com.bumptech.glide.Glide;

import io.rong.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

/**
 * 末页
 */
public class PageLastFragment extends Fragment {
    private static final String ARG_PARAM1 = "param";
    /**
     * Bundle key under which newInstance stores the image URL and from which onViewCreated reads
     * it back.
     */
    private static final String LAST_IMAGE="imageUrl";//接收一个图片用于封面
    private View view;
    private ImageView imageBack;//封底
    private ImageView imageCover;//封面
    private WeiShootBookActivity weiShootBookActivity;
    private String  imageUrl;

    //构造方法，接收背景/imagUrl
    public static PageLastFragment newInstance(String param) {
        PageLastFragment fragment = new PageLastFragment();
        Bundle args = new Bundle();
        // Keeping the URL in the arguments, not a field, means it is still there when the system
        // recreates the fragment and reaches onViewCreated.
        args.putString(LAST_IMAGE, param);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_page_last, container, false);
        // initView must run before the list access below, because it is what assigns
        // weiShootBookActivity.
        initView();
        // The last element of the activity's list is taken as this page's data, so an empty list
        // throws here.
        BookDataBean bookDataBean=weiShootBookActivity.bookDataBeanList.get(weiShootBookActivity.bookDataBeanList.size()-1);
        bookDataBean.setPageType("lastPage");
        boolean isNewCreat=weiShootBookActivity.isNewCreat;

        return view;
    }

    private void initView() {
        // Caches the host cast to WeiShootBookActivity; any other host throws ClassCastException.
        weiShootBookActivity= (WeiShootBookActivity) getActivity();
        imageBack = view.findViewById(R.id.image_backCover);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WeiShootBookActivity)getActivity()).backCover();
            }
        });
        imageCover=view.findViewById(R.id.image_last_cover);//展示手机里当前URL提供的图片

    }

    /**
     * 接收传回的图片URL
     */
    @Subscribe//订阅者模式
    public void onEvent(LastImageBean bean) {
        if(bean!=null){
            Glide.with(this)
                    .load(bean.getImageUrl())
                    .into(imageCover);
            // Keeps the book data in step with what is shown: the last entry's originalUrl becomes
            // the URL of the image just loaded.
            weiShootBookActivity.bookDataBeanList.get(weiShootBookActivity.bookDataBeanList.size()-1).setOriginalUrl(bean.getImageUrl());

        }
    }

    /**
     * 提前加载图片用于直接展示
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //如果我们启动此fragment时有数据从Activity里传递过来,则加载出来
        if (getArguments() != null) {
            imageUrl = getArguments().getString(LAST_IMAGE);
            // Only a newly created book copies the argument into the list entry; otherwise the
            // image is still shown but originalUrl keeps its existing value.
            if(weiShootBookActivity.isNewCreat){
                weiShootBookActivity.bookDataBeanList.get(weiShootBookActivity.bookDataBeanList.size()-1).setOriginalUrl(imageUrl);
            }
            Glide.with(this)
                    .load(imageUrl)
                    .into(imageCover);

        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
