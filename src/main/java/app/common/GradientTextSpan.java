/*
 * A character span that paints text with a vertical linear gradient from startColor to endColor. A
 * new shader is built each time the draw state is updated.
 */
package app.common;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class GradientTextSpan extends CharacterStyle implements UpdateAppearance {
    private final int startColor;
    private final int endColor;

    public GradientTextSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // The gradient runs from y = 0 to y = text size in paint coordinates, and CLAMP holds the
        // end colors outside that range.
        tp.setShader(new LinearGradient(
                0, 0, 0, tp.getTextSize(),
                startColor, endColor, Shader.TileMode.CLAMP));
    }
}
