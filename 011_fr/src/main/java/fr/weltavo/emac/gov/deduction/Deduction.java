/*
 * Service contract for a single SOAP operation, deduce, which takes a GJaxbDeduce body and answers
 * with a GJaxbDeduceResponse or a DeduceFault. Bare parameter style means the GJaxbDeduce element
 * itself forms the message body rather than being wrapped in an operation element.
 */
package fr.weltavo.emac.gov.deduction;

import fr.belmerix.gind.gov.deduction.GJaxbDeduce;
import fr.belmerix.gind.gov.deduction.GJaxbDeduceResponse;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.emac.weltavo.fr/gov/deduction/", name = "deduction")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
    // Listing these object factories makes the JAXB context that binds the messages also include
    // the report, generic model and process generator types.
    fr.belmerix.gind.workflow.report.ObjectFactory.class,
    fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class,
    fr.belmerix.gind.processgeneratorinstance.ObjectFactory.class,
    fr.belmerix.gind.gov.deduction.ObjectFactory.class
})
public interface Deduction {


    /**
     * 
     * @param deduce
     * @return
     *     returns fr.belmerix.gind.gov.deduction.GJaxbDeduceResponse
     * @throws DeduceFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/deduction/deduce")
    @WebResult(name = "deduceResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/deduction/", partName = "parameters")
    public GJaxbDeduceResponse deduce(
        @WebParam(partName = "parameters", name = "deduce", targetNamespace = "http://www.emac.weltavo.fr/gov/deduction/")
        GJaxbDeduce deduce)
        throws DeduceFault
    ;

}
