/*
 * Holds one anyURI string as an element's text content, so the URI is the element body rather than
 * an attribute or a child element.
 */
package gind.org.w3._2005._08.addressing;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributedURIType", propOrder = {
    "value"
})
public class GJaxbAttributedURIType extends AbstractJaxbObject {

    // Null means no text was read or set, which is exactly what isSetValue reports.
    @XmlValue
    @XmlSchemaType(name = "anyURI")
    protected String value;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public boolean isSetValue() { return (this.value!= null); }

}
