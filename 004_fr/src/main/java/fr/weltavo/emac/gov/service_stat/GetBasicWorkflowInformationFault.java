/*
 * Checked exception that carries a JAXB-bound fault bean, so a SOAP fault from the
 * getBasicWorkflowInformation operation reaches Java callers with its detail element intact, and
 * an implementation can throw it to produce that fault. The @WebFault name and namespace tie the
 * class to the fault element declared in the service's WSDL, and getFaultInfo hands back whatever
 * bean the constructor received.
 */
package fr.weltavo.emac.gov.service_stat;

import fr.belmerix.gind.gov.service_stat.GJaxbGetBasicWorkflowInformationFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "getBasicWorkflowInformationFault", targetNamespace = "http://www.emac.weltavo.fr/gov/service-stat/")
public class GetBasicWorkflowInformationFault extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private GJaxbGetBasicWorkflowInformationFault getBasicWorkflowInformationFault;

    /**
     * Constructors that take no bean leave the fault detail null, so getFaultInfo returns null for
     * exceptions built through them.
     */
    public GetBasicWorkflowInformationFault() {
        super();
    }

    public GetBasicWorkflowInformationFault(String message) {
        super(message);
    }

    public GetBasicWorkflowInformationFault(String message, Throwable cause) {
        super(message, cause);
    }

    public GetBasicWorkflowInformationFault(String message, GJaxbGetBasicWorkflowInformationFault getBasicWorkflowInformationFault) {
        super(message);
        this.getBasicWorkflowInformationFault = getBasicWorkflowInformationFault;
    }

    public GetBasicWorkflowInformationFault(String message, GJaxbGetBasicWorkflowInformationFault getBasicWorkflowInformationFault, Throwable cause) {
        super(message, cause);
        this.getBasicWorkflowInformationFault = getBasicWorkflowInformationFault;
    }

    /**
     * 
     * @return
     *         returns the fault bean carried as the fault detail
     */
    public GJaxbGetBasicWorkflowInformationFault getFaultInfo() {
        return getBasicWorkflowInformationFault;
    }

}
