package points;

import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.IntegralOptionResponse;

/**
 * Keeps the generic type so data is read as an IntegralOptionResponse.
 */
public final class PointsResponseType extends TypeReference<ApiResponse<IntegralOptionResponse>> {}
