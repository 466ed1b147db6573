/*
 * Holds a message, a status flag, auth token details and one FeedbackModel; Lombok @Data generates
 * the accessors, equals, hashCode and toString.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.teacher_diary.FeedbackModel;

import lombok.Data;

@Data
public class FeedBackSaveUpdateResponse {
    private String message;
    private boolean status;
    private String authToken;
    private FeedbackModel result;
    private String authTokenExpires;
}
