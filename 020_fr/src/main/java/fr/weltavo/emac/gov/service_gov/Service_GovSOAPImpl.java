/*
 * Server-side implementation of the ServiceGov port. Every operation logs its name through LOG,
 * prints the request object to standard output, and returns a null response without throwing any
 * of its declared faults. Because its WebService annotation ties it to the service_gov service,
 * the service_govSOAP port and the classpath WSDL, ServiceGov_ServiceGovSOAP_Server publishes it
 * as the endpoint.
 */
package fr.weltavo.emac.gov.service_gov;

import fr.belmerix.gind.gov.service_gov.GJaxbDeploy;
import fr.belmerix.gind.gov.service_gov.GJaxbDeployResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByImplementation;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByImplementationResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByQName;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByQNameResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbGetService;
import fr.belmerix.gind.gov.service_gov.GJaxbGetServiceResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbPublish;
import fr.belmerix.gind.gov.service_gov.GJaxbPublishResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbSynchronizedWith;
import fr.belmerix.gind.gov.service_gov.GJaxbSynchronizedWithResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbUnpublish;
import fr.belmerix.gind.gov.service_gov.GJaxbUnpublishResponse;

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * endpointInterface makes the runtime take the operation, element and fault mappings from the
 * annotations on ServiceGov and not from this class, so wire-level changes belong in that
 * interface. serviceName, portName and wsdlLocation pick the service and port in the WSDL.
 */
@WebService(serviceName = "service_gov", 
portName = "service_govSOAP",
targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/",
wsdlLocation = "classpath:wsdl/service-gov.wsdl",
endpointInterface = "fr.weltavo.emac.gov.service_gov.ServiceGov")                      
public class Service_GovSOAPImpl implements ServiceGov {

    /**
     * A single logger named after this class, shared by all seven operations.
     */
    private static final Logger LOG = Logger.getLogger(Service_GovSOAPImpl.class.getName());

    @Override
    public GJaxbFindServiceByImplementationResponse findServiceByImplementation(GJaxbFindServiceByImplementation parameters) throws FindServiceByImplementationFault    { 
        LOG.info("Executing operation findServiceByImplementation");
        // Goes to standard output through the request's toString, so logging configuration does
        // not control it.
        System.out.println(parameters);
        GJaxbFindServiceByImplementationResponse _return = null;
        return _return;
    }

    @Override
    public GJaxbDeployResponse deploy(GJaxbDeploy parameters) throws DeployFault    { 
        LOG.info("Executing operation deploy");
        System.out.println(parameters);
        GJaxbDeployResponse _return = null;
        return _return;
    }

    /**
     * Unlike the other operations, getService declares no fault, matching its signature in
     * ServiceGov.
     */
    @Override
    public GJaxbGetServiceResponse getService(GJaxbGetService parameters )    { 
        LOG.info("Executing operation getService");
        System.out.println(parameters);
        GJaxbGetServiceResponse _return = null;
        return _return;
    }

    @Override
    public GJaxbFindServiceByQNameResponse findServiceByQName(GJaxbFindServiceByQName parameters) throws FindServiceByQNameFault    { 
        LOG.info("Executing operation findServiceByQName");
        System.out.println(parameters);
        GJaxbFindServiceByQNameResponse _return = null;
        return _return;
    }

    @Override
    public GJaxbPublishResponse publish(GJaxbPublish parameters) throws PublishFault    { 
        LOG.info("Executing operation publish");
        System.out.println(parameters);
        GJaxbPublishResponse _return = null;
        return _return;
    }

    @Override
    public GJaxbSynchronizedWithResponse synchronizedWith(GJaxbSynchronizedWith parameters) throws SynchronizedWithFault    { 
        LOG.info("Executing operation synchronizedWith");
        System.out.println(parameters);
        GJaxbSynchronizedWithResponse _return = null;
        return _return;
    }

    @Override
    public GJaxbUnpublishResponse unpublish(GJaxbUnpublish parameters) throws UnpublishFault    { 
        LOG.info("Executing operation unpublish");
        System.out.println(parameters);
        GJaxbUnpublishResponse _return = null;
        return _return;
    }

}
