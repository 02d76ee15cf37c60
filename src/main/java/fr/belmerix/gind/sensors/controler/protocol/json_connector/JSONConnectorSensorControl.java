/*
 * Sensor control whose dataset data is a list of sensor events. It counts those events for the
 * dataset size and turns each one into a DOM element by marshalling it through the shared JAXB
 * context, keeping list order. A null dataset or null data gives a size of 0 and an empty element
 * list. The constructor only forwards its arguments to the base class.
 */
package fr.belmerix.gind.sensors.controler.protocol.json_connector;

import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.json_connector.GJaxbSensorEvent;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.sensors.controler.SensorControlerImpl;
import fr.belmerix.gind.sensors.controler.protocol.AbstractSensorControl;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Controller of a JSON-connector sensor: its datasets are lists of sensor events.
 */
public class JSONConnectorSensorControl extends AbstractSensorControl {

	/**
	 * Adds no fields. Every argument goes to the base constructor unchanged, and any exception it
	 * throws propagates.
	 */
	public JSONConnectorSensorControl(SensorControlerImpl sensorControler, String dataSourceId, String dataSourceName, String gameScenarioId,
			String type, String nature, boolean isSelected, String collaborationName, String knowledgeSpaceName, List<GJaxbProperty> context)
			throws Exception {
		super(sensorControler, dataSourceId, dataSourceName, gameScenarioId, type, nature, isSelected, collaborationName, knowledgeSpaceName,
				context);
	}

	/**
	 * Counts sensor events, for example 3 for a dataset whose data holds three events.
	 */
	@Override
	protected int getDatasetSize(GJaxbDataset dataset) {
		// A missing dataset or missing data counts as empty rather than throwing.
		if (dataset == null || dataset.getData() == null) {
			return 0;
		}
		return dataset.getData().getSensorEvent().size();
	}

	/**
	 * Produces one element per event, in the events' order, so the list length matches the size
	 * computed above.
	 */
	@Override
	protected List<Element> createXMLElementsFromDataset(GJaxbDataset dataset) throws Exception {
		List<Element> elmts = new ArrayList<>();
		// Null dataset or data yields an empty, non-null list.
		if (dataset != null && dataset.getData() != null) {
			for (GJaxbSensorEvent event : dataset.getData().getSensorEvent()) {
				// Marshals the event into a new document and keeps only its root element. A
				// marshalling failure aborts the loop and propagates, and no partial list is
				// returned.
				elmts.add(XMLJAXBContext.getInstance().marshallAnyElement(event).getDocumentElement());
			}
		}
		return elmts;
	}
}
