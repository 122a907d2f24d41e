// Stand-in for the SOAP client library (package org.ksoap2), which no package registry serves here.
// An element with named child values: each value is a SoapObject or a SoapPrimitive (a request's
// values may be any object, sent as its text).
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    private final String mNamespace;
    private final String mName;
    private final List<String> mPropertyNames = new ArrayList<>();
    private final List<Object> mProperties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        mNamespace = namespace;
        mName = name;
    }

    public SoapObject addProperty(String name, Object value) {
        mPropertyNames.add(name);
        mProperties.add(value);
        return this;
    }

    public Object getProperty(int index) {
        return mProperties.get(index);
    }

    public String getPropertyAsString(int index) {
        return String.valueOf(mProperties.get(index));
    }

    public String getPropertyName(int index) {
        return mPropertyNames.get(index);
    }

    public int getPropertyCount() {
        return mProperties.size();
    }

    public String getName() {
        return mName;
    }

    public String getNamespace() {
        return mNamespace;
    }
}
