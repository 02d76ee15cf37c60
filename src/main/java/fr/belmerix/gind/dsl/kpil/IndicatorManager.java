package fr.belmerix.gind.dsl.kpil;

import fr.belmerix.gind.indicators.GJaxbIndicatorDefinition;
import fr.belmerix.gind.indicators.Indicator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The indicators of a project by their id, the local name of the concept they are computed on and
 * their name (e.g. "Function:duration").
 */
public class IndicatorManager {

	private Map<String, Indicator> indicators = new LinkedHashMap<String, Indicator>();

	public IndicatorManager(fr.belmerix.gind.indicators.IndicatorManager projectIndicators) {
		if (projectIndicators != null) {
			for (Indicator indicator : projectIndicators.getIndicators().values()) {
				indicators.put(getId(indicator.getDefinition()), indicator);
			}
		}
	}

	public static String getId(GJaxbIndicatorDefinition definition) {
		return (definition.getConcept() == null ? "" : definition.getConcept().getLocalPart()) + ":" + definition.getName();
	}

	public Map<String, Indicator> getIndicators() {
		return indicators;
	}
}
