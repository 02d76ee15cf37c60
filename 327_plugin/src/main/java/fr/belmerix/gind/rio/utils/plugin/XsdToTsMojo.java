/*
 * Turns parsed Java classes and enums into TypeScript source as the Maven goal generate-ts. The
 * overridden hooks supply the ts extension, the output folder, the import line for another
 * generated file, and the class and enum converters. Each class becomes an exported interface, and
 * its inner classes are converted recursively. Each enum is re-read from its Java source text into
 * a TypeScript enum with a parse function. Field and parent types go through mapTypeToTS, which
 * returns nullable TypeScript types and qualifies imported types with a lowercase namespace alias.
 */
package fr.belmerix.gind.rio.utils.plugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;

/**
 * Binds the goal to the generate-sources phase unless the build binds it elsewhere.
 */
@Mojo(name = "generate-ts", defaultPhase = LifecyclePhase.GENERATE_SOURCES)
public class XsdToTsMojo extends AbstractXsdToCodeMojo {

	/**
	 * Destination folder for the generated files, settable through the outputDirectory property.
	 */
	@Parameter(property = "outputDirectory", defaultValue = "${project.build.directory}/generated-sources/ts")
    protected File outputDirectory;
	
	@Override
	public String getCodeExtensionFileName() {
		return "ts";
	}
	
	@Override
	public File getCodeOutputDirectory() {
		return outputDirectory;
	}
	
	@Override
	protected void generateCodeImport(List<String> tsImports, String fileName, String keyWord) {
		// Dashes in the file name become underscores in the module path, e.g. fileName
		// "base-types" with keyWord "base" gives import * as base from './base_types';.
		String tsImport = "import * as " + keyWord + " from './" + fileName.replace("-", "_") + "';";
		tsImports.add(tsImport);
	}
	
	/**
	 * TypeScript output needs no extra header text, so this hook appends nothing.
	 */
	@Override
	protected void additionalHeaderCode(StringBuilder sb, String xsdShortName) {
		// nothing
	}
	
	@Override
	protected void convertJavaClassToCode(StringBuilder sb, ClassBO classBO) {
		convertJavaClassToTS(sb, classBO);
	}
	
	@Override
	protected void convertEnumToCode(StringBuilder sb, EnumBO enum_) {
		convertEnumToTS(sb, enum_);
	}
	
    /**
     * Convert a JAXB-annotated Java class into a TypeScript interface.
     */
	private void convertJavaClassToTS(StringBuilder ts, ClassBO classBO) {
    	
    	// The interface is built in its own buffer and appended only after inner classes are
    	// converted, so each inner interface precedes its enclosing one in the output.
    	StringBuilder ifaceBuilder = new StringBuilder();
    	String className = classBO.className;
    	
		// A class name found in mappingForbidenClassNames is swapped for its mapped name before
		// being sanitized into the interface name.
		if(JavaSourceExtractor.mappingForbidenClassNames.containsKey(className)) {
			className = JavaSourceExtractor.mappingForbidenClassNames.get(className);
		}
    	
		String tsParent = null;
		
		if(classBO.parentClassName != null && ! classBO.parentClassName.isBlank()) {
			// Resolved like a field type, so a parent from another schema package is qualified
			// with its namespace alias.
			tsParent = mapTypeToTS(classBO.parentClassName, null, classBO).replace(" | null", "");
		}

		appendTsInterfaceHeader(ifaceBuilder, sanitizeCodeIdentifier(className), tsParent);

		for (Map.Entry<String, FieldBO> fieldEntry : classBO.fields.entrySet()) {
			String tsType = mapTypeToTS(fieldEntry.getValue().type, fieldEntry.getValue(), classBO);
			// Every field is optional, e.g. a field count of type int becomes "  count?: number |
			// null;".
			ifaceBuilder.append("  ").append(fieldEntry.getValue().getName()).append("?: ").append(tsType).append(";\n");
		}
		ifaceBuilder.append("\n}\n\n");

		if (classBO.innerClasses != null) {
			for (ClassBO inner : classBO.innerClasses) {
				// Inner classes reuse the outer file's package and imports, which mapTypeToTS
				// reads through javaFileBO.
				inner.javaFileBO = classBO.javaFileBO;
				convertJavaClassToTS(ts, inner);
			}
		}
		
		ts.append(ifaceBuilder);
    }
    
    private String convertEnumToTS(StringBuilder ts, EnumBO enum_) {
		StringBuilder tsEnum = new StringBuilder();
		// Annotation lines are skipped, the first line containing "enum Name" gives the name, and
		// later lines are matched as constants.
		List<String> lines = Arrays.asList(enum_.enumBlockCode.split("\n"));
		String enumName = null;
		List<String[]> entries = new ArrayList<>();

		Pattern enumStart = Pattern.compile("enum\\s+(\\w+)");
		// Matches a constant with a quoted value, e.g. RED("red") captures RED and red; a trailing
		// comma or semicolon is allowed.
		Pattern valueEnumPattern = Pattern.compile("^(\\w+)\\s*\\(\\s*\"([^\"]+)\"\\s*\\)\\s*,?;?");
		// Matches a line holding one bare identifier such as GREEN, or GREEN; a line listing
		// several constants does not match.
		Pattern simpleEnumPattern = Pattern.compile("^\\s*(\\w+)\\s*,?;?\\s*$");

		for (String raw : lines) {
			String line = raw.trim();
			if (line.startsWith("@"))
				continue;

			if (enumName == null) {
				Matcher m = enumStart.matcher(line);
				if (m.find()) {
					enumName = m.group(1);
					continue;
				}
			}

			Matcher valueMatcher = valueEnumPattern.matcher(line);
			if (valueMatcher.find()) {
				String name = valueMatcher.group(1);
				String value = valueMatcher.group(2);
				if (name.equals("value") || name.equals("fromValue"))
					continue;
				entries.add(new String[] { name, value });
				continue;
			}

			// Lines with a parenthesis that failed the quoted-value form, such as constructors or
			// methods, are never taken as constants.
			if (!line.contains("(")) {
				Matcher simpleMatcher = simpleEnumPattern.matcher(line);
				if (simpleMatcher.find()) {
					String name = simpleMatcher.group(1);
					if (name.equals("value") || name.equals("fromValue"))
						continue;
					entries.add(new String[] { name, null });
				}
			}
		}

		// With no enum declaration found, tsEnum stays empty and nothing is added to ts.
		if (enumName != null && !enumName.isBlank()) {
			tsEnum.append("export enum ").append(enumName).append(" {\n");

			for (int i = 0; i < entries.size(); i++) {
				String name = entries.get(i)[0];
				String val = entries.get(i)[1];
				// A bare constant uses its own name as its value, so GREEN becomes GREEN =
				// "GREEN".
				if (val != null)
					tsEnum.append("  ").append(name).append(" = \"").append(val).append("\"");
				else
					tsEnum.append("  ").append(name).append(" = \"").append(name).append("\"");
				if (i < entries.size() - 1)
					tsEnum.append(",");
				tsEnum.append("\n");
			}
			tsEnum.append("}\n\n");

			// The parse function maps each string value back to its member, e.g. case "red":
			// return Color.RED;, and throws an Error for any other string.
			tsEnum.append("export function parse").append(enumName).append("(value: string): ").append(enumName)
					.append(" {\n").append("  switch (value) {\n");

			for (String[] e : entries) {
				String name = e[0];
				String val = e[1] != null ? e[1] : e[0];
				tsEnum.append("    case \"").append(val).append("\": return ").append(enumName).append(".").append(name)
						.append(";\n");
			}

			tsEnum.append("    default: throw new Error(\"Invalid ").append(enumName).append(" value: \" + value);\n")
					.append("  }\n").append("}\n\n");
		}

		ts.append(tsEnum);
		
		return tsEnum.toString();
	}
    
    /**
     * Returns the TypeScript type for a Java type name, normally ending in " | null"; fieldBO is
     * only passed on to recursive calls.
     */
    private String mapTypeToTS(String javaType, FieldBO fieldBO, ClassBO class_) {
		if (javaType == null || javaType.isBlank())
			return "any | null";

		// Strips the class's own package and each alternative package prefix so that types from
		// the same schema reach the switch by their simple name.
		javaType = javaType.replace(class_.javaFileBO.packageName + ".", "");
		
		for (String otherPackageName : class_.javaFileBO.otherPossiblePackageNames) {
			javaType = javaType.replace(otherPackageName + ".", "");
		}
		
		String t = javaType.trim();

		if (t.equals("UncertainlyMode")) {
			System.out.println("break");
		}

		// Numeric primitives, wrappers and big numbers map to number; text, characters, QName,
		// dates, calendars and durations map to string; Object maps to any.
		switch (t) {
		case "byte", "short", "int", "long", "float", "double", "Byte", "Short", "Integer", "BigInteger", "BigDecimal", "Long", "Float",
				"Double", "java.lang.Byte", "java.lang.Short", "java.lang.Integer", "java.math.BigInteger", "java.math.BigDecimal", "java.lang.Long", "java.lang.Float",
				"java.lang.Double":
			return "number | null";

		case "boolean", "Boolean", "java.lang.Boolean":
			return "boolean | null";

		case "char", "String", "QName", "DataHandler", "Character", "java.lang.Character", "java.lang.String":
			return "string | null";

		case "LocalDate", "LocalDateTime", "Date", "java.time.LocalDate", "java.time.LocalDateTime", "java.util.Date", "XMLGregorianCalendar", "javax.xml.datatype.XMLGregorianCalendar",
				"Duration", "javax.xml.datatype.Duration", "java.time.Duration":
			return "string | null";

		case "java.lang.Object", "Object":
			return "any | null";

		default:
			// List<T>
			if (t.startsWith("List<")) {
				String inner = t.substring("List<".length(), t.length() - ">".length());
				String listType = mapTypeToTS(inner, fieldBO, class_);
				// Moves the array marker before the null union, e.g. List<Integer> gives "number |
				// null", then "number[] | null".
				listType = listType.replace(" | ", "[] | ");
				return listType;
			}

			// Map<K,V>
			if (t.startsWith("Map<")) {
				String mapInner = t.substring("Map<".length(), t.length() - ">".length());
				// Splits at the index returned by topLevelComma; each side keeps its own null
				// union, e.g. Map<String, Integer> gives "Map<string | null, number | null> |
				// null".
				int comma = topLevelComma(mapInner);
				String[] inners = { mapInner.substring(0, comma), mapInner.substring(comma + 1) };
				String maptype = "Map<" + mapTypeToTS(inners[0], fieldBO, class_) + ", " + mapTypeToTS(inners[1], fieldBO, class_) + ">";
				maptype = maptype + " | null";
				return maptype;
			}

			// JAXBElement<T>
			if (t.startsWith("JAXBElement<")) {		
				String inner = t.substring("JAXBElement<".length(), t.length() - 1);
				// The JAXBElement wrapper is dropped and the wrapped type is mapped directly.
				return mapTypeToTS(inner, fieldBO, class_);
			}

			// arrays
			if (t.endsWith("[]")) {
				String inner = t.substring(0, t.length() - "[]".length());
				String subTypeArray = mapTypeToTS(inner, fieldBO, class_);
				subTypeArray = subTypeArray.replace(" | ", "[] | ");
				return subTypeArray;
			}

			// A mapped forbidden name is returned without the null union.
			if(JavaSourceExtractor.mappingForbidenClassNames.containsKey(t)) {
				t = JavaSourceExtractor.mappingForbidenClassNames.get(t);
				return t;
			}
			
            // suppression de packages
            if (t.contains(".")) {
            	// Qualified names are flattened with underscores after remapping each segment,
            	// e.g. Outer.Inner gives "Outer_Inner | null".
            	String[] javaTypeSplitted = t.split("\\.");
            	String newType = "";
            	for (String jt : javaTypeSplitted) {
            		if(JavaSourceExtractor.mappingForbidenClassNames.containsKey(jt)) {
            			newType += JavaSourceExtractor.mappingForbidenClassNames.get(jt);
            		} else {
            			newType += jt;
            		}
        			newType += "_";
				}
            	newType = newType.substring(0, newType.length() - "_".length());            	
                return newType + " | null";
            }
            
            // import
            for (String importName : class_.javaFileBO.javaImports) {
            	if(importName.endsWith("." + t)) {
            		
            		importName = importName.replace("." + t, "");
            		
            		String keyWord = importName.split("\\.") [importName.split("\\.").length - 1].toLowerCase();
            		if(keyWord.equals("data")) {
            			keyWord = importName.split("\\.") [importName.split("\\.").length - 2].toLowerCase() + "_data";
            		}
            		
            		t = keyWord + "." + t;
            		return t + " | null";
            	}
            }
            
            // Names left unresolved are used as they stand.
            return t + " | null";
		}
    }
    
	/**
	 * Ecrit l'en-tête de l'interface TS dans le builder fourni.
	 */
	private void appendTsInterfaceHeader(final StringBuilder out, final String name, final String parent) {
		// The extends clause is left out when no parent type was resolved.
		if (parent != null && !parent.isBlank()) {
			out.append("export interface ").append(name).append(" extends ").append(parent).append(" {\n\n");
		} else {
			out.append("export interface ").append(name).append(" {\n\n");
		}
	}

}
