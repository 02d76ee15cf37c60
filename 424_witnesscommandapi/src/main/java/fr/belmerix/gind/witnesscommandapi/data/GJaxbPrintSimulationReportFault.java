package fr.belmerix.gind.witnesscommandapi.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type of the printSimulationReportFault element.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "printSimulationReportFault" })
@XmlRootElement(name = "printSimulationReportFault")
public class GJaxbPrintSimulationReportFault extends AbstractJaxbObject {

    // The fault element holds one required child of the same name, carrying the fault text.
    @XmlElement(required = true)
    protected String printSimulationReportFault;

    /**
     * Gets the value of the printSimulationReportFault property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPrintSimulationReportFault() {
        return printSimulationReportFault;
    }

    /**
     * Sets the value of the printSimulationReportFault property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPrintSimulationReportFault(String value) {
        this.printSimulationReportFault = value;
    }

    // True for any non-null text, including an empty string.
    public boolean isSetPrintSimulationReportFault() {
        return (this.printSimulationReportFault != null);
    }

}
