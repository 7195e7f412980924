/*
 * Displays a list of PhotoGraphyBean entries, each with text, an annotation, an add area and an
 * image or video thumbnail. If any entry is a video, the constructor starts one background task.
 * That task asks the server for play auth for each remote video, stores the returned cover URL in
 * the bean, and then rebinds all rows. Local videos get a frame from MediaMetadataRetriever at
 * bind time instead. Clicks and long clicks on a row's views go to listeners registered through
 * the two setters. deleteData and the visibility setters change state and then rebind every row.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.GsonTools;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.PhotoGraphyBean;
import com.SolraVan.weishoot.bean.PlayAuth;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PGAdapter extends RecyclerView.Adapter<PGAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Replaced by the constructor's list, which is kept by reference; getItemCount returns 0 when
     * it is null.
     */
    private List<PhotoGraphyBean> mList = new ArrayList<>();
    private OnitemClickListener listener;
    OnitemLongClickListener onitemLongClickListener;
    /**
     * Controls item_add_lin in every row; it stays true until setAddVisable is called.
     */
    boolean isBtnVisable = true;
    /**
     * doInBackground runs on a worker thread, and onPostExecute runs on the main thread after it
     * finishes.
     */
    class MyAsyncTask extends AsyncTask<List<PhotoGraphyBean>, Integer, List<PhotoGraphyBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        // Fetches cover URLs for remote videos in the background
        @Override
        protected List<PhotoGraphyBean> doInBackground(List<PhotoGraphyBean>... lists) {
            // Iterates the copy made in the constructor. The copy holds the same bean objects, so
            // setVideoCover updates the beans in mList, while adding or removing entries in mList
            // does not disturb this loop.
            for (PhotoGraphyBean tempData : lists[0]) {
                if (tempData.isVideo() && !tempData.isLocalVideo()){
                    PlayAuth playAuth = authExecute(tempData.getVideo());
                    // authExecute returns an empty PlayAuth when the request fails, so getData is
                    // then null and the cover is left unchanged.
                    if (playAuth != null && playAuth.getData() != null && playAuth.getData().getVideoMeta() != null) {
                        tempData.setVideoCover(playAuth.getData().getVideoMeta().getCoverURL());
                    }
                }
            }
            // onPostExecute ignores its argument and only triggers a rebind, so the covers set
            // above get displayed.
            return null;
        }
        @Override
        protected void onPostExecute(List<PhotoGraphyBean> list) {
            super.onPostExecute(list);
            notifyDataSetChanged();
        }
    }
    /**
     * Blocking call, so it must run off the main thread, where Android rejects network access. It
     * builds a new client for each call and returns a default PlayAuth if the response is
     * unsuccessful or an exception is thrown.
     */
    private PlayAuth authExecute(String vid) {
        String result = null;
        PlayAuth playAuth = new PlayAuth();
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("videoId", vid)
                .build();
        Request request = new Request.Builder()
                .url("http://api.pictureshare.example/api/getVideoPlayAuth")
                .post(body)
                .build();
        // try-with-resources closes the response; any exception is printed and swallowed.
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                result = response.body().string();
                playAuth = GsonTools.getObj(result, PlayAuth.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playAuth;
    }
    public PGAdapter(Context context, List<PhotoGraphyBean> list) {
        this.mContext = context;
        this.mList = list;
        // The break means one task is started at the first video found, and that task then handles
        // every video in the list.
        for (PhotoGraphyBean temp_item : mList) {
            if (temp_item.isVideo()) {
                new MyAsyncTask().execute(new ArrayList<PhotoGraphyBean>(mList));
                break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // As with any null root, the layout_* attributes on the item's root element are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sendg,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    public void setAddVisable(boolean isvisable) {
        isBtnVisable = isvisable;
        notifyDataSetChanged();
    }
    /**
     * Sets the flag only on the entry at position and leaves the others unchanged; a position
     * outside the list matches nothing but still rebinds.
     */
    public void setAnnationisable(boolean isanna,int position) {
        for (int i = 0; i < mList.size(); i++) {
            if (position == i) {
                mList.get(i).setAnnationVis(isanna);
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        PhotoGraphyBean item = mList.get(i);
        viewHolder.itemSendpEt.setText(item.getContent());
        if (isBtnVisable) {
            viewHolder.item_add_lin.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the row's space, unlike GONE.
            viewHolder.item_add_lin.setVisibility(View.INVISIBLE);

        }
        if (item.isAnnationVis()) {
            viewHolder.pic_annotation.setVisibility(View.VISIBLE);

        } else {
            viewHolder.pic_annotation.setVisibility(View.INVISIBLE);


        }
        viewHolder.pic_annotation.setText(item.getPicture_ext());
        if (item.isVideo()) {
            viewHolder.videoTag.setVisibility(View.VISIBLE);
            if (item.isLocalVideo()) {
                // Decodes a frame on the main thread during bind. Any failure loads the
                // placeholder drawable instead, and release runs in finally, inside its own try.
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(item.getVideo());
                    Bitmap bitmap = media.getFrameAtTime();
                    Glide.with(mContext)
                            .load(bitmap)
                            .placeholder(R.drawable.tianjiatp_new)
                            .into(viewHolder.photoImg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Glide.with(mContext)
                            .load(R.drawable.tianjiatp_new)
                            .into(viewHolder.photoImg);
                } finally {
                    try {
                        media.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // The cover URL stays unset until the background task stores it; the task's rebind
                // then loads the cover.
                Glide.with(mContext)
                        .load(item.getVideoCover())
                        .placeholder(R.drawable.tianjiatp_new)
                        .into(viewHolder.photoImg);
            }

        } else {
            Glide.with(mContext)
                    .load(item.getPicture())
                    .placeholder(R.drawable.tianjiatp_new)
                    .into(viewHolder.photoImg);
            // Hidden explicitly because recycled holders may still show the tag from a video row.
            viewHolder.videoTag.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Registers itself as the click handler on seven views and the long-click handler on five of
     * them; pic_annotation and itemImageDel get clicks only, and itemSendpTuod gets neither.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView videoTag;
        ImageView photoImg;
        FrameLayout addImgLayout;
        TextView itemSendpEt;
        ImageView itemSendpTuod;
        ImageView itemImageDel;
        ImageView itemAdd;
        LinearLayout item_add_lin;
        TextView pic_annotation;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            videoTag = (ImageView) itemView.findViewById(R.id.video_tag);
            photoImg = (ImageView) itemView.findViewById(R.id.photo_img);
            addImgLayout = (FrameLayout) itemView.findViewById(R.id.add_img_layout);
            itemSendpEt = (TextView) itemView.findViewById(R.id.item_sendp_et);
            itemSendpTuod = (ImageView) itemView.findViewById(R.id.item_sendp_tuod);
            itemImageDel = (ImageView) itemView.findViewById(R.id.item_image_del);
            itemAdd = (ImageView) itemView.findViewById(R.id.item_add);
            item_add_lin = (LinearLayout) itemView.findViewById(R.id.item_add_lin);
            pic_annotation = (TextView) itemView.findViewById(R.id.pic_annotation);
            itemView.setOnClickListener(ViewHolder.this);
            photoImg.setOnClickListener(ViewHolder.this);
            addImgLayout.setOnClickListener(ViewHolder.this);
            itemAdd.setOnClickListener(ViewHolder.this);
            pic_annotation.setOnClickListener(ViewHolder.this);
            itemSendpEt.setOnClickListener(ViewHolder.this);
            itemImageDel.setOnClickListener(ViewHolder.this);
            itemView.setOnLongClickListener(ViewHolder.this);
            photoImg.setOnLongClickListener(ViewHolder.this);
            addImgLayout.setOnLongClickListener(ViewHolder.this);
            itemAdd.setOnLongClickListener(ViewHolder.this);
            itemSendpEt.setOnLongClickListener(ViewHolder.this);

        }

        @Override
        public void onClick(View v) {
            // Checked against NO_POSITION before mList.get so that -1 is never used as an index.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemclick(v, position, mList.get(position));
            }
        }
        @Override
        public boolean onLongClick(View v) {
            // Passes this holder along with the position and bean.
            if (onitemLongClickListener != null) {
                onitemLongClickListener.onItemLongClick(v, getAdapterPosition(), mList.get(getAdapterPosition()), this);
            }
            // Always returns true, even with no listener set, so the long press is consumed and no
            // click follows it.
            return true;
        }
    }

    public interface OnitemClickListener {
        void onItemclick(View v, int position, PhotoGraphyBean data);
    }

    public interface OnitemLongClickListener {
        void onItemLongClick(View v, int position, PhotoGraphyBean data, RecyclerView.ViewHolder holder);
    }

    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClicklistener(OnitemLongClickListener onitemLongClickListener) {
        this.onitemLongClickListener = onitemLongClickListener;
    }

    /**
     * Removes the first entry equal to item; if none matches, nothing is removed, but every row is
     * still rebound.
     */
    public void deleteData(PhotoGraphyBean item) {
        mList.remove(item);
        notifyDataSetChanged();
    }
}
