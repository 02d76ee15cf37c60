package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "epr"
})
@XmlRootElement(name = "getTopicSetOf")
public class GJaxbGetTopicSetOf
    extends AbstractJaxbObject
{

    // Required and anyURI only shape the schema; the string is not checked as a URI, and a null is
    // omitted on marshalling.
    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String epr;

    /**
     * Gets the value of the epr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEpr() {
        return epr;
    }

    /**
     * Sets the value of the epr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEpr(String value) {
        this.epr = value;
    }

    /**
     * Returns true if epr is set.
     */
    public boolean isSetEpr() {
        // An empty string still counts as set.
        return (this.epr!= null);
    }

}
