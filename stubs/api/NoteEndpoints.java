/*
 * Part of the API server stand-in (see ApiServer): the notes of each user (kept in the user's
 * "notes", with "total" their count), the page list the login sync reads, and the file store that
 * util.FileUploader posts pictures to and that serves them back by URL.
 */
package api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class NoteEndpoints {
    static final int PAGE_SIZE = 10;

    private NoteEndpoints() {}

    static void register(ApiServer server) {
        Map<String, String> tokens = new ConcurrentHashMap<>();
        Map<String, byte[]> files = new ConcurrentHashMap<>();
        // Stores the posted NormalNoteRequest; an empty note_id makes a new note.
        server.route("/note_app/note/add_or_update_note", call -> {
            JSONObject notes = notes(call);
            String id = call.data.getString("note_id");
            if (id == null || id.isEmpty()) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            JSONObject note = notes.getJSONObject(id);
            if (note == null) {
                note = new JSONObject();
                note.put("note_id", id);
                note.put("user_uuid", call.user.getString("user_uuid"));
                note.put("created_date", call.data.getLongValue("created_date"));
                notes.put(id, note);
            }
            for (String key : new String[] {"note_title", "note_type", "note_content"}) {
                note.put(key, call.data.get(key));
            }
            call.user.put("total", notes.size());
            JSONObject data = new JSONObject();
            data.put("note_id", id);
            return data;
        });
        // PageRequest: page currency_page (from 1) of the user's notes, oldest first.
        server.route("/note_app/note/get_note_list", call -> {
            JSONArray all = new JSONArray();
            all.addAll(notes(call).values());
            all.sort((x, y) -> Long.compare(((JSONObject) x).getLongValue("created_date"), ((JSONObject) y).getLongValue("created_date")));
            int from = Math.max(0, (call.data.getIntValue("currency_page") - 1) * PAGE_SIZE);
            return new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
        });
        // UploadPictureRequest: a token for posting pictures of one use.
        server.route("/note_app/file/get_upload_token", call -> {
            if (call.user == null) {
                throw new ApiServer.ApiError(401, "please login");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, call.data.getString("picture_ues"));
            JSONObject data = new JSONObject();
            data.put("token", token);
            return data;
        });
        // POST /file_store/upload?token=.. stores the body; GET /file_store/<key> serves it.
        server.raw("/file_store/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (!"/file_store/upload".equals(path)) {
                byte[] body = files.get(path.substring("/file_store/".length()));
                ApiServer.send(exchange, body == null ? 404 : 200, body == null ? new byte[0] : body);
                return;
            }
            String query = String.valueOf(exchange.getRequestURI().getRawQuery());
            String use = tokens.get(URLDecoder.decode(query.substring(query.indexOf("token=") + 6), "UTF-8"));
            JSONObject answer = new JSONObject();
            if (use == null) {
                answer.put("code", 401);
                answer.put("msg", "upload token error");
            } else {
                String key = use + "_" + UUID.randomUUID().toString().replace("-", "");
                files.put(key, ApiServer.read(exchange.getRequestBody()));
                JSONObject data = new JSONObject();
                data.put("url", server.base() + "/file_store/" + key);
                answer.put("code", 200);
                answer.put("msg", "ok");
                answer.put("data", data);
            }
            ApiServer.send(exchange, 200, answer.toJSONString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The signed user's notes by note_id; a call without a signed user is refused. */
    private static JSONObject notes(ApiServer.Call call) {
        if (call.user == null) {
            throw new ApiServer.ApiError(401, "please login");
        }
        JSONObject notes = call.user.getJSONObject("notes");
        if (notes == null) {
            notes = new JSONObject();
            call.user.put("notes", notes);
        }
        return notes;
    }
}
