/*
 * Generates a JSON Schema (draft 2020-12, plain-JSON preset) for a Java class with the victools
 * generator, then walks that schema alongside the class's reflected fields to build an example
 * document made of placeholder strings. The schema step drops a fixed set of property names plus
 * caller-supplied ones, on fields and on getX/isX methods alike, and renders QName as a patterned
 * string. The example step reads only the "properties", "type", "items" and anyOf/oneOf/allOf keys
 * of the schema. A few property names get hand-picked placeholders, a "commandResponse" array gets
 * one annotated command object, and a "candidates" array gets two items.
 */
package fr.belmerix.gind.models.generic.modeler.utils.json;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.github.victools.jsonschema.generator.CustomDefinition;
import com.github.victools.jsonschema.generator.OptionPreset;
import com.github.victools.jsonschema.generator.SchemaGenerator;
import com.github.victools.jsonschema.generator.SchemaGeneratorConfig;
import com.github.victools.jsonschema.generator.SchemaGeneratorConfigBuilder;
import com.github.victools.jsonschema.generator.SchemaVersion;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlElement;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class PojoToSchemaAndExample {

    // === EXCLUSIONS PAR NOM DE PROPRIÉTÉ ===
    private static final Set<String> EXCLUDED_PROP_NAMES = Set.of(
            "adoptiveParent",
            "baseURI",
            "jaxbElement",
            "namespaceContext",
            "naturalParent",
            "userData",
            "userDataKeysUsed"
    );

    /**
     * One mapper serves as the generator's node factory, the example builder's node factory and
     * the printer in main.
     */
    public static final ObjectMapper MAPPER = new ObjectMapper();

    // === CONFIG JSON SCHEMA ===
    private static SchemaGeneratorConfig buildConfig(Set<String> additionalExcludedPropNames) {
        // A fresh config is built on every call, so each schema captures its own exclusion set and
        // nothing is cached between calls.
        SchemaGeneratorConfigBuilder builder = new SchemaGeneratorConfigBuilder(
                MAPPER,
                SchemaVersion.DRAFT_2020_12,
                OptionPreset.PLAIN_JSON
        );

        // Base des propriétés exclues + éventuelles exclusions supplémentaires
        Set<String> allExcludedPropNames = new LinkedHashSet<>(EXCLUDED_PROP_NAMES);
        // A null extra set leaves only the base exclusions in force.
        if (additionalExcludedPropNames != null) {
            allExcludedPropNames.addAll(additionalExcludedPropNames);
        }

        // --- Champs : ignorer par check PERSONNALISÉ ---
        builder.forFields()
                .withIgnoreCheck(field -> allExcludedPropNames.contains(field.getName()));

        // --- Méthodes (getX/isX) : ignorer les méthodes correspondant aux propriétés exclues ---
        builder.forMethods()
                .withIgnoreCheck(method -> {
                    // Derives the property name from an accessor so that methods are excluded by
                    // the same names as fields, e.g. "getUserData" gives "userData" and "isX"
                    // gives "x".
                    String name = method.getName();
                    String prop = null;

                    // The length checks skip a bare "get" or "is", whose derived name would be
                    // empty; any other method name leaves prop null and is kept.
                    if (name.startsWith("get") && name.length() > 3) {
                        prop = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                    } else if (name.startsWith("is") && name.length() > 2) {
                        prop = Character.toLowerCase(name.charAt(2)) + name.substring(3);
                    }

                    return prop != null && allExcludedPropNames.contains(prop);
                });

        // --- Cas particulier : QName ---
        builder.forTypesInGeneral()
                .withCustomDefinitionProvider((javaType, context) -> {
                    // Matches on the fully qualified type name; returning null for every other
                    // type lets the generator apply its default definition.
                    if (QName.class.getName().equals(javaType.getTypeName())) {
                        ObjectNode qnameSchema = MAPPER.createObjectNode();
                        qnameSchema.put("type", "string");
                        // Requires a braced namespace followed by a non-blank local part:
                        // "{urn:a}Node" and "{}Node" match, "Node" does not.
                        qnameSchema.put("pattern", "^\\{[^}]*}\\S+$");
                        qnameSchema.put("description", "QName formatted as {namespace}localPart");

                        return new CustomDefinition(qnameSchema, true);
                    }
                    return null;
                });

        return builder.build();
    }

    // === GÉNÉRATION DU SCHÉMA ===
    public static ObjectNode generateSchema(Class<?> rootClass, Set<String> additionalExcludedPropNames) {
        // generateSchema and buildExampleFromSchema share no state; the example step only receives
        // the schema that this call returns.
        SchemaGeneratorConfig config = buildConfig(additionalExcludedPropNames);
        SchemaGenerator generator = new SchemaGenerator(config);
        return generator.generateSchema(rootClass);
    }

    // === GÉNÉRATION DE L’EXEMPLE À PARTIR DU SCHÉMA ===
    public static JsonNode buildExampleFromSchema(JsonNode schema, Class<?> typeHint) {
        // A new builder per call carries the type hint used to look up Java fields for the
        // top-level properties.
        return new ExampleBuilder(typeHint).fromSchema(schema);
    }

    // === MAIN DE DÉMO ===
    public static void main(String[] args) throws Exception {
        // The extra names are removed from the schema itself, so the example step never sees them.
        ObjectNode schema = generateSchema(GJaxbNode.class, Set.of("brokenEdges", "modeling", "specificExportPackage", "_extends"));
        JsonNode example = buildExampleFromSchema(schema, GJaxbNode.class);

        System.out.println("=== JSON SCHEMA (GJaxbDetectedCommands) ===");
        System.out.println(MAPPER.writerWithDefaultPrettyPrinter().writeValueAsString(schema));

        System.out.println("\n=== EXEMPLE JSON ===");
        System.out.println(MAPPER.writerWithDefaultPrettyPrinter().writeValueAsString(example));
    }

    // --------- Builder d’exemples JSON à partir du schéma ----------

    private static class ExampleBuilder {
        private final Class<?> rootType;
        private final ObjectMapper om = MAPPER;

        ExampleBuilder(Class<?> rootType) {
            this.rootType = rootType;
        }

        JsonNode fromSchema(JsonNode schema) {
            return buildForObject(schema, rootType);
        }

        /**
         * Emits one entry per schema property in schema order. A schema without an object
         * "properties" member, such as one holding only a "$ref", yields an empty object.
         */
        private ObjectNode buildForObject(JsonNode schema, Class<?> typeHint) {
            ObjectNode out = om.createObjectNode();

            ObjectNode props = asObj(schema.get("properties"));
            if (props == null) return out;

            // Keys are Java field names, so a property produced from a getter whose name differs
            // from any field gets no Field, and therefore no nillable or list-item hint.
            Map<String, Field> fieldMap = reflectFieldMap(typeHint);

            props.fields().forEachRemaining(entry -> {
                String propName = entry.getKey();
                // Only the base exclusions are checked here; caller-supplied ones are already
                // absent from the generated schema.
                if (EXCLUDED_PROP_NAMES.contains(propName)) {
                    return;
                }

                JsonNode propSchema = entry.getValue();

                Field f = fieldMap.get(propName);
                Class<?> fieldType = f != null ? rawClass(f.getGenericType()) : null;

                // --- Cas spécial : commandResponse -> tableau de commandes ---
                if ("commandResponse".equals(propName) && isArraySchema(propSchema)) {
                    // The array path is taken only when the property's types include "array";
                    // otherwise commandResponse goes through the generic dispatch.
                    ArrayNode arr = out.putArray(propName);
                    JsonNode itemsSchema = propSchema.get("items");

                    // Type d'un item de liste si dispo
                    Class<?> itemHint = (f != null) ? genericListArgument(f) : null;

                    // On construit UN SEUL objet de commande avec les briques semi-exclusives
                    ObjectNode cmdObj = buildCommandObject(itemsSchema, itemHint);
                    arr.add(cmdObj);
                } else {
                    JsonNode value = buildNodeForSchema(propName, propSchema, f, fieldType);
                    out.set(propName, value);
                }
            });

            return out;
        }

        /**
         * Construit un objet générique de commande correspondant au schéma,
         * avec les 4 blocs semi-exclusifs (*Response).
         */
        private ObjectNode buildCommandObject(JsonNode itemSchema, Class<?> itemHint) {
            // The command object is built like any other object first, then the note and the
            // optional markers are added on top of the built properties.
            ObjectNode cmd = buildForObject(itemSchema, itemHint);

            // Ajoute un _note explicite dans l'exemple
            cmd.put("_note", "The four 'for*Response' blocks are OPTIONAL and mutually exclusive: in a real message, use only one of them and omit the others (or set them to null). 'candidates' is optional (0..*).");

            // Marque tous les blocs *Response comme optionnels
            markOptionalBlocks(cmd);

            return cmd;
        }

        /**
         * Chooses the branch by the schema types. "object" is tested before "array", so a schema
         * typed ["object","array"] becomes an object.
         */
        private JsonNode buildNodeForSchema(String propName, JsonNode propSchema, Field field, Class<?> fieldTypeHint) {
            Set<String> types = readTypes(propSchema);

            // Objet
            if (types.contains("object")) {
                // The field's raw type wins over the caller's hint; Object.class reflects to no
                // fields, so nested properties then get no Field.
                Class<?> hint = field != null ? rawClass(field.getGenericType()) : fieldTypeHint;
                if (hint == null) hint = Object.class;
                return buildForObject(propSchema, hint);
            }

            // Tableau
            if (types.contains("array")) {
                ArrayNode arr = om.createArrayNode();
                JsonNode itemsSchema = propSchema.get("items");

                Class<?> itemHint = null;
                if (field != null) {
                    itemHint = genericListArgument(field);
                }

                // Items are built with no Field, so their nullability comes only from the item
                // schema. A missing "items" gives no types and falls through to "<string>".
                JsonNode exampleItem = buildNodeForSchema(propName + "[]", itemsSchema, null, itemHint);
                arr.add(exampleItem);

                // The second candidate is a deep copy so that the two array elements are
                // independent nodes.
                if ("candidates".equals(propName)) {
                    arr.add(exampleItem.deepCopy());
                }

                return arr;
            }

            // Valeurs primitives -> placeholders
            return buildPrimitivePlaceholder(propName, propSchema, field);
        }

        /**
         * Property names are checked before types, so "lat" typed ["number","null"] gives
         * "<double|null>" and "zoom" gives an int placeholder whatever its schema type. A
         * "$ref"-only property has no types and ends as "<string>".
         */
        private JsonNode buildPrimitivePlaceholder(String propName, JsonNode schema, Field field) {
            Set<String> types = readTypes(schema);
            // Nullability is true when the schema type includes "null" or the field carries
            // @XmlElement(nillable = true).
            boolean nullable = types.contains("null") || isNillable(field);

            if ("processBpmnXml".equals(propName)) {
                return text("<string-xml>");
            }
            if ("processJson".equals(propName)) {
                return text("<string-json>");
            }
            if ("lat".equals(propName)) {
                return text(nullable ? "<double|null>" : "<double>");
            }
            if ("lng".equals(propName)) {
                return text(nullable ? "<double|null>" : "<double>");
            }
            if ("zoom".equals(propName)) {
                return text(nullable ? "<int|null>" : "<int>");
            }

            if (types.contains("integer")) {
                return text(nullable ? "<int|null>" : "<int>");
            }
            if (types.contains("number")) {
                return text(nullable ? "<double|null>" : "<double>");
            }
            // Booleans ignore nullability and always yield "<boolean>".
            if (types.contains("boolean")) {
                return text("<boolean>");
            }

            return text("<string>");
        }

        /**
         * Marque explicitement tous les blocs *Response comme optionnels dans l'exemple.
         */
        private void markOptionalBlocks(ObjectNode cmdObj) {
            // Only blocks that were built as objects get the marker; absent or non-object blocks
            // are left untouched.
            for (String name : List.of("forUserResponse", "forMapResponse", "forPersonResponse", "forBusinessResponse")) {
                JsonNode n = cmdObj.get(name);
                if (n != null && n.isObject()) {
                    ((ObjectNode) n).put("_optional", true);
                }
            }
        }

        /**
         * Fields are collected subclass first, so when a superclass declares a field with the same
         * name, the later put replaces the subclass field in the map.
         */
        private Map<String, Field> reflectFieldMap(Class<?> type) {
            if (type == null) return Collections.emptyMap();
            Map<String, Field> map = new LinkedHashMap<>();
            for (Field f : allFields(type)) {
                // setAccessible is called so that getAnnotation and getGenericType can be read on
                // private JAXB fields without access checks.
                f.setAccessible(true);
                map.put(f.getName(), f);
            }
            return map;
        }

        private List<Field> allFields(Class<?> type) {
            List<Field> result = new ArrayList<>();
            Class<?> t = type;
            // The walk stops at Object, or at null for interfaces and primitives, so Object's own
            // fields are never included.
            while (t != null && t != Object.class) {
                result.addAll(Arrays.asList(t.getDeclaredFields()));
                t = t.getSuperclass();
            }
            return result;
        }

        private boolean isArraySchema(JsonNode node) {
            return readTypes(node).contains("array");
        }

        /**
         * With no "type" key, the types of every branch of anyOf, oneOf and allOf are merged
         * recursively, e.g. anyOf [{type:integer},{type:null}] gives {integer,null} and so
         * "<int|null>". A non-text entry inside a type array is skipped.
         */
        private Set<String> readTypes(JsonNode schemaNode) {
            if (schemaNode == null) return Collections.emptySet();

            JsonNode typeNode = schemaNode.get("type");
            Set<String> types = new LinkedHashSet<>();

            if (typeNode == null) {
                for (String kw : List.of("anyOf", "oneOf", "allOf")) {
                    JsonNode arr = schemaNode.get(kw);
                    if (arr != null && arr.isArray()) {
                        for (JsonNode n : arr) {
                            types.addAll(readTypes(n));
                        }
                    }
                }
                return types;
            }

            if (typeNode.isTextual()) {
                types.add(typeNode.asText());
            } else if (typeNode.isArray()) {
                for (JsonNode n : typeNode) {
                    if (n.isTextual()) types.add(n.asText());
                }
            }
            return types;
        }

        private static ObjectNode asObj(JsonNode n) {
            return (n != null && n.isObject()) ? (ObjectNode) n : null;
        }

        private static TextNode text(String s) {
            return new TextNode(s);
        }

        /**
         * Type variables, wildcards and generic arrays all fall back to Object.class.
         */
        private static Class<?> rawClass(Type t) {
            if (t instanceof Class<?>) return (Class<?>) t;
            if (t instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) t).getRawType();
            return Object.class;
        }

        /**
         * Only a single type argument is used: List<Foo> gives Foo, List<List<X>> gives List, and
         * Map<K,V> or a raw List gives Object.class.
         */
        private static Class<?> genericListArgument(Field f) {
            Type t = f.getGenericType();
            if (t instanceof ParameterizedType pt) {
                Type[] args = pt.getActualTypeArguments();
                if (args.length == 1) {
                    Type arg = args[0];
                    if (arg instanceof Class) return (Class<?>) arg;
                    if (arg instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
            return Object.class;
        }

        /**
         * A null field, as for array items or properties with no matching field, counts as not
         * nillable.
         */
        private boolean isNillable(Field f) {
            if (f == null) return false;
            XmlElement ann = f.getAnnotation(XmlElement.class);
            return ann != null && ann.nillable();
        }
    }
}
