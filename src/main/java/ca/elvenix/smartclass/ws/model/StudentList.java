package ca.elvenix.smartclass.ws.model;

import lombok.Data;

/**
 * A student of a class in the legacy screens. The names are public because the attendance filter
 * reads them directly.
 */
@Data
public class StudentList {
    private String studentId;
    public String firstName;
    public String lastName;
}
