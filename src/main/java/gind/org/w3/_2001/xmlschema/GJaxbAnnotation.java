/*
 * Binds the schema annotation element: an ordered mix of appinfo and documentation children plus
 * its own id attribute. It extends GJaxbOpenAttrs rather than GJaxbAnnotated, so the id is
 * declared here.
 */
package gind.org.w3._2001.xmlschema;

import java.util.ArrayList;
import java.util.List;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "appinfoOrDocumentation"
})
@XmlRootElement(name = "annotation")
public class GJaxbAnnotation
    extends GJaxbOpenAttrs
{

    // Each list entry takes its element name from its runtime class: GJaxbAppinfo marshals as
    // appinfo and GJaxbDocumentation as documentation, so an entry of any other class has no
    // element to map to. The document order of the two kinds is kept.
    @XmlElements({
        @XmlElement(name = "appinfo", type = GJaxbAppinfo.class),
        @XmlElement(name = "documentation", type = GJaxbDocumentation.class)
    })
    protected List<AbstractJaxbObject> appinfoOrDocumentation;
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    // Returns the live list, created on first use; isSetAppinfoOrDocumentation stays false until
    // the list holds an entry.
    public List<AbstractJaxbObject> getAppinfoOrDocumentation() {
        if (appinfoOrDocumentation == null) {
            appinfoOrDocumentation = new ArrayList<>();
        }
        return this.appinfoOrDocumentation;
    }

    public boolean isSetAppinfoOrDocumentation() {
        return ((this.appinfoOrDocumentation!= null)&&(!this.appinfoOrDocumentation.isEmpty()));
    }

    public void unsetAppinfoOrDocumentation() {
        this.appinfoOrDocumentation = null;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

}
