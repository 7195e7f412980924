/*
 * Keeps a search history in a local SQLite database and shows it newest first. init builds the
 * adapter over bankSearches and then loads every stored row into that same list. The cancel-button
 * click inserts the current text as a new row and puts it at the top of the list. Each item's
 * delete button removes the row from the database and the entry from the list.
 */
package com.SolraVan.weishoot.view;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BankSearch;
import com.SolraVan.weishoot.utils.DBUtil;
import com.SolraVan.weishoot.utils.MyDBHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BankSearchActivity extends BaseActivity {

    @BindView(R.id.pic_bank_edt)
    EditText picBankEdt;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Wraps bankSearches directly, so changes to that list show after notifyDataSetChanged.
     */
    MyAdapter adapter;

    private List<BankSearch> bankSearches = new ArrayList<>();

    private MyDBHelper helper;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_bank_search, null);
    }

    @Override
    protected void init() {
        titlelayout.setVisibility(View.GONE);
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyAdapter(mContext, R.layout.bank_search_item, bankSearches);
        recycleview.setAdapter(adapter);
        // Database file bansherch.db at version 1. Rows in table banksearch hold _id, text and
        // time.
        helper = new MyDBHelper(this, "bansherch.db", null, 1);
        getData();
    }

    private void getData() {
        SQLiteDatabase database = helper.getWritableDatabase();
        // Reads rows with _id above 0, newest time first. Column indexes 0, 1 and 2 are read below
        // as _id, text and time.
        Cursor cursor = DBUtil.selectData(database, "banksearch", null, " _id>0 order by time desc");
        while (cursor.moveToNext()) {
            BankSearch bankSearch = new BankSearch(cursor.getLong(0), cursor.getString(1), cursor.getLong(2));
            // Rows are added to the existing list. Calling getData again without clearing the list
            // would add every row a second time.
            bankSearches.add(bankSearch);
        }
        cursor.close();
        database.close();
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    class MyAdapter extends CommonAdapter<BankSearch> {

        public MyAdapter(Context context, int layoutId, List<BankSearch> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final BankSearch bankSearch, final int position) {
            holder.setText(R.id.text, bankSearch.getSearchText());
            // Deletes by database _id, then removes the entry at the position this item was bound
            // with.
            holder.setOnClickListener(R.id.del, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.i(bankSearch.get_id() + "");
                    SQLiteDatabase database = helper.getWritableDatabase();
                    DBUtil.deleteData(database, "banksearch", "_id=" + bankSearch.get_id());
                    database.close();
                    bankSearches.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Stores whatever the search field holds, empty text included, together with the current time.
     */
    @OnClick(R.id.picbank_search_cancle)
    public void onViewClicked() {
        SQLiteDatabase database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("time", System.currentTimeMillis());
        values.put("text", picBankEdt.getText().toString());
        long id = DBUtil.insertData(database, "banksearch", values);
        // An id of -1 is treated as a failed insert; only on success is the entry shown, at the
        // top to keep newest-first order.
        if (id != -1) {
            BankSearch bankSearch = new BankSearch(id, picBankEdt.getText().toString(), System.currentTimeMillis());
            bankSearches.add(0, bankSearch);
            adapter.notifyDataSetChanged();
        }
        database.close();
    }
}
