/*
 * Backs a list of user-chosen tags that ends with a counter entry. The constructor appends the
 * counter to the passed list, and setData inserts each new tag just before it so the counter stays
 * last. removeData deletes by index. Both setData and removeData call notifyDataSetChanged so the
 * list redraws. getView draws ordinary tags with their icon and dark text, and draws the last row
 * as a grey counter that is hidden once five tags are held.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SolraVan.weishoot.R;

import java.util.ArrayList;
import java.util.List;

public class TagSelectAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor replaces this with the caller's list, so the counter and any tags added
     * later land in that same list object.
     */
    private List<String> tagList = new ArrayList<>();

    public TagSelectAdapter(Context mContext, List<String> tagList) {
        this.mContext = mContext;
        this.tagList = tagList;
        // After this append, list size minus one equals the number of real tags, which getView
        // uses for the counter text.
        this.tagList.add("最多添加0/5");

    }

    public interface TagOnItemClickListener {
        void tagOnItemClick(View view, int position, String data);
    }

    private TagOnItemClickListener onItemClickListener;

    @Override
    public int getCount() {
        // The count includes the counter row, so a list holding three tags reports four.
        return tagList != null ? tagList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return tagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the three child views looked up once per inflated row; the holder rides on the row
     * through setTag.
     */
    public static class ViewHolder {
        private TextView textView;
        private ImageView imageView;
        private LinearLayout linearLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and view lookup happen only for a fresh row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_select_item, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.text_tag_select);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_tag_select);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.lin_tag_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The last index is the counter row. With five tags the list holds six entries, so size >
        // 5 hides the container; with four tags the text reads 4/5.
        if (position == tagList.size() - 1) {
            if (tagList.size() > 5) {
                viewHolder.linearLayout.setVisibility(View.GONE);
            } else {
                viewHolder.linearLayout.setVisibility(View.VISIBLE);
            }
            viewHolder.imageView.setVisibility(View.GONE);
            // Opaque light grey (ARGB hex) sets the counter apart from the darker tag text set in
            // the other branch.
            viewHolder.textView.setTextColor(Color.parseColor("#FFCCCCCC"));
            viewHolder.textView.setText("最多添加" + (tagList.size() - 1) + "/" + "5");
        } else {
            // A recycled view may have been the counter row, so the container, icon and text colour
            // are reset here.
            viewHolder.linearLayout.setVisibility(View.VISIBLE);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.textView.setText(tagList.get(position));
            viewHolder.textView.setTextColor(Color.parseColor("#FF333333"));
        }


        return convertView;
    }

    public void setOnItemClickListener(TagOnItemClickListener tagOnItemClickListener) {
        this.onItemClickListener = tagOnItemClickListener;
    }

    public void removeData(int position) {
        // Indices match getView positions, so real tags sit below size - 1 and the counter sits at
        // size - 1.
        tagList.remove(position);
        notifyDataSetChanged();
    }

    public void setData(String tage) {
        // Inserting at size - 1 puts the tag ahead of the counter: [a, counter] plus b becomes [a,
        // b, counter].
        tagList.add(tagList.size() - 1, tage);
        notifyDataSetChanged();
    }

    public static class ViewHolder1 {
        private TextView textView;
        private ImageView imageView;
        private LinearLayout linearLayout;
    }

}
