/*
 * Parent record with the parent's contact, login and school details plus a list of that parent's
 * children, each carrying class placement and an access flag. Lombok @Data generates accessors,
 * equals, hashCode and toString for the outer and nested classes.
 */
package ca.elvenix.smartclass.server;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Data
public class RegisteredParentsListModel implements Serializable{
    private String firstName;
    private String lastName;
    private String countryCode = null;
    private String countryPhoneCode;
    private String phoneNo;
    private String emailId;
    private String userId;
    private String password;
    private String parentPin;
    private String gender = null;
    private String profilePic = null;
    private String schoolId;
    private String relation;
    private String deviceToken;

    /**
     * Starts as an empty list, so the generated getter returns a non-null list unless a caller
     * sets it to null.
     */
    List<KidsDetailsList> kidsDetailsList = new ArrayList<>();

    @Data
    public class KidsDetailsList implements Serializable{
        private String firstName;
        private String lastName;
        private String gender;
        private String studentId;
        private String gradeId;
        private String classId;
        private String schoolId;
        private String schoolYear;
        private boolean grantAccessToStudentInfo;
        private String profilePic = null;
        private String relation = null;
    }
}
