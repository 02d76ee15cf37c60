/*
 * Describes one partner with a string id and name, a qualified-name type and its granularity
 * properties, bound to the partner root element. All four elements are marked required and are
 * written in the order id, name, type, granularityProperties. Every field starts null and has its
 * own isSet check.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "name", "type", "granularityProperties"})
@XmlRootElement(name = "partner")
public class GJaxbPartner extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String name;
    // A QName, so JAXB writes it as a prefixed name and resolves the prefix back to a namespace
    // when reading.
    @XmlElement(required = true)
    protected QName type;
    // Held by reference, so changes made to the object after setting it show up in this partner.
    @XmlElement(required = true)
    protected GJaxbGranularityProperties granularityProperties;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    public QName getType() {
        return type;
    }

    public void setType(QName value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type!= null);
    }

    public GJaxbGranularityProperties getGranularityProperties() {
        return granularityProperties;
    }

    public void setGranularityProperties(GJaxbGranularityProperties value) {
        this.granularityProperties = value;
    }

    public boolean isSetGranularityProperties() {
        return (this.granularityProperties!= null);
    }

}
