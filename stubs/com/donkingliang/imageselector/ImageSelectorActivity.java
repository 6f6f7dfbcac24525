/*
 * Stand-in for the image picker library's selector screen: lists the pictures in the device's
 * Pictures folder (newest first) and returns the chosen paths as the "select_result" string list.
 * Options come from the "key_config" RequestConfig: one picture (d) returns on its tap, else up to f
 * pictures, starting from those in g, return with "Done".
 */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.entry.RequestConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * Walks the public Pictures directory for image files and lists them newest first in one scrolling
 * column, where the library shows a grid of MediaStore images with folders and preview. In single
 * mode a tap returns that path; otherwise taps toggle up to f paths, and the Done text returns
 * them.
 */
public class ImageSelectorActivity extends Activity {
    /** The request code ClipImageActivity starts the selector with. */
    public static final int D = 18;

    private RequestConfig config;
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView doneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (RequestConfig) getIntent().getSerializableExtra("key_config");
        if (config == null) {
            config = new RequestConfig();
        }
        if (config.g != null) {
            selected.addAll(config.g);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneView = new TextView(this);
        doneView.setPadding(24, 24, 24, 24);
        doneView.setOnClickListener(v -> finishWith(selected));
        root.addView(doneView);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ArrayList<File> images = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        images.sort((x, y) -> Long.compare(y.lastModified(), x.lastModified()));
        for (File image : images) {
            LinearLayout row = new LinearLayout(this);
            row.setPadding(16, 8, 16, 8);
            ImageView thumb = new ImageView(this);
            Glide.with(this).load(image).into(thumb);
            row.addView(thumb, new LinearLayout.LayoutParams(160, 160));
            TextView name = new TextView(this);
            name.setText(image.getName());
            row.addView(name);
            row.setOnClickListener(v -> toggle(image.getPath(), row));
            mark(row, image.getPath());
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        root.addView(scroll);
        setContentView(root);
        showCount();
    }

    private static void collect(File dir, ArrayList<File> images) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, images);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                images.add(file);
            }
        }
    }

    private void toggle(String path, LinearLayout row) {
        if (config.d) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (!selected.remove(path) && selected.size() < config.f) {
            selected.add(path);
        }
        mark(row, path);
        showCount();
    }

    private void mark(LinearLayout row, String path) {
        row.setBackgroundColor(selected.contains(path) ? Color.rgb(0xBB, 0xDE, 0xFB) : Color.TRANSPARENT);
    }

    private void showCount() {
        doneView.setText(config.d ? "Choose a picture" : "Done (" + selected.size() + "/" + config.f + ")");
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        finish();
    }
}
