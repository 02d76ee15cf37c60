/*
 * Finds AbstractPlugin implementations through Java's ServiceLoader mechanism at construction and
 * keeps them in a list, which the getter hands out.
 */
package fr.belmerix.gind.commons.plugins;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public class PluginsManager {

    private ServiceLoader<AbstractPlugin> ucLoader;

    private List<AbstractPlugin> plugins;

    public PluginsManager() throws Exception {
        this.plugins = new ArrayList<AbstractPlugin>();
        this.ucLoader = ServiceLoader.load(AbstractPlugin.class);
        this.initPlugins();
    }

    private void initPlugins() throws Exception {
        // Initialize the plugins
        this.plugins.clear();
        // Reloading clears the loader's provider cache, so iteration creates fresh plugin
        // instances.
        this.ucLoader.reload();
        Iterator<AbstractPlugin> ucsIterator = this.ucLoader.iterator();
        while (ucsIterator.hasNext()) {

            AbstractPlugin uc = ucsIterator.next();
            this.plugins.add(uc);
        }
    }

    public List<AbstractPlugin> getPlugins() {
        // Returns the internal list itself, so callers' changes alter the manager's list.
        return plugins;
    }

}
