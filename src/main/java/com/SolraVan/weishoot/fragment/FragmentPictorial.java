/*
 * Loads the cover templates for one category and shows them in a horizontal list, passing the
 * tapped item up to the host activity. The category id and name are read from the arguments in
 * onAttach, so arguments must be set before the fragment is attached. onCreateView builds the
 * loading dialog and calls initData, which shows it and posts the id; both callbacks dismiss it. A
 * successful body is parsed into PicBoardBean and handed to the handler, which fills list and
 * calls initView to bind the adapter and click listener. The host must implement
 * FragmentInteraction, checked in onAttach(Activity).
 */
package com.SolraVan.weishoot.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PictorialAdapter;
import com.SolraVan.weishoot.bean.PicBoardBean;
import com.SolraVan.weishoot.view.DialogLoad;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FragmentPictorial extends Fragment {
    private View v;
    private RecyclerView rv;
    /**
     * Backing list shared with the adapter; the click listener indexes it by position, so its
     * order must match what the adapter shows.
     */
    private List<PicBoardBean.DataBean> list = new ArrayList<>();
    private Handler handler = new Handler();
    private FragmentInteraction fragmentInteraction;
    private DialogLoad dialogLoad;
    private String typeId;
    private String typeName;
    private PictorialAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = View.inflate(getContext(), R.layout.fragment_pictorial, null);
        // Created before initData runs, because initData shows it straight away.
        dialogLoad = new DialogLoad(getContext(), R.style.dialog);
        initData();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // typeName is read only when typeId is present; otherwise both stay null.
        if (getArguments().getString("typeId") != null) {
            typeId = getArguments().getString("typeId");
            typeName = getArguments().getString("typeName");
        }
    }

    private void initData() {
        dialogLoad.show();
        // A new client is built for each load, and the form carries only the category id as CId.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("CId", typeId)
                .build();

        final Request request =
                new Request.Builder()
                .url("http://api.example/api/getCoverTpl")
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dialogLoad.dismiss();
                // Network failures appear as a short toast carrying the exception message.
                ToastUtil.getInstance()._short(getActivity(), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dialogLoad.dismiss();
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    final PicBoardBean bean = gson.fromJson(response.body().string(), PicBoardBean.class);
                    // RecyclerView setup is posted to the handler's thread instead of running on
                    // the OkHttp thread. The list contents are replaced there too, so the list
                    // does not grow if the view is created again.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            list.clear();
                            list.addAll(bean.getData());
                            initView();
                        }
                    });

                } else {
                    // A non-success response shows its status message, and the response is closed
                    // because its body is never read on this path.
                    ToastUtil.getInstance()._short(getActivity(), response.message());
                    response.close();
                }
            }
        });
    }

    private void initView() {
        rv = (RecyclerView) v.findViewById(R.id.fpal_rv);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Horizontal orientation makes the list a single scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new PictorialAdapter(getActivity(), list);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        adapter.setOnItemClicklistener(listener);
    }

    private PictorialAdapter.OnitemClickListener listener = new PictorialAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View v, int position) {
            // Only taps on the item image are forwarded; any other view id is ignored.
            switch (v.getId()) {
                case R.id.item_board_image:
                    fragmentInteraction.process(list.get(position).getPicUrlpng(),
                            list.get(position).getPicName(),
                            typeName,
                            typeId);
                    break;
            }
        }
    };


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a host that cannot receive process calls, failing at attach time rather than on
        // the first tap.
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        fragmentInteraction = (FragmentInteraction) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer holds the activity.
        fragmentInteraction = null;
    }


    // Container Activity must implement this interface
    public interface FragmentInteraction {
        /**
         * Receives the tapped item's PNG URL and name, together with this fragment's category name
         * and id.
         */
        public void process(String url, String name, String typeName, String typeId);
    }
}
