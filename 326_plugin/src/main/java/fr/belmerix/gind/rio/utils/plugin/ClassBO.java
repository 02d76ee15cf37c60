/*
 * Holds one parsed class: its name, fields, body code, superclass name and links to its resolved
 * parent, enclosing class, file and inner classes.
 */
package fr.belmerix.gind.rio.utils.plugin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClassBO {

	public boolean alreadyDone = false;

	public String className;

	/**
	 * Insertion-ordered, so fields iterate in the order they were added.
	 */
	public Map<String, FieldBO> fields = new LinkedHashMap<>();
	public String classBlockCodeWithoutInnerClasses;

	public String parentClassName;

	public ClassBO parentClass;

	public ClassBO containerClass;

	public JavaFileBO javaFileBO;

	public List<ClassBO> innerClasses;

	/**
	 * Scans the list for the first class whose name equals parentClassName, and returns null when
	 * that name is null or nothing matches.
	 */
	public static ClassBO findParentClass(String parentClassName, List<ClassBO> parentsClasses) {
		ClassBO parentClass = null;
		if (parentClassName != null) {
			for (ClassBO parentC : parentsClasses) {
				if (parentC.className.equals(parentClassName)) {
					parentClass = parentC;
					break;
				}
			}
		}
		return parentClass;
	}

	@Override
	public String toString() {
		return "ClassBO [className=" + className + ", classBlockCodeWothoutInnerClasses="
				+ classBlockCodeWithoutInnerClasses + ", innerClasses=" + innerClasses + "]";
	}
}
