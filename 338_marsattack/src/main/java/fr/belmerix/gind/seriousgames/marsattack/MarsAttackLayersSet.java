/*
 * Points the inherited layers-set handling at an XML file bundled on the classpath.
 */
package fr.belmerix.gind.seriousgames.marsattack;

import fr.belmerix.gind.generic.sig.resources.AbstractLayersSetResource;

import java.net.URL;

public class MarsAttackLayersSet extends AbstractLayersSetResource {

    @Override
    public URL getLayersSetResource() {
        // The path has no leading slash because the class loader resolves it from the classpath
        // root; a missing file yields null.
        return Thread.currentThread().getContextClassLoader().getResource(
                "fr/belmerix/gind/seriousgames/marsattack/marsattackLayersSet.xml");
    }

}
