package bothandler;

/**
 * One skin of a bot class, with the faces, face names and nick templates listed under it.
 */
public class BHSkin {

    String botClass = "";
    String botClassName = "";
    String botVoiceType = "";
    String botSkin = "";
    String botSkinName = "";
    String[] botFaces;
    String[] botFaceNames;
    String[] botNickNames;
}
