/*
 * Binds a TopicSet element whose children are kept as raw DOM elements, with no mapping to Java
 * classes, in one lazily created list.
 */
package gind.org.oasis_open.docs.wsn.t_1;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Each topic of the set is a child element named by the topic's QName.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopicSetType", propOrder = {
    "any"
})
@XmlRootElement(name = "TopicSet")
public class GJaxbTopicSetType extends AbstractJaxbObject {

    // Not lax, so even children whose names are bound in the JAXB context stay org.w3c.dom.Element
    // values.
    @XmlAnyElement
    protected List<Element> any;

    public List<Element> getAny() {
        if (any == null) {
            any = new ArrayList<Element>();
        }
        return this.any;
    }
    // False for a null list and an empty one alike.
    public boolean isSetAny() { return ((this.any!= null)&&(!this.any.isEmpty())); }
    public void unsetAny() { this.any = null; }

}
