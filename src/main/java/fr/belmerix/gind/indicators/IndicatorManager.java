package fr.belmerix.gind.indicators;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The indicators of a project, by name, as the indicators analyzer reads them from the project.
 */
public class IndicatorManager {

	private Map<String, Indicator> indicators = new LinkedHashMap<String, Indicator>();

	public Map<String, Indicator> getIndicators() {
		return indicators;
	}

	/**
	 * The value of the named indicator on a node of the model (which may be null) holding the
	 * given theoric value; an indicator the project does not define is refused.
	 */
	public GJaxbIndicatorValue setTheoricValue(String indicatorName, GJaxbNode node, GJaxbGenericModel model, GJaxbTheoricValue theoricValue) throws Exception {
		if (!indicators.containsKey(indicatorName)) {
			throw new Exception("Unknown indicator: " + indicatorName);
		}
		GJaxbIndicatorValue value = new GJaxbIndicatorValue();
		value.setTheoricValue(theoricValue);
		return value;
	}
}
