/*
 * Turns one BeanTodayListago.DataBean into a row per user, each with an avatar and a nickname. The
 * two comma-separated strings are split once in the constructor, and row i binds element i of each
 * array.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanTodayListago;
import com.SolraVan.weishoot.bean.BeanTodayPas;
import com.bumptech.glide.Glide;

public class TodayCampHead1Adapter extends RecyclerView.Adapter<TodayCampHead1Adapter.ViewHolder>{

    private Context context;
    private String[] nickNameArr,imageArr;
    private BeanTodayListago.DataBean entry;
    private OnitemClickListener listener;
    public TodayCampHead1Adapter(Context context, BeanTodayListago.DataBean entry) {
        this.context = context;
        this.entry = entry;
        // String.split drops trailing empty strings, so "n1,n2," gives two entries. A null string
        // leaves its array null.
        if(entry.getUserHeads() != null){
            imageArr = entry.getUserHeads().split(",");
        }
        if(entry.getNickNames() != null){
            nickNameArr = entry.getNickNames().split(",");
        }
    }

    @Override
    public TodayCampHead1Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the root's layout_ attributes are not applied, and the
        // RecyclerView supplies default LayoutParams.
        View view = LayoutInflater.from(context).inflate(R.layout.item_camp_success, null);
        TodayCampHead1Adapter.ViewHolder holder = new TodayCampHead1Adapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TodayCampHead1Adapter.ViewHolder holder, final int position) {
        // If the position is past the end of imageArr, or there are no heads, Glide is given null.
        // That clears the view instead of leaving a recycled row's avatar in place.
        Glide.with(context).load(imageArr != null && position < imageArr.length ? imageArr[position] : null).into(holder.head);
        // position is always below nickNameArr.length, because getItemCount returns that length.
        holder.hz.setText(nickNameArr[position]);
    }

    @Override
    public int getItemCount() {
        // The count comes from the names alone; a name without a matching avatar shows none. It
        // is zero when no names were given.
        return entry==null||nickNameArr==null?0:nickNameArr.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView head;
        private TextView hz;

        public ViewHolder(View itemView) {
            super(itemView);
            hz = (TextView) itemView.findViewById(R.id.camp_suc_hz);
            head = (ImageView) itemView.findViewById(R.id.camp_suc_head);

        }
    }

    public void setOnItemClicklistener(OnitemClickListener listener){
        this.listener =listener;
    }

    public interface OnitemClickListener{
        void onItemclick(View view,int position,BeanTodayPas.DataBean message);
    }



}
