/*
 * Lets the generated OSM JAXB object factory be used as an SPIJaxbObjectFactory implementation.
 */
package fr.belmerix.gind.osm.gis;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

import org.openstreetmap.osm._0.ObjectFactory;

public class SPIOSMObjectFactory extends ObjectFactory implements SPIJaxbObjectFactory {

}
