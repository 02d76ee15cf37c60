/*
 * Holds a WSDL documentation element's free content, keeping text and child elements interleaved
 * in the order they appear.
 */
package gind.org.xmlsoap.schemas.wsdl;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlMixed;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDocumentation", propOrder = {
    "content"
})
public class GJaxbTDocumentation extends AbstractJaxbObject {

    // XmlMixed stores text runs as String items, and lax matching adds bound objects or DOM
    // elements. For "a <b/> c", the list holds "a ", the b element, then " c".
    @XmlMixed
    @XmlAnyElement(lax = true)
    protected List<Object> content;

    public List<Object> getContent() {
        if (content == null) {
            content = new ArrayList<Object>();
        }
        return this.content;
    }
    public boolean isSetContent() { return ((this.content!= null)&&(!this.content.isEmpty())); }
    public void unsetContent() { this.content = null; }

}
