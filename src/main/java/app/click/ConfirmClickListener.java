/*
 * Runs confirm actions chosen by branch number. Branch 0 removes the selected picture from a
 * picture note. Branch 1 saves a viewed note and opens it in EditNormalNoteActivity. Branch 2
 * starts CancelUserActivity. Any other value starts an APK download with a visible progress bar.
 * Target and extra are cast per branch, and branches 0 and 1 work directly on activity fields such
 * as the note, its content list and the selected index.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.oblatec.note.activity.add_note.EditNormalNoteActivity;
import com.oblatec.note.activity.add_note.EditPictureActivity;
import com.oblatec.note.activity.add_note.LookNormalNoteActivity;
import com.oblatec.note.activity.me.CancelUserActivity;
import com.oblatec.note.activity.me.SettingActivity;
import com.oblatec.note.response.NoteBean;
import com.oblatec.note.response.VersionResponse;

import java.util.Iterator;

import dialog.ConfirmDialog;
import storage.NoteStorage;
import util.ApkDownloadTask;
import util.StringUtils;
import view.ProfileView;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;
    public final Object extra;

    /**
     * The extra is a ConfirmDialog in branches 0 to 2 and a VersionResponse in default, so callers
     * must pass the pair that branch expects.
     */
    public ConfirmClickListener(Object target, Object extra, int branch) {
        this.branch = branch;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (branch) {
            case 0:
                EditPictureActivity editPictureActivity = (EditPictureActivity) target; {
                    ConfirmDialog confirmDialog = (ConfirmDialog) extra;
                    confirmDialog.close();
                    // The picture slot is hidden and its three URLs are blanked
                    // instead of removing the entry, so selectedIndex and other indexes into the
                    // list keep pointing at the same slots.
                    editPictureActivity.pictureContainer.getChildAt(editPictureActivity.selectedIndex).setVisibility(View.GONE);
                    editPictureActivity.note.getNote_content_list().get(editPictureActivity.selectedIndex).setLocal_url("");
                    editPictureActivity.note.getNote_content_list().get(editPictureActivity.selectedIndex).setWeb_url("");
                    editPictureActivity.note.getNote_content_list().get(editPictureActivity.selectedIndex).setPrivate_url("");
                    // index of the first remaining picture, or -1 if none is left
                    int index = 0;
                    Iterator<NoteBean> iterator = editPictureActivity.note.getNote_content_list().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        // A slot counts as remaining only by its local URL. The web and private
                        // URLs are not checked here.
                        if (!StringUtils.isEmpty(iterator.next().getLocal_url())) {
                            break;
                        }
                        index++;
                    }
                    editPictureActivity.selectPicture(index);
                    return;
                }
            case 1:
                LookNormalNoteActivity lookNormalNoteActivity = (LookNormalNoteActivity) target;
                ConfirmDialog menuDialog = (ConfirmDialog) extra; 
                // The note is converted and saved before the editor starts, since the intent
                // carries only the note id.
                lookNormalNoteActivity.note.list_to_content();
                NoteStorage.update(lookNormalNoteActivity.note, lookNormalNoteActivity.noteId);
                Intent intent = new Intent(lookNormalNoteActivity, EditNormalNoteActivity.class);
                intent.putExtra("note_id", lookNormalNoteActivity.noteId);
                // Request code 7 identifies this result when the editor returns to the activity's
                // onActivityResult.
                lookNormalNoteActivity.startActivityForResult(intent, 7);
                // The menu dialog is closed only after the editor activity has been started.
                menuDialog.close();
                return;
            case 2:
                SettingActivity settingActivity = (SettingActivity) target; {
                    ConfirmDialog confirmDialog = (ConfirmDialog) extra;
                    confirmDialog.close();
                    settingActivity.startActivity(new Intent(settingActivity, CancelUserActivity.class));
                    return;
                }
            default: {
                ProfileView profileView = (ProfileView) target;
                VersionResponse versionResponse = (VersionResponse) extra;
                // The progress container and bar are both made visible before the download thread
                // starts. ApkDownloadTask receives the bar and the ProfileView to report to.
                profileView.progressContainer.setVisibility(View.VISIBLE);
                profileView.progressBar.setVisibility(View.VISIBLE);
                new Thread(new ApkDownloadTask(profileView.activity, versionResponse.getDown_url(), profileView.progressBar, profileView)).start();
                return;
            }
        }
    }
}
