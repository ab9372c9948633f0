/*
 * Reads name=value arguments, imports the settings file into the shared BHLogic, then prints one
 * line per bot built from BHSettingsHandler calls for nick, face, skin and class, team, spin,
 * weapon and voice. The handler runs updateSettings and then updateTakenNames before any bot is
 * asked for, and each bot passes its loop index as its slot.
 */
package bothandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The program's start. Each argument is name=value; see the README for the names.
 */
public class BotHandlerApp {

    /**
     * Main and the tests both set this before any handler is built.
     */
    static BHLogic bHLogic;

    public static void main(String[] args) {
        Map<String, String> options = new HashMap<>();
        for (String arg : args) {
            // Splitting at the first '=' only keeps any later ones in the value, so "a=b=c" gives
            // key a and value "b=c". An argument with no '=' is dropped, and a repeated name keeps
            // its last value.
            String[] pair = arg.split("=", 2);
            if (pair.length == 2) {
                options.put(pair[0], pair[1]);
            }
        }
        String random = "[BOTHANDLERRANDOMVALUE]";
        String notGiven = "-300";

        String settings = options.getOrDefault("settings", "settings.ini");

        bHLogic = new BHLogic();
        // If the import fails, the process ends with status 1 before any bot line is printed.
        if (!bHLogic.importSettings(new File(settings))) {
            BHLog.log("ERROR: could not import the settings file " + settings);
            System.exit(1);
        }
        BHSettingsHandler handler = new BHSettingsHandler();
        handler.updateSettings();
        handler.updateTakenNames();

        // A number option that does not parse throws from parseInt or parseFloat, and a count of 0
        // or less prints nothing.
        int count = Integer.parseInt(options.getOrDefault("count", "32"));
        for (int i = 0; i < count; i++) {
            String[] s = handler.getFacesAndNames(options.getOrDefault("nick", random),
                    Integer.parseInt(options.getOrDefault("face", notGiven)),
                    Integer.parseInt(options.getOrDefault("skin", notGiven)),
                    Integer.parseInt(options.getOrDefault("type", notGiven)), i, true, true);
            int team = handler.getTeams(Integer.parseInt(options.getOrDefault("team", notGiven)),
                    Float.parseFloat(options.getOrDefault("teamChance", "1")));
            float spin = handler.getSpins(Float.parseFloat(options.getOrDefault("limitUp", "0")),
                    Float.parseFloat(options.getOrDefault("limitDown", "0")),
                    Integer.parseInt(options.getOrDefault("divisor", "0")),
                    Float.parseFloat(options.getOrDefault("spinChance", "1")));
            String weapon = handler.getFavoriteWeapon(options.getOrDefault("weapon", random),
                    Float.parseFloat(options.getOrDefault("weaponChance", "1")));
            String voice = handler.getVoiceType(options.getOrDefault("voice", random),
                    Float.parseFloat(options.getOrDefault("voiceChance", "1")));
            System.out.println("Bot " + (i + 1) + ": nick=" + s[0] + " face=" + s[1] + " skin=" + s[2] + " class=" + s[3]
                    + " team=" + team + " spin=" + spin + " weapon=" + weapon + " voice=" + voice);
        }
    }
}
