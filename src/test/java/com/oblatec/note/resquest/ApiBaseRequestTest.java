/*
 * Checks that ApiBaseRequest.instance signs a request with the session's user id and token so the
 * server answers 200, and that after the token is changed the same request gets 401.
 */
package com.oblatec.note.resquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.App;
import com.oblatec.note.response.ApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.ToastUtils;
import util.UserSession;
import testutil.ApiTest;

/** Job 18: requests signed with the session's token pass the server's check; others do not. */
@RunWith(RobolectricTestRunner.class)
public class ApiBaseRequestTest extends ApiTest {
    @Test
    public void signedRequestPassesAndWrongTokenIsRefused() {
        // ApiTest cleared App.config, so with no session yet instance returns null.
        assertNull(ApiBaseRequest.instance(new BaseRequest(), "/note_app/users/device_login"));
        UserSession.reload(false);
        ApiBaseRequest signed = ApiBaseRequest.instance(new DeviceBean(), UserSession.GUEST_URL);
        assertEquals(App.config.userId, signed.getUser_uuid());
        assertEquals(200, JSON.parseObject(ToastUtils.post(signed), ApiResponse.class).getCode());

        // Only the token changes and the user id stays, so the 401 comes from the token check
        // alone.
        App.config.token = "wrong";
        ApiBaseRequest forged = ApiBaseRequest.instance(new DeviceBean(), UserSession.GUEST_URL);
        assertEquals(401, JSON.parseObject(ToastUtils.post(forged), ApiResponse.class).getCode());
    }
}
