package bothandler;

import java.util.Random;

/**
 * Chooses per-bot values from the arrays loaded by the importer. -300 or "[BOTHANDLERRANDOMVALUE]"
 * asks for a random choice instead of a given value.
 */
class BHSettingsHandler {

    /**
     * Upper bound on passes of the pick loop in getFacesAndNames. Each rejected pass costs one, so
     * at most 64 skins are tried per bot.
     */
    static int PASS_THRESHOLD = 64;
    /**
     * Example: with 1.0, a skin with 5 faces passes the face check half the time.
     */
    static float COMPLEX_SKIN_FACTOR = 1.0f; // This is also used as a divisor so setting it to 0 is dumb
    static final String ALPHABET = "aeioubcdfghjklmnpqrstvwxyzAEIOUBCDFGHJKLMNPQRSTVWXYZ0123456789";

    boolean bInitialized = false; // Defines if typez and skinz have true objects or not

    // These variables will contain references to the master object lists during updates
    // using this reference improves the readability of the code
    BHSkin skinz[];
    BHWeapon weapz[];
    BHType typez[];
    BHVoice voicez[];

    Random randomGenerator;

    /**
     * One slot per bot index. nameAlreadyTaken calls equals on all 32, so every slot must hold a
     * string before names are generated.
     */
    String[] takenNames = new String[32];

    public BHSettingsHandler() {
        randomGenerator = new Random();
    }

    /**
     * Must run before any getter, since the arrays stay null until then. Only references are
     * stored, so later changes to the arrays' contents show up here.
     */
    public void updateSettings() {
        this.skinz = BotHandlerApp.bHLogic.skinz;
        this.weapz = BotHandlerApp.bHLogic.weapz;
        this.typez = BotHandlerApp.bHLogic.typez;
        this.voicez = BotHandlerApp.bHLogic.voicez;

        bInitialized = true;
    }

    public void updateRandom() {
        randomGenerator = new Random();
    }

    /**
     * Copies the first 32 entries, so bNames needs at least that many.
     */
    public void updateTakenNames() {

        for (int i = 0; i < takenNames.length; i++) {
            takenNames[i] = BotHandlerApp.bHLogic.bList.bNames[i];
        }
    }

    // BOTCLASS, BOTSKIN AND BOTFACE

    public String[] getFacesAndNames(String nick, int face, int skin, int type, int index, boolean bGenNicks, boolean bGenFaces) {

        // Slots are nick, face, skin and class. They stay "" when the matching bGen flag is false.
        String[] s = {"", "", "", ""};
        // Used to pass the repeated names and steal another one continously
        int iPassed = PASS_THRESHOLD;

        // Random values were requested, so they have to be generated
        if (face == -300 || nick.equals("[BOTHANDLERRANDOMVALUE]")) {

            // Each pass picks a skin (any skin when type is -300, else one from the type's
            // indices) and fills the slots. A taken random nick or a failed face check starts
            // another pass. After the last pass the current result is kept even if the nick is
            // taken.
            int reqSkin = skin;
            while (iPassed > 0) {
                // If type was not requested, chooses a random skin
                if (type == -300) {
                    skin = randomGenerator.nextInt(skinz.length);
                } // If skin was not requested, chooses a random one
                else if (reqSkin == -300) {
                    skin = typez[type].indices[randomGenerator.nextInt(typez[type].indices.length)];
                }
                // Loads the nick name
                if (bGenNicks) {
                    if (nick.equals("[BOTHANDLERRANDOMVALUE]")) {
                        int ind = randomGenerator.nextInt(skinz[skin].botNickNames.length);
                        s[0] = treatNames(skinz[skin].botNickNames[ind], index);
                        // As it is random, names have to be unique
                        if (nameAlreadyTaken(s[0])) {
                            if (--iPassed > 0) {
                                continue;
                            }
                        }
                    } else {
                        s[0] = treatNames(nick, index);
                    }
                }
                if (bGenFaces) {
                    if (face == -300) {
                        int ind = randomGenerator.nextInt(skinz[skin].botFaces.length);
                        s[1] = skinz[skin].botFaces[ind];
                        s[2] = skinz[skin].botSkin;
                        s[3] = skinz[skin].botClass;
                    } else {
                        s[1] = skinz[skin].botFaces[face];
                        s[2] = skinz[skin].botSkin;
                        s[3] = skinz[skin].botClass;
                    }
                }
                // There is a chance that having a lot of available skins, having
                // Few available faces will make the bots appear less often.
                // That function decrements that chance
                if ((Math.random() / COMPLEX_SKIN_FACTOR) < skinz[skin].botFaces.length / 10.0f) {
                    iPassed = 0;
                    continue;
                }

                iPassed--;
            }
        } else {
            // Both nick and face were given, so they are used directly
            s[0] = treatNames(nick, index);
            s[1] = skinz[skin].botFaces[face];
            s[2] = skinz[skin].botSkin;
            s[3] = skinz[skin].botClass;
        }

        // Recorded even when it is "" or a duplicate left after the passes ran out.
        takenNames[index] = s[0];
        return s;
    }
    // GET TEAM BY PROBABILITY

    public int getTeams(int team, float chance) {
        int t = 0;
        if (Math.random() < chance) {
            if (team == -300) {
                t = randomGenerator.nextInt(4);
            } else {
                t = team;
            }
        } else {
            t = 255;
        }
        return t;
    }
    // GET VIEW SPIN SPEED

    public float getSpins(float limitUp, float limitDown, int divisor, float chance) {
        float f;
        if (divisor == 0) {
            divisor = 10;
        }
        int up = (int) (limitUp * divisor);
        int down = (int) (limitDown * divisor);

        // Reversed limits collapse to 0, so the result is 0.
        if (down > up) {
            down = up = 0;
        }

        if (Math.random() < chance) {
            f = (float) (down + Math.floor(Math.random() * (up - down))) / divisor;
        } else {
            f = 0.0f;
        }
        return f;
    }
    // GET FAVORITE WEAPON

    public String getFavoriteWeapon(String weapon, float chance) {
        if (Math.random() < chance) {
            if (weapon.equals("[BOTHANDLERRANDOMVALUE]")) {
                return weapz[randomGenerator.nextInt(weapz.length)].weapon;
            } else {
                return weapon;
            }
        } else {
            return "";
        }
    }
    // GET VOICE TYPE

    public String getVoiceType(String voice, float chance) {
        if (Math.random() < chance) {
            if (voice.equals("[BOTHANDLERRANDOMVALUE]")) {
                int randInd = randomGenerator.nextInt(voicez.length);
                return voicez[randInd].vVoiceClasses[randomGenerator.nextInt(voicez[randInd].vVoiceClasses.length)];
            } else {
                return voice;
            }
        } else {
            return "";
        }
    }
    // NAME ALREADY TAKEN OR NOT

    public boolean nameAlreadyTaken(String name) {

        for (int i = 0; i < takenNames.length; i++) {
            if (takenNames[i].equals(name)) {
                return true;
            }
        }

        return false;
    }
    // CLEAN NAMES FROM CURRENTLY CREATED BOTS

    public void cleanTakenNames(int index) {
        takenNames[index] = "";
    }

    public void cleanTakenNames(int[] indices) {

        for (int i = 0; i < indices.length; i++) {
            takenNames[indices[i]] = "";
        }
    }

    /**
     * to is exclusive.
     */
    public void cleanTakenNames(int from, int to) {
        for (int i = from; i < to; i++) {
            takenNames[i] = "";
        }
    }
    // NICK TREATER

    public String treatNames(String name, int index) {
        int place;
        while (name.contains("%i"))
        {
            name = name.replace("%i", Integer.toString(index + 1));
        }

        while (name.contains("%r")) {
            place = name.indexOf("%r");
            String toR = name.substring(place, place + 3);
            // N is a single digit, the character right after "%r".
            int toN = Integer.parseInt(name.substring(place + 2, place + 3));
            toN = (int) Math.pow(10.0, toN);

            name = name.replaceFirst(toR, Integer.toString(randomGenerator.nextInt(toN)));
        }

        // Picks one random character of the list, as in "%c(ABC)"
        while (name.contains("%c(")) {
            place = name.indexOf("%c(");
            int endPlace = name.indexOf(")", place);

            String toR = name.substring(place, endPlace + 1);

            // An empty list "%c()" cannot be picked from.
            if (place + 3 >= endPlace) {
                name = noRegexReplaceFirst(name, toR, "ERROR");
                continue;
            }

            int chIx = place + 3 + (randomGenerator.nextInt((endPlace - (place + 3))));
            // The literal replace keeps list characters from being read as regex syntax.
            name = noRegexReplaceFirst(name, toR, name.substring(chIx, chIx + 1));
        }

        while (name.contains("%a")) {
            place = name.indexOf("%a");

            // ALPHABET ranges: 0-4 lowercase vowels, 5-25 lowercase consonants, 26-30 uppercase
            // vowels, 31-51 uppercase consonants, 52-61 digits. Upper bounds are exclusive.
            int alpDn = 0;
            int alpUp = 0;
            String toR = name.substring(place, place + 3);

            String letter = name.substring(place + 2, place + 3);

            if (letter.equals("v")) {
                alpDn = 0;
                alpUp = 5;
            } else if (letter.equals("V")) {
                alpDn = 26;
                alpUp = 31;
            } else if (letter.equals("c")) {
                alpDn = 5;
                alpUp = 26;
            } else if (letter.equals("C")) {
                alpDn = 31;
                alpUp = 52;
            } else if (letter.equals("l")) {
                alpDn = 0;
                alpUp = 26;
            } else if (letter.equals("L")) {
                alpDn = 26;
                alpUp = 52;
            } else if (letter.equals("n")) {
                alpDn = 52;
                alpUp = 62;
            } else if (letter.equals("a")) {
                alpDn = 0;
                alpUp = 52;
            } else if (letter.equals("r")) {
                alpDn = 0;
                alpUp = 62;
            } else {
                name = noRegexReplaceFirst(name, toR, "ERROR");
                continue;
            }
            int letterIndex = alpDn + (randomGenerator.nextInt((alpUp - alpDn)));
            name = name.replaceFirst(toR, ALPHABET.substring(letterIndex, letterIndex + 1));
        }

        while (name.contains("%d")) {
            place = name.indexOf("%d");
            int endPlace = name.indexOf(")", place);

            String toR = name.substring(place, endPlace + 1);

            // "%dN(" is 4 characters, so the text starts at place+4 and must not be empty.
            if (place + 4 >= endPlace) {
                name = noRegexReplaceFirst(name, toR, "ERROR");
                continue;
            }

            // If the random number is below the given chance, deletes everything inside
            if (Math.random() < Integer.parseInt(name.substring(place + 2, place + 3)) / 10.0f) {
                name = noRegexReplaceFirst(name, toR, "");
            } // Else, deletes only the decoration
            else {
                name = noRegexReplaceFirst(name, toR, name.substring(place + 4, endPlace));
            }
        }

        return name;
    }

    /**
     * Replaces the first literal occurrence. toR must occur in dest; every caller cuts toR out of
     * dest.
     */
    private String noRegexReplaceFirst(String dest, String toR, String newS) {
        int startPoint = dest.indexOf(toR);
        return dest.substring(0, startPoint) + newS + dest.substring(startPoint + toR.length());
    }
}
