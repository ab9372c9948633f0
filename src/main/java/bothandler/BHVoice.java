package bothandler;

/**
 * One voice type, with its voice classes and their names.
 */
public class BHVoice {

    String vType = "";
    String[] vVoiceClasses;
    String[] vVoiceNames;
}
