/*
 * Fastjson type token that keeps ApiResponse<String> through erasure.
 */
package app.task;

import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.response.ApiResponse;

public final class StringResponseType extends TypeReference<ApiResponse<String>> {}
