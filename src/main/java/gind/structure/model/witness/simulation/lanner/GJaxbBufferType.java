/*
 * Describes a buffer as a nested JAXB tree: a required name, a capacity, optional quantity and
 * reporting, and three optional groups for delay, input and output settings. Each group is a
 * static nested class with an anonymous XML type, so it exists only inside this element. propOrder
 * fixes the order of child elements when they are written. JAXB reads and writes every field
 * directly, and quantity and the delay times stay strings, so nothing here parses them.
 */
package gind.structure.model.witness.simulation.lanner;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BufferType", propOrder = {
	"name",
	"capacity",
	"quantity",
	"reporting",
	"delayMode",
	"input",
	"output"
})
public class GJaxbBufferType extends AbstractJaxbObject {
	@XmlElement(required = true)
	protected String name;
	// A primitive int defaults to 0 and is never null, so an absent capacity element cannot be
	// told apart from 0, and 0 is written when the value was never set.
	protected int capacity;
	protected String quantity;
	// @XmlSchemaType(name = "string") declares the reporting element as xs:string in a generated
	// schema.
	@XmlSchemaType(name = "string")
	protected GJaxbReportingType reporting;
	// Null unless a delayMode element was read or set; the same holds for input and output.
	protected GJaxbBufferType.DelayMode delayMode;
	protected GJaxbBufferType.Input input;
	protected GJaxbBufferType.Output output;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public int getCapacity() {
		return capacity;
	}

	public void setCapacity(int value) {
		this.capacity = value;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String value) {
		this.quantity = value;
	}

	public GJaxbReportingType getReporting() {
		return reporting;
	}

	public void setReporting(GJaxbReportingType value) {
		this.reporting = value;
	}

	public GJaxbBufferType.DelayMode getDelayMode() {
		return delayMode;
	}

	public void setDelayMode(GJaxbBufferType.DelayMode value) {
		this.delayMode = value;
	}

	public GJaxbBufferType.Input getInput() {
		return input;
	}

	public void setInput(GJaxbBufferType.Input value) {
		this.input = value;
	}

	public GJaxbBufferType.Output getOutput() {
		return output;
	}

	public void setOutput(GJaxbBufferType.Output value) {
		this.output = value;
	}

	// name = "" makes this an anonymous type, usable only as the delayMode child of a buffer.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"type",
		"min",
		"max"
	})
	public static class DelayMode extends AbstractJaxbObject {
		// Required by the schema, unlike min and max; nothing here ties type to which of min or
		// max is filled.
		@XmlElement(required = true)
		protected String type;
		protected GJaxbBufferType.DelayMode.Min min;
		protected GJaxbBufferType.DelayMode.Max max;

		public String getType() {
			return type;
		}

		public void setType(String value) {
			this.type = value;
		}

		public GJaxbBufferType.DelayMode.Min getMin() {
			return min;
		}

		public void setMin(GJaxbBufferType.DelayMode.Min value) {
			this.min = value;
		}

		public GJaxbBufferType.DelayMode.Max getMax() {
			return max;
		}

		public void setMax(GJaxbBufferType.DelayMode.Max value) {
			this.max = value;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
			"maxTime",
			"exitRule"
		})
		public static class Max extends AbstractJaxbObject {
			protected String maxTime;
			protected GJaxbRuleType exitRule;

			public String getMaxTime() {
				return maxTime;
			}

			public void setMaxTime(String value) {
				this.maxTime = value;
			}

			public GJaxbRuleType getExitRule() {
				return exitRule;
			}

			public void setExitRule(GJaxbRuleType value) {
				this.exitRule = value;
			}
		}

		// Read only when a min element is present; minTime is required inside it, while shift and
		// allowance are not.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
			"minTime",
			"shift",
			"allowance"
		})
		public static class Min extends AbstractJaxbObject {
			@XmlElement(required = true)
			protected String minTime;
			protected String shift;
			protected String allowance;

			public String getMinTime() {
				return minTime;
			}

			public void setMinTime(String value) {
				this.minTime = value;
			}

			public String getShift() {
				return shift;
			}

			public void setShift(String value) {
				this.shift = value;
			}

			public String getAllowance() {
				return allowance;
			}

			public void setAllowance(String value) {
				this.allowance = value;
			}
		}
	}

	// Anonymous type for the input child; type is required, and rear and actionOnInput are
	// optional.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"type",
		"rear",
		"actionOnInput"
	})
	public static class Input extends AbstractJaxbObject {
		@XmlElement(required = true)
		protected String type;
		protected String rear;
		// Holds the action text wrapped in GJaxbActionType, so the element's text is read with
		// getActionOnInput().getValue().
		protected GJaxbActionType actionOnInput;

		public String getType() {
			return type;
		}

		public void setType(String value) {
			this.type = value;
		}

		public String getRear() {
			return rear;
		}

		public void setRear(String value) {
			this.rear = value;
		}

		public GJaxbActionType getActionOnInput() {
			return actionOnInput;
		}

		public void setActionOnInput(GJaxbActionType value) {
			this.actionOnInput = value;
		}
	}

	// Anonymous type for the output child, written in the order type, searchFrom, any,
	// actionOnOutput.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"type",
		"searchFrom",
		"any",
		"actionOnOutput"
	})
	public static class Output extends AbstractJaxbObject {
		@XmlElement(required = true)
		protected String type;
		protected String searchFrom;
		// Despite its name, any is an ordinary text element named any, not a wildcard, since there
		// is no @XmlAnyElement.
		protected String any;
		protected GJaxbActionType actionOnOutput;

		public String getType() {
			return type;
		}

		public void setType(String value) {
			this.type = value;
		}

		public String getSearchFrom() {
			return searchFrom;
		}

		public void setSearchFrom(String value) {
			this.searchFrom = value;
		}

		public String getAny() {
			return any;
		}

		public void setAny(String value) {
			this.any = value;
		}

		public GJaxbActionType getActionOnOutput() {
			return actionOnOutput;
		}

		public void setActionOnOutput(GJaxbActionType value) {
			this.actionOnOutput = value;
		}
	}
}
