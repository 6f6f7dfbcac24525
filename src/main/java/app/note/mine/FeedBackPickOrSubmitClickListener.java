/*
 * Handles two buttons on the feedback screen. Mode 0 opens the image picker with request code 3,
 * exactly as FeedBackImagePickClickListener mode 0 does. Any other mode checks the title, content,
 * contact name and phone inputs in that order and stops with a toast at the first empty one. When
 * all four are filled in, it shows a LoadingDialog and runs FeedBackSubmitTask on a new thread, so
 * the uploads and the request stay off the UI thread.
 */
package app.note.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.oblatec.note.R;
import com.oblatec.note.activity.me.FeedBackActivity;
import com.donkingliang.imageselector.ClipImageActivity;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.entry.RequestConfig;
import util.ToastUtils;
import dialog.LoadingDialog;

public final class FeedBackPickOrSubmitClickListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    public FeedBackPickOrSubmitClickListener(FeedBackActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final int mode;

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                Intent intent;
                RequestConfig requestConfig = new RequestConfig();
                requestConfig.b = true;
                requestConfig.d = false;
                requestConfig.f = 3;
                requestConfig.g = activity.imagePaths;
                requestConfig.e = true;
                requestConfig.i = 3;
                if (requestConfig.c) {
                    requestConfig.b = true;
                }
                if (requestConfig.a) {
                    intent = new Intent(activity, ClipImageActivity.class);
                    intent.putExtra("key_config", requestConfig);
                    activity.startActivityForResult(intent, 3);
                } else {
                    intent = new Intent(activity, ImageSelectorActivity.class);
                    intent.putExtra("key_config", requestConfig);
                    activity.startActivityForResult(intent, 3);
                }
                break;
            default:
                // Fields are read from the activity's views on each click, so they reflect
                // whatever the user typed at submit time.
                String title = ((EditText) (activity.findViewById(R.id.edt_feed_back_title))).getText().toString();
                // Only an exactly empty string is rejected; input made only of spaces passes this
                // check.
                if ("".equals(title)) {
                    ToastUtils.showToast(R.string.usr_title_is_empty);
                } else {
                    String content = ((EditText)
                            (activity.findViewById(R.id.edt_feed_back_content))).getText().toString();
                    if ("".equals(content)) {
                        ToastUtils.showToast(R.string.usr_count_is_empty);
                    } else {
                        String contact = ((EditText)
                                (activity.findViewById(R.id.edt_name))).getText().toString();
                        if ("".equals(contact)) {
                            ToastUtils.showToast(R.string.usr_name_is_empty);
                        } else {
                            String phone = ((EditText)
                                    (activity.findViewById(R.id.edt_user_phone))).getText().toString();
                            if ("".equals(phone)) {
                                ToastUtils.showToast(R.string.usr_phone_is_empty);
                            } else {
                                // The dialog's size is one step per image plus one for the final
                                // request. For example, 2 images give 3 steps, which match
                                // FeedBackSubmitTask's progress of 1 and 2 for the uploads and 3
                                // after the post.
                                LoadingDialog loadingDialog = LoadingDialog.create(activity, activity.imagePaths.size() + 1);
                                loadingDialog.show();
                                // A new raw Thread is started on each valid submit, so two quick
                                // taps can start two submissions.
                                new Thread(new FeedBackSubmitTask(activity, loadingDialog, title, content, contact, phone)).start();
                            }
                        }
                    }
                }
				break;
        }

    }
}
