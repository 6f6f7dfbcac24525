/*
 * Handles the confirm buttons of two dialogs. Code 0 downloads a note's private image into a
 * folder under the public Pictures directory and asks the media scanner to index it. Any other
 * code deletes a tagged entry from a NoteEditor's content layout. Both branches close the
 * ConfirmDialog first and cast owner, dialog and data to the types their code expects, as
 * ImageLongClickListener sets up for code 0.
 */
package app.note.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.oblatec.note.R;
import com.oblatec.note.response.NoteBean;

import app.ads.reward.Logger;
import app.noteedit.NoteEditor;
import dialog.ConfirmDialog;
import util.ChildViewUtils;
import util.ImagePathResolver;
import util.ToastUtils;

import java.io.File;
import java.util.Objects;

public final
class DownloadClickListener implements View.OnClickListener
{
    /**
     * Each field's type depends on action: an ImageResultCallback, a ConfirmDialog and a NoteBean
     * for code 0, and a NoteEditor, a ConfirmDialog and a String tag otherwise.
     */
    public final Object owner;
    public final Object dialog;
    public final Object data;
    public final int action;
    
    @Override
    public
    void onClick(View v)
    {
        switch (action)
        {
            case 0:
            {
                ImageResultCallback callback = (ImageResultCallback) owner;
                ConfirmDialog dialog = (ConfirmDialog) this.dialog;
                NoteBean bean = (NoteBean) data;
                Objects.requireNonNull(callback);
                dialog.close();
                Context context = callback.activity;
                String pictureUrl = bean.getPrivate_url();
                // 下载文件
                File publicPicture = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The folder is created on demand; a failed mkdirs is only logged, and the
                // download is still attempted.
                File folder = new File(publicPicture.getAbsoluteFile(), "qiang_note");
                // 创建文件夹
                if (!folder.exists())
                {
                    if (!folder.mkdirs())
                    {
                        Logger.logDebug("图片显示工具", "创建文件夹失败" + folder.getPath());
                    }
                }
                // Naming the file by the current millisecond time, such as 1234567890123.jpg,
                // normally gives each save its own file.
                String imageName = System.currentTimeMillis() + ".jpg";
                File file = new File(folder, imageName);
                if (!ImagePathResolver.download(pictureUrl, file.getPath()))
                {
                    ToastUtils.showToast(R.string.save_picture_fail);
                    break;
                }
                Uri data = Uri.fromFile(new File(file.getPath()));
                // ACTION_MEDIA_SCANNER_SCAN_FILE with the file Uri asks the system media scanner
                // to pick up the new image.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
                // The success toast is shown only once the download has succeeded.
                ToastUtils.showToast(R.string.already_save_system_camera);
                break;
            }
            default:
            {
                NoteEditor editor = (NoteEditor) owner;
                ConfirmDialog dialog = (ConfirmDialog) this.dialog;
                String tag = (String) data;
                Objects.requireNonNull(editor);
                dialog.close();
                // 确定删除就把记录从视图删除
                int position = ChildViewUtils.indexOfTag(editor.contentLayout, tag);
                // indexOfTag returns -1 when no child matches the tag, and then nothing is removed.
                if (position != -1)
                {
                    editor.contentLayout.removeViewAt(position);
                    editor.contentLayout.invalidate();
                    // After the first removal the later children shift down by one, so removing
                    // the same index again takes out the child that followed the tagged one.
                    editor.contentLayout.removeViewAt(position);
                    editor.contentLayout.invalidate();
                    // Margins are refreshed only after both children are gone.
                    editor.refreshMargins();
                }
                break;
            }
        }
    }
    
    public DownloadClickListener(Object owner, Object dialog, Object data, int action)
    {
        this.action = action;
        this.owner = owner;
        this.dialog = dialog;
        this.data = data;
    }
}
