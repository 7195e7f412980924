/*
 * Shows EditGraphyBean entries as editable rows, each with a picture, a caption field and a delete
 * icon, and writes typed captions back into those beans. onBindViewHolder loads the picture with
 * Glide, fills the caption and attaches a TextWatcher tied to the row's index in mList. addData
 * and deleteData change mList and redraw every row. Clicks on a row, its picture or its add area
 * go through ViewHolder.onClick to the OnitemClickListener, and getEdit reads a caption back in
 * escaped form.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.EditGraphyBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PEditAdapter extends RecyclerView.Adapter<PEditAdapter.ViewHolder> {
    /**
     * Empty until setData runs; after that it is the caller's own list object, so addData and
     * deleteData change that list too.
     */
    private List<EditGraphyBean> mList = new ArrayList<>();
    private Context mContext;
    private OnitemClickListener listener;
    public SendPictureAdapter adapter;

    public PEditAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only swaps the reference and does not notify, so the caller must refresh the rows itself.
     */
    public void setData(List<EditGraphyBean> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sendg, null);
        return new ViewHolder(view);
    }

    /**
     * Giving each position its own view type means a pooled holder is only reused for the same
     * position index.
     */
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Returns the caption escaped with its line breaks removed. The ampersand is replaced first so
     * the &quot; and &apos; added later aren't escaped a second time. For example, a"b&c becomes
     * a&quot;b&amp;c.
     */
    public String getEdit(int position){
        // A null caption is saved back as "", so this read also changes the bean.
        if(mList.get(position).getContent()==null){
            mList.get(position).setContent("");
        }
        // escape for markup and drop line breaks
        String edit=mList.get(position).getContent().replace("&","&amp;").replace("\n","").replace("\r","")
                .replace("\"","&quot;").replace("'","&apos;");
        return edit;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final EditGraphyBean bean = mList.get(position);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mList.get(position).setContent(s.toString());
            }
        };
        // The tag keeps the watcher from this holder's previous bind; removing it first leaves one
        // watcher per field, so old edits don't reach a stale position.
        if (holder.itemSendpEt.getTag() instanceof TextWatcher) {
            holder.itemSendpEt.removeTextChangedListener((TextWatcher) holder.itemSendpEt.getTag());
        }
        holder.itemSendpEt.addTextChangedListener(textWatcher);
        holder.itemSendpEt.setTag(textWatcher);

        // With no picture, the image view is cleared.
        if (bean.getPicture() != null && !bean.getPicture().equals("")) {
            Glide.with(mContext).load(bean.getPicture()).into(holder.photoImg);
        } else {
            // Clearing cancels any load still pending for this view, so a picture from an earlier
            // bind can't appear here late.
            Glide.with(mContext).clear(holder.photoImg);
            holder.photoImg.setImageDrawable(null);
        }

        // The new watcher is already attached, so setText fires afterTextChanged and writes the
        // shown text back into the bean; a null caption thus becomes "".
        if (bean.getContent() == null || bean.getContent().equals("")) {
            holder.itemSendpEt.setText("");
        }else{
            holder.itemSendpEt.setText(bean.getContent());
        }

        holder.itemImageDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData(mList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Only the row, its picture and its add area report to listener; the delete icon's click
     * handler is set in onBindViewHolder instead.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.photo_img)
        ImageView photoImg;
        @BindView(R.id.add_img_layout)
        ViewGroup addImgLayout;
        @BindView(R.id.item_sendp_et)
        EditText itemSendpEt;
        @BindView(R.id.item_image_del)
        ImageView itemImageDel;
        @BindView(R.id.item_sendp_tuod)
        ImageView itemSendpTuod;

        ViewHolder(View view) {
            super(view);
            photoImg = view.findViewById(R.id.photo_img);
            addImgLayout = view.findViewById(R.id.add_img_layout);
            itemSendpEt = view.findViewById(R.id.item_sendp_et);
            itemSendpTuod = view.findViewById(R.id.item_sendp_tuod);
            itemImageDel = view.findViewById(R.id.item_image_del);

            itemView.setOnClickListener(this);
            photoImg.setOnClickListener(this);
            addImgLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the position at click time so it follows rows that have moved; NO_POSITION,
            // reported while the adapter is updating, is skipped.
            int pos = getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemclick(v, pos, mList.get(pos));
            }
        }
    }

    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }

    public void addData(EditGraphyBean photographyBean) {
        mList.add(photographyBean);
        notifyDataSetChanged();
    }

    public void deleteData(EditGraphyBean photographyBean) {
        mList.remove(photographyBean);
        notifyDataSetChanged();
    }

    public interface OnitemClickListener {
        void onItemclick(View view, int pos, EditGraphyBean bean);
    }
}
