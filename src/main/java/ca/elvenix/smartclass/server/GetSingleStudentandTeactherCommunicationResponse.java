/*
 * Lombok data holder around an InviteSingleStudentParams result; @Data also generates accessors
 * for the package-private result field.
 */
package ca.elvenix.smartclass.server;

import lombok.Data;

@Data
public class GetSingleStudentandTeactherCommunicationResponse {

    private String message;
    private boolean status;
    private String authToken,authTokenExpires;
    InviteSingleStudentParams result;

}
