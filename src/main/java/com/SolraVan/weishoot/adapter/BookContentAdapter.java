/*
 * Renders a list of PhotoGraphyBean entries in a RecyclerView, where each row shows either an
 * image or a block of text. getItemViewType classifies each entry, and a picture takes precedence
 * over content. The ViewHolder constructor uses that type to build one child view inside the row's
 * RelativeLayout, and onBindViewHolder fills whichever child was created. An entry with neither a
 * picture nor content gets TYPE_OTHER and keeps an empty container.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.PhotoGraphyBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BookContentAdapter extends RecyclerView.Adapter<BookContentAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the list passed to the constructor, so later changes the caller makes to that list
     * change what is shown; its size is the row count.
     */
    private List<PhotoGraphyBean> resultBean = new ArrayList<>();
    /**
     * View type codes produced by getItemViewType and read by the ViewHolder constructor; only
     * TYPE_PICTURE and TYPE_TEXT add a child view.
     */
    private static final int TYPE_OTHER = 0;
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_TEXT = 2;


    public BookContentAdapter(Context context, List<PhotoGraphyBean> resultBean) {
        this.context = context;
        this.resultBean = resultBean;
    }

    @NonNull
    @Override
    public BookContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout attributes on the XML root are not applied
        // here; RecyclerView gives the row default layout params when it attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_recycler, null);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BookContentAdapter.ViewHolder holder, int position) {
        // textView exists only in TYPE_TEXT holders. An entry that has both a picture and content
        // is typed TYPE_PICTURE, so its text is never shown.
        if (holder.textView != null && resultBean.get(position).getContent() != null && !resultBean.get(position).getContent().equals("")) {//如果是文字
            holder.textView.setText(resultBean.get(position).getContent());
        }
        // An entry with a non-empty picture is always typed TYPE_PICTURE, so its holder has the
        // imageView that Glide loads into.
        if (resultBean.get(position).getPicture() != null && !resultBean.get(position).getPicture().equals("")) {//如果是圖片
            Glide.with(context).load(resultBean.get(position).getPicture())
                    .into(holder.imageView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        PhotoGraphyBean bean = resultBean.get(position);
        // Example: picture "a.jpg" with content "hi" gives TYPE_PICTURE; picture "" with content
        // "hi" gives TYPE_TEXT; a null picture and null content give TYPE_OTHER.
        if (bean.getPicture() != null && !bean.getPicture().equals("")) {
            return TYPE_PICTURE;
        }
        if (bean.getContent() != null && !bean.getContent().equals("")) {
            return TYPE_TEXT;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        return resultBean.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relativeLayout;
        ImageView imageView;
        TextView textView;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.item_book_rel);
            // Clears whatever the inflated layout put in the container, so the row holds only the
            // single view added below for its type.
            relativeLayout.removeAllViews();
            if (viewType == TYPE_PICTURE) { //如果是图片

                imageView = new ImageView(context);
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                relativeLayout.addView(imageView);

            } else if (viewType == TYPE_TEXT) { //如果是文字

                textView = new TextView(context);
                // setTextSize(float) uses sp units, so the text scales with the user's font
                // setting.
                textView.setTextSize(16);
                textView.setTextColor(Color.BLACK);
                textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                relativeLayout.addView(textView);

            }

        }
    }
}
