/*
 * Binds one operation inside a WSDL binding: optional input and output messages, any number of
 * faults, and a required name, written in that order. Input and output share one message type,
 * while each fault uses its own type. Base-class documentation and extension elements are written
 * before the input.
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
@XmlType(name = "tBindingOperation", propOrder = {
    "input",
    "output",
    "fault"
})
public class GJaxbTBindingOperation extends GJaxbTExtensibleDocumented {

    // A null input or output means the element is absent, and nothing is written for it.
    protected GJaxbTBindingOperationMessage input;
    protected GJaxbTBindingOperationMessage output;
    // This stays null until getFault is called, so an untouched operation writes no fault
    // elements.
    protected List<GJaxbTBindingOperationFault> fault;
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;

    public GJaxbTBindingOperationMessage getInput() { return input; }
    public void setInput(GJaxbTBindingOperationMessage value) { this.input = value; }
    public boolean isSetInput() { return (this.input!= null); }

    public GJaxbTBindingOperationMessage getOutput() { return output; }
    public void setOutput(GJaxbTBindingOperationMessage value) { this.output = value; }
    public boolean isSetOutput() { return (this.output!= null); }

    // Returns the live list, so faults are added through it because there is no setter.
    public List<GJaxbTBindingOperationFault> getFault() {
        if (fault == null) {
            fault = new ArrayList<GJaxbTBindingOperationFault>();
        }
        return this.fault;
    }
    public boolean isSetFault() { return ((this.fault!= null)&&(!this.fault.isEmpty())); }
    public void unsetFault() { this.fault = null; }

    public String getName() { return name; }
    // setName stores the value as given, and whitespace collapsing applies only when the name is
    // read from XML.
    public void setName(String value) { this.name = value; }
    public boolean isSetName() { return (this.name!= null); }

}
