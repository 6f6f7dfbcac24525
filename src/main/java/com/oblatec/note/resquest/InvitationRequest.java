/*
 * Payload holding a single invitation_code. There is no no-argument constructor, so a code
 * argument is always required at creation; it can be replaced later through the setter.
 */
package com.oblatec.note.resquest;

public class InvitationRequest extends BaseRequest {

    public InvitationRequest(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    private String invitation_code;

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }
}
