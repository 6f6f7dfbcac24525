package sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.App;
import com.oblatec.note.activity.LoginActivity;
import com.oblatec.note.activity.home.MainActivity;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.LoginResponse;
import com.oblatec.note.response.NormalNoteBean;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.PageRequest;

import java.util.ArrayList;
import java.util.List;

import app.task.LoginCallback;
import dialog.LoadingDialog;
import executor.ActivityHolder;
import model.AppConfig;
import storage.NoteStorage;
import util.ToastUtils;
import util.UserSession;

/**
 * After a login (on the login worker): fetches the user's notes page by page, makes the login the
 * saved session, stores the notes in place of the local ones, advances and closes the dialog and
 * opens the main screen. A page that fails keeps the previous session; LoginCallback shows it.
 */
public final class LoginDataSync {
    public static final String PAGE_URL = "/note_app/note/get_note_list";

    public void sync(LoadingDialog dialog, LoginResponse login) {
        Activity activity = ActivityHolder.getInstance().getCurrentActivity();
        LoginCallback callback = activity instanceof LoginActivity ? new LoginCallback((LoginActivity) activity) : null;
        AppConfig previous = App.config;
        // The pages are signed as the new user
        AppConfig signer = new AppConfig();
        signer.userId = login.getUser_uuid();
        signer.token = login.getToken();
        // The previous config is put back before every return, on failure as well as success.
        App.config = signer;
        List<NormalNoteBean> notes = new ArrayList<>();
        // Pages start at 1 and are fetched until the count reaches getTotal(); a total of 0
        // fetches none and leaves no local notes.
        for (int page = 1; notes.size() < login.getTotal(); page++) {
            ApiResponse<List<NormalNoteBean>> response = JSON.parseObject(
                    ToastUtils.post(ApiBaseRequest.instance(new PageRequest(page), PAGE_URL)),
                    new TypeReference<ApiResponse<List<NormalNoteBean>>>() {});
            // An empty page also counts as failure, so a server that stops early cannot keep the
            // loop running.
            if (response == null || response.getCode() != 200 || response.getData() == null
                    || response.getData().isEmpty()) {
                App.config = previous;
                dialog.close();
                if (callback != null) {
                    callback.onEvent("sync_failed", null);
                }
                return;
            }
            notes.addAll(response.getData());
            // Progress is 1 plus the notes so far, e.g. 21 after 20 notes; then total+2 and
            // total+3 follow below.
            dialog.setProgress(1 + notes.size());
        }
        App.config = previous;
        AppConfig config = UserSession.signIn(login);
        dialog.setProgress(login.getTotal() + 2);
        // Local notes are cleared only after every page has arrived, so a failed sync keeps them.
        NoteStorage.deleteAll();
        for (NormalNoteBean note : notes) {
            NoteStorage.insert(note, note.getNote_id());
        }
        dialog.setProgress(login.getTotal() + 3);
        dialog.close();
        if (callback != null) {
            callback.onResult(config);
        }
        // Without an activity the app context starts the screen, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        Context from = activity != null ? activity : App.context;
        // The main screen alone
        ActivityHolder.post(() -> from.startActivity(new Intent(from, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)));
    }
}
