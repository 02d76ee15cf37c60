/*
 * Extends the generic modeler service with Witness simulation support. After the parent's run, it
 * starts a SOAP callback server that receives simulation reports, converts each report to a
 * GJaxbReport, and forwards it as JSON in a popup message to the modeler command service. It then
 * registers the witness file resource and a deployer. The deployer converts a generic model into a
 * Witness simulation model and starts an asynchronous simulation. Deploy and callback are linked
 * in two ways. The callback address sent with each simulation is the same property the callback
 * server listens on. The simulation id returned by deploy is reused as the popup topic when that
 * simulation's report arrives.
 */
package fr.belmerix.gind.vsm.modeler.service;

import com.yammer.dropwizard.config.Configuration;
import com.yammer.dropwizard.config.Environment;

import fr.belmerix.gind.commons.utils.cxf.CXFServerHelper;
import fr.belmerix.gind.commons.utils.cxf.Server;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.deployer.resources.DeployerResource;
import fr.belmerix.gind.deployer.resources.DeploymentAction;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.modeler.command.GJaxbPopupMessage;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.models.genieric.modeler.GenericModelHelper;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.vsm.converter.VSMConverter;
import fr.belmerix.gind.vsm.modeler.resources.WitnessFileResource;
import fr.belmerix.gind.vsm.report.generation.GJaxbReport;
import fr.belmerix.gind.vsm.report.generation.ObjectFactory;
import fr.belmerix.gind.vsm.report.generation.VSMReportGenerator;
import fr.belmerix.gind.witnesscommandapi.WitnessCommandApi;
import fr.belmerix.gind.witnesscommandapi.WitnessCommandApiCallBack;
import fr.belmerix.gind.witnesscommandapi.client.WitnessCommandApiClient;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbParameter;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbPrintSimulationReport;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbPrintSimulationReportResponse;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbRunSimulationASync;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbRunSimulationASyncResponse;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbSimulationParameters;

import gind.structure.model.witness.simulation.lanner.GJaxbSimulationModelType;

import java.net.URI;
import java.util.Map;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;

import org.codehaus.jettison.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class VSMModelerService extends GenericModelerService {
    /**
     * One sender with no interceptors is shared by every callback invocation to post popup
     * messages.
     */
    private SOAPSender sender = new SOAPSender(new SOAPInterceptor[0]);

    static {
        try {
            // add the generated report types to the JAXBContext
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
        } catch (Exception e) {
            // Registering the report factory during class initialisation ensures the JSON context
            // can marshal reports in the callback, even if WitnessFileResource has not been loaded
            // yet.
            throw new RuntimeException(e);
        }
    }

    public VSMModelerService() {
        super();
    }

    /**
     * The context map is handed to the parent service as is.
     */
    public VSMModelerService(Map<String,Object> context) {
        super(context);
    }

    /**
     * The parent's run happens first; everything after it reads the configuration through the
     * inherited conf field.
     */
    @Override
    public void run(Configuration configuration, Environment environment) throws Exception {
        super.run(configuration, environment);

        // The server listens on the witnessEndpointCallback property, which deploy also sends as
        // the simulation's callback address, so reports come back here.
        Server witnessReportCallBack = CXFServerHelper.getService((String)conf.getProperties().get("witnessEndpointCallback"),
                WitnessCommandApiCallBack.class, new WitnessCommandApiCallBack() {
                    // A single generator instance is reused for every report this callback
                    // receives.
                    VSMReportGenerator generator = new VSMReportGenerator();

                    @Override
                    public GJaxbPrintSimulationReportResponse printSimulationReport(GJaxbPrintSimulationReport parameters) {
                        System.out.println("report received");
                        System.out.println("simulationId: " + parameters.getIdSimulation());

                        GJaxbPopupMessage request = new GJaxbPopupMessage();
                        // Using the simulation id as topic name lets the client match the popup
                        // with the "simulationId" that deploy returned for it.
                        request.setTopicName(parameters.getIdSimulation());
                        request.setTitle("Report for simulation: "+parameters.getIdSimulation());

                        Element rpt = (Element) parameters.getAny();
                        System.out.println("xml rptBuff: \n" + XMLPrettyPrinter.print(rpt));
                        // The report text is read as the value of the first grandchild of the
                        // payload element; this line is outside the try block, so an unexpected
                        // payload shape throws back to the SOAP caller.
                        String rptBuff = rpt.getFirstChild().getFirstChild().getNodeValue();
                        System.out.println("rptBuff: \n" + rptBuff);

                        // Conversion and sending failures are only printed, and the callback still
                        // answers normally.
                        try {
                            GJaxbReport xmlReport = generator.convertWitnessRPTReportToVSMReportFromJava(rptBuff);
                            request.setBody(JSONJAXBContext.getInstance().marshallAnyElement(xmlReport));

                            sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(request),
                                    "http://" + IPUtil.createPrettyHost(conf.getHost()) +":"+(String)conf.getProperties().get("modelerCommandServicePort")
                                            + "/ModelerCommandService",
                                    "http://www.emac.weltavo.fr/modeler/command/popupMessage");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // An empty response is enough to acknowledge receipt to the simulator.
                        return new GJaxbPrintSimulationReportResponse();
                    }
        }, new JAXBContext[] {});
        witnessReportCallBack.start(new ClassLoader[] {});

        environment.addResource(WitnessFileResource.class);
        environment.addResource(new DeployerResource(conf, new DeploymentAction() {
            private VSMConverter converter = new VSMConverter();
            // The client field is replaced on every deploy, so it holds the client of the most
            // recent call and is shared by concurrent deploys.
            private WitnessCommandApi client = null;

            public JSONObject deploy(GJaxbGenericModel genericModelInstance) throws Exception {
                JSONObject json = new JSONObject();
                try {
                    System.out.println("*****************************************");
                    System.out.println("** A REGARDER:");
                    System.out.println("*****************************************");
                    System.out.println(XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(genericModelInstance)));

                    // The generic model becomes a Witness simulation model element, which is
                    // marshalled to DOM and then passed through the converter's namespace patch;
                    // the patched document replaces the original.
                    JAXBElement<GJaxbSimulationModelType> wxmModel = converter.convertGenericModelToWitnessFromJava(genericModelInstance);
                    Document doc = SOAJAXBContext.getInstance().marshallAnyElement(wxmModel);
                    doc = VSMConverter.patchToFixDefaultNamespace(doc);

                    client = new WitnessCommandApiClient((String) conf.getProperties().get("witnessEndpoint"));

                    GJaxbRunSimulationASync request = new GJaxbRunSimulationASync();
                    // The document's root element travels as the untyped payload of the run
                    // request.
                    request.setAny(doc.getDocumentElement());
                    request.setParameters(new GJaxbSimulationParameters());

                    GJaxbParameter paramSimDuration = new GJaxbParameter();
                    paramSimDuration.setName("simulationDuration");

                    // Only the simulationDuration global property is forwarded; any exception
                    // while looking it up ends in the 406 response below.
                    paramSimDuration.setValue(GenericModelHelper.findProperty("simulationDuration", genericModelInstance.getGlobalProperties().getProperty()).getValue());
                    request.getParameters().getParameter().add(paramSimDuration);

                    request.setCallbackEndpointAddress((String) conf.getProperties().get("witnessEndpointCallback"));

                    // The call returns an id right away; the report for this id arrives later
                    // through the callback server.
                    GJaxbRunSimulationASyncResponse response = client.runSimulationASync(request);

                    json.put("simulationId", response.getIdSimulation());

                    System.out.println("*****************************************");
                    System.out.println("** FIN A REGARDER:");
                    System.out.println("*****************************************");
                    return json;
                } catch (Exception e) {
                    System.out.println("******************** ERROR: ");
                    e.printStackTrace();
                    // Every failure is reported as HTTP 406 Not Acceptable, with the exception
                    // message as the plain-text body.
                    throw new WebApplicationException(Response.status(Response.Status.NOT_ACCEPTABLE).entity(e.getMessage())
                            .type(MediaType.TEXT_PLAIN_TYPE).build());
                }
            }
        }));

        // The printed address uses the configured HTTP port and the fixed path of the modeler
        // page.
        System.out.println(
                "\n\nApplication started at : \n\t" + new URI("http://localhost:" + configuration.getHttpConfiguration().getPort() + "/webjars/vsm-modeler/vsm-modeler.html") + "\n\n");
    }
}
