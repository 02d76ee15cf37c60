/*
 * Gathers what one Java file yields: its package, other package names, XSD imports, Java imports,
 * enums, top-level classes and the source File.
 */
package fr.belmerix.gind.rio.utils.plugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JavaFileBO {

	String packageName;
	List<String> otherPossiblePackageNames = new ArrayList();
	List<XSDImportBO> xsdImports = new ArrayList();
	/**
	 * The file's imports as written ("static " before a static one).
	 */
	List<String> javaImports = new ArrayList<>();
	/**
	 * Unlike the lists above, this and mainClasses stay null until assigned.
	 */
	List<EnumBO> enums;
	List<ClassBO> mainClasses;

	public File fromJavaFile;

	@Override
	public String toString() {
		return "JavaFileBO [enums=" + enums + ", mainClasses=" + mainClasses + "]";
	}

}
