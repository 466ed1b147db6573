/*
 * Accept and decline handlers for a parent invitation, each with its integer position.
 */
package ca.elvenix.smartclass.Listeners;

import ca.elvenix.smartclass.server.InviteParentParams;

public interface TeacherInvitationListener {
    public void OnAccept(InviteParentParams invitation, int pos);
    public void OnDecline(InviteParentParams invitation, int pos);
}
