/*
 * Maven goal "generate-cs", bound to generate-sources, that plugs into AbstractXsdToCodeMojo by
 * supplying the "cs" extension, the output directory, a C# file header, and converters from the
 * ClassBO and EnumBO models built by JavaSourceExtractor. Classes become public C# classes with
 * one auto-property per field, and every mapped type is made nullable with a trailing "?". Enums
 * are re-parsed line by line from their raw Java source and emitted together with an extensions
 * class that provides a Parse method. Java imports produce no output; the header instead adds
 * fixed using directives.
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

@Mojo(name = "generate-cs", defaultPhase = LifecyclePhase.GENERATE_SOURCES)
public class XsdToCSharpMojo extends AbstractXsdToCodeMojo {

	/**
	 * Defaults to generated-sources/cs under the project build directory.
	 */
	@Parameter(property = "outputDirectory", defaultValue = "${project.build.directory}/generated-sources/cs")
	protected File outputDirectory;

	@Override
	public String getCodeExtensionFileName() {
		return "cs";
	}

	@Override
	public File getCodeOutputDirectory() {
		return outputDirectory;
	}

	/**
	 * Package prefixes are stripped inside mapTypeToCSharp instead, so Java imports have no C#
	 * counterpart.
	 */
	@Override
	protected void generateCodeImport(List<String> csImports, String fileName, String keyWord) {
		// nothing to do
	}

	@Override
	protected void additionalHeaderCode(StringBuilder sb, String xsdShortName) {
		// The three using directives cover the emitted DateTime, TimeSpan, List and Dictionary
		// types and the DataContract and EnumMember attributes.
		sb.append("// *** Fichier généré automatiquement — source: ").append(xsdShortName).append(" ***\n")
				.append("using System;\n").append("using System.Collections.Generic;\n")
				.append("using System.Runtime.Serialization;\n").append("\n");
	}

	@Override
	protected void convertJavaClassToCode(StringBuilder sb, ClassBO classBO) {
		convertJavaClassToCSharp(sb, classBO);
	}

	@Override
	protected void convertEnumToCode(StringBuilder sb, EnumBO enumBO) {
		convertEnumToCSharp(sb, enumBO);
	}

	/**
	 * Inner classes are appended to cs before this class's own text, so each nested class becomes
	 * a separate C# class placed ahead of its container, e.g. "Outer_Inner" and then "Outer".
	 */
	private void convertJavaClassToCSharp(StringBuilder cs, ClassBO classBO) {
		StringBuilder classBuilder = new StringBuilder();

		// Nom sécurisé
		String className = classBO.className;
		if (JavaSourceExtractor.mappingForbidenClassNames.containsKey(className)) {
			className = JavaSourceExtractor.mappingForbidenClassNames.get(className);
		}
		String safeClassName = sanitizeCodeIdentifier(className);

		// Résolution du parent (mappé + sanitisé)
		String csParent = null;
		if (classBO.parentClassName != null && !classBO.parentClassName.isBlank()) {
			csParent = parentCsName(classBO.parentClassName);
		}

		// Entête de classe (C#)
		appendCsClassHeader(classBuilder, safeClassName, csParent);

		// Propriétés
		for (Map.Entry<String, FieldBO> fieldEntry : classBO.fields.entrySet()) {
			FieldBO field = fieldEntry.getValue();
			String propName = sanitizeCodeIdentifier(field.name);
			String csType = mapTypeToCSharp(field.type, field, classBO);

			// Each field becomes a public auto-property; field annotations are not used.
			classBuilder.append("    public ").append(csType).append(" ").append(propName).append(" { get; set; }\n");
		}

		classBuilder.append("}\n\n");

		// Classes internes
		if (classBO.innerClasses != null) {
			for (ClassBO inner : classBO.innerClasses) {
				// mapTypeToCSharp reads packageName and otherPossiblePackageNames from javaFileBO,
				// so it must be set on every inner class.
				inner.javaFileBO = classBO.javaFileBO; // propagate package info
				convertJavaClassToCSharp(cs, inner);
			}
		}

		cs.append(classBuilder);
	}

// ------------------------------
// Utilitaires de noms & entêtes
// ------------------------------

	private void appendCsClassHeader(StringBuilder out, String name, String parent) {
		if (parent != null && !parent.isBlank()) {
			out.append("public class ").append(name).append(" : ").append(parent).append("\n{\n");
		} else {
			out.append("public class ").append(name).append("\n{\n");
		}
	}

	// ------------------------------
	// Mapping des types C#
	// ------------------------------
	private String mapTypeToCSharp(String javaType, FieldBO fieldBO, ClassBO classBO) {
		if (javaType == null || javaType.isBlank()) {
			// type null
			return "object?";
		}
		String t = javaType.trim();

		// remplacement des imports de package (on enlève le package local et les
		// packages connexes)
		t = t.replace(classBO.javaFileBO.packageName + ".", "");
		for (String otherPackageName : classBO.javaFileBO.otherPossiblePackageNames) {
			t = t.replace(otherPackageName + ".", "");
		}

		// Cases match the whole remaining text exactly; Java's signed byte maps to C# sbyte.
		switch (t) {
		// Primitifs C#
		case "byte", "Byte", "java.lang.Byte" -> {
			return "sbyte?";
		}
		case "short", "Short", "java.lang.Short" -> {
			return "short?";
		}
		case "int", "Integer", "java.lang.Integer" -> {
			return "int?";
		}
		case "long", "Long", "java.lang.Long" -> {
			return "long?";
		}
		case "float", "Float", "java.lang.Float" -> {
			return "float?";
		}
		case "double", "Double", "java.lang.Double" -> {
			return "double?";
		}
		case "BigInteger", "java.math.BigInteger" -> {
			return "long?";
		} // ou System.Numerics.BigInteger si souhaité
		case "BigDecimal", "java.math.BigDecimal" -> {
			return "decimal?";
		}
		case "Duration", "javax.xml.datatype.Duration", "java.time.Duration" -> {
			return "TimeSpan?";
		}

		case "boolean", "Boolean", "java.lang.Boolean" -> {
			return "bool?";
		}
		case "char", "Character", "java.lang.Character" -> {
			return "char?";
		}
		case "String", "java.lang.String", "QName", "DataHandler" -> {
			return "string?";
		}

		// Date/Heure C#
		case "LocalDate", "LocalDateTime", "Date", "java.time.LocalDate", "java.time.LocalDateTime",
				"java.util.Date", "XMLGregorianCalendar", "javax.xml.datatype.XMLGregorianCalendar" -> {
			return "DateTime?";
		}

		// Object
		case "java.lang.Object", "Object" -> {
			return "object?";
		}

		default -> {
			// Génériques
			if (t.startsWith("List<")) {
				String inner = t.substring("List<".length(), t.length() - ">".length());
				String listType = mapTypeToCSharp(inner, fieldBO, classBO);
				return "List<" + stripNullUnion(listType) + ">?";
			}
			if (t.startsWith("Map<")) {
				// Arguments are split at the top-level comma. E.g. Map<String, Integer> becomes
				// Dictionary<string, int>?.
				String args = t.substring("Map<".length(), t.length() - ">".length());
				int comma = topLevelComma(args);
				String k = mapTypeToCSharp(args.substring(0, comma).trim(), fieldBO, classBO);
				String v = mapTypeToCSharp(args.substring(comma + 1).trim(), fieldBO, classBO);
				return "Dictionary<" + stripNullUnion(k) + ", " + stripNullUnion(v) + ">?";
			}
			// The JAXBElement wrapper is dropped, so "JAXBElement<String>" yields "string?".
			if (t.startsWith("JAXBElement<")) {
				String inner = t.substring("JAXBElement<".length(), t.length() - 1);
				String mapped = mapTypeToCSharp(inner, fieldBO, classBO);
				return mapped;
			}

			// Tableaux Java (T[])
			if (t.endsWith("[]")) {
				String inner = t.substring(0, t.length() - 2);
				String subType = mapTypeToCSharp(inner, fieldBO, classBO);
				return stripNullUnion(subType) + "[]?";
			}

			// Mapping noms spéciaux
			if (JavaSourceExtractor.mappingForbidenClassNames.containsKey(t)) {
				return JavaSourceExtractor.mappingForbidenClassNames.get(t) + "?";
			}

			// Gestion des débordements de sous classes
			if (t.contains(".")) {
				String[] parts = t.split("\\.");
				StringBuilder newType = new StringBuilder();
				for (String p : parts) {
					if (JavaSourceExtractor.mappingForbidenClassNames.containsKey(p)) {
						newType.append(JavaSourceExtractor.mappingForbidenClassNames.get(p));
					} else {
						newType.append(p);
					}
					newType.append("_");
				}
				String name = newType.substring(0, newType.length() - 1);
				return sanitizeCodeIdentifier(name) + "?";
			}

			// Cas générique: on assume un type C# existant (classe importée)
			return sanitizeCodeIdentifier(t) + "?";
		}
		}
	}

	// Retire le '?' pour usage dans génériques/tableaux: "string?" -> "string"
	private String stripNullUnion(String mapped) {
		if (mapped == null)
			return "object"; // par défaut
		String m = mapped.trim();
		if (m.endsWith("?")) {
			return m.substring(0, m.length() - 1);
		}
		return m;
	}

	private String parentCsName(String raw) {
		if (raw == null || raw.isBlank())
			return null;
		String parent = raw;
		if (JavaSourceExtractor.mappingForbidenClassNames.containsKey(parent)) {
			parent = JavaSourceExtractor.mappingForbidenClassNames.get(parent);
		}
		return sanitizeCodeIdentifier(parent);
	}

	// --- ENUM BUILDER ------------------------------------------------------------

	private String convertEnumToCSharp(StringBuilder cs, EnumBO enumBO) {
		StringBuilder csEnum = new StringBuilder();

		List<String> lines = Arrays.asList(enumBO.enumBlockCode.split("\n"));
		String enumName = null;
		List<String[]> entries = new ArrayList<>(); // {name, explicitValueOrNull}

		Pattern enumStart = Pattern.compile("enum\\s+(\\w+)");
		// Matches a constant with a string argument at line start, e.g. FOO_BAR("foo-bar"), giving
		// {"FOO_BAR", "foo-bar"}.
		Pattern valueEnumPattern = Pattern.compile("^(\\w+)\\s*\\(\\s*\"([^\"]+)\"\\s*\\)\\s*,?;?");
		Pattern simpleEnumPattern = Pattern.compile("^\\s*(\\w+)\\s*,?;?\\s*$");

		for (String raw : lines) {
			String line = raw.trim();

			if (line.startsWith("@")) {
				// ignore annotations line by line
				continue;
			}

			// The header line is consumed whole, so a constant written on the same line as "enum
			// Name" is not read.
			if (enumName == null) {
				Matcher m = enumStart.matcher(line);
				if (m.find()) {
					enumName = m.group(1);
					continue;
				}
			}

			// Cas enum avec valeur explicite: NAME("value")
			Matcher valueMatcher = valueEnumPattern.matcher(line);
			if (valueMatcher.find()) {
				String name = valueMatcher.group(1);
				String value = valueMatcher.group(2);

				// Lines whose leading word is "value" or "fromValue" are dropped, so they are not
				// taken as constants.
				if (!name.equals("value") && !name.equals("fromValue")) {
					entries.add(new String[] { name, value });
				}
				continue;
			}

			// Cas enum simple: NAME
			if (!line.contains("(")) {
				Matcher simpleMatcher = simpleEnumPattern.matcher(line);
				if (simpleMatcher.find()) {
					String name = simpleMatcher.group(1);
					if (!name.equals("value") && !name.equals("fromValue")) {
						entries.add(new String[] { name, null });
					}
				}
			}
		}

		if (enumName == null || enumName.isBlank()) {
			return "";
		}

		String safeEnumName = sanitizeCodeIdentifier(enumName);

		// Détection de valeurs explicites
		boolean hasExplicit = entries.stream().anyMatch(e -> e[1] != null);

		// [DataContract] uniquement si valeurs explicites
		if (hasExplicit) {
			csEnum.append("[DataContract]\n");
		}

		csEnum.append("public enum ").append(safeEnumName).append("\n{\n");

		for (int i = 0; i < entries.size(); i++) {
			String name = sanitizeCodeIdentifier(entries.get(i)[0]);
			String val = entries.get(i)[1];

			if (val != null) {
				csEnum.append("    [EnumMember(Value = \"").append(val).append("\")]\n");
			}

			csEnum.append("    ").append(name);
			// Every constant but the last gets a trailing comma.
			if (i < entries.size() - 1) {
				csEnum.append(",");
			}
			csEnum.append("\n");
		}

		csEnum.append("}\n\n");

		// Extension Parse (toujours même dans le cas des enums sans valeurs
		// explicites)
		csEnum.append("public static class ").append(safeEnumName).append("Extensions\n{\n").append("    public static ")
				.append(safeEnumName).append(" Parse").append(safeEnumName).append("(string value)\n")
				.append("    {\n")
				.append("        if (value == null) throw new ArgumentNullException(nameof(value));\n");

		// Exact ordinal matches on each value, or on the name when there is none, are tried first,
		// then a case-insensitive Enum.TryParse on the names; e.g. FOO_BAR("foo-bar") accepts
		// "foo-bar" and "foo_bar", and anything else throws ArgumentException.
		if (hasExplicit) {
			for (String[] e : entries) {
				String n = sanitizeCodeIdentifier(e[0]);
				String v = e[1] != null ? e[1] : e[0]; // fallback sur nom si pas de valeur explicite
				csEnum.append("        if (string.Equals(value, \"").append(v)
						.append("\", StringComparison.Ordinal)) return ").append(safeEnumName).append(".").append(n)
						.append(";\n");
			}
		}

		csEnum.append("        if (Enum.TryParse<").append(safeEnumName)
				.append(">(value, ignoreCase: true, out var parsed)) return parsed;\n")
				.append("        throw new ArgumentException(\"Invalid ").append(safeEnumName)
				.append(" value: \" + value, nameof(value));\n").append("    }\n}\n\n");

		cs.append(csEnum);

		return csEnum.toString();
	}
}
