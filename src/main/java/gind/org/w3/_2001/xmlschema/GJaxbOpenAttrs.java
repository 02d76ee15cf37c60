/*
 * Base binding for schema types that allow attributes from other namespaces; any attribute not
 * mapped to a field is collected into a map keyed by qualified name.
 */
package gind.org.w3._2001.xmlschema;

import java.util.HashMap;
import java.util.Map;
import javax.xml.namespace.QName;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "openAttrs")
@XmlSeeAlso({
    GJaxbRedefine.class,
    GJaxbAnnotation.class,
    GJaxbAnnotated.class,
    GJaxbSchema.class
})
public class GJaxbOpenAttrs
    extends AbstractJaxbObject
{

    // Created at construction, so the getter never returns null on a new instance; callers edit
    // the returned map directly.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<>();

    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

}
