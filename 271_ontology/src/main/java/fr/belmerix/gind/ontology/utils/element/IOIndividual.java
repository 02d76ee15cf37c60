package fr.belmerix.gind.ontology.utils.element;

import java.util.ArrayList;
import java.util.HashMap;

public class IOIndividual {
	private String namespace;
	private String name;
	private IOElement typeElement;
	private HashMap<String, IOProperty> properties;
	private ArrayList<IOLink> links;

	/**
	 * this is the constructor of the object IOIndividual
	 * 
	 * @param namespace
	 * @param name
	 * @param typeElement
	 */
	public IOIndividual(String namespace, String name, IOElement typeElement) {
		super();
		this.name = name;
		// The type element is copied into new maps, but the property and link objects inside are
		// still shared with the original type.
		this.typeElement = new IOElement(typeElement);
		this.properties = new HashMap<>();
		this.links = new ArrayList<>();
		this.namespace = namespace;
		// create by default the property name
		IOProperty iop = new IOProperty("name", TypeData.String);
		// The default value depends on the clock, so two individuals made in the same millisecond
		// get the same value.
		iop.setValue("name_" + System.currentTimeMillis());
		properties.put("name", iop);
	}

	/**
	 * this function is used to set a value to a specific propertie
	 * 
	 * @param name
	 * @param value
	 */
	public void setProperty(String name, String value) {
		// The name must be declared in the type element, or get(name) returns null and this
		// throws. Any earlier value is replaced.
		IOProperty prop = new IOProperty(this.typeElement.getProperties().get(name).getName(),
				this.typeElement.getProperties().get(name).getType());
		prop.setValue(value);
		this.properties.put(name, prop);
	}

	/**
	 * ths method is used to set a link between two individuals
	 * 
	 * @param link
	 * @param to
	 */
	public void setLink(IOLink link, IOIndividual to) {
		// The given link object itself is stored and its target is overwritten. Passing one
		// instance twice leaves both entries with the last target.
		IOLink l = link;
		l.setName(link.getName());
		l.setTarget(to.getName());
		links.add(l);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public IOElement getTypeElement() {
		return typeElement;
	}

	public void setTypeElement(IOElement typeElement) {
		this.typeElement = typeElement;
	}

	public HashMap<String, IOProperty> getProperties() {
		return properties;
	}

	public void setProperties(HashMap<String, IOProperty> properties) {
		this.properties = properties;
	}

	public ArrayList<IOLink> getLinks() {
		return links;
	}

	public void setLinks(ArrayList<IOLink> links) {
		this.links = links;
	}

	@Override
	public String toString() {
		return "IOIndividual [" + (name != null ? "name=" + name + ", " : "")
				+ (typeElement != null ? "typeElement=" + typeElement + ", " : "")
				+ (properties != null ? "properties=" + properties + ", " : "")
				+ (links != null ? "links=" + links : "") + "]";
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public boolean hasLink(String namespaceOfLink, String nameOfLink) {
		for (IOLink link : links) {
			// Only the link name is compared.
			if (link.getName().equals(nameOfLink)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * this function test if a link from the current individual with the specified
	 * name and toward the specified individual is found or not
	 * 
	 * @param namespaceOfLink
	 * @param nameOfLink
	 * @param nameindto       this is the target of the link
	 * @return true if such a link is found
	 */
	public boolean hasLink(String namespaceOfLink, String nameOfLink, String nameindto) {
		// Keeps only the part after the last '#', so "onto#Fire" becomes "Fire" before it is
		// compared with the stored target.
		if (nameindto.contains("#")) {
			nameindto = nameindto.substring(nameindto.lastIndexOf("#") + 1, nameindto.length());
		}
		for (IOLink link : links) {
			if (link.getName().equals(nameOfLink) && link.getTarget().equals(nameindto)) {
				return true;
			}
		}
		return false;
	}

	public boolean addLinksWithoutDouble(IOLink iolink) {
		int flag = 0;
		for (IOLink link : this.getLinks()) {
			if (link.equals(iolink)) {
				flag = 1;
			}
		}
		if (flag == 0) {
			links.add(iolink);
			return true;
		}
		return false;
	}
}
