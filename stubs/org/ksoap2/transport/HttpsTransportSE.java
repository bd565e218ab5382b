// Stands in for ksoap2-android's org.ksoap2.transport.HttpsTransportSE: POSTs a SOAP 1.2 envelope over HTTPS.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpsTransportSE {
    private final URL url;
    private final int timeout;

    public HttpsTransportSE(String host, int port, String file, int timeout) {
        try {
            this.url = new URL("https", host, port, file.startsWith("/") ? file : "/" + file);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
        this.timeout = timeout;
    }

    /**
     * Sends the envelope with the given HeaderProperty list as request headers, parses the answer
     * into envelope.bodyIn and returns the answer's headers, one HeaderProperty per value.
     */
    public List call(String soapAction, SoapEnvelope envelope, List headers) throws IOException, XmlPullParserException {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        KXmlSerializer xs = new KXmlSerializer();
        xs.setOutput(request, "UTF-8");
        envelope.write(xs);
        xs.flush();
        byte[] body = request.toByteArray();

        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
        // The SOAP 1.2 content type is sent for every envelope, while the library sends text/xml
        // with a SOAPAction header for SOAP 1.0 and 1.1.
        connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8;action=\"" + soapAction + "\"");
        if (headers != null) {
            for (Object header : headers) {
                HeaderProperty property = (HeaderProperty) header;
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
        }
        connection.setFixedLengthStreamingMode(body.length);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }

        int status = connection.getResponseCode();
        List<HeaderProperty> answerHeaders = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    answerHeaders.add(new HeaderProperty(field.getKey(), value));
                }
            }
        }
        if (status != HttpsURLConnection.HTTP_OK) {
            InputStream error = connection.getErrorStream();
            if (error != null) {
                error.close();
            }
            throw new HttpResponseException("HTTP request failed, HTTP status: " + status, status);
        }
        try (InputStream in = connection.getInputStream()) {
            KXmlParser parser = new KXmlParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, null);
            envelope.parse(parser);
        }
        return answerHeaders;
    }
}
