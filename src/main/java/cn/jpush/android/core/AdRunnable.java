package cn.jpush.android.core;

/**
 * A unit of SDK work handed to the dispatcher; subclasses put their work in execute().
 */
public abstract class AdRunnable implements Runnable {

    public abstract void execute();

    /**
     * run is final so that subclasses cannot bypass execute(); run only calls it.
     */
    @Override
    public final void run() {
        execute();
    }
}
