/*
 * Checks equals and hashCode of IMTokenGlideUrl: two instances are equal only when both the URL
 * and the headers are equal, and the token header takes part in the hash as well as in equality.
 */
package com.oblatec.note.resquest;

import static org.junit.Assert.*;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IMTokenGlideUrlTest {
    private static Headers token(String t) {
        return new LazyHeaders.Builder().addHeader("token", t).build();
    }

    @Test
    public void equalOnlyWithEqualKeyAndHeaders() {
        String url = "http://127.0.0.1/img/1.png";
        IMTokenGlideUrl a = new IMTokenGlideUrl(url, token("t1"));
        IMTokenGlideUrl b = new IMTokenGlideUrl(url, token("t1"));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // A different token must change both equality and hash, so Glide, which keys its cache on
        // the GlideUrl, does not reuse an image loaded with another token.
        assertNotEquals(a, new IMTokenGlideUrl(url, token("t2")));
        assertNotEquals(a.hashCode(), new IMTokenGlideUrl(url, token("t2")).hashCode());
        assertNotEquals(a, new IMTokenGlideUrl("http://127.0.0.1/img/2.png", token("t1")));
        // Against a plain GlideUrl the headers decide: with a token header they differ, with
        // Headers.NONE on both they are equal.
        assertNotEquals(a, new GlideUrl(url, Headers.NONE));
        assertEquals(new IMTokenGlideUrl(url, Headers.NONE), new GlideUrl(url, Headers.NONE));
    }
}
