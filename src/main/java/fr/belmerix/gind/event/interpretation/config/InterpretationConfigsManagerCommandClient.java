package fr.belmerix.gind.event.interpretation.config;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.interpretationconfigs.InterpretationCommand;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethod;
import fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethodResponse;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import org.w3c.dom.Document;

/**
 * Client of the interpretation-configuration service at serverAddress.
 */
public class InterpretationConfigsManagerCommandClient implements InterpretationCommand {

	private String serverAddress = null;

	public InterpretationConfigsManagerCommandClient(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	/**
	 * A service published in this program is called directly; remoteAddress is then ignored.
	 */
	public static InterpretationCommand createClient(String remoteAddress) {
		InterpretationCommand client = LocalRegistry.getInstance().findWSImplementation(InterpretationCommand.class);
		if (client == null) {
			client = new InterpretationConfigsManagerCommandClient(remoteAddress);
		}
		return client;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	@Override
	public GJaxbApplyPredefinedLabelMethodResponse applyPredefinedLabelMethod(GJaxbApplyPredefinedLabelMethod parameters) throws Exception {
		Document response = new SOAPSender(new SOAPInterceptor[0]).sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(parameters), serverAddress,
				"http://www.gind.belmerix.fr/interpretationconfigs/applyPredefinedLabelMethod");
		if (SOAPHandler.isSoapFault(response)) {
			throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(response));
		}
		return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response), GJaxbApplyPredefinedLabelMethodResponse.class);
	}
}
