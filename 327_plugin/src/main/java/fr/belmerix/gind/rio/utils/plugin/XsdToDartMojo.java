/*
 * Turns the extracted Java class and enum models into Dart source for json_serializable. The
 * overridden hooks supply the extension, the output directory, the import lines, the header and
 * the part directive, while convertJavaClassToCode and convertEnumToCode append each class or enum
 * to a shared StringBuilder. Classes are rendered recursively, with inner classes written ahead of
 * their outer class. Field and parent types go through mapTypeToDart, and reserved field names are
 * renamed by sanitizedFieldName but kept in JSON through @JsonKey. Enums are rebuilt by scanning
 * the Java enum source text line by line.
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
 * Maven goal generate-dart, bound by default to generate-sources. It emits Dart classes and enums
 * for json_serializable. Each class delegates to _$NameFromJson and _$NameToJson helpers, which
 * are expected in the part file declared by codeAfterImports.
 */
@Mojo(name = "generate-dart", defaultPhase = LifecyclePhase.GENERATE_SOURCES)
public class XsdToDartMojo extends AbstractXsdToCodeMojo {

    /**
     * Directory that receives the generated .dart files; it can be set through the outputDirectory
     * property and otherwise lies under the build directory's generated-sources.
     */
    @Parameter(property = "outputDirectory", defaultValue = "${project.build.directory}/generated-sources/dart")
    protected File outputDirectory;

    @Override
    public String getCodeExtensionFileName() {
        return "dart";
    }

    @Override
    public File getCodeOutputDirectory() {
        return outputDirectory;
    }

    @Override
    protected void generateCodeImport(List<String> dartImports, String fileName,String keyWord) {
        // Hyphens become underscores, so "rio-data" yields an import ending in
        // generated_sources/dart/rio_data.dart under the fixed package path.
        String dartImport = "import 'package:gind_r_io4u/to/generated_sources/dart/" + fileName.replace("-", "_") + ".dart';";
        dartImports.add(dartImport);
    }

    @Override
    protected void additionalHeaderCode(StringBuilder sb, String xsdShortName)
    {
        // dart:typed_data is imported into every file, and json_annotation supplies the
        // @JsonSerializable and @JsonKey annotations that the class bodies use.
        sb.append("import 'dart:typed_data';\n");
        sb.append("import 'package:json_annotation/json_annotation.dart';\n");
    }

    @Override
    protected void codeAfterImports(StringBuilder sb, String xsdShortName)
    {
        // After the imports, as Dart requires. Strips ".dart" and declares the json_serializable
        // part file, e.g. "rio_data.dart" gives part 'rio_data.g.dart'.
        sb.append("part '").append(xsdShortName.replace(".dart","")).append(".g.dart';\n\n\n");
    }

    @Override
    protected void convertJavaClassToCode(StringBuilder sb, ClassBO classBO) {
        convertJavaClassToDart(sb,classBO);
        // The flag is set only on the top-level class handled here; inner classes reached through
        // the recursion in convertJavaClassToDart are not flagged by this method.
        classBO.alreadyDone=true;
    }

    @Override
    protected void convertEnumToCode(StringBuilder sb, EnumBO enum_) {
        convertEnumToDart(sb,enum_);
    }

    /**
     * Builds one class in its own buffer and appends it to dart only after its inner classes, so
     * nested Java classes come out as separate top-level Dart classes placed before their outer
     * class.
     */
    private void convertJavaClassToDart(StringBuilder dart, ClassBO classBO) {
        StringBuilder classBuilder = new StringBuilder();

        String className = classBO.className;
        // Names listed in mappingForbidenClassNames are replaced by their mapped name;
        // generateDartConstructor and mapTypeToDart do the same lookup, so the declaration, the
        // constructor and the type references agree.
        if(JavaSourceExtractor.mappingForbidenClassNames.containsKey(className)){
            className = JavaSourceExtractor.mappingForbidenClassNames.get(className);
        }

        if(className.contains("Embedded")){
            System.out.println("break");
        }

        classBuilder.append("@JsonSerializable()\n");

        // The parent goes through mapTypeToDart, so a package-qualified or renamed parent resolves
        // to the same Dart name that its own declaration uses.
        if(classBO.parentClassName!=null && !classBO.parentClassName.isBlank())
            classBuilder.append("class ").append(className).append(" extends ").append(mapTypeToDart(classBO.parentClassName,null,classBO)).append(" {\n\n");
        else
            classBuilder.append("class ").append(className).append(" {\n\n");

        // Fields are written in the iteration order of classBO.fields, and generateDartConstructor
        // walks the same map, so the constructor parameters follow the field order.
        for (Map.Entry<String, FieldBO> fieldEntry : classBO.fields.entrySet()) {
            String unsanitizedFieldName = fieldEntry.getKey();
            String fieldName = sanitizedFieldName(fieldEntry);
            String dartType = mapTypeToDart(fieldEntry.getValue().type,fieldEntry.getValue(),classBO);

            // The JSON key is the map key with one leading underscore removed, while the Dart name
            // comes from FieldBO.name via sanitizedFieldName; for a field "type" the output is
            // @JsonKey(name: 'type') above String? type_;.
            if(unsanitizedFieldName.startsWith("_")){
                unsanitizedFieldName = unsanitizedFieldName.replaceFirst("_","");
            }

            //if field name is the same as reserved dart keyword or voluntarily is a part of the process
            if(unsanitizedFieldName.equals("extends") || unsanitizedFieldName.equals("type") || unsanitizedFieldName.equals("return") || unsanitizedFieldName.equals("in")){
                // This is needed because sanitizedFieldName appends "_" to these four names;
                // without the annotation json_serializable would read and write "type_" instead of
                // "type".
                classBuilder.append("\t").append("@JsonKey(name: \'"+unsanitizedFieldName+"\')")
                        .append("\n");
            }

            // Every field is nullable, so a missing JSON key decodes to null and the named
            // constructor parameters need neither defaults nor required.
            classBuilder.append("\t").append(dartType).append("? ").append(fieldName).append(";\n");
        }

        String constructor = generateDartConstructor(classBO);

        classBuilder.append(constructor);
        // With a renamed class, the _$...FromJson and _$...ToJson helper names are built from the
        // renamed className, matching the class name that json_serializable sees.
        classBuilder.append("\n\tfactory ").append(className).append(".fromJson(Map<String, dynamic> json) => _$").append(className).append("FromJson(json);\n\n");
        classBuilder.append("\n\tMap<String, dynamic> toJson() => _$").append(className).append("ToJson(this);\n\n");

        classBuilder.append("}\n\n");

        if(className.equals("FixedValues")){
            System.out.println("break");
        }

        if(classBO.innerClasses!=null){
            for (ClassBO innerClass:classBO.innerClasses){
                // Inner classes take the outer class's javaFileBO so that mapTypeToDart strips the
                // same package prefixes when it resolves their types.
                innerClass.javaFileBO=classBO.javaFileBO;
                convertJavaClassToDart(dart,innerClass);
            }
        }

        // This append comes after the recursion, so the text of each inner class precedes the
        // outer class in the output.
        dart.append(classBuilder);

    }

    /**
     * Produces a named-parameter constructor: the class's own fields appear as this.x, and the
     * direct parent's fields appear as super.x unless the class redeclares that key. For class B
     * with field x extending A with field y, the result is B({ this.x, super.y, }) : super(); with
     * no fields anywhere it is B();.
     */
    private static String generateDartConstructor(ClassBO classBo) {
        StringBuilder sb = new StringBuilder();

        String className = classBo.className;

        if(JavaSourceExtractor.mappingForbidenClassNames.containsKey(className)){
            className = JavaSourceExtractor.mappingForbidenClassNames.get(className);
        }

        sb.append("\n\t").append(className).append("(");

        // Own and parent fields become named parameters, so the braces are opened only when there are any.
        boolean namedParams = (classBo.fields!=null && !classBo.fields.isEmpty())
                || (classBo.parentClass!=null && classBo.parentClass.fields!=null && !classBo.parentClass.fields.isEmpty());
        if(namedParams)
        {sb.append("{\n");}

        // Own fields are read here without a null check, so classBo.fields must be non-null even
        // when namedParams is false.
        for (Map.Entry<String, FieldBO> fieldEntry : classBo.fields.entrySet()) {
            String fieldName = sanitizedFieldName(fieldEntry);

            sb.append("\t    this.").append(fieldName).append(",\n");
        }

        ClassBO parentClass = classBo.parentClass;
        if(parentClass!=null){
            Map<String,FieldBO> parentArgs = parentClass.fields;


            if(parentArgs!=null && !parentArgs.isEmpty()) {
                for (Map.Entry<String,FieldBO> parentArg : parentArgs.entrySet()) {
                    // The overlap test compares map keys, not sanitized names, and only looks one
                    // level up, at parentClass.
                    if (!classBo.fields.keySet().contains(parentArg.getKey())){
                        String fieldName = sanitizedFieldName(parentArg);

                        sb.append("\t    super.").append(fieldName).append(",\n");
                    }
                }

            }
        }
        if(namedParams)
            {sb.append("}\n");}
        sb.append(")");

        if(parentClass!=null) {
            // Added whenever parentClass is set; the parent's fields are already forwarded through
            // the super. parameters, so the explicit call takes no arguments.
            sb.append(" : super(").append(")");
        }

        sb.append(";\n");
        return sb.toString();
    }

    /**
     * Takes the name from the FieldBO, not from the map key. It drops one leading underscore,
     * which would make the Dart member library-private, then suffixes the four listed words with
     * "_": "_in" becomes "in" and then "in_".
     */
    private static String sanitizedFieldName(Map.Entry<String, FieldBO> parentArg) {
        String fieldName = parentArg.getValue().name;

        if(fieldName.startsWith("_")){
            fieldName = fieldName.replaceFirst("_","");

        }
        //if field name is the same as reserved dart keyword or voluntarily is a part of the process
        if(fieldName.equals("extends") || fieldName.equals("type") || fieldName.equals("return") || fieldName.equals("in")){
            fieldName = fieldName+"_";
        }
        return fieldName;
    }

    /**
     * Rebuilds a Dart enum from the Java enum text, appends it to dart and also returns it. Each
     * trimmed line is skipped if it is an annotation; until the name is known, a line matching
     * "enum Name" sets it. Any other line is checked as a valued constant, then as a simple
     * constant.
     */
    private static String convertEnumToDart(StringBuilder dart, EnumBO enum_) {
        StringBuilder dartEnum = new StringBuilder();
        List<String> lines = Arrays.asList(enum_.enumBlockCode.split("\n"));
        String enumName = null;
        List<String> entries = new ArrayList<>();
        boolean hasCustomValues = false;

        // Patterns
        Pattern enumStart = Pattern.compile("enum\\s+(\\w+)");
        // Matches a constant with a single string argument at the start of the line:
        // NUMBER("number") captures NUMBER and number.
        Pattern valueEnumPattern = Pattern.compile("^(\\w+)\\s*\\(\\s*\"([^\"]+)\"\\s*\\)\\s*,?;?");
        // Matches a line holding a single identifier with an optional trailing comma or semicolon,
        // such as "TEXT," or "LAST;"; "private final String value;" does not match.
        Pattern simpleEnumPattern = Pattern.compile("^\\s*(\\w+)\\s*,?;?\\s*$");

        for (String line : lines) {
            line = line.trim();

            // Skip annotations
            if (line.startsWith("@")) {
                continue;
            }

            // Détecter la déclaration de l'enum
            if (enumName == null) {
                // A match consumes the line, so the declaration itself never becomes a constant.
                Matcher m = enumStart.matcher(line);
                if (m.find()) {
                    enumName = m.group(1);
                    continue;
                }
            }

            // Valeurs avec paramètre (ex: NUMBER("number"))
            Matcher valueMatcher = valueEnumPattern.matcher(line);
            if (valueMatcher.find()) {
                // One valued constant is enough to switch the whole enum to the value-carrying
                // form generated below.
                hasCustomValues = true;
                String name = valueMatcher.group(1);
                String value = valueMatcher.group(2);
                entries.add("  " + name + "(\"" + value + "\")");
                continue;
            }

            // Valeurs simples (ex: TEXT)
            if (!line.contains("(")) {
                Matcher simpleMatcher = simpleEnumPattern.matcher(line);
                if (simpleMatcher.find()) {
                    String name = simpleMatcher.group(1);
                    if (!name.equals("value") && !name.equals("fromValue")) {
                        entries.add("  " + name);
                    }
                }
            }
        }

        // Générer l'enum Dart
        dartEnum.append("enum ").append(enumName).append(" {\n");
        // The constants are joined with commas and closed with ";", which separates them from the
        // members that follow in the enum body.
        dartEnum.append(String.join(",\n", entries)).append(";\n\n");

        // With custom values, fromJson looks a constant up by its value and toJson returns that
        // value, so NUMBER("number") round-trips as "number". Otherwise the constant's name is
        // used in both directions. In both forms an unknown string throws ArgumentError.
        if (hasCustomValues) {
            dartEnum.append("  final String value;\n");
            dartEnum.append("  const ").append(enumName).append("(this.value);\n\n");
            dartEnum.append("  factory ").append(enumName).append(".fromJson(String value) {\n");
            dartEnum.append("    return ").append(enumName).append(".values.firstWhere(\n");
            dartEnum.append("      (e) => e.value == value,\n");
            dartEnum.append("      orElse: () => throw ArgumentError('Invalid value: $value'),\n");
            dartEnum.append("    );\n");
            dartEnum.append("  }\n\n");
            dartEnum.append("  String toJson() => value;\n");
        } else {
            dartEnum.append("  factory ").append(enumName).append(".fromJson(String value) {\n");
            dartEnum.append("    return ").append(enumName).append(".values.firstWhere(\n");
            dartEnum.append("      (e) => e.name == value,\n");
            dartEnum.append("      orElse: () => throw ArgumentError('Invalid value: $value'),\n");
            dartEnum.append("    );\n");
            dartEnum.append("  }\n\n");
            dartEnum.append("  String toJson() => name;\n");
        }

        dartEnum.append("}\n\n");
        dart.append(dartEnum);

        return dartEnum.toString();
    }




    /**
     * Resolves a Java type string to a Dart type. Prefixes of the file's package and of its other
     * possible packages are removed anywhere in the string, including inside generic arguments, so
     * "List<pkg.Foo>" with pkg as the file package becomes "List<Foo>".
     */
    private String mapTypeToDart(String javaType,FieldBO fieldBO, ClassBO class_) {
        javaType = javaType.replace(class_.javaFileBO.packageName+".","");

        for (String otherPackageName : class_.javaFileBO.otherPossiblePackageNames) {
            javaType = javaType.replace(otherPackageName+".","");
        }

        return switch (javaType) {
            case "String" -> "String";
            case "QName" -> "String";
            // Binary content (base64Binary, byte[], DataHandler) is typed as a Dart String.
            case "base64Binary" -> "String";
            case "byte[]" -> "String";
            case "int", "Integer","BigInteger" -> "int";
            case "boolean", "Boolean" -> "bool";
            case "XMLGregorianCalendar" -> "DateTime";
            case "DataHandler" -> "String";
            case "double", "Double", "float", "Float", "BigDecimal" -> "double";
            // Java long maps to Dart int, which is 64-bit on the Dart VM.
            case "long","Long" -> "int";
            default -> {
                if (javaType.startsWith("List<")) {
                    // Strips "List<" and the final ">" and maps the element type recursively.
                    String inner = javaType.substring("List<".length(), javaType.length() - ">".length());
                    yield "List<" + mapTypeToDart(inner,fieldBO,class_) + ">";
                }
                if (javaType.startsWith("Map<")) {
                    String args = javaType.substring("Map<".length(), javaType.length() - ">".length());
                    // The arguments are split into key and value at the index returned by
                    // topLevelComma, and each side is mapped recursively.
                    int comma = topLevelComma(args);
                    yield "Map<" + mapTypeToDart(args.substring(0, comma).trim(),fieldBO,class_) + ", " + mapTypeToDart(args.substring(comma + 1).trim(),fieldBO,class_) + ">";
                }
                if (javaType.startsWith("JAXBElement<")) {
                    // The wrapper is dropped, so JAXBElement<Foo> maps exactly as Foo would.
                    String inner = javaType.substring("JAXBElement<".length(), javaType.length() - 1);
                    yield mapTypeToDart(inner,fieldBO,class_);
                }
                if (JavaSourceExtractor.mappingForbidenClassNames.containsKey(javaType)) {
                    javaType = JavaSourceExtractor.mappingForbidenClassNames.get(javaType);
                    yield javaType;
                }
                if (javaType.contains(".")) {
                    // A remaining dotted name is flattened with underscores, and each segment is
                    // renamed through mappingForbidenClassNames, so Outer.Inner gives Outer_Inner.
                    String[] javaTypeSplitted = javaType.split("\\.");
                    String newType = "";

                    for (String jt : javaTypeSplitted) {
                        if (JavaSourceExtractor.mappingForbidenClassNames.containsKey(jt)) {
                            newType += JavaSourceExtractor.mappingForbidenClassNames.get(jt);
                        } else {
                            newType += jt;
                        }
                        newType += "_";
                    }
                    newType = newType.substring(0, newType.length() - "_".length());
                    yield newType;
                }
                // Any other name passes through unchanged as a Dart class name.
                yield javaType;
            }
        };
    }

}
