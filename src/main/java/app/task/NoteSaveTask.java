/*
 * Runs the worker-thread part of two flows, chosen by kind. Kind 0 posts the SMS-code request for
 * LoginActivity and closes the dialog. On success it counts the resend label down for 60 seconds,
 * then allows sending again through the shared canSendSms flag. Any other kind saves a note from a
 * NoteEditor: blocks with only a local image are uploaded first, then the note goes to
 * add_or_update_note and into NoteStorage, while the LoadingDialog advances step by step. Every
 * failure closes the dialog and leaves the editor open.
 */
package app.task;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.R;
import com.oblatec.note.activity.LoginActivity;
import com.oblatec.note.activity.home.MainActivity;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.NormalNoteBean;
import com.oblatec.note.response.NoteBean;
import com.oblatec.note.response.NoteIdResponse;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.NormalNoteRequest;

import java.io.File;

import app.ads.reward.Logger;

import storage.NoteStorage;

import dialog.LoadingDialog;

import app.noteedit.NoteEditor;
import app.noteedit.NoteIdResponseType;

import util.FileUploader;
import util.ImagePathResolver;
import util.StringUtils;
import util.ToastUtils;
import util.UrlCache;

/**
 * payload is the ApiBaseRequest for kind 0 and the NormalNoteBean for any other kind. target is,
 * respectively, the LoginActivity or the NoteEditor.
 */
public final class NoteSaveTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;
    public final LoadingDialog progress;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LoginActivity activity = (LoginActivity) target;
                ApiBaseRequest request = (ApiBaseRequest) payload;
                // The post runs synchronously on this worker thread. The dialog closes as soon as
                // the body returns, before the body is parsed.
                String body = ToastUtils.post(request);
                progress.setProgress(1);
                progress.close();
                // StringResponseType makes the response data parse as a String.
                ApiResponse response = JSON.parseObject(body, new StringResponseType());
                if (response == null) {
                    ToastUtils.showToast(R.string.net_error);
                    // No code was sent, so sending is allowed again at once.
                    activity.canSendSms = true;
                } else {
                    // A rejected request sends no code either: no countdown, sending allowed again.
                    if (response.getCode() != 200) {
                        ToastUtils.showMessage(response.getMsg());
                        activity.canSendSms = true;
                        break;
                    }
                    // Counts the resend button down for 60 seconds
                    for (int seconds = 60; seconds > 0; seconds--) {
                        String text = seconds + "s";
                        // Label changes are posted to the UI thread because this loop runs on the
                        // worker thread.
                        activity.runOnUiThread(new UiTask(activity, text, 0));
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            Logger.logError("登录控制器", "睡眠一秒出错", e);
                            e.printStackTrace();
                        }
                    }
                    // After a sent code, set only when the countdown ends, so send stays disabled
                    // until then.
                    activity.canSendSms = true;
                    activity.runOnUiThread(new androidx.constraintlayout.helper.widget.a_2(activity, 2));
                }
                break;
            }
            default: {
                NoteEditor editor = (NoteEditor) target;
                NormalNoteBean note = (NormalNoteBean) payload;
                // Counts the blocks that have a local file but no web URL yet; only these need
                // uploading.
                int pendingUploads = 0;
                for (NoteBean bean : note.getNote_content_list()) {
                    if (!StringUtils.isEmpty(bean.getLocal_url()) && StringUtils.isEmpty(bean.getWeb_url())) {
                        pendingUploads++;
                    }
                }
                // The progress max is one step per upload plus four fixed steps. Example: 2
                // uploads give a max of 6. The bar shows 1 and 2 during the uploads, then 3, 4 and
                // 5 around list_to_content, and 6 once the server returns a body.
                int total = pendingUploads + 4;
                progress.progressBar.setMax(total);
                if (pendingUploads > 0) {
                    // One token serves every image, and it is requested only when something needs
                    // uploading. A null token ends the save with the dialog closed and nothing
                    // sent.
                    String token = FileUploader.requestToken("normal_note");
                    if (token == null) {
                        progress.close();
                        return;
                    }
                    int uploaded = 0;
                    for (NoteBean bean : note.getNote_content_list()) {
                        if (!StringUtils.isEmpty(bean.getLocal_url()) && StringUtils.isEmpty(bean.getWeb_url())) {
                            String path = ImagePathResolver.resolvePath(bean.getLocal_url(), editor.activity);
                            uploaded++;
                            // A failed upload stops the whole save. Blocks uploaded before it keep
                            // their web URL, so a later save skips them.
                            String webUrl = FileUploader.upload(editor.context, token, new File(path));
                            if (webUrl == null) {
                                progress.close();
                                return;
                            }
                            bean.setWeb_url(webUrl);
                            // Records the new web URL against the block's private URL in UrlCache.
                            UrlCache.put(webUrl, bean.getPrivate_url());
                            progress.setProgress(uploaded);
                        }
                    }
                }
                // Called only after every pending block has been given its web URL.
                note.list_to_content();
                progress.setProgress(pendingUploads + 1);
                progress.setProgress(pendingUploads + 2);
                // From here on, pendingUploads holds a progress step rather than a count of
                // uploads.
                pendingUploads += 3;
                progress.setProgress(pendingUploads);
                ApiBaseRequest request = ApiBaseRequest.instance(new NormalNoteRequest(note),
                        "/note_app/note/add_or_update_note");
                if (request == null) {
                    ToastUtils.showToast(R.string.net_error);
                    progress.close();
                } else {
                    String body = ToastUtils.post(request);
                    if (body == null) {
                        ToastUtils.showToast(R.string.net_error);
                        progress.close();
                    } else {
                        // Progress reaches its max as soon as any body arrives, even if the body
                        // later turns out to be an error.
                        progress.setProgress(total);
                        ApiResponse response = JSON.parseObject(body, new NoteIdResponseType());
                        // A body that does not parse to a response is shown as a network error.
                        if (response == null) {
                            ToastUtils.showToast(R.string.net_error);
                            progress.close();
                        } else if (response.getCode() != 200) {
                            progress.close();
                            ToastUtils.showError(response);
                        } else {
                            String noteId = ((NoteIdResponse) response.getData()).getNote_id();
                            // If the editor already holds a note id, that stored note is updated.
                            // Otherwise the note is inserted under the id the server returned.
                            if (!"".equals(editor.noteId)) {
                                NoteStorage.update(note, editor.noteId);
                            } else {
                                NoteStorage.insert(note, noteId);
                            }
                            progress.close();
                            // On success, sets RESULT_OK with the activity's own intent, then
                            // finishes the activity, then sends the reload event to MainActivity.
                            Intent intent = editor.activity.getIntent();
                            editor.activity.setResult(Activity.RESULT_OK, intent);
                            editor.activity.finish();
                            MainActivity.sendEvent("reload");
                        }
                    }
                }
                break;
            }
        }
    }

    public NoteSaveTask(Object target, Object payload, LoadingDialog progress, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.progress = progress;
    }
}
