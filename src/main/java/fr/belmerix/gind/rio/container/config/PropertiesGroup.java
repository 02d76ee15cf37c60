package fr.belmerix.gind.rio.container.config;

import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of properties the unified configuration writes together, under its name as a comment
 * (none: no comment).
 */
public class PropertiesGroup {

	private String groupName = null;
	private List<GJaxbProperty> properties = new ArrayList<GJaxbProperty>();

	public PropertiesGroup() {
	}

	public PropertiesGroup(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;
	}

	public List<GJaxbProperty> getProperties() {
		return properties;
	}

	/**
	 * Adds a property found: one of no name (none found) is left out.
	 */
	public void addPropertyIfExist(GJaxbProperty property) {
		if (property != null && property.getName() != null) {
			properties.add(property);
		}
	}
}
