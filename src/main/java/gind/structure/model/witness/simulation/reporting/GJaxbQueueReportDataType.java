/*
 * Queue statistics for one detail row: maximum size, average size, average time and maximum time,
 * marshalled in that order. Each is a primitive double, so unset values read and write as 0.0, and
 * no relation such as avgSize being at most max is checked.
 */
package gind.structure.model.witness.simulation.reporting;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueReportDataType", propOrder = {
	"max",
	"avgSize",
	"avgTime",
	"maxTime"
})
public class GJaxbQueueReportDataType extends AbstractJaxbObject {
	protected double max;
	protected double avgSize;
	protected double avgTime;
	protected double maxTime;

	public double getMax() {
		return max;
	}

	public void setMax(double value) {
		this.max = value;
	}

	public double getAvgSize() {
		return avgSize;
	}

	public void setAvgSize(double value) {
		this.avgSize = value;
	}

	public double getAvgTime() {
		return avgTime;
	}

	public void setAvgTime(double value) {
		this.avgTime = value;
	}

	public double getMaxTime() {
		return maxTime;
	}

	public void setMaxTime(double value) {
		this.maxTime = value;
	}
}
