// Stand-in for the yuyh ImageSelector library: the image list, from the folder named by the setting stubs.pictures.dir (default:
// the device's Pictures folder). Single select: a tap picks, cropped to the centre of cropSize's aspect ratio and scaled to its
// output size when needCrop is set; multi select: up to maxNum are ticked and confirmed. The result is RESULT_OK with the paths
// under "result".
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the library's screen, which shows image thumbnails in a grid and can offer a camera
 * entry, this shows file names in a plain list and has no camera. When needCrop is set, a single
 * pick is cut and scaled in code, and the result is written as a JPEG under the app's cache
 * folder.
 */
public class ISListActivity extends Activity {
    public static final String EXTRA_CONFIG = "config";
    public static final String EXTRA_RESULT = "result";
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");

    private final List<String> paths = new ArrayList<>();
    private ISListConfig config;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new ISListConfig.Builder().build();
        }
        String dir = System.getProperty("stubs.pictures.dir");
        File folder = dir != null ? new File(dir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = folder.listFiles();
        List<String> names = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                if (file.isFile() && IMAGE_TYPES.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
                    paths.add(file.getAbsolutePath());
                    names.add(name);
                }
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(paths.isEmpty() ? "没有图片" : config.title);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);
        list = new ListView(this);
        list.setChoiceMode(config.multiSelect ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        list.setAdapter(new ArrayAdapter<>(this, config.multiSelect ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!config.multiSelect) {
                    pickOne(paths.get(position));
                } else if (list.isItemChecked(position) && list.getCheckedItemCount() > config.maxNum) {
                    list.setItemChecked(position, false);
                    Toast.makeText(ISListActivity.this, "最多选择" + config.maxNum + "张", Toast.LENGTH_SHORT).show();
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (config.multiSelect) {
            Button done = new Button(this);
            done.setText("确定");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> picked = new ArrayList<>();
                    SparseBooleanArray checked = list.getCheckedItemPositions();
                    for (int i = 0; i < paths.size(); i++) {
                        if (checked.get(i)) {
                            picked.add(paths.get(i));
                        }
                    }
                    if (!picked.isEmpty()) {
                        finishWith(picked);
                    }
                }
            });
            root.addView(done);
        }
        setContentView(root);
    }

    private void pickOne(String path) {
        ArrayList<String> picked = new ArrayList<>();
        try {
            picked.add(config.needCrop ? crop(path) : path);
        } catch (IOException e) {
            Toast.makeText(this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
            return;
        }
        finishWith(picked);
    }

    private void finishWith(ArrayList<String> picked) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, picked);
        setResult(RESULT_OK, data);
        finish();
    }

    private String crop(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("cannot read " + path);
        }
        float aspect = Math.max(1, config.aspectX) / (float) Math.max(1, config.aspectY);
        int width = bitmap.getWidth();
        int height = Math.round(width / aspect);
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = Math.round(height * aspect);
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                Math.max(1, width), Math.max(1, height));
        Bitmap out = Bitmap.createScaledBitmap(cut, Math.max(1, config.outputX), Math.max(1, config.outputY), true);
        File dir = new File(getCacheDir(), "imgsel");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return file.getAbsolutePath();
    }
}
