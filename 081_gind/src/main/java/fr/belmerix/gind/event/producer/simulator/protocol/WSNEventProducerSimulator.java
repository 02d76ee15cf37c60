/*
 * Simulated notification producer that uses its datasets as given. The caller supplies the topic
 * set and namespace, the type is fixed to SIMULATED, and the handlers are built straight from the
 * passed datasets with no conversion step.
 */
package fr.belmerix.gind.event.producer.simulator.protocol;

import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbDatasetHandler;

import jakarta.jws.WebService;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicNamespaceType;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.util.Map;

@WebService(serviceName = "producerService", portName = "producerServiceSOAP", targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer", endpointInterface = "fr.belmerix.gind.wsn.service.wsnproducer.NotificationProducer")
public class WSNEventProducerSimulator extends AbstractEventProducerSimulator {

    public WSNEventProducerSimulator(GJaxbNode dataSource, Map<String, GJaxbDataset> datasets, Map<String, GJaxbDatasetConfiguration> datasetsConfiguration, GJaxbTopicSetType topicset, GJaxbTopicNamespaceType topicNamespace,
	    String address, String storageAddress, String collection) throws Exception {

	// The caller's collection name is passed on unchanged, with no producer-name suffix.
	super(dataSource, Type.SIMULATED, datasets, datasetsConfiguration, address, storageAddress, collection, topicset, topicNamespace);

	// Initialize the datasets parameters and internals
	datasetsHandlerList = createDatasets(dataSource, datasets, datasetsConfiguration, topicset, topicNamespace);

    }

    /**
     * Empty, so no listener is started for any dataset.
     */
    @Override
    protected void launchListener(String datasetName, GJaxbDatasetHandler newDatasetHandler) {
    }
}
