package fr.belmerix.gind.workflow.engine.message;

import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

/**
 * Turns messages of a binding (SOAP) into process variables and back.
 */
public interface BindingMessageAdapter {

	enum Direction {
		IN, OUT
	}

	WSDLDefinitionsManager getWsdlManager();

	void setWsdlManager(WSDLDefinitionsManager wsdlManager);
}
