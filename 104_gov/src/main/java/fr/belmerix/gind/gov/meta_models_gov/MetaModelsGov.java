/*
 * Declares the SOAP contract of the meta_models_gov service as a Java interface. A client gets a
 * proxy implementing it from MetaModelsGov_Service, and JAXB marshals each call into one request
 * element and unmarshals one response element. The operations form three publish/unpublish/extract
 * trios: synchronous meta-model calls, asynchronous meta-model calls with their own response
 * types, and synchronous effective-domain calls. Every operation declares FaultMessage.
 */
package fr.belmerix.gind.gov.meta_models_gov;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", name = "meta_models_gov")
@XmlSeeAlso({fr.belmerix.gind.modeler.metamodel.ObjectFactory.class, fr.belmerix.gind.sharedOptions.ObjectFactory.class, fr.belmerix.gind.gov.models_gov.ObjectFactory.class, ObjectFactory.class, fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface MetaModelsGov {

    // The action URI is sent as the SOAPAction and must match the binding. The request object is
    // the whole message part named "parameters", with element name publishSyncMetaModel. The reply
    // comes back directly as a publish/unpublish result.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/meta_models_gov/publishSyncMetaModel")
    @WebResult(name = "publishSyncMetaModelResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", partName = "parameters")
    public fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishUnpublishResultType publishSyncMetaModel(
            @WebParam(partName = "parameters", name = "publishSyncMetaModel", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/")
            fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishSyncMetaModel publishSyncMetaModel
    ) throws FaultMessage;

    // Returns the same result type as publishSyncMetaModel, so callers can inspect both outcomes
    // with one code path.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/meta_models_gov/unpublishSyncMetaModel")
    @WebResult(name = "unpublishSyncMetaModelResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", partName = "parameters")
    public fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishUnpublishResultType unpublishSyncMetaModel(
            @WebParam(partName = "parameters", name = "unpublishSyncMetaModel", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/")
            fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishSyncMetaModel unpublishSyncMetaModel
    ) throws FaultMessage;

    // Unlike publish and unpublish, extraction has its own response type,
    // GJaxbExtractSyncMetaModelResponse.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/meta_models_gov/extractSyncMetaModel")
    @WebResult(name = "extractSyncMetaModelResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", partName = "parameters")
    public fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractSyncMetaModelResponse extractSyncMetaModel(
            @WebParam(partName = "parameters", name = "extractSyncMetaModel", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/")
            fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractSyncMetaModel extractSyncMetaModel
    ) throws FaultMessage;

    // Each asynchronous operation returns its own response type instead of the shared result type.
    // The callback interface in this package declares operations whose CallBack names pair with
    // these three.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/meta_models_gov/publishASyncMetaModel")
    @WebResult(name = "publishASyncMetaModelResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", partName = "parameters")
    public fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishASyncMetaModelResponse publishASyncMetaModel(
            @WebParam(partName = "parameters", name = "publishASyncMetaModel", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/")
            fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishASyncMetaModel publishASyncMetaModel
    ) throws FaultMessage;

    @WebMethod(action = "http://www.gind.belmerix.fr/gov/meta_models_gov/unpublishASyncMetaModel")
    @WebResult(name = "unpublishASyncMetaModelResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", partName = "parameters")
    public fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishASyncMetaModelResponse unpublishASyncMetaModel(
            @WebParam(partName = "parameters", name = "unpublishASyncMetaModel", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/")
            fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishASyncMetaModel unpublishASyncMetaModel
    ) throws FaultMessage;

    @WebMethod(action = "http://www.gind.belmerix.fr/gov/meta_models_gov/extractASyncMetaModel")
    @WebResult(name = "extractASyncMetaModelResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", partName = "parameters")
    public fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractASyncMetaModelResponse extractASyncMetaModel(
            @WebParam(partName = "parameters", name = "extractASyncMetaModel", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/")
            fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractASyncMetaModel extractASyncMetaModel
    ) throws FaultMessage;

    // The effective-domain operations name their message parts publishSyncEffectiveDomainRequest
    // and publishSyncEffectiveDomainResponse rather than "parameters". Changing a partName on only
    // one side would break the mapping to the message parts. The Java parameter name mirrors the
    // part name.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/meta_models_gov/publishSyncEffectiveDomain")
    @WebResult(name = "publishSyncEffectiveDomainResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", partName = "publishSyncEffectiveDomainResponse")
    public fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishUnpublishResultType publishSyncEffectiveDomain(
            @WebParam(partName = "publishSyncEffectiveDomainRequest", name = "publishSyncEffectiveDomain", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/")
            fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishSyncEffectiveDomain publishSyncEffectiveDomainRequest
    ) throws FaultMessage;

    @WebMethod(action = "http://www.gind.belmerix.fr/gov/meta_models_gov/unpublishSyncEffectiveDomain")
    @WebResult(name = "unpublishSyncEffectiveDomainResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", partName = "unpublishSyncEffectiveDomainResponse")
    public fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishUnpublishResultType unpublishSyncEffectiveDomain(
            @WebParam(partName = "unpublishSyncEffectiveDomainRequest", name = "unpublishSyncEffectiveDomain", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/")
            fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishSyncEffectiveDomain unpublishSyncEffectiveDomainRequest
    ) throws FaultMessage;

    // Extraction again has a dedicated response type, while publishing and unpublishing an
    // effective domain share GJaxbPublishUnpublishResultType with the meta-model calls.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/meta_models_gov/extractSyncEffectiveDomain")
    @WebResult(name = "extractSyncEffectiveDomainResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", partName = "extractSyncEffectiveDomainResponse")
    public fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractSyncEffectiveDomainResponse extractSyncEffectiveDomain(
            @WebParam(partName = "extractSyncEffectiveDomainRequest", name = "extractSyncEffectiveDomain", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/")
            fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractSyncEffectiveDomain extractSyncEffectiveDomainRequest
    ) throws FaultMessage;
}
