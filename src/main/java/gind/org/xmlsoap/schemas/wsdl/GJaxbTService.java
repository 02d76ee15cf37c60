/*
 * Maps the WSDL tService type: a required name and the list of ports that expose the service, each
 * a GJaxbTPort.
 */
package gind.org.xmlsoap.schemas.wsdl;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tService", propOrder = {
    "port"
})
public class GJaxbTService extends GJaxbTExtensibleDocumented {

    // With field access and no annotation, each entry maps to a port child element, kept in
    // document order.
    protected List<GJaxbTPort> port;
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;

    public List<GJaxbTPort> getPort() {
        // Created lazily, so this never returns null; isSetPort reports false for both null and
        // empty.
        if (port == null) {
            port = new ArrayList<GJaxbTPort>();
        }
        return this.port;
    }
    public boolean isSetPort() { return ((this.port!= null)&&(!this.port.isEmpty())); }
    public void unsetPort() { this.port = null; }

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public boolean isSetName() { return (this.name!= null); }

}
