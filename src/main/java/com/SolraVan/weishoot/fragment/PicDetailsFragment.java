/*
 * Shows a picture topic in a vertical RecyclerView that snaps one page at a time. The adapter is
 * built only after the list has been measured, because it receives the list's width and height
 * along with the topic bean, the start position, the child fragment manager and the bottom bean.
 * Each snap target is stored in targetPos and passed to the adapter. Scroll-state changes are
 * published on the "PicDetailsFragment" MyLiveData channel.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PicDetailsAdapter;
import com.SolraVan.weishoot.bean.NewDetailsBootom;

public class PicDetailsFragment extends BaseFragment {

    @Override
    protected int getResRootViewId() {
        return R.layout.recyclerview_only;
    }

    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    PicDetailsAdapter adapter;
    BeanTopicList.DataBean mDataBean;
    NewDetailsBootom.DataBean bootomdatabean;
    int currentPosition;

    public static PicDetailsFragment start(BeanTopicList.DataBean dataBean, int position, NewDetailsBootom.DataBean bootomBean) {
        PicDetailsFragment newdetailFagmt = new PicDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        bundle.putSerializable("bootomdatabean", bootomBean);
        bundle.putInt("position", position);
        newdetailFagmt.setArguments(bundle);
        return newdetailFagmt;
    }

    @Override
    protected void init(final Bundle bundle) {

        currentPosition = bundle.getInt("position");
        mDataBean = (BeanTopicList.DataBean) bundle.getSerializable("dataBean");
        bootomdatabean = (NewDetailsBootom.DataBean) bundle.getSerializable("bootomdatabean");
        // This anonymous PagerSnapHelper intercepts the snap-target calculation so that the
        // adapter learns which page is about to settle.
        new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                // The target is recorded before it is returned, so the idle handler below can
                // check whether the list settled on page 0.
                adapter.setState(targetPos);
                return targetPos;
            }

            @Override
            public View findSnapView(RecyclerView.LayoutManager layoutManager) {

                return super.findSnapView(layoutManager);
            }
        }.attachToRecyclerView(commentRv);
        commentRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Width and height read 0 until the RecyclerView is laid out, so the adapter is created in
        // the first global layout pass. The listener removes itself at once, and the null check
        // ensures only one adapter is ever made.
        commentRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                commentRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (adapter == null) {
                    adapter = new PicDetailsAdapter(mContext, mDataBean, currentPosition, commentRv.getWidth(), commentRv.getHeight(), getChildFragmentManager(), bootomdatabean);
                    commentRv.setAdapter(adapter);
                }
            }
        });

        commentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // These values match RecyclerView's SCROLL_STATE_IDLE (0), SCROLL_STATE_DRAGGING
                // (1) and SCROLL_STATE_SETTLING (2).
                switch (newState) {
                    case 0:
                        // Idle is published only when the last snap target was page 0. Because
                        // targetPos starts at 100, an idle state before any snap is not published.
                        if (targetPos == 0)
                            MyLiveData.get().getChannel("PicDetailsFragment", Integer.class).setValue(newState);
                        break;
                    case 1:
                        MyLiveData.get().getChannel("PicDetailsFragment", Integer.class).setValue(newState);
                        break;
                    case 2:
                        MyLiveData.get().getChannel("PicDetailsFragment", Integer.class).setValue(newState);
                        break;
                }

            }
        });


    }

    /**
     * The starting value is not a page index; it stays until the first snap calculation replaces
     * it.
     */
    int targetPos = 100;


    @Override
    public void lazyLoad() {

    }
}
