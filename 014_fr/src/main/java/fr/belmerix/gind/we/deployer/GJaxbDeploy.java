package fr.belmerix.gind.we.deployer;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Root element "deploy" of the deploy request. JAXB binds the fields directly, and propOrder fixes
 * the element order: name, package, then the property entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "_package", "property" })
@XmlRootElement(name = "deploy")
public class GJaxbDeploy {

    @XmlElement(required = true)
    protected String name;
    // The underscore is needed because package is a Java keyword. The XML name is set here, and
    // propOrder must keep the field name.
    @XmlElement(name = "package", required = true)
    protected GJaxbPackage _package;
    // Without an annotation this maps to zero or more optional "property" elements.
    protected List<GJaxbProperty> property;

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the package property.
     * 
     * @return possible object is {@link GJaxbPackage }
     * 
     */
    public GJaxbPackage getPackage() {
        return _package;
    }

    /**
     * Sets the value of the package property.
     * 
     * @param value
     *            allowed object is {@link GJaxbPackage }
     * 
     */
    public void setPackage(GJaxbPackage value) {
        this._package = value;
    }

    /**
     * Gets the value of the property property.
     * 
     * <p> This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the property property.
     * 
     * <p> For example, to add a new item, do as follows:
     * 
     * <pre>
     * getProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbProperty }
     * 
     * 
     */
    public List<GJaxbProperty> getProperty() {
        // The list is created on first access, so this never returns null, even when the request
        // had no property elements.
        if (property == null) {
            property = new ArrayList<GJaxbProperty>();
        }
        return this.property;
    }

}
