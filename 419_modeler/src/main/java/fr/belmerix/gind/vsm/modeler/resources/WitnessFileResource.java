/*
 * Converts value stream mapping (VSM) reports between JSON and XML over HTTP, with both directions
 * going through the JAXB type GJaxbReport. Export parses a JSON string sent inside a request map,
 * unmarshals it with the JSON JAXB context and marshals it to a DOM document that is returned as
 * XML. Import parses an uploaded XML file, unmarshals it with the SOAP JAXB context and returns
 * the report as JSON text. Both paths need the report object factory registered in the JSON
 * context, which the static block does when the class loads.
 */
package fr.belmerix.gind.vsm.modeler.resources;

import com.sun.jersey.core.header.FormDataContentDisposition;
import com.sun.jersey.multipart.FormDataParam;
import com.yammer.dropwizard.auth.Auth;
import com.yammer.metrics.annotation.Timed;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.vsm.report.generation.GJaxbReport;
import fr.belmerix.gind.vsm.report.generation.ObjectFactory;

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

import org.codehaus.jettison.json.JSONObject;
import org.codehaus.jettison.json.JSONTokener;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

@Path("/witnessfile")
public class WitnessFileResource {

    static {
        try {
            // add the generated report types to the JAXBContext
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
        } catch (SOAException e) {
            // If registration fails, class initialisation fails, so the resource cannot be loaded
            // at all rather than running without report types.
            throw new RuntimeException(e);
        }
    }

    /**
     * The service registers this resource by class, so the container builds instances through this
     * no-argument constructor.
     */
    public WitnessFileResource() {
        // do nothing
    }

    @POST
    @Path("/exportReport")
    @Timed
    @Consumes({MediaType.APPLICATION_JSON})
    @Produces({MediaType.APPLICATION_XML})
    public Document exportModel(@Auth GJaxbUser user, Map<String,Object> jsonObject) throws Exception {

        System.out.println("4444444444 export report obj = "+jsonObject.get("report"));
        // The report arrives as a JSON string nested under the "report" key, not as a JSON object,
        // so a non-string value fails this cast.
        String reportString = (String) jsonObject.get("report");
        JSONTokener tokener = new JSONTokener(reportString);
        // Parsing here rejects text that is not a JSON object with a JSONException before
        // unmarshalling is tried; the parsed object is only used for the indented print below.
        JSONObject finalResult = new JSONObject(tokener);
        System.out.println(finalResult.toString(4));

        // unmarshall json to report
        GJaxbReport report = (GJaxbReport) JSONJAXBContext.getInstance().unmarshall(reportString.replace("\\\"","'").replace("\\/","/"), GJaxbReport.class);

        // marshall the report to XML
        Document doc = SOAJAXBContext.getInstance().marshallAnyElement(report);
        System.out.println("result: \n"+XMLPrettyPrinter.print(doc));
        return doc;
    }
    
    
    @POST
    @Path("/importReport")
    @Timed
    @Consumes({ MediaType.MULTIPART_FORM_DATA })
    @Produces({ MediaType.APPLICATION_JSON })
    public String importReportFromDocument(@FormDataParam("file") InputStream is, @FormDataParam("file") FormDataContentDisposition fileDetail)
            throws Exception {
        System.out.println("is = " + is);
        System.out.println("fileDetail = " + fileDetail);

        // A new builder is made on each request because DocumentBuilder instances are not
        // thread-safe.
        DocumentBuilder builder = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder();
        // never resolve external entities of uploaded documents
        builder.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                // An empty source is returned for every entity, so parsing never opens a file or
                // URL named inside the uploaded document.
                return new InputSource(new StringReader(""));
            }
        });
        Document document = builder.parse(new BufferedInputStream(is));
        System.out.println("doc = " + document);
        System.out.println("doc: \n" + XMLPrettyPrinter.print(document));
        // The report type is unmarshalled from the whole DOM document and then rendered as JSON
        // through the JSON context, which knows the type thanks to the static registration.
        GJaxbReport report = (GJaxbReport) SOAJAXBContext.getInstance().unmarshallDocument(document, GJaxbReport.class);
        String json = JSONJAXBContext.getInstance().marshallAnyElement(report);
        System.out.println("2 - json = \n" + json); 
        return json;
    }
}
