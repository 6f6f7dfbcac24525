/*
 * Static color utilities for views: scaling alpha, resolving theme attribute colors with or
 * without a fallback, blending one color over another, and testing whether a color is light.
 */
package app.ui.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import app.ui.attr.AttributeResolver;

public final
class ColorHelper
{
    @ColorInt
    public static
    int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha)
    {
        int originalAlpha = Color.alpha(color);
        // The new alpha scales the existing one instead of replacing it: alpha 200 with 128 gives
        // 200 * 128 / 255 = 100 after integer division.
        originalAlpha = originalAlpha * alpha / 255;
        return ColorUtils.setAlphaComponent(color, originalAlpha);
    }
    
    @ColorInt
    public static
    int resolveAttrColor(@NonNull Context context, @AttrRes int attr, @ColorInt int fallback)
    {
        TypedValue value = AttributeResolver.resolve(context, attr);
        if (value != null)
        {
            // value.data holds the resolved attribute's value, and it is returned here as the
            // packed color int.
            return value.data;
        }
        return fallback;
    }
    
    @ColorInt
    public static
    int resolveViewColor(@NonNull View view, @AttrRes int attr)
    {
        return AttributeResolver.resolveRequired(view.getContext(), attr, view.getClass().getCanonicalName());
    }
    
    @ColorInt
    public static
    int blendColor(@ColorInt int baseColor, @ColorInt int blendColor, @FloatRange(from = 0.0, to = 1.0) float amount)
    {
        // amount scales the overlay's own alpha; for example, an opaque overlay with 0.5 gets
        // round(127.5) = 128, and the result is composited over baseColor.
        blendColor = ColorUtils.setAlphaComponent(blendColor, Math.round(Color.alpha(blendColor) * amount));
        return ColorUtils.compositeColors(blendColor, baseColor);
    }
    
    /**
     * 判断颜色是否为浅色（亮度大于 0.5）
     */
    public static
    boolean isLightColor(@ColorInt int color)
    {
        if (color == Color.TRANSPARENT)
        {
            // Only the exact value Color.TRANSPARENT (0) is caught here; other colors with zero
            // alpha still go to the luminance check.
            return false;
        }
        return ColorUtils.calculateLuminance(color) > 0.5;
    }
}
