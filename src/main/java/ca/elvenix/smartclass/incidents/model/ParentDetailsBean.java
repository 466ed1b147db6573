package ca.elvenix.smartclass.incidents.model;

import ca.elvenix.smartclass.server.sharedmodels.AddressBean;

import java.io.Serializable;

import lombok.Data;

/**
 * A parent, guardian or substitute of a student (primary contact, parent1/parent2/guardian).
 * Also read with Gson from the parentInfo/susbstituteBean attributes of pickup alerts.
 */
@Data
public class ParentDetailsBean implements Serializable {
    private String firstName;
    private String lastName;
    private String relation;
    private String emailId;
    private String phoneNo;
    private String countryPhoneCode;
    private String profilePic;
    private AddressBean address;
}
