/*
 * Topic expression with mixed content and a required Dialect attribute, plus a transient
 * prefix-to-URI map that lets a prefixed topic survive a read and write. JAXB calls afterUnmarshal
 * once the element is read, and it copies every prefix declared in scope into the map. JAXB calls
 * beforeMarshal before the element is written, and it forces each mapped prefix onto the GlassFish
 * serializer's namespace context. As a result, prefixes used only inside the text content stay
 * declared.
 */
package gind.org.oasis_open.docs.wsn.b_2;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlMixed;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.glassfish.jaxb.runtime.v2.runtime.XMLSerializer;
import org.glassfish.jaxb.runtime.v2.runtime.output.NamespaceContextImpl;
import org.glassfish.jaxb.runtime.v2.runtime.unmarshaller.UnmarshallingContext;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopicExpressionType", propOrder = {
    "content"
})
public class GJaxbTopicExpressionType extends AbstractJaxbObject {

    // Mixed content: text runs arrive as String entries between element objects, in document
    // order.
    @XmlMixed
    @XmlAnyElement(lax = true)
    protected List<Object> content;
    @XmlAttribute(name = "Dialect", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String dialect;

    public List<Object> getContent() {
        if (content == null) {
            content = new ArrayList<Object>();
        }
        return this.content;
    }
    public boolean isSetContent() { return ((this.content!= null)&&(!this.content.isEmpty())); }
    public void unsetContent() { this.content = null; }

    /**
     * The namespaces declared for the expression, by prefix: those in scope where it was read,
     * and those declared on it where it is written (the prefixes of a Concrete dialect topic).
     */
    protected transient Map<String, String> namespaces;

    // Created on first call. Prefixes put here before marshalling are declared on output.
    public Map<String, String> getNamespaces() {
        if (namespaces == null) {
            namespaces = new HashMap<String, String>();
        }
        return namespaces;
    }

    // The context is null outside a GlassFish unmarshalling run, and then nothing is recorded. put
    // overwrites, so a repeated prefix keeps one URI. Example: reading <Topic
    // xmlns:tns="urn:x">tns:a</Topic> stores tns mapped to urn:x.
    void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
        UnmarshallingContext context = UnmarshallingContext.getInstance();
        if (context != null) {
            for (String prefix : context.getAllDeclaredPrefixes()) {
                getNamespaces().put(prefix, context.getNamespaceURI(prefix));
            }
        }
    }

    // Skipped when the map was never created. Otherwise, continuing the example, it forces
    // xmlns:tns="urn:x" onto the output, so the text tns:a still resolves when read again.
    void beforeMarshal(Marshaller marshaller) {
        XMLSerializer serializer = XMLSerializer.getInstance();
        if (serializer != null && namespaces != null) {
            namespaces.forEach((prefix, uri) -> ((NamespaceContextImpl) serializer.getNamespaceContext()).force(uri, prefix));
        }
    }

    public String getDialect() { return dialect; }
    public void setDialect(String value) { this.dialect = value; }
    public boolean isSetDialect() { return (this.dialect!= null); }

}
