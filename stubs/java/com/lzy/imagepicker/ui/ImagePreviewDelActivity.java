// Stand-in for the lzy ImagePicker library: previews the given images (EXTRA_IMAGE_ITEMS, ImageItems or paths) as a list,
// starting at EXTRA_SELECTED_IMAGE_POSITION; a tap on "删除" removes the current one, and leaving answers RESULT_CODE_BACK with
// the remaining list under EXTRA_IMAGE_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows each image only as its file name in a single-choice list, where the library pages through
 * the images themselves; the checked row marks the current image, and that is the one the delete
 * button removes.
 */
public class ImagePreviewDelActivity extends Activity {
    private ArrayList<Object> items = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object given = getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (given instanceof List) {
            items = new ArrayList<Object>((List<?>) given);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names);
        list.setAdapter(adapter);
        refresh();
        int position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        if (position >= 0 && position < items.size()) {
            list.setItemChecked(position, true);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list.setItemChecked(position, true);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = list.getCheckedItemPosition();
                if (current >= 0 && current < items.size()) {
                    items.remove(current);
                    refresh();
                    list.setItemChecked(Math.min(current, items.size() - 1), true);
                }
                if (items.isEmpty()) {
                    onBackPressed();
                }
            }
        });
        root.addView(delete);
        setContentView(root);
    }

    private void refresh() {
        names.clear();
        for (Object item : items) {
            String path = item instanceof ImageItem ? ((ImageItem) item).path : String.valueOf(item);
            names.add(new File(path).getName());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (Serializable) items);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }
}
