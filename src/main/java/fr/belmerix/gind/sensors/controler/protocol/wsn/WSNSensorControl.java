/*
 * Sensor control whose dataset data is the open "any" content of the dataset. The size counts
 * every entry of that content, and the element list keeps only the entries that are already DOM
 * elements, in their order. A null dataset or null data gives 0 and an empty list. The constructor
 * only forwards its arguments to the base class.
 */
package fr.belmerix.gind.sensors.controler.protocol.wsn;

import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.sensors.controler.SensorControlerImpl;
import fr.belmerix.gind.sensors.controler.protocol.AbstractSensorControl;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Controller of a WS-Notification sensor: its datasets are lists of XML events, the elements of the
 * dataset's data.
 */
public class WSNSensorControl extends AbstractSensorControl {

	/**
	 * Adds no state of its own. Exceptions from the base constructor propagate.
	 */
	public WSNSensorControl(SensorControlerImpl sensorControler, String dataSourceId, String dataSourceName, String gameScenarioId, String type,
			String nature, boolean isSelected, String collaborationName, String knowledgeSpaceName, List<GJaxbProperty> context)
			throws Exception {
		super(sensorControler, dataSourceId, dataSourceName, gameScenarioId, type, nature, isSelected, collaborationName, knowledgeSpaceName,
				context);
	}

	/**
	 * Counts all entries of the any list, whatever their type.
	 */
	@Override
	protected int getDatasetSize(GJaxbDataset dataset) {
		// Null dataset or data counts as 0 instead of failing.
		if (dataset == null || dataset.getData() == null) {
			return 0;
		}
		return dataset.getData().getAny().size();
	}

	/**
	 * Returns the elements themselves, with no copying or marshalling.
	 */
	@Override
	protected List<Element> createXMLElementsFromDataset(GJaxbDataset dataset) throws Exception {
		List<Element> elmts = new ArrayList<>();
		// Null dataset or data yields an empty, non-null list.
		if (dataset != null && dataset.getData() != null) {
			for (Object obj : dataset.getData().getAny()) {
				// Entries that are not DOM elements are skipped, so three entries of which two are
				// elements give a list of two.
				if (obj instanceof Element) {
					elmts.add((Element) obj);
				}
			}
		}
		return elmts;
	}
}
