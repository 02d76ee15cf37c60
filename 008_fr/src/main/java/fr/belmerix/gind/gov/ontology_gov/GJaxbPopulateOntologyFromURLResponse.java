/*
 * Response to populateOntologyFromURL, carrying a single GJaxbReportOnPopulate under an explicit
 * namespace. Its structure is the same as the DOM response, and only the root element name
 * differs.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"reportOnPopulate"})
@XmlRootElement(name = "populateOntologyFromURLResponse")
public class GJaxbPopulateOntologyFromURLResponse extends AbstractJaxbObject {

    // The required flag is not validated on unmarshal, so callers should test
    // isSetReportOnPopulate before reading the report.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", required = true)
    protected GJaxbReportOnPopulate reportOnPopulate;

    public GJaxbReportOnPopulate getReportOnPopulate() {
        return reportOnPopulate;
    }

    public void setReportOnPopulate(GJaxbReportOnPopulate value) {
        this.reportOnPopulate = value;
    }

    public boolean isSetReportOnPopulate() {
        return (this.reportOnPopulate != null);
    }

}
