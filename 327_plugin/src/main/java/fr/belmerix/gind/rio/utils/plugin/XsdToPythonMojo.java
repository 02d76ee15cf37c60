/*
 * Turns the extracted Java class and enum models into Python source. Each class becomes a
 * @dataclass whose fields are all Optional and default to None, and each enum becomes an Enum
 * subclass rebuilt from the Java enum text. The hooks supply the py extension, the output
 * directory, the relative import lines and a header, while convertJavaClassToCode and
 * convertEnumToCode append to a shared StringBuilder. Field and parent types pass through
 * mapTypeToPython, and stripOptional removes the Optional wrapper wherever a mapped type is nested
 * inside another type. Types from other packages are qualified with a module alias derived from
 * the Java imports.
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
 * Génère des dataclasses et des Enum Python à partir des classes Java extraites.
 *
 * - Supporte héritage simple
 */
@Mojo(name = "generate-py", defaultPhase = LifecyclePhase.GENERATE_SOURCES)
public class XsdToPythonMojo extends AbstractXsdToCodeMojo {

    /**
     * Directory that receives the generated .py files; it can be set through the outputDirectory
     * property and otherwise lies under the build directory's generated-sources.
     */
    @Parameter(property = "outputDirectory", defaultValue = "${project.build.directory}/generated-sources/py")
    protected File outputDirectory;

    @Override
    public String getCodeExtensionFileName() {
        return "py";
    }

    @Override
    public File getCodeOutputDirectory() {
        return outputDirectory;
    }

    // === Imports globaux ===
    @Override
    protected void generateCodeImport(List<String> pyImports, String fileName, String keyWord) {
        // Convertit rio-data → rio_data
        String module = fileName.replace("-", "_");
        // A relative import keeps the generated modules inside one package; "rio-data" with
        // keyWord rio_data gives "from . import rio_data as rio_data", and qualified references
        // built in mapTypeToPython resolve only through such an alias.
        String pyImport = "from . import " + module + " as " + keyWord;
        pyImports.add(pyImport);
    }

    @Override
    protected void additionalHeaderCode(StringBuilder sb, String xsdShortName) {
        sb.append("# *** Fichier généré automatiquement — source: ").append(xsdShortName).append(" ***\n");
        // Postponed evaluation of annotations lets a field name a class that is defined later in
        // the module, so the order of the generated classes does not raise NameError.
        sb.append("from __future__ import annotations\n");
        sb.append("from dataclasses import dataclass\n");
        sb.append("from enum import Enum\n");
        sb.append("from typing import Optional, List, Dict, Any\n");
        // The datetime module is aliased to _dt, which is the name used by the _dt.date,
        // _dt.datetime and _dt.timedelta annotations that mapTypeToPython produces.
        sb.append("import datetime as _dt\n\n");
    }

    @Override
    protected void convertJavaClassToCode(StringBuilder sb, ClassBO classBO) {
        convertJavaClassToPython(sb, classBO);
    }

    @Override
    protected void convertEnumToCode(StringBuilder sb, EnumBO enum_) {
        convertEnumToPython(sb, enum_);
    }

    // ======================
    //  Conversion classe -> dataclass
    // ======================
    private void convertJavaClassToPython(StringBuilder py, ClassBO classBO) {
        // Builds one dataclass in its own buffer and appends it only after its inner classes, so
        // nested Java classes come out as separate module-level dataclasses placed before their
        // outer class.
        StringBuilder cls = new StringBuilder();

        String className = classBO.className;
        if (JavaSourceExtractor.mappingForbidenClassNames.containsKey(className)) {
            className = JavaSourceExtractor.mappingForbidenClassNames.get(className);
        }

        // Nom Python sanitisé
        String safeClassName = sanitizeCodeIdentifier(className);

        // Parent Python si extension présente
        String pyParent = null;
        if (classBO.parentClassName != null && !classBO.parentClassName.isBlank()) {
            // Resolved like a field type, so a parent from another schema package is qualified
            // with its module alias and a local parent matches how it is itself emitted.
            pyParent = stripOptional(mapTypeToPython(classBO.parentClassName, null, classBO));
        }

        // dataclass
        cls.append("@dataclass\n");

        // Déclaration de classe (avec parent éventuel)
        if (pyParent != null && !pyParent.isBlank()) {
            cls.append("class ").append(safeClassName).append("(").append(pyParent).append("):\n");
        } else {
            cls.append("class ").append(safeClassName).append(":\n");
        }

        // Corps
        if (classBO.fields == null || classBO.fields.isEmpty()) {
            // Dataclass vide (ou 100% héritée) -> pass suffit
            cls.append("    pass\n\n");
        } else {
            // Champs : noms sanitisés, typés et initialisés à None
            for (Map.Entry<String, FieldBO> entry : classBO.fields.entrySet()) {
                FieldBO field = entry.getValue();
                // Field names come from FieldBO.name, not from the map key, and pass through
                // sanitizeCodeIdentifier.
                String propName = sanitizeCodeIdentifier(field.name);
                // The None default on every field lets a subclass declare fields after its
                // inherited ones; dataclasses reject a field without a default that follows a
                // field with a default.
                String pyType = mapTypeToPython(field.type, field, classBO);
                // tout est Optional[...] -> valeur par défaut None
                cls.append("    ").append(propName).append(": ").append(pyType).append(" = None\n");
            }
            cls.append("\n");
        }

        // Classes internes
        if (classBO.innerClasses != null) {
            for (ClassBO inner : classBO.innerClasses) {
                inner.javaFileBO = classBO.javaFileBO; // contexte d'import
                convertJavaClassToPython(py, inner);
            }
        }

        // This append comes after the recursion, so inner classes precede the outer class in the
        // module.
        py.append(cls);
    }

    // ======================
    //  TYPES -> PYTHON
    // ======================
    private String mapTypeToPython(String javaType, FieldBO fieldBO, ClassBO class_) {
        // Missing type information falls back to Optional[Any] rather than failing.
        if (javaType == null || javaType.isBlank()) return "Optional[Any]";

        // retire préfixes de package “locaux”
        String t = javaType.trim();
        // Prefixes of the file's own and sibling packages are stripped anywhere in the string,
        // including inside generic arguments.
        t = t.replace(class_.javaFileBO.packageName + ".", "");
        for (String otherPackageName : class_.javaFileBO.otherPossiblePackageNames) {
            t = t.replace(otherPackageName + ".", "");
        }

        // primitifs & classes java usuelles
        switch (t) {
            // The java.lang, java.math and java.time spellings are listed because the stripping
            // above removes only the file's own packages. Every branch returns an Optional[...]
            // form.
            case "String", "java.lang.String", "QName", "DataHandler":
                return "Optional[str]";
            case "int", "Integer", "java.lang.Integer", "long", "Long", "java.lang.Long", "BigInteger", "java.math.BigInteger",
                    "short", "Short", "java.lang.Short", "byte", "Byte", "java.lang.Byte":
                return "Optional[int]";
            case "double", "Double", "java.lang.Double", "float", "Float", "java.lang.Float", "BigDecimal", "java.math.BigDecimal":
                return "Optional[float]";
            case "boolean", "Boolean", "java.lang.Boolean":
                return "Optional[bool]";
            case "char", "Character", "java.lang.Character":
                return "Optional[str]";
            case "LocalDate", "java.time.LocalDate":
                return "Optional[_dt.date]";
            case "XMLGregorianCalendar", "javax.xml.datatype.XMLGregorianCalendar",
                    "Date", "java.util.Date", "LocalDateTime", "java.time.LocalDateTime":
                return "Optional[_dt.datetime]";
            case "Duration", "javax.xml.datatype.Duration", "java.time.Duration":
                return "Optional[_dt.timedelta]";
            case "Object", "java.lang.Object":
                return "Optional[Any]";
            default:
                // List<...>
                if (t.startsWith("List<")) {
                    // The element type is unwrapped, so List<Integer> becomes Optional[List[int]]
                    // rather than Optional[List[Optional[int]]].
                    String inner = t.substring("List<".length(), t.length() - 1);
                    String mapped = stripOptional(mapTypeToPython(inner, fieldBO, class_));
                    return "Optional[List[" + mapped + "]]";
                }
                // Map<...>
                if (t.startsWith("Map<")) {
                    String args = t.substring("Map<".length(), t.length() - 1);
                    // Key and value are split at the index returned by topLevelComma, then each is
                    // mapped and unwrapped: Map<String, Long> gives Optional[Dict[str, int]].
                    int comma = topLevelComma(args);
                    String k = stripOptional(mapTypeToPython(args.substring(0, comma).trim(), fieldBO, class_));
                    String v = stripOptional(mapTypeToPython(args.substring(comma + 1).trim(), fieldBO, class_));
                    return "Optional[Dict[" + k + ", " + v + "]]";
                }
                // JAXBElement<X> -> X
                if (t.startsWith("JAXBElement<")) {
                    String inner = t.substring("JAXBElement<".length(), t.length() - 1);
                    // Returned without stripping, so JAXBElement<Foo> gives the same Optional[...]
                    // form that Foo itself would.
                    return mapTypeToPython(inner, fieldBO, class_);
                }
                // T[] -> List[T]
                if (t.endsWith("[]")) {
                    // Arrays become lists; byte[] gives Optional[List[int]].
                    String inner = t.substring(0, t.length() - 2);
                    String mapped = stripOptional(mapTypeToPython(inner, fieldBO, class_));
                    return "Optional[List[" + mapped + "]]";
                }

                // Types remplacés via mapping interdits
                if (JavaSourceExtractor.mappingForbidenClassNames.containsKey(t)) {
                    // Renamed classes use their mapped name, sanitized in the same way as a
                    // declared class name.
                    return "Optional[" + sanitizeCodeIdentifier(JavaSourceExtractor.mappingForbidenClassNames.get(t)) + "]";
                }

                // Noms qualifiés (com.foo.Bar) -> com_foo_Bar
                if (t.contains(".")) {
                    // Dotted names are flattened segment by segment, with each segment renamed
                    // through the mapping: Outer.Inner gives Optional[Outer_Inner].
                    String[] parts = t.split("\\.");
                    StringBuilder nb = new StringBuilder();
                    for (String p : parts) {
                        if (JavaSourceExtractor.mappingForbidenClassNames.containsKey(p)) {
                            nb.append(JavaSourceExtractor.mappingForbidenClassNames.get(p));
                        } else {
                            nb.append(p);
                        }
                        nb.append("_");
                    }
                    String name = nb.substring(0, nb.length() - 1);
                    return "Optional[" + sanitizeCodeIdentifier(name) + "]";
                }

                // Type dans les imports
                for (String importName : class_.javaFileBO.javaImports) {
                    // The first import ending in the type name decides the module alias. For
                    // import a.b.rio.data.Foo and t Foo, the package is a.b.rio.data, and its last
                    // segment "data" is widened with the segment before it to rio_data, giving
                    // Optional[rio_data.Foo]. An import a.b.model.Foo would give
                    // Optional[model.Foo].
                    if (importName.endsWith("." + t)) {
                        String pkg = importName.replace("." + t, "");
                        String[] parts = pkg.split("\\.");
                        String keyWord = parts[parts.length - 1].toLowerCase();
                        if (keyWord.equals("data") && parts.length >= 2) {
                            keyWord = (parts[parts.length - 2] + "_data").toLowerCase();
                        }
                        // on suppose que les modules ont été importés au-dessus
                        String annotated = keyWord + "." + sanitizeCodeIdentifier(t);
                        return "Optional[" + annotated + "]";
                    }
                }
                // défaut -> type de classe
                return "Optional[" + sanitizeCodeIdentifier(t) + "]";
        }
    }

    /**
     * Removes one outer Optional[...] wrapper: "Optional[List[str]]" gives "List[str]", a plain
     * "str" comes back trimmed, and null gives "Any".
     */
    private String stripOptional(String annotated) {
        if (annotated == null) return "Any";
        String s = annotated.trim();
        if (s.startsWith("Optional[") && s.endsWith("]")) {
            return s.substring("Optional[".length(), s.length() - 1);
        }
        return s;
    }

    // ======================
    //  Enum -> Python
    // ======================
    private String convertEnumToPython(StringBuilder py, EnumBO enum_) {
        // Parses the Java enum text with the same patterns as the Dart generator, storing each
        // constant as a name and an optional string value. When no enum declaration is found,
        // nothing is appended and the method returns an empty string.
        StringBuilder out = new StringBuilder();
        List<String> lines = Arrays.asList(enum_.enumBlockCode.split("\n"));
        String enumName = null;
        List<String[]> entries = new ArrayList<>(); // [name, value]

        // Patterns
        Pattern enumStart = Pattern.compile("enum\\s+(\\w+)");
        Pattern valueEnumPattern = Pattern.compile("^(\\w+)\\s*\\(\\s*\"([^\"]+)\"\\s*\\)\\s*,?;?");
        Pattern simpleEnumPattern = Pattern.compile("^\\s*(\\w+)\\s*,?;?\\s*$");

        for (String raw : lines) {
            String line = raw.trim();
            if (line.startsWith("@")) continue;

            if (enumName == null) {
                Matcher m = enumStart.matcher(line);
                if (m.find()) { enumName = m.group(1); continue; }
            }
            Matcher vm = valueEnumPattern.matcher(line);
            if (vm.find()) {
                String name = vm.group(1);
                String val = vm.group(2);
                // Constants named value or fromValue are skipped, whether they are valued or
                // simple.
                if (!name.equals("value") && !name.equals("fromValue")) {
                    entries.add(new String[]{name, val});
                }
                continue;
            }
            if (!line.contains("(")) {
                Matcher sm = simpleEnumPattern.matcher(line);
                if (sm.find()) {
                    String name = sm.group(1);
                    if (!name.equals("value") && !name.equals("fromValue")) {
                        entries.add(new String[]{name, null});
                    }
                }
            }
        }

        if (enumName == null || enumName.isBlank()) return "";

        String safeEnumName = sanitizeCodeIdentifier(enumName);
        out.append("class ").append(safeEnumName).append("(Enum):\n");
        // An enum without constants still needs a body, so it gets pass and no from_str helper.
        if (entries.isEmpty()) {
            out.append("    pass\n\n");
        } else {
            for (String[] e : entries) {
                String name = sanitizeCodeIdentifier(e[0]);
                // A simple constant uses its own name as its value: TEXT gives TEXT = "TEXT",
                // while NUMBER("number") gives NUMBER = "number".
                String val = e[1] != null ? e[1] : e[0];
                out.append("    ").append(name).append(" = \"").append(val).append("\"\n");
            }
            out.append("\n");
            // petite méthode utilitaire
            out.append("    @classmethod\n");
            out.append("    def from_str(cls, value: str) -> \"").append(safeEnumName).append("\":\n");
            out.append("        for member in cls:\n");
            // from_str accepts either the stored value or the member name, so both "number" and
            // "NUMBER" resolve to NUMBER; any other string raises ValueError.
            out.append("            if member.value == value or member.name == value:\n");
            out.append("                return member\n");
            out.append("        raise ValueError(f\"Invalid ").append(safeEnumName).append(" value: {value}\")\n\n");
        }

        py.append(out);
        return out.toString();
    }
}
