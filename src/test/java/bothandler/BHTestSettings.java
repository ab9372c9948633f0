package bothandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Writes the settings file that the tests import: class 0 with the skins Skins.Ann and Skins.Bob,
 * class 1 with Skins.Cid, each skin with ten faces named after it and one nick, one garbage line,
 * and an [APPLICATION_VALUES] section after the voices.
 */
class BHTestSettings {

    static final String GARBAGE = "Garbage=1";

    static File write(Path dir) throws IOException {
        String text = "[BOT_LIST_VALUES]\nBotClass=Pack.MaleBot\nBotClassName=Male\nBotVoiceType=Pack.MaleVoice\n"
                + skin("Ann") + skin("Bob") + GARBAGE + "\n"
                + "BotClass=Pack.FemaleBot\nBotClassName=Female\nBotVoiceType=Pack.MaleVoice\n" + skin("Cid")
                + "[WEAPON_APPLICATION_VALUES]\nWeapon=Pack.Rifle\nWeaponName=Rifle\nWeaponRange=Far\nWeaponPower=High\n"
                + "Weapon=Pack.Knife\nWeaponName=Knife\nWeaponRange=Near\nWeaponPower=Low\n"
                + "[VOICE_APPLICATION_VALUES]\nVoiceType=Pack.MaleVoice\nVoiceClasses\n Pack.VoiceOne\n Pack.VoiceTwo\n"
                + "EndVoiceClasses\nVoiceNames\n One\n Two\nEndVoiceNames\n"
                + "[APPLICATION_VALUES]\nVolume=5\n";
        File f = dir.resolve("test.ini").toFile();
        Files.writeString(f.toPath(), text);
        return f;
    }

    private static String skin(String name) {
        String faces = "";
        for (int i = 0; i < 10; i++) {
            faces += " Skins." + name + i + "\n";
        }
        return "BotSkin=Skins." + name + "\nBotSkinName=" + name + "\nBotFaces\n" + faces + "EndBotFaces\n"
                + "BotFaceNames\n" + faces + "EndBotFaceNames\nBotNickNames\n " + name + "\nEndBotNickNames\n";
    }
}
