/*
 * Returns the value of the first OSM tag whose key equals k, or null when none does.
 */
package fr.belmerix.gind.osm.gis;

import java.util.List;

import org.openstreetmap.osm._0.GJaxbTag;

public class TagHelper {

	public static String findTagName(String k, List<GJaxbTag> tags) {
		for (GJaxbTag tag : tags) {
			if (tag.getK().equals(k))
				return tag.getV();
		}
		return null;
	}

}
