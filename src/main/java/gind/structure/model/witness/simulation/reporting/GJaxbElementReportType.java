/*
 * One entry of a simulation report: a type string plus four optional sub-reports for variable,
 * entity, activity and queue statistics. Nothing links the type text to which sub-report is set,
 * so a reader has to check each getter for null.
 */
package gind.structure.model.witness.simulation.reporting;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ElementReportType", propOrder = {
	"type",
	"variable",
	"entity",
	"activity",
	"queue"
})
public class GJaxbElementReportType extends AbstractJaxbObject {
	@XmlElement(required = true)
	protected String type;
	// Each of these four is left out of the output while null and comes back null when absent from
	// the input.
	protected GJaxbVariableReportType variable;
	protected GJaxbEntityReportType entity;
	protected GJaxbActivityReportType activity;
	protected GJaxbQueueReportType queue;

	public String getType() {
		return type;
	}

	public void setType(String value) {
		this.type = value;
	}

	public GJaxbVariableReportType getVariable() {
		return variable;
	}

	public void setVariable(GJaxbVariableReportType value) {
		this.variable = value;
	}

	public GJaxbEntityReportType getEntity() {
		return entity;
	}

	public void setEntity(GJaxbEntityReportType value) {
		this.entity = value;
	}

	public GJaxbActivityReportType getActivity() {
		return activity;
	}

	public void setActivity(GJaxbActivityReportType value) {
		this.activity = value;
	}

	public GJaxbQueueReportType getQueue() {
		return queue;
	}

	public void setQueue(GJaxbQueueReportType value) {
		this.queue = value;
	}
}
