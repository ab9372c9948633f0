/*
 * Tests BHSettingsHandler against the settings that BHTestSettings writes. A fresh BHLogic is
 * imported before each test, so taken nicks never carry over from one test to the next. The tests
 * cover per-slot nick, face, skin and class choice, the nick template codes, teams, spins, weapons
 * and voices with their chances, and the freeing of taken nicks.
 */
package bothandler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BHSettingsHandlerTest {

    static final String RANDOM = "[BOTHANDLERRANDOMVALUE]";

    BHSettingsHandler handler;

    @BeforeEach
    void importSettings(@TempDir Path dir) throws Exception {
        BotHandlerApp.bHLogic = new BHLogic();
        assertTrue(BotHandlerApp.bHLogic.importSettings(BHTestSettings.write(dir)));
        handler = new BHSettingsHandler();
        handler.updateSettings();
        handler.updateTakenNames();
    }

    @Test
    void facesAndNames() {
        // Class 0 holds Skins.Ann (index 0) and Skins.Bob (index 1), each with one nick and ten
        // faces, so the face check always passes.
        assertArrayEquals(new String[] {"Ann", "Skins.Ann3", "Skins.Ann", "Pack.MaleBot"},
                handler.getFacesAndNames("Ann", 3, 0, 0, 0, true, true));
        // Ann stays taken in slot 0, so with slot 1 freed each round a random class 0 nick must be
        // Bob all 40 times.
        for (int i = 0; i < 40; i++) {
            handler.cleanTakenNames(1);
            assertEquals("Bob", handler.getFacesAndNames(RANDOM, -300, -300, 0, 1, true, true)[0]);
        }
        // With skin and face left at the notGiven value, the skin is drawn from class 0 and the
        // face must be that skin plus one digit.
        String[] s = handler.getFacesAndNames("Cy", -300, -300, 0, 2, true, true);
        assertTrue(List.of("Skins.Ann", "Skins.Bob").contains(s[2]), s[2]);
        assertTrue(s[1].matches(s[2] + "\\d"), s[1]);
        assertEquals("Pack.MaleBot", s[3]);
    }

    @Test
    void nickTemplates() {
        // %i gives the slot index plus one, so slot 4 yields B5X. %r2 gives up to two digits,
        // %c(..) gives one listed character, and %av, %aC and %an give a lowercase vowel, an
        // uppercase consonant and a digit.
        assertEquals("B5X", handler.treatNames("B%iX", 4));
        assertTrue(handler.treatNames("%r2", 0).matches("\\d{1,2}"));
        assertTrue(handler.treatNames("%c(XY)", 0).matches("[XY]"));
        assertTrue(handler.treatNames("%av%aC%an", 0).matches("[aeiou][B-DF-HJ-NP-TV-Z]\\d"));
        // %d0 keeps the whole bracketed text, while an empty list after %c or %d yields ERROR.
        assertEquals("ab", handler.treatNames("%d0(ab)", 0));
        assertEquals("ERROR", handler.treatNames("%c()", 0));
        assertEquals("ERROR", handler.treatNames("%d5()", 0));
        // An unknown %a letter must give ERROR within five seconds, so a loop that does not end
        // fails the test instead of hanging it.
        assertEquals("BotERROR", assertTimeoutPreemptively(Duration.ofSeconds(5), () -> handler.treatNames("Bot%ax", 0)));
    }

    @Test
    void teamsSpinsWeaponsAndVoices() {
        // A chance of 0 gives team 255, spin 0.0 and an empty weapon or voice, while a chance of 1
        // returns the value asked for.
        assertEquals(255, handler.getTeams(2, 0));
        assertEquals(2, handler.getTeams(2, 1));
        assertEquals(0.0f, handler.getSpins(2, 1, 10, 0));
        assertEquals("", handler.getFavoriteWeapon("Pack.Gun", 0));
        assertEquals("Pack.Gun", handler.getFavoriteWeapon("Pack.Gun", 1));
        assertEquals("", handler.getVoiceType("Pack.Voice", 0));
        assertEquals("Pack.Voice", handler.getVoiceType("Pack.Voice", 1));
        // For random values, the team stays within 0 to 3, the spin stays between the limits 1 and
        // 2, and weapon and voice come from the file's two entries.
        for (int i = 0; i < 20; i++) {
            int team = handler.getTeams(-300, 1);
            assertTrue(team >= 0 && team <= 3, Integer.toString(team));
            float spin = handler.getSpins(2, 1, 10, 1);
            assertTrue(spin >= 1 && spin < 2, Float.toString(spin));
            assertTrue(List.of("Pack.Rifle", "Pack.Knife").contains(handler.getFavoriteWeapon(RANDOM, 1)));
            assertTrue(List.of("Pack.VoiceOne", "Pack.VoiceTwo").contains(handler.getVoiceType(RANDOM, 1)));
        }
        // Divisor 0 counts as 10, so both limits cut down to 1/10.
        assertEquals(0.1f, handler.getSpins(0.15f, 0.1f, 0, 1));
        // An upper limit below the lower one gives 0.0.
        assertEquals(0.0f, handler.getSpins(1, 2, 10, 1));
    }

    @Test
    void freedNicksCanBeGivenAgain() {
        for (int i = 0; i < 6; i++) {
            handler.getFacesAndNames("N" + i, 0, 0, 0, i, true, true);
        }
        // These calls free slot 0, then slots 1 and 2, then slots 3 and 4. N5 stays taken, so the
        // range form leaves out its upper end.
        handler.cleanTakenNames(0);
        handler.cleanTakenNames(new int[] {1, 2});
        handler.cleanTakenNames(3, 5);
        for (int i = 0; i < 5; i++) {
            assertFalse(handler.nameAlreadyTaken("N" + i), "N" + i);
        }
        assertTrue(handler.nameAlreadyTaken("N5"));
    }
}
