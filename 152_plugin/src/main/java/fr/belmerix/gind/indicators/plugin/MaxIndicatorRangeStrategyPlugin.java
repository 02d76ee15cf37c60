/*
 * Supplies the "max" range strategy, reducing an indicator's theoretical value to one float by
 * taking its precise value, or else the maximum over its ranges.
 */
package fr.belmerix.gind.indicators.plugin;

import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorValueType;
import fr.belmerix.gind.indicators.Indicator;

public class MaxIndicatorRangeStrategyPlugin extends AbstractIndicatorRangeStrategyPlugin {

	public MaxIndicatorRangeStrategyPlugin() throws Exception {
		super();
	}

	@Override
	public String getName() {
		return "max";
	}

	@Override
	public Float findValidTheoricalValue(GJaxbIndicatorValueType value) {
		Float res = null;

		// A precise value wins over ranges; null results when no theoretical value is set or it
		// holds neither.
		if (value.isSetTheoricValue()) {
			if (value.getTheoricValue().isSetPrecise()) {
				res = value.getTheoricValue().getPrecise();
			} else if (value.getTheoricValue().isSetRanges()) {
				res = Indicator.getMaxValueInRanges(value.getTheoricValue().getRanges());
			}
		}
		return res;
	}

}
