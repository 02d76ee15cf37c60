/*
 * Binds the unregister request, whose one element is the producer's address; unlike register, it
 * holds no topics.
 */
package fr.belmerix.gind.event.event_broker.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "address"
})
@XmlRootElement(name = "unregister")
public class GJaxbUnregister extends AbstractJaxbObject {

    // Null until set or unmarshalled; isSetAddress tests exactly that, so an empty string still
    // counts as set.
    @XmlElement(required = true)
    protected String address;

    public String getAddress() { return address; }
    public void setAddress(String value) { this.address = value; }
    public boolean isSetAddress() { return (this.address!= null); }

}
