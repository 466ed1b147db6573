/*
 * Plain data holder of note fields, all strings except one deleted flag; Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package ca.elvenix.smartclass.server;

import lombok.Data;

@Data
public class CreateNotesParams {
	private String message,createdBy,createdOn,firstName,gradeId,id; 
	private boolean isDeleted;
	private String lastName,profilePic,remindMeOn,schoolId,schoolYear;
	private String sectionId,staffEmailId,staffId;
	private String staffName,staffProfilePic,studentId,subjectName,updatedBy,updatedOn;
}
