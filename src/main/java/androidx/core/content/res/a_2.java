package androidx.core.content.res;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.me.SettingActivity;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.resquest.ApiBaseRequest;

import app.note.mine.HeadImageUrlCallback;
import app.note.mine.OptionResponseRefC;
import executor.ActivityHolder;
import storage.CacheFiles;
import storage.NoteStorage;
import util.ToastUtils;

/**
 * A runnable of the app's own code (merged by R8 under this name); kind picks what it does.
 */
public final class a_2 implements Runnable {

    public final Object target;
    public final Object data;
    public final int kind;

    public a_2(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds other than 1, 4, 6 and 8 do nothing.
        switch (kind) {
            case 1:
                // LookNormalNoteActivity (target), ConfirmDialog (data): on a worker, delete the note, then close the dialog
                com.oblatec.note.activity.add_note.LookNormalNoteActivity look = (com.oblatec.note.activity.add_note.LookNormalNoteActivity) target;
                storage.NoteStorage.delete(look.noteId);
                ((dialog.ConfirmDialog) data).close();
                // finish must run on the UI thread, so it is posted; the delete above has already
                // returned by then.
                look.runOnUiThread(look::finish);
                // The "reload" event is sent only after the delete, so anything reloading on it no
                // longer finds the note.
                com.oblatec.note.activity.home.MainActivity.sendEvent("reload");
                break;
            case 4:
                // HeadImageUrlCallback (target), String (data): on the UI thread, show the filled notice text on the cancel-user screen;
                // its <img> shows the head image file whose path follows "?path="
                {
                    TextView notice = ((HeadImageUrlCallback) target).activity.findViewById(R.id.txt_content);
                    notice.setText(Html.fromHtml((String) data, Html.FROM_HTML_MODE_LEGACY, source -> {
                        // The path is everything after "?path=", e.g. "a.png?path=/x/a.png" gives
                        // "/x/a.png". Without "?path=", indexOf gives -1, so the substring starts
                        // at 5.
                        Drawable image = Drawable.createFromPath(source.substring(source.indexOf("?path=") + 6));
                        if (image != null) {
                            // The bounds are set to the image's own size; a drawable without
                            // bounds is drawn at zero size. A missing file gives null, which is
                            // returned as is.
                            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                        }
                        return image;
                    }, null));
                }
                break;
            case 6:
                // SettingActivity (target), ApiBaseRequest (data): on a worker, post the account delete status
                {
                    SettingActivity activity = (SettingActivity) target;
                    // A null body parses to a null response, which shows the network-error toast.
                    ApiResponse response = JSON.parseObject(ToastUtils.post((ApiBaseRequest) data), new OptionResponseRefC());
                    if (response == null) {
                        ToastUtils.showToast(R.string.net_error);
                    } else if (response.getCode() != 200) {
                        ToastUtils.showError(response);
                    } else {
                        // The account is gone: files, notes and session are wiped and the app starts anew
                        ToastUtils.showToast(R.string.user_del_ing);
                        CacheFiles.delete();
                        NoteStorage.deleteAll();
                        // The config is cleared before the restart, so the new task starts without
                        // it.
                        App.config = null;
                        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                        // startActivity is posted to the UI thread. NEW_TASK with CLEAR_TASK drops
                        // every screen of the old task, this one included.
                        ActivityHolder.post(() -> activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)));
                    }
                }
                break;
            case 8:
                // EarnPointsHolder (target), String (data): on the UI thread, handle the invite-URL body (null included);
                // the server counts the praise when it hands out the URL, which is opened to praise the app
                points.EarnPointsHolder holder = (points.EarnPointsHolder) target;
                // A null body parses to null and gives the network-error toast.
                com.oblatec.note.response.ApiResponse response = com.alibaba.fastjson.JSON.parseObject((String) data, new app.note.mine.StringResponseRef());
                if (response == null) {
                    util.ToastUtils.showToast(com.oblatec.note.R.string.net_error);
                } else if (response.getCode() != 200) {
                    util.ToastUtils.showError(response);
                } else {
                    // The URL opens in whichever app handles ACTION_VIEW. The holder then loads
                    // again after the server counted the praise.
                    holder.activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse((String) response.getData())));
                    holder.load();
                }
                break;
            default:
                break;
        }
    }
}
