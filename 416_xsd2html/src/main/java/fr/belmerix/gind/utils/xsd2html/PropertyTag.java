/*
 * Holds an extra form field's qualified name, hidden flag and default value, plus a used flag that
 * XSD2HTML sets when an element input consumes the tag.
 */
package fr.belmerix.gind.utils.xsd2html;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class PropertyTag {

	private QName name = null;
	private boolean hidden = false;
	private String defaultValue = null;

	/**
	 * XSD2HTML only ever sets this to true, so a map reused for another form keeps earlier marks.
	 */
	private boolean alreadyUsed = false;
	
	public PropertyTag(QName name, boolean hidden, String defaultValue) {
		super();
		this.name = name;
		this.hidden = hidden;
		this.defaultValue = defaultValue;
	}

	public QName getName() {
		return name;
	}

	public boolean isHidden() {
		return hidden;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public boolean isAlreadyUsed() {
		return alreadyUsed;
	}

	public void setAlreadyUsed(boolean alreadyUsed) {
		this.alreadyUsed = alreadyUsed;
	}
	
	/**
	 * Keys each tag by its name; a later tag with the same name replaces an earlier one.
	 */
	public static Map<QName, PropertyTag> createMap(PropertyTag... propertyTags) {
		Map<QName, PropertyTag> map = new HashMap<>();
		for (PropertyTag tag : propertyTags) {
			map.put(tag.getName(), tag);
		}
		return map;
	}
}
