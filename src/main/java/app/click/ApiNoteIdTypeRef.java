/*
 * Keeps the full ApiResponse<NoteIdResponse> type so fastjson can parse note id replies.
 */
package app.click;

import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.NoteIdResponse;

public final class ApiNoteIdTypeRef extends TypeReference<ApiResponse<NoteIdResponse>> {
}
