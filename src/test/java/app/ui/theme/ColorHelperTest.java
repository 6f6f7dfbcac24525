/*
 * Exercises ColorHelper's theme colour lookups, colour blending, alpha scaling and lightness test
 * under Robolectric, using a light Material theme so that attribute lookups return real colours.
 */
package app.ui.theme;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorHelperTest {
    @Test
    public void themeColorsAndBlend() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material_Light);
        // The fallback 1 is chosen so the assert below can tell a resolved colour from the default
        // returned when the lookup fails.
        int bg = ColorHelper.resolveAttrColor(themed, android.R.attr.colorBackground, 1);
        assertNotEquals(1, bg);
        assertTrue(ColorHelper.isLightColor(bg));
        // A View built on the same themed context must resolve the attribute to the same colour as
        // the direct lookup.
        assertEquals(bg, ColorHelper.resolveViewColor(new View(themed), android.R.attr.colorBackground));
        // Half way from white to black each channel is 255 * 0.5 = 127.5, so the check below
        // allows one either side of 128 for rounding.
        int gray = ColorHelper.blendColor(Color.WHITE, Color.BLACK, 0.5f);
        assertEquals(0xFF, Color.alpha(gray));
        assertTrue(Math.abs(Color.red(gray) - 128) <= 1);
        assertEquals(Color.WHITE, ColorHelper.blendColor(Color.WHITE, Color.BLACK, 0f));
    }

    @Test
    public void missingRequiredAttributeNamesTheView() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material_Light);
        // layout_width holds no colour in the theme, so this lookup returns the given default 7.
        // The View variant takes no default and must throw instead, with the view's class name in
        // its message.
        assertEquals(7, ColorHelper.resolveAttrColor(themed, android.R.attr.layout_width, 7));
        try {
            ColorHelper.resolveViewColor(new View(themed), android.R.attr.layout_width);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("android.view.View"));
        }
    }

    @Test
    public void alphaIsScaledAndTransparentBlackIsNotLight() {
        // Alpha is scaled rather than replaced: 0x80 (128) * 128 / 255 is about 64, which is 0x40,
        // while full alpha 0xFF gives 0x80.
        assertEquals(0x40FF0000, ColorHelper.withAlpha(0x80FF0000, 128));
        assertEquals(0x80FF0000, ColorHelper.withAlpha(Color.RED, 128));
        // Only the RGB channels decide lightness: transparent black counts as dark, and fully
        // transparent white (0x00FFFFFF) counts as light.
        assertFalse(ColorHelper.isLightColor(Color.TRANSPARENT));
        assertTrue(ColorHelper.isLightColor(0x00FFFFFF));
        assertFalse(ColorHelper.isLightColor(Color.BLACK));
    }
}
