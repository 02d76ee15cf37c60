package fr.belmerix.gind.ontology.utils.element;

/**
 * A property (data property) of the ontology: its name, its type and, on an individual, its value.
 */
public class IOProperty {
	private String name;
	private TypeData type;
	private String value;

	public IOProperty(String name, TypeData type) {
		super();
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TypeData getType() {
		return type;
	}

	public void setType(TypeData type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "IOProperty [name=" + name + ", type=" + type + ", value=" + value + "]";
	}
}
