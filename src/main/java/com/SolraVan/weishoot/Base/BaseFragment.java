/*
 * Base fragment that inflates the layout id a subclass gives, binds its views with ButterKnife and
 * calls init with the arguments, or an empty Bundle when there are none. lazyLoad runs at most
 * once per created view, the first time the fragment is both resumed and marked visible to the
 * user, whichever of onResume and setUserVisibleHint comes last. The binding is released in
 * onDestroyView.
 */
package com.SolraVan.weishoot.Base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.tool.ToastUtils;

/**
 * Base of the app's fragments: inflates getResRootViewId(), binds its views, calls init with the
 * fragment's arguments, and calls lazyLoad() the first time the fragment is shown to the user.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected View mView;
    /** Whether the fragment is the one shown to the user. */
    protected boolean isVisible;
    private boolean loaded;
    private Unbinder unbinder;

    protected abstract int getResRootViewId();

    protected abstract void init(Bundle bundle);

    public abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getResRootViewId(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Reset with each new view, so a view created again after onDestroyView loads its data
        // again.
        loaded = false;
        init(getArguments() != null ? getArguments() : new Bundle());
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Here visibility comes from the stored hint. setUserVisibleHint loads only once the
        // fragment is resumed, so a hint set before the view exists waits for this call.
        isVisible = getUserVisibleHint();
        loadOnce();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isResumed()) {
            loadOnce();
        }
    }

    private void loadOnce() {
        if (isVisible && mView != null && !loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T find(int id) {
        // mView is null before onCreateView, so calls must come after it.
        return (T) mView.findViewById(id);
    }

    protected void tip(String msg) {
        ToastUtils.showToast(mContext, msg);
    }
}
