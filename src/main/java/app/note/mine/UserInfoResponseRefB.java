/*
 * Second TypeReference for ApiResponse<UserInfoResponse>, used by ActionRunnable's default mode.
 */
package app.note.mine;

import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.UserInfoResponse;

public final class UserInfoResponseRefB extends TypeReference<ApiResponse<UserInfoResponse>> {
}
