package bothandler;

import java.util.Arrays;

public class BHType {

    String tClass = "";
    String tClassName = "";
    String tVoiceType = "";
    String tDefaultVoice = "";
    /**
     * -1 marks the end of the list, since skin indices are never negative.
     */
    int[] indices = new int[BHSettingsImporter.MAX_SKINZ];

    public BHType() {
        // This initializes the indices array to have -1 as each value
        // to be used as end of list
        Arrays.fill(this.indices, -1);
    }
}
