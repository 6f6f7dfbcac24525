/*
 * Decides whether an in-app message may be shown by running two limit checks through
 * FrequencyLimiter: an app-wide count and interval limit first, then a per-position limit.
 * checkFrequency stores the message in a shared field that both private checks read, so they
 * depend on it being set first. The position check runs only when the app-wide check returns 0,
 * and the first nonzero result is what callers receive.
 */
package cn.jpush.android.frequency;

import android.content.Context;
import android.text.TextUtils;
import cn.jpush.android.core.Logger;
import cn.jpush.android.message.InAppMessage;

/**
 * 控制InApp消息展示的角色。比如判断InApp消息总量限制
 */
public class InAppFrequencyHelper {

  /**
   * When true, both checks pass an interval of 0 to the limiter, so only the counts are checked.
   */
  private boolean ignoreTimeGap;

  private InAppMessage config;

  public InAppFrequencyHelper(boolean ignoreTimeGap) {
    this.ignoreTimeGap = ignoreTimeGap;
  }

  private int checkAppKeyFrequency(Context context) {
    int count = Math.max(config.limitCount, 0);
    // The limit interval is converted from seconds to milliseconds, and negatives clamp to 0; for
    // example, 30 becomes 30000.
    long timeGap = ignoreTimeGap ? 0 : Math.max(config.limitInterval, 0) * 1000L;
    Logger.debug(
        "InAppFrequencyHelper",
        "checkAppKeyFrequency - "
            + "isIgnoreTimeGap: " + ignoreTimeGap + ", timeGap: " + timeGap);
    if (count > 0) {
      Logger.debug("InAppFrequencyHelper", "set ad message LimitCount:" + count);
    }
    if (timeGap > 0) {
      Logger.debug("InAppFrequencyHelper", "set ad message LimitInterval:" + timeGap);
    }
    int checkResult = FrequencyLimiter.checkLimit(context, count, timeGap);
    // Negative limiter results map to message error codes; any other result is passed through
    switch (checkResult) {
      case -1:
        return 1202;
      case -2:
        return 1203;
      case -3:
        return 1269;
    }
    return checkResult;
  }

  private int checkPositionFrequency(Context context) {
    int count = Math.max(config.positionLimitCount, 0);
    long timeGap = ignoreTimeGap ? 0 : Math.max(config.positionLimitInterval, 0) * 1000L;
    Logger.debug(
        "InAppFrequencyHelper",
        "checkPositionFrequency - "
            + "isIgnoreTimeGap: " + ignoreTimeGap + ", timeGap: " + timeGap);
    if (count > 0) {
      Logger.debug(
          "InAppFrequencyHelper", "set in-app message adpos LimitCount:" + count);
    }
    if (timeGap > 0) {
      Logger.debug(
          "InAppFrequencyHelper", "set in-app message adpos LimitInterval:" + timeGap);
    }
    String positionId = config.posId;
    // A null or empty posId falls back to the shared "default" key.
    positionId = TextUtils.isEmpty(positionId) ? "default" : positionId;
    int checkResult = FrequencyLimiter.checkLimit(context, positionId, count, timeGap);
    // Negative limiter results map to position error codes; any other result counts as passed
    switch (checkResult) {
      case -1:
        return 1332;
      case -2:
        return 1333;
      case -3:
        return 1269;
    }
    return 0;
  }

  public int checkFrequency(Context context, InAppMessage config) {
    // Replaces the message from any earlier call.
    this.config = config;
    int checkResult = checkAppKeyFrequency(context);
    if (checkResult == 0) {
      return checkPositionFrequency(context);
    } else {
      return checkResult;
    }
  }
}
