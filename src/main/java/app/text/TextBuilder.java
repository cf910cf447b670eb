/*
 * Wraps one StringBuilder so that appends can be chained: of starts a builder with its first part,
 * and toString returns the text built so far. setStatusBarColor does not touch the text; it only
 * passes a colour to the given window.
 */
package app.text;

import android.view.Window;

/**
 * A chained StringBuilder: TextBuilder.of("a").append(1).toString() gives "a1".
 */
public final class TextBuilder {

    private final StringBuilder text = new StringBuilder();

    public static TextBuilder of(Object first) {
        return new TextBuilder().append(first);
    }

    public TextBuilder append(Object part) {
        text.append(part);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }

    public static void setStatusBarColor(int color, Window window) {
        window.setStatusBarColor(color);
    }
}
