package ca.elvenix.smartclass.incidents.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * One row of a student's medical list: an allergy or other condition (instructions, source and
 * symptom come from MedicalInfoBean), labelled with its type. expanded is the row's
 * "View More"/"View Less" state in the list.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class StudentMedHistory extends MedicalInfoBean {
    private String type;
    private boolean expanded;
}
