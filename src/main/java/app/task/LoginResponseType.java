/*
 * Fastjson type token that keeps the ApiResponse<LoginResponse> generic type through erasure.
 */
package app.task;

import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.LoginResponse;

public final class LoginResponseType extends TypeReference<ApiResponse<LoginResponse>> {}
