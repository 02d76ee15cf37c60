/*
 * Binds the sendEventToProvider XML root element to a Java object: a data source id, a status and
 * a label, all plain strings, then a Payload element. The status here is a free String, not one of
 * this package's enumerations, so any text is held without being checked against a value set.
 * Payload wraps a single arbitrary XML element.
 */
package fr.weltavo.emac.event.event_producer_simulator.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataSourceId", "status", "label", "payload" })
@XmlRootElement(name = "sendEventToProvider")
public class GJaxbSendEventToProvider extends AbstractJaxbObject {

    protected String dataSourceId;
    protected String status;
    protected String label;
    protected Payload payload;

    public String getDataSourceId() {
        return dataSourceId;
    }

    public void setDataSourceId(String value) {
        this.dataSourceId = value;
    }

    public boolean isSetDataSourceId() {
        return (this.dataSourceId != null);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public boolean isSetStatus() {
        return (this.status != null);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public boolean isSetLabel() {
        return (this.label != null);
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload value) {
        this.payload = value;
    }

    public boolean isSetPayload() {
        return (this.payload != null);
    }

    // Declared with an empty type name, so its XML type is anonymous and local to the payload
    // element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "any" })
    public static class Payload extends AbstractJaxbObject {

        // With lax set, an element whose name JAXB knows as a root element is unmarshalled into
        // its bound class, and any other element is kept as a DOM Element. Callers must therefore
        // check the runtime type of getAny.
        @XmlAnyElement(lax = true)
        protected Object any;

        public Object getAny() {
            return any;
        }

        public void setAny(Object value) {
            this.any = value;
        }

        public boolean isSetAny() {
            return (this.any != null);
        }
    }
}
