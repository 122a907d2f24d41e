/*
 * SQLite store that turns Contact objects into rows and back. addContact and AddYear write the
 * account and academic-year rows, and readContact and getAllYears rebuild Contact objects from
 * them. Every lookup, update and delete on those two tables is keyed by the pair of student id and
 * school id, through CONTACT_WHERE and the args helper. Each method opens its own handle with
 * getReadableDatabase or getWritableDatabase, so the helper creates the tables on first use and
 * rebuilds them empty when the version rises. The activity-count table is only created and emptied
 * here.
 */
package com.jalsalio.apps.rpmliveclass.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalsalio.apps.rpmliveclass.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the accounts of the logged-in number (contacts), their academic years
 * (academic_year) and the activity counts (activity_count).
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops all three tables
     * and loses every stored account and year.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "rpmliveclass.db";

    private static final String TABLE_CONTACTS = "contacts";
    private static final String TABLE_YEAR = "academic_year";
    private static final String TABLE_ACTIVITY_COUNT = "activity_count";

    /**
     * Both the contacts and academic_year tables have student_id and school_id columns, so one
     * clause serves both; it must be bound with exactly two values, student first, then school.
     * CheckAcademicYear and setCurrentYear append a third placeholder for year_id.
     */
    private static final String CONTACT_WHERE = "student_id = ? AND school_id = ?";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id is AUTOINCREMENT, so an id is not reused after deletes. No column is unique, so
        // adding the same student and school twice stores two rows.
        db.execSQL("CREATE TABLE " + TABLE_CONTACTS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, phone_number TEXT,"
                + " is_default INTEGER, student_id INTEGER, school_id INTEGER, year_id INTEGER, class_id INTEGER,"
                + " class_sec_id INTEGER, route_id INTEGER, school_name TEXT, class_name TEXT, year_name TEXT, gr_no TEXT,"
                + " image_path TEXT, employee_id INTEGER, employee_name TEXT)");
        // This table has no key and no unique constraint, so duplicates are only avoided by
        // callers checking CheckAcademicYear before AddYear.
        db.execSQL("CREATE TABLE " + TABLE_YEAR + " (year_id INTEGER, year_name TEXT, flag INTEGER, school_id INTEGER,"
                + " student_id INTEGER, is_current INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_ACTIVITY_COUNT + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, count INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades do not migrate data; the tables are dropped and recreated empty by onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_YEAR);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTIVITY_COUNT);
        onCreate(db);
    }

    /**
     * Builds the selection arguments SQLite wants as strings, in the order given; e.g. args(12, 3)
     * gives {"12", "3"}, and a null value becomes the text "null".
     */
    private static String[] args(Object... values) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = String.valueOf(values[i]);
        }
        return result;
    }

    /**
     * The id column is not put, so SQLite assigns it and the Contact's own id is ignored;
     * getAllContacts later reads the assigned id back.
     */
    public void addContact(Contact contact) {
        ContentValues values = new ContentValues();
        values.put("name", contact.getName());
        values.put("phone_number", contact.getPhoneNumber());
        values.put("is_default", contact.getIsDefault());
        values.put("student_id", contact.getStudentId());
        values.put("school_id", contact.getSchoolId());
        values.put("year_id", contact.getYearId());
        values.put("class_id", contact.getClassId());
        values.put("class_sec_id", contact.getClassSecId());
        values.put("route_id", contact.getRouteId());
        values.put("school_name", contact.getSchoolName());
        values.put("class_name", contact.getClassName());
        values.put("year_name", contact.getYearName());
        values.put("gr_no", contact.getGrNo());
        values.put("image_path", contact.getImagePath());
        values.put("employee_id", contact.getEmployeeId());
        values.put("employee_name", contact.getEmployeeName());
        // insert returns the new row id, or -1 on failure, and that result is discarded here, so a
        // failed insert goes unnoticed.
        getWritableDatabase().insert(TABLE_CONTACTS, null, values);
    }

    /**
     * Columns are found by name, so table column order does not matter, but the argument order
     * must match the 17-value Contact constructor, where id comes third. A missing column makes
     * getColumnIndexOrThrow throw.
     */
    private Contact readContact(Cursor c) {
        return new Contact(c.getString(c.getColumnIndexOrThrow("name")), c.getString(c.getColumnIndexOrThrow("phone_number")),
                c.getInt(c.getColumnIndexOrThrow("id")), c.getInt(c.getColumnIndexOrThrow("is_default")),
                c.getInt(c.getColumnIndexOrThrow("student_id")), c.getInt(c.getColumnIndexOrThrow("school_id")),
                c.getInt(c.getColumnIndexOrThrow("year_id")), c.getInt(c.getColumnIndexOrThrow("class_id")),
                c.getInt(c.getColumnIndexOrThrow("class_sec_id")), c.getInt(c.getColumnIndexOrThrow("route_id")),
                c.getString(c.getColumnIndexOrThrow("school_name")), c.getString(c.getColumnIndexOrThrow("class_name")),
                c.getString(c.getColumnIndexOrThrow("year_name")), c.getString(c.getColumnIndexOrThrow("gr_no")),
                c.getString(c.getColumnIndexOrThrow("image_path")), c.getInt(c.getColumnIndexOrThrow("employee_id")),
                c.getString(c.getColumnIndexOrThrow("employee_name")));
    }

    public List<Contact> getAllContacts() {
        List<Contact> list = new ArrayList<Contact>();
        // Ordering by id returns accounts in the order they were inserted; an empty table gives an
        // empty list.
        Cursor c = getReadableDatabase().query(TABLE_CONTACTS, null, null, null, null, null, "id");
        while (c.moveToNext()) {
            list.add(readContact(c));
        }
        c.close();
        return list;
    }

    public void deleteContact(int studentId, int schoolId) {
        // Removes only the account rows; that student's academic years stay in academic_year until
        // DeleteStudentYear is called.
        getWritableDatabase().delete(TABLE_CONTACTS, CONTACT_WHERE, args(studentId, schoolId));
    }

    public void DeleteAllContact() {
        // Deleting rows does not reset the AUTOINCREMENT counter, so contacts added afterwards get
        // ids above the old highest one.
        getWritableDatabase().delete(TABLE_CONTACTS, null, null);
    }

    public int getContactsCount() {
        // COUNT(*) always yields exactly one row, so moveToFirst succeeds and an empty table gives
        // 0.
        Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_CONTACTS, null);
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return count;
    }

    /**
     * The stored mobile number of the account, "" when the account is not stored.
     */
    public String getmobileNo(String studId, String schoolId) {
        String mobile = "";
        // With duplicate rows for the same account, ordering by id returns the number of the
        // earliest one.
        Cursor c = getReadableDatabase().query(TABLE_CONTACTS, new String[]{"phone_number"}, CONTACT_WHERE, args(studId, schoolId), null, null, "id");
        if (c.moveToFirst()) {
            mobile = c.getString(0);
        }
        c.close();
        return mobile;
    }

    public void AddYear(Contact year) {
        ContentValues values = new ContentValues();
        values.put("year_id", year.getYearId());
        values.put("year_name", year.getYearName());
        values.put("flag", year.getFlag());
        values.put("school_id", year.getSchoolId());
        values.put("student_id", year.getStudentId());
        values.put("is_current", year.getCurrent());
        // No duplicate check is made here; calling this twice for the same student, school and
        // year stores two rows.
        getWritableDatabase().insert(TABLE_YEAR, null, values);
    }

    /**
     * True when the year is already stored for this student and school.
     */
    public boolean CheckAcademicYear(int studId, int schoolId, int yearId) {
        // For student 12, school 3 and year 7 the selection becomes "student_id = ? AND school_id
        // = ? AND year_id = ?" with {"12", "3", "7"}.
        Cursor c = getReadableDatabase().query(TABLE_YEAR, new String[]{"year_id"}, CONTACT_WHERE + " AND year_id = ?",
                args(studId, schoolId, yearId), null, null, null);
        boolean stored = c.getCount() > 0;
        c.close();
        return stored;
    }

    public List<Contact> getAllYears(int studId, int schoolId) {
        List<Contact> list = new ArrayList<Contact>();
        // No ORDER BY is given, so the years come back in whatever order SQLite returns them.
        Cursor c = getReadableDatabase().query(TABLE_YEAR, null, CONTACT_WHERE, args(studId, schoolId), null, null, null);
        while (c.moveToNext()) {
            list.add(new Contact(c.getInt(c.getColumnIndexOrThrow("year_id")), c.getString(c.getColumnIndexOrThrow("year_name")),
                    c.getInt(c.getColumnIndexOrThrow("flag")), c.getInt(c.getColumnIndexOrThrow("school_id")),
                    c.getInt(c.getColumnIndexOrThrow("student_id")), c.getInt(c.getColumnIndexOrThrow("is_current"))));
        }
        c.close();
        return list;
    }

    /**
     * Marks yearId as the current year of this student and school, and no other.
     */
    public void setCurrentYear(int studId, int schoolId, int yearId) {
        // Two updates in this order: first every year of this student and school is cleared, then
        // the chosen one is set. In the opposite order the clearing would undo the new mark. If
        // yearId is not stored, the second update matches nothing and no year is left current.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_current", 0);
        db.update(TABLE_YEAR, values, CONTACT_WHERE, args(studId, schoolId));
        // Reusing values works because put replaces the earlier is_current entry.
        values.put("is_current", 1);
        db.update(TABLE_YEAR, values, CONTACT_WHERE + " AND year_id = ?", args(studId, schoolId, yearId));
    }

    public void DeleteStudentYear(int studId, int schoolId) {
        // Removes every stored year of the account; the account row in contacts stays.
        getWritableDatabase().delete(TABLE_YEAR, CONTACT_WHERE, args(studId, schoolId));
    }

    public void deleteActivityCountTable() {
        getWritableDatabase().delete(TABLE_ACTIVITY_COUNT, null, null);
    }

    /**
     * Empties every table. The argument is not used.
     */
    public void ClearAllRecords(String value) {
        // Only rows are removed; the tables stay, and the contacts id counter keeps counting from
        // its old highest value.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_CONTACTS, null, null);
        db.delete(TABLE_YEAR, null, null);
        db.delete(TABLE_ACTIVITY_COUNT, null, null);
    }
}
