package fr.belmerix.gind.osm.gis.amenity;

/**
 * A kind of OSM amenity (the value of an "amenity" tag) and the icon that shows it on a map.
 */
public class Amenity {

	private String name = null;
	private String svgIconUrl = null;

	public Amenity(String name, String svgIconUrl) {
		this.name = name;
		this.svgIconUrl = svgIconUrl;
	}

	public String getName() {
		return name;
	}

	public String getSvgIconUrl() {
		return svgIconUrl;
	}
}
