/*
 * Binds a part by name with an optional reporting mode, held as the GJaxbReportingType enum and
 * written as its string value, individual or none.
 */
package gind.structure.model.witness.simulation.lanner;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartType", propOrder = {
	"name",
	"reporting"
})
public class GJaxbPartType extends AbstractJaxbObject {
	@XmlElement(required = true)
	protected String name;
	// Stays null when the element is absent, since nothing here sets a default mode.
	@XmlSchemaType(name = "string")
	protected GJaxbReportingType reporting;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public GJaxbReportingType getReporting() {
		return reporting;
	}

	public void setReporting(GJaxbReportingType value) {
		this.reporting = value;
	}
}
