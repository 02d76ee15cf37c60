package fr.belmerix.gind.we.deployer;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

/**
 * Root element "getProcess" asking for one process by qualified name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "processName" })
@XmlRootElement(name = "getProcess")
public class GJaxbGetProcess {

    // Written as xs:QName text. JAXB declares the namespace prefix the value uses when
    // marshalling.
    @XmlElement(required = true)
    protected QName processName;

    /**
     * Gets the value of the processName property.
     * 
     * @return possible object is {@link QName }
     * 
     */
    public QName getProcessName() {
        return processName;
    }

    /**
     * Sets the value of the processName property.
     * 
     * @param value
     *            allowed object is {@link QName }
     * 
     */
    public void setProcessName(QName value) {
        this.processName = value;
    }

}
