package fr.belmerix.gind.rio.utils.plugin;

import java.util.List;

import com.sun.source.tree.AnnotationTree;

/**
 * A field of a parsed class: its name, its type as written in the source and its annotations.
 */
public class FieldBO {

	public String name;
	public String type;
	public List<AnnotationTree> annotations;

	public FieldBO(String name, String type, List<AnnotationTree> annotations) {
		this.name = name;
		this.type = type;
		this.annotations = annotations;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "FieldBO [name=" + name + ", type=" + type + "]";
	}
}
