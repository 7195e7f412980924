// Stand-in for the lzy ImagePicker library: the picking screen, a list of the images in the picture folder. In single mode a tap
// picks (and goes on to ImageCropActivity when cropping is on); in multi mode up to the select limit are ticked and confirmed.
// The result is RESULT_CODE_ITEMS with the picked ImageItems under EXTRA_RESULT_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    public static final String EXTRAS_IMAGES = "IMAGES";
    private static final int REQUEST_CROP = 1001;

    private final ImagePicker picker = ImagePicker.getInstance();
    private List<String> paths;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lists only file names from the picture folder, with no thumbnails, folder switcher or
        // preview as in the library's grid.
        paths = PickerFolder.images();
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(paths.isEmpty() ? "没有图片" : "图片");
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);
        list = new ListView(this);
        boolean multi = picker.isMultiMode();
        list.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        list.setAdapter(new ArrayAdapter<>(this, multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, names));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (multi) {
            Object given = getIntent().getSerializableExtra(EXTRAS_IMAGES);
            if (given instanceof List) {
                for (Object item : (List<?>) given) {
                    if (item instanceof ImageItem && paths.contains(((ImageItem) item).path)) {
                        list.setItemChecked(paths.indexOf(((ImageItem) item).path), true);
                    }
                }
            }
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built from the ticked rows alone and the picker's selection is left
                    // untouched, whereas the library returns its getSelectedImages.
                    ArrayList<ImageItem> items = new ArrayList<>();
                    SparseBooleanArray checked = list.getCheckedItemPositions();
                    for (int i = 0; i < paths.size(); i++) {
                        if (checked.get(i)) {
                            items.add(item(paths.get(i)));
                        }
                    }
                    finishWith(items);
                }
            });
            root.addView(done);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPick(position);
            }
        });
        setContentView(root);
    }

    private void onPick(int position) {
        if (picker.isMultiMode()) {
            if (list.isItemChecked(position) && list.getCheckedItemCount() > picker.getSelectLimit()) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        ImageItem item = item(paths.get(position));
        if (picker.isCrop()) {
            picker.clearSelectedImages();
            picker.addSelectedImageItem(0, item, true);
            startActivityForResult(new Intent(this, ImageCropActivity.class), REQUEST_CROP);
        } else {
            // The library first puts the tapped image into the picker's selection and returns
            // that; here the item is returned without touching getSelectedImages.
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            finishWith(items);
        }
    }

    private static ImageItem item(String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        return item;
    }

    private void finishWith(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CROP && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            setResult(resultCode, data);
            finish();
        }
    }
}
