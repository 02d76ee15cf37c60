package fr.belmerix.gind.event.cep.client;

import fr.belmerix.gind.cep.CepCommand;
import fr.belmerix.gind.cep.DeployFault;
import fr.belmerix.gind.cep.DeployFromURLFault;
import fr.belmerix.gind.cep.GJaxbDeploy;
import fr.belmerix.gind.cep.GJaxbDeployFromURL;
import fr.belmerix.gind.cep.GJaxbDeployFromURLResponse;
import fr.belmerix.gind.cep.GJaxbDeployResponse;
import fr.belmerix.gind.cep.GJaxbGetTopologies;
import fr.belmerix.gind.cep.GJaxbGetTopologiesResponse;
import fr.belmerix.gind.cep.GJaxbGetTopology;
import fr.belmerix.gind.cep.GJaxbGetTopologyResponse;
import fr.belmerix.gind.cep.GJaxbUndeploy;
import fr.belmerix.gind.cep.GJaxbUndeployResponse;
import fr.belmerix.gind.cep.GetTopologiesFault;
import fr.belmerix.gind.cep.GetTopologyFault;
import fr.belmerix.gind.cep.UndeployFault;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import org.w3c.dom.Document;

/**
 * SOAP client for the Cep service. Every operation marshals its request, posts it to serverAddress
 * with a SOAP action of the Cep namespace plus the operation name, and unmarshals the reply. Any
 * failure reaches the caller as that operation's declared fault.
 */
public class CepManagerCommandClient implements CepCommand {

	private SOAPSender sender = null;
	private String serverAddress = null;

	public CepManagerCommandClient(String serverAddress) {
		// Checked only when assertions are enabled. Otherwise a null address is stored as given.
		assert (serverAddress != null);
		this.serverAddress = serverAddress;
		// will use the soap sender/receiver..
		sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	public String getServerAddress() {
		return serverAddress;
	}
	
	@Override public GJaxbGetTopologiesResponse getTopologies(GJaxbGetTopologies parameters) throws GetTopologiesFault {
		try {
			// generate a DOM representation of the given object using JAXB
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			// send the request
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/Cep/getTopologies");
			// If SOAP Fault
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// Thrown only to reach the catch below. A SOAP fault therefore surfaces as
				// GetTopologiesFault, with the pretty-printed fault document as its message and no
				// fault info.
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// Extraction of the Soap response:
			GJaxbGetTopologiesResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetTopologiesResponse.class);
			// The cast relies on unmarshallDocument returning the requested class. If it does not,
			// the ClassCastException is wrapped by the catch.
			return response;
		} catch (Exception e) {
			// Marshalling, transport, SOAP fault and parsing errors all end here. The original
			// exception is kept as the cause, and getFaultInfo stays null.
			throw new GetTopologiesFault(e.getMessage(), e);
		}
	}
	
	@Override public GJaxbGetTopologyResponse getTopology(GJaxbGetTopology parameters) throws GetTopologyFault {
		try {
			// generate a DOM representation of the given object using JAXB
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			// send the request
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/Cep/getTopology");
			// If SOAP Fault
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// Same flow as getTopologies: the catch rewraps this as GetTopologyFault.
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// Extraction of the Soap response:
			GJaxbGetTopologyResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetTopologyResponse.class);
			return response;
		} catch (Exception e) {
			throw new GetTopologyFault(e.getMessage(), e);
		}
	}
	
	@Override public GJaxbUndeployResponse undeploy(GJaxbUndeploy parameters) throws UndeployFault {
		try {
			// generate a DOM representation of the given object using JAXB
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			// send the request
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/Cep/undeploy");
			// If SOAP Fault
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// The catch rewraps this as UndeployFault, carrying the fault text only.
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// Extraction of the Soap response:
			GJaxbUndeployResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbUndeployResponse.class);
			return response;
		} catch (Exception e) {
			throw new UndeployFault(e.getMessage(), e);
		}
	}
	
	@Override public GJaxbDeployResponse deploy(GJaxbDeploy parameters) throws DeployFault {
		try {
			// generate a DOM representation of the given object using JAXB
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			// send the request
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/Cep/deploy");
			// If SOAP Fault
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// The catch rewraps this as DeployFault, carrying the fault text only.
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// Extraction of the Soap response:
			GJaxbDeployResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbDeployResponse.class);
			return response;
		} catch (Exception e) {
			throw new DeployFault(e.getMessage(), e);
		}
	}
	
	@Override public GJaxbDeployFromURLResponse deployFromURL(GJaxbDeployFromURL parameters) throws DeployFromURLFault {
		try {
			// generate a DOM representation of the given object using JAXB
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			// send the request
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/Cep/deployFromURL");
			// If SOAP Fault
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// The catch rewraps this as DeployFromURLFault, carrying the fault text only.
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// Extraction of the Soap response:
			GJaxbDeployFromURLResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbDeployFromURLResponse.class);
			return response;
		} catch (Exception e) {
			throw new DeployFromURLFault(e.getMessage(), e);
		}
	}
	

}
