/*
 * Serves the core_gis_callback port: its one operation logs its name and prints the incoming
 * request to standard output, as Core_GisSOAPImpl does. The annotation binds the class to the
 * cors_gis_callbackSOAP port and takes its mapping from CoreGisCallback.
 * CoreGisCallback_CorsGisCallbackSOAP_Server publishes an instance.
 */
package fr.weltavo.emac.gis.core_gis;

import fr.belmerix.gind.gis.core_gis.GJaxbReceiveConceptContainedInArea;
import fr.belmerix.gind.gis.core_gis.GJaxbReceiveConceptContainedInAreaResponse;

import java.util.logging.Logger;

@jakarta.jws.WebService(
                      serviceName = "core_gis_callback",
                      portName = "cors_gis_callbackSOAP",
                      targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/",
                      wsdlLocation = "classpath:wsdl/core-gis.wsdl",
                      endpointInterface = "fr.weltavo.emac.gis.core_gis.CoreGisCallback")
                      
public class Cors_Gis_CallbackSOAPImpl implements CoreGisCallback {

    private static final Logger LOG = Logger.getLogger(Cors_Gis_CallbackSOAPImpl.class.getName());

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gis.core_gis.CoreGisCallback#receiveConceptContainedInArea(*fr.belmerix.gind.gis.core_gis.GJaxbReceiveConceptContainedInArea parameters )*
     */
    public GJaxbReceiveConceptContainedInAreaResponse receiveConceptContainedInArea(GJaxbReceiveConceptContainedInArea parameters) throws FaultMessage    { 
        LOG.info("Executing operation receiveConceptContainedInArea");
        // println goes through String.valueOf, so a null request prints null rather than throwing.
        System.out.println(parameters);
        GJaxbReceiveConceptContainedInAreaResponse _return = null;
        return _return;
    }

}
