/*
 * Picks an indicator's theoretical value under the strategy name "random": the precise value if
 * set, else a uniform random number between the lowest and highest bounds of its ranges.
 */
package fr.belmerix.gind.indicators.plugin;

import fr.belmerix.gind.indicators.Indicator;
import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorValueType;

public class RandomIndicatorRangeStrategyPlugin extends AbstractIndicatorRangeStrategyPlugin {

	public RandomIndicatorRangeStrategyPlugin() throws Exception {
		super();
	}

	@Override
	public String getName() {
		return "random";
	}

	@Override
	public Float findValidTheoricalValue(GJaxbIndicatorValueType value) {
		Float res = null;
		// compute based on max/min or precise
		if (value.isSetTheoricValue()) {
			if (value.getTheoricValue().isSetPrecise()) {
				res = value.getTheoricValue().getPrecise();
			} else {
				if (value.getTheoricValue().isSetRanges()) {
					float max = Indicator.getMaxValueInRanges(value.getTheoricValue().getRanges());
					float min = Indicator.getMinValueInRanges(value.getTheoricValue().getRanges());
					// With min 10 and max 20, Math.random() in [0,1) gives a value from 10 up to
					// just under 20.
					res = (float) (Math.random() * (max - min) + min);
				}
			}
		}
		// Stays null when no theoretical value is set, or when it has neither a precise value nor
		// ranges.
		return res;
	}
}
