/*
 * Abstract base that adds open attributes to documented WSDL types. Its XmlSeeAlso binds its five
 * listed subclasses along with it.
 */
package gind.org.xmlsoap.schemas.wsdl;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tExtensibleAttributesDocumented")
@XmlSeeAlso({
    GJaxbTImport.class,
    GJaxbTPart.class,
    GJaxbTPortType.class,
    GJaxbTParam.class,
    GJaxbTFault.class
})
public abstract class GJaxbTExtensibleAttributesDocumented extends GJaxbTDocumented {

    // Only attributes that no subclass field maps land here, keyed by qualified name. The map is
    // created eagerly and returned live, so edits made through getOtherAttributes are written out.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public Map<QName, String> getOtherAttributes() { return otherAttributes; }

}
