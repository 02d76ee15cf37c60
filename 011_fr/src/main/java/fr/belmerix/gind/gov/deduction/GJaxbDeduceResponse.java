package fr.belmerix.gind.gov.deduction;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.workflow.report.GJaxbReports;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.gind.belmerix.fr/workflow/report}reports"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "reports" })
@XmlRootElement(name = "deduceResponse")
public class GJaxbDeduceResponse extends AbstractJaxbObject {

    // Reports are read from the workflow report namespace. A response that puts them in any other
    // namespace unmarshals with this field null.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/workflow/report", required = true)
    protected GJaxbReports reports;

    /**
     * Gets the value of the reports property.
     * 
     * @return possible object is {@link GJaxbReports }
     * 
     */
    public GJaxbReports getReports() {
        return reports;
    }

    /**
     * Sets the value of the reports property.
     * 
     * @param value
     *            allowed object is {@link GJaxbReports }
     * 
     */
    public void setReports(GJaxbReports value) {
        this.reports = value;
    }

    // This is false when the response carried no reports element. Callers can check it before
    // using getReports.
    public boolean isSetReports() {
        return (this.reports != null);
    }

}
