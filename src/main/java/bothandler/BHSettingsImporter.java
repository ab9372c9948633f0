package bothandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Parses the settings text into fixed-capacity arrays, then trims them to their filled length.
 */
public class BHSettingsImporter {

    /**
     * Capacities of the fill arrays. readSettings catches only IOException, so more entries than
     * these end the import with an uncaught exception.
     */
    static final int MAX_SKINZ = 128;
    static final int MAX_WEAPZ = 128;
    static final int MAX_FACEZ = 16;
    static final int MAX_NICKZ = 128;
    static final int MAX_VOICEZ = 128;

    // Those will be used to sort the commands into its proper refereces
    // Configuration names
    static final String settingsAppSectorName = "[APPLICATION_VALUES]";
    static final String settingsBotSectorName = "[BOT_LIST_VALUES]";
    static final String settingsWeaponSectorName = "[WEAPON_APPLICATION_VALUES]";
    static final String settingsVoiceSectorName = "[VOICE_APPLICATION_VALUES]";
    
    
    // Those will return the successfully imported settings
    BHSkin[] skinz = new BHSkin[MAX_SKINZ];
    BHWeapon[] weapz = new BHWeapon[MAX_WEAPZ];
    /**
     * Types share the skin capacity.
     */
    BHType[] typez = new BHType[MAX_SKINZ];
    BHVoice[] voicez = new BHVoice[MAX_VOICEZ];

    /*
     * Temp variables used across the import process
     * They are not meant to be used outside this class
     */

    String cClass;
    String cClassName;
    String cVoiceType;

    int cClasses;
    int cIndices;
    int cSkins;
    int cFaces;
    int cFaceNames;
    int cNickNames;
    int cWeaps;
    int cVoiceTypes;
    int cVoices;
    /*
     * Reads the settings file line by line and fills the skin, type, weapon and voice arrays.
     * Each section header switches the mode, and the lines that follow are interpreted
     * by the scanner of that section, in the order they appear.
     */

    public boolean readSettings(File sourceFile) {
        try (BufferedReader source = new BufferedReader(new FileReader(sourceFile))) {

            // Mode 0 has no scanner, so lines before the first recognised header and those under
            // [APPLICATION_VALUES] are skipped.
            int mode = 0; // 0: General, 1: Bot List, 2: Weapon List, 3: Voice List.
            // subMode is carried across lines so a multi-line list continues on the next line.
            int subMode = 0;
            int lineCount = 0; // Used mostly to print errors

            // Resets the indices
            cClass = "";
            cClassName = "";
            cVoiceType = "";
            cClasses = -1; // = -1 because it will be incremented BEFORE instances are readen
            cIndices = 0;
            cSkins = 0;
            cFaces = 0;
            cFaceNames = 0;
            cNickNames = 0;
            cWeaps = 0;
            cVoiceTypes = -1; // Same as cClasses. It will increase upon finding a new voice type before finding the corresponding names and classes
            cVoices = 0;

            String s;

            BHLog.log("Importing Program settings");

            while ((s = source.readLine()) != null) {
                // Blank lines and ";" lines are skipped but still counted.
                if (!(s.equals("")) && !(s.startsWith(";"))) {

                    if (s.equals(settingsBotSectorName)) {
                        mode = 1;
                    } else if (s.equals(settingsWeaponSectorName)) {
                        mode = 2;
                    } else if (s.equals(settingsVoiceSectorName)) {
                        mode = 3;
                    } else if (s.equals(settingsAppSectorName)) {
                        mode = 0;
                    } else if (mode == 1) {
                        subMode = scanBotInputString(s, subMode);
                    } else if (mode == 2) {
                        subMode = scanWeaponInputString(s, subMode);
                    } else if (mode == 3) {
                        subMode = scanVoiceInputString(s, subMode);
                    }

                    // Residue used for error handling
                    if (subMode == -1) {
                        BHLog.log("Found settings garbage at line " + Integer.toString(lineCount + 1) + ": " + s);
                        subMode = 0;
                    } else if (subMode < -1 || subMode > 3) {
                        BHLog.log("Wrong subMode detected: " + Integer.toString(subMode));
                        subMode = 0;
                    }
                }
                lineCount++;
            }

            BHLog.log("Importer read " + Integer.toString(lineCount) + " lines");
        } catch (IOException e) {
            e.printStackTrace();
            BHLog.log("ERROR: File Streams in Load Settings caused an Exception");
            // Returns before trimming, so the arrays keep their capacity length and nulls.
            return false;
        }

        // Trims the filled lists to their real sizes
        BHLog.log("Import finished, cleaning the settings");
        // Must precede debugPrintin, which reads lengths and calls equals on every entry and would
        // fail on the untrimmed nulls.
        cleanSettings();
        BHLog.log("Printing settings into the log:\n\n");
        debugPrintin();

        return true;
    }

    /**
     * Order matters. BotClass= must come before the class lines and BotSkin= lines, since cClasses
     * starts at -1. Each BotSkin= must be followed by its BotFaces, BotFaceNames and BotNickNames
     * blocks, with BotNickNames last. cleanSettings needs all three lists on every skin.
     */
    public int scanBotInputString(String s, int subMode) {

        if (subMode == 0) {

            // Checks if we have found some new type of bot class
            if (s.startsWith("BotClass=")) {
                // Each new class means a new type

                // Sets all the temp class name strings and updates class index
                cClasses++;
                // 9 is the length of "BotClass=". The "=" keeps "BotClassName=" from matching
                // here.
                cClass = s.substring(9);
                typez[cClasses] = new BHType();
                typez[cClasses].tClass = cClass;
                // Restarts the bot variant index for the new bot class.
                cIndices = 0;
            } else if (s.startsWith("BotClassName=")) {
                cClassName = s.substring(13);
                typez[cClasses].tClassName = cClassName; // This is repetitive, but more readable
            } else if (s.startsWith("BotClassSource=")) { /* Ignored */

            } else if (s.startsWith("BotClassBias=")) { /* Ignored */

            } else if (s.startsWith("BotVoiceType=")) {
                cVoiceType = s.substring(13);
                typez[cClasses].tVoiceType = cVoiceType;
            } else if (s.startsWith("BotDefaultVoice=")) {

            } else if (s.startsWith("BotSkin=")) {
                // Now this indicates a new skin and so a new bot instance
                skinz[cSkins] = new BHSkin();
                // Inserts the global indices into the skin
                skinz[cSkins].botClass = cClass;
                skinz[cSkins].botClassName = cClassName;
                skinz[cSkins].botVoiceType = cVoiceType;
                // Defines the current skin of the actual instance
                skinz[cSkins].botSkin = s.substring(8);
                // Put a reference in the current index

                typez[cClasses].indices[cIndices] = cSkins;
                // Also skips into the next index. 
                cIndices++;

            } else if (s.startsWith("BotSkinName=")) {
                skinz[cSkins].botSkinName = s.substring(12);

            } else if (s.startsWith("BotSkinSource=")) { /* Ignored */

            } else if (s.startsWith("BotSkinBias=")) { /* Ignored */

            } else if (s.startsWith("BotFaces")) {
                // Sets the current skin faces to a new string and change the mode
                skinz[cSkins].botFaces = new String[MAX_FACEZ];
                subMode = 1;
            } else if (s.startsWith("BotFaceNames")) {
                // Same for faces names         
                skinz[cSkins].botFaceNames = new String[MAX_FACEZ];
                subMode = 2;

            } else if (s.startsWith("BotNickNames")) {
                skinz[cSkins].botNickNames = new String[MAX_NICKZ];
                subMode = 3;
            } else { // Either garbage piece, or simply unused, or inexistent
                subMode = -1;
                // Returns error
            }
        } else if (subMode == 1) {
            if (s.startsWith("EndBotFaces")) {
                // Restarts the indices and return to the normal mode
                cFaces = 0;
                subMode = 0;
            } else {
                // Jumps into the next face (the first char is unnecessary)
                skinz[cSkins].botFaces[cFaces] = s.substring(1);
                cFaces++;
            }
        } else if (subMode == 2) {
            if (s.startsWith("EndBotFaceNames")) {
                // Same as before
                cFaceNames = 0;
                subMode = 0;
            } else {
                // Jumps into the next face name (the first char is unnecessary)
                skinz[cSkins].botFaceNames[cFaceNames] = s.substring(1);
                cFaceNames++;
            }
        } else if (subMode == 3) {
            if (s.startsWith("EndBotNickNames")) {
                // Same as above
                cNickNames = 0;
                // Since this is the last sub state of each bot object, updates the global index
                cSkins++;
                subMode = 0;
            } else {
                // The first char is unnecessary
                skinz[cSkins].botNickNames[cNickNames] = s.substring(1);
                cNickNames++;

            }
        }

        return subMode;
    }

    /**
     * "Weapon=" does not match "WeaponName=" because of the "=". WeaponPower= closes a weapon, so
     * it must come last in each entry.
     */
    public int scanWeaponInputString(String s, int subMode) {
        // Sequential ordering of subMode has no purpose in weapons

        if (s.startsWith("Weapon=")) {

            weapz[cWeaps] = new BHWeapon();
            weapz[cWeaps].weapon = s.substring(7);

        } else if (s.startsWith("WeaponName=")) {
            weapz[cWeaps].weaponName = s.substring(11);

        } else if (s.startsWith("WeaponRange=")) {
            weapz[cWeaps].weaponRange = s.substring(12);

        } else if (s.startsWith("WeaponPower=")) {
            weapz[cWeaps].weaponPower = s.substring(12);
            cWeaps++;
        } else {
            // Marks the line as garbage
            subMode = -1;
        }

        return subMode;
    }

    /**
     * VoiceType= must precede its lists, since cVoiceTypes starts at -1. Each type needs both a
     * VoiceClasses and a VoiceNames block for cleanSettings. cVoices is shared by both lists and
     * reset at each End line.
     */
    public int scanVoiceInputString(String s, int subMode) {

        if (subMode == 0) {
            if (s.startsWith("VoiceType=")) {

                cVoiceTypes++;
                voicez[cVoiceTypes] = new BHVoice();
                voicez[cVoiceTypes].vType = s.substring(10);

            } else if (s.startsWith("VoiceClasses")) {

                // voicez really has to be initialized before
                voicez[cVoiceTypes].vVoiceClasses = new String[MAX_VOICEZ];
                subMode = 1;
            } else if (s.startsWith("VoiceNames")) {
                // Same as previous
                voicez[cVoiceTypes].vVoiceNames = new String[MAX_VOICEZ];
                subMode = 2;
            } else {
                subMode = -1;
            }
        } else if (subMode == 1) {
            if (s.startsWith("EndVoiceClasses")) {
                // Resets the index so no confusion arises
                cVoices = 0;
                subMode = 0;
            } else {
                voicez[cVoiceTypes].vVoiceClasses[cVoices] = s.substring(1);
                cVoices++;
            }

        } else if (subMode == 2) {
            if (s.startsWith("EndVoiceNames")) {
                cVoices = 0;
                subMode = 0;
            } else {
                voicez[cVoiceTypes].vVoiceNames[cVoices] = s.substring(1);
                cVoices++;
            }
        }

        return subMode;
    }
    /*
     * This routine deletes all unnecessary lines that eventually were built during the filling up of these arrays.
     * As it reads the whole settings file, and because the indice of each one cant be determined from beforehand, there will be
     * lines in these arrays that are made of null pointers, so they have to be deleted in case they occur.
     */

    public void cleanSettings() {
        // Creates a copy of the current array, but cutting off the NULL values
        int lastValue = 0;

        // First finds the length of the final skin array
        lastValue = MAX_SKINZ;
        for (int i = 0; i < MAX_SKINZ; i++) {
            if (skinz[i] == null) {
                lastValue = i;
                break;
            }
        }
        // Resizes the array and copies the skin into
        BHSkin[] newArray = new BHSkin[lastValue];
        for (int i = 0; i < lastValue; i++) {
            newArray[i] = skinz[i];
        }
        skinz = newArray;

        // Goes through each skin within the array and trims faces,
        // facenames and bot names
        for (int i = 0; i < skinz.length; i++) {

            lastValue = MAX_FACEZ;
            for (int j = 0; j < MAX_FACEZ; j++) {
                if ((skinz[i].botFaces[j] == null)) {
                    lastValue = j;
                    break;
                }
            }

            String[] newFaceArray = new String[lastValue];
            for (int j = 0; j < lastValue; j++) {
                newFaceArray[j] = skinz[i].botFaces[j];
            }

            skinz[i].botFaces = newFaceArray;

            lastValue = MAX_FACEZ;
            for (int j = 0; j < MAX_FACEZ; j++) {
                if ((skinz[i].botFaceNames[j] == null)) {
                    lastValue = j;
                    break;
                }
            }

            String[] newFaceNameArray = new String[lastValue];
            for (int j = 0; j < lastValue; j++) {
                newFaceNameArray[j] = skinz[i].botFaceNames[j];
            }

            skinz[i].botFaceNames = newFaceNameArray;

            lastValue = MAX_NICKZ;
            for (int j = 0; j < MAX_NICKZ; j++) {
                if ((skinz[i].botNickNames[j] == null)) {
                    lastValue = j;
                    break;
                }
            }

            String[] newNickArray = new String[lastValue];
            for (int j = 0; j < lastValue; j++) {
                newNickArray[j] = skinz[i].botNickNames[j];
            }

            skinz[i].botNickNames = newNickArray;
        }

        // Weapons
        lastValue = MAX_WEAPZ;
        for (int i = 0; i < MAX_WEAPZ; i++) {
            if (weapz[i] == null) {
                lastValue = i;
                break;
            }
        }

        // Resizes, then copies each element
        BHWeapon[] newWeapArray = new BHWeapon[lastValue];
        for (int i = 0; i < lastValue; i++) {
            newWeapArray[i] = weapz[i];
        }
        weapz = newWeapArray;

        lastValue = MAX_SKINZ;
        for (int i = 0; i < MAX_SKINZ; i++) {
            if (typez[i] == null) {
                lastValue = i;
                break;
            }
        }

        BHType[] newTypeArray = new BHType[lastValue];
        for (int i = 0; i < lastValue; i++) {
            newTypeArray[i] = typez[i];
        }
        typez = newTypeArray;

        // Fixes indices
        for (int i = 0; i < typez.length; i++) {

            lastValue = MAX_SKINZ;
            for (int j = 0; j < MAX_SKINZ; j++) {
                if (typez[i].indices[j] == -1) {
                    lastValue = j;
                    break;
                }
            }

            int[] newIndexArray = new int[lastValue];
            for (int j = 0; j < lastValue; j++) {
                newIndexArray[j] = typez[i].indices[j];
            }

            typez[i].indices = newIndexArray;
        }

        // Voices
        lastValue = MAX_VOICEZ;
        for (int i = 0; i < MAX_VOICEZ; i++) {
            if (voicez[i] == null) {
                lastValue = i;
                break;
            }
        }
        // Resizes, then copies each element
        BHVoice[] newVoiceArray = new BHVoice[lastValue];
        for (int i = 0; i < lastValue; i++) {
            newVoiceArray[i] = voicez[i];
        }
        voicez = newVoiceArray;

        // Fixes voice details
        for (int i = 0; i < voicez.length; i++) {
            // Voice classes list 
            lastValue = MAX_VOICEZ;
            for (int j = 0; j < MAX_VOICEZ; j++) {
                if (voicez[i].vVoiceClasses[j] == null) {
                    lastValue = j;
                    break;
                }
            }

            String[] newVoiceClassArray = new String[lastValue];
            for (int j = 0; j < lastValue; j++) {
                newVoiceClassArray[j] = voicez[i].vVoiceClasses[j];
            }

            voicez[i].vVoiceClasses = newVoiceClassArray;

            // Voice names
            lastValue = MAX_VOICEZ;
            for (int j = 0; j < MAX_VOICEZ; j++) {
                if (voicez[i].vVoiceNames[j] == null) {
                    lastValue = j;
                    break;
                }
            }

            String[] newVoiceNameArray = new String[lastValue];
            for (int j = 0; j < lastValue; j++) {
                newVoiceNameArray[j] = voicez[i].vVoiceNames[j];
            }

            voicez[i].vVoiceNames = newVoiceNameArray;
        }
    }

    public void debugPrintin() {
        BHLog.log("\n\n S K I N S\n=======================================");
        String s = "";
        for (int i = 0; i < skinz.length; i++) {
            s += "\nSKIN NUMBER " + Integer.toString(i + 1) + "\n  Class:      " + skinz[i].botClass + "\n  Class Name: " + skinz[i].botClassName + "\n  Voice Type: " + skinz[i].botVoiceType + "\n  Skin:       " + skinz[i].botSkin + "\n  Skin Name:  " + skinz[i].botSkinName;
            // Now for the faces list
            s += "\n  Face List:";

            // Listing also stops at the first "" entry.
            for (int j = 0; j < skinz[i].botFaces.length && !skinz[i].botFaces[j].equals(""); j++) {
                s += "\n    " + skinz[i].botFaces[j];
            }
            // And now for the facenames list
            s += "\n  Face Name List:";

            for (int j = 0; j < skinz[i].botFaceNames.length && !skinz[i].botFaceNames[j].equals(""); j++) {
                s += "\n    " + skinz[i].botFaceNames[j];
            }
            // Now for the nicks
            s += "\n  Nick Name List:";

            for (int j = 0; j < skinz[i].botNickNames.length && !skinz[i].botNickNames[j].equals(""); j++) {
                s += "\n    " + skinz[i].botNickNames[j];
            }
            // Line to finish
            s += "\n";
        }
        BHLog.log(s);

        BHLog.log("\n\n T Y P E S\n=======================================");
        String c = "";
        for (int i = 0; i < typez.length; i++) {
            c += "\nCLASS NUMBER " + Integer.toString(i + 1) + "\n  Class: " + typez[i].tClass + "\n  Class Name: " + typez[i].tClassName + "\n  Voice Type: " + typez[i].tVoiceType + "\n  Index List:";
            // Index list
            for (int j = 0; j < typez[i].indices.length && (typez[i].indices[j] != -1); j++) {
                c += "\n    " + typez[i].indices[j];
            }
            // Line to finish    
            c += "\n";
        }
        BHLog.log(c);

        // And now, for the weapons =D
        BHLog.log("\n\n W E A P O N S\n=======================================");
        String w = "";
        for (int i = 0; i < weapz.length; i++) {
            w += "\nWEAPON NUMBER " + Integer.toString(i + 1) + "\n  Weapon: " + weapz[i].weapon + "\n  Weapon Name: " + weapz[i].weaponName + "\n  Weapon Range: " + weapz[i].weaponRange + "\n  Weapon Power: " + weapz[i].weaponPower + "\n";
        }
        BHLog.log(w);

        // Finally, the voices =]
        BHLog.log("\n\n V O I C E S\n=======================================");
        String u = "";
        for (int i = 0; i < voicez.length; i++) {
            u += "\nVOICE TYPE NUMBER " + Integer.toString(i + 1) + "\n  Type: " + voicez[i].vType + "\n  Voice List:";

            for (int j = 0; j < voicez[i].vVoiceClasses.length && !voicez[i].vVoiceClasses[j].equals(""); j++) {
                u += "\n    " + voicez[i].vVoiceClasses[j];
            }
            // Now for names
            u += "\n  Voice Name List:";

            for (int j = 0; j < voicez[i].vVoiceNames.length && !voicez[i].vVoiceNames[j].equals(""); j++) {
                u += "\n    " + voicez[i].vVoiceNames[j];
            }
            // Line to finish    
            u += "\n";
        }
        BHLog.log(u + "\n\n");
    }
}
