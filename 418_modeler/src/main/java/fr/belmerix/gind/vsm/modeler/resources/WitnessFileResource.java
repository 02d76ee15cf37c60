/*
 * Converts VSM reports between JSON and XML for two REST endpoints, using JAXB contexts for both
 * forms. Export takes a JSON body whose "report" entry is a JSON string, rewrites its escapes,
 * unmarshals it into a GJaxbReport and returns it marshalled as a DOM document. Import parses an
 * uploaded multipart file into a DOM, unmarshals it into a GJaxbReport and returns that report as
 * JSON. Both directions depend on the static block having registered the report object factory
 * with the shared JSON context.
 */
package fr.belmerix.gind.vsm.modeler.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.vsm.report.generation.GJaxbReport;
import fr.belmerix.gind.vsm.report.generation.ObjectFactory;

import io.dropwizard.auth.Auth;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.parsers.DocumentBuilder;

import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

@Path("/witnessfile")
public class WitnessFileResource {

    static {
        // Runs once at class load; without the report factory the JSON context cannot map
        // GJaxbReport, so a failure is rethrown unchecked and the class fails to initialise.
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
        } catch (SOAException e) {
            throw new RuntimeException(e);
        }
    }

    @POST
    @Path("/exportReport")
    @Produces(MediaType.APPLICATION_XML)
    @Consumes(MediaType.APPLICATION_JSON)
    public Document exportModel(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("4444444444 export report obj = " + jsonObject.get("report"));
        // The "report" entry must be a string; any other value makes this cast throw
        // ClassCastException.
        String finalReportString = (String) jsonObject.get("report");
        JSONTokener tokener = new JSONTokener(finalReportString);
        // The parsed object only feeds the pretty-printed log below, but a malformed report string
        // already throws here, before unmarshalling.
        JSONObject finalResult = new JSONObject(tokener);
        System.out.println(finalResult.toString(4));

        // The raw string, with its escapes rewritten, is unmarshalled rather than the parsed
        // JSONObject.
        GJaxbReport report = JSONJAXBContext.getInstance().unmarshall(replaceEscapes(finalReportString), GJaxbReport.class);
        Document doc = SOAJAXBContext.getInstance().marshallAnyElement(report);
        System.out.println("result: \n" + XMLPrettyPrinter.print(doc));
        return doc;
    }

    @POST
    @Path("/importReport")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    @Produces(MediaType.APPLICATION_JSON)
    public String importReportFromDocument(@FormDataParam("file") InputStream is, @FormDataParam("file") FormDataContentDisposition fileDetail) throws Exception {
        System.out.println("is = " + is);
        System.out.println("fileDetail = " + fileDetail);
        DocumentBuilder builder = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder();
        // uploaded documents must not pull in external entities
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        Document document = builder.parse(new BufferedInputStream(is));
        System.out.println("doc = " + document);
        System.out.println("doc: \n" + XMLPrettyPrinter.print(document));
        // The uploaded root element must map to GJaxbReport in the XML context.
        GJaxbReport report = SOAJAXBContext.getInstance().unmarshallDocument(document, GJaxbReport.class);
        String json = JSONJAXBContext.getInstance().marshallAnyElement(report);
        System.out.println("2 - json = \n" + json);
        return json;
    }

    /**
     * Copies the string while rewriting backslash escapes: \" becomes a single quote, \/ becomes
     * /, and any other escape is kept as both characters. For example a\"b\/c\n becomes a'b/c\n. A
     * lone backslash at the very end is copied unchanged.
     */
    private static String replaceEscapes(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                // The pre-increment consumes the escaped character so the loop does not examine it
                // a second time.
                char n = s.charAt(++i);
                if (n == '"') {
                    sb.append('\'');
                } else if (n == '/') {
                    sb.append('/');
                } else {
                    sb.append(c).append(n);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
