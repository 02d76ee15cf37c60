/*
 * Wires each object built during XML unmarshalling to the binder and to its nearest real parent,
 * then stores the object on its DOM node under the key "jaxb". JAXBElement wrappers are skipped
 * when linking parents: the map carries a wrapper's parent on to the wrapper's content, provided
 * the wrapper's beforeUnmarshal call comes first.
 */
package fr.belmerix.gind.marshaller;

import jakarta.xml.bind.Binder;
import jakarta.xml.bind.JAXBElement;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.persistence.oxm.XMLUnmarshalListener;
import org.w3c.dom.Node;

public class UnmarshallListener implements XMLUnmarshalListener {

    protected Binder<Node> binder;
    // Parent object of each JAXBElement wrapper, so its content can find its real parent
    protected final Map<JAXBElement<?>, AbstractJaxbObject> parentsByJAXBElement;

    public UnmarshallListener(Binder<Node> binder){
        this.binder = binder;
        parentsByJAXBElement = new HashMap<>();
    }
    @Override
    public void beforeUnmarshal(Object target, Object parent) {
        AbstractJaxbObject jaxbTarget = null, jaxbParent = null;
        if (parent instanceof JAXBElement) {
            // A wrapper with no entry in the map gives a null parent.
            jaxbParent = parentsByJAXBElement.get((JAXBElement)parent);
        } else {
            // Any other parent must be an AbstractJaxbObject or null, or the cast throws
            // ClassCastException.
            jaxbParent = (AbstractJaxbObject) parent;
        }
        if (target instanceof JAXBElement) {
            parentsByJAXBElement.put((JAXBElement<?>) target, jaxbParent);
        } else {
            jaxbTarget = (AbstractJaxbObject)target;
            jaxbTarget.setBinder(binder);
            jaxbTarget.setNaturalParent(jaxbParent);
            // Content of a wrapper also keeps a reference to that wrapper.
            if(parent instanceof JAXBElement)
                jaxbTarget.setJaxbElement((JAXBElement)parent);
        }
    }

    @Override
    public void afterUnmarshal(Object target, Object parent){
        Node node = binder.getXMLNode(target);
        // The assert only checks when assertions are enabled; otherwise a null node fails on the
        // next line with NullPointerException.
        assert node != null;
        // Link the DOM node back to its unmarshalled object
        node.setUserData("jaxb", target, null);
    }
}
