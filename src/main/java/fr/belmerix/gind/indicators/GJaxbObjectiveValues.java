/*
 * Holds an objective as bound data: a mode and an optional Inside interval whose bounds are boxed
 * so each can be absent; nothing here checks that min stays below max.
 */
package fr.belmerix.gind.indicators;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * How a solution optimizes an indicator: its mode (minimize, maximize) and, for an indicator
 * that must stay within bounds, the interval to stay inside.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "objectiveValues", propOrder = { "mode", "inside" })
public class GJaxbObjectiveValues {

	// Written as plain string text, MINIMIZE or MAXIMIZE; null when the element is missing.
	@XmlSchemaType(name = "string")
	protected GJaxbObjectiveMode mode;
	protected GJaxbObjectiveValues.Inside inside;

	public GJaxbObjectiveMode getMode() {
		return mode;
	}

	public void setMode(GJaxbObjectiveMode value) {
		this.mode = value;
	}

	public GJaxbObjectiveValues.Inside getInside() {
		return inside;
	}

	public void setInside(GJaxbObjectiveValues.Inside value) {
		this.inside = value;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "min", "max" })
	public static class Inside {

		// Null when the bound is absent; unboxing a null bound into a float throws
		// NullPointerException, so callers test it first.
		protected Float min;
		protected Float max;

		public Float getMin() {
			return min;
		}

		public void setMin(Float value) {
			this.min = value;
		}

		public Float getMax() {
			return max;
		}

		public void setMax(Float value) {
			this.max = value;
		}

	}

}
