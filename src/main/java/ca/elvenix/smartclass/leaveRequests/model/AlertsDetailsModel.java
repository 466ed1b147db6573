/*
 * Serializable record of one alert: school, year, grade and section identifiers, a date and an
 * event, the staff member's id, names and picture, cancel and audit fields, and attributes in two
 * forms. One form is an ordered list of AlertObject name/value pairs and the other is a separate
 * string map. Equality and hashing are written by hand over every non-transient field, read
 * through the getters, so two alerts match only when all stored data agrees. Three transient
 * fields hold view state that Java serialization skips and that equals and hashCode ignore, though
 * toString prints them.
 */
package ca.elvenix.smartclass.leaveRequests.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class AlertsDetailsModel implements Serializable {
    private String id;
    private String schoolId;
    private String schoolYear;
    private String gradeId;
    private String section;
    private String alertDate;
    private String event;
    /**
     * Starts as an empty ArrayList, so a new model serializes and compares with an empty list
     * rather than null; only setAlertAttributes(null) makes it null. It has no access modifier, so
     * other classes in this package can read or replace it without the setter.
     */
    List<AlertObject> alertAttributes = new ArrayList<>();
    private String staffId;
    private String staffFirstName;
    private String staffLastName;
    private String staffProfilePic;
    private boolean canceled;
    private String canceledOn;
    private String canceledBy;
    private String createdOn;
    private String createdBy;
    private String updatedOn;
    private String updatedBy;
    /**
     * Has no initializer, so it stays null until setAttributeMap runs, and nothing in this class
     * fills it from alertAttributes or keeps the two in step. Like alertAttributes, it is visible
     * to the whole package.
     */
    HashMap<String, String> attributeMap;

    /**
     * Transient, so Java serialization skips it and a deserialized copy reads false. It is left
     * out of equals and hashCode, so toggling it does not change where the object sits in a hash
     * set.
     */
    @Setter
    private transient boolean isExpanded = false;

    /**
     * Not transient, unlike its neighbours: it is serialized and takes part in equals and
     * hashCode, so two alerts that differ only in type are unequal. Its default is 0.
     */
    @Setter
    private int type = 0;

    /**
     * Transient and outside equals and hashCode, so a deserialized copy reads null here.
     */
    @Setter
    private transient String month;
    /**
     * The only field in the outer class whose getter comes from Lombok; toString calls that
     * generated getReadCount. It is transient, so it reads null after Java deserialization, and
     * equality ignores it.
     */
    @Setter @Getter private transient String readCount;


    /**
     * equals calls this on the other object, so a subclass that overrides it to refuse this type
     * keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AlertsDetailsModel;
    }

    /**
     * Checks identity, then type, then each non-transient field in declaration order, and returns
     * false at the first mismatch. Each reference field counts as equal when both sides are null
     * and unequal when only one is null; otherwise the field's own equals decides.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AlertsDetailsModel)) return false;
        AlertsDetailsModel other = (AlertsDetailsModel) o;
        if (!other.canEqual(this)) return false;
        java.lang.Object this$id = this.getId();
        java.lang.Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        java.lang.Object this$schoolId = this.getSchoolId();
        java.lang.Object other$schoolId = other.getSchoolId();
        if (this$schoolId == null ? other$schoolId != null : !this$schoolId.equals(other$schoolId)) return false;
        java.lang.Object this$schoolYear = this.getSchoolYear();
        java.lang.Object other$schoolYear = other.getSchoolYear();
        if (this$schoolYear == null ? other$schoolYear != null : !this$schoolYear.equals(other$schoolYear))
            return false;
        java.lang.Object this$gradeId = this.getGradeId();
        java.lang.Object other$gradeId = other.getGradeId();
        if (this$gradeId == null ? other$gradeId != null : !this$gradeId.equals(other$gradeId)) return false;
        java.lang.Object this$section = this.getSection();
        java.lang.Object other$section = other.getSection();
        if (this$section == null ? other$section != null : !this$section.equals(other$section)) return false;
        java.lang.Object this$alertDate = this.getAlertDate();
        java.lang.Object other$alertDate = other.getAlertDate();
        if (this$alertDate == null ? other$alertDate != null : !this$alertDate.equals(other$alertDate)) return false;
        java.lang.Object this$event = this.getEvent();
        java.lang.Object other$event = other.getEvent();
        if (this$event == null ? other$event != null : !this$event.equals(other$event)) return false;
        // List equality goes element by element and depends on order, using AlertObject.equals, so
        // the same pairs in a different order make two alerts unequal.
        java.lang.Object this$alertAttributes = this.getAlertAttributes();
        java.lang.Object other$alertAttributes = other.getAlertAttributes();
        if (this$alertAttributes == null ? other$alertAttributes != null : !this$alertAttributes.equals(other$alertAttributes))
            return false;
        java.lang.Object this$staffId = this.getStaffId();
        java.lang.Object other$staffId = other.getStaffId();
        if (this$staffId == null ? other$staffId != null : !this$staffId.equals(other$staffId)) return false;
        java.lang.Object this$staffFirstName = this.getStaffFirstName();
        java.lang.Object other$staffFirstName = other.getStaffFirstName();
        if (this$staffFirstName == null ? other$staffFirstName != null : !this$staffFirstName.equals(other$staffFirstName))
            return false;
        java.lang.Object this$staffLastName = this.getStaffLastName();
        java.lang.Object other$staffLastName = other.getStaffLastName();
        if (this$staffLastName == null ? other$staffLastName != null : !this$staffLastName.equals(other$staffLastName))
            return false;
        java.lang.Object this$staffProfilePic = this.getStaffProfilePic();
        java.lang.Object other$staffProfilePic = other.getStaffProfilePic();
        if (this$staffProfilePic == null ? other$staffProfilePic != null : !this$staffProfilePic.equals(other$staffProfilePic))
            return false;
        // canceled is a primitive, so it is compared with != and has no null case.
        if (this.isCanceled() != other.isCanceled()) return false;
        java.lang.Object this$canceledOn = this.getCanceledOn();
        java.lang.Object other$canceledOn = other.getCanceledOn();
        if (this$canceledOn == null ? other$canceledOn != null : !this$canceledOn.equals(other$canceledOn))
            return false;
        java.lang.Object this$canceledBy = this.getCanceledBy();
        java.lang.Object other$canceledBy = other.getCanceledBy();
        if (this$canceledBy == null ? other$canceledBy != null : !this$canceledBy.equals(other$canceledBy))
            return false;
        java.lang.Object this$createdOn = this.getCreatedOn();
        java.lang.Object other$createdOn = other.getCreatedOn();
        if (this$createdOn == null ? other$createdOn != null : !this$createdOn.equals(other$createdOn)) return false;
        java.lang.Object this$createdBy = this.getCreatedBy();
        java.lang.Object other$createdBy = other.getCreatedBy();
        if (this$createdBy == null ? other$createdBy != null : !this$createdBy.equals(other$createdBy)) return false;
        java.lang.Object this$updatedOn = this.getUpdatedOn();
        java.lang.Object other$updatedOn = other.getUpdatedOn();
        if (this$updatedOn == null ? other$updatedOn != null : !this$updatedOn.equals(other$updatedOn)) return false;
        java.lang.Object this$updatedBy = this.getUpdatedBy();
        java.lang.Object other$updatedBy = other.getUpdatedBy();
        if (this$updatedBy == null ? other$updatedBy != null : !this$updatedBy.equals(other$updatedBy)) return false;
        // HashMap equality ignores entry order and compares keys and values. A null map equals
        // only another null map, not an empty one.
        java.lang.Object this$attributeMap = this.getAttributeMap();
        java.lang.Object other$attributeMap = other.getAttributeMap();
        if (this$attributeMap == null ? other$attributeMap != null : !this$attributeMap.equals(other$attributeMap))
            return false;
        // type is the last field checked; isExpanded, month and readCount are never compared.
        if (this.getType() != other.getType()) return false;
        return true;
    }

    /**
     * Folds in the same fields that equals uses, in the same order, so equal objects get equal
     * hashes. It starts at 1, and for each field it multiplies by 59 and adds that field's hash,
     * with 43 for null. Arithmetic wraps on int overflow without error. Because the fields are
     * mutable, changing one after the object is stored in a hash-based collection leaves it under
     * a stale hash.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        java.lang.Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        java.lang.Object $schoolId = this.getSchoolId();
        result = result * PRIME + ($schoolId == null ? 43 : $schoolId.hashCode());
        java.lang.Object $schoolYear = this.getSchoolYear();
        result = result * PRIME + ($schoolYear == null ? 43 : $schoolYear.hashCode());
        java.lang.Object $gradeId = this.getGradeId();
        result = result * PRIME + ($gradeId == null ? 43 : $gradeId.hashCode());
        java.lang.Object $section = this.getSection();
        result = result * PRIME + ($section == null ? 43 : $section.hashCode());
        java.lang.Object $alertDate = this.getAlertDate();
        result = result * PRIME + ($alertDate == null ? 43 : $alertDate.hashCode());
        java.lang.Object $event = this.getEvent();
        result = result * PRIME + ($event == null ? 43 : $event.hashCode());
        java.lang.Object $alertAttributes = this.getAlertAttributes();
        result = result * PRIME + ($alertAttributes == null ? 43 : $alertAttributes.hashCode());
        java.lang.Object $staffId = this.getStaffId();
        result = result * PRIME + ($staffId == null ? 43 : $staffId.hashCode());
        java.lang.Object $staffFirstName = this.getStaffFirstName();
        result = result * PRIME + ($staffFirstName == null ? 43 : $staffFirstName.hashCode());
        java.lang.Object $staffLastName = this.getStaffLastName();
        result = result * PRIME + ($staffLastName == null ? 43 : $staffLastName.hashCode());
        java.lang.Object $staffProfilePic = this.getStaffProfilePic();
        result = result * PRIME + ($staffProfilePic == null ? 43 : $staffProfilePic.hashCode());
        // A boolean adds 79 when true and 97 when false, so at this step a canceled alert and an
        // uncanceled one with otherwise equal fields differ by 18, before the later
        // multiplications.
        result = result * PRIME + (this.isCanceled() ? 79 : 97);
        java.lang.Object $canceledOn = this.getCanceledOn();
        result = result * PRIME + ($canceledOn == null ? 43 : $canceledOn.hashCode());
        java.lang.Object $canceledBy = this.getCanceledBy();
        result = result * PRIME + ($canceledBy == null ? 43 : $canceledBy.hashCode());
        java.lang.Object $createdOn = this.getCreatedOn();
        result = result * PRIME + ($createdOn == null ? 43 : $createdOn.hashCode());
        java.lang.Object $createdBy = this.getCreatedBy();
        result = result * PRIME + ($createdBy == null ? 43 : $createdBy.hashCode());
        java.lang.Object $updatedOn = this.getUpdatedOn();
        result = result * PRIME + ($updatedOn == null ? 43 : $updatedOn.hashCode());
        java.lang.Object $updatedBy = this.getUpdatedBy();
        result = result * PRIME + ($updatedBy == null ? 43 : $updatedBy.hashCode());
        java.lang.Object $attributeMap = this.getAttributeMap();
        result = result * PRIME + ($attributeMap == null ? 43 : $attributeMap.hashCode());
        // type is added as its raw int value, with no null case because it is primitive; for type
        // 0 this step only multiplies by 59.
        result = result * PRIME + this.getType();
        return result;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up in
     * this alert's equals, hashCode and toString. null is accepted.
     */
    public void setAlertAttributes(List<AlertObject> alertAttributes) {
        this.alertAttributes = alertAttributes;
    }

    public void setAlertDate(String alertDate) {
        this.alertDate = alertDate;
    }

    /**
     * Stores the given map as it is. null is accepted, and a null map then compares equal only to
     * another null map.
     */
    public void setAttributeMap(HashMap<String, String> attributeMap) {
        this.attributeMap = attributeMap;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setCanceledBy(String canceledBy) {
        this.canceledBy = canceledBy;
    }

    public void setCanceledOn(String canceledOn) {
        this.canceledOn = canceledOn;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * Drops the is prefix of the field's name, pairing with the isExpanded() getter.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Sets transient view state only, which affects toString but not equals or hashCode.
     */
    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setStaffFirstName(String staffFirstName) {
        this.staffFirstName = staffFirstName;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setStaffLastName(String staffLastName) {
        this.staffLastName = staffLastName;
    }

    public void setStaffProfilePic(String staffProfilePic) {
        this.staffProfilePic = staffProfilePic;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * Prints every field, including the three transient ones that equals ignores, so two equal
     * alerts can print differently. The list and the map print through their own toString, and
     * each AlertObject element prints in its AlertsDetailsModel.AlertObject(...) form.
     */
    public java.lang.String toString() {
        return "AlertsDetailsModel(id=" + this.getId() + ", schoolId=" + this.getSchoolId() + ", schoolYear=" + this.getSchoolYear() + ", gradeId=" + this.getGradeId() + ", section=" + this.getSection() + ", alertDate=" + this.getAlertDate() + ", event=" + this.getEvent() + ", alertAttributes=" + this.getAlertAttributes() + ", staffId=" + this.getStaffId() + ", staffFirstName=" + this.getStaffFirstName() + ", staffLastName=" + this.getStaffLastName() + ", staffProfilePic=" + this.getStaffProfilePic() + ", canceled=" + this.isCanceled() + ", canceledOn=" + this.getCanceledOn() + ", canceledBy=" + this.getCanceledBy() + ", createdOn=" + this.getCreatedOn() + ", createdBy=" + this.getCreatedBy() + ", updatedOn=" + this.getUpdatedOn() + ", updatedBy=" + this.getUpdatedBy() + ", attributeMap=" + this.getAttributeMap() + ", isExpanded=" + this.isExpanded() + ", type=" + this.getType() + ", month=" + this.getMonth() + ", readCount=" + this.getReadCount() + ")";
    }

    public String getId() {
        return this.id;
    }

    public String getSchoolId() {
        return this.schoolId;
    }

    public String getSchoolYear() {
        return this.schoolYear;
    }

    public String getGradeId() {
        return this.gradeId;
    }

    public String getSection() {
        return this.section;
    }

    public String getAlertDate() {
        return this.alertDate;
    }

    public String getEvent() {
        return this.event;
    }

    /**
     * Returns the live list, not a copy, so adding or removing elements through it changes this
     * alert's equality and hash.
     */
    public List<AlertObject> getAlertAttributes() {
        return this.alertAttributes;
    }

    public String getStaffId() {
        return this.staffId;
    }

    public String getStaffFirstName() {
        return this.staffFirstName;
    }

    public String getStaffLastName() {
        return this.staffLastName;
    }

    public String getStaffProfilePic() {
        return this.staffProfilePic;
    }

    public boolean isCanceled() {
        return this.canceled;
    }

    public String getCanceledOn() {
        return this.canceledOn;
    }

    public String getCanceledBy() {
        return this.canceledBy;
    }

    public String getCreatedOn() {
        return this.createdOn;
    }

    public String getCreatedBy() {
        return this.createdBy;
    }

    public String getUpdatedOn() {
        return this.updatedOn;
    }

    public String getUpdatedBy() {
        return this.updatedBy;
    }

    /**
     * Returns null when setAttributeMap has not been called, since the field has no initializer.
     */
    public HashMap<String, String> getAttributeMap() {
        return this.attributeMap;
    }

    public boolean isExpanded() {
        return this.isExpanded;
    }

    public int getType() {
        return this.type;
    }

    public String getMonth() {
        return this.month;
    }

    /**
     * One attribute of an alert, held as a name string and a value string. The getters and setters
     * come from the Lombok annotations on each field, while equals, hashCode and toString are
     * written by hand over both fields.
     */
    public static class AlertObject implements Serializable {
        @Getter
        @Setter
        private String attributeName;
        @Getter
        @Setter
        private String attributeValue;

        protected boolean canEqual(java.lang.Object other) {
            return other instanceof AlertObject;
        }

        public boolean equals(java.lang.Object o) {
            if (o == this) return true;
            if (!(o instanceof AlertObject)) return false;
            AlertObject other = (AlertObject) o;
            if (!other.canEqual(this)) return false;
            java.lang.Object this$attributeName = this.getAttributeName();
            java.lang.Object other$attributeName = other.getAttributeName();
            if (this$attributeName == null ? other$attributeName != null : !this$attributeName.equals(other$attributeName))
                return false;
            java.lang.Object this$attributeValue = this.getAttributeValue();
            java.lang.Object other$attributeValue = other.getAttributeValue();
            if (this$attributeValue == null ? other$attributeValue != null : !this$attributeValue.equals(other$attributeValue))
                return false;
            return true;
        }

        /**
         * Uses the same 59/43 scheme as the outer class, folding in the name and then the value.
         * An AlertObject with both fields null hashes to (1*59+43)*59+43 = 6061.
         */
        public int hashCode() {
            int PRIME = 59;
            int result = 1;
            java.lang.Object $attributeName = this.getAttributeName();
            result = result * PRIME + ($attributeName == null ? 43 : $attributeName.hashCode());
            java.lang.Object $attributeValue = this.getAttributeValue();
            result = result * PRIME + ($attributeValue == null ? 43 : $attributeValue.hashCode());
            return result;
        }

        public java.lang.String toString() {
            return "AlertsDetailsModel.AlertObject(attributeName=" + this.getAttributeName() + ", attributeValue=" + this.getAttributeValue() + ")";
        }

        /**
         * Leaves both fields null; they can be filled later through the Lombok setters.
         */
        public AlertObject() {
        }

        /**
         * The first argument becomes attributeName and the second becomes attributeValue. Neither
         * argument is checked for null.
         */
        public AlertObject(String key, String value) {
            this.attributeName = key;
            this.attributeValue = value;
        }

    }
}
