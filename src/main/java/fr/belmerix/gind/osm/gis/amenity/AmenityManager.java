package fr.belmerix.gind.osm.gis.amenity;

import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The OSM amenities known to the OSM search, read once from the class path resource
 * osm/amenities.properties (amenity = URL of its SVG icon).
 */
public class AmenityManager {

	private static final String AMENITIES = "osm/amenities.properties";
	private static AmenityManager INSTANCE = null;

	private Map<String, Amenity> amenities = new LinkedHashMap<String, Amenity>();

	private AmenityManager() throws Exception {
		Properties props = new Properties();
		try (InputStream in = AmenityManager.class.getClassLoader().getResourceAsStream(AMENITIES)) {
			if (in == null) {
				throw new Exception("Amenities not found in the class path: " + AMENITIES);
			}
			props.load(in);
		}
		for (String name : props.stringPropertyNames()) {
			amenities.put(name, new Amenity(name, props.getProperty(name).trim()));
		}
	}

	public static synchronized AmenityManager getInstance() throws Exception {
		if (INSTANCE == null) {
			INSTANCE = new AmenityManager();
		}
		return INSTANCE;
	}

	/**
	 * The amenities by name.
	 */
	public Map<String, Amenity> getAmenities() {
		return Collections.unmodifiableMap(amenities);
	}
}
