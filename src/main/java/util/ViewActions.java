package util;

import app.ads.reward.Logger;

/**
 * Runs once the editor's text input is laid out (posted to it), before its keyboard is shown.
 */
public final class ViewActions implements Runnable {
    /**
     * One shared instance serves every post, as run keeps no state.
     */
    public static final ViewActions INSTANCE = new ViewActions();

    private ViewActions() {}

    @Override
    public void run() {
        Logger.logDebug("笔记编辑", "输入框已显示");
    }
}
