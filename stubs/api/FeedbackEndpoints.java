/*
 * Part of the API server stand-in (see ApiServer): the feedback form. Each posted FeedBackRequest is
 * kept, with its user and the names of its up to three uploaded pictures, in the list of its
 * server. The pictures themselves are posted before, with an upload token for "feed_back" from
 * NoteEndpoints' file store.
 */
package api;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FeedbackEndpoints {
    private static final Map<ApiServer, List<JSONObject>> FEEDBACKS = new ConcurrentHashMap<>();

    private FeedbackEndpoints() {}

    static void register(ApiServer server) {
        List<JSONObject> list = new CopyOnWriteArrayList<>();
        FEEDBACKS.put(server, list);
        server.route("/note_app/feed_back/add_feed_back", call -> {
            if (call.user == null) {
                throw new ApiServer.ApiError(401, "Please log in");
            }
            JSONObject form = new JSONObject();
            form.put("feed_back_id", UUID.randomUUID().toString().replace("-", ""));
            form.put("user_uuid", call.user.getString("user_uuid"));
            for (String key : new String[] {"title", "content", "contact_person", "contact_phone",
                    "picture_1", "picture_2", "picture_3"}) {
                form.put(key, call.data.getString(key));
            }
            list.add(form);
            return form.getString("feed_back_id");
        });
    }

    /** The forms the server has stored, oldest first. */
    public static List<JSONObject> feedbacks(ApiServer server) {
        return FEEDBACKS.get(server);
    }
}
