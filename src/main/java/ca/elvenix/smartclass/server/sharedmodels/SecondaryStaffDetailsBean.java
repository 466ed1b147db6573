/*
 * Holds contact and profile details for one staff member; Lombok's @Data generates accessors,
 * equals, hashCode and toString.
 */
package ca.elvenix.smartclass.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class SecondaryStaffDetailsBean implements Serializable {

    private String staffEmailId;
    private String staffFirstName;
    private String staffId;
    private String staffLastName;
    private String staffMobileNo;
    private String staffProfilePic;
}
