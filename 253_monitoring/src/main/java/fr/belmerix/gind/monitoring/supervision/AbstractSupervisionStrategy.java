package fr.belmerix.gind.monitoring.supervision;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A supervision strategy: it describes itself (name, description, categories, default configuration) and
 * computes a result from the complete {@link SupervisionContext}.
 */
public abstract class AbstractSupervisionStrategy {

	/**
	 * @return the name of this strategy.
	 */
	public abstract String getName();

	/**
	 * @return a short description of this strategy.
	 */
	public abstract String getDescription();

	/**
	 * @return the categories this strategy scores.
	 */
	public abstract List<SupervisionCategory> getCategories();

	/**
	 * @return the name of the extension this strategy belongs to.
	 */
	public abstract String getExtensionName();

	/**
	 * @return whether this strategy is enabled by default.
	 */
	public boolean isEnabledByDefault() {
		// Strategies are enabled unless a subclass overrides this.
		return true;
	}

	/**
	 * @return true when this strategy must be computed after the other ones.
	 */
	public boolean isComputedAfterOthers() {
		// False by default; a subclass returns true to be computed after the other strategies.
		return false;
	}

	/**
	 * @param project the supervised project.
	 * @return the configuration used by default for this strategy.
	 * @throws Exception in case of a technical issue.
	 */
	public abstract JSONObject getDefaultConfiguration(GJaxbNode project) throws Exception;

	/**
	 * Computes the result of this strategy.
	 *
	 * @param context the complete point of view on the supervised solution.
	 * @param configuration the configuration of this strategy, as a JSON object.
	 * @return the result of this strategy.
	 * @throws Exception when the result cannot be computed.
	 */
	public abstract SupervisionResult compute(SupervisionContext context, JSONObject configuration) throws Exception;

	/**
	 * Describes this strategy as a JSON object.
	 *
	 * @param project the supervised project.
	 * @return the JSON description of this strategy.
	 * @throws Exception in case of a technical issue.
	 */
	public JSONObject describe(GJaxbNode project) throws Exception {
		// The keys written here form the JSON description of a strategy; renaming one changes what
		// every reader of the description receives.
		JSONObject descr = new JSONObject();
		descr.put("name", getName());
		descr.put("description", getDescription());
		descr.put("extensionName", getExtensionName());
		descr.put("enabledByDefault", isEnabledByDefault());
		descr.put("computedAfterOthers", isComputedAfterOthers());
		JSONArray categories = new JSONArray();
		for (SupervisionCategory category : getCategories()) {
			// Categories are listed by their enum name, not by their label.
			categories.put(category.name());
		}
		descr.put("categories", categories);
		// Called last and the only step using the project; if it throws, no description is
		// returned at all.
		descr.put("defaultConfiguration", getDefaultConfiguration(project));
		return descr;
	}
}
