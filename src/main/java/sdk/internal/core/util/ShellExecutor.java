package sdk.internal.core.util;

/**
 * Shell commands the SDK runs, and the tag their output is logged under.
 */
public class ShellExecutor {
    public static final String TAG = "ShellExecutor";

    public enum Command {
        check_su_binary(new String[]{"/system/xbin/which", "su"});

        public final String[] command;

        Command(String[] command) {
            this.command = command;
        }
    }
}
