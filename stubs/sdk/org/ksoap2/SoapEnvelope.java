// Stand-in for the SOAP client library (package org.ksoap2), which no package registry serves here.
// The request (bodyOut) and the reply (bodyIn) of one SOAP call.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public Object bodyIn;
    public Object bodyOut;
}
