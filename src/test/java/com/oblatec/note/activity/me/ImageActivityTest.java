/*
 * Opens ImageActivity for a note picture and checks its gestures: a long press shows a sheet whose
 * rows either save the picture or only close the sheet, and a plain tap closes the viewer. The
 * picture is a small file written under the app's files dir, and ImageActivity.open is called from
 * a bare host Activity so the test can catch the intent it starts and build the viewer from it.
 */
package com.oblatec.note.activity.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.FrameLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.response.NoteBean;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    @Test
    public void longPressSavesThePictureAndATapCloses() throws Exception {
        File picture = new File(App.context.getFilesDir(), "note_picture.png");
        byte[] bytes = "a note picture".getBytes();
        Files.write(picture.toPath(), bytes);
        Activity note = Robolectric.buildActivity(Activity.class).setup().get();
        ImageActivity.open(note, new NoteBean("", "", picture.getPath()));
        Intent intent = shadowOf(note).getNextStartedActivity();
        ImageActivity a = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        FrameLayout container = a.findViewById(R.id.splash_container);
        // The viewer's PhotoView is the first child of splash_container; its drawable is set
        // later, hence the wait.
        PhotoView photo = (PhotoView) container.getChildAt(0);
        Wait.until(() -> photo.getDrawable() != null);

        // long press: the sheet's download row saves a copy under Pictures/qiang_note
        photo.performLongClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.rel_save_picture).performClick();
        assertFalse(sheet.isShowing());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qiang_note");
        File[] saved = folder.listFiles();
        // Exactly one file is expected, so the folder must start empty; the copy keeps the source
        // bytes unchanged although it is named .jpg.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertArrayEquals(bytes, Files.readAllBytes(saved[0].toPath()));
        assertEquals(a.getString(R.string.already_save_system_camera), ShadowToast.getTextOfLatestToast());

        // the close row only closes the sheet
        photo.performLongClick();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rel_cancel).performClick();
        assertFalse(sheet.isShowing());
        // The cancel row dismisses the sheet but leaves the viewer open.
        assertFalse(a.isFinishing());

        // a tap closes the viewer
        photo.performClick();
        assertTrue(a.isFinishing());
    }
}
