/*
 * Finds AbstractPlugin implementations through Java's ServiceLoader and collects them into a list
 * when the manager is constructed.
 */
package fr.belmerix.gind.commons.plugins;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public class PluginsManager {

    private ServiceLoader<AbstractPlugin> ucLoader = ServiceLoader.load(AbstractPlugin.class);

    private List<AbstractPlugin> plugins = new ArrayList<>();

    private static PluginsManager INSTANCE = null;

    public PluginsManager() throws Exception {
        initPlugins();
    }

    /**
     * The first call builds and stores the instance; later calls return it without scanning again.
     */
    public static PluginsManager getInstance() throws Exception {
        if (INSTANCE == null)
            INSTANCE = new PluginsManager();
        return INSTANCE;
    }

    private void initPlugins() throws Exception {
        // Clearing first keeps a repeated scan from adding the same plugins twice.
        plugins.clear();

        // reload empties the loader's provider cache, so iteration creates the providers afresh.
        this.ucLoader.reload();
        Iterator<AbstractPlugin> ucsIterator = ucLoader.iterator();
        while (ucsIterator.hasNext()) {
            AbstractPlugin uc = ucsIterator.next();
            plugins.add(uc);
        }
    }

    public List<AbstractPlugin> getPlugins() {
        return plugins;
    }

}
