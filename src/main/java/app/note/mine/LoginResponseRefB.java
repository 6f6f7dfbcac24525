/*
 * A second TypeReference for ApiResponse<LoginResponse>; ActionRunnable mode 0 parses with it.
 */
package app.note.mine;

import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.LoginResponse;

public final class LoginResponseRefB extends TypeReference<ApiResponse<LoginResponse>> {
}
