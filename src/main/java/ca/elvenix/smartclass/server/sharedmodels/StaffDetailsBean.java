/*
 * Serializable carrier for one staff member's account, school and transport details. Lombok's
 * @Data generates accessors, equals, hashCode and toString over every field, so any field added
 * here also changes equality and the string form.
 */
package ca.elvenix.smartclass.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class StaffDetailsBean implements Serializable {

    private String id;
    private String schoolId;
    private String staffId;
    private String userId;
    private String emailId;
    private String phoneNo;
    private String firstName;
    private String lastName;
    private String profilePic;
    private String role;
    private String password;
    private String groupType;
    private String userType;
    private String deviceTokenId;
    private String countryPhoneCode;
    private boolean isDeleted;
    private String qrcode;

    private boolean requiresTransportation;
    private StopDetailsBean pickupDetails;
    private StopDetailsBean dropoffDetails;

    private String schoolYear;
    private String schoolName;
    private String schoolProfilePic;
    private UserPermissionsBean userPermissions;

    private SchoolPermissionsBean schoolPermissions;
    private AddressBean schoolAddress;
    private String gender;

    /**
     * New beans start with these defaults. For a boolean field with an is prefix, Lombok drops the
     * prefix when naming accessors, giving isSelected() and setSelected().
     */
    private boolean isSelected=false;
    private boolean isEnabled=true;

    private boolean isGroupChat=false;

}
