/*
 * Abstract base for WSDL types that accept foreign extension elements. Its XmlSeeAlso lists ten
 * subclasses, so binding this class also binds them.
 */
package gind.org.xmlsoap.schemas.wsdl;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tExtensibleDocumented", propOrder = {
    "any"
})
@XmlSeeAlso({
    GJaxbTDefinitions.class,
    GJaxbTTypes.class,
    GJaxbTMessage.class,
    GJaxbTOperation.class,
    GJaxbTBinding.class,
    GJaxbTBindingOperationMessage.class,
    GJaxbTBindingOperationFault.class,
    GJaxbTBindingOperation.class,
    GJaxbTService.class,
    GJaxbTPort.class
})
public abstract class GJaxbTExtensibleDocumented extends GJaxbTDocumented {

    // Base-class properties are written first, so extension elements follow the documentation but
    // come before a subclass's own elements. For example, they precede the operations of a
    // binding.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    // The list is created lazily and returned live. isSetAny treats an empty list the same as
    // null.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }
    public boolean isSetAny() { return ((this.any!= null)&&(!this.any.isEmpty())); }
    public void unsetAny() { this.any = null; }

}
