/*
 * Submits user feedback in the background. It first uploads each picked image with FileUploader,
 * then posts the title, content, contact, phone and up to three uploaded image names to the
 * add-feedback endpoint. Progress on the shared LoadingDialog moves one step per upload and one
 * for the post. The dialog is closed on every path that reaches the post or fails to build the
 * request, and once a reply is parsed a runnable is posted to the activity's UI thread.
 */
package app.note.mine;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.R;
import com.oblatec.note.activity.me.FeedBackActivity;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.FeedBackRequest;
import util.FileUploader;
import util.ToastUtils;
import dialog.LoadingDialog;

import java.io.File;

public final class FeedBackSubmitTask implements Runnable {
    public final FeedBackActivity activity;
    public final String title;
    public final String content;
    public final String contact;
    public final String phone;
    public final LoadingDialog progress;

    public FeedBackSubmitTask(FeedBackActivity activity, LoadingDialog progress,
                       String title, String content, String contact, String phone) {
        this.activity = activity;
        this.progress = progress;
        this.title = title;
        this.content = content;
        this.contact = contact;
        this.phone = phone;
    }


    @Override
    public void run() {
        FeedBackActivity activity = this.activity;
        LoadingDialog progress = this.progress;
        String title = this.title;
        String content = this.content;
        String contact = this.contact;
        String phone = this.phone;
        String picture2 = null;
        String picture3 = null;
        String picture1 = null;
        // An upload token is fetched once, and only when there are images; with none, all three
        // picture fields stay null.
        if (activity.imagePaths.size() > 0) {
            String basePath = FileUploader.requestToken("feed_back");
            // Every path is uploaded, but only indexes 0 to 2 are kept in picture1 to picture3; a
            // fourth upload's name would go nowhere.
            for (int i = 0; i < activity.imagePaths.size(); i++) {
                String imageName = FileUploader.upload(activity, basePath, new File(activity.imagePaths.get(i)));
                // Progress is i + 1 after each upload; with three images it reads 1, 2, 3 before
                // the post.
                progress.setProgress(i + 1);
                if (i == 0) {
                    picture1 = imageName;
                }
                if (i == 1) {
                    picture2 = imageName;
                }
                if (i == 2) {
                    picture3 = imageName;
                }
            }
        }
        FeedBackRequest feedBackRequest = new FeedBackRequest(title, content, contact, phone);
        feedBackRequest.setPicture_1(picture1);
        // 设置图片2参数
        feedBackRequest.setPicture_2(picture2);
        // 设置图片3参数
        feedBackRequest.setPicture_3(picture3);
        ApiBaseRequest apiRequest = ApiBaseRequest.instance(feedBackRequest, "/note_app/feed_back/add_feed_back");
        // If the request cannot be built, the user sees the parameter-error toast and no post is
        // sent.
        if (apiRequest == null) {
            ToastUtils.showToast(R.string.param_err);
            progress.close();
        } else {
            String requestParam = ToastUtils.post(apiRequest);
            // The last step equals the size the dialog was created with (images + 1), so the bar
            // is full just before it closes.
            progress.setProgress(activity.imagePaths.size() + 1);
            progress.close();
            ApiResponse<String> response = JSON.parseObject(requestParam, new StringResponseRefB());
            if (response == null) {
                ToastUtils.showToast(R.string.param_err);
            } else {
                // For any reply that parses, both the server message and showError are called
                // whatever the code is, and the UI runnable is posted too.
                ToastUtils.showMessage(response.getMsg());
                ToastUtils.showError(response);
                activity.runOnUiThread(new androidx.activity.e(activity, 6));
            }
        }

    }

}
