/*
 * Declares the Retrofit service contract the app uses to talk to its school backend. Each abstract
 * method binds one HTTP verb and path to a Call whose JSON body is converted into a model class,
 * across login, uploads, schedules, attendance, homework, report cards, events, messaging,
 * appointments, alerts, incidents, leads and albums. Nothing happens until a Retrofit instance
 * builds an implementation and the caller executes or enqueues a returned Call, and a Call runs
 * once only, so a retry needs clone(). Many methods key their data by schoolId and schoolYear
 * query parameters, and the constants supply hosts, a version string and a base URL read from the
 * running application object.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.Activity.LoginParams;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.ReportCard.model.AssessmentBean;
import ca.elvenix.smartclass.ReportCard.model.AssessmentResponse;
import ca.elvenix.smartclass.ReportCard.model.AssessmnetNameModel;
import ca.elvenix.smartclass.ReportCard.model.CourseAssessmentBean;
import ca.elvenix.smartclass.ReportCard.model.CourseAssessmentResponse;
import ca.elvenix.smartclass.ReportCard.model.CourseReportCardResponse;
import ca.elvenix.smartclass.ReportCard.model.CourseSkillSetResponse;
import ca.elvenix.smartclass.ReportCard.model.GetCourseAssessmentsResponse;
import ca.elvenix.smartclass.ReportCard.model.GetFinalStudentReportResponse;
import ca.elvenix.smartclass.ReportCard.model.ReportCardDefinationResponse;
import ca.elvenix.smartclass.ReportCard.model.ReportCardNameModel;
import ca.elvenix.smartclass.ReportCard.model.SchoolGradingResponse;
import ca.elvenix.smartclass.ScheduleTimings.GetAllTeacherResponse;
import ca.elvenix.smartclass.ScheduleTimings.GetSchoolTimingResponse;
import ca.elvenix.smartclass.ScheduleTimings.SubjectListResponse;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.appointment.models.AppointmentModel;
import ca.elvenix.smartclass.attendance.model.GetAttendanceAnalyticsResponse;
import ca.elvenix.smartclass.attendance.model.PostAttendanceParams;
import ca.elvenix.smartclass.channel.class_chanel.AddClassChanelActivity;
import ca.elvenix.smartclass.frontdesk.model.GetFrontDeskLeadsResponse;
import ca.elvenix.smartclass.incidents.IncidentBean;
import ca.elvenix.smartclass.incidents.model.GetIncidentListResponse;
import ca.elvenix.smartclass.incidents.model.GradeList;
import ca.elvenix.smartclass.incidents.model.MultipleFileUpload;
import ca.elvenix.smartclass.leaveRequests.model.AlertDetailsListResponse;
import ca.elvenix.smartclass.leaveRequests.model.AlertsDetailsModel;
import ca.elvenix.smartclass.leaveRequests.model.CreateAlertResponse;
import ca.elvenix.smartclass.server.sharedmodels.EditGroupInfoParams;
import ca.elvenix.smartclass.server.sharedmodels.SchoolCommunication;
import ca.elvenix.smartclass.server.sharedmodels.StaffCompleteDetailsBean;
import ca.elvenix.smartclass.server.sharedmodels.SubmittedHomeworkDetailsbyTeacherBean;
import ca.elvenix.smartclass.server.sharedmodels.UpdateSingleEventResponse;
import ca.elvenix.smartclass.teacher_diary.FeedbackModel;
import ca.elvenix.smartclass.viewmessage.model.SchoolCommunicationResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppApi {

    /**
     * A compile-time constant, so reading it does not initialize the interface and therefore does
     * not evaluate BASE_URL.
     */
    String CONFIG_API = "https://api.config-host.example/";
    /**
     * Constant host of a public IP-based region lookup service; getRegion uses a relative path,
     * which can only resolve to a full endpoint against a base URL of this form.
     */
    String REGION_API = "http://ip-api.com/";
    /**
     * The versioned paths below, such as teacherlist, getreadreceiptsinfo, savenotification and
     * the second multiplefileupload, write their version segment literally in the annotation, so
     * changing this value does not change them.
     */
    String VERSION_NO = "1.2.0";
    /**
     * Not a compile-time constant, so it is computed once, when the interface is initialized (at
     * the latest on the first read of this field); SmartClassApp must already have its instance by
     * then, and later changes to the API URL are not reflected. The appended slash gives the
     * trailing slash Retrofit requires of a base URL; an API URL that already ends in a slash
     * yields two, and a null one yields the text null followed by a slash. Paths starting with a
     * slash replace any path segment of the base, keeping only scheme, host and port.
     */
    String BASE_URL = SmartClassApp.getInstance().getApiUrl() + "/";

    /**
     * Posts the login parameters as the JSON body and reads the reply into CREDENTIAL;
     * changePassword and forgotPassword post the same LoginParams type to their own paths.
     */
    @POST("/staffservices/rest/login/")
    Call<CREDENTIAL> login(@Body LoginParams loginParams);

    /**
     * Although named get, this is a POST that sends a ConfigParams body to the add-configuration
     * path and reads back a ConfigResponse.
     */
    @POST("/configurationservices/rest/addconfiguration/")
    Call<ConfigResponse> getConfig(@Body ConfigParams configParams);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    @GET
    Call<ResponseBody> downloadChildImage(@Url String fileUrl);

    /**
     * The annotation gives no part name, which Retrofit allows only for a MultipartBody.Part, so
     * the part passed in must carry its own form-data name and content type; schoolId travels in
     * the query string, not in the multipart body.
     */
    @Multipart
    @POST("/commonservices/rest/fileupload/")
    Call<ca.elvenix.smartclass.server.sharedmodels.ImageUpload> upload(@Part MultipartBody.Part file, @Query("schoolId") String schoolId);

    /**
     * Each element of the list becomes its own multipart section in list order; an empty list
     * leaves no parts, and OkHttp refuses to build a multipart body with none, so the Call fails
     * before anything is sent.
     */
    @Multipart
    @POST("/commonservices/rest/multiplefileupload/")
    Call<MultipleImageUpload> uploadMultipleFile(@Part List<MultipartBody.Part> files, @Query("schoolId") String schoolId);

    /**
     * Schedule list for one school year; a null for either argument drops that parameter rather
     * than sending an empty value.
     */
    @GET("/schoolservices/rest/getschoolschedulelist/")
    Call<GetSchoolTimingResponse> getSchoolTiming(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    /**
     * Teacher list served by a registration service whose path carries its own version segment.
     */
    @GET("/SchoolRegistrationServices/1.2.0/rest/teacherlist/")
    Call<GetAllTeacherResponse> getAllTeachers(@Query("schoolId") String schoolId);

    /**
     * Subjects are requested per grade within a school, with no school year filter.
     */
    @GET("/schoolservices/rest/subjectlist/")
    Call<SubjectListResponse> getSubjectList(
            @Query("schoolId") String schoolId,
            @Query("gradeId") String gradeId
    );

    /**
     * Calls the same grade-list path as getGradeList with the same two parameters but reads the
     * reply into GradeList, so the two methods differ only in the model the JSON is converted
     * into.
     */
    @GET("/schoolservices/rest/grade/list/")
    Call<GradeList> getClassSchedule(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    /**
     * Reads the shared grade-list reply into GradeListResponse; see getClassSchedule for the other
     * model over this path.
     */
    @GET("/schoolservices/rest/grade/list/")
    Call<GradeListResponse> getGradeList(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    /**
     * All four filters, school, grade, class section and year, are query parameters; a null one is
     * omitted, widening or changing what the server is asked for.
     */
    @GET("/studentservice/rest/studentlistbygradeandclass/")
    Call<StudentListModel> getStudentList(
            @Query("schoolId") String schoolId,
            @Query("gradeId") String gradeId,
            @Query("classId") String classId,
            @Query("schoolYear") String schoolYear
    );

    /**
     * Homework for a class on one assigned date, sent as the text given in hwAssignedDate;
     * previousHomeWorks returns the same model for a date range instead.
     */
    @GET("/classservices/rest/gethomeworkdetails/")
    Call<PreviousHomeWorkModel> previousHomeWork(
            @Query("classId") String classId,
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("hwAssignedDate") String hwAssignedDate
    );

    /**
     * Date-range variant of previousHomeWork; the query string follows declaration order here, so
     * endDate is sent before startDate.
     */
    @GET("/classservices/rest//gethomeworkdetailsbtwdates//")
    Call<PreviousHomeWorkModel> previousHomeWorks(
            @Query("classId") String classId,
            @Query("endDate") String endDate,
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("startDate") String startDate
    );

    /**
     * Sends the search text as the name parameter and reads the same response type that
     * getTeacherList returns without a name filter.
     */
    @GET("/staffservices/rest/staffdetailbyfirstnameorlastnameandyear/")
    Call<GetAllStaffResponse> searchTeacher(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("name") String name
    );

    /**
     * Unfiltered staff list for one school and year, parsed into the same model as searchTeacher.
     */
    @GET("/staffservices/rest/getstaffbyschool/")
    Call<GetAllStaffResponse> getTeacherList(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    //School Grading API
    @GET("/classservices/rest/schoolgradingbyschoolidandschoolyear/")
    Call<SchoolGradingResponse> getSchoolGradingbyYear(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    //ReportCardNames byYear
    @GET("/classservices/rest/reportcardcardnamebyschoolidandschoolyear/")
    Call<ReportCardNameModel> getReportCardNamesbyYear(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    /**
     * Narrows report card names by course code, course name, grade and section in addition to
     * school and year, unlike the year-only lookup above, which returns the same
     * ReportCardNameModel.
     */
    @GET("/classservices/rest/newreportcardcardnamebyschoolidandyearandcourseandgrade/")
    Call<ReportCardNameModel> getNewReportCardNamesbyYear(
            @Query("courseCode") String courseCode,
            @Query("courseName") String courseName,
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("sectionId") String sectionId
    );

    //AssessmentNames byYear
    @GET("/classservices/rest/assessmentnamebyschoolidandschoolyear/")
    Call<AssessmnetNameModel> getAssessmentNamesbyYear(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    /**
     * Uses the same six filters in the same order as getNewReportCardNamesbyYear, but for
     * assessment names, returning the same model as the year-only assessment lookup.
     */
    @GET("/classservices/rest/newassessmentnamebyschoolidandyearandcourseandgrade/")
    Call<AssessmnetNameModel> getAssessmentNewNamesbyYear(
            @Query("courseCode") String courseCode,
            @Query("courseName") String courseName,
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("sectionId") String sectionId
    );

    //ReportCardData save
    @POST("/classservices/rest/savereportcard")
    Call<ReportCardDefinationResponse> saveReportCardResult(
            @Body ReportCardDefinationResponse.ReportCardDefinitionBean reportCardDefinition
    );

    //ReportCardData update
    @POST("/classservices/rest/updatereportcard")
    Call<ReportCardDefinationResponse> updateReportCardResult(
            @Body ReportCardDefinationResponse.ReportCardDefinitionBean reportCardDefinition
    );

    //ReportCard By Year and grade
    @GET("/classservices/rest/reportcardbyschoolidandschoolyearandgrade")
    Call<ReportCardDefinationResponse> getReportCardData(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("gradeId") String gradeId
    );

    /**
     * Course report card for one course code and report card name within a school year; the next
     * method adds grade, section and course name to the filter and returns the same response type.
     */
    @GET("/classservices/rest/coursereportcardbyschoolidandschoolyearandcourseandreportcard")
    Call<CourseReportCardResponse> getCourseReportcardbyCourse(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("courseCode") String courseCode,
            @Query("reportCardName") String reportCardName
    );

    /**
     * Seven filters, from course through section, narrow the course report cards; any null filter
     * is left out of the query.
     */
    @GET("/classservices/rest/coursereportcardbyschoolidandyearandgradeandcourseandreportcard")
    Call<CourseReportCardResponse> getCourseReportCradsByGradeSectionSchoolIdSchoolYearandRepordCardName(
            @Query("courseCode") String courseCode,
            @Query("courseName") String courseName,
            @Query("gradeId") String gradeId,
            @Query("reportCardName") String reportCardName,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("sectionId") String sectionId
    );

    /**
     * Returns course assessment entries for one named assessment on one date within a grade and
     * section, so changing either the name or the date selects a different set of marks.
     */
    @GET("/classservices/rest/courseassessmentbyschoolidandschoolyearandgradeid/")
    Call<GetCourseAssessmentsResponse> getCourseAssessmentsbyYearndGrade(
            @Query("assessmentName") String assessmentName,
            @Query("dateOfAssessment") String dateOfAssessment,
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("sectionId") String sectionId

    );

    //CourseAssessment save
    @POST("/classservices/rest/savecourseassessment")
    Call<CourseAssessmentResponse> saveExamAssignmentResult(
            @Body CourseAssessmentBean courseAssessment
    );

    //CourseAssessment multiple save
    @POST("/classservices/rest/savemultiplecourseassessment")
    Call<CommonResponse> saveMultipleStudentMarks(
            @Body List<CourseAssessmentBean> courseAssessmetBeans
    );

    //CourseAssessmentUpdate
    @POST("/classservices/rest/updatemultiplecourseassessment")
    Call<CommonResponse> updateMultipleStudentMarks(
            @Body List<CourseAssessmentBean> courseAssessmetBeans
    );

    //CourseSkillSet byYear
    @GET("/classservices/rest/courseskillsetbyschoolidandschoolyear/")
    Call<CourseSkillSetResponse> getcourseSkillsetbyYear(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    //ClassAssessment
    @GET("/classservices/rest/assessmentbyschoolidandschoolyear")
    Call<AssessmentResponse> getClassAssessmentResult(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    //ClassAssessment save
    @POST("/classservices/rest/saveassessment")
    Call<AssessmentResponse> saveAssessmentResult(
            @Body AssessmentBean assessmentBeans
    );

    //ClassAssessment update
    @POST("/classservices/rest/updateassessment")
    Call<AssessmentResponse> updateAssessmentResult(
            @Body AssessmentBean assessmentBeans
    );

    //CourseAssessment generate
    @POST("/classservices/rest/generatemultiplecourseassessmentreportcards")
    Call<CommonResponse> generateCourseReportcard(
            @Body ReportCardDefinationResponse.ReportCardDefinitionBean reportCardDefinitionBean
    );

    //FinalStudentReport
    @GET("/classservices/rest/studentreportcardbyschoolidandschoolyearandgradeandsection")
    Call<GetFinalStudentReportResponse> getStundendFinalReportByGradeandSection(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("gradeId") String gradeId,
            @Query("sectionId") String sectionId
    );

    //FinalStudentReportByGradeandSection
    @GET("/classservices/rest/studentreportcardbyschoolandsectionandreportname")
    Call<GetFinalStudentReportResponse> getStundentFinalReportByGradeRepName(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("gradeId") String gradeId,
            @Query("sectionId") String sectionId,
            @Query("reportCardName") String reportCardName
    );

    /**
     * Help questions are chosen by the appType value alone, with no school filter.
     */
    @GET("/commonservices/rest/questionlistbyapptype/")
    Call<HelpResponse> getQuestions(
            @Query("appType") String appType
    );

    /**
     * The path has no leading slash, so it is appended to the base URL's own path instead of
     * replacing it; against a base ending in a slash the request goes to that base plus json. No
     * parameters are sent.
     */
    @GET("json")
    Call<GetRegionResponse> getRegion();

    //Error Handling
    @GET("/commonservices/rest/finderrorcodeinfobycode/")
    Call<ErrorCodeResponse> getErrorcode(
            @Query("code") String code
    );

    /**
     * Same path and parameter as getSchoolInfoById; this variant reads the reply into
     * GetSchoolInfo.
     */
    @GET("/schoolservices/rest/getschoolbyid/")
    Call<GetSchoolInfo> getSchoolInfo(
            @Query("schoolId") String schoolId
    );

    /**
     * Reads the school-by-id reply into GetSchoolInfoResponse instead of GetSchoolInfo.
     */
    @GET("/schoolservices/rest/getschoolbyid/")
    Call<GetSchoolInfoResponse> getSchoolInfoById(
            @Query("schoolId") String schoolId
    );

    //TeacherClassSchedule
    @GET("/classservices/rest/classchedule/staffschedulebyweekday/")
    Call<TeacherClassScheduleModel> getTeacherClassSchedule(
            @Query("attendanceDate") String attendanceDate,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId
    );

    //UniqueTeacherTimingsSchedule
    @GET("/classservices/rest/classchedule/uniquestaffweeklyschedule/")
    Call<TeacherClassScheduleModel> getUniqueTeacherTimingsSchedule(
            @Query("endDate") String endDate,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId
    );

    //TeacherTimingsSchedule
    @GET("/classservices/rest/classchedule/staffweeklyschedule/")
    Call<TeacherClassScheduleModel> getTeacherTimingsSchedule(
            @Query("endDate") String endDate,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId
    );

    //GetAttendenceByParticularDate in School Notification
    @GET("/classservices/rest/getattendancesummaryandpaticulardate/")
    Call<GetAttendanceAnalyticsResponse> getAttendenceByParticularDate(
            @Query("classId") String classId,
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("startDate") String startDate,
            @Query("subjectName") String subjectName

    );


    //GetAttendanceHistory in School Notification History
    @GET("/classservices/rest/getgrpattendancebtwdates/")
    Call<AttendanceHistoryStudentResponse> getAttendanceHistory(
            @Query("classId") String classId,
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("subjectName") String subjectName,
            @Query("subjectStartTime") String subjectStartTime

    );

    //GetAttendanceHistoryOfStudent in School Notification
    @GET("/classservices/rest/studentAttendancebyschoolIdanddates/")
    Call<AttendaceHistoryOfStudentResponse> getAttendanceHistoryOfStudent(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("gradeId") String gradeId,
            @Query("classId") String classId,
            @Query("attendanceEndDate") String attendanceEndDate,
            @Query("attendanceStartDate") String attendanceStartDate,
            @Query("studentId") String studentId

    );


    /**
     * Previously recorded attendance for one class and subject on one date; subjectStartTime is
     * sent alongside subjectName, so the same subject at a different start time is a different
     * request.
     */
    @GET("/classservices/rest/getattendancedetailswithsubjectstarttimeandpaticulardate/")
    Call<GetAttendanceResponse> getPreviousAttendance(
            @Query("classId") String classId,
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("startDate") String startDate,
            @Query("subjectName") String subjectName,
            @Query("subjectStartTime") String subjectStartTime
    );


//Parent Program Services

    @POST("/schoolcommunicationservices/rest/postevent/")
    Call<SchoolChannelResponse> createClassActivities(
            @Body EventNotificationBean eventNotificationBean
    );

    /**
     * Posts the whole event bean to the update-all path; the create method above posts the same
     * bean type, and both return SchoolChannelResponse.
     */
    @POST("/schoolcommunicationservices/rest/updateallevent/")
    Call<SchoolChannelResponse> updateClassActivities(
            @Body EventNotificationBean eventNotificationBean
    );


    /**
     * Class events of one notification type between notificationDate and notificationEndDate;
     * getSchoolActivities takes the same parameters against a school-level path.
     */
    @GET("/schoolcommunicationservices/rest/getclassevents/")
    Call<SchoolChannelResponse> getClassActivities(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("notificationDate") String notificationDate,
            @Query("notificationEndDate") String notificationEndDate,
            @Query("notificationType") String notificationType
    );

    /**
     * Same five parameters as getClassActivities but sent to the school events path.
     */
    @GET("/schoolcommunicationservices/rest/getschoolevents/")
    Call<SchoolChannelResponse> getSchoolActivities(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("notificationDate") String notificationDate,
            @Query("notificationEndDate") String notificationEndDate,
            @Query("notificationType") String notificationType
    );

    /**
     * Shares the school events path with getSchoolActivities but has no notificationEndDate, so
     * the server receives only a start date for the window.
     */
    @GET("/schoolcommunicationservices/rest/getschoolevents/")
    Call<SchoolChannelResponse> getSchoolNotifications(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("notificationDate") String notificationDate,
            @Query("notificationType") String notificationType
    );

    /**
     * Same class events path as getClassActivities, but filtered by class and grade instead of an
     * end date.
     */
    @GET("/schoolcommunicationservices/rest/getclassevents/")
    Call<SchoolChannelResponse> getClassChannelNotification(
            @Query("notificationDate") String notificationDate,
            @Query("notificationType") String notificationType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("classId") String classId,
            @Query("gradeId") String gradeId
    );

    /**
     * Both feedback writes post a FeedbackModel and read FeedBackSaveUpdateResponse; the path
     * alone decides whether the server updates or adds.
     */
    @POST("/schoolcommunicationservices/rest/updatefeedback/")
    Call<FeedBackSaveUpdateResponse> updateFeedback(
            @Body FeedbackModel feedbackModel
    );

    @POST("/schoolcommunicationservices/rest/addfeedback/")
    Call<FeedBackSaveUpdateResponse> addFeedback(
            @Body FeedbackModel feedbackModel
    );

    /**
     * Feedback of one staff member about a single student; getFeedbackList drops studentId to
     * cover all of that staff member's feedback.
     */
    @GET("/schoolcommunicationservices/rest/getstudentfeedback/")
    Call<FeedbackList> getFeedbackListOfStudent(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId,
            @Query("studentId") String studentId
    );

    @GET("/schoolcommunicationservices/rest/getteachersfeedback/")
    Call<FeedbackList> getFeedbackList(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId
    );

    /**
     * Online class events for a class and grade in a date window, without the staffId filter that
     * the teacher variants below add.
     */
    @GET("/schoolcommunicationservices/rest/getonlineclassevents/")
    Call<SchoolChannelResponse> getAllClassMeetings(
            @Query("classId") String classId,
            @Query("gradeId") String gradeId,
            @Query("notificationDate") String notificationDate,
            @Query("notificationEndDate") String notificationEndDate,
            @Query("notificationType") String notificationType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    /**
     * getClasEvents and getClassMeetings declare the same path, parameters, order and response
     * type, so they build identical requests.
     */
    @GET("/schoolcommunicationservices/rest/getonlineteacherclassevents/")
    Call<SchoolChannelResponse> getClasEvents(
            @Query("classId") String classId,
            @Query("gradeId") String gradeId,
            @Query("notificationDate") String notificationDate,
            @Query("notificationEndDate") String notificationEndDate,
            @Query("notificationType") String notificationType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId
    );

    @GET("/schoolcommunicationservices/rest/getonlineteacherclassevents/")
    Call<SchoolChannelResponse> getClassMeetings(
            @Query("classId") String classId,
            @Query("gradeId") String gradeId,
            @Query("notificationDate") String notificationDate,
            @Query("notificationEndDate") String notificationEndDate,
            @Query("notificationType") String notificationType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId
    );

    /**
     * Attendee list of one online meeting, identified by eventId within a school year.
     */
    @GET("/schoolcommunicationservices/rest/lsitonlineclassattendeesbyevent/")
    Call<GetOnlineMeetingParticipantsResponse> getStudentAttendList(
            @Query("eventId") String eventId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    /**
     * Ending and starting a meeting both PUT the full event bean and return
     * UpdateSingleEventResponse; only the path differs.
     */
    @PUT("/schoolcommunicationservices/rest/endmeeting/")
    Call<UpdateSingleEventResponse> endClassMeetings(
            @Body EventNotificationBean eventNotificationBean
    );

    @PUT("/schoolcommunicationservices/rest/startmeeting/")
    Call<UpdateSingleEventResponse> startClassMeetings(
            @Body EventNotificationBean eventNotificationBean
    );
    /**
     * Read receipts for one notification document, served from a notifications service whose path
     * carries its own version segment.
     */
    @GET("/SchoolNotificationsServices/1.2.0/rest/getreadreceiptsinfo/")
    Call<GetReadReceiptResponse> getReadReceiptInfo(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("documentId") String documentId
    );

    /**
     * Deleting one occurrence and deleting a whole series both POST the full event bean with no
     * query parameters, so the two requests differ only by path.
     */
    @POST("/schoolcommunicationservices/rest/deletesingleevent//")
    Call<CommonResponse> deleteEvents(
            @Body() EventNotificationBean eventNotificationBean
    );

    @POST("/schoolcommunicationservices/rest/deletealleventsseries//")
    Call<CommonResponse> deleteAllEvents(
            @Body() EventNotificationBean eventNotificationBean
    );

    /**
     * The boolean is converted to the text true or false in the query string next to the
     * notification id.
     */
    @GET("/schoolcommunicationservices/rest/notificationbyid/")
    Call<GetSchoolCommunicationByIdResponse> getClassNotificationById(
            @Query("id") String id,
            @Query("readReceiptsInfo") boolean readReceiptsInfo
    );

    /**
     * A GET carrying only the event id, school and year, with no body, returning
     * UpdateSingleEventResponse.
     */
    @GET("/schoolcommunicationservices/rest/sendeventremindernotification/")
    Call<UpdateSingleEventResponse> getSendeventremindernotification(
            @Query("id") String id,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    /**
     * Adding and removing a group member post the same AddParentToGroupParamas type and read the
     * same AddParentToGroupResponse.
     */
    @POST("/schoolcommunicationservices/rest/addpersoningroup/")
    Call<AddParentToGroupResponse> addParentToGroup(
            @Body AddParentToGroupParamas addParentToGroupParamas
    );

    @POST("/schoolcommunicationservices/rest/removepersoningroup/")
    Call<AddParentToGroupResponse> removepersonInGroup(
            @Body AddParentToGroupParamas addParentToGroupParamas
    );

    @POST("/schoolcommunicationservices/rest/updategroupinfo/")
    Call<UpdateGroupInfo> updateGroupInfo(
            @Body EditGroupInfoParams updateGroupInfo
    );

    @PUT("/schoolcommunicationservices/rest/deletegroupcommunication/")
    Call<AddParentToGroupResponse> deleteGroup(
            @Query("groupId") String groupId
    );

    /**
     * registerGroupCommunication and inviteTeacher both post InviteParentParams and read
     * SendInvitationResponse, differing only by path.
     */
    @POST("/schoolcommunicationservices/rest/registergroupcommunication/")
    Call<SendInvitationResponse> registerGroupCommunication(
            @Body InviteParentParams inviteParams
    );

    /**
     * Groups of one profile filtered by communication type; getCommunicationList sends the same
     * filters minus groupCommunicationType.
     */
    @GET("/schoolcommunicationservices/rest/grouplistbygroupcommunicationtype/")
    Call<ca.elvenix.smartclass.teachergroupchat.CommunicationListResponse> getGroupListByCommunicationType(
            @Query("groupCommunicationType") String groupCommunicationType,
            @Query("profileId") String profileId,
            @Query("profileType") String profileType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    @GET("/schoolcommunicationservices/rest/grouplist/")
    Call<ca.elvenix.smartclass.teachergroupchat.CommunicationListResponse> getCommunicationList(
            @Query("profileId") String profileId,
            @Query("profileType") String profileType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    /**
     * sendMessage and replyCommunication post the same SchoolCommunication bean type to different
     * paths and read different response models.
     */
    @POST("/schoolcommunicationservices/rest/saveteachercommunication/")
    Call<SendCommunicationMessage> sendMessage(
            @Body SchoolCommunication SchoolCommunication
    );

    @GET("/schoolcommunicationservices/rest/getschoolcommunications/")
    Call<SchoolCommunicationResponse> getSchoolCommunications(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear

    );

    @POST("/schoolcommunicationservices/rest/replyteachercommunication/")
    Call<ReplyCommunicationModel> replyCommunication(
            @Body SchoolCommunication SchoolCommunication
    );

    /**
     * Communications of one staff member for a school year; getThreadCommunications instead
     * narrows to a single message thread for one student.
     */
    @GET("/schoolcommunicationservices/rest/getteachercommunications/")
    Call<TeacherCommunicationModel> getTeacherCommunications(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId
    );

    @GET("/schoolcommunicationservices/rest/getthreadcommunications/")
    Call<ThreadCommunicationModel> getThreadCommunications(
            @Query("schoolId") String schoolId,
            @Query("messageId") String messageId,
            @Query("studentId") String studentId
    );

    @POST("/schoolcommunicationservices/rest/inviteteacher/")
    Call<SendInvitationResponse> inviteTeacher(
            @Body InviteParentParams inviteParams
    );

    /**
     * Accepting and declining an invite are GETs with identical parameters and response type, so
     * the path alone decides the outcome.
     */
    @GET("/schoolcommunicationservices/rest/acceptinvite/")
    Call<AcceptInvitationResponse> acceptInvite(
            @Query("groupId") String groupId,
            @Query("profileId") String profileId,
            @Query("profileType") String profileType
    );

    @GET("/schoolcommunicationservices/rest/declineinvite/")
    Call<AcceptInvitationResponse> declineInvite(
            @Query("groupId") String groupId,
            @Query("profileId") String profileId,
            @Query("profileType") String profileType
    );

    /**
     * Attendance count report with nine filters, from school and year down to one student over a
     * fromDate to toDate range; a null filter is dropped from the query.
     */
    @GET("/schoolservices/rest/countreport/")
    Call<GetStudentsAttendance> getStudentAttendanceHistory(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("gradeId") String gradeId,
            @Query("classId") String classId,
            @Query("teacherId") String teacherId,
            @Query("subjectName") String subjectName,
            @Query("fromDate") String fromDate,
            @Query("toDate") String toDate,
            @Query("studentId") String studentId
    );

    /**
     * A thread is saved by posting a SaveP2PCommResult and read back by group id alone through
     * getP2PCommunication.
     */
    @POST("/schoolcommunicationservices/rest/savecommunicationthread/")
    Call<SaveP2PCommunicationResponse> saveP2PCommunication(
            @Body SaveP2PCommResult p2PCommResult
    );

    @GET("/schoolcommunicationservices/rest/getcommunicationthread/")
    Call<GetP2PCommunicationResponse> getP2PCommunication(
            @Query("groupId") String groupId
    );

    /**
     * Saving goes to the versioned notifications path while updating goes to the communication
     * service path, though both post SendNotificationToClassParams defined inside
     * AddClassChanelActivity.
     */
    @POST("/SchoolNotificationsServices/1.2.0/rest/savenotification/")
    Call<SendNotificationToClassChannelResponse> saveNotificationForClass(
            @Body AddClassChanelActivity.SendNotificationToClassParams sendNotificationParams
    );

    @POST("/schoolcommunicationservices/rest/updatenotification/")
    Call<UpdateClassNotification> updateClassNotification(
            @Body AddClassChanelActivity.SendNotificationToClassParams sendNotificationParams
    );

    /**
     * Appointments of a profile between fromDate and toDate; getTeacherAppoinments returns the
     * same model with no date bounds.
     */
    @GET("/schoolcommunicationservices/rest/getappointmentbetweendatesbyprofiletype/")
    Call<GetAppointmentResponse> getTeacherAppoinmentsByStartDateAndEndDate(
            @Query("profileType") String profileType,
            @Query("fromDate") String fromDate,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("profileId") String profileId,
            @Query("toDate") String toDate
    );

    @GET("/schoolcommunicationservices/rest/getstaffappointment/")
    Call<GetAppointmentResponse> getTeacherAppoinments(
            @Query("profileType") String profileType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("profileId") String profileId
    );

    /**
     * Meeting times of one staff member on a single appointment date.
     */
    @GET("/schoolcommunicationservices//rest/getstaffmeetingtime/")
    Call<TeacherMeetingResponse> getTeacherMeetingTime(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId,
            @Query("appointmentDate") String appointmentDate
    );

    /**
     * Fetches one appointment by its document id, with no school filter.
     */
    @GET("/schoolcommunicationservices//rest/getappointmentbyid")
    Call<AppointmentByIdResponse> getAppointmentById(
            @Query("documentId") String documentId
    );

    /**
     * Creation uses POST, while updateAppointment and updatesingleStaffAppointment use PUT, all
     * three sending an AppointmentModel and reading CommonResponse.
     */
    @POST("/schoolcommunicationservices/rest/createstaffappointment/")
    Call<CommonResponse> postAppointment(
            @Body() AppointmentModel data
    );

    @PUT("/schoolcommunicationservices//rest/updatestaffappointment/")
    Call<CommonResponse> updateAppointment(
            @Body() AppointmentModel data
    );

    /**
     * Confirmation sends only the appointment id and the confirming profile, unlike
     * declineAppointment, which also needs repeatId and deleteAll.
     */
    @GET("/schoolcommunicationservices/rest/confirmstaffappointment/")
    Call<CommonResponse> confirmAppointment(
            @Query("profileType") String profileType,
            @Query("id") String id,
            @Query("profileId") String profileId
    );

    /**
     * deleteAll travels as the text true or false beside repeatId; deleteAppointment sends the
     * same five values in a different order with PUT instead of GET.
     */
    @GET("/schoolcommunicationservices//rest/declinestaffappointment/")
    Call<CommonResponse> declineAppointment(
            @Query("id") String id,
            @Query("profileId") String profileId,
            @Query("profileType") String profileType,
            @Query("repeatId") String repeatId,
            @Query("deleteAll") boolean deleteAll
    );

    @PUT("/schoolcommunicationservices//rest/updatesinglestaffappointment/")
    Call<CommonResponse> updatesingleStaffAppointment(
            @Body() AppointmentModel data
    );

    /**
     * A PUT with only query parameters, so Retrofit sends an empty body.
     */
    @PUT("/schoolcommunicationservices/rest/deletestaffappointment/")
    Call<CommonResponse> deleteAppointment(
            @Query("deleteAll") boolean deleteAll,
            @Query("id") String id,
            @Query("profileId") String profileId,
            @Query("profileType") String profileType,
            @Query("repeatId") String repeatId
    );

    /**
     * Reuses LoginParams as the body, so the fields the server expects must be set on that shared
     * login model.
     */
    @POST("/staffservices/rest/changepassword/")
    Call<ChangePassword> changePassword(
            @Body LoginParams childChangePassword
    );

    /**
     * Profile read and profile update share GetStaffCompleteResponse, so the update's reply has
     * the same shape as the read.
     */
    @GET("/staffservices/rest/getstaffprofilebystaffid/")
    Call<GetStaffCompleteResponse> getTeacherInfo(
            @Query("schoolId") String schoolId,
            @Query("staffId") String staffId
    );

    @PUT("/staffservices/rest/updatestaff/")
    Call<GetStaffCompleteResponse> updateProfile(
            @Body StaffCompleteDetailsBean staffCompleteDetailsBean
    );

    /**
     * Schedule entries selected by scheduleId and weekDay for one staff member.
     */
    @GET("/classservices/rest/classchedule/classschedulebyattendance/")
    Call<TeacherClassScheduleModel> getClassschedulebyattendance(
            @Query("scheduleId") String scheduleId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId,
            @Query("weekDay") String weekDay
    );

    /**
     * Posts the same LoginParams type as login and changePassword, reading ForgotPassResponse.
     */
    @POST("/staffservices/rest/forgotpassword/")
    Call<ForgotPassResponse> forgotPassword(
            @Body LoginParams childChangePassword
    );

    /**
     * Initial attendance posts to one path and later edits post to another, both with
     * PostAttendanceParams and both reading PostAttendanceModel.
     */
    @POST("/classservices/rest/postattendancedetailslist/")
    Call<PostAttendanceModel> submitAttendance(
            @Body PostAttendanceParams submitAttendanceData
    );

    @POST("/classservices/rest/udpatesubjectattendancelist/")
    Call<PostAttendanceModel> updateAttendance(
            @Body PostAttendanceParams submitAttendanceData
    );

    /**
     * Submissions of one homework as seen by one teacher in a school year.
     */
    @GET("/classservices/rest/submittedhomeworkdetailsbyteacher/")
    Call<SubmittedHomeworkDetailsbyTeacherResponse> submittedhomeworkdetailsbyteacher(
            @Query("homeworkId") String homeworkId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("teacherId") String teacherId
    );

    /**
     * Feedback exchanged between one staff member and one student about a single homework.
     */
    @GET("/classservices/rest/getfeedbackforhomework/")
    Call<GetSingleStudentandTeactherCommunicationResponse> feedbackforhomework(
            @Query("homeworkId") String homeworkId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId,
            @Query("studentId") String studentId
    );

    /**
     * Both homework PUTs send a SubmittedHomeworkDetailsbyTeacherBean and read
     * UpdateSingleSubmittedHomeworkResponse, differing only by path.
     */
    @PUT("/classservices/rest/updatesubmittedhomeworkdetails/")
    Call<UpdateSingleSubmittedHomeworkResponse> updateStudentHomeWork(
            @Body SubmittedHomeworkDetailsbyTeacherBean studentHomeWorkData
    );

    /**
     * Reads one student's submission for a homework into the same model the two PUTs return.
     */
    @GET("/classservices/rest/getparticularhomeworkdetailsofstudent/")
    Call<UpdateSingleSubmittedHomeworkResponse> submittedhomeworkdetailsbyofstudent(
            @Query("homeworkId") String homeworkId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("studentId") String studentId
    );

    @PUT("/classservices/rest/submitfeedback/")
    Call<UpdateSingleSubmittedHomeworkResponse> updateSingleStudentHomeWork(
            @Body SubmittedHomeworkDetailsbyTeacherBean studentHomeWorkData
    );

    /**
     * Homework is created with POST and changed with PUT, both sending
     * PostHomeWorkModel.ResultBean and reading PostHomeWorkModel.
     */
    @POST("/classservices/rest/posthomeworkdetails/")
    Call<PostHomeWorkModel> submitHomeWork(
            @Body PostHomeWorkModel.ResultBean homeworkData
    );

    @PUT("/classservices/rest/updatehomeworkdetails/")
    Call<PostHomeWorkModel> updateHomeWork(
            @Body PostHomeWorkModel.ResultBean homeworkData
    );

    /**
     * Approve, update and reject each PUT an AlertsDetailsModel and get back an
     * AlertDetailsListResponse.
     */
    @PUT("/schoolservices/rest/approverequest/")
    Call<AlertDetailsListResponse> approveRequest(
            @Body AlertsDetailsModel alertDetails
    );

    @PUT("/schoolservices/rest/updatealert/")
    Call<AlertDetailsListResponse> updatealert(
            @Body AlertsDetailsModel alertDetails
    );

    @PUT("/schoolservices/rest/rejectrequest/")
    Call<AlertDetailsListResponse> rejectrequest(
            @Body AlertsDetailsModel alertDetails
    );

    /**
     * Sends user id, token and expiry as query parameters of a GET rather than in a body, and
     * reads a CommonResponse.
     */
    @GET("/staffservices/rest/renewtoken/")
    Call<CommonResponse> updatetoken(
            @Query("userId") String userId,
            @Query("authToken") String authToken,
            @Query("authTokenExpires") String authTokenExpires
    );

    /**
     * Recording uses POST and updating uses PUT over the same IncidentBean, both reading
     * CommonResponse.
     */
    @POST("/schoolservices/rest/recorincident/")
    Call<CommonResponse> recordIncident(
            @Body IncidentBean incidentBean
    );

    /**
     * Incidents recorded by one staff member; getAllStudentIncidents swaps staffId for studentId
     * and returns the same model.
     */
    @GET("/schoolservices//rest/incidentshistorybystaff")
    Call<GetIncidentListResponse> getAllIncidentsofTeacher(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId
    );

    @GET("/schoolservices/rest/studentincidentshistory/")
    Call<GetIncidentListResponse> getAllStudentIncidents(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("studentId") String studentId
    );

    /**
     * Takes no parameters at all, so its request carries no query string.
     */
    @GET("/schoolservices/rest/listallincidents/")
    Call<GetIncidentListResponse> getAllIncidents();

    @PUT("/schoolservices/rest/updateincident/")
    Call<CommonResponse> updateIncident(
            @Body IncidentBean incidentBean
    );

    /**
     * Same path, parameters, order and response type as getStudentPickUpAlert, so both build
     * identical requests.
     */
    @GET("/schoolservices/rest/listalertsbyschoolandyearandeventtypeandgrade/")
    Call<AlertDetailsListResponse> getStudentHistorybyGradesandDates(
            @Query("endDate") String endDate,
            @Query("eventType") String eventType,
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("section") String section,
            @Query("startDate") String startDate
    );

    /**
     * Alerts of one event type for the whole school between two dates, with no grade or section
     * filter.
     */
    @GET("/schoolservices/rest/listalertsbyschoolandyearandeventtype/")
    Call<AlertDetailsListResponse> getStudentAddressHistoryAlertBetweenDates(
            @Query("endDate") String endDate,
            @Query("eventType") String eventType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("startDate") String startDate
    );

    @GET("/schoolservices/rest/listalertsbyschoolandyearandeventtypeandgrade/")
    Call<AlertDetailsListResponse> getStudentPickUpAlert(
            @Query("endDate") String endDate,
            @Query("eventType") String eventType,
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("section") String section,
            @Query("startDate") String startDate
    );

    /**
     * eventType is declared twice, so Retrofit adds it twice: passing A and B yields
     * eventType=A&eventType=B in that order, while a null second type leaves a single eventType.
     */
    @GET("/schoolservices/rest/listalertsbyschoolandyearandeventtypeandgrade/")
    Call<AlertDetailsListResponse> getStudentAbsentLateHistorybyGradesandDates(
            @Query("endDate") String endDate,
            @Query("eventType") String eventType,
            @Query("eventType") String secondEventType,
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("section") String section,
            @Query("startDate") String startDate
    );

    /**
     * Creates an alert by posting the same AlertsDetailsModel that the approve, update and reject
     * calls send.
     */
    @POST("/schoolservices/rest/createalert/")
    Call<CreateAlertResponse> createAlert(
            @Body AlertsDetailsModel alertDetails
    );

    /**
     * Initiated alerts of one event type for a school year, with no date, grade or staff filter.
     */
    @GET("/schoolservices/rest/listinitiatedalertsbyschoolandyearandeventtype/")
    Call<AlertDetailsListResponse> getStudentAddresAlert(
            @Query("eventType") String eventType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    /**
     * Same path as getStudentAddressHistoryAlertBetweenDates, but filtered by staffId and sending
     * no dates.
     */
    @GET("/schoolservices/rest/listalertsbyschoolandyearandeventtype/")
    Call<AlertDetailsListResponse> getStaffLeaveRequestsbyEvent(
            @Query("eventType") String eventType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("staffId") String staffId
    );

    /**
     * Repeats eventType like getStudentAbsentLateHistorybyGradesandDates, so two event types are
     * sent as two eventType values between the given dates.
     */
    @GET("/schoolservices/rest/listmultipleeventsbyschoolidandyearandeventtypes/")
    Call<AlertDetailsListResponse> getStudentLeaveAnEarlyHistoryAlertBetweenDates(
            @Query("endDate") String endDate,
            @Query("eventType") String eventType,
            @Query("eventType") String secondEventType,
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("startDate") String startDate
    );

    /**
     * Sends the search text as the name parameter within a school year.
     */
    @GET("/studentservice/rest/searchstudentbyname/")
    Call<GetStudentsList> searchStudentsByName(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("name") String name
    );

    /**
     * getStudentInfo and getStudentsInfo differ only in a trailing slash on the path and in the
     * response model the profile is read into.
     */
    @GET("/studentservice/rest/getstudentprofile")
    Call<GetStudentInfo> getStudentInfo(
            @Query("schoolId") String schoolId,
            @Query("studentId") String studentId
    );

    @GET("/studentservice/rest/getstudentprofile/")
    Call<GetStudentProfileResponse> getStudentsInfo(
            @Query("schoolId") String schoolId,
            @Query("studentId") String studentId
    );

    /**
     * Short parent list for one grade and section, with no school year filter.
     */
    @GET("/studentservice/rest/shortparentslistbygrade/")
    Call<ResetPasswordModelResponse> getShortListByGradeandSection(
            @Query("gradeId") String gradeId,
            @Query("schoolId") String schoolId,
            @Query("section") String section
    );

    /**
     * Saving, updating and sending promotional messages each post a single
     * GetFrontDeskLeadsResponse.Resultbean and read CommonResponse.
     */
    @POST("/schoolservices/rest/saveenquiry/")
    Call<CommonResponse> saveLeadEnquiry(
            @Body GetFrontDeskLeadsResponse.Resultbean leads
    );

    /**
     * Leads of a school year, parsed into the same response whose Resultbean the lead writes send.
     */
    @GET("/schoolservices/rest/getenquirybyschoolandyear/")
    Call<GetFrontDeskLeadsResponse> getLeadInfobySchoolandYear(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    /**
     * Album list for a school year; getPhotosOfAlbumList adds albumId to read one album's photos.
     */
    @GET("/commonservices/rest/albumlist/")
    Call<GetAlbumListResponse> getAlbumList(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear
    );

    /**
     * Adding and deleting photos post the same AddPhotoInAlbumParams and read AddPhotosResponse,
     * differing only by path.
     */
    @POST("/commonservices/rest/addphotoinalbum/")
    Call<AddPhotosResponse> addPhotosInAlbum(
            @Body AddPhotoInAlbumParams addPhotoInAlbumParams
    );

    @GET("/commonservices/rest/albumdetailsbyid/")
    Call<GetPhotosOfAlbumList> getPhotosOfAlbumList(
            @Query("schoolId") String schoolId,
            @Query("schoolYear") String schoolYear,
            @Query("albumId") String albumId
    );

    @POST("/commonservices/rest/deletephotofromalbum/")
    Call<AddPhotosResponse> deletePhotosFromAlbum(
            @Body AddPhotoInAlbumParams addPhotoInAlbumParams
    );

    @POST("/schoolservices/rest/sendpromotionalmessagestoleads/")
    Call<CommonResponse> sendPromotionalmessagestoLeads(
            @Body GetFrontDeskLeadsResponse.Resultbean leads
    );

    @POST("/schoolservices/rest/updateenquiry/")
    Call<CommonResponse> updateLeadEnquiry(
            @Body GetFrontDeskLeadsResponse.Resultbean leads
    );

    /**
     * Unlike uploadMultipleFile, sends no schoolId and uses a versioned path; annotation order
     * does not matter to Retrofit. An empty list again leaves no parts, so the multipart body
     * cannot be built and the Call fails.
     */
    @POST("/CommonServices/1.2.0/rest/multiplefileupload/")
    @Multipart
    Call<MultipleFileUpload> uploadMultiIncidentFiles(
            @Part List<MultipartBody.Part> multipartFiles
    );

    /**
     * Streams a named file for a school, with the same ownership rule as downloadFile: the caller
     * reads the body stream and closes it.
     */
    @GET("/commonservices/rest/downloadfile/")
    @Streaming
    Call<ResponseBody> downloadAttachment(
            @Query("fileName") String fileName,
            @Query("schoolId") String schoolId
    );
}
