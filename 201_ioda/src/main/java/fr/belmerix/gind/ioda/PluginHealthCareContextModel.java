package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginHealthCareContextModel extends AbstractPlugin{

    /**
     * This method is used to give the main file that represents the model to load
     */
    public URL getMainResource() {
        // The path resolves through the thread's context class loader, not this class's, and a
        // missing file yields null.
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        // Return the URL of the healthcare context meta-model file
        return classLoader.getResource("conf/generated/healthcare-context/conf/MetaModel.xml");
    }

}
