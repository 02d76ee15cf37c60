/*
 * JAXB root element SubscribeOn holding a producer string and a topic QName, both required,
 * followed by optional andmessageContaining and ormessageContaining elements. propOrder fixes that
 * order on the wire. FIELD access binds the protected fields directly, so the accessors add
 * nothing beyond the null checks in the isSet methods.
 */
package gind.notifier.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.wsn.b_2_extension.GJaxbAndmessageContaining;
import fr.belmerix.gind.wsn.b_2_extension.GJaxbOrmessageContaining;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "producer",
    "topic",
    "andmessageContaining",
    "ormessageContaining"
})
@XmlRootElement(name = "SubscribeOn")
public class GJaxbSubscribeOn extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String producer;
    // Held as a QName, so JAXB writes it as prefix:localPart and declares the namespace for that
    // prefix when marshalling.
    @XmlElement(required = true)
    protected QName topic;
    // The explicit namespace puts this element in the b-2-extension namespace instead of the
    // package default notifier data namespace.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/wsn/b-2-extension")
    protected GJaxbAndmessageContaining andmessageContaining;
    // Uses the same namespace override as andmessageContaining. Nothing in this class stops both
    // elements from being set together.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/wsn/b-2-extension")
    protected GJaxbOrmessageContaining ormessageContaining;

    public String getProducer() { return producer; }
    public void setProducer(String value) { this.producer = value; }
    public boolean isSetProducer() { return (this.producer!= null); }

    public QName getTopic() { return topic; }
    public void setTopic(QName value) { this.topic = value; }
    public boolean isSetTopic() { return (this.topic!= null); }

    public GJaxbAndmessageContaining getAndmessageContaining() { return andmessageContaining; }
    public void setAndmessageContaining(GJaxbAndmessageContaining value) { this.andmessageContaining = value; }
    public boolean isSetAndmessageContaining() { return (this.andmessageContaining!= null); }

    public GJaxbOrmessageContaining getOrmessageContaining() { return ormessageContaining; }
    public void setOrmessageContaining(GJaxbOrmessageContaining value) { this.ormessageContaining = value; }
    public boolean isSetOrmessageContaining() { return (this.ormessageContaining!= null); }

}
