/*
 * Declares the server endpoints the app calls as Retrofit service methods. Each method maps a GET
 * path, relative to the Retrofit base URL, and turns its String arguments into URL query
 * parameters. Retrofit builds the implementation at runtime. A caller gets back a Call, and
 * executing or enqueueing it sends the request and converts the body into the declared model with
 * the converter the Retrofit instance was built with. The methods share no state, and any ordering
 * between requests is left to callers.
 */
package com.jalsalio.apps.rpmliveclass.networkinterface;

import com.jalsalio.apps.rpmliveclass.model.AppService;
import com.jalsalio.apps.rpmliveclass.model.AttendanceReportModel;
import com.jalsalio.apps.rpmliveclass.model.Banner;
import com.jalsalio.apps.rpmliveclass.model.DailyDiaryCalendarModel;
import com.jalsalio.apps.rpmliveclass.model.EmployeeMeetingModel;
import com.jalsalio.apps.rpmliveclass.model.EndMeetingModel;
import com.jalsalio.apps.rpmliveclass.model.HomeModel;
import com.jalsalio.apps.rpmliveclass.model.ParentsProfileListModel;
import com.jalsalio.apps.rpmliveclass.model.SchoolListModel;
import com.jalsalio.apps.rpmliveclass.model.SelectionModel;
import com.jalsalio.apps.rpmliveclass.model.StudentDashBoardModel;
import com.jalsalio.apps.rpmliveclass.model.UploadphotosModel;
import com.jalsalio.apps.rpmliveclass.model.ZoomMeetingModel;
import com.jalsalio.apps.rpmliveclass.model.ZoomTokenModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitInterface {

    /**
     * Arguments become keys in this order, so GetOTPDetail("a","b","c","d","e","f") requests
     * SendOTP_liveclass?PhoneNo=a&appName=b&isDebug=c&deviceid=d&platform=e&codeVersion=f.
     * AppService also decodes the replies of the validate, login, account, validate-account,
     * category and submit calls, so that one model must fit all of those payloads.
     */
    @GET("SendOTP_liveclass")
    Call<AppService> GetOTPDetail(@Query("PhoneNo") String PhoneNo,
                                  @Query("appName") String appName,
                                  @Query("isDebug") String isDebug,
                                  @Query("deviceid") String deviceid,
                                  @Query("platform") String platform,
                                  @Query("codeVersion") String codeVersion);

    /**
     * Keys are matched as exact strings. This call sends "codeVersion", while the login and
     * account calls below send "CodeVersion", so a parameter copied between methods must keep each
     * annotation exactly as written.
     */
    @GET("ValidateOtp_meeting")
    Call<AppService> GetValidate(@Query("PhoneNo") String PhoneNo,
                                 @Query("otp") String otp,
                                 @Query("appName") String appName,
                                 @Query("deviceid") String deviceid,
                                 @Query("platform") String platform,
                                 @Query("codeVersion") String codeVersion);

    /**
     * The Java parameter codeVersion goes out under the capitalised key "CodeVersion". The otp and
     * pin values are sent in the query string like every other argument.
     */
    @GET("GetAllAccountFromNumber")
    Call<AppService> GetLoginDetail(@Query("number") String number,
                                    @Query("otp") String otp,
                                    @Query("pin") String pin,
                                    @Query("deviceDetails") String deviceDetails,
                                    @Query("platform") String platform,
                                    @Query("CodeVersion") String codeVersion);

    /**
     * The Java names studentId and schoolId are sent as the lowercase keys studentid and schoolid.
     */
    @GET("GetAllAccountForUpdate")
    Call<AppService> GetAccountDetail(@Query("number") String number,
                                      @Query("studentid") String studentId,
                                      @Query("schoolid") String schoolId,
                                      @Query("deviceDetails") String deviceDetails,
                                      @Query("platform") String platform,
                                      @Query("CodeVersion") String codeVersion);

    /**
     * If a caller passes null for one of these eight arguments, for example empId, Retrofit drops
     * the empid key entirely rather than sending it with an empty value.
     */
    @GET("GetClassroomMenu_v1")
    Call<StudentDashBoardModel> getStudenTDashboard(
            @Query("studid") String StudId,
            @Query("empid") String empId,
            @Query("schoolId") String SchoolId,
            @Query("yearid") String Yearid,
            @Query("appCode") String appcode,
            @Query("appversion") String Appversion,
            @Query("platform") String Platform,
            @Query("mobileno") String mobileno

    );

    /**
     * GetMessageDetail and GetNewMessageDetail decode into the same DailyDiaryCalendarModel and
     * share their first six keys. The second call differs in its path and adds codeVersion.
     */
    @GET("GetMessageDetails_json_V1")
    Call<DailyDiaryCalendarModel> GetMessageDetail(@Query("StudId") String studId,
                                         @Query("SchoolId") String schoolId,
                                         @Query("MsgId") String msgId,
                                         @Query("YearId") String YearId,
                                         @Query("moduleId") String moduleId,
                                         @Query("platform") String platform);

    @GET("GetMessageDetailsForNotification_V1")
    Call<DailyDiaryCalendarModel> GetNewMessageDetail(@Query("StudId") String studId,
                                                      @Query("SchoolId") String schoolId,
                                                      @Query("MsgId") String msgId,
                                                      @Query("YearId") String YearId,
                                                      @Query("moduleId") String moduleId,
                                                      @Query("platform") String platform,
                                                      @Query("codeVersion") String codeVersion);


    /**
     * The keys mix casing: studId, Schoolid and yearid. The version is sent under VersionCode
     * rather than the codeVersion used by the OTP calls.
     */
    @GET("getValidateAccount")
    Call<AppService> getValidateAccount( @Query("studId") String studId,
                                         @Query("Schoolid") String schoolId,
                                         @Query("yearid") String yearId,
                                         @Query("appName") String appName,
                                         @Query("VersionCode") String VersionCode,
                                         @Query("platform") String platform);

    
    /**
     * GetParentsProfile and getUrlFlag both decode into ParentsProfileListModel, so that model's
     * fields must cover both responses.
     */
    @GET("showparentprofile_json")
    Call<ParentsProfileListModel> GetParentsProfile(@Query("studid") String studId,
                                                    @Query("schoolid") String schoolId,
                                                    @Query("VersionCode") String VersionCode,
                                                    @Query("platform") String platform);

    /**
     * The casing here differs from the calls above: mobileNo is camel case while devicedetails and
     * appversion are all lowercase. Each key must stay exactly as written.
     */
    @GET("getUrlFlag")
    Call<ParentsProfileListModel> getUrlFlag(@Query("mobileNo") String mobileNumber,
                                             @Query("studid") String studId,
                                             @Query("schoolid") String schoolId,
                                             @Query("empid") String empId,
                                             @Query("deviceid") String deviceid,
                                             @Query("devicedetails") String devicedetails,
                                             @Query("appversion") String appversion,
                                             @Query("appName") String appName);
    
    
    /**
     * The category list is decoded into AppService rather than into a dedicated model.
     */
    @GET("GetFeedbackCategory_json")
    Call<AppService> getCategory(@Query("studid") String studId,
                                 @Query("schoolId") String schoolId,
                                 @Query("yearId") String yearId,
                                 @Query("platform") String platform);

    /**
     * Twelve values, including the free-text subject and description, are all carried in the query
     * string. Retrofit percent-encodes each value, so a space or ampersand inside a description
     * stays within that parameter instead of splitting it. The Java versionCode argument is sent
     * under the key written in its annotation.
     */
    @GET("SubmitQuery_json_V1")
    Call<AppService> getSubmitQuery(@Query("studentid") String studId,
                                    @Query("schoolid") String schoolId,
                                    @Query("DeviceId") String deviceId,
                                    @Query("DeviceDetails") String deviceDetails,
                                    @Query("appname") String appname,
                                    @Query("subject") String subject,
                                    @Query("appVirson") String versionCode,
                                    @Query("Description") String description,
                                    @Query("yearid") String yearId,
                                    @Query("category") String category,
                                    @Query("email") String email,
                                    @Query("platform") String platform);

    /**
     * This call, getHostList and getSchoolList all decode into SchoolListModel. The keys start
     * with capitals (Schoolid, Userid, EmpId) except VersionCode's neighbours, which must all be
     * kept as written.
     */
    @GET("GetZoomAccount")
    Call<SchoolListModel> getZoomAcccountLsit(@Query("Schoolid") String schoolId,
                                              @Query("Userid") String UserId,
                                              @Query("EmpId") String EmpId,
                                              @Query("AppName") String AppName,
                                              @Query("VersionCode") String VersionCode,
                                              @Query("Platform") String Platform);

    /**
     * IsList is declared as a String, so the caller decides the text form of whatever flag it
     * passes.
     */
    @GET("GetEmployeeList")
    Call<SchoolListModel> getHostList(@Query("Schoolid") String schoolId,
                                      @Query("EmpId") String empId,
                                      @Query("IsList") String isList,
                                      @Query("AppName") String AppName,
                                      @Query("VersionCode") String VersionCode,
                                      @Query("Platform") String Platform);

    /**
     * All twenty-six arguments are Strings, so passing two of them in the wrong order still
     * compiles and sends the wrong values under the right keys. Keep callers in this exact order
     * when adding or removing a parameter.
     */
    @GET("SaveMeetingForAndroid")
    Call<UploadphotosModel> GetSaveMeeting(@Query("schoolid") String schoolid,
                                           @Query("accountid") String accountid,
                                           @Query("topic") String topic,
                                           @Query("type") String type,
                                           @Query("meetingdate") String meetingdate,
                                           @Query("duration") String duration,
                                           @Query("hostvideo") String hostvideo,
                                           @Query("participantvideo") String participantvideo,
                                           @Query("inmeeting") String inmeeting,
                                           @Query("joinbeforehost") String joinbeforehost,
                                           @Query("muteuponentry") String muteuponentry,
                                           @Query("audio") String audio,
                                           @Query("waitingroom") String waitingroom,
                                           @Query("record") String record,
                                           @Query("description") String description,
                                           @Query("Meetinghostid") String Meetinghostid,
                                           @Query("selectedvalue") String selectedvalue,
                                           @Query("EmployeeId") String employeeId,
                                           @Query("MeetingHostName") String meetingHostName,
                                           @Query("sendstudent") String sendstudent,
                                           @Query("sendstudentnotification") String sendstudentnotification,
                                           @Query("sendlogindetail") String sendlogindetail,
                                           @Query("sendStaff") String sendStaff,
                                           @Query("VersionCode") String VersionCode, @Query("AppName") String AppName, @Query("platform") String platform);

    /**
     * Only three keys are sent, with no version or platform, unlike most of the calls above.
     */
    @GET("MeetingforStudentapp")
    Call<ZoomMeetingModel> getZoomMeeting(@Query("SchoolId") String schoolId,
                                          @Query("ClassSectionId") String classsectionId,
                                          @Query("StudentId") String studentId);

    /**
     * There is a single key, so calling this with null requests GetSchool with no query string at
     * all.
     */
    @GET("GetSchool")
    Call<SchoolListModel> getSchoolList(@Query("EmpId") String empId);

    @GET("ClassSection")
    Call<SelectionModel> getClassSecList(@Query("Schoolid") String schoolid);

    /**
     * IsStart is a String, so the caller must format the flag as text. The reply is decoded into
     * the same ZoomMeetingModel as getZoomMeeting.
     */
    @GET("SaveJoiningTime_v1")
    Call<ZoomMeetingModel> getInsertMeetingJoining(@Query("meetingid") String meetingid,
                                                   @Query("Schoolid") String Schoolid,
                                                   @Query("StudentId") String StudentId,
                                                   @Query("EmpId") String EmpId,
                                                   @Query("IsStart") String IsStart,
                                                   @Query("mobile") String mobile);

    /**
     * MeetingClose sends "Id" while DeleteMeeting sends "id". The two keys differ only in case,
     * and each must stay as written.
     */
    @GET("MeetingClose")
    Call<EndMeetingModel> getEndMeeting(@Query("Id") String Id);


    @GET("DeleteMeeting")
    Call<EndMeetingModel> getDeleteMeeting(@Query("id") String Id);

    /**
     * This call and the two SMS calls all decode into EndMeetingModel, the same model used for
     * closing and deleting meetings.
     */
    @GET("SendNotificationEmolpyee")
    Call<EndMeetingModel> getSendNotificationToEmployee(@Query("MeetingId") String Id);

    /**
     * The SMS calls add a second key, flg, to the meeting id.
     */
    @GET("SendSMSEmployee")
    Call<EndMeetingModel> getSendSmsToEmployee(@Query("MeetingId") String ID,
                                               @Query("flg") String flg);

    /**
     * The Java argument named type is sent under the key flg.
     */
    @GET("SendSMSStudent")
    Call<EndMeetingModel> getSendSmsToStudent(@Query("MeetingId") String Id,
                                              @Query("flg") String type);

    @GET("Employeemeeting")
    Call<EmployeeMeetingModel> getZoomEmployeeMeeting(@Query("EmpId") String Id);


    /**
     * The accountId argument is sent under "UserID", and the token travels as another query value.
     * The reply is decoded into ZoomTokenModel.
     */
    @GET("GetUserAlldetailForAndroid")
    Call<ZoomTokenModel> getZoomIdUserDetails(@Query("UserID") String accountId,
                                               @Query("JWTToken") String JWTToken);

    /**
     * The single meeting id is sent under "MeetingId". The method name is uppercase, but Retrofit
     * ignores the name and uses only the annotations.
     */
    @GET("AttendanceforApp")
    Call<AttendanceReportModel> GET_ATTENDANCE_REPORT(@Query("MeetingId") String meetingid);

    /**
     * The year goes out as "year_id" with an underscore, and the version as "versionCode" in camel
     * case. This differs from the yearid and VersionCode keys used elsewhere.
     */
    @GET("bannerdetails_V3")
    Call<Banner> GetBannerList(@Query("schoolid") String schoolId,
                               @Query("studid") String studId,
                               @Query("year_id") String yearId,
                               @Query("mobileno") String mobileno,
                               @Query("empid") String empId,
                               @Query("userVisitDetails") String userVisitDetails,
                               @Query("versionCode") String versionCode,
                               @Query("platform") String platform);


    /**
     * The path has an extra segment but no leading slash, so Retrofit resolves it under the base
     * URL's path like the other calls; a leading slash would resolve it from the host root
     * instead. Like several meeting calls, it sends no platform or version key.
     */
    @GET("ParentsDashboard/GetParentsDashboard")
    Call<HomeModel> GetHomeDetail(@Query("schoolid") String schoolId,
                                  @Query("yearid") String yearId,
                                  @Query("studentId") String studentId,
                                  @Query("classid") String classId,
                                  @Query("Route_id") String routeId);

}
