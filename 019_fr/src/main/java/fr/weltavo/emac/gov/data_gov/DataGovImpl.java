/*
 * Serves the data-gov operations declared by DataGov. Each method logs its operation name through
 * the class logger, prints the request bean to standard output, and returns null without reading
 * any field of the request, so no operation here throws FaultMessage. The annotation ties the
 * class to the service and port names and to the WSDL on the classpath that DataGov_Service also
 * loads.
 */
package fr.weltavo.emac.gov.data_gov;

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * Because endpointInterface is set, the runtime takes operation names, actions and bindings from
 * DataGov rather than from this class's own methods.
 */
@WebService(serviceName = "data-gov", portName = "data-govSOAP", targetNamespace = "http://www.emac.weltavo.fr/gov/data-gov/", wsdlLocation = "classpath:wsdl/data-gov.wsdl", endpointInterface = "fr.weltavo.emac.gov.data_gov.DataGov")
public class DataGovImpl implements DataGov {

    /**
     * All four operations share this one logger, which is named after the class.
     */
    private static final Logger LOG = Logger.getLogger(DataGovImpl.class.getName());

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.data_gov.DataGov#publishSchemaFromURL(fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromURL parameters )*
     */
    public fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromURLResponse publishSchemaFromURL(fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromURL parameters) throws FaultMessage    {
        LOG.info("Executing operation publishSchemaFromURL");
        System.out.println(parameters);
        fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromURLResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.data_gov.DataGov#publishSchemaFromDOM(fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromDOM parameters )*
     */
    public fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromDOMResponse publishSchemaFromDOM(fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromDOM parameters) throws FaultMessage    {
        LOG.info("Executing operation publishSchemaFromDOM");
        System.out.println(parameters);
        fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromDOMResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.data_gov.DataGov#findElementByQName(fr.belmerix.gind.gov.data_gov.GJaxbFindElementByQName parameters )*
     */
    public fr.belmerix.gind.gov.data_gov.GJaxbFindElementByQNameResponse findElementByQName(fr.belmerix.gind.gov.data_gov.GJaxbFindElementByQName parameters) throws FaultMessage    {
        LOG.info("Executing operation findElementByQName");
        System.out.println(parameters);
        fr.belmerix.gind.gov.data_gov.GJaxbFindElementByQNameResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.data_gov.DataGov#getElement(fr.belmerix.gind.gov.data_gov.GJaxbGetElement parameters )*
     */
    public fr.belmerix.gind.gov.data_gov.GJaxbGetElementResponse getElement(fr.belmerix.gind.gov.data_gov.GJaxbGetElement parameters) throws FaultMessage    {
        // getElement follows the same steps, and the id and optional filter of the request are not
        // read before null is returned.
        LOG.info("Executing operation getElement");
        System.out.println(parameters);
        fr.belmerix.gind.gov.data_gov.GJaxbGetElementResponse _return = null;
        return _return;
    }

}
