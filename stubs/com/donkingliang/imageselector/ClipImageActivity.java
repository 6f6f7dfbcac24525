/*
 * Stand-in for the image picker library's crop screen: lets the selector (stubs/) choose one picture,
 * crops its centre to the width/height ratio h of the "key_config" RequestConfig and returns the
 * cropped file's path as the "select_result" string list.
 */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.donkingliang.imageselector.entry.RequestConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Starts the selector for a single picture, then crops the centre of the returned picture to ratio
 * h and saves it as a JPEG in the cache directory, with no crop screen, where the library's
 * ClipImageActivity lets the user frame the crop.
 */
public class ClipImageActivity extends Activity {
    private RequestConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (RequestConfig) getIntent().getSerializableExtra("key_config");
        if (config == null) {
            config = new RequestConfig();
        }
        config.d = true;
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, ImageSelectorActivity.class).putExtra("key_config", config),
                    ImageSelectorActivity.D);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageSelectorActivity.D && resultCode == RESULT_OK && data != null) {
            String clipped = clip(data.getStringArrayListExtra("select_result").get(0));
            if (clipped != null) {
                ArrayList<String> result = new ArrayList<>();
                result.add(clipped);
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
            }
        }
        finish();
    }

    private String clip(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (config.h > 0) {
            if (width > height * config.h) {
                width = Math.round(height * config.h);
            } else {
                height = Math.round(width / config.h);
            }
        }
        Bitmap clipped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
