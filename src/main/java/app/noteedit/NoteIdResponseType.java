/*
 * Type token that lets fastjson parse JSON into ApiResponse<NoteIdResponse> despite generic
 * erasure.
 */
package app.noteedit;

import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.NoteIdResponse;

public final class NoteIdResponseType extends TypeReference<ApiResponse<NoteIdResponse>> {
}
