/*
 * Keeps the full generic type ApiResponse<LoginResponse> so fastjson can parse replies into it.
 */
package app.note.mine;

import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.LoginResponse;

public final class LoginResponseRef extends TypeReference<ApiResponse<LoginResponse>> {
}
