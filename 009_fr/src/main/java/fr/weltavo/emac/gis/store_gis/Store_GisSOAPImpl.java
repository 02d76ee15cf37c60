/*
 * Implements StoreGis as the published JAX-WS endpoint, and its annotation names the service, the
 * port and the WSDL that the runtime loads from the classpath. Each of the five operations runs
 * the same steps: it logs the operation name at INFO through the shared class logger, prints the
 * request through its toString to standard output, and returns a result variable that holds null.
 * Apart from the static logger, no state is kept between calls, so the operations can be called in
 * any order and from any thread.
 */
package fr.weltavo.emac.gis.store_gis;

import fr.belmerix.gind.gis.store_gis.GJaxbDeployShpFile;
import fr.belmerix.gind.gis.store_gis.GJaxbDeployShpFileResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbGetShpFilesStored;
import fr.belmerix.gind.gis.store_gis.GJaxbGetShpFilesStoredResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbLoadShpFile;
import fr.belmerix.gind.gis.store_gis.GJaxbLoadShpFileResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbQuery;
import fr.belmerix.gind.gis.store_gis.GJaxbQueryResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbUndeployShpFile;
import fr.belmerix.gind.gis.store_gis.GJaxbUndeployShpFileResponse;

import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * endpointInterface makes the runtime take the SOAP mapping from the annotations on StoreGis
 * instead of from this class, and wsdlLocation uses the packaged WSDL instead of generating one.
 */
@WebService(
                      serviceName = "store_gis",
                      portName = "store_gisSOAP",
                      targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/",
                      wsdlLocation = "classpath:wsdl/store-gis.wsdl",
                      endpointInterface = "fr.weltavo.emac.gis.store_gis.StoreGis")

public class Store_GisSOAPImpl implements StoreGis {

    /**
     * This single static logger is named after the class and is shared by every operation and
     * request.
     */
    private static final Logger LOG = Logger.getLogger(Store_GisSOAPImpl.class.getName());

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gis.store_gis.StoreGis#
     * query(fr.belmerix.gind.gis.store_gis.GJaxbQuery  parameters )*
     */
    @Override
    public GJaxbQueryResponse query(GJaxbQuery parameters) throws FaultMessage {
        // The INFO line shows only which operation ran, and the next line writes the request
        // content to standard output separately.
        LOG.info("Executing operation query");
        // Printing uses the request's toString, so the output depends on what the JAXB class
        // defines there.
        System.out.println(parameters);
        GJaxbQueryResponse result = null;
        return result;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gis.store_gis.StoreGis#
     * loadShpFile(fr.belmerix.gind.gis.store_gis.GJaxbLoadShpFile  parameters )*
     */
    @Override
    public GJaxbLoadShpFileResponse loadShpFile(GJaxbLoadShpFile parameters) throws FaultMessage {
        // Each operation repeats this log, print and return sequence, with the log message naming
        // the operation.
        LOG.info("Executing operation loadShpFile");
        System.out.println(parameters);
        GJaxbLoadShpFileResponse result = null;
        return result;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gis.store_gis.StoreGis#
     * getShpFilesStored(fr.belmerix.gind.gis.store_gis.GJaxbGetShpFilesStored  parameters )*
     */
    @Override
    public GJaxbGetShpFilesStoredResponse getShpFilesStored(GJaxbGetShpFilesStored parameters) throws FaultMessage {
        // The same steps apply to getShpFilesStored, whose request object is printed to standard
        // output.
        LOG.info("Executing operation getShpFilesStored");
        System.out.println(parameters);
        GJaxbGetShpFilesStoredResponse result = null;
        return result;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gis.store_gis.StoreGis#
     * deployShpFile(fr.belmerix.gind.gis.store_gis.GJaxbDeployShpFile  parameters )*
     */
    @Override
    public GJaxbDeployShpFileResponse deployShpFile(GJaxbDeployShpFile parameters) throws FaultMessage {
        // deployShpFile runs the same steps with its own request type.
        LOG.info("Executing operation deployShpFile");
        System.out.println(parameters);
        GJaxbDeployShpFileResponse result = null;
        return result;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gis.store_gis.StoreGis#
     * undeployShpFile(fr.belmerix.gind.gis.store_gis.GJaxbUndeployShpFile  parameters )*
     */
    @Override
    public GJaxbUndeployShpFileResponse undeployShpFile(GJaxbUndeployShpFile parameters) throws FaultMessage {
        // undeployShpFile runs the same steps as the other four operations.
        LOG.info("Executing operation undeployShpFile");
        System.out.println(parameters);
        GJaxbUndeployShpFileResponse result = null;
        return result;
    }

}
