package app.click;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.R;
import com.oblatec.note.activity.add_note.PreviewNormalNoteActivity;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.NormalNoteBean;
import com.oblatec.note.response.NoteIdResponse;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.NormalNoteRequest;

import dialog.LoadingDialog;
import storage.NoteStorage;
import util.ToastUtils;

public final class NotePreviewUploadTask implements Runnable {
    public final PreviewNormalNoteActivity previewActivity;
    public final LoadingDialog loadingDialog;
    public final NormalNoteBean note;
    public final String noteId;
    public final Activity activity;

    public NotePreviewUploadTask(PreviewNormalNoteActivity previewActivity, LoadingDialog loadingDialog, NormalNoteBean note, String noteId, Activity activity) {
        this.previewActivity = previewActivity;
        this.loadingDialog = loadingDialog;
        this.note = note;
        this.noteId = noteId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Progress 1 to 3 are set back to back before the request is built, and 4 is set only once
        // a reply body arrives.
        loadingDialog.setProgress(1);
        loadingDialog.setProgress(2);
        loadingDialog.setProgress(3);
        ApiBaseRequest request = ApiBaseRequest.instance(new NormalNoteRequest(note), "/note_app/note/add_or_update_note");
        // A request that cannot be built shows the signature error toast, closes the dialog and
        // leaves the activity open.
        if (request == null) {
            ToastUtils.showToast(R.string.error_api_request_signature);
            loadingDialog.close();
            return;
        }

        String body = ToastUtils.post(request);
        // A null body from post is reported with the same signature error toast as a failed
        // request build.
        if (body == null) {
            ToastUtils.showToast(R.string.error_api_request_signature);
            loadingDialog.close();
            return;
        }

        loadingDialog.setProgress(4);
        ApiResponse<NoteIdResponse> response = JSON.parseObject(body, new ApiNoteIdTypeRefSecond());
        // fastjson returns null for empty text, and that case is reported as a network error.
        if (response == null) {
            ToastUtils.showToast(R.string.net_error);
            loadingDialog.close();
            return;
        }
        // Any code other than 200 is shown through ToastUtils.showError, and nothing is stored.
        if (response.getCode() != 200) {
            ToastUtils.showError(response);
            loadingDialog.close();
            return;
        }

        NoteIdResponse data = response.getData();
        // The server id is read on every success but is used only when the note is inserted.
        String serverNoteId = data.getNote_id();
        // When noteId is "", the note is inserted under the id the server returned. Any other
        // noteId updates the stored note, and the server id is ignored.
        if (!"".equals(noteId)) {
            NoteStorage.update(note, noteId);
        } else {
            NoteStorage.insert(note, serverNoteId);
        }
        loadingDialog.close();
        // The launching intent is returned as the result data.
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        // The activity finishes only on this success path, after the local store has been written.
        activity.finish();
    }
}
