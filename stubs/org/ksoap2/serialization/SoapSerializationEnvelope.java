// Stands in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope: writes bodyOut, reads the answer.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Body elements in their namespace as the default one (no prefixes), as .NET services expect. */
    public boolean dotNet;
    /** No xsi:type attributes (this stand-in never writes them). */
    public boolean implicitTypes;
    boolean addAdornments = true;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** Adornments (id/root attributes) are never written by this stand-in. */
    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    /** The first child of the answer element: its text, or a SoapObject when it has elements. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject answer = (SoapObject) bodyIn;
        // With several children only the first is returned here, while the library returns a
        // Vector of all of them.
        return answer == null || answer.properties.isEmpty() ? null : answer.properties.get(0).value;
    }

    public void writeBody(XmlSerializer xs) throws IOException {
        if (bodyOut != null) {
            writeObject(xs, (SoapObject) bodyOut, ((SoapObject) bodyOut).name, "");
        }
    }

    private void writeObject(XmlSerializer xs, SoapObject object, String tag, String defaultNamespace) throws IOException {
        if (dotNet && !object.namespace.equals(defaultNamespace)) {
            xs.setPrefix("", object.namespace);
            defaultNamespace = object.namespace;
        }
        String childNamespace = dotNet ? object.namespace : "";
        xs.startTag(object.namespace, tag);
        for (PropertyInfo property : object.properties) {
            if (property.value instanceof SoapObject) {
                writeObject(xs, (SoapObject) property.value, property.name, defaultNamespace);
                continue;
            }
            xs.startTag(childNamespace, property.name);
            if (property.value == null) {
                xs.attribute(XSI, "nil", "true");
            } else {
                xs.text(property.value.toString());
            }
            xs.endTag(childNamespace, property.name);
        }
        xs.endTag(object.namespace, tag);
    }

    /** The parser stands on Body: bodyIn becomes its first element (or a SoapFault). */
    public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        parser.nextTag();
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            return;
        }
        if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
            bodyIn = readFault(parser);
            return;
        }
        Object answer = read(parser);
        bodyIn = answer instanceof SoapObject ? answer : new SoapObject(parser.getNamespace(), parser.getName());
    }

    /** An element with child elements becomes a SoapObject, one without becomes its text (null if nil). */
    private Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String child = parser.getName();
                object.addProperty(child, read(parser));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        if (object != null) {
            return object;
        }
        // Text comes back as a plain String, while the library gives a SoapPrimitive here.
        return nil ? null : text.toString();
    }

    private SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        String code = null;
        String reason = null;
        for (int depth = parser.getDepth(); !(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == depth); ) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (code == null && ("Value".equals(name) || "faultcode".equals(name))) {
                code = parser.nextText();
            } else if (reason == null && ("Text".equals(name) || "faultstring".equals(name))) {
                reason = parser.nextText();
            }
        }
        // Only the first code and reason text are kept in a plain SoapFault, while for SOAP 1.2
        // the library builds a SoapFault12 with Code, Reason, Node, Role and Detail.
        return new SoapFault(code, reason);
    }
}
