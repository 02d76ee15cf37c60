/*
 * Server-side implementation of the Deduction contract, bound to the deductionSOAPEndpoint port
 * described by the classpath WSDL; each deduce call logs the operation name and prints the request
 * object to standard output.
 */
package fr.weltavo.emac.gov.deduction;

import fr.belmerix.gind.gov.deduction.GJaxbDeduce;
import fr.belmerix.gind.gov.deduction.GJaxbDeduceResponse;

import java.util.logging.Logger;

import jakarta.jws.WebService;

@WebService(serviceName = "deductionService", portName = "deductionSOAPEndpoint", targetNamespace = "http://www.emac.weltavo.fr/gov/deduction/", wsdlLocation = "classpath:wsdl/deduction.wsdl", endpointInterface = "fr.weltavo.emac.gov.deduction.Deduction")
public class DeductionSOAPEndpointImpl
    implements Deduction
{

    private static final Logger LOG = Logger.getLogger(DeductionSOAPEndpointImpl.class.getName());

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.deduction.Deduction#deduce(fr.belmerix.gind.gov.deduction.GJaxbDeduce )*
     */
    @Override
    public GJaxbDeduceResponse deduce(GJaxbDeduce parameters)throws DeduceFault 
    { 
        // Logged at INFO through java.util.logging, so it appears only when that level is enabled
        // for this class's logger.
        LOG.info("Executing operation deduce");
        System.out.println(parameters);
        GJaxbDeduceResponse _return = null;
        return _return;
    }

}
