/*
 * Keeps Drools strategy definitions in an insertion-ordered map that is filled from a JSON array
 * file at construction and rewritten in full after each change. A strategy moves from saveDraft,
 * which creates or edits its draft, through validateDraft, which asks the shared rule engine, to
 * publish, which moves the draft into the published slot and history with a SHA-256 checksum and
 * clears the draft. Cloning and importing build a request object and hand it to saveDraft, so id
 * assignment and persisting happen in one place. The public mutating and reading methods are
 * synchronized on the single instance and return new definition objects built from the stored
 * ones. Four built-in strategies are added whenever the store lacks them.
 */
package fr.belmerix.gind.workflow.deduction.drools;

import fr.belmerix.gind.commons.utils.RIOConstant;
import fr.belmerix.gind.workflow.deduction.drools.default_strategies.DroolsCrisisSatisfactionStrategy;
import fr.belmerix.gind.workflow.deduction.drools.default_strategies.DroolsHealthCareSatisfactionStrategy;
import fr.belmerix.gind.workflow.deduction.drools.default_strategies.DroolsProductionSatisfactionStrategy;
import fr.belmerix.gind.workflow.deduction.drools.default_strategies.DroolsSimpleSatisfactionStrategy;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyDefinition;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyVersion;
import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsRuleEngine;
import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsRuleValidation;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File-backed store of Drools strategies, kept as a JSON array.
 */
public final class DroolsStrategyRegistry {

    private static final Logger LOG = LoggerFactory.getLogger(DroolsStrategyRegistry.class.getName());
    /**
     * Name of the system property holding the store path; it is read once when the class
     * initializes, so setting it after that does not move the shared instance's file.
     */
    public static final String STORE_PROPERTY = "gind.drools.strategy-store";

    /**
     * Built during class initialization, so a store file that cannot be read makes the constructor
     * throw and the class fail to initialize.
     */
    private static final DroolsStrategyRegistry INSTANCE = new DroolsStrategyRegistry(resolveStorePath());

    private final Path storeFile;
    /**
     * One engine serves every validation here and is also handed to callers through getRuleEngine.
     */
    private final DroolsRuleEngine ruleEngine = new DroolsRuleEngine();
    /**
     * Keyed by strategy id; insertion order is kept, so persist writes strategies in the order
     * they were loaded or added, and listPublishedDefinitions returns them in that order.
     */
    private final Map<String, DroolsStrategyDefinition> definitions = new LinkedHashMap<>();

    public static DroolsStrategyRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * load runs before ensureDefaultStrategies so stored defaults are kept as they are and only
     * missing ones are added; a load failure propagates, while a failed persist of the defaults is
     * only logged.
     */
    DroolsStrategyRegistry(Path storeFile) {
        this.storeFile = storeFile;
        load();
        ensureDefaultStrategies();
    }

    /**
     * Reversing the boolean comparison puts system defaults first; ties are then ordered by name.
     */
    public synchronized List<DroolsStrategyDefinition> listDefinitions() {
        return definitions.values().stream()
                .map(DroolsStrategyDefinition::new)
                .sorted(Comparator.comparing(DroolsStrategyDefinition::isSystemDefault).reversed()
                        .thenComparing(DroolsStrategyDefinition::getName))
                .toList();
    }

    /**
     * Unsorted, and strategies that only have a draft are left out.
     */
    public synchronized List<DroolsStrategyDefinition> listPublishedDefinitions() {
        return definitions.values().stream()
                .filter(definition -> definition.getPublishedVersion() != null)
                .map(DroolsStrategyDefinition::new)
                .toList();
    }

    /**
     * Returns null for an unknown id, whereas the internal require throws.
     */
    public synchronized DroolsStrategyDefinition find(String id) {
        DroolsStrategyDefinition definition = definitions.get(id);
        return definition == null ? null : new DroolsStrategyDefinition(definition);
    }

    /**
     * The target id comes from the requested id or, when that is blank, from the name, so a
     * request whose normalized id matches an existing strategy edits it; otherwise a new
     * definition is created under a unique id. Name is stripped, a null description becomes empty
     * and a blank domain list becomes "collaborative".
     */
    public synchronized DroolsStrategyDefinition saveDraft(DroolsStrategyDefinition requested) {
        if (requested == null || requested.getName() == null || requested.getName().isBlank()) {
            throw new IllegalArgumentException("A strategy name is required.");
        }
        String id = normalizeId(requested.getId(), requested.getName());
        DroolsStrategyDefinition definition = definitions.get(id);
        if (definition == null) {
            definition = new DroolsStrategyDefinition();
            definition.setId(uniqueId(id));
            definition.setCreatedAt(Instant.now().toString());
            definitions.put(definition.getId(), definition);
        }
        definition.setName(requested.getName().strip());
        definition.setDescription(valueOrEmpty(requested.getDescription()));
        definition.setFavoriteDomains(valueOrDefault(requested.getFavoriteDomains(), "collaborative"));
        definition.setUpdatedAt(Instant.now().toString());
        // Null when the request carries no draft, which means keep the current draft source or
        // fall back to a default.
        String requestedRuleSource = requested.getDraftVersion() == null ? null : requested.getDraftVersion().getRuleSource();
        if (definition.getDraftVersion() == null) {
            DroolsStrategyVersion draft = new DroolsStrategyVersion();
            // A draft always numbers one past the published version, e.g. published version 3
            // gives draft 4, or 1 when nothing is published yet.
            draft.setVersion(definition.getPublishedVersion() == null ? 1 : definition.getPublishedVersion().getVersion() + 1);
            draft.setStatus("DRAFT");
            draft.setCreatedAt(Instant.now().toString());
            // A blank requested source falls back to the published rules when there are any,
            // otherwise to a starter rule set that accepts each objective and ranks function
            // candidates by duration and actor candidates by cost.
            draft.setRuleSource(valueOrDefault(requestedRuleSource, definition.getPublishedVersion() == null
                    ? "package fr.belmerix.gind.workflow.deduction.drools.rules\n\nimport fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsObjectiveFact\nimport fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsFunctionCandidateFact\nimport fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsActorCandidateFact\nglobal fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsDecisionCollector collector\n\nrule \"Accept every objective\"\nwhen\n    $objective : DroolsObjectiveFact()\nthen\n    collector.accept($objective.getId());\nend\n\nrule \"Rank functions by duration\"\nwhen\n    $candidate : DroolsFunctionCandidateFact()\nthen\n    collector.minimizeScoreCandidate(\n        $candidate,\n        $candidate.calculateGraphKPI(\"duration\")\n    );\nend\n\nrule \"Rank actors by cost\"\nwhen\n    $candidate : DroolsActorCandidateFact()\nthen\n    collector.minimizeScoreCandidate(\n        $candidate,\n        $candidate.calculateGraphKPI(\"cost\")\n    );\nend\n"
                    : definition.getPublishedVersion().getRuleSource()));
            definition.setDraftVersion(draft);
        } else if (requestedRuleSource != null) {
            definition.getDraftVersion().setRuleSource(requestedRuleSource);
        }
        // The map already holds the change at this point, so if persist throws, the in-memory
        // registry and the file differ until the next successful persist.
        persist();
        return new DroolsStrategyDefinition(definition);
    }

    /**
     * The copy starts from the source's published rules, or its draft when nothing is published,
     * and takes its description and domains; history and publish state are not carried over, so
     * the clone is a fresh draft at version 1.
     */
    public synchronized DroolsStrategyDefinition cloneStrategy(String sourceId, String requestedName) {
        DroolsStrategyDefinition source = require(sourceId);
        DroolsStrategyDefinition clone = new DroolsStrategyDefinition();
        clone.setName(valueOrDefault(requestedName, source.getName() + " - copy"));
        // The id is derived from the name alone, e.g. "Crisis - copy" becomes "crisis-copy", and
        // made unique before saveDraft sees it, so saveDraft always creates a new entry.
        clone.setId(uniqueId(normalizeId(null, clone.getName())));
        clone.setDescription(source.getDescription());
        clone.setFavoriteDomains(source.getFavoriteDomains());
        DroolsStrategyVersion draft = new DroolsStrategyVersion();
        DroolsStrategyVersion sourceVersion = source.getPublishedVersion() != null ? source.getPublishedVersion() : source.getDraftVersion();
        draft.setRuleSource(sourceVersion.getRuleSource());
        clone.setDraftVersion(draft);
        return saveDraft(clone);
    }

    /**
     * Serializes the stored definition, including its history, with a two-space indent.
     */
    public synchronized String exportStrategy(String id) {
        return toJson(require(id)).toString(2);
    }

    /**
     * An imported draft is preferred over its published version, and the rules are validated
     * before anything is stored; the result is always a new draft, never a published strategy, and
     * the imported history is dropped.
     */
    public synchronized DroolsStrategyDefinition importStrategy(String strategyJson) {
        try {
            DroolsStrategyDefinition imported = fromJson(new JSONObject(strategyJson));
            DroolsStrategyVersion importedVersion = imported.getDraftVersion() != null
                    ? imported.getDraftVersion()
                    : imported.getPublishedVersion();
            if (importedVersion == null || importedVersion.getRuleSource() == null || importedVersion.getRuleSource().isBlank()) {
                throw new IllegalArgumentException("The imported strategy does not contain any Drools rules.");
            }
            DroolsRuleValidation validation = ruleEngine.validate(importedVersion.getRuleSource());
            if (!validation.isValid()) {
                throw new IllegalArgumentException("The imported Drools rules are invalid: "
                        + String.join(System.lineSeparator(), validation.getErrors()));
            }
            DroolsStrategyDefinition requested = new DroolsStrategyDefinition();
            // The "-import" suffix keeps imports apart from their source, e.g. a strategy with id
            // "alpha" imports as "alpha-import", then "alpha-import-2" on a second import.
            requested.setId(uniqueId(normalizeId(imported.getId(), imported.getName()) + "-import"));
            requested.setName(valueOrDefault(imported.getName(), "Imported Drools strategy"));
            requested.setDescription(valueOrEmpty(imported.getDescription()));
            requested.setFavoriteDomains(valueOrDefault(imported.getFavoriteDomains(), "collaborative"));
            DroolsStrategyVersion draft = new DroolsStrategyVersion();
            draft.setRuleSource(importedVersion.getRuleSource());
            requested.setDraftVersion(draft);
            return saveDraft(requested);
        } catch (IllegalArgumentException exception) {
            throw exception;
        } catch (Exception exception) {
            throw new IllegalArgumentException("Unable to read the imported Drools strategy JSON.", exception);
        }
    }

    /**
     * An unknown id throws, but a known strategy without a draft yields an invalid result rather
     * than an exception.
     */
    public synchronized DroolsRuleValidation validateDraft(String id) {
        DroolsStrategyDefinition definition = require(id);
        if (definition.getDraftVersion() == null) {
            return new DroolsRuleValidation(false, List.of("No draft version exists."));
        }
        return ruleEngine.validate(definition.getDraftVersion().getRuleSource());
    }

    /**
     * If validation fails nothing changes; on success the draft is cleared, so the next saveDraft
     * creates a new draft numbered one past this publication.
     */
    public synchronized DroolsStrategyDefinition publish(String id) {
        DroolsStrategyDefinition definition = require(id);
        DroolsRuleValidation validation = validateDraft(id);
        if (!validation.isValid()) {
            throw new IllegalArgumentException(String.join(System.lineSeparator(), validation.getErrors()));
        }
        DroolsStrategyVersion published = new DroolsStrategyVersion(definition.getDraftVersion());
        published.setStatus("PUBLISHED");
        published.setPublishedAt(Instant.now().toString());
        published.setChecksum(checksum(published.getRuleSource()));
        definition.setPublishedVersion(published);
        // History receives its own copy of the published version rather than the object stored in
        // the published slot.
        definition.getHistory().add(new DroolsStrategyVersion(published));
        definition.setDraftVersion(null);
        definition.setUpdatedAt(Instant.now().toString());
        persist();
        return new DroolsStrategyDefinition(definition);
    }

    /**
     * Not synchronized; callers share the same engine instance the registry validates with.
     */
    public DroolsRuleEngine getRuleEngine() {
        return ruleEngine;
    }

    /**
     * SHA-256 over the UTF-8 bytes, written as 64 lowercase hex characters; "%02x" keeps leading
     * zeros, so the byte 0x0a appears as "0a".
     */
    public static String checksum(String value) {
        try {
            // Any failure here, including an unavailable digest algorithm, is turned into an
            // IllegalStateException.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder result = new StringBuilder();
            for (byte item : digest) {
                result.append(String.format("%02x", item));
            }
            return result.toString();
        } catch (Exception exception) {
            throw new IllegalStateException("Unable to compute rule checksum.", exception);
        }
    }

    /**
     * Each add method only fills a missing id, except the crisis one, which may also upgrade a
     * stored copy; a persist failure, for example on a read-only location, leaves the registry
     * working in memory only.
     */
    private void ensureDefaultStrategies() {
        addSimpleSatisfactionStrategy();
        addCrisisSatisfactionStrategy();
        addHealthcareSatisfactionStrategy();
        addProductionSatisfactionStrategy();
        try {
            persist();
        } catch (IllegalStateException exception) {
            LOG.warn("Default Drools strategies could not be persisted, continuing in memory", exception);
        }
    }

    private void addSimpleSatisfactionStrategy() {
        // A stored strategy with this fixed id is left untouched, so edits made to it survive
        // restarts.
        DroolsStrategyDefinition existing = definitions.get("drools-default-simple-satisfaction-strategy");
        if (existing == null) {
            DroolsStrategyDefinition definition = DroolsSimpleSatisfactionStrategy.create();
            definitions.put(definition.getId(), definition);
        }
    }

    private void addCrisisSatisfactionStrategy() {
        DroolsStrategyDefinition existing = definitions.get("drools-default-crisis-satisfaction-strategy");
        if (existing == null) {
            DroolsStrategyDefinition definition = DroolsCrisisSatisfactionStrategy.create();
            definitions.put(definition.getId(), definition);
        } else if (DroolsCrisisSatisfactionStrategy.upgrade(existing)) {
            LOG.info("Drools strategy '{}' upgraded to the rules of version {}", existing.getName(),
                    existing.getPublishedVersion().getVersion());
        }
    }

    private void addHealthcareSatisfactionStrategy() {
        DroolsStrategyDefinition existing = definitions.get("drools-default-healthcare-satisfaction-strategy");
        if (existing == null) {
            DroolsStrategyDefinition definition = DroolsHealthCareSatisfactionStrategy.create();
            definitions.put(definition.getId(), definition);
        }
    }
    private void addProductionSatisfactionStrategy() {
        DroolsStrategyDefinition existing = definitions.get("drools-default-production-satisfaction-strategy");
        if (existing == null) {
            DroolsStrategyDefinition definition = DroolsProductionSatisfactionStrategy.create();
            definitions.put(definition.getId(), definition);
        }
    }

    /**
     * Returns the live stored object rather than a copy, so callers inside this class can change
     * it in place before persisting.
     */
    private DroolsStrategyDefinition require(String id) {
        DroolsStrategyDefinition definition = definitions.get(id);
        if (definition == null) {
            throw new IllegalArgumentException("Unknown Drools strategy: " + id);
        }
        return definition;
    }

    /**
     * Suffixes start at 2: if "plan" is taken the result is "plan-2", then "plan-3", and so on.
     */
    private String uniqueId(String requested) {
        String result = requested;
        int suffix = 2;
        while (definitions.containsKey(result)) {
            result = requested + "-" + suffix++;
        }
        return result;
    }

    /**
     * Lowercases, collapses each run of other characters into one dash and trims a leading or
     * trailing dash, e.g. " Crisis Plan #2 " becomes "crisis-plan-2"; input with no letters or
     * digits, such as "!!!", becomes "drools-strategy".
     */
    private static String normalizeId(String id, String name) {
        String source = id == null || id.isBlank() ? name : id;
        String normalized = source.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
        return normalized.isBlank() ? "drools-strategy" : normalized;
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String valueOrDefault(String value, String defaultValue) {
        return value == null || value.isBlank() ? defaultValue : value;
    }

    /**
     * A missing file leaves the map empty for the defaults to fill; duplicate ids in the file keep
     * the later entry in the earlier entry's position, and any read or parse error aborts with the
     * store path in the message.
     */
    private void load() {
        if (!Files.isRegularFile(storeFile)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(Files.readString(storeFile, StandardCharsets.UTF_8));
            for (int index = 0; index < array.length(); index++) {
                DroolsStrategyDefinition definition = fromJson(array.getJSONObject(index));
                definitions.put(definition.getId(), definition);
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Unable to load Drools strategies from " + storeFile, exception);
        }
    }

    /**
     * The whole map is written each time, never an incremental update.
     */
    private void persist() {
        try {
            Path parent = storeFile.toAbsolutePath().getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            JSONArray array = new JSONArray();
            definitions.values().forEach(definition -> array.put(toJson(definition)));
            // Writing beside the target, e.g. drools-strategies.json.tmp, and then moving it over
            // the store means a failed write does not truncate the existing file.
            Path temporary = storeFile.resolveSibling(storeFile.getFileName() + ".tmp");
            Files.writeString(temporary, array.toString(2), StandardCharsets.UTF_8);
            try {
                // Uses an atomic replace where the file system allows it and falls back to a plain
                // replace otherwise.
                Files.move(temporary, storeFile, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException ignored) {
                Files.move(temporary, storeFile, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException exception) {
            throw new IllegalStateException("Unable to persist Drools strategies to " + storeFile, exception);
        }
    }

    /**
     * org.json drops a key whose value is null, so a missing published or draft version is omitted
     * rather than written as null, and fromJson reads it back as null.
     */
    private static JSONObject toJson(DroolsStrategyDefinition definition) {
        JSONObject json = new JSONObject();
        json.put("id", definition.getId());
        json.put("name", definition.getName());
        json.put("description", definition.getDescription());
        json.put("favoriteDomains", definition.getFavoriteDomains());
        json.put("systemDefault", definition.isSystemDefault());
        json.put("createdAt", definition.getCreatedAt());
        json.put("updatedAt", definition.getUpdatedAt());
        json.put("publishedVersion", versionToJson(definition.getPublishedVersion()));
        json.put("draftVersion", versionToJson(definition.getDraftVersion()));
        JSONArray history = new JSONArray();
        definition.getHistory().forEach(version -> history.put(versionToJson(version)));
        json.put("history", history);
        return json;
    }

    /**
     * Only id and name are required and throw JSONException when absent; other fields fall back to
     * defaults, and without a history array the definition keeps the history it was created with.
     */
    private static DroolsStrategyDefinition fromJson(JSONObject json) {
        DroolsStrategyDefinition definition = new DroolsStrategyDefinition();
        definition.setId(json.getString("id"));
        definition.setName(json.getString("name"));
        definition.setDescription(json.optString("description", ""));
        definition.setFavoriteDomains(json.optString("favoriteDomains", "collaborative"));
        definition.setSystemDefault(json.optBoolean("systemDefault", false));
        definition.setCreatedAt(json.optString("createdAt", null));
        definition.setUpdatedAt(json.optString("updatedAt", null));
        definition.setPublishedVersion(versionFromJson(json.optJSONObject("publishedVersion")));
        definition.setDraftVersion(versionFromJson(json.optJSONObject("draftVersion")));
        JSONArray history = json.optJSONArray("history");
        if (history != null) {
            List<DroolsStrategyVersion> versions = new ArrayList<>();
            for (int index = 0; index < history.length(); index++) {
                versions.add(versionFromJson(history.getJSONObject(index)));
            }
            definition.setHistory(versions);
        }
        return definition;
    }

    private static JSONObject versionToJson(DroolsStrategyVersion version) {
        if (version == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("version", version.getVersion());
        json.put("status", version.getStatus());
        json.put("ruleSource", version.getRuleSource());
        json.put("checksum", version.getChecksum());
        json.put("createdAt", version.getCreatedAt());
        json.put("publishedAt", version.getPublishedAt());
        return json;
    }

    /**
     * The version number is required, while a missing rule source becomes an empty string.
     */
    private static DroolsStrategyVersion versionFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        DroolsStrategyVersion version = new DroolsStrategyVersion();
        version.setVersion(json.getInt("version"));
        version.setStatus(json.optString("status", null));
        version.setRuleSource(json.optString("ruleSource", ""));
        version.setChecksum(json.optString("checksum", null));
        version.setCreatedAt(json.optString("createdAt", null));
        version.setPublishedAt(json.optString("publishedAt", null));
        return version;
    }

    private static Path resolveStorePath() {
        // The system property overrides the default location next to the resources folder.
        String configured = System.getProperty(STORE_PROPERTY);
        // A blank property counts as unset.
        if (configured == null || configured.isBlank()) {
            configured = Path.of(RIOConstant.RESOURCES_FOLDER, "..", "DroolsStrategy",
                    "drools-strategies.json").toString();
        }
        // Normalizing removes the ".." segment, and a relative path resolves against the working
        // directory.
        return Path.of(configured).toAbsolutePath().normalize();
    }
}
