/*
 * Serves the CoreGis port: each of the seven operations logs its name through LOG and prints the
 * request object to standard output. The @WebService annotation ties the class to the core_gis
 * service and core_gisSOAP port in wsdl/core-gis.wsdl. Because it also names CoreGis as
 * endpointInterface, the SOAP mapping comes from that interface, so the methods here carry no
 * annotations. CoreGis_CoreGisSOAP_Server publishes an instance. Apart from the static logger the
 * class has no fields, so concurrent requests share no other state.
 */
package fr.weltavo.emac.gis.core_gis;

import fr.belmerix.gind.gis.core_gis.GJaxbDeployShpFile;
import fr.belmerix.gind.gis.core_gis.GJaxbDeployShpFileResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsFromLatLng;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsFromLatLngResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsInsideArea;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsInsideAreaResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbGetShpFilesStored;
import fr.belmerix.gind.gis.core_gis.GJaxbGetShpFilesStoredResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbLoadShpFile;
import fr.belmerix.gind.gis.core_gis.GJaxbLoadShpFileResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbQuery;
import fr.belmerix.gind.gis.core_gis.GJaxbQueryResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbUndeployShpFile;
import fr.belmerix.gind.gis.core_gis.GJaxbUndeployShpFileResponse;

import java.util.logging.Logger;

/**
 * endpointInterface makes the runtime read operation names, actions and bare style from CoreGis;
 * serviceName and portName must match CoreGis_Service.SERVICE and CoreGis_Service.CoreGisSOAP.
 */
@jakarta.jws.WebService(
                      serviceName = "core_gis",
                      portName = "core_gisSOAP",
                      targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/",
                      wsdlLocation = "classpath:wsdl/core-gis.wsdl",
                      endpointInterface = "fr.weltavo.emac.gis.core_gis.CoreGis")
                      
public class Core_GisSOAPImpl implements CoreGis {

    /**
     * One logger named after the class, shared by every operation; java.util.logging loggers are
     * thread-safe, so concurrent requests can log through it.
     */
    private static final Logger LOG = Logger.getLogger(Core_GisSOAPImpl.class.getName());

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gis.core_gis.CoreGis#loadShpFile(*fr.belmerix.gind.gis.core_gis.GJaxbLoadShpFile parameters )*
     */
    public GJaxbLoadShpFileResponse loadShpFile(GJaxbLoadShpFile parameters) throws FaultMessage    { 
        // Logged at INFO, so the line shows only when the logger's level lets INFO through; the
        // text names the operation so lines from the seven methods can be told apart.
        LOG.info("Executing operation loadShpFile");
        // println goes through String.valueOf, so a null request prints null instead of throwing;
        // otherwise the request's toString output goes to standard output, apart from the logger.
        System.out.println(parameters);
        GJaxbLoadShpFileResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gis.core_gis.CoreGis#findConceptsFromLatLng(*fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsFromLatLng parameters )*
     */
    public GJaxbFindConceptsFromLatLngResponse findConceptsFromLatLng(GJaxbFindConceptsFromLatLng parameters) throws FaultMessage    { 
        // Same log-then-print sequence as loadShpFile; the seven methods differ only in the
        // operation name and the request and response types.
        LOG.info("Executing operation findConceptsFromLatLng");
        System.out.println(parameters);
        GJaxbFindConceptsFromLatLngResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gis.core_gis.CoreGis#getShpFilesStored(*fr.belmerix.gind.gis.core_gis.GJaxbGetShpFilesStored parameters )*
     */
    public GJaxbGetShpFilesStoredResponse getShpFilesStored(GJaxbGetShpFilesStored parameters) throws FaultMessage    { 
        LOG.info("Executing operation getShpFilesStored");
        System.out.println(parameters);
        GJaxbGetShpFilesStoredResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gis.core_gis.CoreGis#query(*fr.belmerix.gind.gis.core_gis.GJaxbQuery parameters )*
     */
    public GJaxbQueryResponse query(GJaxbQuery parameters) throws FaultMessage    { 
        LOG.info("Executing operation query");
        System.out.println(parameters);
        GJaxbQueryResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gis.core_gis.CoreGis#findConceptsInsideArea(*fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsInsideArea parameters )*
     */
    public GJaxbFindConceptsInsideAreaResponse findConceptsInsideArea(GJaxbFindConceptsInsideArea parameters) throws FaultMessage    { 
        LOG.info("Executing operation findConceptsInsideArea");
        System.out.println(parameters);
        GJaxbFindConceptsInsideAreaResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gis.core_gis.CoreGis#deployShpFile(*fr.belmerix.gind.gis.core_gis.GJaxbDeployShpFile parameters )*
     */
    public GJaxbDeployShpFileResponse deployShpFile(GJaxbDeployShpFile parameters) throws FaultMessage    { 
        LOG.info("Executing operation deployShpFile");
        System.out.println(parameters);
        GJaxbDeployShpFileResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gis.core_gis.CoreGis#undeployShpFile(*fr.belmerix.gind.gis.core_gis.GJaxbUndeployShpFile parameters )*
     */
    public GJaxbUndeployShpFileResponse undeployShpFile(GJaxbUndeployShpFile parameters) throws FaultMessage    { 
        LOG.info("Executing operation undeployShpFile");
        System.out.println(parameters);
        GJaxbUndeployShpFileResponse _return = null;
        return _return;
    }

}
