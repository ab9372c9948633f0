/*
 * Runs the whole program on the test settings, asking for three bots on team 2, and checks each
 * line captured from standard output.
 */
package bothandler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BotHandlerAppTest {

    @Test
    void printsTheRequestedBotsFromTheSettingsFile(@TempDir Path dir) throws Exception {
        String settings = BHTestSettings.write(dir).getPath();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            // The team always reads 2 because teamChance defaults to 1 in main.
            BotHandlerApp.main(new String[] {"count=3", "team=2", "settings=" + settings});
        } finally {
            System.setOut(old);
        }
        // trim drops the final line break, so exactly three lines remain.
        String[] lines = out.toString().trim().split("\n");
        assertEquals(3, lines.length);
        Pattern bot = Pattern.compile("Bot (\\d): nick=(\\w+) face=Skins\\.(\\w+)\\d skin=Skins\\.(\\w+) class=(\\S+) team=2 .*");
        for (int i = 0; i < 3; i++) {
            Matcher m = bot.matcher(lines[i]);
            assertTrue(m.matches(), lines[i]);
            assertEquals(Integer.toString(i + 1), m.group(1));
            // Each skin's only nick and its faces are named after it.
            assertEquals(m.group(4), m.group(2));
            assertEquals(m.group(4), m.group(3));
            // Cid is the only skin of Pack.FemaleBot, so the class follows from the skin.
            assertEquals(m.group(4).equals("Cid") ? "Pack.FemaleBot" : "Pack.MaleBot", m.group(5));
        }
    }
}
