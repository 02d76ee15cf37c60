/*
 * Serves the callback side of the models_gov service. Each of its six operations receives a JAXB
 * request object, logs the operation name through java.util.logging, prints the request to
 * standard output and returns null as its response. No state is kept between calls apart from the
 * shared static logger, so the operations are independent and can be called in any order. The
 * server class publishes an instance of this type as its endpoint.
 */
package fr.weltavo.emac.gov.models_gov;

import fr.belmerix.gind.gov.models_gov.GJaxbCloneASyncModelFromStatusCallBack;
import fr.belmerix.gind.gov.models_gov.GJaxbCloneASyncModelFromStatusCallBackResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractASyncModelCallBack;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractASyncModelCallBackResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbFreezeASyncModelCallBack;
import fr.belmerix.gind.gov.models_gov.GJaxbFreezeASyncModelCallBackResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishASyncModelCallBack;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishASyncModelCallBackResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbSendCallbackError;
import fr.belmerix.gind.gov.models_gov.GJaxbSendCallbackErrorResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishASyncModelCallBack;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishASyncModelCallBackResponse;

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * The annotation ties the class to the WSDL's service and port names and to the ModelsGovCallback
 * interface, whose operations define the exposed contract. These names match the QNames in
 * ModelsGovCallback_Service, which is what lets that client bind to this endpoint.
 */
@WebService(
						serviceName = "models_gov_callback",
						portName = "models_govCallBackSOAP",
						targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/",
						wsdlLocation = "classpath:wsdl/models-gov.wsdl",
						endpointInterface = "fr.weltavo.emac.gov.models_gov.ModelsGovCallback")

public class Models_GovCallBackSOAPImpl implements ModelsGovCallback {

    /**
     * Shared by all operations, and each one logs its own name at INFO level.
     */
    private static final Logger LOG = Logger.getLogger(Models_GovCallBackSOAPImpl.class.getName());


    @Override
    public GJaxbUnpublishASyncModelCallBackResponse unpublishASyncModelCallBack(GJaxbUnpublishASyncModelCallBack parameters) throws FaultMessage    { 
        LOG.info("Executing operation unpublishASyncModelCallBack");
    	// The printed text comes from the request class's toString, so its format depends on that
    	// class.
    	System.out.println(parameters);
        GJaxbUnpublishASyncModelCallBackResponse _return = null;
        return _return;
    }

    @Override
    public GJaxbPublishASyncModelCallBackResponse publishASyncModelCallBack(GJaxbPublishASyncModelCallBack parameters) throws FaultMessage    { 
        LOG.info("Executing operation publishASyncModelCallBack");
    	System.out.println(parameters);
        GJaxbPublishASyncModelCallBackResponse _return = null;
        return _return;
    }

    @Override
    public GJaxbCloneASyncModelFromStatusCallBackResponse cloneASyncModelFromStatusCallBack(GJaxbCloneASyncModelFromStatusCallBack parameters) throws FaultMessage    { 
        LOG.info("Executing operation cloneASyncModelFromStatusCallBack");
    	System.out.println(parameters);
        GJaxbCloneASyncModelFromStatusCallBackResponse _return = null;
        return _return;
    }

    /**
     * Unlike the other operations, this one declares no FaultMessage.
     */
    @Override
    public GJaxbSendCallbackErrorResponse sendCallbackError(GJaxbSendCallbackError parameters) { 
        LOG.info("Executing operation sendCallbackError");
    	System.out.println(parameters);
        GJaxbSendCallbackErrorResponse _return = null;
        return _return;
    }

    @Override
    public GJaxbFreezeASyncModelCallBackResponse freezeASyncModelCallBack(GJaxbFreezeASyncModelCallBack parameters) throws FaultMessage    { 
        LOG.info("Executing operation freezeASyncModelCallBack");
    	System.out.println(parameters);
        GJaxbFreezeASyncModelCallBackResponse _return = null;
        return _return;
    }

    @Override
    public GJaxbExtractASyncModelCallBackResponse extractASyncModelCallBack(GJaxbExtractASyncModelCallBack parameters) throws FaultMessage    { 
        LOG.info("Executing operation extractASyncModelCallBack");
    	System.out.println(parameters);
        GJaxbExtractASyncModelCallBackResponse _return = null;
        // Follows the same log, print and null-return pattern as the other operations.
        return _return;
    }

}
