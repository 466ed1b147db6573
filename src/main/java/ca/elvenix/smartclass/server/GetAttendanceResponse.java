/*
 * Carries a message, a status flag, auth token details and a list of AttendanceBean; unlike
 * several sibling responses, it does not declare Serializable.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.attendance.model.AttendanceBean;

import java.util.List;

import lombok.Data;

@Data
public class GetAttendanceResponse {
    private String message;
    private boolean status;
    private String authToken;
    private List<AttendanceBean> result;
    private String authTokenExpires;
}
