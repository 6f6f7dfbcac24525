/*
 * Another TypeReference for ApiResponse<OptionResponse>, holding the same generic type for
 * fastjson parsing.
 */
package app.note.mine;

import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.OptionResponse;

public final class OptionResponseRefB extends TypeReference<ApiResponse<OptionResponse>> {
}
