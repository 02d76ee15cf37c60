/*
 * Linear search returning the first resource whose name equals the given one, or null when none
 * matches.
 */
package fr.belmerix.gind.campaign.manager.server.util;

import fr.belmerix.gind.campaignManager.data.GJaxbResourceType;

import java.util.List;

public class ResourceHelper {

    public static GJaxbResourceType findResource(String name, List<GJaxbResourceType> resources) {
        for (GJaxbResourceType r : resources) {
            // A resource with a null name throws here, and a null search name never matches.
            if (r.getName().equals(name)) {
                return r;
            }
        }
        return null;
    }
}
