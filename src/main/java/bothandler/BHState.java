/*
 * Holds four static boolean flags, shared across the program, each starting false.
 */
package bothandler;

public class BHState {

    static boolean bSettingsImported = false;
    static boolean bFilledList = false;

    static boolean bSaveFileDefined = false;
    static boolean bPValPropagate = false;
}
