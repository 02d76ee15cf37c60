/*
 * JAXB registry for this package's request and reply beans. Each create method returns a fresh,
 * empty instance built with the no-argument constructor, and nothing is shared between calls.
 * Because the class is marked @XmlRegistry, a JAXBContext built on this package can find its
 * element classes through these methods. Callers fill the returned bean with its setters before
 * marshalling it.
 */
package fr.weltavo.emac.event.event_producer_simulator.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the event-producer simulator's requests and answers.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * The registry holds no state, so one instance may serve every create call; the empty
     * constructor only lets JAXB or callers instantiate it.
     */
    public ObjectFactory() {
    }

    public GJaxbCreateEventProducer createGJaxbCreateEventProducer() {
        return new GJaxbCreateEventProducer();
    }

    public GJaxbCreateEventProducerResponse createGJaxbCreateEventProducerResponse() {
        return new GJaxbCreateEventProducerResponse();
    }

    /**
     * The dataset handler is not an operation of its own but the nested bean carried in an
     * update-config request's datasetHandler field, so it has no Response counterpart.
     */
    public GJaxbDatasetHandler createGJaxbDatasetHandler() {
        return new GJaxbDatasetHandler();
    }

    public GJaxbDeleteEventProducer createGJaxbDeleteEventProducer() {
        return new GJaxbDeleteEventProducer();
    }

    public GJaxbDeleteEventProducerResponse createGJaxbDeleteEventProducerResponse() {
        return new GJaxbDeleteEventProducerResponse();
    }

    public GJaxbGetInformations createGJaxbGetInformations() {
        return new GJaxbGetInformations();
    }

    public GJaxbGetInformationsResponse createGJaxbGetInformationsResponse() {
        return new GJaxbGetInformationsResponse();
    }

    /**
     * The pause, play and stop factories each come as four methods: a request and a reply aimed at
     * all producers, and a request and a reply aimed at one; each returns a new empty bean.
     */
    public GJaxbPauseDataSetOnTopicOfAllEventProducers createGJaxbPauseDataSetOnTopicOfAllEventProducers() {
        return new GJaxbPauseDataSetOnTopicOfAllEventProducers();
    }

    public GJaxbPauseDataSetOnTopicOfAllEventProducersResponse createGJaxbPauseDataSetOnTopicOfAllEventProducersResponse() {
        return new GJaxbPauseDataSetOnTopicOfAllEventProducersResponse();
    }

    public GJaxbPauseDataSetOnTopicOfEventProducer createGJaxbPauseDataSetOnTopicOfEventProducer() {
        return new GJaxbPauseDataSetOnTopicOfEventProducer();
    }

    public GJaxbPauseDataSetOnTopicOfEventProducerResponse createGJaxbPauseDataSetOnTopicOfEventProducerResponse() {
        return new GJaxbPauseDataSetOnTopicOfEventProducerResponse();
    }

    public GJaxbPlayDataSetOnTopicOfAllEventProducers createGJaxbPlayDataSetOnTopicOfAllEventProducers() {
        return new GJaxbPlayDataSetOnTopicOfAllEventProducers();
    }

    public GJaxbPlayDataSetOnTopicOfAllEventProducersResponse createGJaxbPlayDataSetOnTopicOfAllEventProducersResponse() {
        return new GJaxbPlayDataSetOnTopicOfAllEventProducersResponse();
    }

    public GJaxbPlayDataSetOnTopicOfEventProducer createGJaxbPlayDataSetOnTopicOfEventProducer() {
        return new GJaxbPlayDataSetOnTopicOfEventProducer();
    }

    public GJaxbPlayDataSetOnTopicOfEventProducerResponse createGJaxbPlayDataSetOnTopicOfEventProducerResponse() {
        return new GJaxbPlayDataSetOnTopicOfEventProducerResponse();
    }

    public GJaxbSendEventToProvider createGJaxbSendEventToProvider() {
        return new GJaxbSendEventToProvider();
    }

    public GJaxbSendEventToProviderResponse createGJaxbSendEventToProviderResponse() {
        return new GJaxbSendEventToProviderResponse();
    }

    public GJaxbStartEventProducer createGJaxbStartEventProducer() {
        return new GJaxbStartEventProducer();
    }

    public GJaxbStartEventProducerResponse createGJaxbStartEventProducerResponse() {
        return new GJaxbStartEventProducerResponse();
    }

    public GJaxbStopDataSetOnTopicOfAllEventProducers createGJaxbStopDataSetOnTopicOfAllEventProducers() {
        return new GJaxbStopDataSetOnTopicOfAllEventProducers();
    }

    public GJaxbStopDataSetOnTopicOfAllEventProducersResponse createGJaxbStopDataSetOnTopicOfAllEventProducersResponse() {
        return new GJaxbStopDataSetOnTopicOfAllEventProducersResponse();
    }

    public GJaxbStopDataSetOnTopicOfEventProducer createGJaxbStopDataSetOnTopicOfEventProducer() {
        return new GJaxbStopDataSetOnTopicOfEventProducer();
    }

    public GJaxbStopDataSetOnTopicOfEventProducerResponse createGJaxbStopDataSetOnTopicOfEventProducerResponse() {
        return new GJaxbStopDataSetOnTopicOfEventProducerResponse();
    }

    public GJaxbStopEventProducer createGJaxbStopEventProducer() {
        return new GJaxbStopEventProducer();
    }

    /**
     * Like the update reply, this empty bean needs no setup before it is sent.
     */
    public GJaxbStopEventProducerResponse createGJaxbStopEventProducerResponse() {
        return new GJaxbStopEventProducerResponse();
    }

    /**
     * The bean returned here has url and datasetHandler both null; a caller sets them before
     * marshalling, and a field left null is omitted from the XML.
     */
    public GJaxbUpdateConfigOfEventProducer createGJaxbUpdateConfigOfEventProducer() {
        return new GJaxbUpdateConfigOfEventProducer();
    }

    /**
     * Returns an empty reply bean with nothing to fill; the instance exists only so that JAXB can
     * marshal or unmarshal the bare element.
     */
    public GJaxbUpdateConfigOfEventProducerResponse createGJaxbUpdateConfigOfEventProducerResponse() {
        return new GJaxbUpdateConfigOfEventProducerResponse();
    }
}
