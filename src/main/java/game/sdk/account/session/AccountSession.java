package game.sdk.account.session;

import com.facebook.m.t.s.f_2;

/**
 * The signed-out player's session. Its userId is this install's device id (f_2.getDeviceId), the
 * key f_2 keeps the game file under when signInType is 2. Never null: "" while no id can be had.
 */
public class AccountSession {
    private static final AccountSession instance = new AccountSession();
    public String userId = "";

    public static AccountSession getInstance() {
        if (instance.userId.isEmpty()) {
            instance.userId = f_2.getInstance().getDeviceId();
        }
        return instance;
    }
}
