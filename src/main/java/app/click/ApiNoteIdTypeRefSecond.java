/*
 * Another fastjson type capture for ApiResponse<NoteIdResponse>, used by NotePreviewUploadTask to
 * parse its upload reply.
 */
package app.click;

import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.NoteIdResponse;

public final class ApiNoteIdTypeRefSecond extends TypeReference<ApiResponse<NoteIdResponse>> {
}
