package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.belmerix.gind.gov.meta_models_gov package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	private final static QName _PublishSyncEffectiveDomainResponse_QNAME = new QName(
			"http://www.gind.belmerix.fr/gov/meta_models_gov/",
			"publishSyncEffectiveDomainResponse");
	/**
	 * Publish and unpublish responses differ only in this local name, since the payload type is
	 * the same.
	 */
	private final static QName _UnpublishSyncEffectiveDomainResponse_QNAME = new QName(
			"http://www.gind.belmerix.fr/gov/meta_models_gov/",
			"unpublishSyncEffectiveDomainResponse");
	private final static QName _PublishSyncMetaModelResponse_QNAME = new QName(
			"http://www.gind.belmerix.fr/gov/meta_models_gov/",
			"publishSyncMetaModelResponse");
	private final static QName _UnpublishSyncMetaModelResponse_QNAME = new QName(
			"http://www.gind.belmerix.fr/gov/meta_models_gov/",
			"unpublishSyncMetaModelResponse");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: fr.belmerix.gind.gov.meta_models_gov
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GJaxbExtractSyncMetaModel }
	 * 
	 */
	public GJaxbExtractSyncMetaModel createGJaxbExtractSyncMetaModel() {
		// Every create method returns a fresh instance and keeps no state. A JAXBContext built
		// from this package finds the bound classes through these methods' return types, so
		// removing one can leave a class unknown to marshalling unless another bound class refers
		// to it.
		return new GJaxbExtractSyncMetaModel();
	}

	/**
	 * Create an instance of {@link GJaxbOptionalParameters }
	 * 
	 */
	public GJaxbOptionalParameters createGJaxbOptionalParameters() {
		return new GJaxbOptionalParameters();
	}

	/**
	 * Create an instance of {@link GJaxbPublishUnpublishResultType }
	 * 
	 */
	public GJaxbPublishUnpublishResultType createGJaxbPublishUnpublishResultType() {
		return new GJaxbPublishUnpublishResultType();
	}

	/**
	 * Create an instance of {@link GJaxbFault }
	 * 
	 */
	public GJaxbFault createGJaxbFault() {
		return new GJaxbFault();
	}

	/**
	 * Create an instance of {@link GJaxbPublishSyncEffectiveDomain }
	 * 
	 */
	public GJaxbPublishSyncEffectiveDomain createGJaxbPublishSyncEffectiveDomain() {
		return new GJaxbPublishSyncEffectiveDomain();
	}

	/**
	 * Create an instance of {@link GJaxbUnpublishSyncEffectiveDomain }
	 * 
	 */
	public GJaxbUnpublishSyncEffectiveDomain createGJaxbUnpublishSyncEffectiveDomain() {
		return new GJaxbUnpublishSyncEffectiveDomain();
	}

	/**
	 * Create an instance of {@link GJaxbPublishSyncMetaModel }
	 * 
	 */
	public GJaxbPublishSyncMetaModel createGJaxbPublishSyncMetaModel() {
		return new GJaxbPublishSyncMetaModel();
	}

	/**
	 * Create an instance of {@link GJaxbUnpublishSyncMetaModel }
	 * 
	 */
	public GJaxbUnpublishSyncMetaModel createGJaxbUnpublishSyncMetaModel() {
		return new GJaxbUnpublishSyncMetaModel();
	}

	/**
	 * Create an instance of {@link GJaxbExtractSyncEffectiveDomain }
	 * 
	 */
	public GJaxbExtractSyncEffectiveDomain createGJaxbExtractSyncEffectiveDomain() {
		return new GJaxbExtractSyncEffectiveDomain();
	}

	/**
	 * Create an instance of {@link GJaxbExtractSyncEffectiveDomainResponse }
	 * 
	 */
	public GJaxbExtractSyncEffectiveDomainResponse createGJaxbExtractSyncEffectiveDomainResponse() {
		return new GJaxbExtractSyncEffectiveDomainResponse();
	}

	/**
	 * Create an instance of {@link GJaxbExtractSyncMetaModel.ExtractionQuery }
	 * 
	 */
	public GJaxbExtractSyncMetaModel.ExtractionQuery createGJaxbExtractSyncMetaModelExtractionQuery() {
		// Nested binding classes are reached through their enclosing class. The method name joins
		// the outer and inner names, so each class gets its own factory name.
		return new GJaxbExtractSyncMetaModel.ExtractionQuery();
	}

	/**
	 * Create an instance of {@link GJaxbExtractSyncMetaModelResponse }
	 * 
	 */
	public GJaxbExtractSyncMetaModelResponse createGJaxbExtractSyncMetaModelResponse() {
		return new GJaxbExtractSyncMetaModelResponse();
	}

	/**
	 * Create an instance of {@link GJaxbPublishASyncMetaModel }
	 * 
	 */
	public GJaxbPublishASyncMetaModel createGJaxbPublishASyncMetaModel() {
		return new GJaxbPublishASyncMetaModel();
	}

	/**
	 * Create an instance of {@link GJaxbPublishASyncMetaModelResponse }
	 * 
	 */
	public GJaxbPublishASyncMetaModelResponse createGJaxbPublishASyncMetaModelResponse() {
		return new GJaxbPublishASyncMetaModelResponse();
	}

	/**
	 * Create an instance of {@link GJaxbPublishASyncMetaModelCallBack }
	 * 
	 */
	public GJaxbPublishASyncMetaModelCallBack createGJaxbPublishASyncMetaModelCallBack() {
		// Each asynchronous operation has separate request, response, callback and
		// callback-response types, and every one of them needs its own method here.
		return new GJaxbPublishASyncMetaModelCallBack();
	}

	/**
	 * Create an instance of {@link GJaxbPublishASyncMetaModelCallBackResponse }
	 * 
	 */
	public GJaxbPublishASyncMetaModelCallBackResponse createGJaxbPublishASyncMetaModelCallBackResponse() {
		return new GJaxbPublishASyncMetaModelCallBackResponse();
	}

	/**
	 * Create an instance of {@link GJaxbUnpublishASyncMetaModel }
	 * 
	 */
	public GJaxbUnpublishASyncMetaModel createGJaxbUnpublishASyncMetaModel() {
		return new GJaxbUnpublishASyncMetaModel();
	}

	/**
	 * Create an instance of {@link GJaxbUnpublishASyncMetaModelResponse }
	 * 
	 */
	public GJaxbUnpublishASyncMetaModelResponse createGJaxbUnpublishASyncMetaModelResponse() {
		return new GJaxbUnpublishASyncMetaModelResponse();
	}

	/**
	 * Create an instance of {@link GJaxbUnpublishASyncMetaModelCallBack }
	 * 
	 */
	public GJaxbUnpublishASyncMetaModelCallBack createGJaxbUnpublishASyncMetaModelCallBack() {
		return new GJaxbUnpublishASyncMetaModelCallBack();
	}

	/**
	 * Create an instance of {@link GJaxbUnpublishASyncMetaModelCallBackResponse
	 * }
	 * 
	 */
	public GJaxbUnpublishASyncMetaModelCallBackResponse createGJaxbUnpublishASyncMetaModelCallBackResponse() {
		return new GJaxbUnpublishASyncMetaModelCallBackResponse();
	}

	/**
	 * Create an instance of {@link GJaxbExtractASyncMetaModel }
	 * 
	 */
	public GJaxbExtractASyncMetaModel createGJaxbExtractASyncMetaModel() {
		return new GJaxbExtractASyncMetaModel();
	}

	/**
	 * Create an instance of {@link GJaxbExtractASyncMetaModelResponse }
	 * 
	 */
	public GJaxbExtractASyncMetaModelResponse createGJaxbExtractASyncMetaModelResponse() {
		return new GJaxbExtractASyncMetaModelResponse();
	}

	/**
	 * Create an instance of {@link GJaxbExtractASyncMetaModelCallBack }
	 * 
	 */
	public GJaxbExtractASyncMetaModelCallBack createGJaxbExtractASyncMetaModelCallBack() {
		return new GJaxbExtractASyncMetaModelCallBack();
	}

	/**
	 * Create an instance of {@link GJaxbExtractASyncMetaModelCallBackResponse }
	 * 
	 */
	public GJaxbExtractASyncMetaModelCallBackResponse createGJaxbExtractASyncMetaModelCallBackResponse() {
		return new GJaxbExtractASyncMetaModelCallBackResponse();
	}

	/**
	 * Create an instance of {@link GJaxbOptionalParameters.Extraction }
	 * 
	 */
	public GJaxbOptionalParameters.Extraction createGJaxbOptionalParametersExtraction() {
		return new GJaxbOptionalParameters.Extraction();
	}

	/**
	 * Create an instance of {@link GJaxbOptionalParameters.Publication }
	 * 
	 */
	public GJaxbOptionalParameters.Publication createGJaxbOptionalParametersPublication() {
		return new GJaxbOptionalParameters.Publication();
	}

	/**
	 * Create an instance of {@link GJaxbSendCallbackError }
	 * 
	 */
	public GJaxbSendCallbackError createGJaxbSendCallbackError() {
		return new GJaxbSendCallbackError();
	}
	
	/**
	 * Create an instance of {@link GJaxbSendCallbackErrorResponse }
	 * 
	 */
	public GJaxbSendCallbackErrorResponse createGJaxbSendCallbackErrorResponse() {
		return new GJaxbSendCallbackErrorResponse();
	}

	/**
	 * Create an instance of {@link GJaxbPublishUnpublishResultType.ConceptsId }
	 * 
	 */
	public GJaxbPublishUnpublishResultType.ConceptsId createGJaxbPublishUnpublishResultTypeConceptsId() {
		return new GJaxbPublishUnpublishResultType.ConceptsId();
	}

	/**
	 * Create an instance of {@link GJaxbPublishUnpublishResultType.RelationsId }
	 * 
	 */
	public GJaxbPublishUnpublishResultType.RelationsId createGJaxbPublishUnpublishResultTypeRelationsId() {
		return new GJaxbPublishUnpublishResultType.RelationsId();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GJaxbPublishUnpublishResultType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", name = "publishSyncEffectiveDomainResponse")
	public JAXBElement<GJaxbPublishUnpublishResultType> createPublishSyncEffectiveDomainResponse(
			GJaxbPublishUnpublishResultType value) {
		// The JAXBElement wrapper is needed because four elements share
		// GJaxbPublishUnpublishResultType, so the type alone cannot say which element to write;
		// the QName decides it. A null scope marks the element as global.
		return new JAXBElement<GJaxbPublishUnpublishResultType>(
				_PublishSyncEffectiveDomainResponse_QNAME,
				GJaxbPublishUnpublishResultType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GJaxbPublishUnpublishResultType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", name = "unpublishSyncEffectiveDomainResponse")
	public JAXBElement<GJaxbPublishUnpublishResultType> createUnpublishSyncEffectiveDomainResponse(
			GJaxbPublishUnpublishResultType value) {
		// Swapping QName constants between these methods would still compile and marshal without
		// error, because the declared type is identical, but the element name written would be the
		// wrong one.
		return new JAXBElement<GJaxbPublishUnpublishResultType>(
				_UnpublishSyncEffectiveDomainResponse_QNAME,
				GJaxbPublishUnpublishResultType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GJaxbPublishUnpublishResultType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", name = "publishSyncMetaModelResponse")
	public JAXBElement<GJaxbPublishUnpublishResultType> createPublishSyncMetaModelResponse(
			GJaxbPublishUnpublishResultType value) {
		// Only the element name tells a reader whether a meta-model or an effective-domain
		// publication produced this result.
		return new JAXBElement<GJaxbPublishUnpublishResultType>(
				_PublishSyncMetaModelResponse_QNAME,
				GJaxbPublishUnpublishResultType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GJaxbPublishUnpublishResultType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", name = "unpublishSyncMetaModelResponse")
	public JAXBElement<GJaxbPublishUnpublishResultType> createUnpublishSyncMetaModelResponse(
			GJaxbPublishUnpublishResultType value) {
		return new JAXBElement<GJaxbPublishUnpublishResultType>(
				_UnpublishSyncMetaModelResponse_QNAME,
				GJaxbPublishUnpublishResultType.class, null, value);
	}

}
