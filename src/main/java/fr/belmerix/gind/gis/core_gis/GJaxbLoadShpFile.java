/*
 * Maps the loadShpFile XML element, a request that carries one url string. With field access, JAXB
 * reads and writes the url field directly, so the accessors serve Java callers only.
 */
package fr.belmerix.gind.gis.core_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "url" })
@XmlRootElement(name = "loadShpFile")
public class GJaxbLoadShpFile extends AbstractJaxbObject {

    // Marked required in the generated schema, but setUrl still accepts null, and isSetUrl then
    // reports false.
    @XmlElement(required = true)
    protected String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public boolean isSetUrl() {
        return (this.url != null);
    }
}
