// Stand-in for the Matisse library: the selection screen, a list of the files of the chosen types in the folder named by the
// setting stubs.pictures.dir (default: the device's Pictures folder). Up to maxSelectable are ticked and confirmed; the result
// is RESULT_OK with their file URIs under "extra_result_selection" and their paths under "extra_result_selection_path".
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the library's screen, which shows thumbnails grouped by album, this lists plain file
 * names from one folder and has no original-size toggle. Its result therefore always sets the
 * original-enable flag to false, where the library reports the user's choice.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_EXTENSIONS = "extra_extensions";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";

    private final List<File> files = new ArrayList<>();
    private ListView list;
    private int maxSelectable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectable = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1));
        List<String> extensions = getIntent().getStringArrayListExtra(EXTRA_EXTENSIONS);
        String dir = System.getProperty("stubs.pictures.dir");
        File folder = dir != null ? new File(dir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] all = folder.listFiles();
        List<String> names = new ArrayList<>();
        if (all != null) {
            Arrays.sort(all);
            for (File file : all) {
                String name = file.getName();
                String type = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
                if (file.isFile() && extensions != null && extensions.contains(type)) {
                    files.add(file);
                    names.add(name);
                }
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(files.isEmpty() ? "没有文件" : "最多选择" + maxSelectable + "个");
        title.setPadding(24, 24, 24, 24);
        root.addView(title);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.isItemChecked(position) && list.getCheckedItemCount() > maxSelectable) {
                    list.setItemChecked(position, false);
                    Toast.makeText(MatisseActivity.this, "最多选择" + maxSelectable + "个", Toast.LENGTH_SHORT).show();
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText("使用");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Uri> uris = new ArrayList<>();
                ArrayList<String> paths = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < files.size(); i++) {
                    if (checked.get(i)) {
                        uris.add(Uri.fromFile(files.get(i)));
                        paths.add(files.get(i).getAbsolutePath());
                    }
                }
                if (paths.isEmpty()) {
                    return;
                }
                Intent data = new Intent();
                data.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
                data.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
                data.putExtra(Matisse.EXTRA_RESULT_ORIGINAL_ENABLE, false);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(done);
        setContentView(root);
    }
}
