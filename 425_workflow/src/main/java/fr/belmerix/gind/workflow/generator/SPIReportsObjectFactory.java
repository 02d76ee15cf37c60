/*
 * Exposes the report ObjectFactory's create methods through the SPIJaxbObjectFactory interface
 * without adding any members.
 */
package fr.belmerix.gind.workflow.generator;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;
import fr.belmerix.gind.workflow.report.ObjectFactory;

public class SPIReportsObjectFactory extends ObjectFactory implements SPIJaxbObjectFactory {

}
