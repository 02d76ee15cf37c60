/*
 * Declares the SOAP contract of the data-gov service: four operations, each taking one request
 * bean from the fr.belmerix package and returning its response bean, or throwing FaultMessage.
 * DataGovImpl implements this interface on the server, and DataGov_Service hands clients a proxy
 * of this type. In the bare style each request bean travels as the whole SOAP body element, so the
 * WebParam names match the root element names of the beans, for example publishSchemaFromURL on
 * GJaxbPublishSchemaFromURL.
 */
package fr.weltavo.emac.gov.data_gov;

import fr.belmerix.gind.gov.data_gov.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Listing ObjectFactory pulls every class it creates, including the response and fault beans, into
 * the JAXB context used for these messages.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/gov/data-gov/", name = "data-gov")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface DataGov {

    // The action URI is the SOAPAction a caller sends for this operation, and the three operations
    // below follow the same pattern.
    @WebResult(name = "publishSchemaFromURLResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/data-gov/", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/data-gov/publishSchemaFromURL")
    public fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromURLResponse publishSchemaFromURL(
        @WebParam(partName = "parameters", name = "publishSchemaFromURL", targetNamespace = "http://www.emac.weltavo.fr/gov/data-gov/")
    fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromURL parameters)
        throws FaultMessage
    ;

    @WebResult(name = "publishSchemaFromDOMResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/data-gov/", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/data-gov/publishSchemaFromDOM")
    public fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromDOMResponse publishSchemaFromDOM(
        @WebParam(partName = "parameters", name = "publishSchemaFromDOM", targetNamespace = "http://www.emac.weltavo.fr/gov/data-gov/")
    fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromDOM parameters)
        throws FaultMessage
    ;

    @WebResult(name = "findElementByQNameResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/data-gov/", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/data-gov/findElementByQName")
    public fr.belmerix.gind.gov.data_gov.GJaxbFindElementByQNameResponse findElementByQName(
        @WebParam(partName = "parameters", name = "findElementByQName", targetNamespace = "http://www.emac.weltavo.fr/gov/data-gov/")
    fr.belmerix.gind.gov.data_gov.GJaxbFindElementByQName parameters)
        throws FaultMessage
    ;

    // The request element getElement carries an id and an optional filter whose list holds field
    // names.
    @WebResult(name = "getElementResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/data-gov/", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/data-gov/getElement")
    public fr.belmerix.gind.gov.data_gov.GJaxbGetElementResponse getElement(
        @WebParam(partName = "parameters", name = "getElement", targetNamespace = "http://www.emac.weltavo.fr/gov/data-gov/")
    fr.belmerix.gind.gov.data_gov.GJaxbGetElement parameters)
        throws FaultMessage
    ;

}
