/*
 * Second TypeReference for ApiResponse<String>; FeedBackSubmitTask parses its reply with it.
 */
package app.note.mine;

import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.response.ApiResponse;

public final class StringResponseRefB extends TypeReference<ApiResponse<String>> {
}
