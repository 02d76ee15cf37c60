/*
 * Gives the "min" range strategy, which picks an indicator's theoretical value: the precise value
 * when one is set, otherwise the result of Indicator.getMinValueInRanges over its ranges.
 */
package fr.belmerix.gind.indicators.plugin;

import fr.belmerix.gind.indicators.Indicator;
import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorValueType;

public class MinIndicatorRangeStrategyPlugin extends AbstractIndicatorRangeStrategyPlugin {

    public MinIndicatorRangeStrategyPlugin() throws Exception {
        super();
    }

    public String getName() {
        return "min";
    }

    /**
     * Returns null when no theoretical value is set, or when it has neither a precise value nor
     * ranges; a precise value wins even if ranges are also set.
     */
    public Float findValidTheoricalValue(GJaxbIndicatorValueType value) {
        Float res = null;

        if (value.isSetTheoricValue()) {
            if (value.getTheoricValue().isSetPrecise()) {
                res = value.getTheoricValue().getPrecise();
            } else if (value.getTheoricValue().isSetRanges()) {
                res = Indicator.getMinValueInRanges(value.getTheoricValue().getRanges());
            }
        }

        return res;
    }
}
