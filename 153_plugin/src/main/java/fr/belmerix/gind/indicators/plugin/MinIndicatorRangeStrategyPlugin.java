/*
 * Supplies the "min" range strategy, which reduces an indicator's theoretical value to one number:
 * the precise value when set, else the lowest value in its ranges.
 */
package fr.belmerix.gind.indicators.plugin;

import fr.belmerix.gind.indicators.Indicator;
import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorValueType;

public class MinIndicatorRangeStrategyPlugin extends AbstractIndicatorRangeStrategyPlugin {

	public MinIndicatorRangeStrategyPlugin() throws Exception {
		super();
	}

	@Override
	public String getName() {
		return "min";
	}

	@Override
	public Float findValidTheoricalValue(GJaxbIndicatorValueType value) {
		// Stays null when no theoretical value is set, or it has neither a precise value nor
		// ranges.
		Float res = null;
		if (value.isSetTheoricValue()) {
			// A precise value wins even when ranges are also set.
			if (value.getTheoricValue().isSetPrecise()) {
				res = value.getTheoricValue().getPrecise();
			} else if (value.getTheoricValue().isSetRanges()) {
				res = Indicator.getMinValueInRanges(value.getTheoricValue().getRanges());
			}
		}
		return res;
	}
}
