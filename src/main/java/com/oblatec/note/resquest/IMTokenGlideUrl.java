/*
 * A GlideUrl whose identity depends on both the cache key and the request headers, so two loads of
 * one address with different headers are not treated as the same image. equals hands the header
 * check to mapCompare, and hashCode folds the header values into a cached hash.
 */
package com.oblatec.note.resquest;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import java.net.URL;
import java.util.Map;

/**
 * 自定义的 Glide 图片链接类型。
 * equals 和 hashCode 同时比较缓存 key 与请求头。
 */
public class IMTokenGlideUrl extends GlideUrl {

    public IMTokenGlideUrl(URL url) {
        super(url);
    }

    public IMTokenGlideUrl(String url) {
        super(url);
    }

    public IMTokenGlideUrl(URL url, Headers headers) {
        super(url, headers);
    }

    public IMTokenGlideUrl(String url, Headers headers) {
        super(url, headers);
    }

    /**
     * Returns true when the maps differ and false when they match, the reverse of a plain equality
     * test. A null value and a key absent from map2 both read as the empty string.
     */
    private static boolean mapCompare(Map<String, String> map1, Map<String, String> map2) {
        if(map1 == null || map2 == null){
            if(!(map1 == null && map2 == null)){ // 都为空的时候返回假,都不为空时就继续往下比
                return true;
            }
        }else{
            if(map1.size() == map2.size()) {
                for (Map.Entry<String, String> stringStringEntry : map1.entrySet()) {
                    // map的值可能为空
                    String v1 = stringStringEntry.getValue() == null ? "" : stringStringEntry.getValue(); // 对应map 的值
                    String v2 = map2.get(stringStringEntry.getKey()) == null ? "" : map2.get(stringStringEntry.getKey());
                    // 值条件"=="不对的话 or map 长度不相等的话
                    if (!v1.equals(v2)) {
                        return true;
                    }
                }
            } else{
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // Accepts any GlideUrl, not only this subclass. The result of mapCompare is negated
        // because mapCompare reports a difference.
        if (!(o instanceof GlideUrl)) {
            return false;
        } else {
            GlideUrl otherUrl = (GlideUrl)o;
            // 缓存 key 相同并且 header 相同时才相等
            return this.getCacheKey().equals(otherUrl.getCacheKey()) && !mapCompare(this.getHeaders(), otherUrl.getHeaders());
        }
    }

    /**
     * Zero means not yet computed, so a hash that really works out to zero is recomputed on every
     * call.
     */
    private int mHashCode;


    @Override
    public int hashCode() {
        if (this.mHashCode == 0) {
            // Starts from the cache key's hash and mixes in each non-null header value, but not
            // the keys. One header with value v gives 31 * cacheKey.hashCode() + v.hashCode().
            this.mHashCode = this.getCacheKey().hashCode();

            if (getHeaders() != null) {
                for (String s : getHeaders().keySet()) {
                    if (getHeaders().get(s) != null) {
                        this.mHashCode = 31 * this.mHashCode + getHeaders().get(s).hashCode();
                    }
                }
            }
        }
        return this.mHashCode;
    }
}
