/*
 * Acts as the caller-side entry to the process deployment service: each operation either hands the
 * request to a ProcessClient implementation found in LocalRegistry or, when none is registered,
 * sends it remotely. The remote path marshals the JAXB request to a DOM document, posts it through
 * SOAPSender to serverAddress with an operation-specific SOAP action, and unmarshals the payload
 * of the reply. A SOAP fault in the reply becomes an Exception carrying the pretty-printed fault,
 * which the surrounding catch then rewraps. The registry is queried again on every call, so
 * registering or removing a local implementation changes routing without rebuilding the client.
 * The convenience deploy overloads build a GJaxbDeploy from a zip file or byte stream and funnel
 * into the five-argument overload.
 */
package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.process.DeployFault;
import fr.belmerix.gind.process.DeploymentServicePortType;
import fr.belmerix.gind.process.GJaxbDeploy;
import fr.belmerix.gind.process.GJaxbDeployResponse;
import fr.belmerix.gind.process.GJaxbDeployResult;
import fr.belmerix.gind.process.GJaxbGetProcess;
import fr.belmerix.gind.process.GJaxbGetProcessResponse;
import fr.belmerix.gind.process.GJaxbListProcesses;
import fr.belmerix.gind.process.GJaxbListProcessesResponse;
import fr.belmerix.gind.process.GJaxbPackage;
import fr.belmerix.gind.process.GJaxbSubscribeOnDeploymentService;
import fr.belmerix.gind.process.GJaxbSubscribeOnDeploymentServiceResponse;
import fr.belmerix.gind.process.GJaxbUndeploy;
import fr.belmerix.gind.process.GJaxbUndeployResponse;
import fr.belmerix.gind.process.SubscribeOnDeploymentServiceFault;
import fr.belmerix.gind.process.UndeployFault;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;

import jakarta.activation.DataHandler;
import jakarta.activation.DataSource;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.mail.util.ByteArrayDataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

@WebService(name = "DeploymentServicePortType", targetNamespace = "http://www.gind.belmerix.fr/process")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public class ProcessClient implements DeploymentServicePortType {

	private static Logger LOG = LoggerFactory.getLogger(ProcessClient.class.getName());

	/**
	 * SOAP transport used only on the remote path; it is created once per client in the
	 * constructor and reused for every request.
	 */
	private SOAPSender sender = null;
	/**
	 * Endpoint that every remote request is posted to; when a local implementation is registered
	 * it is read only by the deploy debug log.
	 */
	private String serverAddress = null;

	/**
	 * The null check is an assert, so it runs only with assertions enabled; otherwise a null
	 * address is accepted and stored as is.
	 */
	public ProcessClient(String server) throws Exception {
		assert (server != null);
		this.serverAddress = server;
		this.sender = new SOAPSender();
	}

	/**
	 * The cast assumes whatever is registered under ProcessClient.class is a ProcessClient;
	 * callers check hasLocalClient first, and the two are separate registry lookups.
	 */
	private ProcessClient getLocalClient() {
		return (ProcessClient) LocalRegistry.getInstance().findWSImplementation(ProcessClient.class);
	}

	private boolean hasLocalClient() {
		return LocalRegistry.getInstance().findWSImplementation(ProcessClient.class) != null;
	}

	/**
	 * Prefers a registered implementation over a new remote client, so remoteAddress is ignored
	 * whenever the registry returns one; otherwise a fresh client with its own SOAPSender is
	 * built.
	 */
	public static ProcessClient createClient(String remoteAddress) throws Exception {
		ProcessClient client = (ProcessClient) LocalRegistry.getInstance()
				.findWSImplementation(ProcessClient.class);
		if (client == null) {
			client = new ProcessClient(remoteAddress);
		}
		return client;
	}

	public String getServerAddress() {
		return this.serverAddress;
	}

	/**
	 * Reads the whole zip into memory in 1024-byte chunks before deploying, so a large file is
	 * held entirely in the ByteArrayOutputStream; an empty file yields an empty package, and a
	 * missing file raises an IOException that is rethrown.
	 */
	public GJaxbDeployResult deploy(String workflowEngineName, File zip, String collaborationName, String knowledgeSpaceName)
			throws Exception {
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();

		try (FileInputStream fis = new FileInputStream(zip)) {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = fis.read(buffer)) != -1) {
				bOut.write(buffer, 0, length);
			}

		} catch (IOException e) {
			throw e;
		}

		// No extra properties are passed, so the request carries only the names given here.
		return this.deploy(workflowEngineName, bOut, null, collaborationName, knowledgeSpaceName);
	}

	public GJaxbDeployResult deploy(String workflowEngineName, ByteArrayOutputStream output, String collaborationName,
			String knowledgeSpaceName) throws Exception {
		return this.deploy(workflowEngineName, output, null, collaborationName, knowledgeSpaceName);
	}

	/**
	 * Builds the GJaxbDeploy request itself; on the remote path every failure, including a SOAP
	 * fault, is rewrapped as a DeployFault with the original as cause, while on the local path
	 * exceptions from the registered implementation propagate unchanged.
	 */
	public GJaxbDeployResult deploy(String workflowEngineName, ByteArrayOutputStream output,
			List<GJaxbProperty> parameters, String collaborationName, String knowledgeSpaceName) throws Exception {
		assert (output != null);
		LOG.debug("##### Deploy Worklow at :" + this.serverAddress);

		// The deployed name is made unique per call: engine "engineA" gives "engineA_" followed by
		// a random 36-character UUID, so deploying the same package twice yields two distinct
		// names.
		String name = workflowEngineName + "_" + UUID.randomUUID().toString();
		GJaxbPackage gjaxbPackage = new GJaxbPackage();
		DataSource dataSource = new ByteArrayDataSource(output.toByteArray(), "application/octet-stream");
		DataHandler dataHandler = new DataHandler(dataSource);
		if (dataHandler != null) {
			gjaxbPackage.setZip(dataHandler);
		}

		GJaxbDeploy request = new GJaxbDeploy();
		request.setName(name);
		request.setPackage(gjaxbPackage);
		request.setCollaborationName(collaborationName);
		request.setKnowledgeSpaceName(knowledgeSpaceName);
		request.setWorkflowEngineName(workflowEngineName);
		// A null list leaves the request's property list empty instead of failing.
		if (parameters != null) {
			request.getProperty().addAll(parameters);
		}

		// On both paths only the nested deploy result is returned, and the rest of the response
		// wrapper is discarded.
		if (hasLocalClient()) {
			return this.getLocalClient().deploy(request).getResponse();
		} else {

			try {
				Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(request);
				Document responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress,
						"http://www.gind.belmerix.fr/process/deploy");

				// check for fault ...
				if (SOAPHandler.isSoapFault(responseDOM)) {
					throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
				}

				GJaxbDeployResponse response = XMLJAXBContext.getInstance()
						.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbDeployResponse.class);
				return response.getResponse();
			} catch (Exception e) {
				throw new DeployFault(e.getMessage(), null, e);
			}
		}

	}

	/**
	 * Undeploys what an earlier deploy returned; the reply payload is never unmarshalled, so
	 * success means only that no SOAP fault came back or that the local call did not throw.
	 */
	public void undeploy(GJaxbDeployResult result, String collaborationName, String knowledgeSpaceName)
            throws UndeployFault {
		GJaxbUndeploy request = new GJaxbUndeploy();
		request.setRequest(result);
		request.setCollaborationName(collaborationName);
		request.setKnowledgeSpaceName(knowledgeSpaceName);

		if (hasLocalClient()) {
			this.getLocalClient().undeploy(request);

		} else {
			try {
				Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(request);
				Document responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress,
						"http://www.gind.belmerix.fr/process/undeploy");

				// check for fault ...
				if (SOAPHandler.isSoapFault(responseDOM)) {
					throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
				}

			} catch (Exception e) {
				throw new UndeployFault(e.getMessage(), null, e);
			}
		}
	}

	/**
	 * Unlike the convenience overload, this returns the unmarshalled response; any remote failure
	 * becomes an UndeployFault carrying the cause.
	 */
	@Override
	public GJaxbUndeployResponse undeploy(GJaxbUndeploy parameters) throws UndeployFault {
		LOG.info("Executing operation undeploy");
		if (hasLocalClient()) {
			return this.getLocalClient().undeploy(parameters);

		} else {
			try {
				Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
				Document responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress,
						"http://www.gind.belmerix.fr/process/undeploy");

				// check for fault ...
				if (SOAPHandler.isSoapFault(responseDOM)) {
					throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
				}

				GJaxbUndeployResponse response = XMLJAXBContext.getInstance()
						.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbUndeployResponse.class);
				return response;
			} catch (Exception e) {
				throw new UndeployFault(e.getMessage(), null, e);
			}
		}
	}

	/**
	 * Declares no checked fault, so remote failures, SOAP faults included, surface as an unchecked
	 * RuntimeException wrapping the cause.
	 */
	@Override
	public GJaxbGetProcessResponse getProcess(GJaxbGetProcess parameters) {
		if (hasLocalClient()) {
			return this.getLocalClient().getProcess(parameters);
		} else {

			try {
				Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
				Document responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress,
						"http://www.gind.belmerix.fr/process/getProcess");

				// check for fault ...
				if (SOAPHandler.isSoapFault(responseDOM)) {
					throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
				}

				GJaxbGetProcessResponse response = XMLJAXBContext.getInstance()
						.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetProcessResponse.class);
				return response;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}

		}
	}

	/**
	 * Same routing and error handling as getProcess; callers must catch RuntimeException to see
	 * transport or fault errors.
	 */
	@Override
	public GJaxbListProcessesResponse listProcesses(GJaxbListProcesses parameters) {
		if (hasLocalClient()) {
			return this.getLocalClient().listProcesses(parameters);
		} else {

			try {
				Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
				Document responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress,
						"http://www.gind.belmerix.fr/process/listProcesses");

				// check for fault ...
				if (SOAPHandler.isSoapFault(responseDOM)) {
					throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
				}

				GJaxbListProcessesResponse response = XMLJAXBContext.getInstance()
						.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbListProcessesResponse.class);
				return response;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}

		}
	}

	/**
	 * Although DeployFault is declared, the remote branch wraps every error in RuntimeException,
	 * so only a locally registered implementation can raise DeployFault here.
	 */
	@Override
	public GJaxbDeployResponse deploy(GJaxbDeploy parameters) throws DeployFault {
		LOG.info("Executing operation deploy");
		if (hasLocalClient()) {
			return this.getLocalClient().deploy(parameters);
		} else {

			try {
				Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
				Document responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress,
						"http://www.gind.belmerix.fr/process/deploy");

				// check for fault ...
				if (SOAPHandler.isSoapFault(responseDOM)) {
					throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
				}

				GJaxbDeployResponse response = XMLJAXBContext.getInstance()
						.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbDeployResponse.class);
				return response;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Follows the same pattern: SubscribeOnDeploymentServiceFault can come only from a locally
	 * registered implementation, and remote errors arrive as RuntimeException.
	 */
	@Override
	public GJaxbSubscribeOnDeploymentServiceResponse subscribeOnDeploymentService(GJaxbSubscribeOnDeploymentService parameters) throws SubscribeOnDeploymentServiceFault {
		LOG.info("Executing operation subscribeOnDeploymentService");
		if (hasLocalClient()) {
			return this.getLocalClient().subscribeOnDeploymentService(parameters);
		} else {

			try {
				Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
				Document responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress,
						"http://www.gind.belmerix.fr/process/subscribeOnDeploymentService");

				// check for fault ...
				if (SOAPHandler.isSoapFault(responseDOM)) {
					throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
				}

				GJaxbSubscribeOnDeploymentServiceResponse response = XMLJAXBContext
						.getInstance()
						.unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
								GJaxbSubscribeOnDeploymentServiceResponse.class);
				return response;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

}
