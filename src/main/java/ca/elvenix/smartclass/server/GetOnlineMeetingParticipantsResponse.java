/*
 * Holds the reply to a request for an online meeting's participants: a status flag, a message, an
 * auth token with its expiry, and a result splitting participants into students, staff and
 * parents.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.PrimaryContactInfoBean;
import ca.elvenix.smartclass.server.sharedmodels.StaffCompleteDetailsBean;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;

import java.util.List;

import lombok.Data;

@Data
public class GetOnlineMeetingParticipantsResponse {

    private String message;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private Result result;


    @Data
    public class Result {

        private List<StudentAcademicBean> students;
        private List<StaffCompleteDetailsBean> staff;
        private List<PrimaryContactInfoBean> parents;
    }

}
