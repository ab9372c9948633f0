package bothandler;

import java.util.Arrays;

/**
 * The 32 slots of the bot list.
 */
public class BHBotList {

    /**
     * Each slot is "" until a bot is named, since nameAlreadyTaken calls equals on every one.
     */
    String[] bNames = new String[32];

    public BHBotList() {
        Arrays.fill(this.bNames, "");
    }
}
