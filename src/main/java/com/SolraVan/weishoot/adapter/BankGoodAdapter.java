/*
 * Shows selectable photos in a grid, each with its price and collect state, and lets the hosting
 * BankGoodActivity switch the checkboxes on and off. A checkbox change writes the bean's select
 * flag, moves checkedCount up or down, pushes that count to the activity title and hands the
 * shared selection map to the registered listener. getUCode then joins the codes of the selected
 * beans for the caller. The host must be a BankGoodActivity and must register a listener before
 * any box is toggled, because bind casts the context and the change handler calls the listener
 * directly.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BankGoodBean;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.BankGoodActivity;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Photo grid with optional checkboxes. The bean's select flag holds each row's selection; the
 * static map and checkedCount are updated alongside it.
 */
public class BankGoodAdapter extends RecyclerView.Adapter<BankGoodAdapter.ViewHolder> {

    private Context context;
    private List<BankGoodBean.DataBean> list = new ArrayList<>();
    private boolean isShow;
    /**
     * Static, so one map is shared by every instance of this adapter and reachable from other
     * classes through getIsSelected; its keys are list positions.
     */
    private static HashMap<Integer, Boolean> isSelected;
    private onCheckListener checkListener;
    /**
     * Starts at 0 for each adapter, so it counts only checks made through this instance, not
     * selections already set on the beans it was given.
     */
    int checkedCount = 0;


    public BankGoodAdapter(Context context, List<BankGoodBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        BankGoodAdapter.isSelected = isSelected;

    }

    /**
     * Appends a comma before each selected bean's pCode, so the result starts with a comma: beans
     * P1 and P3 selected give ",P1,P3", and no selection gives an empty string.
     */
    public String getUCode() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSelect()) {
                stringBuffer.append("," + list.get(i).getPCode());
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Receives the shared selection map after every checkbox change, keyed by list position.
     */
    public interface onCheckListener {
        void onCheck(HashMap<Integer, Boolean> hashMap);
    }

    public void setListener(onCheckListener onCheckListener) {
        this.checkListener = onCheckListener;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so their checkboxes show or hide at once.
     */
    public void showCheck(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bank_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Runs once per bind: it removes itself on the first layout pass, then caps the photo's
        // height at its own width so the image is at most square.
        holder.roundedImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.roundedImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                holder.roundedImageView.setMaxHeight(holder.roundedImageView.getWidth());
            }
        });
        // Every bind rebuilds the shared map from the beans' select flags, so entries match the
        // current selections.
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(i, list.get(i).getSelect());
        }
        if (isShow) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        Glide.with(context).load(list.get(position).getPhotoUrl()).into(holder.roundedImageView);
        // The price and avatar views are hidden, and the price goes into the name view instead,
        // with one suffix for money-only rows and another otherwise; a price of 30 shows as 30
        // followed by the matching suffix.
        holder.textViewPrice.setVisibility(View.GONE);
        holder.animationImage.setVisibility(View.GONE);
        if (list.get(position).getIsCollect() == 1) {
            holder.imageView.setBackgroundResource(R.mipmap.shoucang);
        } else {
            holder.imageView.setBackgroundResource(R.mipmap.shoucang1);
        }
        if (list.get(position).getIsOnlyMoney() == 1) {
            holder.textViewName.setText(list.get(position).getPrice() + "元");
        } else {
            holder.textViewName.setText(list.get(position).getPrice() + "图贝");
        }
        // The old listener is cleared first, so restoring a recycled holder's checked state does
        // not fire the previous row's handler and change its bean, the count or the map.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(list.get(position).getSelect());
        // The cast throws ClassCastException if this adapter was built with any other context.
        final BankGoodActivity bankGoodActivity = (BankGoodActivity) context;
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is the bind-time index captured by this listener, not a value read at
                // click time.
                list.get(position).setSelect(isChecked);
                if (isChecked) {
                    // checkedCount is adjusted by each check event and pushed to the activity title;
                    // it is never recomputed from the list.
                    checkedCount++;
                    bankGoodActivity.setRightTitle(checkedCount);
                    isSelected.put(position, true);
                    setIsSelected(isSelected);
                } else {
                    checkedCount--;
                    bankGoodActivity.setRightTitle(checkedCount);
                    isSelected.put(position, false);
                    setIsSelected(isSelected);
                }
                // The static field is set again here, and the listener then gets the same map
                // instance that getIsSelected returns.
                setIsSelected(isSelected);
                checkListener.onCheck(isSelected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AnimationImage animationImage;
        private RoundedImageView roundedImageView;
        private ImageView imageView;
        private TextView textViewName, textViewPrice;
        private LinearLayout linearLayout;
        public CheckBox checkBox;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            animationImage = itemView.findViewById(R.id.item_bank_head);
            roundedImageView = itemView.findViewById(R.id.item_bank_image);
            imageView = itemView.findViewById(R.id.item_bank_state);
            textViewName = itemView.findViewById(R.id.item_bank_name);
            textViewPrice = itemView.findViewById(R.id.item_bank_price);
            linearLayout = itemView.findViewById(R.id.lin_bank_bottom);
            checkBox = itemView.findViewById(R.id.bank_check);
        }
    }


}
