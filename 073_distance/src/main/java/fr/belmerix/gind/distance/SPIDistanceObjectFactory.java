/*
 * Joins the generated ObjectFactory with the SPIJaxbObjectFactory interface and adds no members of
 * its own.
 */
package fr.belmerix.gind.distance;

import fr.belmerix.gind.distance.data.ObjectFactory;
import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

public class SPIDistanceObjectFactory extends ObjectFactory implements SPIJaxbObjectFactory {

}
