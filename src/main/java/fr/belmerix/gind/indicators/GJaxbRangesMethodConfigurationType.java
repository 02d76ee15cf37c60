/*
 * Carries two bounds as raw text, bound to snake_case element names; no parsing happens here, so
 * any conversion to a number is left to callers.
 */
package fr.belmerix.gind.indicators;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The bounds of the ranges an uncertain indicator value may take: numbers as text, or
 * "unbounded".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rangesMethodConfigurationType", propOrder = { "minBound", "maxBound" })
public class GJaxbRangesMethodConfigurationType {

	// The field name differs from the element name, so XML must use min_bound and max_bound;
	// either field stays null when its element is absent.
	@XmlElement(name = "min_bound")
	protected String minBound;
	@XmlElement(name = "max_bound")
	protected String maxBound;

	public String getMinBound() {
		return minBound;
	}

	public void setMinBound(String value) {
		this.minBound = value;
	}

	public String getMaxBound() {
		return maxBound;
	}

	public void setMaxBound(String value) {
		this.maxBound = value;
	}

}
