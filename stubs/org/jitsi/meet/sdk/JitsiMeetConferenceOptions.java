// Stand-in for the unserved Jitsi Meet SDK (artifact org.jitsi.react:jitsi-meet-sdk):
// only the members this app calls.
package org.jitsi.meet.sdk;

import java.io.Serializable;
import java.net.URL;

/**
 * What JitsiMeetActivity shows: server, room, subject and user. The stand-in holds no call, so
 * the welcome page and feature flags are accepted and ignored.
 */
public class JitsiMeetConferenceOptions implements Serializable {

    private URL serverURL;
    private String room;
    private String subject;
    private JitsiMeetUserInfo userInfo;

    private JitsiMeetConferenceOptions() {
    }

    public URL getServerURL() {
        return serverURL;
    }

    public String getRoom() {
        return room;
    }

    public String getSubject() {
        return subject;
    }

    public JitsiMeetUserInfo getUserInfo() {
        return userInfo;
    }

    public static class Builder {

        private final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();

        public Builder setServerURL(URL serverURL) {
            options.serverURL = serverURL;
            return this;
        }

        public Builder setRoom(String room) {
            options.room = room;
            return this;
        }

        public Builder setSubject(String subject) {
            options.subject = subject;
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            options.userInfo = userInfo;
            return this;
        }

        /** Ignored: the stand-in has no welcome page. */
        public Builder setWelcomePageEnabled(boolean enabled) {
            return this;
        }

        /** Ignored: the stand-in has no call features to switch. */
        public Builder setFeatureFlag(String flag, boolean value) {
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return options;
        }
    }
}
