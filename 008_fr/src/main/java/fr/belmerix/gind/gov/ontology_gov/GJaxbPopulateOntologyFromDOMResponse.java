/*
 * Response to populateOntologyFromDOM, wrapping one GJaxbReportOnPopulate element in an explicit
 * namespace. The setter stores the reference it is given, and isSetReportOnPopulate only checks
 * for null.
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
@XmlRootElement(name = "populateOntologyFromDOMResponse")
public class GJaxbPopulateOntologyFromDOMResponse extends AbstractJaxbObject {

    // Marked required for the schema only, so this field stays null after unmarshalling a reply
    // that lacks the element.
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
