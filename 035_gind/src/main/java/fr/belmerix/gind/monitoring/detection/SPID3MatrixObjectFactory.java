/*
 * Exposes the d3 matrix object factory through the SPIJaxbObjectFactory interface without adding
 * members.
 */
package fr.belmerix.gind.monitoring.detection;

import fr.belmerix.gind.detection.d3.ObjectFactory;
import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

public class SPID3MatrixObjectFactory extends ObjectFactory implements SPIJaxbObjectFactory {

}
