package fr.belmerix.gind.json_connector;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.belmerix.gind.json_connector package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: fr.belmerix.gind.json_connector
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GJaxbData }
	 * 
	 */
	public GJaxbData createGJaxbData() {
		// Every call returns a new, empty instance. Nothing is cached or shared between calls.
		return new GJaxbData();
	}

	/**
	 * Create an instance of {@link GJaxbData.Presence }
	 * 
	 */
	public GJaxbData.Presence createGJaxbDataPresence() {
		// Presence, Smoke, Body and Others are built with no GJaxbData instance, which Java allows
		// only for static nested classes. Keep them static, or these factory methods stop
		// compiling.
		return new GJaxbData.Presence();
	}

	/**
	 * Create an instance of {@link GJaxbData.Smoke }
	 * 
	 */
	public GJaxbData.Smoke createGJaxbDataSmoke() {
		return new GJaxbData.Smoke();
	}

	/**
	 * Create an instance of {@link GJaxbData.Body }
	 * 
	 */
	public GJaxbData.Body createGJaxbDataBody() {
		return new GJaxbData.Body();
	}

	/**
	 * Create an instance of {@link GJaxbData.Others }
	 * 
	 */
	public GJaxbData.Others createGJaxbDataOthers() {
		return new GJaxbData.Others();
	}

	/**
	 * Create an instance of {@link GJaxbPosition }
	 * 
	 */
	public GJaxbPosition createGJaxbPosition() {
		// Position, point and polygon are top-level types in this package, separate from
		// GJaxbData.
		return new GJaxbPosition();
	}

	/**
	 * Create an instance of {@link GJaxbPoint }
	 * 
	 */
	public GJaxbPoint createGJaxbPoint() {
		return new GJaxbPoint();
	}

	/**
	 * Create an instance of {@link GJaxbPolygon }
	 * 
	 */
	public GJaxbPolygon createGJaxbPolygon() {
		return new GJaxbPolygon();
	}

	/**
	 * Create an instance of {@link GJaxbSensorEvent }
	 * 
	 */
	public GJaxbSensorEvent createGJaxbSensorEvent() {
		return new GJaxbSensorEvent();
	}

}
