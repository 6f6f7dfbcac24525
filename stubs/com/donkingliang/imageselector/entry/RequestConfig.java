/*
 * Stand-in for the image picker library's (com.donkingliang.imageselector) request options, with the
 * field names the app's callers use. This replacement has no camera, so b and c are only carried.
 */
package com.donkingliang.imageselector.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestConfig implements Serializable {
    /** Crop the chosen picture (ClipImageActivity). */
    public boolean a;
    /** Offer the camera. */
    public boolean b;
    /** Only the camera. */
    public boolean c;
    /** Choose one picture. */
    public boolean d;
    /** Allow a preview. */
    public boolean e;
    /** Most pictures to choose. */
    public int f;
    /** The pictures already chosen. */
    public ArrayList<String> g;
    /** Width / height of the crop (0: keep the picture's). */
    public float h;
    /** The request code the picker is started with. */
    public int i;
}
