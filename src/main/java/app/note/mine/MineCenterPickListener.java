/*
 * Starts one of two profile actions. Code 0 launches the image selector library's
 * ClipImageActivity, with the result returning to MineCenterActivity under request code 10. Any
 * other code starts a WeChat authorization request through the activity's requestHelper.
 */
package app.note.mine;

import android.content.Intent;
import android.view.View;

import com.oblatec.note.App;
import com.oblatec.note.activity.me.MineCenterActivity;
import com.donkingliang.imageselector.ClipImageActivity;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.entry.RequestConfig;

import java.util.Objects;

import util.StringUtils;

public final
class MineCenterPickListener implements View.OnClickListener
{
    public final MineCenterActivity activity;
    public final int                action;
    
    @Override
    public
    void onClick(View v)
    {
        switch (action)
        {
            case 0:
            {
                MineCenterActivity activity = this.activity;
                Objects.requireNonNull(activity);
                RequestConfig config = new RequestConfig();
                config.b = true;
                config.a = true;
                config.h = 1.0f;
                config.d = true;
                config.e = true;
                config.i = 10;
                // config.a is set to true a few lines above, so the ClipImageActivity branch is
                // the one taken; the ImageSelectorActivity branch is reached only if that
                // assignment changes.
                if (config.c)
                {
                    config.b = true;
                }
                if (config.a)
                {
                    Intent intent = new Intent(activity, ClipImageActivity.class);
                    // The config travels to the library activity as the key_config extra.
                    intent.putExtra("key_config", config);
                    // Either way the result returns with request code 10, which the activity
                    // receives in onActivityResult.
                    activity.startActivityForResult(intent, 10);
                }
                else
                {
                    Intent intent = new Intent(activity, ImageSelectorActivity.class);
                    intent.putExtra("key_config", config);
                    activity.startActivityForResult(intent, 10);
                }
                break;
            }
            default:
            {
                MineCenterActivity activity = this.activity;
                Objects.requireNonNull(activity);
                {
                    String phone = App.config.phone;
                    // 检测手机号码
                    if (StringUtils.check(phone))
                    {
                        // The request is made only when StringUtils.check accepts the stored
                        // phone; otherwise the click does nothing.
                        activity.requestHelper.request(new WechatAuthCallback(activity));
                    }
                }
                break;
            }
        }
    }
    
    public MineCenterPickListener(MineCenterActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }
}
