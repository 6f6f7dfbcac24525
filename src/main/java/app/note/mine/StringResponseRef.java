/*
 * Keeps ApiResponse<String> as a full generic type for fastjson; IntegralLoadRunnable mode 0 uses
 * it.
 */
package app.note.mine;

import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.response.ApiResponse;

public final class StringResponseRef extends TypeReference<ApiResponse<String>> {
}
