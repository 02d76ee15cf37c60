package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB registry for this package. JAXB uses it to find element declarations and to create
 * instances. Each create method returns a new instance with no fields set.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.gov.models_gov
     *
     */
    public ObjectFactory() {
        // No state of its own. Setup comes entirely from AbstractJaxbObjectFactory.
        super();
    }

    /**
     * Create an instance of {@link GJaxbPublishModelResponse }
     *
     * @return
     */
    public GJaxbPublishModelResponse createGJaxbPublishModelResponse() {
        return new GJaxbPublishModelResponse();
    }

    /**
     * Create an instance of {@link GJaxbUnpublishModelResponse }
     *
     * @return
     */
    public GJaxbUnpublishModelResponse createGJaxbUnpublishModelResponse() {
        return new GJaxbUnpublishModelResponse();
    }

    /**
     * Create an instance of {@link GJaxbExtractModelResponse }
     *
     * @return
     */
    public GJaxbExtractModelResponse createGJaxbExtractModelResponse() {
        return new GJaxbExtractModelResponse();
    }

    /**
     * Create an instance of {@link GJaxbFault }
     *
     * @return
     */
    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    /**
     * Create an instance of {@link GJaxbSelectedKnowledgeSpace }
     *
     * @return
     */
    public GJaxbSelectedKnowledgeSpace createGJaxbSelectedKnowledgeSpace() {
        return new GJaxbSelectedKnowledgeSpace();
    }

    /**
     * Create an instance of {@link GJaxbPublishModel }
     *
     * @return
     */
    public GJaxbPublishModel createGJaxbPublishModel() {
        return new GJaxbPublishModel();
    }

    /**
     * Create an instance of {@link GJaxbPublishModelResponse.NodesId }
     *
     * @return
     */
    public GJaxbPublishModelResponse.NodesId createGJaxbPublishModelResponseNodesId() {
        // Nested types of the response classes. The method names join the outer and inner class
        // names.
        return new GJaxbPublishModelResponse.NodesId();
    }

    /**
     * Create an instance of {@link GJaxbPublishModelResponse.EdgesId }
     *
     * @return
     */
    public GJaxbPublishModelResponse.EdgesId createGJaxbPublishModelResponseEdgesId() {
        return new GJaxbPublishModelResponse.EdgesId();
    }

    /**
     * Create an instance of {@link GJaxbPublishModelResponse.ParentRelationshipsId }
     *
     * @return
     */
    public GJaxbPublishModelResponse.ParentRelationshipsId createGJaxbPublishModelResponseParentRelationshipsId() {
        return new GJaxbPublishModelResponse.ParentRelationshipsId();
    }

    /**
     * Create an instance of {@link GJaxbPublishModelFault }
     *
     * @return
     */
    public GJaxbPublishModelFault createGJaxbPublishModelFault() {
        return new GJaxbPublishModelFault();
    }

    /**
     * Create an instance of {@link GJaxbUnpublishModel }
     *
     * @return
     */
    public GJaxbUnpublishModel createGJaxbUnpublishModel() {
        return new GJaxbUnpublishModel();
    }

    /**
     * Create an instance of {@link GJaxbUnpublishModelResponse.NodesId }
     *
     * @return
     */
    public GJaxbUnpublishModelResponse.NodesId createGJaxbUnpublishModelResponseNodesId() {
        return new GJaxbUnpublishModelResponse.NodesId();
    }

    /**
     * Create an instance of {@link GJaxbUnpublishModelResponse.EdgesId }
     *
     * @return
     */
    public GJaxbUnpublishModelResponse.EdgesId createGJaxbUnpublishModelResponseEdgesId() {
        return new GJaxbUnpublishModelResponse.EdgesId();
    }

    /**
     * Create an instance of {@link GJaxbUnpublishModelResponse.ParentRelationshipsId }
     *
     * @return
     */
    public GJaxbUnpublishModelResponse.ParentRelationshipsId createGJaxbUnpublishModelResponseParentRelationshipsId() {
        return new GJaxbUnpublishModelResponse.ParentRelationshipsId();
    }

    /**
     * Create an instance of {@link GJaxbUnpublishModelFault }
     *
     * @return
     */
    public GJaxbUnpublishModelFault createGJaxbUnpublishModelFault() {
        return new GJaxbUnpublishModelFault();
    }

    /**
     * Create an instance of {@link GJaxbExtractModel }
     *
     * @return
     */
    public GJaxbExtractModel createGJaxbExtractModel() {
        return new GJaxbExtractModel();
    }

    /**
     * Create an instance of {@link GJaxbExtractModelResponse.ParentRelationshipsId }
     *
     * @return
     */
    public GJaxbExtractModelResponse.ParentRelationshipsId createGJaxbExtractModelResponseParentRelationshipsId() {
        // For extractModel, only ParentRelationshipsId is created here. There are no NodesId or
        // EdgesId counterparts.
        return new GJaxbExtractModelResponse.ParentRelationshipsId();
    }

    /**
     * Create an instance of {@link GJaxbExtractModelFault }
     *
     * @return
     */
    public GJaxbExtractModelFault createGJaxbExtractModelFault() {
        return new GJaxbExtractModelFault();
    }

    /**
     * Create an instance of {@link GJaxbFreezeModel }
     *
     * @return
     */
    public GJaxbFreezeModel createGJaxbFreezeModel() {
        return new GJaxbFreezeModel();
    }

    /**
     * Create an instance of {@link GJaxbFreezeModelResponse }
     *
     * @return
     */
    public GJaxbFreezeModelResponse createGJaxbFreezeModelResponse() {
        return new GJaxbFreezeModelResponse();
    }

    /**
     * Create an instance of {@link GJaxbFreezeModelFault }
     *
     * @return
     */
    public GJaxbFreezeModelFault createGJaxbFreezeModelFault() {
        return new GJaxbFreezeModelFault();
    }

    /**
     * Create an instance of {@link GJaxbCloneModelFromStatus }
     *
     * @return
     */
    public GJaxbCloneModelFromStatus createGJaxbCloneModelFromStatus() {
        return new GJaxbCloneModelFromStatus();
    }

    /**
     * Create an instance of {@link GJaxbCloneModelFromStatusResponse }
     *
     * @return
     */
    public GJaxbCloneModelFromStatusResponse createGJaxbCloneModelFromStatusResponse() {
        return new GJaxbCloneModelFromStatusResponse();
    }

    /**
     * Create an instance of {@link GJaxbCloneModelFromStatusFault }
     *
     * @return
     */
    public GJaxbCloneModelFromStatusFault createGJaxbCloneModelFromStatusFault() {
        return new GJaxbCloneModelFromStatusFault();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     * @param value
     * @return
     */
    @XmlElementDecl(namespace = "http://www.emac.weltavo.fr/gov/models_gov/", name = "authInfo")
    public JAXBElement<String> createAuthInfo(String value) {
        // Wraps a bare string as a global authInfo element. The null scope marks it as a top-level
        // declaration rather than one local to a class.
        return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
    }

    /**
     * The namespace is compared literally, trailing slash included, so it must stay identical to
     * the schema's namespace. Static initialisation finishes before createAuthInfo can read this
     * field.
     */
    private final static QName _AuthInfo_QNAME = new QName("http://www.emac.weltavo.fr/gov/models_gov/", "authInfo");

    // The newer contract (publishSyncModel and the like), in this package's namespace.
    private final static QName _PublishSyncModelResponse_QNAME = new QName("http://www.gind.belmerix.fr/gov/models_gov/", "publishSyncModelResponse");
    private final static QName _UnpublishSyncModelResponse_QNAME = new QName("http://www.gind.belmerix.fr/gov/models_gov/", "unpublishSyncModelResponse");

    public GJaxbExtractASyncModel createGJaxbExtractASyncModel() {
        return new GJaxbExtractASyncModel();
    }

    public GJaxbExtractASyncModelCallBack createGJaxbExtractASyncModelCallBack() {
        return new GJaxbExtractASyncModelCallBack();
    }

    public GJaxbExtractASyncModelCallBackResponse createGJaxbExtractASyncModelCallBackResponse() {
        return new GJaxbExtractASyncModelCallBackResponse();
    }

    public GJaxbExtractASyncModelResponse createGJaxbExtractASyncModelResponse() {
        return new GJaxbExtractASyncModelResponse();
    }

    public GJaxbExtractSyncModel createGJaxbExtractSyncModel() {
        return new GJaxbExtractSyncModel();
    }

    public GJaxbExtractSyncModel.ExtractionQuery createGJaxbExtractSyncModelExtractionQuery() {
        return new GJaxbExtractSyncModel.ExtractionQuery();
    }

    public GJaxbExtractSyncModelResponse createGJaxbExtractSyncModelResponse() {
        return new GJaxbExtractSyncModelResponse();
    }

    public GJaxbExtractionASyncOptions createGJaxbExtractionASyncOptions() {
        return new GJaxbExtractionASyncOptions();
    }

    public GJaxbPublishASyncModel createGJaxbPublishASyncModel() {
        return new GJaxbPublishASyncModel();
    }

    public GJaxbPublishASyncModelCallBack createGJaxbPublishASyncModelCallBack() {
        return new GJaxbPublishASyncModelCallBack();
    }

    public GJaxbPublishASyncModelCallBackResponse createGJaxbPublishASyncModelCallBackResponse() {
        return new GJaxbPublishASyncModelCallBackResponse();
    }

    public GJaxbPublishASyncModelResponse createGJaxbPublishASyncModelResponse() {
        return new GJaxbPublishASyncModelResponse();
    }

    public GJaxbPublishOptions createGJaxbPublishOptions() {
        return new GJaxbPublishOptions();
    }

    public GJaxbPublishSyncModel createGJaxbPublishSyncModel() {
        return new GJaxbPublishSyncModel();
    }

    public GJaxbPublishUnpublishResultType createGJaxbPublishUnpublishResultType() {
        return new GJaxbPublishUnpublishResultType();
    }

    public GJaxbPublishUnpublishResultType.NodesId createGJaxbPublishUnpublishResultTypeNodesId() {
        return new GJaxbPublishUnpublishResultType.NodesId();
    }

    public GJaxbPublishUnpublishResultType.EdgesId createGJaxbPublishUnpublishResultTypeEdgesId() {
        return new GJaxbPublishUnpublishResultType.EdgesId();
    }

    public GJaxbSendCallbackError createGJaxbSendCallbackError() {
        return new GJaxbSendCallbackError();
    }

    public GJaxbUnpublishASyncModel createGJaxbUnpublishASyncModel() {
        return new GJaxbUnpublishASyncModel();
    }

    public GJaxbUnpublishASyncModelCallBack createGJaxbUnpublishASyncModelCallBack() {
        return new GJaxbUnpublishASyncModelCallBack();
    }

    public GJaxbUnpublishASyncModelCallBackResponse createGJaxbUnpublishASyncModelCallBackResponse() {
        return new GJaxbUnpublishASyncModelCallBackResponse();
    }

    public GJaxbUnpublishASyncModelResponse createGJaxbUnpublishASyncModelResponse() {
        return new GJaxbUnpublishASyncModelResponse();
    }

    public GJaxbUnpublishSyncModel createGJaxbUnpublishSyncModel() {
        return new GJaxbUnpublishSyncModel();
    }

    @XmlElementDecl(namespace = "http://www.gind.belmerix.fr/gov/models_gov/", name = "publishSyncModelResponse")
    public JAXBElement<GJaxbPublishUnpublishResultType> createPublishSyncModelResponse(GJaxbPublishUnpublishResultType value) {
        return new JAXBElement<GJaxbPublishUnpublishResultType>(_PublishSyncModelResponse_QNAME, GJaxbPublishUnpublishResultType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.gind.belmerix.fr/gov/models_gov/", name = "unpublishSyncModelResponse")
    public JAXBElement<GJaxbPublishUnpublishResultType> createUnpublishSyncModelResponse(GJaxbPublishUnpublishResultType value) {
        return new JAXBElement<GJaxbPublishUnpublishResultType>(_UnpublishSyncModelResponse_QNAME, GJaxbPublishUnpublishResultType.class, null, value);
    }

}
