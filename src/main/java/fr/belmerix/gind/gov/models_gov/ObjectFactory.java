package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    private final static QName _PublishSyncModelResponse_QNAME = new QName("http://www.gind.belmerix.fr/gov/models_gov/", "publishSyncModelResponse");
    private final static QName _UnpublishSyncModelResponse_QNAME = new QName("http://www.gind.belmerix.fr/gov/models_gov/", "unpublishSyncModelResponse");

    public ObjectFactory() {
    }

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

    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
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
