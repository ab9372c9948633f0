package bothandler;

/**
 * The program's log. Messages go to standard error, so the bot list on standard output stays apart.
 */
public class BHLog {

    public static void log(String message) {
        System.err.println(message);
    }
}
