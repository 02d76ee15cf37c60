/*
 * Discovers the AbstractIndicatorRangeStrategyPlugin implementations registered through Java's
 * ServiceLoader when the manager is constructed, and stores them in a map keyed by each plugin's
 * getName(), which callers read through getRangeStrategies().
 */
package fr.belmerix.gind.indicators.plugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

public class IndicatorsRangeStrategyPluginManager {
	private Map<String, AbstractIndicatorRangeStrategyPlugin> rangeStrategies = new HashMap<String, AbstractIndicatorRangeStrategyPlugin>();

	public IndicatorsRangeStrategyPluginManager() throws Exception {
		initialize();
	};

	private void initialize() throws Exception {
		java.util.ServiceLoader<AbstractIndicatorRangeStrategyPlugin> rangeStrategyLoader = ServiceLoader
				.load(AbstractIndicatorRangeStrategyPlugin.class);
		rangeStrategies.clear();
		rangeStrategyLoader.reload();
		java.util.Iterator<AbstractIndicatorRangeStrategyPlugin> rangeStrategyIterator = rangeStrategyLoader
				.iterator();
		while (rangeStrategyIterator.hasNext()) {
			AbstractIndicatorRangeStrategyPlugin rangeStrategy = rangeStrategyIterator.next();
			// When two plugins report the same name, the one iterated later replaces the earlier
			// entry.
			rangeStrategies.put(rangeStrategy.getName(), rangeStrategy);
		}
	};

	public Map<String, AbstractIndicatorRangeStrategyPlugin> getRangeStrategies() {
		// Returns the live map rather than a copy, so changes made by callers alter this manager's
		// contents.
		return rangeStrategies;
	}
}
