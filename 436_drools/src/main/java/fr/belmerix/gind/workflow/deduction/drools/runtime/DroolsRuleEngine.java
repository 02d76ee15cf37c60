/*
 * Screens DRL text for forbidden substrings, compiles it with Drools' executable model and runs it
 * against given facts. validate only reports screen and compile errors, while execute throws on
 * them, reuses a knowledge base cached per caller-given checksum and returns the collector filled
 * by a fresh session.
 */
package fr.belmerix.gind.workflow.deduction.drools.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.drools.model.codegen.ExecutableModelProject;
import org.kie.api.KieBase;
import org.kie.api.io.ResourceType;
import org.kie.api.runtime.KieSession;
import org.kie.internal.utils.KieHelper;

public final class DroolsRuleEngine {

    /**
     * Plain case-sensitive substring matches; a source holding several of these gets one error per
     * token.
     */
    private static final List<String> FORBIDDEN_TOKENS = List.of(
        "Runtime.getRuntime",
        "ProcessBuilder",
        "System.exit",
        "java.io.",
        "java.nio.",
        "Class.forName",
        "java.lang.reflect",
        "getClass()");

    // Compiled knowledge bases, keyed by the checksum of their DRL source
    private final Map<String, KieBase> cache = new ConcurrentHashMap<>();

    /**
     * Compiles only when the screen passes, so a blank or flagged source yields screen errors
     * without a compile error.
     */
    public DroolsRuleValidation validate(String ruleSource) {
        List<String> errors = validateSecurity(ruleSource);
        if (!errors.isEmpty()) {
            return new DroolsRuleValidation(false, errors);
        }
        try {
            new KieHelper()
                .addContent(ruleSource, ResourceType.DRL)
                .build(ExecutableModelProject.class);
        } catch (RuntimeException exception) {
            // Falls back to the exception class name when the message is null, so each failure
            // adds a non-null entry.
            errors.add(exception.getMessage() == null ? exception.getClass().getSimpleName() : exception.getMessage());
        }
        return new DroolsRuleValidation(errors.isEmpty(), errors);
    }

    public DroolsDecisionCollector execute(String checksum, String ruleSource, List<?> facts) {
        var securityErrors = validateSecurity(ruleSource);
        if (!securityErrors.isEmpty()) {
            throw new IllegalArgumentException(String.join(System.lineSeparator(), securityErrors));
        }
        KieBase kieBase;
        try {
            // A checksum already cached reuses its knowledge base without compiling ruleSource
            // again; if the build throws, nothing is cached and a later call retries.
            kieBase = cache.computeIfAbsent(
                checksum,
                ignored -> new KieHelper()
                    .addContent(ruleSource, ResourceType.DRL)
                    .build(ExecutableModelProject.class));
        } catch (RuntimeException exception) {
            throw new IllegalArgumentException(exception.getMessage() == null ? exception.getClass().getSimpleName() : exception.getMessage());
        }
        KieSession session = kieBase.newKieSession();
        try {
            DroolsDecisionCollector collector = new DroolsDecisionCollector();
            // Rules reach the result through the global named "collector", set before facts are
            // inserted and rules fire.
            session.setGlobal("collector", collector);
            facts.forEach(session::insert);
            session.fireAllRules();
            return collector;
        } finally {
            // Runs even when firing throws, so each session lasts one call.
            session.dispose();
        }
    }

    private List<String> validateSecurity(String ruleSource) {
        List<String> errors = new ArrayList<>();
        // Null and whitespace-only sources return with this single error, skipping the token scan.
        if (ruleSource == null || ruleSource.isBlank()) {
            errors.add("The DRL source must not be empty.");
            return errors;
        }
        for (String token : FORBIDDEN_TOKENS) {
            if (ruleSource.contains(token)) {
                errors.add("Forbidden token in DRL source: " + token);
            }
        }
        return errors;
    }
}
