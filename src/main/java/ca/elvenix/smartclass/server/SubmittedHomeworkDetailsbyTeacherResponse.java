package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.SubmittedHomeworkDetailsbyTeacherBean;

import java.util.List;

import lombok.Data;

/**
 * Submissions of one homework, one entry per student.
 */
@Data
public class SubmittedHomeworkDetailsbyTeacherResponse {
    private boolean status;
    private List<SubmittedHomeworkDetailsbyTeacherBean> result;
}
