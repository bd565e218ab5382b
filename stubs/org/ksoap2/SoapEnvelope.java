// Stands in for ksoap2-android's org.ksoap2.SoapEnvelope: the SOAP 1.2 envelope HttpsTransportSE writes and reads.
package org.ksoap2;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {
    public static final int VER12 = 120;
    /**
     * These SOAP 1.2 namespaces are used whatever version the constructor gets, while the library
     * picks them by version.
     */
    protected static final String ENV = "http://www.w3.org/2003/05/soap-envelope";
    protected static final String ENC = "http://www.w3.org/2003/05/soap-encoding";
    protected static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    protected static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public Object bodyIn;
    public Object bodyOut;
    public Element[] headerOut;

    /** Only SOAP 1.2 (VER12, the one version the app asks for) is written and read. */
    public SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** Writes Envelope, Header (the headerOut elements) and Body. */
    public void write(XmlSerializer xs) throws IOException {
        xs.setPrefix("i", XSI);
        xs.setPrefix("d", XSD);
        xs.setPrefix("c", ENC);
        xs.setPrefix("v", ENV);
        xs.startTag(ENV, "Envelope");
        xs.startTag(ENV, "Header");
        if (headerOut != null) {
            for (Element element : headerOut) {
                element.write(xs);
            }
        }
        xs.endTag(ENV, "Header");
        xs.startTag(ENV, "Body");
        writeBody(xs);
        xs.endTag(ENV, "Body");
        xs.endTag(ENV, "Envelope");
    }

    /**
     * Writes nothing in this stub, so a plain SoapEnvelope sends an empty Body, while the library
     * writes bodyOut.
     */
    public void writeBody(XmlSerializer xs) throws IOException {
    }

    /** Reads an Envelope, skips its Header and hands the Body to parseBody. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && "Header".equals(parser.getName())) {
            for (int depth = parser.getDepth(); !(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == depth); ) {
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                    throw new XmlPullParserException("unexpected end of document", parser, null);
                }
            }
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        parseBody(parser);
    }

    public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
    }
}
