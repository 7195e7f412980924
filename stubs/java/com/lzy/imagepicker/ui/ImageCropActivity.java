// Stand-in for the lzy ImagePicker library (as modified by the app, with bookCropImage and imageFile): crops the first
// selected image to the centre of the focus box's aspect ratio, scales it to the output size, saves it as a JPEG and answers
// RESULT_CODE_ITEMS with it under EXTRA_RESULT_ITEMS; bookCropImage keeps the uncropped source. With showSelect the screen
// also lists the picture folder so another source can be chosen.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageCropActivity extends Activity {
    public static String bookCropImage;
    public static String imageFile;

    private final ImagePicker picker = ImagePicker.getInstance();
    private String source;
    private TextView sourceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!picker.getSelectedImages().isEmpty()) {
            source = picker.getSelectedImages().get(0).path;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        sourceView = new TextView(this);
        sourceView.setPadding(24, 24, 24, 24);
        showSource();
        root.addView(sourceView);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Crops at once without any drag or zoom by the user, unlike the library's crop
                // screen, which cuts whatever the user placed under its focus box.
                cropAndFinish();
            }
        });
        root.addView(done);
        if (picker.isShowSelect()) {
            final List<String> paths = PickerFolder.images();
            List<String> names = new ArrayList<>();
            for (String path : paths) {
                names.add(new File(path).getName());
            }
            ListView list = new ListView(this);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    source = paths.get(position);
                    showSource();
                }
            });
            root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
    }

    private void showSource() {
        sourceView.setText(source == null ? "没有图片" : "裁剪 " + new File(source).getName()
                + " (" + picker.getOutPutX() + "x" + picker.getOutPutY() + ")");
    }

    private void cropAndFinish() {
        String output;
        try {
            output = crop();
        } catch (IOException e) {
            Toast.makeText(this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
            return;
        }
        bookCropImage = source;
        ImageItem item = new ImageItem();
        item.path = output;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        picker.clearSelectedImages();
        picker.addSelectedImageItem(0, item, true);
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private String crop() throws IOException {
        Bitmap bitmap = source == null ? null : BitmapFactory.decodeFile(source);
        if (bitmap == null) {
            throw new IOException("cannot read " + source);
        }
        float aspect = Math.max(1, picker.getFocusWidth()) / (float) Math.max(1, picker.getFocusHeight());
        int width = bitmap.getWidth();
        int height = Math.round(width / aspect);
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = Math.round(height * aspect);
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                Math.max(1, width), Math.max(1, height));
        Bitmap out = Bitmap.createScaledBitmap(cut, Math.max(1, picker.getOutPutX()), Math.max(1, picker.getOutPutY()), true);
        File dir = new File(getCacheDir(), "cropTemp");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return file.getAbsolutePath();
    }
}
