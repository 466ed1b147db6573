package ca.elvenix.smartclass.server;

/**
 * Response of AppApi.getClassNotificationById, which is typed GetSchoolCommunicationByIdResponse:
 * it is the same response, so it adds nothing to it. Its member types are inherited, so
 * GetClassNotificationByIdResponse.ResultBean.ReadReceiptsDetailsBean.ParentsBean is the
 * GetSchoolCommunicationByIdResponse one.
 */
public class GetClassNotificationByIdResponse extends GetSchoolCommunicationByIdResponse {
}
