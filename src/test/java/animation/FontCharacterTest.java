/*
 * Checks that this FontCharacter hashes the same way as Lottie's FontCharacter.hashFor.
 */
package animation;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

public class FontCharacterTest {

    @Test
    public void hashMatchesLottiesCharacterHash() {
        // The constructor takes the style before the family, while hashFor takes the family before
        // the style.
        FontCharacter character = new FontCharacter(new ArrayList(), 'A', 12.5, "Bold", "Serif");
        assertEquals(com.airbnb.lottie.model.FontCharacter.hashFor('A', "Serif", "Bold"), character.hashCode());
    }
}
