/*
 * Binds a union element: member types named by QName in one attribute, and inline anonymous member
 * types as child elements. Both are kept in lazily created lists that count as unset when empty.
 */
package gind.org.w3._2001.xmlschema;

import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "simpleType"
})
@XmlRootElement(name = "union")
public class GJaxbUnion
    extends GJaxbAnnotated
{

    // Inline member types, each written as a simpleType child in list order.
    protected List<GJaxbLocalSimpleType> simpleType;
    // One whitespace-separated attribute: memberTypes="xs:int xs:date" reads as two QNames, each
    // prefix resolved against the namespace declarations in scope.
    @XmlAttribute(name = "memberTypes")
    protected List<QName> memberTypes;

    // Created lazily; the live list is returned, so members are added to it directly.
    public List<GJaxbLocalSimpleType> getSimpleType() {
        if (simpleType == null) {
            simpleType = new ArrayList<>();
        }
        return this.simpleType;
    }

    public boolean isSetSimpleType() {
        return ((this.simpleType!= null)&&(!this.simpleType.isEmpty()));
    }

    public void unsetSimpleType() {
        this.simpleType = null;
    }

    // Created lazily; an empty list counts as unset.
    public List<QName> getMemberTypes() {
        if (memberTypes == null) {
            memberTypes = new ArrayList<>();
        }
        return this.memberTypes;
    }

    public boolean isSetMemberTypes() {
        return ((this.memberTypes!= null)&&(!this.memberTypes.isEmpty()));
    }

    public void unsetMemberTypes() {
        this.memberTypes = null;
    }

}
