// Stand-in for the SOAP client library (package org.ksoap2), which no package registry serves here.
// A leaf element's text; toString() is the text.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String mValue;

    public SoapPrimitive(String namespace, String name, String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
