/*
 * Stand-in for multiple-images-selector (com.zfdang.multiple_images_selector), which no public
 * registry serves. ImagesSelectorActivity: lets the user tick images found on the device (the
 * media store's images, newest first, then pictures in the app's own external pictures folder)
 * and returns their paths. Views are built in code.
 * Extras in: selector_max_image_number (int, default 9), selector_min_image_size (bytes; smaller
 * files are not listed), selector_initial_selected_list (ArrayList<String>, ticked at start).
 * Result: RESULT_OK with selector_results (ArrayList<String>) on 完成; RESULT_CANCELED on back.
 */
package com.zfdang.multiple_images_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ImagesSelectorActivity extends Activity {

    private final ArrayList<String> images = new ArrayList<>();
    private int maxNumber;
    private ListView listView;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxNumber = intent.getIntExtra("selector_max_image_number", 9);
        long minSize = intent.getIntExtra("selector_min_image_size", 0);
        ArrayList<String> initial = intent.getStringArrayListExtra("selector_initial_selected_list");

        if (initial != null) {
            for (String path : initial) {
                if (path != null && new File(path).isFile() && !images.contains(path)) {
                    images.add(path);
                }
            }
        }
        for (String path : findImages()) {
            if (!images.contains(path) && new File(path).length() >= minSize) {
                images.add(path);
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setTextSize(18);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);

        // Each image is listed by file name only in a plain checkable list, with no thumbnails or
        // folders; the library itself shows the images as a grid of thumbnails.
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        List<String> names = new ArrayList<>();
        for (String path : images) {
            names.add(new File(path).getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        if (initial != null) {
            int ticked = 0;
            for (int i = 0; i < images.size() && ticked < maxNumber; i++) {
                if (initial.contains(images.get(i))) {
                    listView.setItemChecked(i, true);
                    ticked++;
                }
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.isItemChecked(position) && selected().size() > maxNumber) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(ImagesSelectorActivity.this, "最多选择" + maxNumber + "张图片", Toast.LENGTH_SHORT).show();
                }
                showCount();
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra("selector_results", selected());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(done);
        setContentView(root);
        showCount();
    }

    private void showCount() {
        title.setText(images.isEmpty() ? "没有找到图片" : "选择图片 " + selected().size() + "/" + maxNumber);
    }

    private ArrayList<String> selected() {
        ArrayList<String> result = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++) {
            if (checked.get(i)) {
                result.add(images.get(i));
            }
        }
        return result;
    }

    /** Image files on the device: the media store's first, then the app's pictures folder. */
    private List<String> findImages() {
        List<String> found = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    found.add(path);
                }
            }
        } catch (RuntimeException e) {
            // No readable media store (e.g. storage permission refused): use the app's own folder.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                        || name.endsWith(".webp")) && !found.contains(file.getAbsolutePath())) {
                    found.add(file.getAbsolutePath());
                }
            }
        }
        return found;
    }
}
