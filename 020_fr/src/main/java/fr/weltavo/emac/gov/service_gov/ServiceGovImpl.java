/*
 * Runs a SOAP endpoint whose operations receive JAXB-bound request objects for getting, deploying,
 * finding, publishing, unpublishing and synchronizing services. The @WebService annotation ties
 * the class to the ServiceGov endpoint interface and to the service-gov WSDL loaded from the
 * classpath, so the service name, port and namespace must match that WSDL. The seven operations
 * are independent: they share only the static logger, keep no state between calls and need no call
 * order.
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
 * Stub implementation of the service-gov endpoint: each operation logs its call,
 * prints its parameters and returns no response.
 */
@WebService(
                      serviceName = "service-gov",
                      portName = "service-govSOAP",
                      targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/",
                      wsdlLocation = "classpath:wsdl/service-gov.wsdl",
                      endpointInterface = "fr.weltavo.emac.gov.service_gov.ServiceGov")
public class ServiceGovImpl implements ServiceGov {

    /**
     * One logger for the class, shared by every operation and named after the class's fully
     * qualified name, so its level can be set separately from other loggers.
     */
    private static final Logger LOG = Logger.getLogger(ServiceGovImpl.class.getName());

    @Override
    public GJaxbGetServiceResponse getService(GJaxbGetService parameters) {
        // Written at INFO level, so it is hidden if the logger's level is set above INFO.
        LOG.info("Executing operation getService");
        // println goes through String.valueOf, so a null request prints "null" rather than
        // throwing; other requests print whatever their toString gives.
        System.out.println(parameters);
        // The fully qualified type names the same class as the imported GJaxbGetServiceResponse.
        fr.belmerix.gind.gov.service_gov.GJaxbGetServiceResponse _return = null;
        return _return;
    }

    @Override
    public GJaxbDeployResponse deploy(GJaxbDeploy parameters) throws DeployFault    {
        LOG.info("Executing operation deploy");
        System.out.println(parameters);
        fr.belmerix.gind.gov.service_gov.GJaxbDeployResponse _return = null;
        return _return;
    }

    @Override
    public GJaxbFindServiceByQNameResponse findServiceByQName(GJaxbFindServiceByQName parameters) throws FindServiceByQNameFault    {
        LOG.info("Executing operation findServiceByQName");
        System.out.println(parameters);
        fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByQNameResponse _return = null;
        return _return;
    }

    @Override
    public GJaxbUnpublishResponse unpublish(GJaxbUnpublish parameters) throws UnpublishFault    {
        LOG.info("Executing operation unpublish");
        System.out.println(parameters);
        fr.belmerix.gind.gov.service_gov.GJaxbUnpublishResponse _return = null;
        return _return;
    }

    @Override
    public GJaxbSynchronizedWithResponse synchronizedWith(GJaxbSynchronizedWith parameters) throws SynchronizedWithFault    {
        LOG.info("Executing operation synchronizedWith");
        System.out.println(parameters);
        fr.belmerix.gind.gov.service_gov.GJaxbSynchronizedWithResponse _return = null;
        return _return;
    }

    @Override
    public GJaxbFindServiceByImplementationResponse findServiceByImplementation(GJaxbFindServiceByImplementation parameters) throws FindServiceByImplementationFault    {
        LOG.info("Executing operation findServiceByImplementation");
        System.out.println(parameters);
        fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByImplementationResponse _return = null;
        return _return;
    }

    @Override
    public GJaxbPublishResponse publish(GJaxbPublish parameters) throws PublishFault    {
        LOG.info("Executing operation publish");
        System.out.println(parameters);
        fr.belmerix.gind.gov.service_gov.GJaxbPublishResponse _return = null;
        return _return;
    }

}
