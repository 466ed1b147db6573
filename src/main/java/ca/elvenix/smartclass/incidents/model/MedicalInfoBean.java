/*
 * Holds one medical entry's instructions, source and symptom text; Lombok generates accessors.
 */
package ca.elvenix.smartclass.incidents.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class MedicalInfoBean implements Serializable {
    private String instructions;
    private String source;
    private String symptom;

}
