package bothandler;

import java.io.File;

/**
 * Holds the imported settings and the bot list that BHSettingsHandler reads.
 */
public class BHLogic {

    BHSkin[] skinz;
    BHWeapon[] weapz;
    BHType[] typez;
    BHVoice[] voicez;
    BHBotList bList = new BHBotList();

    /**
     * Imports the settings file. The arrays are taken only when the import succeeds.
     */
    public boolean importSettings(File sourceFile) {
        BHSettingsImporter importer = new BHSettingsImporter();
        if (!importer.readSettings(sourceFile)) {
            return false;
        }
        skinz = importer.skinz;
        weapz = importer.weapz;
        typez = importer.typez;
        voicez = importer.voicez;
        return true;
    }
}
