/*
 * Receives a result as a JSON string and hands it, together with the note bean, to a ResponseTask
 * with code 1 that runs on the activity's UI thread; events and cancellation are ignored.
 */
package app.note.mine;

import com.oblatec.note.activity.me.ImageActivity;
import com.oblatec.note.response.NoteBean;

import java.util.Map;

import callback.ResultCallback;
import app.task.ResponseTask;

public final
class ImageResultCallback implements ResultCallback
{
    public final ImageActivity activity;
    public final NoteBean      bean;
    
    @Override
    public
    void onResult(Object data)
    {
        // The result must be a String, or this cast throws ClassCastException.
        String json = (String) data;
        activity.runOnUiThread(new ResponseTask(this, json, bean, 1));
    }
    
    public ImageResultCallback(ImageActivity activity, NoteBean bean)
    {
        this.activity = activity;
        this.bean = bean;
    }
    
    @Override
    public
    void onEvent(String tag, Map data)
    {
    
    }
    
    @Override
    public
    void onCancel()
    {
    
    }
}
