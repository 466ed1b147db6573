/*
 * Carries a message, a status flag, auth token details and a list of FeedbackModel; @Data
 * generates the accessors, and the class declares Serializable.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.teacher_diary.FeedbackModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FeedbackList implements Serializable{
    private String message;
    private boolean status;
    private String authToken;
    private List<FeedbackModel> result;
    private String authTokenExpires;
}
