/*
 * Exposes REST endpoints that take a process model as JSON, store it as a .prk file inside a zip
 * under ./target/, deploy that zip to the workflow engine named in the configuration, and call the
 * deployed process over SOAP with risk and strategy parameters. run makes one call and returns the
 * process's JSON answer. testcampaign repeats the call for each listed choice and forwards every
 * result to the modeler command service instead of returning it. Both use runProcess for the SOAP
 * exchange and zipFileIn for the archive path. The static block registers the generic model
 * factory before any JSON unmarshalling.
 */
package fr.belmerix.gind.modeler.prorisk.project.resources;

import io.dropwizard.auth.Auth;
import com.codahale.metrics.annotation.Timed;

import fr.belmerix.gind.commons.utils.io.InputZip;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.command.GJaxbGetResult;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.workflow.engine.prk.utils.ParametersUtil;
import fr.weltavo.emac.proriskprocess.GJaxbRunSync;
import fr.weltavo.emac.proriskprocess.GJaxbRunSyncResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;

/**
 * Each resource instance keeps the configuration it was built with and one SOAP sender, which is
 * reused by every request it serves.
 */
@Path("/prorisk/process")
public class ProcessResource {
    private Configuration conf = null;
    private SOAPSender sender = new SOAPSender();

    static {
        // Runs once at class load so the JSON context can unmarshal genericModel documents; a
        // failure here becomes a RuntimeException and the class cannot be initialised.
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class);
        } catch (SOAException e) {
            throw new RuntimeException(e);
        }
    }

    public ProcessResource(Configuration configuration) {
        this.conf = configuration;
    }

    /**
     * Requires an authenticated user. The body must carry modelInstance as a JSON string;
     * calculateDuration, calculateCost, risks, preventiveStrategies, correctiveStrategies and
     * breakpoints are passed through to the process.
     */
    @POST
    @Path("/run")
    @Timed
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String run(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        GJaxbRunSyncResponse response = null;
        try {
            System.out.println("****************** Run process ********************");
            System.out.println("paramters: " + jsonObject);

            // A missing or non-string modelInstance fails here with a null pointer or class cast
            // error, which the catch below turns into a 406 response.
            String modelString = (String) jsonObject.get("modelInstance");
            System.out.println("modelInstance = " + modelString);
            System.out.println("modelInstance = " + modelString.getClass());
            // Each backslash pair in the model text is rewritten before parsing: an escaped quote
            // becomes a single quote, an escaped slash becomes a plain slash, and any other pair
            // is kept. For example, a\"b\/c becomes a'b/c, and the result is wrapped as the value
            // of a genericModel key.
            GJaxbGenericModel model = JSONJAXBContext.getInstance().unmarshall("{ \"genericModel\" : "
                    + Pattern.compile("\\\\[\\s\\S]").matcher(modelString.toString()).replaceAll(m -> m.group().equals("\\\"") ? "'" : m.group().equals("\\/") ? "/" : Matcher.quoteReplacement(m.group())) + "}", GJaxbGenericModel.class);

            WorkflowClientDeployer client = new WorkflowClientDeployer((String) conf.getProperties().get("workflowEngine"));
            File parentDir = new File("./target/");
            parentDir.mkdirs();
            // The archive is named after the trimmed model title, so models with the same title
            // share one zip path in ./target/.
            File zip = zipFileIn(parentDir, model.getTitle());
            // The model is marshalled to XML, pretty-printed and stored as the trimmed title plus
            // .prk inside the zip.
            ZipUtil.zip(zip, model.getTitle(), new InputZip(model.getTitle().trim() + ".prk", new ByteArrayInputStream(XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(model)).getBytes())));
            // Deployment has to finish before the run, because the endpoint address it returns is
            // where the SOAP request is sent.
            GJaxbDeployResult responseDeploy = client.deploy(zip);
            String endpointAddress = responseDeploy.getEndpointAddress();
            System.out.println("endpointAddress = " + endpointAddress);
            System.out.println("breakpoints = " + jsonObject.get("breakpoints"));
            System.out.println("risks = " + jsonObject.get("risks"));
            GJaxbRunSync request = new GJaxbRunSync();
            // Each parameter takes the raw JSON value under the same key, so an absent key passes
            // null to createParameter.
            request.getParameter().add(ParametersUtil.createParameter("calculateDuration", jsonObject.get("calculateDuration")));
            request.getParameter().add(ParametersUtil.createParameter("calculateCost", jsonObject.get("calculateCost")));
            request.getParameter().add(ParametersUtil.createParameter("risks", jsonObject.get("risks")));
            request.getParameter().add(ParametersUtil.createParameter("preventiveStrategies", jsonObject.get("preventiveStrategies")));
            request.getParameter().add(ParametersUtil.createParameter("correctiveStrategies", jsonObject.get("correctiveStrategies")));
            request.getParameter().add(ParametersUtil.createParameter("breakpoints", jsonObject.get("breakpoints")));
            response = runProcess(endpointAddress, request);
            System.out.println("response out: \n" + response.getJsonResponse());

        } catch (
                Exception e)

        {
            System.out.println("******************** ERROR: ");
            e.printStackTrace();
            // Every failure in parsing, deployment or the SOAP call is reported as 406 Not
            // Acceptable, with the exception message as plain text.
            throw new WebApplicationException(Response
                    .status(Response.Status.NOT_ACCEPTABLE)
                    .entity(e.getMessage())
                    .type(MediaType.TEXT_PLAIN_TYPE)
                    .build());
        }

        return response.getJsonResponse();
    }

    /**
     * Sends the request to the deployed process with the runSync action and returns the
     * unmarshalled response. The header carries the modeler command service address and sets
     * withoutThread to true.
     */
    private GJaxbRunSyncResponse runProcess(String endpointAddress, GJaxbRunSync request) throws Exception {

        SOAPHeader header = new SOAPHeader(new HashMap<QName, String>() {{
            // The address uses the pretty form of the configured host and the
            // modelerCommandServicePort property; for example, port 9090 gives
            // host:9090/ModelerCommandService.
            put(new QName("http://fr.belmerix.gind/", "soapCommandEndpoint"),
                    "http://" + IPUtil.createPrettyHost(conf.getHost()) + ":"
                            + (String) conf.getProperties().get("modelerCommandServicePort") + "/ModelerCommandService");
            put(new QName("http://fr.belmerix.gind/", "withoutThread"), "true");
        }});
        System.out.println("send request to: " + endpointAddress);
        Document resp = sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(request), endpointAddress, "http://www.emac.weltavo.fr/ProRiskProcess/runSync", header);
        System.out.println("RESPONSE: \n" + XMLPrettyPrinter.print(resp));

        // The payload is extracted first because the returned document still holds the SOAP
        // envelope.
        GJaxbRunSyncResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(resp), GJaxbRunSyncResponse.class);
        return response;
    }

    /**
     * Unlike run, this endpoint returns nothing; each choice's result is pushed to the command
     * service instead.
     */
    @POST
    @Path("/testcampaign")
    @Timed
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public void testcampaign(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("****************** Test campaign process ********************");
        System.out.println("paramters: " + jsonObject);
        try {
            String modelInstance = (String) jsonObject.get("modelInstance");
            System.out.println("modelInstance = " + modelInstance);
            System.out.println("modelInstance = " + modelInstance.getClass());
            // Only escaped slashes are unescaped here; other backslash escapes reach the parser
            // unchanged.
            GJaxbGenericModel model = JSONJAXBContext.getInstance().unmarshall("{ \"genericModel\" : " + modelInstance.replace("\\/", "/") + "}", GJaxbGenericModel.class);


            WorkflowClientDeployer client = new WorkflowClientDeployer((String) conf.getProperties().get("workflowEngine"));
            File parentDir = new File("./target/");
            parentDir.mkdirs();
            File zip = zipFileIn(parentDir, model.getTitle());
            ZipUtil.zip(zip, model.getTitle(), new InputZip(model.getTitle().trim() + ".prk", new ByteArrayInputStream(XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(model)).getBytes())));
            // Deployment happens once per campaign, and every choice runs against this same
            // endpoint.
            GJaxbDeployResult responseDeploy = client.deploy(zip);
            String endpointAddress = responseDeploy.getEndpointAddress();
            System.out.println("endpointAddress = " + endpointAddress);
            // choices must be a list of objects carrying name, risks, preventiveStrategies and
            // correctiveStrategies; a missing list fails at the loop with a null pointer.
            List<Map<String, Object>> choices = (List<Map<String, Object>>) jsonObject.get("choices");
            System.out.println("choices: " + choices);
            for (Map<String, Object> choice : choices) {
                GJaxbRunSync request = new GJaxbRunSync();
                // The duration and cost flags are shared by all choices, while risks and
                // strategies come from each choice; breakpoints are not sent in a campaign.
                request.getParameter().add(ParametersUtil.createParameter("calculateDuration", jsonObject.get("calculateDuration")));
                request.getParameter().add(ParametersUtil.createParameter("calculateCost", jsonObject.get("calculateCost")));
                request.getParameter().add(ParametersUtil.createParameter("risks", choice.get("risks")));
                request.getParameter().add(ParametersUtil.createParameter("preventiveStrategies", choice.get("preventiveStrategies")));
                request.getParameter().add(ParametersUtil.createParameter("correctiveStrategies", choice.get("correctiveStrategies")));
                org.codehaus.jettison.json.JSONObject result = new org.codehaus.jettison.json.JSONObject();
                GJaxbRunSyncResponse response = new GJaxbRunSyncResponse();
                response = runProcess(endpointAddress, request);
                System.out.println("SSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSUCCESSSFULLLLLLLLLLLLLLLLLLLLLLL");
                System.out.println("PPPPPPPPPPPPPPPPPPP response out: \n" + response.getJsonResponse().replaceAll("\r", "").replaceAll("\n", "").replaceAll("\"", "'").trim());

                // The response text must be valid JSON, otherwise the Jettison constructor throws
                // and the remaining choices are skipped.
                org.codehaus.jettison.json.JSONObject jsonObj = new org.codehaus.jettison.json.JSONObject(response.getJsonResponse());
                System.out.println("PPPPPPPPPPPPPPPPPPP response out: \n" + jsonObj.toString());
                // Each result carries the choice name, the parsed response and the status OK.
                result.put("name", choice.get("name"));
                result.put("response", jsonObj);
                result.put("status", "OK");
                GJaxbGetResult requestResult = new GJaxbGetResult();
                // The result is keyed by the model's instance id when it is sent to the command
                // service.
                requestResult.setInstanceModelId(model.getInstanceId());
                requestResult.setJsonResult(result.toString());
                // The result is posted without a custom SOAP header, and the returned document is
                // not read.
                sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(requestResult), "http://" + IPUtil.createPrettyHost(conf.getHost()) + ":" + (String) conf.getProperties().get("modelerCommandServicePort") + "/ModelerCommandService",
                        "http://www.emac.weltavo.fr/modeler/command/getResult");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are rethrown unchanged rather than mapped to a 406 as in run.
            throw e;
        }
    }

    /**
     * Resolves the trimmed title plus .zip under parentDir and throws IllegalArgumentException if
     * the canonical path leaves that directory. For example, the title ../x lands beside target
     * and is rejected. The base path ends with a separator, so a sibling such as targetX does not
     * pass the prefix test.
     */
    private File zipFileIn(File parentDir, String title) throws IOException {
        File zip = new File(parentDir, title.trim() + ".zip");
        String base = parentDir.getCanonicalPath() + File.separator;
        if (!zip.getCanonicalPath().startsWith(base)) {
            throw new IllegalArgumentException("Invalid model title: " + title);
        }
        return zip;
    }

    /**
     * Repeats the replacement until oldS no longer occurs; for example, oldS "aa" and newS "a"
     * turn "aaaa" into "aa" and then into "a".
     */
    private String cleanString(String jsonResponse, String oldS, String newS) {
        String res = jsonResponse;
        while (res.contains(oldS)) {
            res = res.replace(oldS, newS);
        }
        return res;
    }

}
