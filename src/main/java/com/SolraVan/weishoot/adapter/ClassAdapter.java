/*
 * Lists courses with price, title, lesson count, tag, learner count and cover, and when built with
 * type 3 adds a checkbox to each row for picking courses. Selection is kept in two places: each
 * DataBean's select flag, and a static position-to-Boolean map shared by all ClassAdapter
 * instances, which type-3 binds rebuild from those flags and checkbox changes update. A check
 * change also updates a running count shown through MySubscribeActivity.setRightTitle and passes
 * the map to the check listener. Type 3 therefore needs a MySubscribeActivity context and a
 * listener set before any box is touched. getCourseId later collects the selected ids from the
 * flags.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.ClassBean;
import com.SolraVan.weishoot.view.MySubscribeActivity;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ViewHolerd> {
    private List<ClassBean.DataBean> list = new ArrayList<>();
    private Context context;
    private boolean isShow;
    private onCheckListener onCheckListener;
    private int type;
    int checkedCount = 0;
    /**
     * Static, so the map outlives any one adapter. showCheck and every type-3 bind replace it with
     * a new map.
     */
    private static HashMap<Integer, Boolean> isSelected;

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        ClassAdapter.isSelected = isSelected;
    }

    /**
     * Puts a comma before each selected id: selected ids 5 and 9 give ",5,9", and no selection
     * gives an empty string.
     */
    public String getCourseId() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSelect()) {
                buffer.append("," + list.get(i).getCourseId());
            }
        }
        return buffer.toString();
    }

    public ClassAdapter(Context context, List<ClassBean.DataBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    /**
     * Sets checkbox visibility for all rows and resets the map to false for every position. The
     * beans' select flags are left as they are, so the next type-3 bind refills the map from those
     * flags.
     */
    public void showCheck(boolean showOrNot) {
        this.isShow = showOrNot;
        isSelected = new HashMap<>();
        //将所有checkBox置为未选中
        for (int i = 0; i < list.size(); i++) {
            ClassAdapter.getIsSelected().put(i, false);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ClassAdapter.ViewHolerd onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_buy_class, parent, false);
        return new ViewHolerd(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolerd holder, int position) {
        // Charge type 2 shows a yuan prefix, type 1 shows a 图贝 suffix, and anything else shows
        // free. For example, price 30 with type 1 shows "30图贝".
        if (list.get(position).getCourseChargeType() == 2) {
            holder.textViewPrice.setText("¥" + list.get(position).getCoursePrice());
        } else if (list.get(position).getCourseChargeType() == 1) {
            holder.textViewPrice.setText(list.get(position).getCoursePrice() + "图贝");
        } else {
            holder.textViewPrice.setText("免费");
        }
        holder.textViewClassTitle.setText(list.get(position).getCourseTitle());
        holder.textViewClassCount.setText("共" + list.get(position).getLessonCount() + "节");
        holder.textViewClassType.setText(list.get(position).getCourseTagName());
        holder.textViewPeople.setText(list.get(position).getCollectCount() + "人学习");
        Glide.with(context).load(list.get(position).getCourseCover()).into(holder.roundedImageView);

        // Only type 3 gets checkbox handling; for other types the checkbox keeps its inflated
        // visibility.
        if (type == 3) {
            // The map is rebuilt from every bean's flag on each bind, so it always matches the
            // flags at that moment.
            isSelected = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                ClassAdapter.getIsSelected().put(i, list.get(i).getSelect());
            }
            if (isShow) {
                //显示单选框
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            //判断单选框的情况
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(list.get(position).getSelect());

            // The cast throws a ClassCastException unless the adapter was created with a
            // MySubscribeActivity context.
            MySubscribeActivity mySubscribeActivity = (MySubscribeActivity) context;

            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The bean flag is the source that later binds and getCourseId read.
                    list.get(position).setSelect(isChecked);
                    if (isChecked) {
                        // checkedCount starts at 0, goes up on each check and down on each uncheck
                        // made through a checkbox, and is shown as the activity's right title.
                        checkedCount++;
                        mySubscribeActivity.setRightTitle(checkedCount);
                        getIsSelected().put(position, true);
                        ClassAdapter.setIsSelected(getIsSelected());
                    } else {
                        checkedCount--;
                        mySubscribeActivity.setRightTitle(checkedCount);
                        getIsSelected().put(position, false);
                        ClassAdapter.setIsSelected(getIsSelected());
                    }
                    setIsSelected(getIsSelected());
                    // The listener must already be set; it receives the shared static map.
                    onCheckListener.onCheck(isSelected);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return list.size();
    }

    /**
     * Holds the row views, including the checkbox that only type 3 uses.
     */
    public class ViewHolerd extends RecyclerView.ViewHolder {
        private RoundedImageView roundedImageView;
        private TextView textViewPrice, textViewClassTitle, textViewPeople, textViewClassType, textViewClassCount;
        private RelativeLayout relativeLayout;
        private CheckBox checkBox;

        public ViewHolerd(@NonNull View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.item_rel_price);
            textViewPrice = itemView.findViewById(R.id.item_class_price);
            textViewClassTitle = itemView.findViewById(R.id.item_class_title);
            textViewPeople = itemView.findViewById(R.id.item_learn_people);
            textViewClassType = itemView.findViewById(R.id.item_class_type);
            textViewClassCount = itemView.findViewById(R.id.item_class_count);
            roundedImageView = itemView.findViewById(R.id.item_class_bg);
            checkBox = itemView.findViewById(R.id.sub_check);
        }
    }

    /**
     * Called after each checkbox change with the shared map from position to checked state.
     */
    public interface onCheckListener {
        public void onCheck(HashMap<Integer, Boolean> status);
    }

    public void setCheckListener(onCheckListener listener) {
        this.onCheckListener = listener;
    }
}
