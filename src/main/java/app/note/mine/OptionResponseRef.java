/*
 * Keeps the generic type ApiResponse<OptionResponse> at runtime for fastjson's parseObject.
 */
package app.note.mine;

import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.OptionResponse;

public final class OptionResponseRef extends TypeReference<ApiResponse<OptionResponse>> {
}
