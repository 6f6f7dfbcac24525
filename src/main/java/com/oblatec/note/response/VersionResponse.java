package com.oblatec.note.response;

/**
 * The newest app version: its name, what changed and where its APK is.
 */
public class VersionResponse {
    public String version_name;
    public String content;
    public String down_url;

    /**
     * Only down_url has a getter; the other fields are read directly.
     */
    public String getDown_url() {
        return down_url;
    }
}
