/*
 * Robolectric tests of the note screens against the ApiTest server, each starting from a guest
 * session with location permission granted. Helpers drive the screens the way a user would.
 * addText taps an add row and fills the text dialog, and pick answers a picture request through
 * the picker, using a file written to the Pictures folder. save and previewRequest write a note,
 * and texts and titles read rows back. The editor's content layout alternates add rows at even
 * positions with item rows at odd ones. Adding at index i therefore inserts an item at i + 1 and a
 * new add row at i + 2.
 */
package app.noteedit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.LoginActivity;
import com.oblatec.note.activity.add_note.AddAllActivity;
import com.oblatec.note.activity.add_note.EditNormalNoteActivity;
import com.oblatec.note.activity.add_note.EditPictureActivity;
import com.oblatec.note.activity.add_note.LookNormalNoteActivity;
import com.oblatec.note.activity.add_note.PreviewNormalNoteActivity;
import com.oblatec.note.activity.home.MainActivity;
import com.oblatec.note.response.NoteBean;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.ApiServer;
import dialog.AppDialog;
import storage.NoteStorage;
import testutil.ApiTest;
import testutil.Wait;
import util.UserSession;

/** Jobs 2 to 6 (write, open, pictures, guard, sort) and the editor rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest extends ApiTest {
    @Before
    public void setUp() throws Exception {
        // Loads or opens the session synchronously, so App.config.userId is set for every
        // NoteStorage and server lookup below.
        UserSession.reload(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static AddAllActivity openEditor() {
        return Robolectric.buildActivity(AddAllActivity.class).setup().get();
    }

    private static android.widget.PopupWindow popup() {
        // Popups are read from the application shadow, which holds the one shown most recently.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the "add" row at index, chooses text in its popup and enters text. */
    private static void addText(NoteEditor e, int index, String text) {
        // The add row's popup offers rel_right for text and rel_left for a picture; job2 uses
        // both.
        e.contentLayout.getChildAt(index).findViewById(R.id.img_add).performClick();
        popup().getContentView().findViewById(R.id.rel_right).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edt_content)).setText(text);
        // img_ok confirms the dialog, which adds the text item after the tapped add row.
        input.findViewById(R.id.img_ok).performClick();
    }

    /** Answers the picker that a tap started in a with the picture name, made in the Pictures folder. */
    private static File pick(Activity a, String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        // The file content differs by name, so job2 can match the uploaded bytes to this exact
        // file.
        Files.write(file.toPath(), ("picture " + name).getBytes());
        // Takes the request that the last tap started for a result and runs the picker on that
        // same intent, so the picker's result can be delivered back as the answer to it.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, request).setup().get();
        // The picker's list is found by position: the content root's first child, then its second
        // child, then that child's first child. In each entry, the second child holds the shown
        // file name.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup list = (ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
            }
        }
        // Delivering the picker's result with RESULT_OK is what puts the picture into a's editor.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return file;
    }

    /** Writes and saves a note through the editor; returns its id. */
    private static String save(String title, String text) {
        AddAllActivity a = openEditor();
        a.pagerAdapter.normalNoteFragment.titleView.setText(title);
        addText(a.pagerAdapter.normalNoteFragment, 0, text);
        // Saving finishes the editor asynchronously, so the note is looked up only after
        // isFinishing turns true.
        a.findViewById(R.id.img_save).performClick();
        Wait.until(a::isFinishing);
        // The note is found by title in order 0; with duplicate titles, the first in that order is
        // returned.
        for (com.oblatec.note.response.NormalNoteBean note : NoteStorage.list(App.config.userId, 0)) {
            if (note.getNote_title().equals(title)) {
                return note.getNote_id();
            }
        }
        throw new AssertionError("not stored: " + title);
    }

    /** Writes a note with title and one text row in a's editor and asks for its preview; returns the request. */
    private static Intent previewRequest(AddAllActivity a, String title, String text) {
        NoteEditor e = a.pagerAdapter.normalNoteFragment;
        e.titleView.setText(title);
        addText(e, 0, text);
        // Runs posted main-thread work before the preview tap, so the editor's rows are complete
        // when the preview request is built.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.img_preview).performClick();
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    private static List<String> texts(NoteEditor e) {
        List<String> out = new ArrayList<>();
        // buildNormalNote returns the rows in their current order, so the drag and load tests can
        // compare texts directly.
        for (NoteBean bean : e.buildNormalNote().getNote_content_list()) {
            out.add(bean.getTxt_content());
        }
        return out;
    }

    private static List<String> titles(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_normal_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void job2WriteNoteWithTextAndPictureAndSave() throws Exception {
        // The main screen is built first so its list page is alive to show the saved note
        // afterwards.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddAllActivity a = openEditor();
        NoteEditor e = a.pagerAdapter.normalNoteFragment;
        e.titleView.setText("Trip");
        addText(e, 0, "pack bags");
        // After the first text the rows are add, item, add. The second text goes in at index 2,
        // which gives five rows.
        addText(e, 2, "to be deleted");
        // Tapping add row 2 and choosing rel_left puts the picture between the two texts. After
        // the pick there are seven rows: add, pack bags, add, picture, add, to be deleted, add.
        e.contentLayout.getChildAt(2).findViewById(R.id.img_add).performClick();
        popup().getContentView().findViewById(R.id.rel_left).performClick();
        File picture = pick(a, "beach.png");
        assertEquals(7, e.contentLayout.getChildCount());
        // delete the last item after confirming
        e.contentLayout.getChildAt(5).findViewById(R.id.img_delete).performClick();
        // Confirming takes two rows out, from 7 to 5, so the item goes together with an add row
        // and the alternation holds.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        assertEquals(5, e.contentLayout.getChildCount());

        // Posted work runs before saving, as in previewRequest.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.img_save).performClick();
        Wait.until(a::isFinishing);
        com.oblatec.note.response.NormalNoteBean note = NoteStorage.list(App.config.userId, 0).get(0);
        assertEquals("Trip", note.getNote_title());
        assertEquals("pack bags", note.getNote_content_list().get(0).getTxt_content());
        // The picture row, stored at position 1, holds the uploaded web URL. Its content, read
        // back over the network, must equal the picked file byte for byte.
        String web = note.getNote_content_list().get(1).getWeb_url();
        assertArrayEquals(Files.readAllBytes(picture.toPath()), ApiServer.read(new URL(web).openStream()));
        // The server's copy of the note, keyed by note_id under the user's notes, must carry the
        // same note_content as the local copy.
        JSONObject posted = server.users.get(App.config.userId).getJSONObject("notes").getJSONObject(note.getNote_id());
        assertEquals(note.getNote_content(), posted.getString("note_content"));
        // The list page refreshes asynchronously after the save, so the test waits for the title
        // to appear.
        Wait.until(() -> titles((ViewGroup) main.noteListPage.view.findViewById(R.id.lst_note)).contains("Trip"));
    }

    @Test
    public void job2PreviewAndUpload() {
        AddAllActivity a = openEditor();
        Intent request = previewRequest(a, "Seen", "as shown");
        PreviewNormalNoteActivity p = Robolectric.buildActivity(PreviewNormalNoteActivity.class, request).setup().get();
        ViewGroup rows = p.findViewById(R.id.lin_content);
        assertEquals("as shown", ((TextView) rows.getChildAt(0)).getText().toString());
        // Saving from the preview stores the note and finishes the preview. The editor finishes
        // only once that result is delivered to it.
        p.findViewById(R.id.img_save).performClick();
        Wait.until(p::isFinishing);
        assertEquals("Seen", NoteStorage.list(App.config.userId, 0).get(0).getNote_title());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        assertTrue(a.isFinishing());
    }

    @Test
    public void job2RefusedOrUnreadableSaveClosesItsDialogAndStays() {
        AddAllActivity a = openEditor();
        Intent request = previewRequest(a, "Lost", "not stored");
        PreviewNormalNoteActivity p = Robolectric.buildActivity(PreviewNormalNoteActivity.class, request).setup().get();
        // Dialog count before any save; each failed save must bring the count back here by closing
        // its loading dialog.
        int dialogs = AppDialog.count;
        // the server refuses the preview's upload (its sign no longer matches)
        String token = App.config.token;
        // A wrong token makes the server refuse the save. The token is restored once the refusal
        // toast has shown, so later requests are accepted.
        App.config.token = "stale";
        p.findViewById(R.id.img_save).performClick();
        Wait.until(() -> "sign error".equals(ShadowToast.getTextOfLatestToast()) && AppDialog.count == dialogs);
        App.config.token = token;
        // an answer that does not parse, to the preview and to the editor
        server.raw("/note_app/note/add_or_update_note", exchange -> ApiServer.send(exchange, 200, new byte[0]));
        // The note route now answers 200 with an empty body, so parsing yields nothing and both
        // screens take the net_error path.
        for (Activity screen : new Activity[] {p, a}) {
            // Toasts are reset for each screen, so the wait sees this screen's error and not the
            // one before.
            ShadowToast.reset();
            screen.findViewById(R.id.img_save).performClick();
            Wait.until(() -> a.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()) && AppDialog.count == dialogs);
            assertFalse(screen.isFinishing());
        }
        // None of the three attempts left a note in local storage.
        assertTrue(NoteStorage.list(App.config.userId, 0).isEmpty());
    }

    @Test
    public void job3OpenEditAndDeleteSavedNote() {
        // save goes through the editor, so the note exists both locally and on the server before
        // it is opened.
        String id = save("Plan", "buy milk");
        LookNormalNoteActivity look = Robolectric.buildActivity(LookNormalNoteActivity.class,
                new Intent().putExtra("note_id", id)).setup().get();
        assertEquals("Plan", ((TextView) look.findViewById(R.id.txt_normal_title)).getText().toString());

        look.findViewById(R.id.rel_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rel_edit).performClick();
        // Editing starts for a result, and delivering the editor's result back to the viewer is
        // what updates its title.
        Intent edit = shadowOf(look).getNextStartedActivityForResult().intent;
        EditNormalNoteActivity editor = Robolectric.buildActivity(EditNormalNoteActivity.class, edit).setup().get();
        assertEquals(List.of("buy milk"), texts(editor.editor));
        editor.editor.titleView.setText("Plan B");
        editor.findViewById(R.id.img_save).performClick();
        Wait.until(editor::isFinishing);
        shadowOf(look).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("Plan B", ((TextView) look.findViewById(R.id.txt_normal_title)).getText().toString());
        // The server still holds one note: the edit updated the same note_id instead of adding
        // another.
        assertEquals(1, server.users.get(App.config.userId).getJSONObject("notes").size());

        look.findViewById(R.id.rel_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rel_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        Wait.until(look::isFinishing);
        // Deleting removes the local record, so find returns null.
        assertNull(NoteStorage.find(id));
    }

    @Test
    public void job4DeleteAPictureInThePictureEditor() throws Exception {
        AddAllActivity a = openEditor();
        NoteEditor e = a.pagerAdapter.normalNoteFragment;
        addText(e, 0, "caption");
        // img_left on item row 1 starts a picture request for the caption's own row.
        e.contentLayout.getChildAt(1).findViewById(R.id.img_left).performClick();
        pick(a, "dog.png");
        // With a picture now in the row, the same tap starts EditPictureActivity, again for a
        // result.
        e.contentLayout.getChildAt(1).findViewById(R.id.img_left).performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        EditPictureActivity p = Robolectric.buildActivity(EditPictureActivity.class, request).setup().get();
        assertEquals(1, p.getPictureCount());
        assertEquals(0, p.selectedIndex);

        p.findViewById(R.id.rel_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        assertEquals(0, p.getPictureCount());
        // Deleting the only picture leaves no selection, which is -1, and hides the first picture
        // slot.
        assertEquals(-1, p.selectedIndex);
        assertEquals(View.GONE, p.pictureContainer.getChildAt(0).getVisibility());
        // Back returns the picture list as the result. Applied to the editor, it sets local_url to
        // an empty string and keeps the caption.
        p.onBackPressed();
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        NoteBean row = e.buildNormalNote().getNote_content_list().get(0);
        assertEquals("", row.getLocal_url());
        assertEquals("caption", row.getTxt_content());
    }

    @Test
    public void job5NewNoteGuard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View add = main.noteListPage.view.findViewById(R.id.img_add);
        add.performClick();
        // With no notes, the add button opens the editor.
        assertEquals(AddAllActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        save("one", "1");
        save("two", "2");
        add.performClick();
        // With two stored notes, the editor still opens.
        assertEquals(AddAllActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        save("three", "3");
        // a guest with 3 notes is sent to log in
        add.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(main.getString(R.string.need_go_to_login), ShadowToast.getTextOfLatestToast());
        // no session: it is loaded again, nothing opens
        String user = App.config.userId;
        App.config = null;
        // With App.config null, the tap reloads the session in the background and starts no
        // screen. The stored copy brings back the same user.
        add.performClick();
        Wait.until(() -> App.config != null);
        assertEquals(user, App.config.userId);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void job6SortChoiceAndPageSwitch() {
        // Notes are saved as b, a, c, and the default order 0 lists them newest first: c, a, b.
        String b = save("b", "x");
        save("a", "y");
        save("c", "z");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        view.ItemViewHolder list = main.noteListPage;
        ViewGroup rows = list.view.findViewById(R.id.lst_note);
        assertEquals(List.of("c", "a", "b"), titles(rows));
        list.view.findViewById(R.id.txt_category_name).performClick();
        // The third option sorts by title, which gives a, b, c.
        list.thirdSortView.performClick();
        assertEquals(List.of("a", "b", "c"), titles(rows));
        // viewing b (back saves it) puts it first in "recently viewed"
        Robolectric.buildActivity(LookNormalNoteActivity.class, new Intent().putExtra("note_id", b)).setup().get().onBackPressed();
        // After b was just viewed, the second option lists b first and titles the box with
        // text_order_by_view. It also bolds itself and leaves the third option's typeface null.
        list.secondSortView.performClick();
        assertEquals("b", titles(rows).get(0));
        assertEquals(main.getString(R.string.text_order_by_view),
                ((TextView) list.view.findViewById(R.id.txt_category_name)).getText().toString());
        assertEquals(Typeface.BOLD, list.secondSortView.getTypeface().getStyle());
        assertNull(list.thirdSortView.getTypeface());

        // The task center entry switches the main pager to page 1.
        list.view.findViewById(R.id.rel_task_center).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
    }

    @Test
    public void dragReordersRows() {
        AddAllActivity a = openEditor();
        NoteEditor e = a.pagerAdapter.normalNoteFragment;
        addText(e, 0, "A");
        addText(e, 2, "B");
        shadowOf(Looper.getMainLooper()).idle();
        // The move handle of item row 1, which holds text A.
        View handle = e.contentLayout.getChildAt(1).findViewById(R.id.img_move);
        touch(handle, MotionEvent.ACTION_DOWN, 100);
        shadowOf(Looper.getMainLooper()).idle();
        // Ten moves of 10 px down to y 200, each followed by 5 ms of looper time, so each drag
        // step is processed in turn.
        for (int y = 110; y <= 200; y += 10) {
            touch(handle, MotionEvent.ACTION_MOVE, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
        touch(handle, MotionEvent.ACTION_UP, 200);
        shadowOf(Looper.getMainLooper()).idle();
        // A and B have swapped and row 1 now shows B. Row 4 is still an add row, so the
        // alternation survives the drag.
        assertEquals(List.of("B", "A"), texts(e));
        assertEquals("B", ((TextView) e.contentLayout.getChildAt(1).findViewById(R.id.txt_content)).getText().toString());
        assertEquals("add", e.contentLayout.getChildAt(4).getTag(R.id.img_add));
    }

    private static void touch(View view, int action, int y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are the same moment and x is fixed at 10; the event goes
        // straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void loadNoteKeepsRowOrder() {
        NoteEditor e = openEditor().pagerAdapter.normalNoteFragment;
        com.oblatec.note.response.NormalNoteBean note = new com.oblatec.note.response.NormalNoteBean();
        note.setNote_title("T");
        // Three blocks: text with two paths, text only, and a block with paths but an empty text.
        note.setNote_content_list(new ArrayList<>(List.of(new NoteBean("/p/1.png", "", "one", "/x/1.png"),
                new NoteBean("two"), new NoteBean("/p/3.png", "", "/x/3.png"))));
        e.loadNote(note);
        // Three items give seven rows, with an add row before, between and after them: add at even
        // positions, item at odd ones.
        assertEquals(7, e.contentLayout.getChildCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(i % 2 == 0 ? "add" : "item", e.contentLayout.getChildAt(i).getTag(R.id.img_add));
        }
        // Posted work runs before the rows are read back.
        shadowOf(Looper.getMainLooper()).idle();
        List<NoteBean> rows = e.buildNormalNote().getNote_content_list();
        // Texts come back in load order, with an empty text for the third block, and each path
        // stays on its own row.
        assertEquals(List.of("one", "two", ""), texts(e));
        assertEquals("/x/1.png", rows.get(0).getPrivate_url());
        assertEquals("/p/3.png", rows.get(2).getLocal_url());
    }

    @Test
    public void exitAsksOnlyWhenTheNoteHasContent() {
        AddAllActivity empty = openEditor();
        // An untouched editor closes on back without asking.
        empty.onBackPressed();
        assertTrue(empty.isFinishing());

        AddAllActivity a = openEditor();
        // A title alone is enough content to make back ask with the exit_have_data dialog instead
        // of closing.
        a.pagerAdapter.normalNoteFragment.titleView.setText("draft");
        a.onBackPressed();
        assertFalse(a.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.exit_have_data), ((TextView) ask.findViewById(R.id.txt_title)).getText().toString());
        ask.findViewById(R.id.dialog_confirm_sure).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void uploadFailureLeavesTheNoteUnsaved() throws Exception {
        AddAllActivity a = openEditor();
        NoteEditor e = a.pagerAdapter.normalNoteFragment;
        addText(e, 0, "with picture");
        e.contentLayout.getChildAt(1).findViewById(R.id.img_left).performClick();
        // the picked picture is gone before the upload
        assertTrue(pick(a, "gone.png").delete());
        a.findViewById(R.id.img_save).performClick();
        // The loading dialog shown by save. The upload of the deleted file fails and the dialog
        // closes, but the editor stays open and nothing is stored locally or on the server.
        Dialog loading = ShadowDialog.getLatestDialog();
        Wait.until(() -> !loading.isShowing());
        assertFalse(a.isFinishing());
        assertEquals(0, NoteStorage.countNotes(App.config.userId));
        assertNull(server.users.get(App.config.userId).getJSONObject("notes"));
    }
}
