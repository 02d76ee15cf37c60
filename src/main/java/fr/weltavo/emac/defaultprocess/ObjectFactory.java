/*
 * Registry that JAXB consults when a context is built for this package. Each create method returns
 * a new instance with no field set, for the bound request and response classes and their nested
 * MetaModel, InputData and OutputData types. Calling these gives the same result as calling the
 * constructors directly.
 */
package fr.weltavo.emac.defaultprocess;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Creates the data of the process run requests and answers (runSync, runSyncResponse) of the proc processes.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * Empty no-argument constructor, which JAXB needs in order to instantiate the registry.
     */
    public ObjectFactory() {
    }

    public GJaxbDetails createGJaxbDetails() {
        return new GJaxbDetails();
    }

    public GJaxbLongestPath createGJaxbLongestPath() {
        return new GJaxbLongestPath();
    }

    public GJaxbMetric createGJaxbMetric() {
        return new GJaxbMetric();
    }

    public GJaxbMetric.MetaModel createGJaxbMetricMetaModel() {
        return new GJaxbMetric.MetaModel();
    }

    public GJaxbParameter createGJaxbParameter() {
        return new GJaxbParameter();
    }

    public GJaxbRunSync createGJaxbRunSync() {
        return new GJaxbRunSync();
    }

    public GJaxbRunSync.InputData createGJaxbRunSyncInputData() {
        return new GJaxbRunSync.InputData();
    }

    public GJaxbRunSyncResponse createGJaxbRunSyncResponse() {
        return new GJaxbRunSyncResponse();
    }

    public GJaxbRunSyncResponse.OutputData createGJaxbRunSyncResponseOutputData() {
        return new GJaxbRunSyncResponse.OutputData();
    }

    public GJaxbTaskDetail createGJaxbTaskDetail() {
        return new GJaxbTaskDetail();
    }

    public GJaxbTaskReference createGJaxbTaskReference() {
        return new GJaxbTaskReference();
    }
}
