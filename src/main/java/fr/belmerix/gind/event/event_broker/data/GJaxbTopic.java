/*
 * Binds the named complex type topic, which holds one qualified topic name. With no
 * XmlRootElement, it is marshalled only as an element of another object, such as the topic list of
 * register.
 */
package fr.belmerix.gind.event.event_broker.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "topic", propOrder = {
    "name"
})
public class GJaxbTopic extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected QName name;

    public QName getName() { return name; }
    public void setName(QName value) { this.name = value; }
    public boolean isSetName() { return (this.name!= null); }

}
