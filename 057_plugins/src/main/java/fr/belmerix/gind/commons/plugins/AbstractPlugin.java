/*
 * Abstract base for plugins discovered by service loading; each supplies one main resource URL.
 */
package fr.belmerix.gind.commons.plugins;

import java.net.URL;

public abstract class AbstractPlugin {

    public abstract URL getMainResource();

}
