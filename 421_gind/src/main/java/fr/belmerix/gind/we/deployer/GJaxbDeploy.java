package fr.belmerix.gind.we.deployer;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * This object contains the information to deploy a services-groupe.
 *
 * <p>
 * Java class for anonymous complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "_package" })
@XmlRootElement(name = "deploy")
public class GJaxbDeploy extends AbstractJaxbObject {

    // propOrder writes name before package. required=true only marks the schema; the setter still
    // accepts null, and a null field is left out when marshalled.
    @XmlElement(required = true)
    protected String name;

    // Named _package because package is a Java keyword; the XML element is still called package.
    @XmlElement(name = "package", required = true)
    protected GJaxbPackage _package;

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
     * @param value allowed object is {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Returns true if the name property is not null.
     *
     */
    public boolean isSetName() {
        return (this.name != null);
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
     * @param value allowed object is {@link GJaxbPackage }
     *
     */
    public void setPackage(GJaxbPackage value) {
        this._package = value;
    }

    /**
     * Returns true if the package property is not null.
     *
     */
    public boolean isSetPackage() {
        return (this._package != null);
    }

}
