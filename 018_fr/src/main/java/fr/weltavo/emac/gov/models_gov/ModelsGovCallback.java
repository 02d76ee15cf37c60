/*
 * Declares the SOAP contract that a caller uses to deliver results of asynchronous model
 * operations: unpublish, publish, clone from status, freeze and extract, plus an error notice.
 * Each operation takes one JAXB request element and returns one JAXB response element, both
 * qualified by the same namespace, and each is selected by its own SOAPAction under that
 * namespace. Five of the six operations declare FaultMessage, so a failure in them reaches the
 * caller as a SOAP fault whose detail is the GJaxbFault that FaultMessage carries.
 * sendCallbackError declares no checked exception, so an implementation cannot report a failure
 * there through FaultMessage. The interface holds no state and imposes no call order between
 * operations.
 */
package fr.weltavo.emac.gov.models_gov;

import fr.belmerix.gind.gov.models_gov.GJaxbCloneASyncModelFromStatusCallBack;
import fr.belmerix.gind.gov.models_gov.GJaxbCloneASyncModelFromStatusCallBackResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractASyncModelCallBack;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractASyncModelCallBackResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbFreezeASyncModelCallBack;
import fr.belmerix.gind.gov.models_gov.GJaxbFreezeASyncModelCallBackResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishASyncModelCallBack;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishASyncModelCallBackResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbSendCallbackError;
import fr.belmerix.gind.gov.models_gov.GJaxbSendCallbackErrorResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishASyncModelCallBack;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishASyncModelCallBackResponse;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/",
        name = "models_gov_callback")
@XmlSeeAlso({ObjectFactory.class, fr.belmerix.gind.gov.models_gov.ObjectFactory.class, fr.belmerix.gind.modeler.metamodel.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ModelsGovCallback {


    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.models_gov.GJaxbUnpublishASyncModelCallBackResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/models_gov/unpublishASyncModelCallBack")
    @WebResult(name = "unpublishASyncModelCallBackResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
    public GJaxbUnpublishASyncModelCallBackResponse unpublishASyncModelCallBack(
            @WebParam(name = "unpublishASyncModelCallBack", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
                    GJaxbUnpublishASyncModelCallBack parameters)
            throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.models_gov.GJaxbPublishASyncModelCallBackResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/models_gov/publishASyncModelCallBack")
    @WebResult(name = "publishASyncModelCallBackResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
    public GJaxbPublishASyncModelCallBackResponse publishASyncModelCallBack(
            @WebParam(name = "publishASyncModelCallBack", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
                    GJaxbPublishASyncModelCallBack parameters)
            throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.models_gov.GJaxbCloneASyncModelFromStatusCallBackResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/models_gov/cloneASyncModelFromStatusCallBack")
    @WebResult(name = "cloneASyncModelFromStatusCallBackResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
    public GJaxbCloneASyncModelFromStatusCallBackResponse cloneASyncModelFromStatusCallBack(
            @WebParam(name = "cloneASyncModelFromStatusCallBack", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
                    GJaxbCloneASyncModelFromStatusCallBack parameters)
            throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns GJaxbSendCallbackErrorResponse
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/models_gov/sendCallbackError")
    @WebResult(name = "sendCallbackErrorResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
    public GJaxbSendCallbackErrorResponse sendCallbackError(
            @WebParam(name = "sendCallbackError", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
                    GJaxbSendCallbackError parameters);

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.models_gov.GJaxbFreezeASyncModelCallBackResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/models_gov/freezeASyncModelCallBack")
    @WebResult(name = "freezeASyncModelCallBackResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
    public GJaxbFreezeASyncModelCallBackResponse freezeASyncModelCallBack(
            @WebParam(name = "freezeASyncModelCallBack", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
                    GJaxbFreezeASyncModelCallBack parameters)
            throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.models_gov.GJaxbExtractASyncModelCallBackResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/models_gov/extractASyncModelCallBack")
    @WebResult(name = "extractASyncModelCallBackResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
    public GJaxbExtractASyncModelCallBackResponse extractASyncModelCallBack(
            @WebParam(name = "extractASyncModelCallBack", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
                    GJaxbExtractASyncModelCallBack parameters)
            throws FaultMessage
    ;
}
