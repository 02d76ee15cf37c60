/*
 * Adds VSM-specific wiring to the generic modeler service. On run it publishes a SOAP callback
 * endpoint and registers the witness file resource. It also registers a deployer whose action
 * converts a generic model into a Witness simulation model and submits it asynchronously to the
 * Witness command service. That submission passes the same witnessEndpointCallback address that
 * the callback endpoint was published at. When the command service later reports back, the
 * callback turns the RPT report into VSM report JSON and posts it as a popup message to the
 * modeler command service. The popup is keyed by the simulation id that deploy returned to its
 * caller.
 */
package fr.belmerix.gind.vsm.modeler.service;

import fr.belmerix.gind.commons.process.manager.resources.specific.SpecificDeployerResource;
import fr.belmerix.gind.commons.process.manager.resources.specific.SpecificDeploymentAction;
import fr.belmerix.gind.commons.utils.cxf.CXFServerHelper;
import fr.belmerix.gind.commons.utils.cxf.Server;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.modeler.command.GJaxbPopupMessage;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.users.model.GJaxbUser;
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

import io.dropwizard.setup.Environment;

import jakarta.jws.WebService;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import jakarta.xml.bind.JAXBElement;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class VSMModelerService extends GenericModelerService {

	/**
	 * A single SOAP sender shared by every callback invocation to post popup messages.
	 */
	private SOAPSender sender = new SOAPSender(); 

	static {
		try {
			// Registers the report factory so the JSON context can marshal the GJaxbReport built
			// in the callback; a failure stops class initialisation.
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public VSMModelerService() throws Exception {
		// Delegates with an empty, mutable context map.
		this(new HashMap<>());
	}

	public VSMModelerService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getShortPath() {
		// Path of the modeler's web page under the webjars resources.
		return "/webjars/vsm-modeler/vsm-modeler.html";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	/**
	 * The callback the Witness command service reports to: published by run, at witnessEndpointCallback.
	 */
	@WebService(serviceName = "WitnessCommandCallBack", portName = "WitnessCommandApiCallBackSOAP", targetNamespace = "http://gind.belmerix.fr/WitnessCommandApi/", endpointInterface = "fr.belmerix.gind.witnesscommandapi.WitnessCommandApiCallBack")
	public class WitnessReportCallBack implements WitnessCommandApiCallBack {

		/**
		 * One generator reused for every report this callback receives.
		 */
		VSMReportGenerator generator = new VSMReportGenerator();

		WitnessReportCallBack() throws Exception {
		}

		public GJaxbPrintSimulationReportResponse printSimulationReport(GJaxbPrintSimulationReport parameters) {
			System.out.println("report received");
			System.out.println("simulationId: " + parameters.getIdSimulation());

			GJaxbPopupMessage request = new GJaxbPopupMessage();
			// The topic is the simulation id, the same value deploy returns as simulationId, so
			// listeners can match a report to the run they started.
			request.setTopicName(parameters.getIdSimulation());
			request.setTitle("Report for simulation: " + parameters.getIdSimulation());

			Element rpt = (Element) parameters.getAny();
			// The report text is the value of the first child of the first child of the payload
			// element, so the payload must have that nesting; a different shape throws here,
			// outside the try block.
			String rptBuff = rpt.getFirstChild().getFirstChild().getNodeValue();
			System.out.println("rptBuff: \n" + rptBuff);

			try {
				System.out.println("xml rptBuff: \n" + XMLPrettyPrinter.print(rpt));
				GJaxbReport xmlReport = generator.convertWitnessRPTReportToVSMReportFromJava(rptBuff);
				String reportJson = JSONJAXBContext.getInstance().marshallAnyElement(xmlReport);
				request.setBody(reportJson);

				// The target address joins the configured host with the modelerCommandServicePort
				// property, e.g. port 9000 gives ...:9000/ModelerCommandService; the third
				// argument is the SOAP action.
				sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(request),
						"http://" + IPUtil.createPrettyHost(VSMModelerService.this.conf.getHost(), new Integer[] {}) + ":"
						+ conf.getProperties().get("modelerCommandServicePort") + "/ModelerCommandService",
						"http://www.emac.weltavo.fr/modeler/command/popupMessage");
			} catch (Exception e) {
				// Failures are only printed, and the command service still receives an empty
				// response.
				e.printStackTrace();
			}
			return new GJaxbPrintSimulationReportResponse();
		}

	}

	@Override
	public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
		activatePubSubServerServlet(environment);

		// Creating the callback
		Server witnessReportCallBack = CXFServerHelper.getService((String) conf.getProperties().get("witnessEndpointCallback"), WitnessCommandApiCallBack.class, new WitnessReportCallBack());
		witnessReportCallBack.start();

		// Registered by class, so Jersey creates the resource instances itself.
		environment.jersey().register(WitnessFileResource.class);
		SpecificDeployerResource deployerResource = new SpecificDeployerResource(conf, new SpecificDeploymentAction() {

			private VSMConverter converter = new VSMConverter();

			// Replaced on every deploy by a client for the witnessEndpoint address.
			private WitnessCommandApi client = null;

			public JSONObject deploy(GJaxbGenericModel genericModelInstance, GJaxbUser user) throws Exception {
				JSONObject json = new JSONObject();
				try {
					JAXBElement<GJaxbSimulationModelType> wxmModel = converter.convertGenericModelToWitnessFromJava(genericModelInstance);
					Document doc = SOAJAXBContext.getInstance().marshallAnyElement(wxmModel);
					System.out.println("*****************************************");
					System.out.println("** A REGARDER:");
					System.out.println("*****************************************");
					System.out.println(doc);
					// The marshalled model has its default namespace patched before being sent as
					// the request payload.
					doc = VSMConverter.patchToFixDefaultNamespace(doc);

					client = new WitnessCommandApiClient((String) conf.getProperties().get("witnessEndpoint"));
					GJaxbRunSimulationASync request = new GJaxbRunSimulationASync();
					request.setAny(doc.getDocumentElement());
					request.setParameters(new GJaxbSimulationParameters());

					GJaxbParameter paramSimDuration = new GJaxbParameter();
					paramSimDuration.setName("simulationDuration");
					// The model's global properties must define simulationDuration; its value
					// becomes the single simulation parameter sent.
					paramSimDuration.setValue(GenericModelHelper.findProperty("simulationDuration", genericModelInstance.getGlobalProperties().getProperty()).getValue());
					request.getParameters().getParameter().add(paramSimDuration);

					// Tells the command service to report to the callback endpoint started in run.
					request.setCallbackEndpointAddress((String) conf.getProperties().get("witnessEndpointCallback"));
					GJaxbRunSimulationASyncResponse response = client.runSimulationASync(request);

					// The caller receives {"simulationId": ...}, the id that later appears as the
					// popup topic.
					json.put("simulationId", response.getIdSimulation());

					System.out.println("*****************************************");
					System.out.println("** FIN A REGARDER:");
					System.out.println("*****************************************");

				} catch (Exception e) {
					System.out.println("******************** ERROR: ");
					e.printStackTrace();
					// Any conversion or call failure becomes a 406 response whose plain-text body
					// is the exception message.
					throw new WebApplicationException(
							Response.status(Response.Status.NOT_ACCEPTABLE).entity(e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build());
				}
				return json;
			}
		});
		environment.jersey().register(deployerResource);

		// The generic modeler's own run happens last, after the VSM endpoints are registered.
		super.run(configuration, environment);
	}
}
