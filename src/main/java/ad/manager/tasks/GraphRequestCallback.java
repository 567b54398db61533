/*
 * Graph request callback that reports success with the string form of response.h() when
 * response.g() is null. In every other case it reports the friends request as failed.
 */
package ad.manager.tasks;

import com.facebook.GraphRequest;
import com.facebook.m.t.s.h_2;

public class GraphRequestCallback implements GraphRequest.e_2 {
    public final h_2 manager;

    public GraphRequestCallback(h_2 sdkBridge) {
        this.manager = sdkBridge;
    }

    @Override
    public void a(com.facebook.j response) {
        if (response.g() == null) {
            manager.notifyFacebookFriendsSuccess(response.h().toString());
        } else {
            manager.notifyFacebookFriendsFailed();
        }
    }
}
