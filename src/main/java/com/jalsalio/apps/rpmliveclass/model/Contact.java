package com.jalsalio.apps.rpmliveclass.model;

/**
 * One account row (17-value constructor, filled from AppService.ListArray in HomeActivity.getAccount)
 * or one academic-year row (6-value constructor).
 */
public class Contact {
    /** student (or employee) display name; ListArray fifth */
    private String mName;
    /** the logged-in mobile number */
    private String mPhoneNumber;
    /** row id, set by the database */
    private int mId;
    /** 1 for the default account */
    private int mIsDefault;
    /** ListArray second */
    private int mStudentId;
    /** ListArray third */
    private int mSchoolId;
    /** current academic year id; ListArray sixth */
    private int mYearId;
    /** ListArray seventh */
    private int mClassId;
    /** ListArray eighth */
    private int mClassSecId;
    /** ListArray nineteen */
    private int mRouteId;
    /** ListArray nineth */
    private String mSchoolName;
    /** e.g. "Std 5 - A"; ListArray eleventh */
    private String mClassName;
    /** academic year text; ListArray sixteen */
    private String mYearName;
    /** GR / roll number; ListArray tenth */
    private String mGrNo;
    /** photo URL; ListArray twenty */
    private String mImagePath;
    /** employee id of this number at this school, 0 when none; ListArray seventeen */
    private int mEmployeeId;
    /** ListArray eighteen */
    private String mEmployeeName;
    /** academic year row: the flag the server sent */
    private int mFlag;
    /** academic year row: 1 for the current year */
    private int mCurrent;

    public Contact(String name, String phoneNumber, int id, int isDefault, int studentId, int schoolId, int yearId, int classId, int classSecId, int routeId, String schoolName, String className, String yearName, String grNo, String imagePath, int employeeId, String employeeName) {
        mName = name;
        mPhoneNumber = phoneNumber;
        mId = id;
        mIsDefault = isDefault;
        mStudentId = studentId;
        mSchoolId = schoolId;
        mYearId = yearId;
        mClassId = classId;
        mClassSecId = classSecId;
        mRouteId = routeId;
        mSchoolName = schoolName;
        mClassName = className;
        mYearName = yearName;
        mGrNo = grNo;
        mImagePath = imagePath;
        mEmployeeId = employeeId;
        mEmployeeName = employeeName;
    }

    public Contact(int yearId, String yearName, int flag, int schoolId, int studentId, int current) {
        mYearId = yearId;
        mYearName = yearName;
        mFlag = flag;
        mSchoolId = schoolId;
        mStudentId = studentId;
        mCurrent = current;
    }

    public String getName() {
        return mName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public int getId() {
        return mId;
    }

    public int getIsDefault() {
        return mIsDefault;
    }

    public int getStudentId() {
        return mStudentId;
    }

    public int getSchoolId() {
        return mSchoolId;
    }

    public int getYearId() {
        return mYearId;
    }

    public int getClassId() {
        return mClassId;
    }

    public int getClassSecId() {
        return mClassSecId;
    }

    public int getRouteId() {
        return mRouteId;
    }

    public String getSchoolName() {
        return mSchoolName;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getYearName() {
        return mYearName;
    }

    public String getGrNo() {
        return mGrNo;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public int getEmployeeId() {
        return mEmployeeId;
    }

    public String getEmployeeName() {
        return mEmployeeName;
    }

    public int getFlag() {
        return mFlag;
    }

    public int getCurrent() {
        return mCurrent;
    }
}
