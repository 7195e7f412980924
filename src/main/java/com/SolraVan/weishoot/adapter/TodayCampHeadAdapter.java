/*
 * Builds a row per user of a CompetitionJrBean.DataBean. Its comma-separated avatar and nickname
 * strings are split once at construction, and element i of both arrays is bound to row i. The name
 * array alone sets the row count, so the avatar array may be shorter or missing.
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
import com.SolraVan.weishoot.bean.BeanTodayPas;
import com.SolraVan.weishoot.bean.CompetitionJrBean;
import com.bumptech.glide.Glide;

public class TodayCampHeadAdapter extends RecyclerView.Adapter<TodayCampHeadAdapter.ViewHolder>{

    private Context context;
    private String[] nickNameArr,imageArr;
    private CompetitionJrBean.DataBean entry;
    private OnitemClickListener listener;
    public TodayCampHeadAdapter(Context context, CompetitionJrBean.DataBean entry) {
        this.context = context;
        this.entry = entry;
        // entry is dereferenced here, so it must not be null. Head i pairs with name i; "a,b" gives
        // two users.
        if(entry.getUserHeads() != null){
            imageArr = entry.getUserHeads().split(",");
        }
        // For "x,y," split yields two names, because trailing empty entries are dropped.
        if(entry.getNickNames() != null){
            nickNameArr = entry.getNickNames().split(",");
        }
    }

    @Override
    public TodayCampHeadAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the XML root's layout_ attributes become no
        // LayoutParams, so the RecyclerView applies its defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.item_camp_success, null);
        TodayCampHeadAdapter.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TodayCampHeadAdapter.ViewHolder holder, final int position) {
        // For a row with no matching avatar, null is loaded, which clears any image left from a
        // recycled row.
        Glide.with(context).load(imageArr != null && position < imageArr.length ? imageArr[position] : null).into(holder.head);
        // getItemCount is nickNameArr's length, so position always indexes inside it.
        holder.hz.setText(nickNameArr[position]);
    }

    @Override
    public int getItemCount() {
        // The count comes from the names alone; rows without an imageArr entry get no avatar. It
        // is zero when no names were given.
        return nickNameArr==null?0:nickNameArr.length;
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
        void onItemclick(View view, int position, BeanTodayPas.DataBean message);
    }



}
