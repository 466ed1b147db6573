package ca.elvenix.smartclass.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

/**
 * Family physician on a student or staff profile. The nested PhysicianDetailsBean classes of
 * GetStudentInfo.ResultBean and ParentListModel.ResultBean extend this one.
 */
@Data
public class PhysicianDetailsBean implements Serializable {
    private String firstName;
    private String lastName;
    /**
     * Stored as "+(code)number", for example "+(44)12345".
     */
    private String phone;
    private String fax;
    private String email;
    private AddressBean address;
}
