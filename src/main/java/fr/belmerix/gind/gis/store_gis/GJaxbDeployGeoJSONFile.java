/*
 * Request to deploy an upload: a required name and a package holding the zip, marshalled as name
 * and then package.
 */
package fr.belmerix.gind.gis.store_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "_package" })
@XmlRootElement(name = "deployGeoJSONFile")
public class GJaxbDeployGeoJSONFile extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String name;
    // The Java field is _package because package is a reserved word. The annotation keeps the XML
    // element named package, and the accessors drop the underscore.
    @XmlElement(name = "package", required = true)
    protected GJaxbPackage _package;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public GJaxbPackage getPackage() {
        return _package;
    }

    public void setPackage(GJaxbPackage value) {
        this._package = value;
    }

    public boolean isSetPackage() {
        return (this._package != null);
    }
}
