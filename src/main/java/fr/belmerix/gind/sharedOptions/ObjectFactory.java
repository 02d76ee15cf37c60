/*
 * Registers the three shared option types with JAXB and returns a new, unset instance of each on
 * request; the no-argument constructor lets the registry be created by reflection.
 */
package fr.belmerix.gind.sharedOptions;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    public ObjectFactory() {
    }

    public GJaxbNotification createGJaxbNotification() {
        return new GJaxbNotification();
    }

    public GJaxbPreAndPostTreatment createGJaxbPreAndPostTreatment() {
        return new GJaxbPreAndPostTreatment();
    }

    public GJaxbSelectedKnowledgeSpace createGJaxbSelectedKnowledgeSpace() {
        return new GJaxbSelectedKnowledgeSpace();
    }
}
