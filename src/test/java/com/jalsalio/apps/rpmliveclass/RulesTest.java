/*
 * Checks three rules that the screens depend on. The year table matches only on student, school
 * and year together. BaseActivity reads admin and employee ids from the Common session store on
 * every call. Constants.CallWebMethod returns the SOAP result, or null on a fault or a failed
 * connection; the last case is forced by pointing the SOAP_URL preference at a closed port.
 */
package com.jalsalio.apps.rpmliveclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalsalio.apps.rpmliveclass.activity.AboutActivity;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.database.DatabaseHandler;
import com.jalsalio.apps.rpmliveclass.model.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the home screen and the account screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTestBase {

    @Test
    public void academicYearIsStoredPerStudentSchoolAndYear() {
        DatabaseHandler db = new DatabaseHandler(context);
        db.AddYear(new Contact(5, "2026-27", 1, 1, 1001, 1));
        // Only the exact stored triple matches; changing just the year (4), the school (2) or the
        // student (1002) gives false.
        assertTrue(db.CheckAcademicYear(1001, 1, 5));
        assertFalse(db.CheckAcademicYear(1001, 1, 4));
        assertFalse(db.CheckAcademicYear(1001, 2, 5));
        assertFalse(db.CheckAcademicYear(1002, 1, 5));
        db.close();
    }

    @Test
    public void sessionIsTheStoreBaseActivityReads() {
        // The activity is built but never created, so these getters cannot rely on onCreate; the
        // value changing after setSession shows they read the session on each call.
        BaseActivity activity = Robolectric.buildActivity(AboutActivity.class).get();
        Common session = new Common(context);
        assertEquals("", activity.getisAdmin());
        session.setSession("is_admin", "1");
        session.setSession("employee_id", "101");
        assertEquals("1", activity.getisAdmin());
        assertEquals("101", activity.getEmployeeId());
        // Clearing removes every key, and a missing key reads back as an empty string, not null.
        Common.ClearSharedPreferences(context);
        assertEquals("", activity.getisAdmin());
        assertEquals("", session.getSession("employee_id"));
    }

    @Test
    public void soapCallGivesTheAnswerOrNull() {
        SoapObject request = new SoapObject("http://tempuri.org/", "GetAllAcademicYear");
        request.addProperty("schoolid", "1");
        request.addProperty("studid", "1001");
        SoapObject answer = Constants.CallWebMethod(context, request, "GetAllAcademicYear", true);
        // The result's first child holds the list of years; each entry is one string with fields
        // joined by ##,@@, here the label 2026-27, then 5, then 1.
        SoapObject years = (SoapObject) answer.getProperty(0);
        assertEquals(2, years.getPropertyCount());
        assertEquals("2026-27##,@@5##,@@1", years.getProperty(0).toString());

        // A SOAP fault (unknown method) and an unreachable server both give null.
        assertNull(Constants.CallWebMethod(context, new SoapObject("http://tempuri.org/", "NoSuchMethod"), "NoSuchMethod", false));
        // commit() writes synchronously, so the next call already uses the new URL; nothing
        // listens on port 1, so the connect fails and the same request now gives null.
        context.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("SOAP_URL", "http://127.0.0.1:1/Service.asmx").commit();
        assertNull(Constants.CallWebMethod(context, request, "GetAllAcademicYear", true));
    }
}
