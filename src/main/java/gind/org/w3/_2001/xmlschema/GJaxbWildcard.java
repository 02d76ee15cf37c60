/*
 * Binds a wildcard, used for anyAttribute and extended by GJaxbAny. It holds a namespace token
 * list and a processContents mode that reads as strict when absent.
 */
package gind.org.w3._2001.xmlschema;

import java.util.ArrayList;
import java.util.List;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wildcard")
@XmlSeeAlso({
    GJaxbAny.class
})
public class GJaxbWildcard
    extends GJaxbAnnotated
{

    // Whitespace-separated tokens, one list entry each, created lazily on the first get.
    @XmlAttribute(name = "namespace")
    @XmlSchemaType(name = "namespaceList")
    protected List<String> namespace;
    // Collapsed on read; null here means absent, and the getter supplies the default.
    @XmlAttribute(name = "processContents")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String processContents;

    public List<String> getNamespace() {
        if (namespace == null) {
            namespace = new ArrayList<>();
        }
        return this.namespace;
    }

    public boolean isSetNamespace() {
        return ((this.namespace!= null)&&(!this.namespace.isEmpty()));
    }

    public void unsetNamespace() {
        this.namespace = null;
    }

    // Returns strict when the attribute is absent. isSetProcessContents tells whether it was
    // stated, and setting null restores the default.
    public String getProcessContents() {
        if (processContents == null) {
            return "strict";
        } else {
            return processContents;
        }
    }

    public void setProcessContents(String value) {
        this.processContents = value;
    }

    public boolean isSetProcessContents() {
        return (this.processContents!= null);
    }

}
