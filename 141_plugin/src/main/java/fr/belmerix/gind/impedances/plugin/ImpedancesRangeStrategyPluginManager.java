/*
 * Finds range-strategy plugins through Java's ServiceLoader when constructed, gives each one the
 * same ImpedancesPluginManager created just before, and keeps them in a map keyed by each plugin's
 * name for callers to look up.
 */
package fr.belmerix.gind.impedances.plugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

public class ImpedancesRangeStrategyPluginManager {

    private Map<String, AbstractImpedanceRangeStrategyPlugin> rangeStrategies = new HashMap<String, AbstractImpedanceRangeStrategyPlugin>();

    private ImpedancesPluginManager impedanceManager = null;

    public ImpedancesRangeStrategyPluginManager() throws Exception {
        initialize();
    }

    /*
     * ********************************************************************
     * 
     * Methods
     * 
     * ********************************************************************
     */

    private void initialize() throws Exception {
        // The impedance manager is created before the loop because every strategy found is handed
        // this one instance.
        impedanceManager = new ImpedancesPluginManager();

        ServiceLoader<AbstractImpedanceRangeStrategyPlugin> rangeStrategyLoader = ServiceLoader
                .load(AbstractImpedanceRangeStrategyPlugin.class);

        // Emptying the map first means only strategies found by this pass remain registered.
        rangeStrategies.clear();
        rangeStrategyLoader.reload();
        Iterator<AbstractImpedanceRangeStrategyPlugin> rangeStrategyIterator = rangeStrategyLoader
                .iterator();
        while (rangeStrategyIterator.hasNext()) {
            AbstractImpedanceRangeStrategyPlugin rangeStrategy = rangeStrategyIterator.next();
            // When two plugins report the same name, the one iterated later replaces the earlier
            // entry.
            rangeStrategy.setImpedanceManager(impedanceManager);

            // plugins are indexed by their name
            rangeStrategies.put(rangeStrategy.getName(), rangeStrategy);
        }
    }

    /*
     * ********************************************************************
     * 
     * Accessors
     * 
     * ********************************************************************
     */

    public ImpedancesPluginManager getImpedanceManager() {
        return impedanceManager;
    }

    public Map<String, AbstractImpedanceRangeStrategyPlugin> getRangeStrategies() {
        // Returns the map field itself, so changes made by a caller alter this registry.
        return rangeStrategies;
    }

}
