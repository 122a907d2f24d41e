/*
 * Holds the parsed JSON reply of a meeting-list request, together with per-reply string switches:
 * the isHide… keys, a general ishide flag, an IsHidePwd flag and a list of meeting entries. Each
 * entry carries class and school names plus a download flag and URL. Gson fills fields by their
 * @SerializedName keys, so the mixed casing of the accessor names has no effect on parsing and
 * only decides which exact method name callers must use. Every value stays a raw String; nothing
 * here turns the flags into booleans or checks them. Both nested types are non-static inner
 * classes, bound to an instance of their enclosing type.
 */
package com.jalsalio.apps.rpmliveclass.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZoomMeetingModel {

    /**
     * Each isHide… value is stored exactly as sent. An absent key leaves the field null, which
     * callers must tell apart from any false-like string.
     */
    @SerializedName("isHideStudentChat")
    @Expose
    private String isHideStudentChat;
    @SerializedName("isHideHostChat")
    @Expose
    private String isHideHostChat;
    @SerializedName("isHideVideo")
    @Expose
    private String isHideVideo;
    @SerializedName("isHideBottomBar")
    @Expose
    private String isHideBottomBar;
    @SerializedName("isHideParticipants")
    @Expose
    private String isHideParticipants;
    @SerializedName("isHideMeetingId")
    @Expose
    private String isHideMeetingId;
    @SerializedName("isHideMore")
    @Expose
    private String isHideMore;
    @SerializedName("isHideShare")
    @Expose
    private String isHideShare;
    @SerializedName("isHideInvite")
    @Expose
    private String isHideInvite;
    @SerializedName("isHideTitlebar")
    @Expose
    private String isHideTitlebar;
    @SerializedName("isHideLeave")
    @Expose
    private String isHideLeave;
    @SerializedName("isHideAudio")
    @Expose
    private String isHideAudio;


    @SerializedName("isHideAudioSource")
    @Expose
    private String isHideAudioSource;


    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Separate from every isHide… field. setIshideTitlebar writes isHideTitlebar, not this field;
     * only setIshide and getIshide touch it.
     */
    @SerializedName("ishide")
    @Expose
    private String ishide;
    /**
     * Null when the key is missing or sent as JSON null; an empty array gives an empty list.
     */
    @SerializedName("zoommeetinglst")
    @Expose
    private List<Zoommeetinglst> zoommeetinglst = null;

    /**
     * This key starts with a capital I, while the other hide keys start with lowercase. Because
     * Gson matches keys case-sensitively, a reply sending isHidePwd would leave this field null.
     */
    @SerializedName("IsHidePwd")
    @Expose
    private String IsHidePwd;

    /**
     * Accessor names mix the isHide and IsHide spellings; for example, setisHideMeetingId pairs
     * with getIsHideMeetingId. Gson ignores these methods, so renaming them changes only the
     * callers, not the JSON mapping.
     */
    public  void  setisHideHostChat(String isHideHostChat){
        this.isHideHostChat = isHideHostChat;
    }

    public  String getisHideHostChat(){
        return  isHideHostChat;
    }

    public  void  setisHideStudentChat(String isHideStudentChat){
        this.isHideStudentChat = isHideStudentChat;
    }

    public  String getisHideStudentChat(){
        return  isHideStudentChat;
    }


    public  void  setisHideVideo(String isHideVideo){
        this.isHideVideo = isHideVideo;
    }

    public  String getisHideVideo(){
        return  isHideVideo;
    }

    public  void  setisHideBottomBar(String isHideBottomBar){
        this.isHideBottomBar = isHideBottomBar;
    }

    public  String getisHideBottomBar(){
        return  isHideBottomBar;
    }


    public  void  setisHideParticipants(String isHideParticipants){
        this.isHideParticipants = isHideParticipants;
    }

    public  String getisHideParticipants(){
        return  isHideParticipants;
    }

    public  void  setisHideMeetingId(String isHideMeetingId){
        this.isHideMeetingId = isHideMeetingId;
    }

    public  String getIsHideMeetingId(){
        return  isHideMeetingId;
    }

    public  void  setIsHideMore(String isHideMore){
        this.isHideMore = isHideMore;
    }

    public  String getisHideMore(){
        return  isHideMore;
    }

    public  void  setisHideShare(String isHideShare){
        this.isHideShare = isHideShare;
    }

    public  String getisHideShare(){
        return  isHideShare;
    }

    public  void  setIsHideInvite(String isHideInvite){
        this.isHideInvite = isHideInvite;
    }

    public  String getisHideInvite(){
        return  isHideInvite;
    }


    /**
     * Despite the Ishide spelling, this writes isHideTitlebar, which getIsHideTitlebar reads back.
     */
    public  void  setIshideTitlebar(String isHideTitlebar){
        this.isHideTitlebar = isHideTitlebar;
    }

    public  String getIsHideTitlebar(){
        return  isHideTitlebar;
    }



    /**
     * The parameter shares the field's exact name, so this. is needed; without it, the value would
     * go into the parameter and the field would stay unchanged.
     */
    public  void  setIsHidePwd(String IsHidePwd){
        this.IsHidePwd = IsHidePwd;
    }

    public  String getIsHidePwd(){
        return  IsHidePwd;
    }


    public  void  setisHideLeave(String isHideLeave){
        this.isHideLeave = isHideLeave;
    }

    public  String getisHideLeave(){
        return  isHideLeave;
    }

    public  void  setisHideAudio(String isHideAudio){
        this.isHideAudio = isHideAudio;
    }

    public  String getisHideAudio(){
        return  isHideAudio;
    }

    public  void  setIsHideAudioSource(String isHideAudioSource){
        this.isHideAudioSource = isHideAudioSource;
    }

    public  String getIsHideAudioSource(){
        return  isHideAudioSource;
    }
    public void setIshide(String ishide) {
        this.ishide = ishide;
    }

    public String getIshide() {
        return ishide;
    }


    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the held list, not a copy, so edits through it change this model.
     */
    public List<Zoommeetinglst> getZoommeetinglst() {
        return zoommeetinglst;
    }

    public void setZoommeetinglst(List<Zoommeetinglst> zoommeetinglst) {
        this.zoommeetinglst = zoommeetinglst;
    }

    /**
     * One meeting entry. Its IsStart accessors come before the field declarations, which Java
     * allows because member order inside a class does not matter.
     */
    public class Zoommeetinglst {

        public String getIsStart() {
            return IsStart;
        }

        /**
         * The parameter and field differ only in case, so the assignment reaches the field without
         * this.
         */
        public void setIsStart(String isStart) {
            IsStart = isStart;
        }

        /**
         * API_KEY and API_SECRET use upper case with an underscore; the field names aPIKEY and
         * aPISECRET play no part in parsing.
         */
        @SerializedName("API_KEY")
        @Expose
        private String aPIKEY;
        @SerializedName("API_SECRET")
        @Expose
        private String aPISECRET;
        @SerializedName("MeetingName")
        @Expose
        private String meetingName;
        @SerializedName("MeetingHost")
        @Expose
        private String meetingHost;
        @SerializedName("StartTime")
        @Expose
        private String startTime;
        @SerializedName("EndTime")
        @Expose
        private String endTime;
        /**
         * MeetingNumber and MID are separate keys kept apart; nothing here derives one from the
         * other.
         */
        @SerializedName("MeetingNumber")
        @Expose
        private String meetingNumber;
        @SerializedName("MID")
        @Expose
        private String mID;
        @SerializedName("MeetingPassword")
        @Expose
        private String meetingPassword;
        @SerializedName("Date")
        @Expose
        private String date;
        @SerializedName("IsYoutube")
        @Expose
        private String isYoutube;

        @SerializedName("IsStart")
        @Expose
        private String IsStart;
        @SerializedName("URL")
        @Expose
        private String uRL;
        @SerializedName("Isprevious")
        @Expose
        private String isprevious;
        /**
         * Null when the reply has no ClassList key for this entry; callers iterating it must check
         * first.
         */
        @SerializedName("ClassList")
        @Expose
        private List<ClassList> classList = null;

        // for Download

        @SerializedName("isShowDownloadURL")
        @Expose
        private String  isDownloadRecording;

        /**
         * Stored as sent. Nothing here links it to the isShowDownloadURL flag, so it can be set or
         * null whatever that flag holds.
         */
        @SerializedName("DownloadURL")
        @Expose
        private String  downloadURL;



        public List<ClassList> getClassList() {
            return classList;
        }

        public void setClassList(List<ClassList> classList) {
            this.classList = classList;
        }

        public String getAPIKEY() {
            return aPIKEY;
        }

        public void setAPIKEY(String aPIKEY) {
            this.aPIKEY = aPIKEY;
        }

        public String getAPISECRET() {
            return aPISECRET;
        }

        public void setAPISECRET(String aPISECRET) {
            this.aPISECRET = aPISECRET;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public void setMeetingName(String meetingName) {
            this.meetingName = meetingName;
        }

        public String getMeetingHost() {
            return meetingHost;
        }

        public void setMeetingHost(String meetingHost) {
            this.meetingHost = meetingHost;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getMeetingNumber() {
            return meetingNumber;
        }

        public void setMeetingNumber(String meetingNumber) {
            this.meetingNumber = meetingNumber;
        }

        public String getMID() {
            return mID;
        }

        public void setMID(String mID) {
            this.mID = mID;
        }

        public String getMeetingPassword() {
            return meetingPassword;
        }

        public void setMeetingPassword(String meetingPassword) {
            this.meetingPassword = meetingPassword;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getIsYoutube() {
            return isYoutube;
        }

        public void setIsYoutube(String isYoutube) {
            this.isYoutube = isYoutube;
        }

        public String getURL() {
            return uRL;
        }

        public void setURL(String uRL) {
            this.uRL = uRL;
        }

        public String getIsprevious() {
            return isprevious;
        }

        public void setIsprevious(String isprevious) {
            this.isprevious = isprevious;
        }



        /**
         * Returns the value sent under the isShowDownloadURL key. The field name differs from the
         * key, so a reply field called isDownloadRecording would not fill it.
         */
        public String getIsDownloadRecording(){
            return  isDownloadRecording;
        }

        public  void setIsDownloadRecording(String  isDownloadRecording){
            this.isDownloadRecording = isDownloadRecording;
        }



        public String getDownloadURL(){
            return  downloadURL;
        }

        /**
         * Only sets the field; it neither checks the flag nor validates the URL.
         */
        public  void setDownloadURL(String  downloadURL){
            this.downloadURL = downloadURL;
        }



        /**
         * Has the same two keys as the employee model's ClassList but is a distinct type bound to
         * a Zoommeetinglst instance, so objects of one cannot stand in for the other.
         */
        public class ClassList {

            @SerializedName("ClassName")
            @Expose
            private String className;
            @SerializedName("SchoolName")
            @Expose
            private String schoolName;

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

        }
    }

}
