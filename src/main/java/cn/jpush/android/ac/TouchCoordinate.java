/*
 * Fluent holder for the x and y of a touch-down point and a touch-up point, which
 * MonitorLinkReporter writes into a type-2 monitor link.
 */
package cn.jpush.android.ac;

public class TouchCoordinate {

    /**
     * Each coordinate starts at -1, and the reporter writes that -1 into the link when the
     * coordinate is never set.
     */
    private int touchDownX = -1;

    private int touchDownY = -1;

    private int touchUpX = -1;

    private int touchUpY = -1;

    @Override
    public String toString() {
        return "\n JTouchCoordinate{" +
                "\n touchDownX=" + touchDownX +
                "\n , touchDownY=" + touchDownY +
                "\n , touchUpX=" + touchUpX +
                "\n , touchUpY=" + touchUpY +
                '}';
    }

    public int getTouchDownX() {
        return touchDownX;
    }

    /**
     * Setters return this so several can be chained on one new object.
     */
    public TouchCoordinate setTouchDownX(int touchDownX) {
        this.touchDownX = touchDownX;
        return this;
    }

    public int getTouchDownY() {
        return touchDownY;
    }

    public TouchCoordinate setTouchDownY(int touchDownY) {
        this.touchDownY = touchDownY;
        return this;
    }

    public int getTouchUpX() {
        return touchUpX;
    }

    public TouchCoordinate setTouchUpX(int touchUpX) {
        this.touchUpX = touchUpX;
        return this;
    }

    public int getTouchUpY() {
        return touchUpY;
    }

    public TouchCoordinate setTouchUpY(int touchUpY) {
        this.touchUpY = touchUpY;
        return this;
    }

}
