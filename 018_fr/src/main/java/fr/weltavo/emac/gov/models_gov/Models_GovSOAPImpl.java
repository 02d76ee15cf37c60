/*
 * Serves the models_gov SOAP endpoint by implementing ModelsGov. Each of the five operations logs
 * its name through a shared class logger, writes the request to standard output and returns a null
 * response. None of them throws its declared fault, and no state is shared between calls other
 * than the logger.
 */
package fr.weltavo.emac.gov.models_gov;

import fr.belmerix.gind.gov.models_gov.GJaxbCloneModelFromStatus;
import fr.belmerix.gind.gov.models_gov.GJaxbCloneModelFromStatusResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModel;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbFreezeModel;
import fr.belmerix.gind.gov.models_gov.GJaxbFreezeModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishModel;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishModel;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishModelResponse;

import java.util.logging.Logger;

/**
 * The service and port names, together with the WSDL loaded from wsdl/models-gov.wsdl on the
 * classpath, select the published endpoint. Because endpointInterface is set, message mapping and
 * bare style come from ModelsGov rather than from this class.
 */
@jakarta.jws.WebService(serviceName = "models_gov", portName = "models_govSOAP", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", wsdlLocation = "classpath:wsdl/models-gov.wsdl", endpointInterface = "fr.weltavo.emac.gov.models_gov.ModelsGov")
public class Models_GovSOAPImpl implements ModelsGov {
	
	/**
	 * Logger is named after this class, so log configuration for that name controls the info lines
	 * of every operation.
	 */
	private static final Logger LOG = Logger.getLogger(Models_GovSOAPImpl.class.getName());
	
	@Override
    public GJaxbUnpublishModelResponse unpublishModel(GJaxbUnpublishModel parameters) throws UnpublishModelFault {
		LOG.info("Executing operation unpublishModel");
        // Println uses the request's toString from its generated JAXB class; a null request prints
        // the word null instead of failing.
        System.out.println(parameters);
        GJaxbUnpublishModelResponse _return = null;
        return _return;
	}

	@Override
    public GJaxbFreezeModelResponse freezeModel(GJaxbFreezeModel parameters) throws FreezeModelFault {
		LOG.info("Executing operation freezeModel");
        System.out.println(parameters);
        GJaxbFreezeModelResponse _return = null;
        return _return;
	}

	@Override
    public GJaxbCloneModelFromStatusResponse cloneModelFromStatus(
        GJaxbCloneModelFromStatus parameters
    )
    throws CloneModelFromStatusFault { 
		LOG.info("Executing operation cloneModelFromStatus");
        // The same echo happens here, so each request is written to standard output as well as
        // logged.
        System.out.println(parameters);
                GJaxbCloneModelFromStatusResponse _return = null;
        return _return;
	}

	@Override
    public GJaxbExtractModelResponse extractModel(
        GJaxbExtractModel parameters
    )
    throws ExtractModelFault { 
		LOG.info("Executing operation extractModel");
        System.out.println(parameters);
                GJaxbExtractModelResponse _return = null;
        return _return;
	}

	@Override
    public GJaxbPublishModelResponse publishModel(
        GJaxbPublishModel parameters
    )
    throws PublishModelFault { 
		// The operation name is logged before anything else, so each call leaves one info line
		// even when its request is null.
		LOG.info("Executing operation publishModel");
        System.out.println(parameters);
                GJaxbPublishModelResponse _return = null;
        return _return;
	}
}
