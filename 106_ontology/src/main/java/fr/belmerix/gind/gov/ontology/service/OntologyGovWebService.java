/*
 * Validates the service context during initialization and registers an ontology implementation
 * under the configured service name, turning any failure into an UncheckedException.
 */
package fr.belmerix.gind.gov.ontology.service;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.gov.ontology.OntologyGovImpl;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class OntologyGovWebService extends SPIWebServicePrimitives {

	private Map<QName, Class<?>> jaxbMapper = new HashMap<QName, Class<?>>();
	private String storageAddress = null;

	public OntologyGovWebService() throws Exception {
	}

	@Override
	public void onInit(Map<String, Object> context) {
		try {
			// serviceName is checked before storage-address, so a context missing both keys
			// reports serviceName.
			if (context.get("serviceName") == null) {
				throw new UncheckedException("Configuration Error: serviceName   cannot be null!!!");
			}
			if (context.get("storage-address") != null) {
				storageAddress = (String) context.get("storage-address");
			} else {
				throw new UncheckedException("Configuration Error: storage-address cannot be null!!!");
			}

			String serviceName = (String) context.get("serviceName");
			// Registration happens only after both keys are present, and the implementation
			// receives the storage address plus the fixed label "ontology".
			registerWSImplementation(serviceName, new OntologyGovImpl(storageAddress, "ontology"));

		} catch (Exception e) {
			// The configuration errors thrown above are caught here as well and wrapped once more.
			throw new UncheckedException(e);
		}
	}

	public void addJaxbMapping(QName tag, Class<?> clazz) {
		jaxbMapper.put(tag, clazz);
	}
}
