/*
 * Picks a theoretical indicator value under the strategy name "random": the precise value if set,
 * else a uniform random float across the bounds of the set ranges.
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
        // Stays null, and is returned so, when neither a precise value nor ranges are set.
        Float res = null;

        if (value.isSetTheoricValue()) {
            if (value.getTheoricValue().isSetPrecise()) {
                res = value.getTheoricValue().getPrecise();
            } else if (value.getTheoricValue().isSetRanges()) {
                float max = Indicator.getMaxValueInRanges(value.getTheoricValue().getRanges());
                float min = Indicator.getMinValueInRanges(value.getTheoricValue().getRanges());
                // Math.random is in [0,1), so min 2, max 10 and a draw of 0.5 give 6.
                res = (float) (Math.random() * (max - min) + min);
            }
        }

        return res;
    }

}
