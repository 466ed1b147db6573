/*
 * Holds one student's result for one assessment: the assessment, grade text, grade points and
 * total marks, the student's name, roll number and picture, school, year, grade and section ids,
 * three flags, and created/updated audit strings. It is a mutable bean with one getter and one
 * setter per field. equals compares all twenty-two fields, and hashCode mixes the same fields in
 * the same order, so beans that are equal always hash alike. toString prints every field.
 */
package ca.elvenix.smartclass.ReportCard.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes it and stops older serialized instances from being read
 * back.
 */
public class CourseAssessmentBean implements Serializable {
    /**
     * Compared and hashed through AssessmentBean's own equals and hashCode. A null here equals
     * only another null.
     */
    private AssessmentBean assessment;
    private String assessmentGrade;
    /**
     * Held as a double with no range check. Equality uses Double.compare, so NaN equals NaN while
     * 0.0 and -0.0 are unequal.
     */
    private double assessmentGradePoints;
    private String createdBy;
    /**
     * The created, updated and assessment dates are plain Strings, compared as exact text. Two
     * different spellings of the same moment are therefore unequal.
     */
    private String createdOn;
    private String dateOfAssessment;
    private String firstName;
    private String gradeId;
    private String id;
    /**
     * The accessors are isDeleted and setDeleted, so bean tools see this property as "deleted",
     * not "isDeleted".
     */
    private boolean isDeleted;
    private boolean locked;
    private String lastName;
    private String profilePic;
    private String schoolId;
    private String schoolYear;
    private String sectionId;
    private String studentId;
    private double totalMarks;
    private String updatedBy;
    private String updatedOn;
    private String rollNo;
    /**
     * The accessors are isMarskAssigned and setMarskAssigned, so the bean property name is
     * "marskAssigned".
     */
    private boolean isMarskAssigned;

    /**
     * Lets a subclass that overrides this refuse equality with plain instances. equals asks the
     * other object, so the refusal works from both sides.
     */
    protected boolean canEqual(Object o) {
        return o instanceof CourseAssessmentBean;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof CourseAssessmentBean)) {
            return false;
        }
        CourseAssessmentBean other = (CourseAssessmentBean) o;
        // This calls the argument's canEqual, not this object's. That keeps a.equals(b) and
        // b.equals(a) in agreement when one side is a subclass.
        if (!other.canEqual(this)) {
            return false;
        }
        AssessmentBean assessment = getAssessment();
        AssessmentBean assessment2 = other.getAssessment();
        // A null-safe comparison: when this side is null, the other must also be null; otherwise
        // the objects' equals decides. Every reference field below uses the same pattern.
        if (assessment != null ? !assessment.equals(assessment2) : assessment2 != null) {
            return false;
        }
        String assessmentGrade = getAssessmentGrade();
        String assessmentGrade2 = other.getAssessmentGrade();
        if (assessmentGrade != null ? !assessmentGrade.equals(assessmentGrade2) : assessmentGrade2 != null) {
            return false;
        }
        // Double.compare is used instead of ==, so stored NaN values still match and hashCode
        // stays consistent with equality.
        if (Double.compare(getAssessmentGradePoints(), other.getAssessmentGradePoints()) != 0) {
            return false;
        }
        String createdBy = getCreatedBy();
        String createdBy2 = other.getCreatedBy();
        if (createdBy != null ? !createdBy.equals(createdBy2) : createdBy2 != null) {
            return false;
        }
        String createdOn = getCreatedOn();
        String createdOn2 = other.getCreatedOn();
        if (createdOn != null ? !createdOn.equals(createdOn2) : createdOn2 != null) {
            return false;
        }
        String dateOfAssessment = getDateOfAssessment();
        String dateOfAssessment2 = other.getDateOfAssessment();
        if (dateOfAssessment != null ? !dateOfAssessment.equals(dateOfAssessment2) : dateOfAssessment2 != null) {
            return false;
        }
        String firstName = getFirstName();
        String firstName2 = other.getFirstName();
        if (firstName != null ? !firstName.equals(firstName2) : firstName2 != null) {
            return false;
        }
        String gradeId = getGradeId();
        String gradeId2 = other.getGradeId();
        if (gradeId != null ? !gradeId.equals(gradeId2) : gradeId2 != null) {
            return false;
        }
        String id = getId();
        String id2 = other.getId();
        if (id != null ? !id.equals(id2) : id2 != null) {
            return false;
        }
        // Booleans are primitives and are compared directly. They cannot be null.
        if (isDeleted() != other.isDeleted()) {
            return false;
        }
        if (isLocked() != other.isLocked()) {
            return false;
        }
        String lastName = getLastName();
        String lastName2 = other.getLastName();
        if (lastName != null ? !lastName.equals(lastName2) : lastName2 != null) {
            return false;
        }
        String profilePic = getProfilePic();
        String profilePic2 = other.getProfilePic();
        if (profilePic != null ? !profilePic.equals(profilePic2) : profilePic2 != null) {
            return false;
        }
        String schoolId = getSchoolId();
        String schoolId2 = other.getSchoolId();
        if (schoolId != null ? !schoolId.equals(schoolId2) : schoolId2 != null) {
            return false;
        }
        String schoolYear = getSchoolYear();
        String schoolYear2 = other.getSchoolYear();
        if (schoolYear != null ? !schoolYear.equals(schoolYear2) : schoolYear2 != null) {
            return false;
        }
        String sectionId = getSectionId();
        String sectionId2 = other.getSectionId();
        if (sectionId != null ? !sectionId.equals(sectionId2) : sectionId2 != null) {
            return false;
        }
        String studentId = getStudentId();
        String studentId2 = other.getStudentId();
        if (studentId != null ? !studentId.equals(studentId2) : studentId2 != null) {
            return false;
        }
        if (Double.compare(getTotalMarks(), other.getTotalMarks()) != 0) {
            return false;
        }
        String updatedBy = getUpdatedBy();
        String updatedBy2 = other.getUpdatedBy();
        if (updatedBy != null ? !updatedBy.equals(updatedBy2) : updatedBy2 != null) {
            return false;
        }
        String updatedOn = getUpdatedOn();
        String updatedOn2 = other.getUpdatedOn();
        if (updatedOn != null ? !updatedOn.equals(updatedOn2) : updatedOn2 != null) {
            return false;
        }
        String rollNo = getRollNo();
        String rollNo2 = other.getRollNo();
        if (rollNo != null ? !rollNo.equals(rollNo2) : rollNo2 != null) {
            return false;
        }
        if (isMarskAssigned() != other.isMarskAssigned()) {
            return false;
        }
        // Reached only when all twenty-two fields have matched. The order of the checks affects
        // only how soon a mismatch returns.
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 59 and adds that field's hash. A null
        // field contributes 43. Arithmetic is int and overflow wraps silently.
        int result = 1;
        AssessmentBean assessment = getAssessment();
        int result2 = (result * 59) + (assessment == null ? 43 : assessment.hashCode());
        String assessmentGrade = getAssessmentGrade();
        int result3 = (result2 * 59) + (assessmentGrade == null ? 43 : assessmentGrade.hashCode());
        // A double is hashed by its 64 raw bits, folding the high and low halves with XOR. For 1.0
        // the bits are 0x3FF0000000000000, giving 0x3FF00000 ^ 0 = 0x3FF00000.
        long $assessmentGradePoints = Double.doubleToLongBits(getAssessmentGradePoints());
        String createdBy = getCreatedBy();
        // Two steps are nested in one expression here (grade points, then createdBy), still in the
        // same field order as equals.
        int result4 = (((result3 * 59) + ((int) ($assessmentGradePoints ^ ($assessmentGradePoints >>> 32)))) * 59) + (createdBy == null ? 43 : createdBy.hashCode());
        String createdOn = getCreatedOn();
        int result5 = (result4 * 59) + (createdOn == null ? 43 : createdOn.hashCode());
        String dateOfAssessment = getDateOfAssessment();
        int result6 = (result5 * 59) + (dateOfAssessment == null ? 43 : dateOfAssessment.hashCode());
        String firstName = getFirstName();
        int result7 = (result6 * 59) + (firstName == null ? 43 : firstName.hashCode());
        String gradeId = getGradeId();
        int result8 = (result7 * 59) + (gradeId == null ? 43 : gradeId.hashCode());
        String id = getId();
        // Folds id, then isDeleted, then locked. A boolean adds 79 when true and 97 when false.
        int result9 = (((((result8 * 59) + (id == null ? 43 : id.hashCode())) * 59) + (isDeleted() ? 79 : 97)) * 59) + (isLocked() ? 79 : 97);
        String lastName = getLastName();
        int result10 = (result9 * 59) + (lastName == null ? 43 : lastName.hashCode());
        String profilePic = getProfilePic();
        int result11 = (result10 * 59) + (profilePic == null ? 43 : profilePic.hashCode());
        String schoolId = getSchoolId();
        int result12 = (result11 * 59) + (schoolId == null ? 43 : schoolId.hashCode());
        String schoolYear = getSchoolYear();
        int result13 = (result12 * 59) + (schoolYear == null ? 43 : schoolYear.hashCode());
        String sectionId = getSectionId();
        int result14 = (result13 * 59) + (sectionId == null ? 43 : sectionId.hashCode());
        String studentId = getStudentId();
        int result15 = (result14 * 59) + (studentId == null ? 43 : studentId.hashCode());
        long $totalMarks = Double.doubleToLongBits(getTotalMarks());
        String updatedBy = getUpdatedBy();
        int result16 = (((result15 * 59) + ((int) ($totalMarks ^ ($totalMarks >>> 32)))) * 59) + (updatedBy == null ? 43 : updatedBy.hashCode());
        String updatedOn = getUpdatedOn();
        int result17 = (result16 * 59) + (updatedOn == null ? 43 : updatedOn.hashCode());
        String rollNo = getRollNo();
        // Ends with rollNo and the marks flag. Changing any field after the bean is stored in a
        // hash-based set or map changes this value, and the bean can then no longer be found
        // there.
        return (((result17 * 59) + (rollNo == null ? 43 : rollNo.hashCode())) * 59) + (isMarskAssigned() ? 79 : 97);
    }

    /**
     * Stores the given reference as-is, with no copy and no null check. Later changes to that
     * AssessmentBean show through this bean's equals, hashCode and toString.
     */
    public void setAssessment(AssessmentBean assessment) {
        this.assessment = assessment;
    }

    public void setAssessmentGrade(String assessmentGrade) {
        this.assessmentGrade = assessmentGrade;
    }

    public void setAssessmentGradePoints(double assessmentGradePoints) {
        this.assessmentGradePoints = assessmentGradePoints;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setDateOfAssessment(String dateOfAssessment) {
        this.dateOfAssessment = dateOfAssessment;
    }

    /**
     * Writes the isDeleted field. Its name pairs with the isDeleted() getter.
     */
    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Writes the isMarskAssigned flag read by isMarskAssigned().
     */
    public void setMarskAssigned(boolean isMarskAssigned) {
        this.isMarskAssigned = isMarskAssigned;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * Accepts any double, including negative values and NaN.
     */
    public void setTotalMarks(double totalMarks) {
        this.totalMarks = totalMarks;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    @Override 
    public String toString() {
        // Embeds the assessment's own toString, or "null" when unset. Booleans are labelled with
        // their field names, isDeleted and isMarskAssigned.
        return "CourseAssessmentBean(assessment=" + getAssessment() + ", assessmentGrade=" + getAssessmentGrade() + ", assessmentGradePoints=" + getAssessmentGradePoints() + ", createdBy=" + getCreatedBy() + ", createdOn=" + getCreatedOn() + ", dateOfAssessment=" + getDateOfAssessment() + ", firstName=" + getFirstName() + ", gradeId=" + getGradeId() + ", id=" + getId() + ", isDeleted=" + isDeleted() + ", locked=" + isLocked() + ", lastName=" + getLastName() + ", profilePic=" + getProfilePic() + ", schoolId=" + getSchoolId() + ", schoolYear=" + getSchoolYear() + ", sectionId=" + getSectionId() + ", studentId=" + getStudentId() + ", totalMarks=" + getTotalMarks() + ", updatedBy=" + getUpdatedBy() + ", updatedOn=" + getUpdatedOn() + ", rollNo=" + getRollNo() + ", isMarskAssigned=" + isMarskAssigned() + ")";
    }

    /**
     * Returns the held reference, so changes made through it alter this bean's equality and hash.
     */
    public AssessmentBean getAssessment() {
        return this.assessment;
    }

    public String getAssessmentGrade() {
        return this.assessmentGrade;
    }

    public double getAssessmentGradePoints() {
        return this.assessmentGradePoints;
    }

    public String getCreatedBy() {
        return this.createdBy;
    }

    public String getCreatedOn() {
        return this.createdOn;
    }

    public String getDateOfAssessment() {
        return this.dateOfAssessment;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getGradeId() {
        return this.gradeId;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns the isDeleted field. It is the read side of setDeleted.
     */
    public boolean isDeleted() {
        return this.isDeleted;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getProfilePic() {
        return this.profilePic;
    }

    public String getSchoolId() {
        return this.schoolId;
    }

    public String getSchoolYear() {
        return this.schoolYear;
    }

    public String getSectionId() {
        return this.sectionId;
    }

    public String getStudentId() {
        return this.studentId;
    }

    public double getTotalMarks() {
        return this.totalMarks;
    }

    public String getUpdatedBy() {
        return this.updatedBy;
    }

    public String getUpdatedOn() {
        return this.updatedOn;
    }

    public String getRollNo() {
        return this.rollNo;
    }

    public boolean isMarskAssigned() {
        return this.isMarskAssigned;
    }
}
