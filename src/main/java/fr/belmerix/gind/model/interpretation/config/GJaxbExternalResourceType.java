/*
 * Named JAXB type without a root element annotation, so it only appears nested inside other
 * elements; it pairs a resource name with a URL string.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "externalResourceType", propOrder = {"name", "url"})
public class GJaxbExternalResourceType extends AbstractJaxbObject {

    protected String name;
    // Kept as a plain string, and nothing here checks that it is a well-formed URL.
    protected String url;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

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
