/*
 * Names a variable and lists its recorded values in document order as GJaxbVariableDataType
 * entries.
 */
package gind.structure.model.witness.simulation.reporting;

import java.util.ArrayList;
import java.util.List;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VariableReportType", propOrder = {
	"name",
	"variableData"
})
public class GJaxbVariableReportType extends AbstractJaxbObject {
	@XmlElement(required = true)
	protected String name;
	@XmlElement(required = true)
	protected List<GJaxbVariableDataType> variableData;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public List<GJaxbVariableDataType> getVariableData() {
		// Created lazily, so a report with no recorded values returns an empty list and marshals
		// only its name.
		if (variableData == null) {
			variableData = new ArrayList<>();
		}
		return this.variableData;
	}
}
