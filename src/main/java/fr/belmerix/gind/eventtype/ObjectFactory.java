/*
 * Registers the event types of this package with JAXB through @XmlRegistry, so a context built
 * from the package or from this factory learns the classes through the return types of the create
 * methods. Each create method only calls the no-argument constructor and returns a new, empty
 * instance. Nothing is cached or shared between calls, so every caller gets its own object to
 * fill.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Creates the event types that the services publish.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * Public no-argument constructor, so the registry can be instantiated reflectively.
     */
    public ObjectFactory() {
    }

    /**
     * Each event type has one creator, named create followed by the class name. Callers fill the
     * returned instance through its setters before marshalling.
     */
    public GJaxbPutDocumentEvent createGJaxbPutDocumentEvent() {
        return new GJaxbPutDocumentEvent();
    }

    public GJaxbGetDocumentEvent createGJaxbGetDocumentEvent() {
        return new GJaxbGetDocumentEvent();
    }

    public GJaxbUpdateDocumentEvent createGJaxbUpdateDocumentEvent() {
        return new GJaxbUpdateDocumentEvent();
    }

    public GJaxbRemoveDocumentEvent createGJaxbRemoveDocumentEvent() {
        return new GJaxbRemoveDocumentEvent();
    }

    public GJaxbReflexEvent createGJaxbReflexEvent() {
        return new GJaxbReflexEvent();
    }

    /**
     * Nested types get their own creators, named after the outer and inner class together.
     */
    public GJaxbReflexEvent.Iot createGJaxbReflexEventIot() {
        return new GJaxbReflexEvent.Iot();
    }

    /**
     * The node and edge events come in add, update and remove forms, each created empty here.
     */
    public GJaxbAddNodeEvent createGJaxbAddNodeEvent() {
        return new GJaxbAddNodeEvent();
    }

    public GJaxbAddEdgeEvent createGJaxbAddEdgeEvent() {
        return new GJaxbAddEdgeEvent();
    }

    public GJaxbUpdateNodeEvent createGJaxbUpdateNodeEvent() {
        return new GJaxbUpdateNodeEvent();
    }

    public GJaxbUpdateEdgeEvent createGJaxbUpdateEdgeEvent() {
        return new GJaxbUpdateEdgeEvent();
    }

    public GJaxbRemoveNodeEvent createGJaxbRemoveNodeEvent() {
        return new GJaxbRemoveNodeEvent();
    }

    public GJaxbRemoveEdgeEvent createGJaxbRemoveEdgeEvent() {
        return new GJaxbRemoveEdgeEvent();
    }

    public GJaxbDeployWFEvent createGJaxbDeployWFEvent() {
        return new GJaxbDeployWFEvent();
    }

    public GJaxbUpdateWFEvent createGJaxbUpdateWFEvent() {
        return new GJaxbUpdateWFEvent();
    }

    public GJaxbUndeployWFEvent createGJaxbUndeployWFEvent() {
        return new GJaxbUndeployWFEvent();
    }

    public GJaxbPublishServiceEvent createGJaxbPublishServiceEvent() {
        return new GJaxbPublishServiceEvent();
    }

    public GJaxbUpdateServiceEvent createGJaxbUpdateServiceEvent() {
        return new GJaxbUpdateServiceEvent();
    }

    public GJaxbUnpublishServiceEvent createGJaxbUnpublishServiceEvent() {
        return new GJaxbUnpublishServiceEvent();
    }

    /**
     * The sensor events are created unpopulated. The sensor model and names are set by the caller.
     */
    public GJaxbCreateSensorEvent createGJaxbCreateSensorEvent() {
        return new GJaxbCreateSensorEvent();
    }

    public GJaxbStartSensorEvent createGJaxbStartSensorEvent() {
        return new GJaxbStartSensorEvent();
    }

    public GJaxbStopSensorEvent createGJaxbStopSensorEvent() {
        return new GJaxbStopSensorEvent();
    }

    public GJaxbDataSourceConnectionEvent createGJaxbDataSourceConnectionEvent() {
        return new GJaxbDataSourceConnectionEvent();
    }

    public GJaxbCreateSensorControlerEvent createGJaxbCreateSensorControlerEvent() {
        return new GJaxbCreateSensorControlerEvent();
    }

    public GJaxbEndedDatasetEvent createGJaxbEndedDatasetEvent() {
        return new GJaxbEndedDatasetEvent();
    }

    public GJaxbPublishModelEvent createGJaxbPublishModelEvent() {
        return new GJaxbPublishModelEvent();
    }

    public GJaxbUnpublishModelEvent createGJaxbUnpublishModelEvent() {
        return new GJaxbUnpublishModelEvent();
    }

    public GJaxbUpdateExchangeEvent createGJaxbUpdateExchangeEvent() {
        return new GJaxbUpdateExchangeEvent();
    }

    public GJaxbMonitoringProcessInstanceProgressionEvent createGJaxbMonitoringProcessInstanceProgressionEvent() {
        return new GJaxbMonitoringProcessInstanceProgressionEvent();
    }

    public GJaxbCampaignStatusEvent createGJaxbCampaignStatusEvent() {
        return new GJaxbCampaignStatusEvent();
    }

    public GJaxbScenarioStatusEvent createGJaxbScenarioStatusEvent() {
        return new GJaxbScenarioStatusEvent();
    }

    public GJaxbMonitoringWorkflowEvent createGJaxbMonitoringWorkflowEvent() {
        return new GJaxbMonitoringWorkflowEvent();
    }
}
