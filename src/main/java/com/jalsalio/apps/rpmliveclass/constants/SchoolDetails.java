/*
 * Groups fixed display strings with a table of integer school codes. The codes 1 to 55 are each
 * used exactly once, split between a final block and a non-final block.
 */
package com.jalsalio.apps.rpmliveclass.constants;

@SuppressWarnings("ALL")
public class SchoolDetails {
    /**
     * The two message strings are user-facing text shown when there is no data or no connection,
     * and SchoolAddress and DevelopedbyMac hold the same text.
     */
    public static final String
            SchoolName = "Northfield Academy",
            SchoolAddress = "Acme Software Ltd.",
            PhotoGalleryFolder = "NorthfieldGallary",
            MsgNoDataAvailable = "Data is not available.",
            MsgNoInternet = "Please enable internet to get updated data.",
            DevelopedbyMac = "Acme Software Ltd.";
    /**
     * appname is 46, the same value as KEIS in the block below, so comparing appname against these
     * codes matches KEIS; the named codes in this block run 1 to 42 in order.
     */
    public static final int
            appname = 46,
            KUMKUM = 1,
            VAYUNA = 2,
            VES = 3,
            ANM = 4,
            PPS = 5,
            SABARI = 6,
            LFS = 7,
            RATNASAGAR = 8,
            QMS = 9,
            SVPSCHOOL = 10,
            SUNGRACE = 11,
            PRERNA = 12,
            GKRUPA = 13,
            ROSARY = 14,
            SGIS = 15,
            NALANDA = 16,
            PATHAK = 17,
            STEPPINGSTONE = 18,
            ELITE = 19,
            MAHARISHI = 20,
            GEETANJALI = 21,
            GITANJALI_PADRA = 22,
            SAINTMARYS_SIHOR = 23,
            VEDANT_INTERNATIONAL = 24,
            CARMEL = 25,
            MNP = 26,
            STTHOMAS = 27,
            RPM = 28,
            SAMRAT = 29,
            SLD = 30,
            BRILLIANT = 31,
            CHINMAY = 32,
            STELLA = 33,
            SNME = 34,
            MAC = 35,
            GRACADEMY = 36,
            DPWS = 37,
            SAFFRON = 38,
            EDVANTAGE = 39,
            MYSCHOOLAPP = 40,
            BPS = 41,
            HERITAGE = 42;
    /**
     * These codes lack final, so any code can reassign them at run time, and they are not constant
     * expressions, which keeps them out of switch case labels; they are listed out of order but
     * cover 43 to 55 once each.
     */
    public static int
            ANANDNIKETAN = 44,
            MYCOLLEGEAPP = 45,
            JAIPURIA = 43,
            DADET = 47,
            KEIS = 46,
            DOON = 48,
            ROSE_PETALS = 50,
            UNIVERSAL = 49,
            ABHYUDAY = 52,
            STAR_HYBRID_SCHOOL = 53,
            RAYS = 51,
            DOON_KIDZ = 54,
            DOON_INTERNATIONAL = 55;
}
