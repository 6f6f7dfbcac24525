package com.oblatec.note.activity.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.R;
import com.oblatec.note.response.NoteBean;

import java.io.File;

import app.note.mine.ImageResultCallback;

/**
 * Full-screen view of one note picture (extra "noteBean", the NoteBean as JSON). The picture goes
 * through ImageResultCallback into a PhotoView; a long press offers to save it, a tap closes.
 */
public class ImageActivity extends Activity {

    /** Opens the viewer on a note's picture. */
    public static void open(Context context, NoteBean bean) {
        Intent intent = new Intent(context, ImageActivity.class);
        // The bean goes as a JSON string, and the viewer decodes its own copy in onCreate.
        intent.putExtra("noteBean", JSON.toJSONString(bean));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_prview);
        NoteBean bean = JSON.parseObject(getIntent().getStringExtra("noteBean"), NoteBean.class);
        // The private copy is shown while it is on this device, else the uploaded picture.
        String url = bean.getPrivate_url();
        // A null private_url skips the file check and goes straight to web_url, which may itself
        // be null.
        if (url == null || !new File(url).exists()) {
            url = bean.getWeb_url();
        }
        // The callback is driven directly with the chosen path, as if a load had finished.
        new ImageResultCallback(this, bean).onResult(url);
    }
}
