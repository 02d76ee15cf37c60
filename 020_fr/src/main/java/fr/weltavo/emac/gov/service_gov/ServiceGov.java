/*
 * Declares the SOAP contract of the service_gov port, made of seven operations that each take one
 * request element and return one response element named after the operation plus Response. Six of
 * them declare a matching checked fault class whose detail object travels in the SOAP fault;
 * getService declares none. ServiceGov_Service hands out client proxies of this interface and
 * Service_GovSOAPImpl implements it on the server, so a change to a signature or annotation here
 * changes the messages on both sides. Each operation's SOAP action is the target namespace
 * followed by the operation name.
 */
package fr.weltavo.emac.gov.service_gov;

import fr.belmerix.gind.gov.service_gov.GJaxbDeploy;
import fr.belmerix.gind.gov.service_gov.GJaxbDeployResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByImplementation;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByImplementationResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByQName;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByQNameResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbGetService;
import fr.belmerix.gind.gov.service_gov.GJaxbGetServiceResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbPublish;
import fr.belmerix.gind.gov.service_gov.GJaxbPublishResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbSynchronizedWith;
import fr.belmerix.gind.gov.service_gov.GJaxbSynchronizedWithResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbUnpublish;
import fr.belmerix.gind.gov.service_gov.GJaxbUnpublishResponse;
import fr.belmerix.gind.gov.service_model.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * With the BARE parameter style the request element itself is the single message part called
 * parameters instead of being wrapped in an element built from the method name, so the element
 * names come from the WebParam and WebResult annotations. XmlSeeAlso puts the classes known to
 * both ObjectFactory types into the JAXB context, so types from the service_model package that
 * appear inside these elements can also be marshalled and unmarshalled.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/", name = "service_gov")
@XmlSeeAlso({ObjectFactory.class, fr.belmerix.gind.gov.service_gov.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ServiceGov {

    /**
     * 
     * @param findServiceByImplementation
     * @return
     *     returns fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByImplementationResponse
     * @throws FindServiceByImplementationFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/service_gov/findServiceByImplementation")
    @WebResult(name = "findServiceByImplementationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/", partName = "parameters")
    public GJaxbFindServiceByImplementationResponse findServiceByImplementation(
        @WebParam(partName = "parameters", name = "findServiceByImplementation", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/")
        GJaxbFindServiceByImplementation findServiceByImplementation)
        throws FindServiceByImplementationFault
    ;

    /**
     * 
     * @param deploy
     * @return
     *     returns fr.belmerix.gind.gov.service_gov.GJaxbDeployResponse
     * @throws DeployFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/service_gov/deploy")
    @WebResult(name = "deployResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/", partName = "parameters")
    public GJaxbDeployResponse deploy(
        @WebParam(partName = "parameters", name = "deploy", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/")
        GJaxbDeploy deploy)
        throws DeployFault
    ;

    /**
     * 
     * @param getService
     * @return
     *     returns fr.belmerix.gind.gov.service_gov.GJaxbGetServiceResponse
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/service_gov/getService")
    @WebResult(name = "getServiceResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/", partName = "parameters")
    public GJaxbGetServiceResponse getService(
        @WebParam(partName = "parameters", name = "getService", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/")
        GJaxbGetService getService);

    /**
     * 
     * @param findServiceByQName
     * @return
     *     returns fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByQNameResponse
     * @throws FindServiceByQNameFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/service_gov/findServiceByQName")
    @WebResult(name = "findServiceByQNameResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/", partName = "parameters")
    public GJaxbFindServiceByQNameResponse findServiceByQName(
        @WebParam(partName = "parameters", name = "findServiceByQName", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/")
        GJaxbFindServiceByQName findServiceByQName)
        throws FindServiceByQNameFault
    ;

    /**
     * 
     * @param publish
     * @return
     *     returns fr.belmerix.gind.gov.service_gov.GJaxbPublishResponse
     * @throws PublishFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/service_gov/publish")
    @WebResult(name = "publishResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/", partName = "parameters")
    public GJaxbPublishResponse publish(
        @WebParam(partName = "parameters", name = "publish", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/")
        GJaxbPublish publish)
        throws PublishFault
    ;

    /**
     * 
     * @param synchronizedWith
     * @return
     *     returns fr.belmerix.gind.gov.service_gov.GJaxbSynchronizedWithResponse
     * @throws SynchronizedWithFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/service_gov/synchronizedWith")
    @WebResult(name = "synchronizedWithResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/", partName = "parameters")
    public GJaxbSynchronizedWithResponse synchronizedWith(
        @WebParam(partName = "parameters", name = "synchronizedWith", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/")
        GJaxbSynchronizedWith synchronizedWith)
        throws SynchronizedWithFault
    ;

    /**
     * 
     * @param unpublish
     * @return
     *     returns fr.belmerix.gind.gov.service_gov.GJaxbUnpublishResponse
     * @throws UnpublishFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/service_gov/unpublish")
    @WebResult(name = "unpublishResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/", partName = "parameters")
    public GJaxbUnpublishResponse unpublish(
        @WebParam(partName = "parameters", name = "unpublish", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/")
        GJaxbUnpublish unpublish)
        throws UnpublishFault
    ;

}
