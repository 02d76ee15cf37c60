/*
 * Binds a schemaDefinition element with content and url children, in that order. Both fields are
 * independent, and nothing here stops both or neither from being set, so readers must test
 * isSetContent and isSetUrl themselves.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A schema, given inline (content) or by its URL (classpath:// for a resource).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content", "url"})
@XmlRootElement(name = "schemaDefinition")
public class GJaxbSchemaDefinition extends AbstractJaxbObject {

    // The schema text is kept as an opaque string and is not parsed when it is set.
    protected String content;
    protected String url;

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }

    // This returns true for an empty string as well; only null counts as absent.
    public boolean isSetContent() {
        return (this.content != null);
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
