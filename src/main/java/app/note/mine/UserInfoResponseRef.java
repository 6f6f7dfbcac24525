/*
 * Keeps ApiResponse<UserInfoResponse> for fastjson; ActionRunnable mode 1 parses the user-info
 * reply with it.
 */
package app.note.mine;

import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.UserInfoResponse;

public final class UserInfoResponseRef extends TypeReference<ApiResponse<UserInfoResponse>> {
}
