/*
 * Server-side implementation of the Merge contract, bound to the mergerService service and
 * mergerSOAPEndpoint port described by the classpath WSDL. Each operation logs its name, prints
 * the request object to standard output and returns null. Neither throws its declared fault.
 */
package fr.weltavo.emac.gov.merger;

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * With endpointInterface set, the runtime takes the web method and parameter annotations from
 * Merge rather than from this class. serviceName and portName must match the WSDL and the QNames
 * held in MergerService.
 */
@WebService
                      (serviceName = "mergerService",
                       portName = "mergerSOAPEndpoint",
                       targetNamespace = "http://www.emac.weltavo.fr/gov/merger/",
                       wsdlLocation = "classpath:wsdl/merger.wsdl",
                       endpointInterface = "fr.weltavo.emac.gov.merger.Merge")
                       
public class MergerSOAPEndpointImpl implements Merge {

    private static final Logger LOG = Logger.getLogger(MergerSOAPEndpointImpl.class.getName());

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.merger.Merge#mergeFromDatabase(fr.belmerix.gind.gov.merger.GJaxbMergeFromDatabase  parameters )*
     */
    @Override
    public fr.belmerix.gind.gov.merger.GJaxbMergeFromDatabaseResponse mergeFromDatabase(fr.belmerix.gind.gov.merger.GJaxbMergeFromDatabase parameters) throws MergeFromDatabaseFault    { 
        LOG.info("Executing operation mergeFromDatabase");
        // Relies on the request class's toString, so the output shows whatever that method
        // renders.
        System.out.println(parameters);
        fr.belmerix.gind.gov.merger.GJaxbMergeFromDatabaseResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.merger.Merge#merge(fr.belmerix.gind.gov.merger.GJaxbMerge  parameters )*
     */
    @Override
    public fr.belmerix.gind.gov.merger.GJaxbMergeResponse merge(fr.belmerix.gind.gov.merger.GJaxbMerge parameters) throws MergeFault    { 
        LOG.info("Executing operation merge");
        System.out.println(parameters);
        // No response element is built here, so the method's result is null.
        fr.belmerix.gind.gov.merger.GJaxbMergeResponse _return = null;
        return _return;
    }

}
