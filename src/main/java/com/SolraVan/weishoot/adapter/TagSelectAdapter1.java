/*
 * Shows a list of tag strings in one of three row layouts chosen by the type fixed at
 * construction. Type 0 uses the tag item with its icon hidden. Type 1 uses a second layout whose
 * row opens MarkListActivity with the row's text when tapped. Type 2 uses a third layout with no
 * click handling. getView branches on type both when building a row and when binding it, so every
 * row in one adapter uses the same holder class. Unlike TagSelectAdapter there is no counter
 * entry: setData appends at the end, removeData deletes by index, and each calls
 * notifyDataSetChanged.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.view.MarkListActivity;

import java.util.ArrayList;
import java.util.List;

public class TagSelectAdapter1 extends BaseAdapter {

    private Context mContext;
    private List<String> tagList = new ArrayList<>();
    /**
     * Set once in the constructor and never changed, so every row of this adapter uses the same
     * layout and holder.
     */
    private int type;
    public TagSelectAdapter1(Context mContext, List<String> tagList, int type) {
        this.mContext = mContext;
        this.tagList = tagList;
        this.type = type;
    }

    public interface TagOnItemClickListener {
        void tagOnItemClick(View view, int position, String data);
    }

    private TagOnItemClickListener onItemClickListener;

    @Override
    public int getCount() {
        return tagList != null ? tagList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Every position reports the same view type, so any recycled row handed back was built for
        // this type.
        return type;
    }

    @Override
    public Object getItem(int position) {
        return tagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        private TextView textView;
        private ImageView imageView;
        private LinearLayout linearLayout;
    }
    /**
     * Holder for layouts 1 and 2, which have no icon view, so both types share it.
     */
    public static class ViewHolder1 {
        private TextView textView;
        private LinearLayout linearLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder matching type is filled in below; the other stays null and is not
        // touched.
        ViewHolder viewHolder =null;
        ViewHolder1 viewHolder1 = null;
        if (convertView == null) {
            if(type==0){
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_select_item, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.text_tag_select);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_tag_select);
                viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.lin_tag_select);
                convertView.setTag(viewHolder);
            }else if(type==1){
                viewHolder1 = new ViewHolder1();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_select_item1, null);
                viewHolder1.textView = (TextView) convertView.findViewById(R.id.text_tag_select1);
                viewHolder1.linearLayout = (LinearLayout) convertView.findViewById(R.id.lin_tag_select1);
                // The handler reads the holder from the clicked view's tag instead of capturing
                // position. It therefore opens MarkListActivity with whatever text the recycled
                // row shows at tap time.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MarkListActivity.tothis(mContext,((ViewHolder1) v.getTag()).textView.getText().toString());
                    }
                });
                convertView.setTag(viewHolder1);
            }else if(type==2){
                viewHolder1 = new ViewHolder1();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_select_item2, null);
                viewHolder1.textView = (TextView) convertView.findViewById(R.id.text_tag_select1);
                viewHolder1.linearLayout = (LinearLayout) convertView.findViewById(R.id.lin_tag_select1);

                convertView.setTag(viewHolder1);
            }

        } else {
            // A recycled row came from this adapter with the same type, so its tag casts to the
            // matching holder.
            if(type==0){
                viewHolder = (ViewHolder) convertView.getTag();
            }else if(type==1 || type==2){
                viewHolder1= (ViewHolder1) convertView.getTag();
            }

        }
        if(type==0){
            // The shared tag layout's icon is hidden for type 0, so these rows show text only.
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.linearLayout.setVisibility(View.VISIBLE);
            viewHolder.textView.setText(tagList.get(position));
        }else if(type==1){
            viewHolder1.linearLayout.setVisibility(View.VISIBLE);
            viewHolder1.textView.setText(tagList.get(position));
        }else if(type==2){
            viewHolder1.linearLayout.setVisibility(View.VISIBLE);
            viewHolder1.textView.setText(tagList.get(position));
        }

        return convertView;
    }

    public void setOnItemClickListener(TagOnItemClickListener tagOnItemClickListener) {
        this.onItemClickListener = tagOnItemClickListener;
    }

    public void removeData(int position) {
        // Positions are plain list indices here, since no extra entry is kept.
        tagList.remove(position);
        notifyDataSetChanged();
    }

    public void setData(String tage) {
        // Appends at the end with no size limit.
        tagList.add(tage);
        notifyDataSetChanged();
    }



}
