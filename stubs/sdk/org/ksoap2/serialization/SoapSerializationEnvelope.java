// Stand-in for the SOAP client library (package org.ksoap2), which no package registry serves here.
// An envelope for SoapObjects. dotNet: the request's child elements take the method's namespace.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    /** Only SOAP 1.1 (SoapEnvelope.VER11) is spoken, whatever the version. */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    /** The first value inside the reply (the method's result), or null when there is none. */
    public Object getResponse() {
        SoapObject body = (SoapObject) bodyIn;
        return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }
}
