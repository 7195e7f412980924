// Stand-in for the EasyPhotos 3.x library: the album screen, a list of the images in the folder named by the setting
// stubs.pictures.dir (default: the device's Pictures folder). Up to the given count are ticked and confirmed; the result is
// RESULT_OK with the Photos under "keyOfEasyPhotosResult".
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_COUNT = "keyOfEasyPhotosCount";
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");

    private final List<String> paths = new ArrayList<>();
    private ListView list;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = Math.max(1, getIntent().getIntExtra(EXTRA_COUNT, 1));
        List<String> names = new ArrayList<>();
        for (File file : images()) {
            paths.add(file.getAbsolutePath());
            names.add(file.getName());
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(paths.isEmpty() ? "没有图片" : "最多选择" + count + "张");
        title.setPadding(24, 24, 24, 24);
        root.addView(title);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.isItemChecked(position) && list.getCheckedItemCount() > count) {
                    list.setItemChecked(position, false);
                    Toast.makeText(EasyPhotosActivity.this, "最多选择" + count + "张", Toast.LENGTH_SHORT).show();
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Photo> photos = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < paths.size(); i++) {
                    if (checked.get(i)) {
                        photos.add(new Photo(paths.get(i)));
                    }
                }
                if (photos.isEmpty()) {
                    return;
                }
                Intent data = new Intent();
                data.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
                // Always false in this stub; EasyPhotos reports whether the user ticked its
                // original-image option.
                data.putExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(done);
        setContentView(root);
    }

    private static List<File> images() {
        // Images come from one folder, matched by file extension and without searching subfolders,
        // instead of from the device's media albums that EasyPhotos queries.
        String dir = System.getProperty("stubs.pictures.dir");
        File folder = dir != null ? new File(dir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = folder.listFiles();
        List<File> images = new ArrayList<>();
        if (files == null) {
            return images;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && IMAGE_TYPES.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
                images.add(file);
            }
        }
        return images;
    }
}
