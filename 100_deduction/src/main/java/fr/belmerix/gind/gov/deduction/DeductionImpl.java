/*
 * Exposes a deduction service that hands each request to a pluggable process generator found on
 * the classpath through ServiceLoader. The constructor builds clients for the core, models and
 * rules services from the context's host and ports, then loads every generator and gives its
 * deduction strategy those clients. Generators are indexed by their strategy's class name, which
 * deduce uses to pick one per request. setCore supplies a core reference that deduce passes to the
 * chosen strategy before running it.
 */
package fr.belmerix.gind.gov.deduction;

import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.gov.rules.client.RulesGovClient;
import fr.belmerix.gind.processgeneratorinstance.GJaxbProcessGeneratorInstance;
import fr.belmerix.gind.processgeneratorinstance.GJaxbProcessGeneratorInstances;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.belmerix.gind.workflow.report.GJaxbReports;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.gov.deduction.DeduceFault;
import fr.weltavo.emac.gov.deduction.Deduction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

public class DeductionImpl implements Deduction {

	private Map<String, Object> context = null;
	private ServiceLoader<AbstractProcessGenerator> processGeneratorLoader = ServiceLoader.load(AbstractProcessGenerator.class);
	/**
	 * Keyed by the deduction strategy's class name, not the generator's, and holds only generators
	 * whose strategy was non-null at load time.
	 */
	private Map<String, AbstractProcessGenerator> processGenerators = new HashMap<String, AbstractProcessGenerator>();

	/**
	 * Stays null until setCore is called, and deduce passes whatever is here to the strategy.
	 */
	private CoreGov core = null;
	private CoreGovClient coreClient = null;
	private ModelsGovClient modelsClient = null;
	private RulesGovClient rulesClient = null;

	public DeductionImpl(Map<String, Object> context) throws Exception {
		this.context = context;
		String host = (String) context.get("host");
		// Parsing through toString accepts the port as either an Integer or a String, such as 8080
		// or "8080"; a missing "port" key throws here.
		Integer port = Integer.parseInt(context.get("port").toString());

		Integer proxify = null;
		// When "proxy-port" is absent, proxify stays null for createPrettyHost.
		if (context.get("proxy-port") != null) {
			proxify = Integer.parseInt(context.get("proxy-port").toString());
		}

		// All three clients use the same host and port and differ only in the path suffix.
		coreClient = new CoreGovClient("http://" + IPUtil.createPrettyHost(host, port, proxify) + "/gov_core");
		modelsClient = new ModelsGovClient("http://" + IPUtil.createPrettyHost(host, port, proxify) + "/gov_models");
		rulesClient = new RulesGovClient("http://" + IPUtil.createPrettyHost(host, port, proxify) + "/gov_rules");
		// Init au demarrage du service
		initProcessGenerators();
	}

	public void setCore(CoreGov core) {
		this.core = core;

	}

	@Override
	public GJaxbDeduceResponse deduce(GJaxbDeduce parameters) throws DeduceFault {
		GJaxbReports reports = null;
		try {
			// The lookup key must be a strategy class name as registered at startup; an unknown
			// name gives null, and the resulting NullPointerException ends up as a DeduceFault.
			AbstractProcessGenerator processGenerator = processGenerators.get(parameters.processGeneratorInstance.getClazz());
			if (processGenerator.getDeductionStrategy() != null) {
				// Strategies are shared across requests, so the current core is set again on every
				// call.
				processGenerator.getDeductionStrategy().setCore(core);
			}
			// On deleque l'execution au processGenerator
			reports = processGenerator.getDeductionStrategy().deduceProcess(parameters.getCurrentCollaborationName(), parameters.getCurrentKnowledgeSpaceName(), parameters.data);
		} catch (Throwable e) {
			e.printStackTrace();
			// Any Throwable, including Errors, is wrapped into DeduceFault with the original
			// message and cause.
			throw new DeduceFault(e.getMessage(), e);
		}
		GJaxbDeduceResponse resp = new GJaxbDeduceResponse();
		resp.setReports(reports);
		return resp;
	}

	private GJaxbProcessGeneratorInstances initProcessGenerators() throws Exception {
		GJaxbProcessGeneratorInstances res = new GJaxbProcessGeneratorInstances();
		processGenerators.clear();
		// reload clears the loader's provider cache, so iteration instantiates new generator
		// objects rather than reusing earlier ones.
		processGeneratorLoader.reload();
		Iterator<AbstractProcessGenerator> processGeneratorsIterator = processGeneratorLoader.iterator();
		while (processGeneratorsIterator.hasNext()) {
			AbstractProcessGenerator processGenerator = processGeneratorsIterator.next();
			if (processGenerator.getDeductionStrategy() != null) {
				// On init ici les process generator avec les informations
				// necessaire (core, modeles, regles)
				processGenerator.getDeductionStrategy().setCoreClient(coreClient);
				processGenerator.getDeductionStrategy().setModelClient(modelsClient);
				processGenerator.getDeductionStrategy().setRuleClient(rulesClient);
			}
			if (processGenerator.getDeductionStrategy() != null) {
				// If two generators share a strategy class name, the one loaded later replaces the
				// earlier entry.
				processGenerators.put(processGenerator.getDeductionStrategy().getClass().getName(), processGenerator);
			}
			// A descriptor is added even when there is no strategy, in which case its fields are
			// left unset.
			GJaxbProcessGeneratorInstance gen = new GJaxbProcessGeneratorInstance();
			if (processGenerator.getDeductionStrategy() != null) {
				gen.setName(processGenerator.getDeductionStrategy().getName());
				gen.setClazz(processGenerator.getDeductionStrategy().getClass().getName());
				gen.setDescription(processGenerator.getDeductionStrategy().getDescription());
				gen.setNgClickFunction(processGenerator.getDeductionStrategy().getJavascriptFunctionToCall());
			}
			res.getProcessGeneratorInstance().add(gen);
		}
		return res;
	}
}
