package fr.belmerix.gind.ontology.utils.element;

import java.util.Objects;

/**
 * A link (object property) of the ontology, by name, with the class or individual it goes to when
 * known. Two links are the same when they have the same name and the same target.
 */
public class IOLink {
	private String name;
	private String target;

	public IOLink(String name) {
		super();
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	@Override
	public boolean equals(Object obj) {
		return (obj instanceof IOLink) && Objects.equals(name, ((IOLink) obj).name) && Objects.equals(target, ((IOLink) obj).target);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, target);
	}

	@Override
	public String toString() {
		return "IOLink [name=" + name + ", target=" + target + "]";
	}
}
