/*
 * Rewrites the campaign HTML pages as they are served. accept picks pages by filename suffix.
 * replace then fills two HTML-comment placeholders with the script or style fragments and the
 * directive fragments gathered from every discovered process generator, and fills the
 * application-name marker. The generator list is filled once by the constructor through
 * ServiceLoader and is reused on every replace call.
 */
package fr.belmerix.gind.commons.campaign.manager.bundles.modifier;

import fr.belmerix.gind.generic.application.bundles.AbstractModifierResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public class AddSpecificDirectivesModifierResourceForCampaignManager extends AbstractModifierResource {

	private String applicationName = null;
	private List<AbstractProcessGenerator> processGenerators = new ArrayList<AbstractProcessGenerator>();

	public AddSpecificDirectivesModifierResourceForCampaignManager(String applicationName, Configuration conf) throws Exception {
		// These suffixes are the patterns that accept checks through getResourcePatterns.
		super(new String[] { "campaign.html", "iosim.html", "campaignDashBoardPage.html" });
		this.applicationName = applicationName;
		initProcessGenerator();
	}

	public void initProcessGenerator() {
		ServiceLoader<AbstractProcessGenerator> processGeneratorLoader = ServiceLoader.load(AbstractProcessGenerator.class);
		// The list is cleared before reloading, so calling this again replaces the generators
		// instead of adding duplicates.
		processGenerators.clear();
		// reload drops the loader's cached providers, so the iterator below creates the provider
		// instances anew.
		processGeneratorLoader.reload();
		Iterator<AbstractProcessGenerator> processGeneratorsIterator = processGeneratorLoader.iterator();
		while (processGeneratorsIterator.hasNext()) {
			AbstractProcessGenerator processGenerator = processGeneratorsIterator.next();
			processGenerators.add(processGenerator);
		}
	}

	public String replace(String url, String buffer) throws Exception {
		System.out.println("cooolllllllllllll!!!!!!!!!!!!!!!!!!!!!!! : " + url);
		String newBuffer = buffer;
		StringBuffer javascriptOrCss = new StringBuffer("");
		StringBuffer directives = new StringBuffer("");

		// Fragments are appended in the order the generators were loaded, with no separator
		// between them.
		for (AbstractProcessGenerator gen : processGenerators) {
			// Generators with no campaign analyzer add nothing to either fragment.
			if (gen.getCampaignAnalyzer() != null) {
				javascriptOrCss.append(gen.getCampaignAnalyzer().getJavascriptOrCssExtensions());
				directives.append(gen.getCampaignAnalyzer().getDirectives());
			}
		}
		// The placeholder must match this exact text, spaces included. String.replace swaps every
		// occurrence and leaves the page unchanged when the placeholder is absent.
		newBuffer = newBuffer.replace("<!-- ${javascriptOrCss} -->", javascriptOrCss.toString());
		newBuffer = newBuffer.replace("<!-- ${directive} -->", directives.toString());
		newBuffer = newBuffer.replace("##application_name##", this.applicationName);
		return newBuffer;
	}

	public boolean accept(String requestedResourceURL) {
		for (String pattern : getResourcePatterns()) {
			// This is a plain suffix test, so "/webjars/gind/campaign/campaign.html" matches,
			// "mycampaign.html" also matches, and "campaign.html?v=2" does not.
			if (requestedResourceURL.toString().endsWith(pattern)) {
				return true;
			}
		}
		return false;
	}
}
