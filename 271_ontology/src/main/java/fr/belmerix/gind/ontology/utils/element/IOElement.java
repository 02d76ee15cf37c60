/*
 * Describes a concept type as a name plus maps of parents, properties and links keyed by string;
 * IOIndividual copies one of these to use as its type.
 */
package fr.belmerix.gind.ontology.utils.element;

import java.util.HashMap;

public class IOElement {
	private String name;
	private HashMap<String, IOElement> parents;
	private HashMap<String, IOProperty> properties;
	private HashMap<String, IOLink> links;
	
	/**
	 * Stores the given property and link maps themselves rather than copies, so later changes made
	 * through the caller's maps show here; parents start empty.
	 */
	public IOElement(String name, HashMap<String, IOProperty> properties, HashMap<String, IOLink> links) {
		super();
		this.name = name;
		this.properties = properties;
		this.links = links;
		parents = new HashMap<>();
	}

	public IOElement(String name) {
		super();
		this.name = name;
		this.properties = new HashMap<>();
		this.links = new HashMap<>();
		parents = new HashMap<>();
	}
	
	/**
	 * Builds new maps filled from the source, so adding or removing entries here does not affect
	 * the source, though the IOProperty, IOLink and parent objects are still shared.
	 */
	public IOElement(IOElement typeElement) {
		this.name = typeElement.getName();
		this.properties = new HashMap<>();
		this.links = new HashMap<>();
		this.parents = new HashMap<>();
		this.properties.putAll(typeElement.getProperties());
		this.links.putAll(typeElement.getLinks());
		this.parents.putAll(typeElement.getParents());
	}

	public HashMap<String, IOElement> getParents() {
		return parents;
	}

	public void setParents(HashMap<String, IOElement> parents) {
		this.parents = parents;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public HashMap<String, IOProperty> getProperties() {
		return properties;
	}

	public void setProperties(HashMap<String, IOProperty> properties) {
		this.properties = properties;
	}

	public HashMap<String, IOLink> getLinks() {
		return links;
	}

	public void setLinks(HashMap<String, IOLink> links) {
		this.links = links;
	}

	@Override
	public String toString() {
		return "IOElement [name=" + name + ", parents=" + parents + ", properties=" + properties + ", links=" + links
				+ "]";
	}
}
