/*
 * Opens Help through Robolectric's full lifecycle, checks the start of its text and one of its
 * lines, then taps back.
 */
package com.bravalin.spin;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Help: the rules text, and back closes it. */
public class HelpTest extends AppTest {
    @Test
    public void showsTheRulesAndBackCloses() {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        String text = help.helpText.getText().toString();
        assertTrue(text.startsWith("How to play\nPick Token, Coin or Gem"));
        assertTrue(text.contains("Green pays five times."));
        // Back has to finish the activity itself rather than start another screen.
        help.backButton.performClick();
        assertTrue(help.isFinishing());
    }
}
