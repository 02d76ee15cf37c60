/*
 * Makes the detection-report ObjectFactory usable wherever an SPIJaxbObjectFactory is expected.
 */
package fr.belmerix.gind.monitoring.detection;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;
import fr.belmerix.gind.monitoring.detectionReport.ObjectFactory;

/**
 * Adds no members, so every factory method comes unchanged from ObjectFactory.
 */
public class SPIDetectionReportObjectFactory extends ObjectFactory implements SPIJaxbObjectFactory {
}
