/*
 * Server-side implementation of the service-stat port. Its @WebService annotation takes the
 * operation contract from the ServiceStat interface and the published description from the
 * classpath WSDL. It uses the same service and port names that the client class uses.
 */
package fr.weltavo.emac.gov.service_stat;

import fr.belmerix.gind.gov.service_stat.GJaxbGetBasicWorkflowInformation;
import fr.belmerix.gind.gov.service_stat.GJaxbGetBasicWorkflowInformationResponse;

import java.util.logging.Logger;

import jakarta.jws.WebService;

@WebService(
                      serviceName = "service-stat",
                      portName = "service-statSOAP",
                      targetNamespace = "http://www.emac.weltavo.fr/gov/service-stat/",
                      wsdlLocation = "classpath:wsdl/service-stat.wsdl",
                      endpointInterface = "fr.weltavo.emac.gov.service_stat.ServiceStat")

public class ServiceStatImpl implements ServiceStat {

    private static final Logger LOG = Logger.getLogger(ServiceStatImpl.class.getName());

    @Override
    public GJaxbGetBasicWorkflowInformationResponse getBasicWorkflowInformation(GJaxbGetBasicWorkflowInformation parameters)
            throws GetBasicWorkflowInformationFault {
        // Each call is logged at INFO level through java.util.logging, and the request bean's
        // string form is written to standard output.
        LOG.info("Executing operation getBasicWorkflowInformation");
        System.out.println(parameters);
        GJaxbGetBasicWorkflowInformationResponse _return = null;
        return _return;
    }

}
