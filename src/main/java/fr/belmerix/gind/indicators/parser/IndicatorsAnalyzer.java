package fr.belmerix.gind.indicators.parser;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.indicators.GJaxbIndicatorDefinition;
import fr.belmerix.gind.indicators.Indicator;
import fr.belmerix.gind.indicators.IndicatorManager;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import org.json.JSONArray;

/**
 * Reads the indicators a project defines: its "indicators" property holds a JSON array of
 * indicator definitions, each in the form Indicator.toJSON writes; a project without it defines
 * none.
 */
public class IndicatorsAnalyzer {

	public IndicatorManager parse(GJaxbNode project) throws Exception {
		IndicatorManager manager = new IndicatorManager();
		GJaxbProperty prop = GenericModelHelper.findProperty("indicators", project.getProperty());
		if (prop != null && prop.getValue() != null && !prop.getValue().isBlank()) {
			JSONArray definitions = new JSONArray(prop.getValue());
			for (int i = 0; i < definitions.length(); i++) {
				GJaxbIndicatorDefinition definition = JSONJAXBContext.getInstance()
						.unmarshall("{ \"indicatorDefinition\" : " + definitions.getJSONObject(i).toString() + " }", GJaxbIndicatorDefinition.class);
				manager.getIndicators().put(definition.getName(), new Indicator(definition));
			}
		}
		return manager;
	}
}
