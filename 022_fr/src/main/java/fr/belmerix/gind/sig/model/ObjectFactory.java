/*
 * JAXB registry with a no-argument factory method for each of the five model classes shown here;
 * each method returns a new, empty instance for the JAXB runtime or for callers.
 */
package fr.belmerix.gind.sig.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    public GJaxbLayersSet createGJaxbLayersSet() {
        return new GJaxbLayersSet();
    }

    public GJaxbLayer createGJaxbLayer() {
        return new GJaxbLayer();
    }

    public GJaxbSize createGJaxbSize() {
        return new GJaxbSize();
    }

    public GJaxbProperty createGJaxbProperty() {
        return new GJaxbProperty();
    }

    public GJaxbUnifiedLayersSets createGJaxbUnifiedLayersSets() {
        return new GJaxbUnifiedLayersSets();
    }

}
