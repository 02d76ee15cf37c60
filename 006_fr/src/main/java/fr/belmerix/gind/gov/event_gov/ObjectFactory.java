package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the fr.belmerix.gind.gov.event_gov package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * Create an instance of {@link GJaxbFindEventProducersByElements }
     */
    public GJaxbFindEventProducersByElements createGJaxbFindEventProducersByElements() {
        // @XmlRegistry lets a JAXBContext built on this package find the bound classes through
        // this factory. Each method returns a new instance with every field unset. Apart from what
        // the base class may add, this class holds no state, so one factory can be shared and the
        // method order has no meaning.
        return new GJaxbFindEventProducersByElements();
    }

    /**
     * Create an instance of {@link GJaxbResourceIdentifier }
     */
    public GJaxbResourceIdentifier createGJaxbResourceIdentifier() {
        // The new identifier has id and resourceType null, so both isSet checks return false until
        // the setters are called. Validating output against the schema would fail while either is
        // missing.
        return new GJaxbResourceIdentifier();
    }

    /**
     * Create an instance of {@link GJaxbPublishTopicNamespaceFromDOM }
     */
    public GJaxbPublishTopicNamespaceFromDOM createGJaxbPublishTopicNamespaceFromDOM() {
        return new GJaxbPublishTopicNamespaceFromDOM();
    }

    /**
     * Create an instance of {@link GJaxbFindTopics }
     */
    public GJaxbFindTopics createGJaxbFindTopics() {
        return new GJaxbFindTopics();
    }

    /**
     * Create an instance of {@link GJaxbPublishTopicNamespaceFromURL }
     */
    public GJaxbPublishTopicNamespaceFromURL createGJaxbPublishTopicNamespaceFromURL() {
        return new GJaxbPublishTopicNamespaceFromURL();
    }

    /**
     * Create an instance of {@link GJaxbFindTopicsByElementFault }
     */
    public GJaxbFindTopicsByElementFault createGJaxbFindTopicsByElementFault() {
        return new GJaxbFindTopicsByElementFault();
    }

    /**
     * Create an instance of {@link GJaxbFault }
     */
    public GJaxbFault createGJaxbFault() {
        // Returns a new, empty fault. The wrapper fault classes built by other methods here each
        // hold one of these, and they start with it null.
        return new GJaxbFault();
    }

    /**
     * Create an instance of {@link GJaxbFindTopicsByElementResponse }
     */
    public GJaxbFindTopicsByElementResponse createGJaxbFindTopicsByElementResponse() {
        return new GJaxbFindTopicsByElementResponse();
    }

    /**
     * Create an instance of {@link GJaxbFindEventProducersByTopicsFault }
     */
    public GJaxbFindEventProducersByTopicsFault createGJaxbFindEventProducersByTopicsFault() {
        return new GJaxbFindEventProducersByTopicsFault();
    }

    /**
     * Create an instance of {@link GJaxbFindEventProducersByTopicsRequest }
     */
    public GJaxbFindEventProducersByTopicsRequest createGJaxbFindEventProducersByTopicsRequest() {
        return new GJaxbFindEventProducersByTopicsRequest();
    }

    /**
     * Create an instance of {@link GJaxbGetTopicSetOfResponse }
     */
    public GJaxbGetTopicSetOfResponse createGJaxbGetTopicSetOfResponse() {
        return new GJaxbGetTopicSetOfResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetTopicSetOf }
     */
    public GJaxbGetTopicSetOf createGJaxbGetTopicSetOf() {
        return new GJaxbGetTopicSetOf();
    }

    /**
     * Create an instance of {@link GJaxbFindTopicsByElement }
     */
    public GJaxbFindTopicsByElement createGJaxbFindTopicsByElement() {
        return new GJaxbFindTopicsByElement();
    }

    /**
     * Create an instance of {@link GJaxbFindEventProducersByElementsFault }
     */
    public GJaxbFindEventProducersByElementsFault createGJaxbFindEventProducersByElementsFault() {
        return new GJaxbFindEventProducersByElementsFault();
    }

    /**
     * Create an instance of {@link GJaxbFindEventProducersByElementsResponse }
     */
    public GJaxbFindEventProducersByElementsResponse createGJaxbFindEventProducersByElementsResponse() {
        return new GJaxbFindEventProducersByElementsResponse();
    }

    /**
     * Create an instance of {@link GJaxbPublishTopicNamespaceFromURLResponse }
     */
    public GJaxbPublishTopicNamespaceFromURLResponse createGJaxbPublishTopicNamespaceFromURLResponse() {
        // The list inside starts null, and isSetResourceIdentifier stays false until something is
        // added. An empty response and one with zero identifiers marshal identically.
        return new GJaxbPublishTopicNamespaceFromURLResponse();
    }

    /**
     * Create an instance of {@link GJaxbFindTopicsResponse }
     */
    public GJaxbFindTopicsResponse createGJaxbFindTopicsResponse() {
        return new GJaxbFindTopicsResponse();
    }

    /**
     * Create an instance of {@link GJaxbPublishTopicNamespaceFromDOMResponse }
     */
    public GJaxbPublishTopicNamespaceFromDOMResponse createGJaxbPublishTopicNamespaceFromDOMResponse() {
        return new GJaxbPublishTopicNamespaceFromDOMResponse();
    }

    /**
     * Create an instance of {@link GJaxbPublishTopicNamespaceFromDOMFault }
     */
    public GJaxbPublishTopicNamespaceFromDOMFault createGJaxbPublishTopicNamespaceFromDOMFault() {
        return new GJaxbPublishTopicNamespaceFromDOMFault();
    }

    /**
     * Create an instance of {@link GJaxbFindTopicsFault }
     */
    public GJaxbFindTopicsFault createGJaxbFindTopicsFault() {
        return new GJaxbFindTopicsFault();
    }

    /**
     * Create an instance of {@link GJaxbGetTopicDefinitionResponse }
     */
    public GJaxbGetTopicDefinitionResponse createGJaxbGetTopicDefinitionResponse() {
        return new GJaxbGetTopicDefinitionResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetTopicDefinition }
     */
    public GJaxbGetTopicDefinition createGJaxbGetTopicDefinition() {
        return new GJaxbGetTopicDefinition();
    }

    /**
     * Create an instance of {@link GJaxbGetAllEventProducersResponse }
     */
    public GJaxbGetAllEventProducersResponse createGJaxbGetAllEventProducersResponse() {
        return new GJaxbGetAllEventProducersResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetAllEventProducers }
     */
    public GJaxbGetAllEventProducers createGJaxbGetAllEventProducers() {
        return new GJaxbGetAllEventProducers();
    }

    /**
     * Create an instance of {@link GJaxbFindEventProducersByTopicsResponse }
     */
    public GJaxbFindEventProducersByTopicsResponse createGJaxbFindEventProducersByTopicsResponse() {
        return new GJaxbFindEventProducersByTopicsResponse();
    }

    /**
     * Create an instance of {@link GJaxbPublishTopicNamespaceFromURLFault }
     */
    public GJaxbPublishTopicNamespaceFromURLFault createGJaxbPublishTopicNamespaceFromURLFault() {
        // The returned wrapper has no fault yet. Call setFault before marshalling, or the required
        // fault element will be absent from the output.
        return new GJaxbPublishTopicNamespaceFromURLFault();
    }

}
