/*
 * Checks that BHSettingsImporter reads the test file into skins, types, weapons and voices, and
 * that a missing file makes readSettings return false. Standard error is captured during the
 * import so the test can count the garbage reports.
 */
package bothandler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BHSettingsImporterTest {

    @Test
    void importsTheListsAndLogsOnlyTheGarbageLine(@TempDir Path dir) throws Exception {
        File f = BHTestSettings.write(dir);
        BHSettingsImporter importer = new BHSettingsImporter();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream old = System.err;
        System.setErr(new PrintStream(err, true));
        boolean imported;
        // Restoring System.err in finally means a failing import cannot leave standard error
        // redirected for later tests.
        try {
            imported = importer.readSettings(f);
        } finally {
            System.setErr(old);
        }
        assertTrue(imported);
        assertEquals(3, importer.skinz.length);
        assertEquals(2, importer.typez.length);
        // Each type lists the indices of its skins: skins 0 and 1 for Pack.MaleBot, and skin 2 for
        // Pack.FemaleBot.
        assertArrayEquals(new int[] {0, 1}, importer.typez[0].indices);
        assertArrayEquals(new int[] {2}, importer.typez[1].indices);
        assertEquals("Skins.Bob", importer.skinz[1].botSkin);
        assertEquals("Pack.FemaleBot", importer.skinz[2].botClass);
        assertEquals(10, importer.skinz[2].botFaces.length);
        assertEquals("Skins.Cid9", importer.skinz[2].botFaceNames[9]);
        assertArrayEquals(new String[] {"Bob"}, importer.skinz[1].botNickNames);
        assertEquals(2, importer.weapz.length);
        assertEquals("Low", importer.weapz[1].weaponPower);
        assertEquals(1, importer.voicez.length);
        assertArrayEquals(new String[] {"Pack.VoiceOne", "Pack.VoiceTwo"}, importer.voicez[0].vVoiceClasses);
        assertArrayEquals(new String[] {"One", "Two"}, importer.voicez[0].vVoiceNames);

        // indexOf is zero-based, so adding one gives the file line number that the log must name.
        int line = Files.readAllLines(f.toPath()).indexOf(BHTestSettings.GARBAGE) + 1;
        String log = err.toString();
        assertTrue(log.contains("Found settings garbage at line " + line + ": " + BHTestSettings.GARBAGE), log);
        // Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one
        // counts every "garbage". Exactly one means the [APPLICATION_VALUES] line after the voices
        // is not reported.
        assertEquals(1, log.split("garbage", -1).length - 1, log);
    }

    @Test
    void failsOnAMissingFile(@TempDir Path dir) {
        assertFalse(new BHSettingsImporter().readSettings(dir.resolve("none.ini").toFile()));
    }
}
