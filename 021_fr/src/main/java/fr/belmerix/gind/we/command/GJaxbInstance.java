package fr.belmerix.gind.we.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

/**
 * Status record for one process instance. propOrder fixes the order of the six elements on output.
 * Any added or renamed field must be listed there too, or JAXB rejects the class when it builds
 * its context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "instanceId", "processQName", "status", "taskName", "startedAt", "endedAt" })
@XmlRootElement(name = "instance")
public class GJaxbInstance extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String instanceId;
	@XmlElement(required = true)
	protected QName processQName;
	// Status is free text; nothing here limits it to a set of values.
	@XmlElement(required = true)
	protected String status;
	@XmlElement(required = true)
	protected String taskName;
	// Start and end times are kept as strings with no parsing or format check. Any ordering or
	// comparison depends on the format the sender used.
	@XmlElement(required = true)
	protected String startedAt;
	// Although marked required, endedAt may be null in memory. In that case it is left out of the
	// output, and isSetEndedAt returns false.
	@XmlElement(required = true)
	protected String endedAt;

	/**
	 * Gets the value of the instanceId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInstanceId() {
		return instanceId;
	}

	/**
	 * Sets the value of the instanceId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInstanceId(String value) {
		this.instanceId = value;
	}

	/**
	 * Gets the value of the processQName property.
	 * 
	 * @return possible object is {@link QName }
	 * 
	 */
	public QName getProcessQName() {
		return processQName;
	}

	/**
	 * Sets the value of the processQName property.
	 * 
	 * @param value
	 *            allowed object is {@link QName }
	 * 
	 */
	public void setProcessQName(QName value) {
		this.processQName = value;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStatus(String value) {
		this.status = value;
	}

	/**
	 * Gets the value of the taskName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTaskName() {
		return taskName;
	}

	/**
	 * Sets the value of the taskName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTaskName(String value) {
		this.taskName = value;
	}

	/**
	 * Gets the value of the startedAt property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStartedAt() {
		return startedAt;
	}

	/**
	 * Sets the value of the startedAt property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStartedAt(String value) {
		this.startedAt = value;
	}

	/**
	 * Gets the value of the endedAt property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEndedAt() {
		return endedAt;
	}

	/**
	 * Sets the value of the endedAt property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEndedAt(String value) {
		this.endedAt = value;
	}

	public boolean isSetInstanceId() {
		return (this.instanceId != null);
	}

	public boolean isSetProcessQName() {
		return (this.processQName != null);
	}

	public boolean isSetStatus() {
		return (this.status != null);
	}

	public boolean isSetTaskName() {
		return (this.taskName != null);
	}

	public boolean isSetStartedAt() {
		return (this.startedAt != null);
	}

	public boolean isSetEndedAt() {
		return (this.endedAt != null);
	}

}
