/*
 * Declares the SOAP contract for a merge service with two operations, mergeFromDatabase and merge.
 * Each takes one JAXB request element and returns one response element, or throws its own fault
 * type. Under the BARE parameter style, that element is the whole message body.
 * MergerSOAPEndpointImpl implements this interface on the server side, and MergerService hands out
 * client proxies typed to it.
 */
package fr.weltavo.emac.gov.merger;

import fr.belmerix.gind.gov.merger.GJaxbMerge;
import fr.belmerix.gind.gov.merger.GJaxbMergeFromDatabase;
import fr.belmerix.gind.gov.merger.GJaxbMergeFromDatabaseResponse;
import fr.belmerix.gind.gov.merger.GJaxbMergeResponse;
import fr.belmerix.gind.gov.merger.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * This namespace must match the one used by the fault classes, the implementation annotation and
 * the QNames in MergerService, or the port will not bind to the WSDL.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/gov/merger/", name = "merge")
@XmlSeeAlso({
    // Registers three ObjectFactory classes so the JAXB context also knows types from the
    // genericmodel and workflow report packages, which can appear inside request or response
    // elements without being named in the method signatures.
    ObjectFactory.class,
    fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class,
    fr.belmerix.gind.workflow.report.ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Merge {


    /**
     * @return
     *     returns fr.belmerix.gind.gov.merger.GJaxbMergeFromDatabaseResponse
     * @throws MergeFromDatabaseFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/merger/mergeFromDatabase")
    @WebResult(name = "mergeFromDatabaseResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/merger/", partName = "parameters")
    public GJaxbMergeFromDatabaseResponse mergeFromDatabase(
        @WebParam(partName = "parameters", name = "mergeFromDatabase", targetNamespace = "http://www.emac.weltavo.fr/gov/merger/")
        GJaxbMergeFromDatabase mergeFromDatabase)
        throws MergeFromDatabaseFault
    ;

    /**
     * @return
     *     returns fr.belmerix.gind.gov.merger.GJaxbMergeResponse
     * @throws MergeFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/merger/merge")
    @WebResult(name = "mergeResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/merger/", partName = "parameters")
    public GJaxbMergeResponse merge(
        @WebParam(partName = "parameters", name = "merge", targetNamespace = "http://www.emac.weltavo.fr/gov/merger/")
        GJaxbMerge merge)
        throws MergeFault
    ;

}
