/*
 * Declares the callback side of the meta_models_gov contract: an endpoint implementing it receives
 * messages whose element names pair with the three asynchronous meta-model operations, plus an
 * error notification. A client gets a proxy for it from MetaModelsGovCallback_Service. Like the
 * main interface it uses BARE style, so each method carries exactly one JAXB element in and one
 * out.
 */
package fr.belmerix.gind.gov.meta_models_gov;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Shares the namespace and the five ObjectFactory entries with MetaModelsGov, so both interfaces
 * bind the same element types; only the port type name, meta_models_gov_callback, differs.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", name = "meta_models_gov_callback")
@XmlSeeAlso({fr.belmerix.gind.modeler.metamodel.ObjectFactory.class, fr.belmerix.gind.sharedOptions.ObjectFactory.class, fr.belmerix.gind.gov.models_gov.ObjectFactory.class, ObjectFactory.class, fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface MetaModelsGovCallback {

    // Each CallBack method receives a single element named after the operation and answers with a
    // matching CallBackResponse element. The action URI must equal the one bound for that
    // operation.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/meta_models_gov/publishASyncMetaModelCallBack")
    @WebResult(name = "publishASyncMetaModelCallBackResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", partName = "parameters")
    public fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishASyncMetaModelCallBackResponse publishASyncMetaModelCallBack(
            @WebParam(partName = "parameters", name = "publishASyncMetaModelCallBack", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/")
            fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishASyncMetaModelCallBack publishASyncMetaModelCallBack
    ) throws FaultMessage;

    @WebMethod(action = "http://www.gind.belmerix.fr/gov/meta_models_gov/unpublishASyncMetaModelCallBack")
    @WebResult(name = "unpublishASyncMetaModelCallBackResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", partName = "parameters")
    public fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishASyncMetaModelCallBackResponse unpublishASyncMetaModelCallBack(
            @WebParam(partName = "parameters", name = "unpublishASyncMetaModelCallBack", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/")
            fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishASyncMetaModelCallBack unpublishASyncMetaModelCallBack
    ) throws FaultMessage;

    @WebMethod(action = "http://www.gind.belmerix.fr/gov/meta_models_gov/extractASyncMetaModelCallBack")
    @WebResult(name = "extractASyncMetaModelCallBackResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", partName = "parameters")
    public fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractASyncMetaModelCallBackResponse extractASyncMetaModelCallBack(
            @WebParam(partName = "parameters", name = "extractASyncMetaModelCallBack", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/")
            fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractASyncMetaModelCallBack extractASyncMetaModelCallBack
    ) throws FaultMessage;

    // sendCallbackError is the only method in either interface whose signature has no throws
    // FaultMessage clause; it answers with a GJaxbSendCallbackErrorResponse element.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/meta_models_gov/sendCallbackError")
    @WebResult(name = "sendCallbackErrorResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", partName = "parameters")
    public fr.belmerix.gind.gov.meta_models_gov.GJaxbSendCallbackErrorResponse sendCallbackError(
            @WebParam(partName = "parameters", name = "sendCallbackError", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/")
            fr.belmerix.gind.gov.meta_models_gov.GJaxbSendCallbackError sendCallbackError
    );
}
