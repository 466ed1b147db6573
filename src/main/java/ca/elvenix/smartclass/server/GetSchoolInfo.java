package ca.elvenix.smartclass.server;

/**
 * School information, stored by SmartClassApp.saveSchoolInfo. It is the same response as
 * GetSchoolInfoResponse, so it adds nothing to it.
 */
public class GetSchoolInfo extends GetSchoolInfoResponse {
}
