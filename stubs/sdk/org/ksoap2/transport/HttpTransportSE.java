// Stand-in for the SOAP client library (package org.ksoap2), which no package registry serves here.
// Posts the envelope's output SoapObject as a SOAP 1.1 request and reads the reply into bodyIn: the
// first element inside Body, where an element with child elements becomes a SoapObject and a leaf
// (text or empty) a SoapPrimitive. A SOAP Fault or an HTTP error throws an IOException.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
    private static final String ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private final String mUrl;
    private final int mTimeout;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    public HttpTransportSE(String url, int timeout) {
        mUrl = url;
        mTimeout = timeout;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
        SoapObject request = (SoapObject) envelope.bodyOut;
        String prefix = envelope.dotNet ? "n0:" : "";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
                .append(ENV_NS).append("\"><soap:Body><n0:").append(request.getName())
                .append(" xmlns:n0=\"").append(escape(request.getNamespace())).append("\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            String name = prefix + request.getPropertyName(i);
            Object value = request.getProperty(i);
            xml.append('<').append(name).append('>').append(escape(value == null ? "" : value.toString()))
                    .append("</").append(name).append('>');
        }
        xml.append("</n0:").append(request.getName()).append("></soap:Body></soap:Envelope>");
        byte[] body = xml.toString().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
        try {
            connection.setConnectTimeout(mTimeout);
            connection.setReadTimeout(mTimeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction);
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            Element reply;
            InputStream in = connection.getInputStream();
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                reply = factory.newDocumentBuilder().parse(in).getDocumentElement();
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new XmlPullParserException("Unreadable SOAP reply: " + e.getMessage());
            } finally {
                in.close();
            }
            Element first = firstChild(firstChild(reply, "Body"), null);
            if (first == null) {
                throw new IOException("SOAP reply without a body");
            }
            // A fault becomes a plain IOException carrying only the faultstring text, unlike
            // ksoap2, which represents it as a SoapFault (an IOException subclass) that keeps the
            // fault code, string, actor and detail.
            if ("Fault".equals(first.getLocalName()) && ENV_NS.equals(first.getNamespaceURI())) {
                Element text = firstChild(first, "faultstring");
                throw new IOException("SOAP Fault: " + (text == null ? "" : text.getTextContent()));
            }
            envelope.bodyIn = toObject(first);
        } finally {
            connection.disconnect();
        }
    }

    /** The first child element of parent (with that local name, unless name is null). */
    private static Element firstChild(Element parent, String name) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || name.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static SoapObject toObject(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                object.addProperty(n.getLocalName(), toValue((Element) n));
            }
        }
        return object;
    }

    private static Object toValue(Element element) {
        if (firstChild(element, null) != null) {
            return toObject(element);
        }
        return new SoapPrimitive(element.getNamespaceURI(), element.getLocalName(), element.getTextContent());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
