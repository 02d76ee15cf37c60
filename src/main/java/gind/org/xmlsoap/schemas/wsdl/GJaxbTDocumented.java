/*
 * Base class for WSDL types that allow an optional documentation element. Its XmlSeeAlso makes
 * JAXB bind the two extensible subclasses whenever this class is bound.
 */
package gind.org.xmlsoap.schemas.wsdl;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDocumented", propOrder = {
    "documentation"
})
@XmlSeeAlso({
    GJaxbTExtensibleAttributesDocumented.class,
    GJaxbTExtensibleDocumented.class
})
public class GJaxbTDocumented extends AbstractJaxbObject {

    // Superclass properties are written first, so documentation comes before every subclass's own
    // elements.
    protected GJaxbTDocumentation documentation;

    public GJaxbTDocumentation getDocumentation() { return documentation; }
    public void setDocumentation(GJaxbTDocumentation value) { this.documentation = value; }
    public boolean isSetDocumentation() { return (this.documentation!= null); }

}
