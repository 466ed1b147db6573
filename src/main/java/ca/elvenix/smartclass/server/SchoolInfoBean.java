/*
 * Holds one school's record as a plain data carrier: identifiers, contact and location ids, audit
 * fields, addresses, and nested term, board and timing values. Lombok's @Data generates the
 * accessors, equals, hashCode and toString, so the class has no logic of its own.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.AddressBean;
import ca.elvenix.smartclass.server.sharedmodels.SchoolPermissionsBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SchoolInfoBean {

    private String broadcastTiming;
    private String cityId;
    private String countryId;
    private String countryPhoneCode;
    private String createdBy;
    private String createdOn;
    private String emailId;
    private String fax;
    private String geopoint;
    private String id;
    /**
     * For a boolean field whose name starts with "is", Lombok generates isDeleted() and
     * setDeleted(), not getIsDeleted().
     */
    private boolean isDeleted;
    private String phoneNo;
    private String profilePic;
    private String regionId;
    private String schoolId;
    private String schoolName;
    private String stateId;
    private String updatedBy;
    private String updatedOn;
    private List<TermDetailsBean> termDetails;
    private schoolBoard schoolBoard;
    private List<AddressBean> additionalBusStandInfo;
    private List<AddressBean> additionalSchoolAddress;
    private SchoolPermissionsBean schoolpermissions;
    private AddressBean schoolAddress;
    private AddressBean busStandInfo;
    private SchoolTimingBean schoolTiming;
    private String timeZone;
    private String subscriptionStatus;

    @Data
    public static class TermDetailsBean implements Serializable {
        private String termId;
        private String termDesc;
        private String termName;
    }

    /**
     * Board details nested inside the school record; its isDeleted flag gets the same Lombok
     * accessor naming as the outer one.
     */
    @Data
    public static class schoolBoard implements Serializable {
        private AddressBean boardAddress;
        private String boardLogoUrl;
        private String boardName;
        private String updatedBy;
        private String updatedOn;
        private String createdBy;
        private String createdOn;
        private String id;
        private boolean isDeleted;
    }

    @Data
    public static class SchoolTimingBean implements Serializable {
        /**
         * Start, end and period frequency are kept as raw strings, and nothing here parses or
         * checks their format.
         */
        private String startTime;
        private String endTime;
        private String periodFrequency;
    }


}
