/*
 * JAXB binding for the reply of getBasicWorkflowInformation, which ServiceStatClient unmarshals
 * from the SOAP payload; it carries one workflow description.
 */
package fr.belmerix.gind.gov.service_stat;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "workflowInformation" })
@XmlRootElement(name = "getBasicWorkflowInformationResponse")
public class GJaxbGetBasicWorkflowInformationResponse  extends AbstractJaxbObject {

    // Bound to the namespace written on this annotation, not to the root element's package
    // default, so a child under any other namespace is not read and the field stays null.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service-stat", required = true)
    protected GJaxbWorkflowInformation workflowInformation;

    public GJaxbWorkflowInformation getWorkflowInformation() {
        return workflowInformation;
    }

    public void setWorkflowInformation(GJaxbWorkflowInformation value) {
        this.workflowInformation = value;
    }

    public boolean isSetWorkflowInformation() {
        return ((this.workflowInformation!= null)?true:false);
    }

}
