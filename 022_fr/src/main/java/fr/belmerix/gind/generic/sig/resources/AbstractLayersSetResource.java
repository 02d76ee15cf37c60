/*
 * A service-loaded provider that gives the URL of one layers-set document.
 */
package fr.belmerix.gind.generic.sig.resources;

import java.net.URL;

public abstract class AbstractLayersSetResource {

    public abstract URL getLayersSetResource();
}
