// Stand-in for the unserved Jitsi Meet SDK (artifact org.jitsi.react:jitsi-meet-sdk):
// only the members this app calls.
package org.jitsi.meet.sdk;

import java.io.Serializable;

/** The local participant as shown in the meeting. */
public class JitsiMeetUserInfo implements Serializable {

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
