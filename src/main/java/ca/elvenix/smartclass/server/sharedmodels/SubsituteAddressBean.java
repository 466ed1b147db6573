/*
 * Serializable bean holding address fields alongside personal and contact details, every String
 * field starting as an empty string. Lombok's @Data supplies the accessors, and address() reads
 * the fields through its getters to build a single comma-separated line from the non-empty values,
 * in a fixed order.
 */
package ca.elvenix.smartclass.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class SubsituteAddressBean implements Serializable {
    /**
     * Empty-string defaults let address() call length() on each getter without a null check; a
     * field later set to null makes that call throw.
     */
    private String addressLine1 = "";
    private String addressLine2 = "";
    private String addressLine3 = "";
    private String city = "";
    private String country = "";
    private String district = "";
    /**
     * geoPoint, isPrimaryAddress, gender and grantAccessToStudentInfo are not read by address().
     */
    private String geoPoint = "";
    private boolean isPrimaryAddress;
    private String pin = "";
    private String state = "";
    private String countryPhoneCode = "";
    private String dob = "";
    private String education = "";
    private String emailId = "";
    private String firstName = "";
    private String gender = "";
    private String grantAccessToStudentInfo = "";
    private String lastName = "";
    private String occupation = "";
    private String phoneNo = "";
    private String profilePic = "";
    private String relation = "";
    private String title = "";

    /**
     * Appends each non-empty value with a leading comma, then drops the first character. Example:
     * addressLine1 "A", city "B", everything else empty gives ",A,B" and then "A,B". When every
     * field is empty, the result is "".
     */
    public String address() {
        String joined = "";
        try {
            // Each address line is used on its own when non-empty; the leading comma is removed
            // at the end.
            if (getAddressLine1().length() > 0) {
                joined = joined + "," + getAddressLine1();
            }
            if (getAddressLine2().length() > 0) {
                joined = joined + "," + getAddressLine2();
            }
            if (getAddressLine3().length() > 0) {
                joined = joined + "," + getAddressLine3();
            }
            if (getCity().length() > 0) {
                joined = joined + "," + getCity();
            }
            if (getDistrict().length() > 0) {
                joined = joined + "," + getDistrict();
            }
            if (getCountry().length() > 0) {
                joined = joined + "," + getCountry();
            }
            if (getPin().length() > 0) {
                joined = joined + "," + getPin();
            }
            if (getState().length() > 0) {
                joined = joined + "," + getState();
            }
            if (getCountryPhoneCode().length() > 0) {
                joined = joined + "," + getCountryPhoneCode();
            }
            if (getDob().length() > 0) {
                joined = joined + "," + getDob();
            }
            if (getEducation().length() > 0) {
                joined = joined + "," + getEducation();
            }
            if (getEmailId().length() > 0) {
                joined = joined + "," + getEmailId();
            }
            if (getFirstName().length() > 0) {
                joined = joined + "," + getFirstName();
            }
            if (getLastName().length() > 0) {
                joined = joined + "," + getLastName();
            }
            if (getOccupation().length() > 0) {
                joined = joined + "," + getOccupation();
            }
            if (getPhoneNo().length() > 0) {
                joined = joined + "," + getPhoneNo();
            }
            if (getProfilePic().length() > 0) {
                joined = joined + "," + getProfilePic();
            }
            if (getRelation().length() > 0) {
                joined = joined + "," + getRelation();
            }
            if (getTitle().length() > 0) {
                joined = joined + "," + getTitle();
            }
            // Guard needed because substring(1) on an empty string would throw.
            if (joined.length() > 0) {
                joined = joined.substring(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return joined;
    }
}
