/*
 * Fills placeholders in the iota.html page with front-end fragments gathered from process
 * generators found through ServiceLoader. The constructor discovers the generators once. replace
 * then joins each generator's deduction-strategy extensions and directives, in loader order, into
 * the page and inserts the application name. accept matches requested URLs by suffix.
 */
package fr.belmerix.gind.iota.bundles.modifier;

import fr.belmerix.gind.generic.application.bundles.AbstractModifierResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public class AddSpecificDirectivesModifierResourceForIOTA extends AbstractModifierResource {
    private String applicationName = null;

    private List<AbstractProcessGenerator> processGenerators = new ArrayList<AbstractProcessGenerator>();

    public AddSpecificDirectivesModifierResourceForIOTA(String applicationName, Configuration conf) throws Exception {
        // Registers iota.html as the only resource pattern that accept checks.
        super(new String[]{"iota.html"});
        this.applicationName = applicationName;
        initProcessGenerator();
    }

    public void initProcessGenerator() {
        ServiceLoader<AbstractProcessGenerator> processGeneratorLoader = ServiceLoader.load(AbstractProcessGenerator.class);
        // Clearing first means a repeated call rebuilds the list instead of appending duplicates.
        this.processGenerators.clear();
        processGeneratorLoader.reload();
        Iterator<AbstractProcessGenerator> processGeneratorsIterator = processGeneratorLoader.iterator();
        while (processGeneratorsIterator.hasNext()) {
            AbstractProcessGenerator processGenerator = processGeneratorsIterator.next();
            this.processGenerators.add(processGenerator);
        }
    }

    @Override
    public String replace(String url, String buffer) throws Exception {
        String newBuffer = buffer;
        StringBuffer javascriptOrCss = new StringBuffer("");
        StringBuffer directives = new StringBuffer("");

        for (AbstractProcessGenerator gen : this.processGenerators) {
            // Generators without a deduction strategy contribute nothing, so a page with no such
            // generators gets empty strings.
            if (gen.getDeductionStrategy() != null) {
                javascriptOrCss.append(gen.getDeductionStrategy().getJavascriptOrCssExtensions());
                directives.append(gen.getDeductionStrategy().getDirectives());
            }
        }

        // String.replace swaps every occurrence; if a marker is absent, the buffer passes through
        // unchanged.
        newBuffer = newBuffer.replace("<!-- ${javascriptOrCss} -->", javascriptOrCss.toString());
        newBuffer = newBuffer.replace("<!-- ${directive} -->", directives.toString());
        // applicationName must be non-null here, because String.replace throws on a null
        // replacement.
        newBuffer = newBuffer.replace("##application_name##", this.applicationName);
        return newBuffer;
    }

    @Override
    public boolean accept(String requestedResourceURL) {
        for (String pattern : getResourcePatterns()) {
            // This is a pure suffix match: "/app/iota.html" is accepted, but "/iota.html?x=1" is
            // not.
            if (requestedResourceURL.toString().endsWith(pattern)) {
                return true;
            }
        }
        return false;
    }
}
